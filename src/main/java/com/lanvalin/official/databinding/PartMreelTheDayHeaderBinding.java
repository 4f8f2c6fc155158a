/*
 * Finds and holds the seven views of the part_mreel_the_day_header layout: two CustomEditText
 * inputs, each with a ConstraintLayout container and a title TextView, plus a date TextView.
 * Instances come only from inflate or bind. inflate builds the view tree and hands its root to
 * bind. bind looks up each view by id below that root and either returns a binding with every
 * field filled or throws, so a binding never holds a null view.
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

public final class PartMreelTheDayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText fishingInn;

  @NonNull
  public final ConstraintLayout fishingInnLayout;

  @NonNull
  public final TextView fishingInnTitle;

  @NonNull
  public final CustomEditText fishingType;

  @NonNull
  public final ConstraintLayout fishingTypeLayout;

  @NonNull
  public final TextView fishingTypeTitle;

  @NonNull
  public final TextView theDayCastingDate;

  /**
   * Private so that every instance comes from bind, after all seven lookups have succeeded.
   */
  private PartMreelTheDayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText fishingInn, @NonNull ConstraintLayout fishingInnLayout,
      @NonNull TextView fishingInnTitle, @NonNull CustomEditText fishingType,
      @NonNull ConstraintLayout fishingTypeLayout, @NonNull TextView fishingTypeTitle,
      @NonNull TextView theDayCastingDate) {
    this.rootView = rootView;
    this.fishingInn = fishingInn;
    this.fishingInnLayout = fishingInnLayout;
    this.fishingInnTitle = fishingInnTitle;
    this.fishingType = fishingType;
    this.fishingTypeLayout = fishingTypeLayout;
    this.fishingTypeTitle = fishingTypeTitle;
    this.theDayCastingDate = theDayCastingDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which had to be a ConstraintLayout for the cast in bind to
    // pass.
    return rootView;
  }

  @NonNull
  public static PartMreelTheDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartMreelTheDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so the root takes layout params from parent
    // without being added; adding happens explicitly below. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.part_mreel_the_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id makes bind throw, so inflate fails with it.
    return bind(root);
  }

  @NonNull
  public static PartMreelTheDayHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // ViewBindings.findChildViewById searches only below rootView, so an id on rootView itself
    // never satisfies a lookup.
    missingId: {
      id = R.id.fishingInn;
      CustomEditText fishingInn = ViewBindings.findChildViewById(rootView, id);
      if (fishingInn == null) {
        break missingId;
      }

      id = R.id.fishingInnLayout;
      ConstraintLayout fishingInnLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishingInnLayout == null) {
        break missingId;
      }

      id = R.id.fishingInnTitle;
      TextView fishingInnTitle = ViewBindings.findChildViewById(rootView, id);
      if (fishingInnTitle == null) {
        break missingId;
      }

      id = R.id.fishingType;
      CustomEditText fishingType = ViewBindings.findChildViewById(rootView, id);
      if (fishingType == null) {
        break missingId;
      }

      id = R.id.fishingTypeLayout;
      ConstraintLayout fishingTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishingTypeLayout == null) {
        break missingId;
      }

      id = R.id.fishingTypeTitle;
      TextView fishingTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fishingTypeTitle == null) {
        break missingId;
      }

      id = R.id.theDayCastingDate;
      TextView theDayCastingDate = ViewBindings.findChildViewById(rootView, id);
      if (theDayCastingDate == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new PartMreelTheDayHeaderBinding((ConstraintLayout) rootView, fishingInn,
          fishingInnLayout, fishingInnTitle, fishingType, fishingTypeLayout, fishingTypeTitle,
          theDayCastingDate);
    }
    // getResourceName yields the full form, e.g. "com.lanvalin.official:id/fishingType", so the
    // message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The exception is unchecked, so callers of bind and inflate
    // declare nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
