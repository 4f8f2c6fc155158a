/*
 * Maps an AdminCreateUser HTTP reply to an AdminCreateUserResponse: a success status reads the
 * full body into a fresh builder, while any other status goes to the error thrower.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.AdminCreateUserResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AdminCreateUserOperationDeserializer : HttpDeserialize<AdminCreateUserResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AdminCreateUserResponse {
        if (response.status.isSuccess()) {
            val builder = AdminCreateUserResponse.Builder()
            response.body.readAll()?.let { deserializeAdminCreateUserOperationBody(builder, it) }
            return builder.build()
        }
        // With no return after it, this call must end by throwing, so non-success replies never
        // yield a response object.
        throwAdminCreateUserError(context, response)
    }
}
