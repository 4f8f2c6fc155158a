/*
 * Carries LoginActivity's two boolean options through an Intent or Bundle under fixed string keys.
 * A caller chains the Builder setters, then uses build() to get an Intent aimed at LoginActivity
 * or to add the extras to an existing Intent. LoginActivity calls bind() to copy the values back
 * into itself, and pack() writes its current values under the same keys so that a later bind() can
 * read them again.
 */
package com.lanvalin.official.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class LoginActivityAutoBundle {
    public static LoginActivityAutoBundle.Builder builder() {
        return new LoginActivityAutoBundle.Builder();
    }

    public static void bind(LoginActivity target, Intent source) {
        // getExtras() is null when the intent carries no extras; then no setter is called and the
        // activity keeps its own defaults.
        if (source.getExtras() != null) {
            bind(target, source.getExtras());
        }

    }

    public static void bind(LoginActivity target, Bundle source) {
        // Each key is applied only when present, so a Bundle holding just one option leaves the
        // other setter uncalled.
        if (source.containsKey("shouldStartNewXActivityOnLoggedIn")) {
            target.setShouldStartNewXActivityOnLoggedIn(source.getBoolean("shouldStartNewXActivityOnLoggedIn"));
        }

        if (source.containsKey("shouldStartMyLanvalinOnLoggedIn")) {
            target.setShouldStartMyLanvalinOnLoggedIn(source.getBoolean("shouldStartMyLanvalinOnLoggedIn"));
        }

    }

    public static void pack(LoginActivity source, Bundle target) {
        target.putBoolean("shouldStartNewXActivityOnLoggedIn", source.getShouldStartNewXActivityOnLoggedIn());
        target.putBoolean("shouldStartMyLanvalinOnLoggedIn", source.getShouldStartMyLanvalinOnLoggedIn());
    }

    public static final class Builder {
        private final Bundle mBundle = new Bundle();

        public LoginActivityAutoBundle.Builder shouldStartNewXActivityOnLoggedIn(boolean shouldStartNewXActivityOnLoggedIn) {
            this.mBundle.putBoolean("shouldStartNewXActivityOnLoggedIn", shouldStartNewXActivityOnLoggedIn);
            return this;
        }

        public LoginActivityAutoBundle.Builder shouldStartMyLanvalinOnLoggedIn(boolean shouldStartMyLanvalinOnLoggedIn) {
            this.mBundle.putBoolean("shouldStartMyLanvalinOnLoggedIn", shouldStartMyLanvalinOnLoggedIn);
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtras(this.mBundle);
            return intent;
        }

        public Intent build(Intent intent) {
            intent.putExtras(this.mBundle);
            return intent;
        }

        public Bundle bundle() {
            return this.mBundle;
        }
    }
}
