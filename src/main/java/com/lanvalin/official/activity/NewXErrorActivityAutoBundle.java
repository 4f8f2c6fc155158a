/*
 * Carries the four values NewXErrorActivity needs (title, message, error code and whether to
 * present the top screen on close) through an Intent or Bundle, and treats all four as required.
 * The Builder takes them all in its constructor, so its Bundle holds every key before build() is
 * called. bind() throws IllegalStateException on the first missing key, and pack() throws when a
 * string value is null; both check in the order title, message, errorCode.
 */
package com.lanvalin.official.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class NewXErrorActivityAutoBundle {

    public static Builder builder(
            String title, String message, String errorCode, boolean presentTopOnClose) {
        return new Builder(title, message, errorCode, presentTopOnClose);
    }

    public static void bind(NewXErrorActivity target, Intent intent) {
        // With no extras at all, bind() is skipped, so the required-key checks run only when the
        // intent carries some extras.
        if (intent.getExtras() != null) {
            bind(target, intent.getExtras());
        }
    }

    public static void bind(NewXErrorActivity target, Bundle bundle) {
        // Each check runs just before its setter, so when a later key is missing, the setters for
        // the earlier keys have already been applied to the target.
        if (!bundle.containsKey("title")) {
            throw new IllegalStateException("title is required, but not found in the bundle.");
        }
        target.setTitle(bundle.getString("title"));
        if (!bundle.containsKey("message")) {
            throw new IllegalStateException("message is required, but not found in the bundle.");
        }
        target.setMessage(bundle.getString("message"));
        if (!bundle.containsKey("errorCode")) {
            throw new IllegalStateException("errorCode is required, but not found in the bundle.");
        }
        target.setErrorCode(bundle.getString("errorCode"));
        if (!bundle.containsKey("presentTopOnClose")) {
            throw new IllegalStateException("presentTopOnClose is required, but not found in the bundle.");
        }
        target.setPresentTopOnClose(bundle.getBoolean("presentTopOnClose"));
    }

    public static void pack(NewXErrorActivity source, Bundle bundle) {
        if (source.getTitle_2() == null) {
            throw new IllegalStateException("title must not be null.");
        }
        bundle.putString("title", source.getTitle_2());
        if (source.getMessage() == null) {
            throw new IllegalStateException("message must not be null.");
        }
        bundle.putString("message", source.getMessage());
        if (source.getErrorCode() == null) {
            throw new IllegalStateException("errorCode must not be null.");
        }
        bundle.putString("errorCode", source.getErrorCode());
        // presentTopOnClose is a primitive boolean, so it gets no null check.
        bundle.putBoolean("presentTopOnClose", source.getPresentTopOnClose());
    }

    public static final class Builder {

        private final Bundle mBundle = new Bundle();

        /**
         * All four keys are written here, so no setter calls are needed before build().
         */
        public Builder(String title, String message, String errorCode, boolean presentTopOnClose) {
            mBundle.putString("title", title);
            mBundle.putString("message", message);
            mBundle.putString("errorCode", errorCode);
            mBundle.putBoolean("presentTopOnClose", presentTopOnClose);
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, NewXErrorActivity.class);
            intent.putExtras(mBundle);
            return intent;
        }

        public Intent build(Intent intent) {
            intent.putExtras(mBundle);
            return intent;
        }

        public Bundle bundle() {
            return mBundle;
        }

    }

}
