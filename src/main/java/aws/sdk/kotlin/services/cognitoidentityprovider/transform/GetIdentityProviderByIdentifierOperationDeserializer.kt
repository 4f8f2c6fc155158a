/*
 * Decodes a GetIdentityProviderByIdentifier HTTP reply into its response type. A non-success
 * status is handed to throwGetIdentityProviderByIdentifierError; otherwise the body is read
 * completely and parsed into a builder that is then built.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.GetIdentityProviderByIdentifierResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetIdentityProviderByIdentifierOperationDeserializer : HttpDeserialize<GetIdentityProviderByIdentifierResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetIdentityProviderByIdentifierResponse {
        if (!response.status.isSuccess()) {
            throwGetIdentityProviderByIdentifierError(context, response)
        }

        // A new builder is made on each call, so no state carries over between responses.
        val builder = GetIdentityProviderByIdentifierResponse.Builder()
        // If readAll returns null, the builder is left untouched and build() gives a response with
        // every field unset.
        response.body.readAll()?.let { deserializeGetIdentityProviderByIdentifierOperationBody(builder, it) }
        return builder.build()
    }
}
