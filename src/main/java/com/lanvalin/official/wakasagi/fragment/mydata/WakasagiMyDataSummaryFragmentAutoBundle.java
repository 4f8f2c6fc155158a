package com.lanvalin.official.wakasagi.fragment.mydata;

import android.os.Bundle;

import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity;

/**
 * selectedMyTackle is optional here: absent keys and null values are skipped rather than rejected.
 */
public final class WakasagiMyDataSummaryFragmentAutoBundle {
  public static Builder builder() {
    return new Builder();
  }

  public static void bind(WakasagiMyDataSummaryFragment target) {
    Bundle args = target.getArguments();
    if (args != null) {
      bind(target, args);
    }
  }

  public static void bind(WakasagiMyDataSummaryFragment target, Bundle args) {
    // When the key is absent the setter is not called, so the target keeps whatever value it
    // already had.
    if (args.containsKey("selectedMyTackle")) {
      target.setSelectedMyTackle((NewXMyTackleEntity) args.getSerializable("selectedMyTackle"));
    }
  }

  public static void pack(WakasagiMyDataSummaryFragment source, Bundle args) {
    if (source.getSelectedMyTackle() != null) {
      args.putSerializable("selectedMyTackle", source.getSelectedMyTackle());
    }
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public WakasagiMyDataSummaryFragment build() {
      WakasagiMyDataSummaryFragment fragment = new WakasagiMyDataSummaryFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    public WakasagiMyDataSummaryFragment build(WakasagiMyDataSummaryFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    public Bundle bundle() {
      return mArguments;
    }

    public Builder selectedMyTackle(NewXMyTackleEntity selectedMyTackle) {
      // Passing null does not clear a value set by an earlier call; it is simply ignored.
      if (selectedMyTackle != null) {
        mArguments.putSerializable("selectedMyTackle", selectedMyTackle);
      }
      return this;
    }
  }
}
