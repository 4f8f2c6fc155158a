/*
 * Carries selectedTackleId for a MReelLiveFragment through its argument Bundle. The Builder stores
 * the string and attaches the Bundle to a fragment, bind reads it back through the setter, and
 * pack writes the getter's value into a caller's Bundle.
 */
package com.lanvalin.official.mreel.fragment.live;

import android.os.Bundle;

public final class MReelLiveFragmentAutoBundle {
  public static Builder builder(String selectedTackleId) {
    return new Builder(selectedTackleId);
  }

  public static void bind(MReelLiveFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      bind(target, args);
    }
  }

  /**
   * A key present with a null value passes this check, so setSelectedTackleId can still receive
   * null.
   */
  public static void bind(MReelLiveFragment target, Bundle args) {
    if (!args.containsKey("selectedTackleId")) {
      throw new IllegalStateException("selectedTackleId is required, but not found in the bundle.");
    }
    target.setSelectedTackleId(args.getString("selectedTackleId"));
  }

  /**
   * Throws before writing, so on failure args is left without a selectedTackleId entry.
   */
  public static void pack(MReelLiveFragment source, Bundle args) {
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

    /**
     * Creates the fragment through its no-argument constructor and attaches the Builder's Bundle;
     * the overload below attaches it to a fragment the caller already made and returns it.
     */
    public MReelLiveFragment build() {
      MReelLiveFragment fragment = new MReelLiveFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelLiveFragment build(MReelLiveFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
