/*
 * Moves a fragment's selectedTackleId into and out of its argument Bundle under the key
 * "selectedTackleId". Builder puts the value into a new Bundle and attaches it to a new or given
 * fragment; bind reads it back into the fragment, and pack writes the fragment's current value
 * into a Bundle that bind can later read.
 */
package com.lanvalin.official.wakasagi.fragment.setting;

import android.os.Bundle;

/**
 * Carries the required selectedTackleId for WakasagiSettingMainUnitTabPagerFragment.
 */
public final class WakasagiSettingMainUnitTabPagerFragmentAutoBundle {
  public static Builder builder(String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  /**
   * Does nothing when the fragment has no arguments, so the required-key check below is skipped
   * entirely.
   */
  public static void bind(WakasagiSettingMainUnitTabPagerFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      bind(target, args);
    }
  }

  public static void bind(WakasagiSettingMainUnitTabPagerFragment target, Bundle args) {
    // Only a missing key throws; a key that is present but holds null passes this check and sets
    // null on the fragment.
    if (!args.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(args.getString("selectedTackleId"));
  }

  public static void pack(WakasagiSettingMainUnitTabPagerFragment source, Bundle args) {
    // Null is refused here, so a Bundle filled by pack always holds a non-null value for bind.
    if (source.getSelectedTackleId() == null) {
      throw new IllegalStateException("selectedTackleId must not be null.");
    }
    args.putString("selectedTackleId", source.getSelectedTackleId());
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public Builder(String selectedTackleId) {
      mArguments.putString("selectedTackleId", selectedTackleId);
    }

    public WakasagiSettingMainUnitTabPagerFragment build() {
      WakasagiSettingMainUnitTabPagerFragment fragment = new WakasagiSettingMainUnitTabPagerFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public WakasagiSettingMainUnitTabPagerFragment build(WakasagiSettingMainUnitTabPagerFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
