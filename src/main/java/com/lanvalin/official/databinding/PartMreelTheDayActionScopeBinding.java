/*
 * Holds typed references to the views of the part_mreel_the_day_action_scope layout. These are a
 * line chart, start and end slide bars inside a slide-bar area, hour, minute and second buttons
 * for both a start and an end time, a show button, and an about label with a question-mark icon.
 * The static inflate and bind factories are the entry points. Each passes this layout id and a
 * binding component to ViewDataBinding helpers, which return a binding whose final fields a
 * subclass fills through the protected constructor. From then on, every field points into that one
 * view tree for the binding's whole life.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.lanvalin.official.mreel.linechart.MReelLineChart;
import com.google.android.material.button.MaterialButton;

public abstract class PartMreelTheDayActionScopeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout aboutActionScope;

  @NonNull
  public final TextView aboutActionScopeLabel;

  @NonNull
  public final MReelLineChart chart;

  @NonNull
  public final MaterialButton endHourButton;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final MaterialButton endMinutesButton;

  @NonNull
  public final MaterialButton endSecondsButton;

  @NonNull
  public final FrameLayout endSlideBar;

  @NonNull
  public final ImageView questionMark;

  @NonNull
  public final MaterialButton showButton;

  @NonNull
  public final FrameLayout slideBarArea;

  @NonNull
  public final MaterialButton startHourButton;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final MaterialButton startMinutesButton;

  @NonNull
  public final MaterialButton startSecondsButton;

  @NonNull
  public final FrameLayout startSlideBar;

  /**
   * Only subclasses call this. _localFieldCount goes straight to ViewDataBinding, and each view
   * argument is stored unchecked in the field of the same name. Several neighbouring parameters
   * share a type, such as endMinutesButton and endSecondsButton, so swapping them at a call site
   * compiles but wires the wrong view.
   */
  protected PartMreelTheDayActionScopeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout aboutActionScope, TextView aboutActionScopeLabel,
      MReelLineChart chart, MaterialButton endHourButton, TextView endLabel,
      MaterialButton endMinutesButton, MaterialButton endSecondsButton, FrameLayout endSlideBar,
      ImageView questionMark, MaterialButton showButton, FrameLayout slideBarArea,
      MaterialButton startHourButton, TextView startLabel, MaterialButton startMinutesButton,
      MaterialButton startSecondsButton, FrameLayout startSlideBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutActionScope = aboutActionScope;
    this.aboutActionScopeLabel = aboutActionScopeLabel;
    this.chart = chart;
    this.endHourButton = endHourButton;
    this.endLabel = endLabel;
    this.endMinutesButton = endMinutesButton;
    this.endSecondsButton = endSecondsButton;
    this.endSlideBar = endSlideBar;
    this.questionMark = questionMark;
    this.showButton = showButton;
    this.slideBarArea = slideBarArea;
    this.startHourButton = startHourButton;
    this.startLabel = startLabel;
    this.startMinutesButton = startMinutesButton;
    this.startSecondsButton = startSecondsButton;
    this.startSlideBar = startSlideBar;
  }

  @NonNull
  public static PartMreelTheDayActionScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the process-wide default component from DataBindingUtil, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDayActionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // params, so the caller must add it to a hierarchy itself.
    return ViewDataBinding.<PartMreelTheDayActionScopeBinding>inflateInternal(inflater, R.layout.part_mreel_the_day_action_scope, null, false, component);
  }

  @NonNull
  public static PartMreelTheDayActionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component. When attachToRoot is true, the
    // inflated root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDayActionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated tree, and inflateInternal both inflates the
    // layout and creates its binding in one call.
    return ViewDataBinding.<PartMreelTheDayActionScopeBinding>inflateInternal(inflater, R.layout.part_mreel_the_day_action_scope, root, attachToRoot, component);
  }

  @NonNull
  public static PartMreelTheDayActionScopeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDayActionScopeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the ViewDataBinding helper returns a general binding type. The
    // view must come from part_mreel_the_day_action_scope, since that layout id decides which
    // binding is built.
    return (PartMreelTheDayActionScopeBinding)bind(component, view, R.layout.part_mreel_the_day_action_scope);
  }
}
