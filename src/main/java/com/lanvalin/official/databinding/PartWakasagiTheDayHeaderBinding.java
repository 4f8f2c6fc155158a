/*
 * Holds direct references to the seven required views of the part_wakasagi_the_day_header layout.
 * These are two CustomEditText inputs, each with its surrounding layout and title text, plus a
 * date text. inflate creates the view tree and passes it to bind, which checks that every view
 * exists before building the holder. As a result, no field is null once an instance is returned,
 * and no state beyond these references is kept.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.CustomEditText;

public final class PartWakasagiTheDayHeaderBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts the view it is given to this type instead
   * of looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText fishingSpot;

  @NonNull
  public final ConstraintLayout fishingSpotLayout;

  @NonNull
  public final TextView fishingSpotTitle;

  @NonNull
  public final CustomEditText fishingTotalCount;

  @NonNull
  public final ConstraintLayout fishingTotalCountLayout;

  @NonNull
  public final TextView fishingTotalCountTitle;

  @NonNull
  public final TextView theDayCastingDate;

  private PartWakasagiTheDayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText fishingSpot, @NonNull ConstraintLayout fishingSpotLayout,
      @NonNull TextView fishingSpotTitle, @NonNull CustomEditText fishingTotalCount,
      @NonNull ConstraintLayout fishingTotalCountLayout,
      @NonNull TextView fishingTotalCountTitle, @NonNull TextView theDayCastingDate) {
    this.rootView = rootView;
    this.fishingSpot = fishingSpot;
    this.fishingSpotLayout = fishingSpotLayout;
    this.fishingSpotTitle = fishingSpotTitle;
    this.fishingTotalCount = fishingTotalCount;
    this.fishingTotalCountLayout = fishingTotalCountLayout;
    this.fishingTotalCountTitle = fishingTotalCountTitle;
    this.theDayCastingDate = theDayCastingDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartWakasagiTheDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartWakasagiTheDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching is done by addView below, so the same root is
    // returned either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.part_wakasagi_the_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartWakasagiTheDayHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first absent view. If fishingSpot and
    // fishingSpotLayout exist but fishingSpotTitle does not, id is R.id.fishingSpotTitle when the
    // block breaks, and the later four views are never searched.
    missingId: {
      id = R.id.fishingSpot;
      CustomEditText fishingSpot = ViewBindings.findChildViewById(rootView, id);
      if (fishingSpot == null) {
        break missingId;
      }

      id = R.id.fishingSpotLayout;
      ConstraintLayout fishingSpotLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishingSpotLayout == null) {
        break missingId;
      }

      id = R.id.fishingSpotTitle;
      TextView fishingSpotTitle = ViewBindings.findChildViewById(rootView, id);
      if (fishingSpotTitle == null) {
        break missingId;
      }

      id = R.id.fishingTotalCount;
      CustomEditText fishingTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (fishingTotalCount == null) {
        break missingId;
      }

      id = R.id.fishingTotalCountLayout;
      ConstraintLayout fishingTotalCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishingTotalCountLayout == null) {
        break missingId;
      }

      id = R.id.fishingTotalCountTitle;
      TextView fishingTotalCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (fishingTotalCountTitle == null) {
        break missingId;
      }

      id = R.id.theDayCastingDate;
      TextView theDayCastingDate = ViewBindings.findChildViewById(rootView, id);
      if (theDayCastingDate == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new PartWakasagiTheDayHeaderBinding((ConstraintLayout) rootView, fishingSpot,
          fishingSpotLayout, fishingSpotTitle, fishingTotalCount, fishingTotalCountLayout,
          fishingTotalCountTitle, theDayCastingDate);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
