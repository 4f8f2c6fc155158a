/*
 * Produces a CreateUserPoolClientResponse from an HTTP response. A failing status is passed to the
 * error helper before the body is touched. A successful body is read in full and parsed by the
 * body helper into a new builder, which is then built and returned.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CreateUserPoolClientResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateUserPoolClientOperationDeserializer : HttpDeserialize<CreateUserPoolClientResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateUserPoolClientResponse {
        // Because this check comes before readAll, the error helper can still read the body
        // itself.
        if (!response.status.isSuccess()) {
            throwCreateUserPoolClientError(context, response)
        }

        val builder = CreateUserPoolClientResponse.Builder()

        val payload = response.body.readAll()
        // A null payload skips the body helper, so nothing from the body is set on the builder.
        if (payload != null) {
            deserializeCreateUserPoolClientOperationBody(builder, payload)
        }

        return builder.build()
    }
}
