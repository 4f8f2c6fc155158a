/*
 * Carries an optional NewXMyTackleEntity, currentTackleItem, for a MReelTimelineFragment through
 * its argument Bundle as a Serializable entry. The Builder adds it only when non-null, bind sets
 * it only when the key exists, and pack writes it only when the getter returns non-null, so every
 * path accepts its absence.
 */
package com.lanvalin.official.mreel.fragment.myhistory;

import android.os.Bundle;

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity;

public final class MReelTimelineFragmentAutoBundle {
  public static Builder builder() {
    return new Builder();
  }

  public static void bind(MReelTimelineFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      bind(target, args);
    }
  }

  /**
   * The cast assumes the stored Serializable is a NewXMyTackleEntity; anything else under this key
   * fails with ClassCastException.
   */
  public static void bind(MReelTimelineFragment target, Bundle args) {
    if (args.containsKey("currentTackleItem")) {
      target.setCurrentTackleItem((NewXMyTackleEntity) args.getSerializable("currentTackleItem"));
    }
  }

  public static void pack(MReelTimelineFragment source, Bundle args) {
    if (source.getCurrentTackleItem() != null) {
      args.putSerializable("currentTackleItem", source.getCurrentTackleItem());
    }
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public MReelTimelineFragment build() {
      MReelTimelineFragment fragment = new MReelTimelineFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public MReelTimelineFragment build(MReelTimelineFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }

    /**
     * A null argument is ignored and does not remove a value set by an earlier call.
     */
    public Builder currentTackleItem(NewXMyTackleEntity currentTackleItem) {
      if (currentTackleItem != null) {
        mArguments.putSerializable("currentTackleItem", currentTackleItem);
      }
      return this;
    }
  }
}
