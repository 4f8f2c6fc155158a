/*
 * Moves a selectedTackleId string between a MainUnitSettingFragment and its arguments Bundle.
 * Builder stores the id under the key "selectedTackleId" and attaches that Bundle to a fragment,
 * bind reads it back through the fragment's setter, and pack writes the fragment's current value
 * into a caller's Bundle. All three paths use the same literal key, so changing it means changing
 * every use at once.
 */
package com.lanvalin.official.newx.fragment.mainUnitSetting;

import android.os.Bundle;

public final class MainUnitSettingFragmentAutoBundle {
  public static Builder builder(String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  public static void bind(MainUnitSettingFragment target) {
    Bundle args = target.getArguments();
    // A fragment with no arguments is left as it is instead of failing, so the required-key check
    // below only runs when a Bundle exists.
    if (null != args) {
      bind(target, args);
    }
  }

  public static void bind(MainUnitSettingFragment target, Bundle args) {
    if (args.containsKey("selectedTackleId")) {
      target.setSelectedTackleId(args.getString("selectedTackleId"));
    } else {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
  }

  public static void pack(MainUnitSettingFragment target, Bundle args) {
    if (null != target.getSelectedTackleId()) {
      args.putString("selectedTackleId", target.getSelectedTackleId());
    } else {
      throw new IllegalStateException("selectedTackleId must not be null.");
    }
  }

  public static final class Builder {
    private final Bundle args = new Bundle();

    public Builder(String selectedTackleId) {
      args.putString("selectedTackleId", selectedTackleId);
    }

    public MainUnitSettingFragment build() {
      MainUnitSettingFragment fragment = new MainUnitSettingFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public MainUnitSettingFragment build(MainUnitSettingFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }
    public Bundle bundle() {
      return args;
    }
  }
}
