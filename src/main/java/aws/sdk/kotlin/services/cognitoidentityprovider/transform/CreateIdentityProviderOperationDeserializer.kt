/*
 * Converts an HTTP response to the identity-provider create call into a
 * CreateIdentityProviderResponse. A non-success status goes to the error helper first. Otherwise
 * the whole body is read and passed to the body helper with a new builder, whose result is
 * returned.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.CreateIdentityProviderResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateIdentityProviderOperationDeserializer : HttpDeserialize<CreateIdentityProviderResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateIdentityProviderResponse {
        // The status is checked before the body is read, so the error helper receives the body
        // still unread.
        if (!response.status.isSuccess()) {
            throwCreateIdentityProviderError(context, response)
        }

        val builder = CreateIdentityProviderResponse.Builder()

        val payload = response.body.readAll()
        // When readAll yields null, parsing is skipped and the response is built from an untouched
        // builder.
        if (payload != null) {
            deserializeCreateIdentityProviderOperationBody(builder, payload)
        }

        return builder.build()
    }
}
