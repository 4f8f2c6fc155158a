/*
 * Builds a CreateResourceServerResponse from an HTTP response. Responses without a success status
 * are handed to the error helper before anything else. Successful ones have their full body read
 * and handed to the body helper, which gets the builder to fill.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CreateResourceServerResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateResourceServerOperationDeserializer : HttpDeserialize<CreateResourceServerResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateResourceServerResponse {
        // The error path runs before readAll, so the error helper sees the response with its body
        // still unconsumed.
        if (!response.status.isSuccess()) {
            throwCreateResourceServerError(context, response)
        }

        val builder = CreateResourceServerResponse.Builder()

        val payload = response.body.readAll()
        // A null body means no fields are parsed, and build() runs on an empty builder.
        if (payload != null) {
            deserializeCreateResourceServerOperationBody(builder, payload)
        }

        return builder.build()
    }
}
