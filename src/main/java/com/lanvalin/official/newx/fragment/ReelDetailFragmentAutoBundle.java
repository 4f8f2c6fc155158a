/*
 * Carries the required selectedTackleId string into and out of a ReelDetailFragment through an
 * argument Bundle. The Builder writes the id under "selectedTackleId" and attaches the Bundle to a
 * new or existing fragment. bind reads the id back through the fragment's setter, and pack writes
 * the current id into a Bundle. bind fails when the key is missing, and pack fails when the id is
 * null.
 */
package com.lanvalin.official.newx.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class ReelDetailFragmentAutoBundle {
    public static Builder builder(@NonNull String selectedTackleId) {
        return new Builder(selectedTackleId);
    }

    public static void bind(@NonNull ReelDetailFragment target) {
        Bundle args = target.getArguments();
        // A fragment created without arguments skips binding and keeps its current id.
        if(args != null){
            bind(target, args);
        }
    }

    public static void bind(@NonNull ReelDetailFragment target, @NonNull Bundle args) {
        // A missing key is an error, but a key present with a null value still binds null.
        if (!args.containsKey("selectedTackleId")) {
            throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
        }
        target.setSelectedTackleId(args.getString("selectedTackleId"));
    }

    public static void pack(@NonNull ReelDetailFragment target, @NonNull Bundle args) {
        // The null check makes pack stricter than bind, which accepts a null value.
        if (target.getSelectedTackleId() == null) {
            throw new IllegalStateException("selectedTackleId must not be null.");
        }
        args.putString("selectedTackleId", target.getSelectedTackleId());
    }

    public static final class Builder {
        private final Bundle args;

        public Builder(@NonNull String selectedTackleId) {
            args = new Bundle();
            args.putString("selectedTackleId", selectedTackleId);
        }

        public ReelDetailFragment build() {
            ReelDetailFragment fragment = new ReelDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Sets this Builder's arguments on a fragment the caller already created and returns it.
         */
        public ReelDetailFragment build(@NonNull ReelDetailFragment target) {
            target.setArguments(args);
            return target;
        }

        public Bundle bundle() {
            return args;
        }
    }
}
