/*
 * Moves one optional NewXMyTackleEntity between a TimelineFragment and its arguments Bundle under
 * the key "currentTackleItem". Nothing here is required: builder() takes no values, bind sets the
 * item only if the key exists, and pack writes it only if it is non-null, so none of these paths
 * throws for a missing value.
 */
package com.lanvalin.official.newx.fragment.myhistory;

import android.os.Bundle;

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity;

public final class TimelineFragmentAutoBundle {
  public static Builder builder() {
    return new Builder();
  }

  public static void bind(TimelineFragment target) {
    Bundle args = target.getArguments();
    if (null != args) {
      bind(target, args);
    }
  }

  public static void bind(TimelineFragment target, Bundle args) {
    // builder().build() with no item produces an empty Bundle, and bind then never calls
    // setCurrentTackleItem.
    if (args.containsKey("currentTackleItem")) {
      target.setCurrentTackleItem((com.lanvalin.official.newx.model.entity.NewXMyTackleEntity) args.getSerializable("currentTackleItem"));
    }
  }

  public static void pack(TimelineFragment target, Bundle args) {
    if (null != target.getCurrentTackleItem()) {
      args.putSerializable("currentTackleItem", target.getCurrentTackleItem());
    }
  }

  public static final class Builder {
    private final Bundle args = new Bundle();

    public Builder currentTackleItem(NewXMyTackleEntity currentTackleItem) {
      // A null item is skipped, so the key stays absent rather than holding null.
      if (currentTackleItem != null) {
        args.putSerializable("currentTackleItem", currentTackleItem);
      }
      return this;
    }

    public TimelineFragment build() {
      TimelineFragment fragment = new TimelineFragment();
      fragment.setArguments(args);
      return fragment;
    }

    public TimelineFragment build(TimelineFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }
    public Bundle bundle() {
      return args;
    }
  }
}
