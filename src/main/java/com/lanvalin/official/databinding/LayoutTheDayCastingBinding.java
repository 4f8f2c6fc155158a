/*
 * Binds a casting summary layout: a LinearLayout root with a RecyclerView for top entries, a
 * ScatterChart, a TabLayout and five TextViews for counts, longest distance and a number heading.
 * inflate builds the tree and may attach it, and bind resolves all eight children by id. Any
 * missing child makes bind throw, so the public fields are always real views. The binding only
 * holds references; filling the list, chart and tabs is left to the code that uses it.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.github.mikephil.charting.charts.ScatterChart;
import com.google.android.material.tabs.TabLayout;

public final class LayoutTheDayCastingBinding implements ViewBinding {
  /**
   * The root bind was given, cast to LinearLayout; getRoot returns it for placing the whole
   * summary.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held only as a reference, so its adapter and layout manager must be set by the code that uses
   * this binding.
   */
  @NonNull
  public final RecyclerView castInfoTop10Fields;

  @NonNull
  public final TextView numberTitleText;

  /**
   * A chart view from the MPAndroidChart library; the binding gives access to it but supplies no
   * data.
   */
  @NonNull
  public final ScatterChart scatterChartView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView theDayCastCountText;

  @NonNull
  public final TextView theDayCastCountTitleText;

  @NonNull
  public final TextView theDayLongestDistanceText;

  @NonNull
  public final TextView theDayLongestDistanceTitleText;

  /**
   * Takes all eight children in the same order bind looks them up, and runs only after every one
   * has been checked non-null.
   */
  private LayoutTheDayCastingBinding(@NonNull LinearLayout rootView,
                                     @NonNull RecyclerView castInfoTop10Fields, @NonNull TextView numberTitleText,
                                     @NonNull ScatterChart scatterChartView, @NonNull TabLayout tabLayout,
                                     @NonNull TextView theDayCastCountText, @NonNull TextView theDayCastCountTitleText,
                                     @NonNull TextView theDayLongestDistanceText,
                                     @NonNull TextView theDayLongestDistanceTitleText) {
    this.rootView = rootView;
    this.castInfoTop10Fields = castInfoTop10Fields;
    this.numberTitleText = numberTitleText;
    this.scatterChartView = scatterChartView;
    this.tabLayout = tabLayout;
    this.theDayCastCountText = theDayCastCountText;
    this.theDayCastCountTitleText = theDayCastCountTitleText;
    this.theDayLongestDistanceText = theDayLongestDistanceText;
    this.theDayLongestDistanceTitleText = theDayLongestDistanceTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTheDayCastingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTheDayCastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout parameters during inflation; attaching is done
    // explicitly below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_the_day_casting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTheDayCastingBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in declaration order and the first null exits with id still set to that
    // view's id; for example, a layout lacking the TabLayout fails naming R.id.tabLayout even if
    // all four TextViews were present, since they are never checked.
    missingId: {
      id = R.id.castInfoTop10Fields;
      RecyclerView castInfoTop10Fields = ViewBindings.findChildViewById(rootView, id);
      if (castInfoTop10Fields == null) {
        break missingId;
      }

      id = R.id.numberTitleText;
      TextView numberTitleText = ViewBindings.findChildViewById(rootView, id);
      if (numberTitleText == null) {
        break missingId;
      }

      id = R.id.scatterChartView;
      // The generic lookup is assigned straight to ScatterChart, so a view of another class under
      // this id fails with ClassCastException, not with the missing-view error.
      ScatterChart scatterChartView = ViewBindings.findChildViewById(rootView, id);
      if (scatterChartView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.theDayCastCountText;
      TextView theDayCastCountText = ViewBindings.findChildViewById(rootView, id);
      if (theDayCastCountText == null) {
        break missingId;
      }

      id = R.id.theDayCastCountTitleText;
      TextView theDayCastCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (theDayCastCountTitleText == null) {
        break missingId;
      }

      id = R.id.theDayLongestDistanceText;
      TextView theDayLongestDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (theDayLongestDistanceText == null) {
        break missingId;
      }

      id = R.id.theDayLongestDistanceTitleText;
      TextView theDayLongestDistanceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (theDayLongestDistanceTitleText == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of another class fails here with
      // ClassCastException after all eight children were found.
      return new LayoutTheDayCastingBinding((LinearLayout) rootView, castInfoTop10Fields,
          numberTitleText, scatterChartView, tabLayout, theDayCastCountText, theDayCastCountTitleText,
          theDayLongestDistanceText, theDayLongestDistanceTitleText);
    }
    // Built only after a break, so the message names the first required child that was not found
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
