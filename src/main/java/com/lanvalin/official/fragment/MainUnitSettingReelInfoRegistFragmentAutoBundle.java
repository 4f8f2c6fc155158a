/*
 * Moves the selectedTackleId string between a Bundle and MainUnitSettingReelInfoRegistFragment.
 * Builder puts the value under the key selectedTackleId and attaches that Bundle to a fragment.
 * bind reads the key back into the fragment through its setter, and pack writes the fragment's
 * current value into a given Bundle.
 */
package com.lanvalin.official.fragment;

import android.os.Bundle;

public final class MainUnitSettingReelInfoRegistFragmentAutoBundle {
  public static Builder builder(
      String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  public static void bind(MainUnitSettingReelInfoRegistFragment target) {
    // A fragment without arguments is left unchanged instead of failing the required-key check.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(MainUnitSettingReelInfoRegistFragment target, Bundle source) {
    // containsKey is true for a key mapped to null, so a null stored by Builder passes this check
    // and reaches the setter as null.
    if (!source.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(source.getString("selectedTackleId"));
  }

  public static void pack(MainUnitSettingReelInfoRegistFragment source, Bundle args) {
    // pack refuses a null id, unlike Builder, which stores whatever it is given.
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

    public MainUnitSettingReelInfoRegistFragment build() {
      MainUnitSettingReelInfoRegistFragment fragment = new MainUnitSettingReelInfoRegistFragment();
      // The fragment receives this Builder's own Bundle object, the same one bundle returns.
      fragment.setArguments(args);
      return fragment;
    }

    public MainUnitSettingReelInfoRegistFragment build(
        MainUnitSettingReelInfoRegistFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }

    public Bundle bundle() {
      return this.args;
    }
  }
}
