/*
 * Reads Cognito tokens, user attributes and identity through Amplify Auth, and keeps the cognito
 * id held in local Settings in step with them. Companion functions wrap Amplify callbacks in Rx
 * Singles, and fetchCognitoIdentityWithTokensRx hands its session to handleAuthSession and then to
 * handleUserAttributes. The instance functions bridge to coroutines instead: fetchCognitoIdentity
 * uses the stored id when offline or after AmplifyManager.timeout was set, and otherwise calls
 * fetchCognitoIdentityWithTokens. That function's subscription lives in the instance's
 * CompositeDisposable until clearDisposable, and each of its failure paths signs out before
 * failing with an AuthException.
 */
package com.lanvalin.official.webapi.request

import android.content.Context

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.rx.RxAmplify
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CognitoFetchHelper {

    /**
     * Collects the subscription made by each fetchCognitoIdentityWithTokens call. Once
     * clearDisposable has run, RxJava disposes any later addition at once, so that call's
     * continuation would never resume; dispose only when this instance is finished.
     */
    private val disposable = CompositeDisposable()

    companion object {
        // Read on every access, so companion calls need LanvalinApplication.instance already set.
        private val context: Context get() = LanvalinApplication.instance

        fun setLocalCognitoIdentity(cognitoId: String?) {
            Settings.setLanvalinCognitoId(context, cognitoId)
        }

        fun getLocalCognitoIdentity(): String? {
            return Settings.getLanvalinCognitoId(context)
        }

        // Kotlin would name these accessors getLocalCognitoIdentity and setLocalCognitoIdentity,
        // which clash on the JVM with the explicit functions above; the JvmName annotations rename
        // them to avoid that clash.
        @get:JvmName("localCognitoIdentityValue")
        @set:JvmName("localCognitoIdentityValue")
        var localCognitoIdentity: String?
            get() = getLocalCognitoIdentity()
            set(value) = setLocalCognitoIdentity(value)

        // Global sign-out ends the Cognito session on every device, not only this one.
        fun signOut() {
            val options = AuthSignOutOptions.builder()
                .globalSignOut(true)
                .build()
            // The result callback is empty, so the local id below is cleared without waiting for
            // Amplify to finish or checking whether it succeeded.
            Amplify.Auth.signOut(options) { }

            setLocalCognitoIdentity(null)
        }

        // Emits the id token with the name "familyName givenName". A missing attribute becomes an
        // empty string, so with both missing the name is a single space. A null tokens object or
        // null id token fails with a plain Exception.
        fun fetchIdToken(): Single<Pair<String, String>> = Single.create { emitter ->
            Amplify.Auth.fetchAuthSession({ result ->
                val awsCognitoAuthSession = result as AWSCognitoAuthSession
                when (awsCognitoAuthSession.userPoolTokensResult.type) {
                    AuthSessionResult.Type.SUCCESS -> {
                        Amplify.Auth.fetchUserAttributes({
                            val familyName = it.find { it.key == AuthUserAttributeKey.familyName() }?.value ?: ""
                            val givenName = it.find { it.key == AuthUserAttributeKey.givenName() }?.value ?: ""
                            val tokens = awsCognitoAuthSession.userPoolTokensResult.value
                            if (tokens != null) {
                                val token = tokens.idToken
                                if (token != null) {
                                    if (!emitter.isDisposed) emitter.onSuccess(Pair(token, "$familyName $givenName"))
                                    return@fetchUserAttributes
                                }
                            }

                            if (!emitter.isDisposed) emitter.onError(Exception())
                        }, {
                            if (!emitter.isDisposed) emitter.onError(Exception())
                        })
                    }
                    AuthSessionResult.Type.FAILURE -> {
                        if (!emitter.isDisposed) emitter.onError(Exception())
                    }
                }
            }, { if (!emitter.isDisposed) emitter.onError(it) })
        }

        // Emits id_token, access_token, refresh_token and cognito_id. Unlike the suspend variant,
        // it leaves the stored id alone, never signs out and sets no timeout.
        fun fetchCognitoIdentityWithTokensRx(): Single<Map<String, String>> = Single.create { emitter ->
            Amplify.Auth.fetchAuthSession(
                { result ->
                    handleAuthSession(result, emitter)
                },
                { error ->
                    if (!emitter.isDisposed) emitter.onError(error)
                }
            )
        }

        private fun handleAuthSession(result: AuthSession, emitter: SingleEmitter<Map<String, String>>) {
            val cognitoAuthSession = result as AWSCognitoAuthSession
            when (cognitoAuthSession.userPoolTokensResult.type) {
                AuthSessionResult.Type.SUCCESS -> {
                    Amplify.Auth.fetchUserAttributes(
                        { attributes ->
                            handleUserAttributes(cognitoAuthSession, attributes, emitter)
                        },
                        { error ->
                            if (!emitter.isDisposed) emitter.onError(Exception("Failed to fetch user attributes: ${error.message}"))
                        }
                    )
                }
                AuthSessionResult.Type.FAILURE -> {
                    if (!emitter.isDisposed) emitter.onError(Exception("Failed to fetch session: ${cognitoAuthSession.userPoolTokensResult.error?.message}"))
                }
            }
        }

        private fun handleUserAttributes(
            cognitoAuthSession: AWSCognitoAuthSession,
            attributes: List<AuthUserAttribute>,
            emitter: SingleEmitter<Map<String, String>>
        ) {
            val tokens = cognitoAuthSession.userPoolTokensResult.value
            // The id comes from the custom:cognitoID user attribute, not from the user sub; if
            // that attribute is absent the value is "".
            val cognitoId = attributes.find { it.key == AuthUserAttributeKey.custom("custom:cognitoID") }?.value ?: ""

            if (tokens != null) {
                // toString() turns a null token into the text "null", so every key is present
                // whenever tokens is non-null.
                val resultMap = mapOf(
                    "id_token" to tokens.idToken.toString(),
                    "access_token" to tokens.accessToken.toString(),
                    "refresh_token" to tokens.refreshToken.toString(),
                    "cognito_id" to cognitoId
                )
                emitter.onSuccess(resultMap)
            } else {
                if (!emitter.isDisposed) emitter.onError(AuthException("Token is null", "Please try again."))
            }
        }
    }

    /**
     * The coroutine runs in a new IO scope, so cancelling the caller does not cancel the work. The
     * result is the stored id when offline or timed out, null after a failure, and otherwise the
     * fresh cognito_id, which is also stored.
     */
    suspend fun fetchCognitoIdentity(force: Boolean = true): String? = suspendCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch {
            // Offline or after a timeout, fall back to the locally stored id
            if (!Utils.isNetworkAvailable(context) || AmplifyManager.timeout) {
                continuation.resume(getLocalCognitoIdentity())
                return@launch
            }

            // runCatching absorbs the AuthException thrown by fetchCognitoIdentityWithTokens, so
            // failures reach this function as a null result.
            val result = runCatching {fetchCognitoIdentityWithTokens()}
            when {
                result.isFailure -> {
                    // The stored id is cleared only while the network is still up, so a connection
                    // lost during the request keeps the last known id.
                    if (Utils.isNetworkAvailable(context)) setLocalCognitoIdentity(null)
                    continuation.resume(null)
                }
                else -> {
                    val cognitoId = result.getOrNull()?.get("cognito_id")
                    if (Utils.isNetworkAvailable(context)) setLocalCognitoIdentity(cognitoId)
                    continuation.resume(cognitoId)
                }
            }
        }
    }

    /**
     * Waits AmplifyManager.timeoutInterval milliseconds for the session. On a TimeoutException it
     * sets AmplifyManager.timeout, and while that stays true fetchCognitoIdentity skips the
     * network. The branch is chosen by identityIdResult, while the tokens and the id come from
     * userPoolTokensResult and userSubResult.
     */
    suspend fun fetchCognitoIdentityWithTokens(): Map<String, String> = suspendCoroutine { continuation ->
        RxAmplify.Auth.fetchAuthSession().timeout(AmplifyManager.timeoutInterval, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    if(it is TimeoutException){AmplifyManager.timeout = true}
                    signOut()
                    continuation.resumeWithException(AuthException("認証エラー", "お手数ですが、再ログインをお願いいたします。"))
                },
                onSuccess = {
                    val cognitoAuthSession = it as AWSCognitoAuthSession
                    when (cognitoAuthSession.identityIdResult.type) {
                        AuthSessionResult.Type.SUCCESS -> {
                            val resultMap = mutableMapOf<String, String>()

                            val tokens = cognitoAuthSession.userPoolTokensResult.value
                            // With null tokens the map holds only cognito_id and has no token
                            // keys.
                            if (tokens != null) {
                                resultMap["id_token"] = tokens.idToken.toString()
                                resultMap["access_token"] = tokens.accessToken.toString()
                                resultMap["refresh_token"] = tokens.refreshToken.toString()
                            }

                            val userSub = cognitoAuthSession.userSubResult.value
                            if (userSub != null) {
                                resultMap["cognito_id"] = userSub
                                // The caller resumes before the sub is stored here; this store
                                // runs whether or not the network is up.
                                continuation.resume(resultMap)
                                setLocalCognitoIdentity(userSub)
                            } else {
                                // A successful identity result with no user sub is handled like a
                                // failure: sign out and throw.
                                signOut()
                                continuation.resumeWithException(AuthException("認証エラー", "お手数ですが、再ログインをお願いいたします。"))
                            }
                        }
                        AuthSessionResult.Type.FAILURE -> {
                            signOut()
                            continuation.resumeWithException(AuthException("認証エラー", "お手数ですが、再ログインをお願いいたします。"))
                        }
                    }
                }
            ).addTo(disposable)
    }

    /**
     * Disposing cancels an in-flight fetch, and that fetch's continuation then never resumes.
     */
    fun clearDisposable() {
        disposable.dispose()
    }

}
