/*
 * Produces an AdminListDevicesResponse from the HTTP reply: on a success status the full body is
 * parsed into a new builder and built, otherwise the error helper throws.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.AdminListDevicesResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AdminListDevicesOperationDeserializer : HttpDeserialize<AdminListDevicesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AdminListDevicesResponse {
        if (response.status.isSuccess()) {
            val builder = AdminListDevicesResponse.Builder()
            response.body.readAll()?.let { deserializeAdminListDevicesOperationBody(builder, it) }
            // build is called even when the body was missing, giving a response with no fields
            // filled in.
            return builder.build()
        }
        throwAdminListDevicesError(context, response)
    }
}
