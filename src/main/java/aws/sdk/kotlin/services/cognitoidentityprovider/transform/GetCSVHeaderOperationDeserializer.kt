/*
 * Builds a GetCsvHeaderResponse from an HTTP reply. Non-success statuses are routed to
 * throwGetCsvHeaderError, while successful bodies are read whole and parsed into a builder.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.transform

import aws.sdk.kotlin.services.cognitoidentityprovider.model.GetCsvHeaderResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetCSVHeaderOperationDeserializer : HttpDeserialize<GetCsvHeaderResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetCsvHeaderResponse {
        if (!response.status.isSuccess()) {
            throwGetCsvHeaderError(context, response)
        }

        val builder = GetCsvHeaderResponse.Builder()
        // The parser mutates the builder rather than returning a value, so build() below sees
        // whatever it set; with a null body it sees nothing.
        response.body.readAll()?.let { deserializeGetCSVHeaderOperationBody(builder, it) }
        return builder.build()
    }
}
