// Stand-in for the response-fetcher type of the legacy AppSync client
// (com.amazonaws:aws-android-sdk-appsync), which this machine's registry does not serve. The
// stand-in client keeps no cache, so a fetcher only names the policy.
package com.apollographql.apollo.fetcher;

public interface ResponseFetcher {
}
