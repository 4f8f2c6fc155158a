/*
 * Maps an HTTP reply for ForgotPassword to a ForgotPasswordResponse. The full body is read only
 * after the status check, which passes any non-success reply to throwForgotPasswordError.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.ForgotPasswordResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ForgotPasswordOperationDeserializer : HttpDeserialize<ForgotPasswordResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ForgotPasswordResponse {
        if (!response.status.isSuccess()) {
            throwForgotPasswordError(context, response)
        }

        val builder = ForgotPasswordResponse.Builder()
        // Parsing writes into the builder in place; when readAll gives null, the response is built
        // with nothing set.
        response.body.readAll()?.let { deserializeForgotPasswordOperationBody(builder, it) }
        return builder.build()
    }
}
