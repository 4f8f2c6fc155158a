/*
 * Moves the arguments of a TheDayFragment to and from a Bundle: four required strings
 * (castingStartAt, castingEndAt, castingCount, castingMaxLength) and one optional fishingEventId.
 * Builder takes the required four in its constructor and adds fishingEventId only when a non-null
 * value is chained in. bind restores each value through the fragment's setters, throwing on any
 * missing required key, and pack writes them back into a Bundle, throwing on any null required
 * value.
 */
package com.lanvalin.official.newx.fragment.myhistory;

import android.os.Bundle;

public final class TheDayFragmentAutoBundle {
  public static Builder builder(String castingStartAt, String castingEndAt,
      String castingCount, String castingMaxLength) {
    return new Builder(castingStartAt, castingEndAt, castingCount, castingMaxLength);
  }

  public static void bind(TheDayFragment target) {
    Bundle args = target.getArguments();
    if (null != args) {
      bind(target, args);
    }
  }

  public static void bind(TheDayFragment target, Bundle args) {
    // The required keys are checked in order, so the exception names the first missing one, and
    // any setters before it have already run.
    if (args.containsKey("castingStartAt")) {
      target.setCastingStartAt(args.getString("castingStartAt"));
    } else {
      throw new IllegalStateException("castingStartAt is required, but not found in the bundle.");
    }
    if (args.containsKey("castingEndAt")) {
      target.setCastingEndAt(args.getString("castingEndAt"));
    } else {
      throw new IllegalStateException("castingEndAt is required, but not found in the bundle.");
    }
    if (args.containsKey("castingCount")) {
      target.setCastingCount(args.getString("castingCount"));
    } else {
      throw new IllegalStateException("castingCount is required, but not found in the bundle.");
    }
    if (args.containsKey("castingMaxLength")) {
      target.setCastingMaxLength(args.getString("castingMaxLength"));
    } else {
      throw new IllegalStateException("castingMaxLength is required, but not found in the bundle.");
    }
    // When fishingEventId is absent, its setter is not called, so the fragment's own value stays
    // as it was.
    if (args.containsKey("fishingEventId")) {
      target.setFishingEventId(args.getString("fishingEventId"));
    }
  }

  public static void pack(TheDayFragment target, Bundle args) {
    // A later null value throws after earlier values have already been put into args.
    if (null != target.getCastingStartAt()) {
      args.putString("castingStartAt", target.getCastingStartAt());
    } else {
      throw new IllegalStateException("castingStartAt must not be null.");
    }
    if (null != target.getCastingEndAt()) {
      args.putString("castingEndAt", target.getCastingEndAt());
    } else {
      throw new IllegalStateException("castingEndAt must not be null.");
    }
    if (null != target.getCastingCount()) {
      args.putString("castingCount", target.getCastingCount());
    } else {
      throw new IllegalStateException("castingCount must not be null.");
    }
    if (null != target.getCastingMaxLength()) {
      args.putString("castingMaxLength", target.getCastingMaxLength());
    } else {
      throw new IllegalStateException("castingMaxLength must not be null.");
    }
    if (null != target.getFishingEventId()) {
      args.putString("fishingEventId", target.getFishingEventId());
    }
  }

  public static final class Builder {
    private final Bundle args = new Bundle();

    public Builder(String castingStartAt, String castingEndAt, String castingCount,
        String castingMaxLength) {
      args.putString("castingStartAt", castingStartAt);
      args.putString("castingEndAt", castingEndAt);
      args.putString("castingCount", castingCount);
      args.putString("castingMaxLength", castingMaxLength);
    }

    public Builder fishingEventId(String fishingEventId) {
      // Passing null leaves the Bundle without the key, and bind then skips the setter; the
      // Builder is returned either way for chaining.
      if (fishingEventId != null) {
        args.putString("fishingEventId", fishingEventId);
      }
      return this;
    }

    public TheDayFragment build() {
      TheDayFragment fragment = new TheDayFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public TheDayFragment build(TheDayFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }
    public Bundle bundle() {
      return args;
    }
  }
}
