/*
 * Moves two Serializable values, a CastHistoryAndNote and a RelatedDataSet, between a
 * NewXActionScopeFragment and its arguments Bundle under the keys "castData" and "relatedDataSet".
 * Builder stores both and attaches the Bundle, bind restores both through the fragment's setters,
 * and pack writes both back out. Both keys are required on every path except Builder, which stores
 * nulls without checking.
 */
package com.lanvalin.official.newx.fragment.myhistory;

import android.os.Bundle;

import com.lanvalin.official.entity.CastHistoryAndNote;
import com.lanvalin.official.entity.RelatedDataSet;

public final class NewXActionScopeFragmentAutoBundle {
  public static Builder builder(CastHistoryAndNote castData,
      RelatedDataSet relatedDataSet) {
    return new Builder(castData, relatedDataSet);
  }

  public static void bind(NewXActionScopeFragment target) {
    Bundle args = target.getArguments();
    if (null != args) {
      bind(target, args);
    }
  }

  public static void bind(NewXActionScopeFragment target, Bundle args) {
    // Keys are checked in order, so if both are missing the exception names castData, and if only
    // relatedDataSet is missing, setCastData has already run before the throw.
    if (args.containsKey("castData")) {
      target.setCastData((CastHistoryAndNote) args.getSerializable("castData"));
    } else {
      throw new IllegalStateException("castData is required, but not found in the bundle.");
    }
    if (args.containsKey("relatedDataSet")) {
      target.setRelatedDataSet((RelatedDataSet) args.getSerializable("relatedDataSet"));
    } else {
      throw new IllegalStateException("relatedDataSet is required, but not found in the bundle.");
    }
  }

  public static void pack(NewXActionScopeFragment target, Bundle args) {
    // When castData is present but relatedDataSet is null, castData has already been written into
    // args by the time the exception is thrown.
    if (null != target.getCastData()) {
      args.putSerializable("castData", target.getCastData());
    } else {
      throw new IllegalStateException("castData must not be null.");
    }
    if (null != target.getRelatedDataSet()) {
      args.putSerializable("relatedDataSet", target.getRelatedDataSet());
    } else {
      throw new IllegalStateException("relatedDataSet must not be null.");
    }
  }

  public static final class Builder {
    private final Bundle args = new Bundle();

    public Builder(CastHistoryAndNote castData, RelatedDataSet relatedDataSet) {
      args.putSerializable("castData", castData);
      args.putSerializable("relatedDataSet", relatedDataSet);
    }

    public NewXActionScopeFragment build() {
      NewXActionScopeFragment fragment = new NewXActionScopeFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public NewXActionScopeFragment build(NewXActionScopeFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }
    public Bundle bundle() {
      return args;
    }
  }
}
