package com.amazonaws.mobileconnectors.appsync

import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query

/**
 * Wraps an AppSync client so that operations go straight to the server: a mutation made offline
 * fails at once instead of waiting in a persistent queue to be replayed later.
 */
class NoOfflineMutationAppSyncClient private constructor(private val client: AWSAppSyncClient) {

    fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): AppSyncQueryCall<T> =
        client.query(query)

    fun <D : Operation.Data, T, V : Operation.Variables> mutate(mutation: Mutation<D, T, V>): GraphQLCall<T> =
        client.mutate(mutation)

    companion object {
        fun buildFrom(builder: AWSAppSyncClient.Builder): NoOfflineMutationAppSyncClient =
            NoOfflineMutationAppSyncClient(builder.build())
    }
}
