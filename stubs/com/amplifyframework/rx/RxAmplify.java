// Stand-in for Amplify's Rx bindings (com.amplifyframework:rxbindings), which this machine's
// registry does not serve (and whose v2 release is RxJava 3, while the app uses RxJava 2). Only
// RxAmplify.Auth.fetchAuthSession() is used; it hands on to Amplify.Auth.
package com.amplifyframework.rx;

import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.core.Amplify;

import io.reactivex.Single;

public final class RxAmplify {

    public static final RxAuthBinding Auth = new RxAuthBinding();

    private RxAmplify() {
    }

    public static final class RxAuthBinding {

        private RxAuthBinding() {
        }

        /** Fetches the current session when subscribed; an auth failure arrives as onError. */
        public Single<AuthSession> fetchAuthSession() {
            return Single.create(emitter ->
                    Amplify.Auth.fetchAuthSession(emitter::onSuccess, emitter::tryOnError));
        }
    }
}
