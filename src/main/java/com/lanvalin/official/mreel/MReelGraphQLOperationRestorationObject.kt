/*
 * Base for a stored GraphQL operation that can be sent again later. A subclass overrides
 * generateQuery or generateMutation to build its operation from its own fields plus tackleId.
 * restore sends each operation that is non-null, so a subclass returning both sends two calls.
 * Results reach the caller only through the success and failure callbacks.
 */
package com.lanvalin.official.mreel

import android.content.Context
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.lanvalin.official.utils.MyTackleAppSyncClient

open class MReelGraphQLOperationRestorationObject(input: InputType? = null) {
    companion object {
        const val OPERATION_NAME = ""
    }

    var tackleId: String = ""
    var cognitoId: String? = null

    /**
     * Both generators return null here, so restore on the base class sends nothing.
     */
    open fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? { return null }
    open fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? { return null }

    fun <D : Operation.Data, T, V : Operation.Variables> query(
        query: Query<D, T, V>,
        context: Context,
        success: ((Operation.Data?) -> Unit)? = null,
        failure: (() -> Unit)? = null
        ) {
        // NETWORK_ONLY makes the query skip the AppSync cache and go to the server.
        MyTackleAppSyncClient(context).client()
            .query(query)
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(object : GraphQLCall.Callback<T>() {
                override fun onResponse(response: Response<T>) {
                    // Every delivered response goes to success with its data cast to
                    // Operation.Data, or null when the cast fails; errors listed in the response
                    // are not checked.
                    success?.invoke(response.data() as? Operation.Data)
                }

                override fun onFailure(e: ApolloException) {
                    // The exception is dropped, and failure receives no argument.
                    failure?.invoke()
                }
            })
    }

    fun <D : Operation.Data, T, V : Operation.Variables> mutate(
        query: Mutation<D, T, V>,
        context: Context,
        success: ((Operation.Data?) -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        MyTackleAppSyncClient(context).client()
            .mutate(query)
            .enqueue(object : GraphQLCall.Callback<T>() {
                override
                fun onResponse(response: Response<T>) {
                    success?.invoke(response.data() as? Operation.Data)
                }

                override
                fun onFailure(e: ApolloException) {
                    failure?.invoke()
                }
            })
    }

    open fun <D : Operation.Data, T, V : Operation.Variables> restore(context: Context, success: ((Operation.Data?) -> Unit)? = null, failure: (() -> Unit)? = null) {
        generateQuery<D, T, V>()?.let { query<D, T, V>(it, context, success, failure) }
        generateMutation<D, T, V>()?.let { mutate<D, T, V>(it, context, success, failure) }
    }
}
