/*
 * Wraps the two ways an API call here can fail: GraphQL errors in a response, joined into one
 * message with "; ", or an ApiException kept as the cause.
 */
package com.amazonaws.mobileconnectors.appsync

import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLResponse

sealed class GraphQLAPIException(
    message: String?,
    cause: Throwable?
): Exception(message, cause) {

    class GraphQLErrors(
        val errors: List<GraphQLResponse.Error>
    ) : GraphQLAPIException(
        message = errors.joinToString("; ") { it.toString() },
        null
    )

    class OperationFailure(
        val exception: ApiException
    ) : GraphQLAPIException(
        message = exception.message,
        cause = exception
    )
}
