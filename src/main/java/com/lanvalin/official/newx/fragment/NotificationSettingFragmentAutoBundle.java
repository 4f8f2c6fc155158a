/*
 * Carries the required selectedTackleId string into and out of a NotificationSettingFragment
 * through an argument Bundle. A Builder creates the Bundle with that one key and attaches it to a
 * new or a supplied fragment. bind restores the value through setSelectedTackleId, failing when
 * the key is missing. pack copies the fragment's current id into a Bundle and requires it to be
 * set.
 */
package com.lanvalin.official.newx.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class NotificationSettingFragmentAutoBundle {
    public static Builder builder(@NonNull String selectedTackleId) {
        return new Builder(selectedTackleId);
    }

    public static void bind(@NonNull NotificationSettingFragment target) {
        Bundle args = target.getArguments();
        // When no Bundle is attached, the id is left as it is.
        if(args != null){
            bind(target, args);
        }
    }

    public static void bind(@NonNull NotificationSettingFragment target, @NonNull Bundle args) {
        // The key must exist, though its value may still be null, and in that case null is passed
        // to the setter.
        if (!args.containsKey("selectedTackleId")) {
            throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
        }
        target.setSelectedTackleId(args.getString("selectedTackleId"));
    }

    public static void pack(@NonNull NotificationSettingFragment target, @NonNull Bundle args) {
        // A fragment whose id was never set cannot be packed; this throws instead of writing a
        // null entry.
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

        public NotificationSettingFragment build() {
            NotificationSettingFragment fragment = new NotificationSettingFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Reuses an existing fragment: its arguments are replaced by this Builder's Bundle.
         */
        public NotificationSettingFragment build(@NonNull NotificationSettingFragment target) {
            target.setArguments(args);
            return target;
        }

        /**
         * Returns the Builder's own Bundle, the same object that build attaches.
         */
        public Bundle bundle() {
            return args;
        }
    }
}
