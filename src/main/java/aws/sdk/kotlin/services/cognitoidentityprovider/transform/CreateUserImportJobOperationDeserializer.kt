/*
 * Maps an HTTP response for the user-import-job create call onto a CreateUserImportJobResponse.
 * Non-success statuses are routed to the error helper. For the rest, the entire body is read once
 * and given, with a fresh builder, to the body helper before the builder is built.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CreateUserImportJobResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateUserImportJobOperationDeserializer : HttpDeserialize<CreateUserImportJobResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateUserImportJobResponse {
        // Checking the status first keeps the body unread when the error helper gets the response.
        if (!response.status.isSuccess()) {
            throwCreateUserImportJobError(context, response)
        }

        val builder = CreateUserImportJobResponse.Builder()

        val payload = response.body.readAll()
        // When there is no payload, body parsing is bypassed and the built response carries only
        // builder defaults.
        if (payload != null) {
            deserializeCreateUserImportJobOperationBody(builder, payload)
        }

        return builder.build()
    }
}
