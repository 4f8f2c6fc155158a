/*
 * Carries a required selectedTackleId string between MReelSettingMainUnitTabPagerFragment and a
 * Bundle: Builder supplies fragment arguments, bind restores the id through the setter, and pack
 * saves it, so the id is expected to be set before pack runs.
 */
package com.lanvalin.official.mreel.fragment.setting;

import android.os.Bundle;

public final class MReelSettingMainUnitTabPagerFragmentAutoBundle {

  public static Builder builder(String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  public static void bind(MReelSettingMainUnitTabPagerFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(MReelSettingMainUnitTabPagerFragment target, Bundle bundle) {
    if (!bundle.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(bundle.getString("selectedTackleId"));
  }

  /**
   * Throws before touching the bundle when the id is null, so the bundle is left unchanged on
   * failure.
   */
  public static void pack(MReelSettingMainUnitTabPagerFragment target, Bundle bundle) {
    if (target.getSelectedTackleId() == null) {
      throw new IllegalStateException("selectedTackleId must not be null.");
    }
    bundle.putString("selectedTackleId", target.getSelectedTackleId());
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public Builder(String selectedTackleId) {
      mArguments.putString("selectedTackleId", selectedTackleId);
    }

    public MReelSettingMainUnitTabPagerFragment build() {
      MReelSettingMainUnitTabPagerFragment fragment = new MReelSettingMainUnitTabPagerFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    /**
     * Attaches the prepared arguments to an existing fragment instead of constructing one,
     * replacing whatever arguments it had via setArguments.
     */
    public MReelSettingMainUnitTabPagerFragment build(MReelSettingMainUnitTabPagerFragment
        fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
