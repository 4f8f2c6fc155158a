/*
 * Builds an AdminGetDeviceResponse from the HTTP reply, parsing the whole body into a builder only
 * when the status counts as success; other statuses are passed with the context to the error
 * helper.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.AdminGetDeviceResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AdminGetDeviceOperationDeserializer : HttpDeserialize<AdminGetDeviceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): AdminGetDeviceResponse {
        if (response.status.isSuccess()) {
            // A new builder per call keeps results from separate responses apart.
            val builder = AdminGetDeviceResponse.Builder()
            response.body.readAll()?.let { deserializeAdminGetDeviceOperationBody(builder, it) }
            return builder.build()
        }
        throwAdminGetDeviceError(context, response)
    }
}
