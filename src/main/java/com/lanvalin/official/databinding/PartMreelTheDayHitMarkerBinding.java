/*
 * Holds typed references to the views of the part_mreel_the_day_hit_marker layout. These are a
 * title, hour, minute and second buttons, register and remove buttons, an about label with a
 * question-mark icon, and a line chart inside a container together with its label and five width
 * buttons. The static inflate and bind factories pass this layout id and a binding component to
 * ViewDataBinding helpers. Those helpers return a binding whose final fields a subclass fills
 * through the protected constructor, and each field then points into that one view tree for the
 * binding's whole life.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.lanvalin.official.mreel.linechart.MReelLineChart;
import com.google.android.material.button.MaterialButton;

public abstract class PartMreelTheDayHitMarkerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout aboutWaterCharts;

  @NonNull
  public final TextView aboutWaterChartsLabel;

  @NonNull
  public final MReelLineChart chart;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final MaterialButton hourButton;

  @NonNull
  public final TextView lineChartLabel;

  @NonNull
  public final MaterialButton minuteButton;

  @NonNull
  public final ImageView questionMark;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton removeButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton width10minButton;

  @NonNull
  public final MaterialButton width10secButton;

  @NonNull
  public final MaterialButton width1minButton;

  @NonNull
  public final MaterialButton width5minButton;

  @NonNull
  public final MaterialButton width60minButton;

  /**
   * Each argument is stored unchecked. The parameters follow alphabetical name order, not slot
   * order, and many neighbours are MaterialButtons, so width10minButton and width10secButton, for
   * instance, could be swapped without a compile error.
   */
  protected PartMreelTheDayHitMarkerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout aboutWaterCharts, TextView aboutWaterChartsLabel,
      MReelLineChart chart, LinearLayout chartContainer, MaterialButton hourButton,
      TextView lineChartLabel, MaterialButton minuteButton, ImageView questionMark,
      MaterialButton registerButton, MaterialButton removeButton, MaterialButton secondButton,
      TextView title, MaterialButton width10minButton, MaterialButton width10secButton,
      MaterialButton width1minButton, MaterialButton width5minButton,
      MaterialButton width60minButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutWaterCharts = aboutWaterCharts;
    this.aboutWaterChartsLabel = aboutWaterChartsLabel;
    this.chart = chart;
    this.chartContainer = chartContainer;
    this.hourButton = hourButton;
    this.lineChartLabel = lineChartLabel;
    this.minuteButton = minuteButton;
    this.questionMark = questionMark;
    this.registerButton = registerButton;
    this.removeButton = removeButton;
    this.secondButton = secondButton;
    this.title = title;
    this.width10minButton = width10minButton;
    this.width10secButton = width10secButton;
    this.width1minButton = width1minButton;
    this.width5minButton = width5minButton;
    this.width60minButton = width60minButton;
  }

  @NonNull
  public static PartMreelTheDayHitMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component from DataBindingUtil and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDayHitMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and has no parent
    // layout params.
    return ViewDataBinding.<PartMreelTheDayHitMarkerBinding>inflateInternal(inflater, R.layout.part_mreel_the_day_hit_marker, null, false, component);
  }

  @NonNull
  public static PartMreelTheDayHitMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. If attachToRoot is true, the
    // new root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDayHitMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates part_mreel_the_day_hit_marker under root's layout params and
    // creates the binding for it in one step.
    return ViewDataBinding.<PartMreelTheDayHitMarkerBinding>inflateInternal(inflater, R.layout.part_mreel_the_day_hit_marker, root, attachToRoot, component);
  }

  @NonNull
  public static PartMreelTheDayHitMarkerBinding bind(@NonNull View view) {
    // For a view tree that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDayHitMarkerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The helper returns a general binding type, hence the cast. The layout id must match the
    // layout the view came from.
    return (PartMreelTheDayHitMarkerBinding)bind(component, view, R.layout.part_mreel_the_day_hit_marker);
  }
}
