/*
 * Carries a required selectedTackleId string between MReelMyTackleReelFragment and a Bundle:
 * Builder stores it as fragment arguments, bind reads it back through the fragment's setter, and
 * pack writes the current value out.
 */
package com.lanvalin.official.mreel.fragment.mytackle;

import android.os.Bundle;

public final class MReelMyTackleReelFragmentAutoBundle {

  public static Builder builder(String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  /**
   * Skips binding when the fragment has no arguments, so no exception is raised and the field
   * keeps its value.
   */
  public static void bind(MReelMyTackleReelFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Only the key's presence is checked; a null value still passes and is set, which pack would
   * later reject.
   */
  public static void bind(MReelMyTackleReelFragment target, Bundle bundle) {
    if (!bundle.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(bundle.getString("selectedTackleId"));
  }

  public static void pack(MReelMyTackleReelFragment target, Bundle bundle) {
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

    public MReelMyTackleReelFragment build() {
      MReelMyTackleReelFragment fragment = new MReelMyTackleReelFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelMyTackleReelFragment build(MReelMyTackleReelFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
