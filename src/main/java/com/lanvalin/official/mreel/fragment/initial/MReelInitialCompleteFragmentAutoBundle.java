/*
 * Carries the tackleID string between a MReelInitialCompleteFragment and its argument Bundle. The
 * Builder puts the value into a Bundle and attaches it to a new or given fragment. bind reads it
 * back into the fragment's setter, and pack writes the fragment's current value into a Bundle the
 * caller supplies.
 */
package com.lanvalin.official.mreel.fragment.initial;

import android.os.Bundle;

public final class MReelInitialCompleteFragmentAutoBundle {
  public static Builder builder(String tackleID) {
    return new Builder(tackleID);
  }

  /**
   * Returns without touching the fragment when getArguments() is null, so the setter is not called
   * at all.
   */
  public static void bind(MReelInitialCompleteFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      bind(target, args);
    }
  }

  /**
   * Throws only when the key is absent; a key stored with a null value still passes containsKey,
   * so the setter can receive null.
   */
  public static void bind(MReelInitialCompleteFragment target, Bundle args) {
    if (!args.containsKey("tackleID")) {
      throw new IllegalStateException("tackleID is required, but not found in the bundle.");
    }
    target.setTackleID(args.getString("tackleID"));
  }

  public static void pack(MReelInitialCompleteFragment source, Bundle args) {
    if (source.getTackleID() == null) {
      throw new IllegalStateException("tackleID must not be null.");
    }
    args.putString("tackleID", source.getTackleID());
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public Builder(String tackleID) {
      mArguments.putString("tackleID", tackleID);
    }

    public MReelInitialCompleteFragment build() {
      MReelInitialCompleteFragment fragment = new MReelInitialCompleteFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelInitialCompleteFragment build(MReelInitialCompleteFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }
  }
}
