/*
 * Reads the HTTP reply of AdminInitiateAuth into an AdminInitiateAuthResponse, checking the status
 * first so that only successful replies have their bodies parsed into the builder.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.AdminInitiateAuthResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AdminInitiateAuthOperationDeserializer : HttpDeserialize<AdminInitiateAuthResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AdminInitiateAuthResponse {
        if (response.status.isSuccess()) {
            val builder = AdminInitiateAuthResponse.Builder()
            response.body.readAll()?.let { deserializeAdminInitiateAuthOperationBody(builder, it) }
            return builder.build()
        }
        // Reached for non-success statuses; it takes the context and response and must throw, as
        // nothing is returned after it.
        throwAdminInitiateAuthError(context, response)
    }
}
