/*
 * Carries the required selectedTackleId string into and out of a BrakeSettingFragment through an
 * argument Bundle. The Builder puts the value under the "selectedTackleId" key and attaches that
 * Bundle to a new or an existing fragment. bind reads the value back through setSelectedTackleId,
 * and pack writes the fragment's current value into a given Bundle. The key string has to match
 * across Builder, bind and pack.
 */
package com.lanvalin.official.newx.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class BrakeSettingFragmentAutoBundle {
    public static Builder builder(@NonNull String selectedTackleId) {
        return new Builder(selectedTackleId);
    }

    public static void bind(@NonNull BrakeSettingFragment target) {
        Bundle args = target.getArguments();
        // A fragment with no arguments is left unchanged instead of raising an error.
        if(args != null){
            bind(target, args);
        }
    }

    public static void bind(@NonNull BrakeSettingFragment target, @NonNull Bundle args) {
        // Only the key's presence is checked. A key stored with a null value passes and binds
        // null.
        if (!args.containsKey("selectedTackleId")) {
            throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
        }
        target.setSelectedTackleId(args.getString("selectedTackleId"));
    }

    public static void pack(@NonNull BrakeSettingFragment target, @NonNull Bundle args) {
        // pack rejects a null id, unlike bind, which accepts one.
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

        public BrakeSettingFragment build() {
            BrakeSettingFragment fragment = new BrakeSettingFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Gives an already created fragment the Builder's arguments instead of creating a new one.
         */
        public BrakeSettingFragment build(@NonNull BrakeSettingFragment target) {
            target.setArguments(args);
            return target;
        }

        public Bundle bundle() {
            return args;
        }
    }
}
