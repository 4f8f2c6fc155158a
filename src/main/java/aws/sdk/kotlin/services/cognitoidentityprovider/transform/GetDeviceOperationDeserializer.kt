/*
 * Converts a GetDevice HTTP reply into a GetDeviceResponse by checking the status, sending
 * failures to throwGetDeviceError, and then parsing the fully read body into a builder.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.GetDeviceResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetDeviceOperationDeserializer : HttpDeserialize<GetDeviceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetDeviceResponse {
        // The status test runs before readAll, so error replies never reach
        // deserializeGetDeviceOperationBody.
        if (!response.status.isSuccess()) {
            throwGetDeviceError(context, response)
        }

        val builder = GetDeviceResponse.Builder()
        response.body.readAll()?.let { deserializeGetDeviceOperationBody(builder, it) }
        return builder.build()
    }
}
