/*
 * Passes the arguments of a MReelTheDayFragment through a Bundle: two required values, the
 * selectedTackleIds string list and the selectedFishingEventStartAt string, and two optional
 * strings, selectedTackleId and selectedFishingEventId. The Builder takes the required pair in its
 * constructor and the optional pair through chained setters. bind copies them into the fragment
 * and pack writes them from its getters into a caller's Bundle. Required keys throw when absent on
 * the way in or null on the way out, while optional keys are simply skipped.
 */
package com.lanvalin.official.mreel.fragment.myhistory;

import android.os.Bundle;

import java.util.ArrayList;

public final class MReelTheDayFragmentAutoBundle {
  public static Builder builder(ArrayList<String> selectedTackleIds, String selectedFishingEventStartAt) {
    return new Builder(selectedTackleIds, selectedFishingEventStartAt);
  }

  public static void bind(MReelTheDayFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      bind(target, args);
    }
  }

  /**
   * Required keys are checked before optional ones. When selectedFishingEventStartAt is missing,
   * the list has already been set on the fragment before the exception.
   */
  public static void bind(MReelTheDayFragment target, Bundle args) {
    if (!args.containsKey("selectedTackleIds")) {
      throw new IllegalStateException("selectedTackleIds is required, but not found in the bundle.");
    }
    target.setSelectedTackleIds(args.getStringArrayList("selectedTackleIds"));
    if (!args.containsKey("selectedFishingEventStartAt")) {
      throw new IllegalStateException("selectedFishingEventStartAt is required, but not found in the bundle.");
    }
    target.setSelectedFishingEventStartAt(args.getString("selectedFishingEventStartAt"));
    // An absent optional key leaves the fragment's current value as is instead of setting null.
    if (args.containsKey("selectedTackleId")) {
      target.setSelectedTackleId(args.getString("selectedTackleId"));
    }
    if (args.containsKey("selectedFishingEventId")) {
      target.setSelectedFishingEventId(args.getString("selectedFishingEventId"));
    }
  }

  /**
   * Follows the same order as bind: required entries first with null checks, then optional ones
   * only when non-null, so a null selectedTackleId leaves no key in args.
   */
  public static void pack(MReelTheDayFragment source, Bundle args) {
    if (source.getSelectedTackleIds() == null) {
      throw new IllegalStateException("selectedTackleIds must not be null.");
    }
    args.putStringArrayList("selectedTackleIds", source.getSelectedTackleIds());
    if (source.getSelectedFishingEventStartAt() == null) {
      throw new IllegalStateException("selectedFishingEventStartAt must not be null.");
    }
    args.putString("selectedFishingEventStartAt", source.getSelectedFishingEventStartAt());
    if (source.getSelectedTackleId() != null) {
      args.putString("selectedTackleId", source.getSelectedTackleId());
    }
    if (source.getSelectedFishingEventId() != null) {
      args.putString("selectedFishingEventId", source.getSelectedFishingEventId());
    }
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    /**
     * The required pair is stored without null checks; a null list or start time is caught only by
     * pack, not by bind, since the key still exists.
     */
    public Builder(ArrayList<String> selectedTackleIds, String selectedFishingEventStartAt) {
      mArguments.putStringArrayList("selectedTackleIds", selectedTackleIds);
      mArguments.putString("selectedFishingEventStartAt", selectedFishingEventStartAt);
    }

    public MReelTheDayFragment build() {
      MReelTheDayFragment fragment = new MReelTheDayFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelTheDayFragment build(MReelTheDayFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }

    /**
     * Ignores null so the key stays absent and bind leaves the fragment's selectedTackleId unset.
     */
    public Builder selectedTackleId(String selectedTackleId) {
      if (selectedTackleId != null) {
        mArguments.putString("selectedTackleId", selectedTackleId);
      }
      return this;
    }

    public Builder selectedFishingEventId(String selectedFishingEventId) {
      if (selectedFishingEventId != null) {
        mArguments.putString("selectedFishingEventId", selectedFishingEventId);
      }
      return this;
    }
  }
}
