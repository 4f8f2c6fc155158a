package com.lanvalin.official.wakasagi.fragment.myhistory;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Two required keys, selectedTackleIds and selectedFishingEventStartAt, plus the optional
 * selectedTackleId and selectedFishingEventId.
 */
public final class WakasagiTheDayFragmentAutoBundle {
  public static Builder builder(ArrayList<String> selectedTackleIds,
      String selectedFishingEventStartAt) {
    return new Builder(selectedTackleIds, selectedFishingEventStartAt);
  }

  public static void bind(WakasagiTheDayFragment target) {
    Bundle args = target.getArguments();
    if (null != args) {
      bind(target, args);
    }
  }

  /**
   * Stops at the first missing required key; setters for earlier keys have already run on the
   * target.
   */
  public static void bind(WakasagiTheDayFragment target, Bundle args) {
    if (args.containsKey("selectedTackleIds")) {
      target.setSelectedTackleIds(args.getStringArrayList("selectedTackleIds"));
    } else {
      throw new IllegalStateException("selectedTackleIds is required, but not found in the bundle.");
    }
    if (args.containsKey("selectedFishingEventStartAt")) {
      target.setSelectedFishingEventStartAt(args.getString("selectedFishingEventStartAt"));
    } else {
      throw new IllegalStateException("selectedFishingEventStartAt is required, but not found in the bundle.");
    }
    // An absent optional key leaves the target's value unchanged instead of resetting it to null.
    if (args.containsKey("selectedTackleId")) {
      target.setSelectedTackleId(args.getString("selectedTackleId"));
    }
    if (args.containsKey("selectedFishingEventId")) {
      target.setSelectedFishingEventId(args.getString("selectedFishingEventId"));
    }
  }

  /**
   * Throws on the first null required field, after earlier fields are already in args.
   */
  public static void pack(WakasagiTheDayFragment target, Bundle args) {
    if (null != target.getSelectedTackleIds()) {
      args.putStringArrayList("selectedTackleIds", target.getSelectedTackleIds());
    } else {
      throw new IllegalStateException("selectedTackleIds must not be null.");
    }
    if (null != target.getSelectedFishingEventStartAt()) {
      args.putString("selectedFishingEventStartAt", target.getSelectedFishingEventStartAt());
    } else {
      throw new IllegalStateException("selectedFishingEventStartAt must not be null.");
    }
    if (null != target.getSelectedTackleId()) {
      args.putString("selectedTackleId", target.getSelectedTackleId());
    }
    if (null != target.getSelectedFishingEventId()) {
      args.putString("selectedFishingEventId", target.getSelectedFishingEventId());
    }
  }

  public static final class Builder {
    private final Bundle args = new Bundle();

    public Builder(ArrayList<String> selectedTackleIds, String selectedFishingEventStartAt) {
      args.putStringArrayList("selectedTackleIds", selectedTackleIds);
      args.putString("selectedFishingEventStartAt", selectedFishingEventStartAt);
    }

    /**
     * Passing null keeps any earlier value; returns this for chaining.
     */
    public Builder selectedTackleId(String selectedTackleId) {
      if (selectedTackleId != null) {
        args.putString("selectedTackleId", selectedTackleId);
      }
      return this;
    }

    public Builder selectedFishingEventId(String selectedFishingEventId) {
      if (selectedFishingEventId != null) {
        args.putString("selectedFishingEventId", selectedFishingEventId);
      }
      return this;
    }

    public WakasagiTheDayFragment build() {
      WakasagiTheDayFragment fragment = new WakasagiTheDayFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public WakasagiTheDayFragment build(WakasagiTheDayFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }

    public Bundle bundle() {
      return args;
    }
  }
}
