/*
 * Builds one AppSync client at construction from the app's AWS configuration, an OkHttp client and
 * a Cognito user-pool auth provider, via NoOfflineMutationAppSyncClient.buildFrom. client()
 * returns that same instance on every call.
 */
package com.lanvalin.official.utils

import android.content.Context
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.NoOfflineMutationAppSyncClient
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class MyTackleAppSyncClient constructor(context: Context) {

    private var awsAppSyncClient: NoOfflineMutationAppSyncClient

    init {
        val awsConfiguration = AWSConfiguration(context)

        // Connect, read and write each time out after 30 seconds.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // The provider receives this wrapper while init is still running, before awsAppSyncClient
        // is assigned.
        val cognitoUserPoolsAuthProvider = CustomCognitoUserPoolsAuthProvider(this)

        awsAppSyncClient = NoOfflineMutationAppSyncClient.buildFrom(
            AWSAppSyncClient.builder()
                .context(context)
                .okHttpClient(okHttpClient)
                .awsConfiguration(awsConfiguration)
                .cognitoUserPoolsAuthProvider(cognitoUserPoolsAuthProvider)
        )
    }

    fun client(): NoOfflineMutationAppSyncClient {
        return awsAppSyncClient
    }
}
