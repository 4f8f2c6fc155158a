package com.lanvalin.official.utils

import com.amplifyframework.api.ApiException
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

/**
 * Hands the signed-in user's user-pool id token to both GraphQL clients: Amplify API (through
 * ApiAuthProviders) and the legacy AppSync client (through MyTackleAppSyncClient). Both forms read
 * the token from Amplify Auth; the client passed in is not used.
 */
class CustomCognitoUserPoolsAuthProvider() :
    com.amplifyframework.api.aws.sigv4.CognitoUserPoolsAuthProvider,
    com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider {

    constructor(@Suppress("UNUSED_PARAMETER") client: MyTackleAppSyncClient) : this()

    /**
     * Blocks the calling thread until Amplify Auth returns the session. Throws ApiAuthException
     * when the session cannot be fetched or holds no id token (signed out).
     */
    override fun getLatestAuthToken(): String {
        val future = CompletableFuture<String?>()
        Amplify.Auth.fetchAuthSession(
            {
                val session = it as AWSCognitoAuthSession
                future.complete(session.userPoolTokensResult.value?.idToken)
            },
            future::completeExceptionally
        )
        val token = try {
            future.get()
        } catch (e: ExecutionException) {
            throw ApiException.ApiAuthException("Failed to fetch the auth session.", e.cause ?: e, "Sign in again.")
        }
        return token ?: throw ApiException.ApiAuthException("No user-pool id token.", "Sign in again.")
    }

    /**
     * The signed-in user's name from Amplify Auth.
     */
    override fun getUsername(): String {
        val future = CompletableFuture<String>()
        Amplify.Auth.getCurrentUser({ future.complete(it.username) }, future::completeExceptionally)
        return try {
            future.get()
        } catch (e: ExecutionException) {
            throw ApiException.ApiAuthException("No signed-in user.", e.cause ?: e, "Sign in again.")
        }
    }
}
