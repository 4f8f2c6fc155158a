/*
 * Moves the arguments of a TheDayByTackleFragment to and from a Bundle: five required strings
 * (castingStartAt, castingEndAt, castingCount, castingMaxLength, tackleId) and one optional
 * fishingEventId. Builder takes the five required values in its constructor and adds
 * fishingEventId only through its chained setter. bind restores them into the fragment in that
 * fixed order, and pack writes the fragment's values back into a Bundle in the same order. For
 * example, builder(start, end, count, max, id).build() gives a Bundle with five keys, and a later
 * bind sets those five fields and leaves fishingEventId untouched.
 */
package com.lanvalin.official.newx.fragment.myhistory;

import android.os.Bundle;

public final class TheDayByTackleFragmentAutoBundle {
  public static Builder builder(String castingStartAt, String castingEndAt,
      String castingCount, String castingMaxLength, String tackleId) {
    return new Builder(castingStartAt, castingEndAt, castingCount, castingMaxLength, tackleId);
  }

  public static void bind(TheDayByTackleFragment target) {
    Bundle args = target.getArguments();
    if (null != args) {
      bind(target, args);
    }
  }

  public static void bind(TheDayByTackleFragment target, Bundle args) {
    // Each required key is checked and set one after another, so a missing later key throws after
    // the earlier setters have already run, leaving the fragment partly filled.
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
    if (args.containsKey("tackleId")) {
      target.setTackleId(args.getString("tackleId"));
    } else {
      throw new IllegalStateException("tackleId is required, but not found in the bundle.");
    }
    // fishingEventId is optional: when the key is absent, setFishingEventId is not called and the
    // fragment keeps whatever value it already had.
    if (args.containsKey("fishingEventId")) {
      target.setFishingEventId(args.getString("fishingEventId"));
    }
  }

  public static void pack(TheDayByTackleFragment target, Bundle args) {
    // A null required value throws, but only after the values checked before it have been put into
    // args.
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
    if (null != target.getTackleId()) {
      args.putString("tackleId", target.getTackleId());
    } else {
      throw new IllegalStateException("tackleId must not be null.");
    }
    // A null fishingEventId is simply left out, so the resulting Bundle has five keys instead of
    // six.
    if (null != target.getFishingEventId()) {
      args.putString("fishingEventId", target.getFishingEventId());
    }
  }

  public static final class Builder {
    private final Bundle args = new Bundle();

    public Builder(String castingStartAt, String castingEndAt, String castingCount,
        String castingMaxLength, String tackleId) {
      args.putString("castingStartAt", castingStartAt);
      args.putString("castingEndAt", castingEndAt);
      args.putString("castingCount", castingCount);
      args.putString("castingMaxLength", castingMaxLength);
      args.putString("tackleId", tackleId);
    }

    public Builder fishingEventId(String fishingEventId) {
      // A null argument is ignored rather than stored, and the Builder is returned either way so
      // calls can be chained before build.
      if (fishingEventId != null) {
        args.putString("fishingEventId", fishingEventId);
      }
      return this;
    }

    public TheDayByTackleFragment build() {
      TheDayByTackleFragment fragment = new TheDayByTackleFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public TheDayByTackleFragment build(TheDayByTackleFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }
    public Bundle bundle() {
      return args;
    }
  }
}
