/*
 * Carries NewXActivity's start tab index and its clockResetAndRelaunch value through an Intent or
 * Bundle. The Builder fills a private Bundle, and build() attaches it to a new Intent for
 * NewXActivity or to a given one. bind() copies the keys that are present back into the activity,
 * and pack() writes them out under the same keys.
 */
package com.lanvalin.official.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class NewXActivityAutoBundle {
    public static NewXActivityAutoBundle.Builder builder() {
        return new NewXActivityAutoBundle.Builder();
    }

    public static void bind(NewXActivity target, Intent source) {
        if (source.getExtras() != null) {
            bind(target, source.getExtras());
        }

    }

    public static void bind(NewXActivity target, Bundle source) {
        if (source.containsKey("tabIndexPresentedOnCreate")) {
            target.setTabIndexPresentedOnCreate(source.getInt("tabIndexPresentedOnCreate"));
        }

        if (source.containsKey("clockResetAndRelaunch")) {
            target.setClockResetAndRelaunch(source.getInt("clockResetAndRelaunch"));
        }

    }

    public static void pack(NewXActivity source, Bundle target) {
        // The tab index is a nullable Integer; a null value is not written, so a later bind()
        // leaves the activity's value untouched instead of unboxing null into putInt.
        if (source.getTabIndexPresentedOnCreate() != null) {
            target.putInt("tabIndexPresentedOnCreate", source.getTabIndexPresentedOnCreate());
        }

        // Unlike the tab index, clockResetAndRelaunch is a primitive int and is written on every
        // call.
        target.putInt("clockResetAndRelaunch", source.getClockResetAndRelaunch());
    }

    public static final class Builder {
        private final Bundle mBundle = new Bundle();

        public NewXActivityAutoBundle.Builder tabIndexPresentedOnCreate(Integer tabIndexPresentedOnCreate) {
            // Same rule as in pack(): passing null just omits the key.
            if (tabIndexPresentedOnCreate != null) {
                this.mBundle.putInt("tabIndexPresentedOnCreate", tabIndexPresentedOnCreate);
            }

            return this;
        }

        public NewXActivityAutoBundle.Builder clockResetAndRelaunch(int clockResetAndRelaunch) {
            this.mBundle.putInt("clockResetAndRelaunch", clockResetAndRelaunch);
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, NewXActivity.class);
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
