/*
 * Carries a required selectedTackleId string between MReelSettingLineWindingFragment and a Bundle:
 * Builder puts it into an arguments Bundle, bind copies it onto the fragment, and pack writes it
 * back out after a null check.
 */
package com.lanvalin.official.mreel.fragment.setting;

import android.os.Bundle;

public final class MReelSettingLineWindingFragmentAutoBundle {

  public static Builder builder(String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  /**
   * Returns quietly when getArguments() is null instead of signalling the missing id.
   */
  public static void bind(MReelSettingLineWindingFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Throws only when the key is absent; an explicitly stored null is passed to setSelectedTackleId
   * unchanged.
   */
  public static void bind(MReelSettingLineWindingFragment target, Bundle bundle) {
    if (!bundle.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(bundle.getString("selectedTackleId"));
  }

  public static void pack(MReelSettingLineWindingFragment target, Bundle bundle) {
    if (target.getSelectedTackleId() == null) {
      throw new IllegalStateException("selectedTackleId must not be null.");
    }
    bundle.putString("selectedTackleId", target.getSelectedTackleId());
  }

  public static final class Builder {
    /**
     * The same Bundle object is handed to every fragment this Builder builds and is what bundle()
     * returns.
     */
    private final Bundle mArguments = new Bundle();

    public Builder(String selectedTackleId) {
      mArguments.putString("selectedTackleId", selectedTackleId);
    }

    public MReelSettingLineWindingFragment build() {
      MReelSettingLineWindingFragment fragment = new MReelSettingLineWindingFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelSettingLineWindingFragment build(MReelSettingLineWindingFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
