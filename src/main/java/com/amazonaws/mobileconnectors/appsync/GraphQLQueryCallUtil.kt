/*
 * Turns callback-based Amplify API queries and mutations into RxJava Singles. Each helper starts
 * its call when subscribed, emits the response data on success, and maps failures onto
 * GraphQLAPIException. The three functions differ only in the operation they run and the fixed API
 * name they pass; the IAM variant names a different configured API.
 */
package com.amazonaws.mobileconnectors.appsync

import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.core.Amplify
import io.reactivex.Single

/**
 * The callbacks return early once the subscriber has disposed, so no result is delivered to a
 * Single that is no longer observed.
 */
fun <T> executeGraphQLQuery(
    request: GraphQLRequest<T>
): Single<T> = Single.create { upstream ->

    Amplify.API.query(
        "my-tackle-develop-graphql_api_AMAZON_COGNITO_USER_POOLS",
        request,
        { response ->
            if (upstream.isDisposed) return@query

            // Data takes priority over errors. A response carrying both succeeds and drops the
            // errors, while one with null data fails with GraphQLErrors even when the error list
            // is empty.
            response.data?.let { data ->
                upstream.onSuccess(data)
            } ?: response.errors.let { errors ->
                upstream.onError(GraphQLAPIException.GraphQLErrors(errors))
            }
        },
        { error ->
            if (upstream.isDisposed) return@query

            upstream.onError(
                GraphQLAPIException.OperationFailure(error)
            )
        }
    )
}

fun <T> executeGraphQLMutate(
    request: GraphQLRequest<T>
): Single<T> = Single.create { upstream ->

    Amplify.API.mutate(
        "my-tackle-develop-graphql_api_AMAZON_COGNITO_USER_POOLS",
        request,
        { response ->
            if (upstream.isDisposed) return@mutate

            response.data?.let { model ->
                upstream.onSuccess(model)
            } ?: response.errors.let { errors ->
                upstream.onError(GraphQLAPIException.GraphQLErrors(errors))
            }
        },
        { error ->
            if (upstream.isDisposed) return@mutate

            upstream.onError(GraphQLAPIException.OperationFailure(error))
        }
    )
}

fun <T> executeGraphQLQueryIAM(
    request: GraphQLRequest<T>
): Single<T> = Single.create { upstream ->

    Amplify.API.query(
        "my-tackle-develop-graphql_api_IAM",
        request,
        { response ->
            if (upstream.isDisposed) return@query

            response.data?.let { data ->
                upstream.onSuccess(data)
            } ?: response.errors.let { errors ->
                upstream.onError(GraphQLAPIException.GraphQLErrors(errors))
            }
        },
        { error ->
            if (upstream.isDisposed) return@query

            upstream.onError(
                GraphQLAPIException.OperationFailure(error)
            )
        }
    )
}
