/*
 * Turns an HTTP response to UpdateIdentityPool into an UpdateIdentityPoolResponse, filling a
 * builder from the body on success and handing any other status to the error path.
 */
package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.UpdateIdentityPoolResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateIdentityPoolOperationDeserializer : HttpDeserialize<UpdateIdentityPoolResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateIdentityPoolResponse {
        if (response.status.isSuccess()) {
            val builder = UpdateIdentityPoolResponse.Builder()
            // When readAll yields null the parse is skipped, so the built response keeps every
            // field unset.
            response.body.readAll()?.let { deserializeUpdateIdentityPoolOperationBody(builder, it) }
            return builder.build()
        }
        throwUpdateIdentityPoolError(context, response)
    }
}
