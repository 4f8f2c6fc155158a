/*
 * Reads an HTTP response to the user-pool-domain create call into a CreateUserPoolDomainResponse.
 * Non-success statuses go to the error helper. Otherwise the whole body is read and handed, along
 * with a new builder, to the body helper, and the built builder is returned.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CreateUserPoolDomainResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateUserPoolDomainOperationDeserializer : HttpDeserialize<CreateUserPoolDomainResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateUserPoolDomainResponse {
        // The status is tested before readAll, so the body is still unread when the error helper
        // receives the response.
        if (!response.status.isSuccess()) {
            throwCreateUserPoolDomainError(context, response)
        }

        val builder = CreateUserPoolDomainResponse.Builder()

        val payload = response.body.readAll()
        // With no payload, parsing is skipped and build() runs on a builder holding no body
        // fields.
        if (payload != null) {
            deserializeCreateUserPoolDomainOperationBody(builder, payload)
        }

        return builder.build()
    }
}
