/*
 * Reports through a Single whether the current Amplify auth session is signed in. The session is
 * fetched asynchronously on each subscription.
 */
package com.lanvalin.official.repository

import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import io.reactivex.Single

class CheckLoginStatusRepository {
    fun checkLoginStatus():Single<Boolean>{
        return Single.create { emitter ->
            Amplify.Auth.fetchAuthSession({ authSession ->
                val cognitoAuthSession = authSession as AWSCognitoAuthSession
                // The session is read as a Cognito session to get its signed-in flag.
                emitter.onSuccess(cognitoAuthSession.isSignedIn)
            },{ error -> emitter.onError(error) })
        }
    }
}
