// Stand-in for GraphQLCall of the legacy AppSync client (com.amazonaws:aws-android-sdk-appsync),
// which this machine's registry does not serve. A call sends one GraphQL operation; enqueue
// reports its outcome to the callback on a background thread.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;

public interface GraphQLCall<T> {

    /** Sends the operation; exactly one of the callback's methods is called, on a background thread. */
    void enqueue(@Nonnull Callback<T> callback);

    abstract class Callback<T> {
        /** The server answered; GraphQL errors, if any, are in response.errors(). */
        public abstract void onResponse(@Nonnull Response<T> response);

        /** The request could not be sent, the server answered with an HTTP error, or the reply could not be read. */
        public abstract void onFailure(@Nonnull ApolloException e);
    }
}
