// Stand-in for AppSyncQueryCall of the legacy AppSync client (com.amazonaws:aws-android-sdk-appsync),
// which this machine's registry does not serve.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.fetcher.ResponseFetcher;

public interface AppSyncQueryCall<T> extends GraphQLCall<T> {
    /** Chooses the cache policy; the stand-in client has no cache and always asks the server. */
    AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher);
}
