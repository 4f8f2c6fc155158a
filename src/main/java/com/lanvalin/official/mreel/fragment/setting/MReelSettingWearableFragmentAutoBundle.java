/*
 * Carries a required selectedTackleId string between MReelSettingWearableFragment and a Bundle:
 * Builder creates the fragment arguments, bind validates and applies them to the fragment, and
 * pack writes the field back into a bundle.
 */
package com.lanvalin.official.mreel.fragment.setting;

import android.os.Bundle;

public final class MReelSettingWearableFragmentAutoBundle {

  public static Builder builder(String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  /**
   * Nothing happens when the fragment has no arguments; the id must then be set some other way
   * before pack, or pack throws.
   */
  public static void bind(MReelSettingWearableFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(MReelSettingWearableFragment target, Bundle bundle) {
    if (!bundle.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(bundle.getString("selectedTackleId"));
  }

  public static void pack(MReelSettingWearableFragment target, Bundle bundle) {
    if (target.getSelectedTackleId() == null) {
      throw new IllegalStateException("selectedTackleId must not be null.");
    }
    bundle.putString("selectedTackleId", target.getSelectedTackleId());
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    /**
     * Stores the id without validation; a null id reaches the fragment through bind and only fails
     * later in pack.
     */
    public Builder(String selectedTackleId) {
      mArguments.putString("selectedTackleId", selectedTackleId);
    }

    public MReelSettingWearableFragment build() {
      MReelSettingWearableFragment fragment = new MReelSettingWearableFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelSettingWearableFragment build(MReelSettingWearableFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
