/*
 * Turns an HTTP reply to DescribeUserPool into a DescribeUserPoolResponse. A non-success status
 * goes to the error handler first; otherwise the whole body is read and handed to the body parser,
 * which fills a builder that is then built.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.DescribeUserPoolResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeUserPoolOperationDeserializer : HttpDeserialize<DescribeUserPoolResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeUserPoolResponse {
        if (!response.status.isSuccess()) {
            throwDescribeUserPoolError(context, response)
        }

        val builder = DescribeUserPoolResponse.Builder()
        // When readAll gives null, parsing is skipped, so build() runs on a builder with no fields
        // set.
        response.body.readAll()?.let { deserializeDescribeUserPoolOperationBody(builder, it) }
        return builder.build()
    }
}
