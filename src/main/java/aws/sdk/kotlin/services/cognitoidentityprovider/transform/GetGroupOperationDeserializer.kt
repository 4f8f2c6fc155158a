/*
 * Produces a GetGroupResponse from a GetGroup HTTP reply. The status is checked first, and only
 * then is the body read in full and parsed into a fresh builder.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.GetGroupResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetGroupOperationDeserializer : HttpDeserialize<GetGroupResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetGroupResponse {
        if (!response.status.isSuccess()) {
            throwGetGroupError(context, response)
        }

        val builder = GetGroupResponse.Builder()
        response.body.readAll()?.let { deserializeGetGroupOperationBody(builder, it) }
        // Returns whatever fields the parser set; a null result from readAll yields a response
        // with none set.
        return builder.build()
    }
}
