/*
 * Declares the data-binding holder for the part_wakasagi_the_day_hit_marker layout, exposing 32
 * views. These include a line chart with its container and labels, hour, minute and second
 * buttons, five width buttons, register and remove buttons, and label/value text pairs for main
 * and sub counts and maxima. The class declares no bindable variables and sets no values; it only
 * keeps the view references passed in by the concrete subclass that the library creates. The
 * inflate overloads pass this layout's id to the library, and the bind overloads attach to an
 * already inflated root of the same layout.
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
import com.lanvalin.official.wakasagi.linechart.WakasagiLineChart;
import com.google.android.material.button.MaterialButton;

public abstract class PartWakasagiTheDayHitMarkerBinding extends ViewDataBinding {
  /**
   * Every field is final and filled only by the constructor, so the set of views is fixed for the
   * life of the binding.
   */
  @NonNull
  public final ConstraintLayout aboutWaterCharts;

  @NonNull
  public final TextView aboutWaterChartsLabel;

  @NonNull
  public final TextView actionScopeTitle;

  @NonNull
  public final TextView calculatingSensorTextView;

  @NonNull
  public final WakasagiLineChart chart;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final LinearLayout daySyousai;

  @NonNull
  public final MaterialButton hourButton;

  @NonNull
  public final TextView lineChartLabel;

  @NonNull
  public final LinearLayout mainCount;

  @NonNull
  public final LinearLayout mainMax;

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
  public final LinearLayout subCount;

  @NonNull
  public final LinearLayout subMax;

  /**
   * The label and value TextViews come in four pairs: main count, main max, sub count and sub max.
   * This class writes to none of them, so their text comes from the layout or from whatever code
   * holds the binding.
   */
  @NonNull
  public final TextView textViewMainCountLabel;

  @NonNull
  public final TextView textViewMainCountVal;

  @NonNull
  public final TextView textViewMainMaxLabel;

  @NonNull
  public final TextView textViewMainMaxVal;

  @NonNull
  public final TextView textViewSubCountLabel;

  @NonNull
  public final TextView textViewSubCountVal;

  @NonNull
  public final TextView textViewSubMaxLabel;

  @NonNull
  public final TextView textViewSubMaxVal;

  @NonNull
  public final TextView title;

  /**
   * The five width buttons are plain references, and this class adds no checked-state or selection
   * handling to them.
   */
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
   * Parameters follow the field order. Many share a type, with thirteen TextViews, ten
   * MaterialButtons and six LinearLayouts, so passing two of the same type in swapped order still
   * compiles but binds the wrong view to a field.
   */
  protected PartWakasagiTheDayHitMarkerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout aboutWaterCharts, TextView aboutWaterChartsLabel,
      TextView actionScopeTitle, TextView calculatingSensorTextView, WakasagiLineChart chart,
      LinearLayout chartContainer, LinearLayout daySyousai, MaterialButton hourButton,
      TextView lineChartLabel, LinearLayout mainCount, LinearLayout mainMax,
      MaterialButton minuteButton, ImageView questionMark, MaterialButton registerButton,
      MaterialButton removeButton, MaterialButton secondButton, LinearLayout subCount,
      LinearLayout subMax, TextView textViewMainCountLabel, TextView textViewMainCountVal,
      TextView textViewMainMaxLabel, TextView textViewMainMaxVal, TextView textViewSubCountLabel,
      TextView textViewSubCountVal, TextView textViewSubMaxLabel, TextView textViewSubMaxVal,
      TextView title, MaterialButton width10minButton, MaterialButton width10secButton,
      MaterialButton width1minButton, MaterialButton width5minButton,
      MaterialButton width60minButton) {
    // _localFieldCount tells the base class how many observable fields the concrete subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutWaterCharts = aboutWaterCharts;
    this.aboutWaterChartsLabel = aboutWaterChartsLabel;
    this.actionScopeTitle = actionScopeTitle;
    this.calculatingSensorTextView = calculatingSensorTextView;
    this.chart = chart;
    this.chartContainer = chartContainer;
    this.daySyousai = daySyousai;
    this.hourButton = hourButton;
    this.lineChartLabel = lineChartLabel;
    this.mainCount = mainCount;
    this.mainMax = mainMax;
    this.minuteButton = minuteButton;
    this.questionMark = questionMark;
    this.registerButton = registerButton;
    this.removeButton = removeButton;
    this.secondButton = secondButton;
    this.subCount = subCount;
    this.subMax = subMax;
    this.textViewMainCountLabel = textViewMainCountLabel;
    this.textViewMainCountVal = textViewMainCountVal;
    this.textViewMainMaxLabel = textViewMainMaxLabel;
    this.textViewMainMaxVal = textViewMainMaxVal;
    this.textViewSubCountLabel = textViewSubCountLabel;
    this.textViewSubCountVal = textViewSubCountVal;
    this.textViewSubMaxLabel = textViewSubMaxLabel;
    this.textViewSubMaxVal = textViewSubMaxVal;
    this.title = title;
    this.width10minButton = width10minButton;
    this.width10secButton = width10secButton;
    this.width1minButton = width1minButton;
    this.width5minButton = width5minButton;
    this.width60minButton = width60minButton;
  }

  @NonNull
  public static PartWakasagiTheDayHitMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartWakasagiTheDayHitMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding the library created for it,
    // attached to root if requested.
    return ViewDataBinding.<PartWakasagiTheDayHitMarkerBinding>inflateInternal(inflater, R.layout.part_wakasagi_the_day_hit_marker, root, attachToRoot, component);
  }

  @NonNull
  public static PartWakasagiTheDayHitMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartWakasagiTheDayHitMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view.
    return ViewDataBinding.<PartWakasagiTheDayHitMarkerBinding>inflateInternal(inflater, R.layout.part_wakasagi_the_day_hit_marker, null, false, component);
  }

  @NonNull
  public static PartWakasagiTheDayHitMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartWakasagiTheDayHitMarkerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout as inflated for data binding; the library looks up
    // the binding by this layout id, and the cast narrows it to this type.
    return (PartWakasagiTheDayHitMarkerBinding)bind(component, view, R.layout.part_wakasagi_the_day_hit_marker);
  }
}
