/*
 * Converts an HTTP response into a CreateUserPoolResponse. A non-success status is sent to the
 * error helper first. On success the body is read completely and handed to the body helper with a
 * fresh builder, and the result of build() is returned.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CreateUserPoolResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateUserPoolOperationDeserializer : HttpDeserialize<CreateUserPoolResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateUserPoolResponse {
        // This check precedes readAll, which leaves the body unconsumed for the error helper.
        if (!response.status.isSuccess()) {
            throwCreateUserPoolError(context, response)
        }

        val builder = CreateUserPoolResponse.Builder()

        val payload = response.body.readAll()
        // A null payload bypasses parsing, so the response is built from an empty builder.
        if (payload != null) {
            deserializeCreateUserPoolOperationBody(builder, payload)
        }

        return builder.build()
    }
}
