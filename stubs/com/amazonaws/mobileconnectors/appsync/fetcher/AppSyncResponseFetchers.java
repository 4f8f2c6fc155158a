// Stand-in for AppSyncResponseFetchers of the legacy AppSync client
// (com.amazonaws:aws-android-sdk-appsync), which this machine's registry does not serve. Only
// NETWORK_ONLY is used by the app, and it is what the cache-less stand-in client always does.
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ResponseFetcher;

public final class AppSyncResponseFetchers {

    /** Always asks the server; never reads or writes a cache. */
    public static final ResponseFetcher NETWORK_ONLY = new ResponseFetcher() {
    };

    private AppSyncResponseFetchers() {
    }
}
