// Stand-in for the user-pool auth provider interface of the legacy AppSync client
// (com.amazonaws:aws-android-sdk-appsync), which this machine's registry does not serve.
package com.amazonaws.mobileconnectors.appsync.sigv4;

public interface CognitoUserPoolsAuthProvider {
    /** The current user-pool token, sent as the Authorization header of every request; may block. */
    String getLatestAuthToken();
}
