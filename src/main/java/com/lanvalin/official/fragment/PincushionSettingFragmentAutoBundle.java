/*
 * Carries the selectedTackleId string for PincushionSettingFragment. Builder stores it in a new
 * Bundle and sets that Bundle as a fragment's arguments. bind copies the stored value back through
 * setSelectedTackleId, and pack puts the fragment's current value into a Bundle under the same
 * key.
 */
package com.lanvalin.official.fragment;

import android.os.Bundle;

public final class PincushionSettingFragmentAutoBundle {
  public static Builder builder(String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  public static void bind(PincushionSettingFragment target) {
    // When no arguments were set, binding is skipped and the fragment keeps its existing id.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(PincushionSettingFragment target, Bundle source) {
    // Only a missing key fails here. A key present with a null value passes and is set as null.
    if (!source.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(source.getString("selectedTackleId"));
  }

  public static void pack(PincushionSettingFragment source, Bundle args) {
    // A null id throws before anything is written to args.
    if (source.getSelectedTackleId() == null) {
      throw new IllegalStateException("selectedTackleId must not be null.");
    }
    args.putString("selectedTackleId", source.getSelectedTackleId());
  }

  public static final class Builder {
    private final Bundle args;

    public Builder(String selectedTackleId) {
      args = new Bundle();
      args.putString("selectedTackleId", selectedTackleId);
    }

    public PincushionSettingFragment build() {
      PincushionSettingFragment fragment = new PincushionSettingFragment();
      // Each fragment built from one Builder is handed the same Bundle object.
      fragment.setArguments(args);
      return fragment;
    }

    public PincushionSettingFragment build(PincushionSettingFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }

    public Bundle bundle() {
      return this.args;
    }
  }
}
