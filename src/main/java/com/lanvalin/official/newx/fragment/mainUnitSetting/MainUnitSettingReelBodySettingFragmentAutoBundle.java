/*
 * Moves a selectedTackleId string between a MainUnitSettingReelBodySettingFragment and its
 * arguments Bundle under the key "selectedTackleId". Builder fills a Bundle and attaches it, bind
 * copies the value into the fragment, and pack copies the fragment's value out into a given
 * Bundle.
 */
package com.lanvalin.official.newx.fragment.mainUnitSetting;

import android.os.Bundle;

public final class MainUnitSettingReelBodySettingFragmentAutoBundle {
  public static Builder builder(String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  public static void bind(MainUnitSettingReelBodySettingFragment target) {
    Bundle args = target.getArguments();
    if (null != args) {
      bind(target, args);
    }
  }

  public static void bind(MainUnitSettingReelBodySettingFragment target, Bundle args) {
    // containsKey only tests that the key is present, so a key stored with a null value passes and
    // the setter receives null.
    if (args.containsKey("selectedTackleId")) {
      target.setSelectedTackleId(args.getString("selectedTackleId"));
    } else {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
  }

  public static void pack(MainUnitSettingReelBodySettingFragment target, Bundle args) {
    // Builder stores whatever id it is given, null included, but pack refuses a null id and throws
    // before writing anything to args.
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

    public MainUnitSettingReelBodySettingFragment build() {
      MainUnitSettingReelBodySettingFragment fragment = new MainUnitSettingReelBodySettingFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public MainUnitSettingReelBodySettingFragment build(
        MainUnitSettingReelBodySettingFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }
    public Bundle bundle() {
      return args;
    }
  }
}
