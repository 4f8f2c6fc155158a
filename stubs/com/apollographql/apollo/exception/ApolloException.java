// Stand-in for ApolloException of the legacy AppSync client (com.amazonaws:aws-android-sdk-appsync),
// which this machine's registry does not serve.
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {

    public ApolloException(String message) {
        super(message);
    }

    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
