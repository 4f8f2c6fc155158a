/*
 * Holds direct references to the five views of the part_wakasagi_the_day_fishing_graph layout,
 * with no data binding or observable state. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id once and throws if any is absent, so a returned instance
 * always has all five views.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.wakasagi.view.WakasagiFishingResultBarChart;
import com.google.android.material.button.MaterialButton;

public final class PartWakasagiTheDayFishingGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WakasagiFishingResultBarChart barChart;

  @NonNull
  public final MaterialButton hourButton;

  @NonNull
  public final MaterialButton minuteButton;

  @NonNull
  public final LinearLayout timeSelection;

  @NonNull
  public final TextView title;

  private PartWakasagiTheDayFishingGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull WakasagiFishingResultBarChart barChart, @NonNull MaterialButton hourButton,
      @NonNull MaterialButton minuteButton, @NonNull LinearLayout timeSelection,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.hourButton = hourButton;
    this.minuteButton = minuteButton;
    this.timeSelection = timeSelection;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartWakasagiTheDayFishingGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartWakasagiTheDayFishingGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the root explicitly, so the same root is
    // returned either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.part_wakasagi_the_day_fishing_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartWakasagiTheDayFishingGraphBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block each lookup sets id before searching, so a break leaves id naming the
    // first missing view and the rest are skipped. For example, if bar_chart is found but
    // hour_button is absent, id is R.id.hour_button and the exception names that resource.
    missingId: {
      id = R.id.bar_chart;
      WakasagiFishingResultBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.hour_button;
      MaterialButton hourButton = ViewBindings.findChildViewById(rootView, id);
      if (hourButton == null) {
        break missingId;
      }

      id = R.id.minute_button;
      MaterialButton minuteButton = ViewBindings.findChildViewById(rootView, id);
      if (minuteButton == null) {
        break missingId;
      }

      id = R.id.time_selection;
      LinearLayout timeSelection = ViewBindings.findChildViewById(rootView, id);
      if (timeSelection == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws.
      return new PartWakasagiTheDayFishingGraphBinding((ConstraintLayout) rootView, barChart,
          hourButton, minuteButton, timeSelection, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
