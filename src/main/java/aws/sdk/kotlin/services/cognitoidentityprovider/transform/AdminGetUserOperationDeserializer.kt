/*
 * Converts an AdminGetUser HTTP reply into an AdminGetUserResponse; success statuses have their
 * body read fully and parsed into a builder, any other status is turned into a thrown error.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.AdminGetUserResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AdminGetUserOperationDeserializer : HttpDeserialize<AdminGetUserResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AdminGetUserResponse {
        if (response.status.isSuccess()) {
            val builder = AdminGetUserResponse.Builder()
            // The body is read in full before parsing, and an absent body leaves the builder
            // empty.
            response.body.readAll()?.let { deserializeAdminGetUserOperationBody(builder, it) }
            return builder.build()
        }
        throwAdminGetUserError(context, response)
    }
}
