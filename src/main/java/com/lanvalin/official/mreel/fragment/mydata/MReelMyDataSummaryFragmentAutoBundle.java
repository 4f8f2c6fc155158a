/*
 * Carries an optional NewXMyTackleEntity, selectedMyTackle, for a MReelMyDataSummaryFragment
 * through its argument Bundle. Nothing here throws for a missing value: a Builder with no
 * selectedMyTackle call yields an empty Bundle, bind leaves the fragment's value untouched when
 * the key is absent, and pack skips a null value.
 */
package com.lanvalin.official.mreel.fragment.mydata;

import android.os.Bundle;

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity;

public final class MReelMyDataSummaryFragmentAutoBundle {
  public static Builder builder() {
    return new Builder();
  }

  public static void bind(MReelMyDataSummaryFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      bind(target, args);
    }
  }

  /**
   * Only a present key leads to a setter call, so a fragment built with no selectedMyTackle keeps
   * its own field value.
   */
  public static void bind(MReelMyDataSummaryFragment target, Bundle args) {
    if (args.containsKey("selectedMyTackle")) {
      target.setSelectedMyTackle((NewXMyTackleEntity) args.getSerializable("selectedMyTackle"));
    }
  }

  public static void pack(MReelMyDataSummaryFragment source, Bundle args) {
    if (source.getSelectedMyTackle() != null) {
      args.putSerializable("selectedMyTackle", source.getSelectedMyTackle());
    }
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public MReelMyDataSummaryFragment build() {
      MReelMyDataSummaryFragment fragment = new MReelMyDataSummaryFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelMyDataSummaryFragment build(MReelMyDataSummaryFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }

    /**
     * A null argument leaves any earlier value in place rather than clearing it; for example,
     * selectedMyTackle(a).selectedMyTackle(null) keeps a.
     */
    public Builder selectedMyTackle(NewXMyTackleEntity selectedMyTackle) {
      if (selectedMyTackle != null) {
        mArguments.putSerializable("selectedMyTackle", selectedMyTackle);
      }
      return this;
    }
  }
}
