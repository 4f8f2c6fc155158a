/*
 * Carries the required isBackgroundDimmed flag into and out of a NewXLoadingDialogFragment through
 * an argument Bundle. The Builder stores the flag under "isBackgroundDimmed" and attaches the
 * Bundle to a new or a given dialog fragment. bind copies it back into the fragment's field, and
 * pack writes the field into a Bundle.
 */
package com.lanvalin.official.newx.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class NewXLoadingDialogFragmentAutoBundle {
    public static Builder builder(boolean isBackgroundDimmed) {
        return new Builder(isBackgroundDimmed);
    }

    public static void bind(@NonNull NewXLoadingDialogFragment target) {
        Bundle args = target.getArguments();
        // Without arguments the field keeps whatever value it already holds.
        if(args != null){
            bind(target, args);
        }
    }

    public static void bind(@NonNull NewXLoadingDialogFragment target, @NonNull Bundle args) {
        // Checking the key first matters because getBoolean would return false for a missing key,
        // which would look like a real "not dimmed" value.
        if (!args.containsKey("isBackgroundDimmed")) {
            throw new IllegalStateException("isBackgroundDimmed is required, but not found in the bundle.");
        }
        // The value is assigned straight to the fragment's field, not through a setter.
        target.isBackgroundDimmed = args.getBoolean("isBackgroundDimmed");
    }

    public static void pack(@NonNull NewXLoadingDialogFragment target, @NonNull Bundle args) {
        // pack has no null check because the flag is a primitive boolean.
        args.putBoolean("isBackgroundDimmed", target.isBackgroundDimmed);
    }

    public static final class Builder {
        private final Bundle args;

        public Builder(boolean isBackgroundDimmed) {
            args = new Bundle();
            args.putBoolean("isBackgroundDimmed", isBackgroundDimmed);
        }

        public NewXLoadingDialogFragment build() {
            NewXLoadingDialogFragment fragment = new NewXLoadingDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Attaches the arguments to a dialog fragment that already exists and returns that same
         * instance.
         */
        public NewXLoadingDialogFragment build(@NonNull NewXLoadingDialogFragment target) {
            target.setArguments(args);
            return target;
        }

        public Bundle bundle() {
            return args;
        }
    }
}
