/*
 * Passes one int, fishingCatchAt, between a MReelLiveFishingCatchCongratulationsFragment and its
 * argument Bundle. The Builder stores it and attaches the Bundle to a fragment, bind reads it back
 * into the setter, and pack writes the getter's value into a caller's Bundle.
 */
package com.lanvalin.official.mreel.fragment.live;

import android.os.Bundle;

public final class MReelLiveFishingCatchCongratulationsFragmentAutoBundle {
  public static Builder builder(int fishingCatchAt) {
    return new Builder(fishingCatchAt);
  }

  public static void bind(MReelLiveFishingCatchCongratulationsFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      bind(target, args);
    }
  }

  /**
   * The key must be present because getInt would yield 0 for a missing key, and that could not be
   * told apart from a stored 0.
   */
  public static void bind(MReelLiveFishingCatchCongratulationsFragment target, Bundle args) {
    if (!args.containsKey("fishingCatchAt")) {
      throw new IllegalStateException("fishingCatchAt is required, but not found in the bundle.");
    }
    target.setFishingCatchAt(args.getInt("fishingCatchAt"));
  }

  /**
   * A primitive needs no null check, so pack has no failure case for the value itself, unlike the
   * string and object arguments elsewhere.
   */
  public static void pack(MReelLiveFishingCatchCongratulationsFragment source, Bundle args) {
    args.putInt("fishingCatchAt", source.getFishingCatchAt());
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public Builder(int fishingCatchAt) {
      mArguments.putInt("fishingCatchAt", fishingCatchAt);
    }

    public MReelLiveFishingCatchCongratulationsFragment build() {
      MReelLiveFishingCatchCongratulationsFragment fragment = new MReelLiveFishingCatchCongratulationsFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelLiveFishingCatchCongratulationsFragment build(MReelLiveFishingCatchCongratulationsFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
