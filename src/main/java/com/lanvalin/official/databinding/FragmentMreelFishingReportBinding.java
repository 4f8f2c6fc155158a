/*
 * Declares the typed holder for the fragment_mreel_fishing_report layout on top of
 * ViewDataBinding. It exposes a back button, a title TextView and thirteen nested bindings as
 * public final fields, all filled once through the protected constructor. The static inflate and
 * bind overloads only choose a DataBindingComponent and supply the layout id. They then hand off
 * to ViewDataBinding, which builds the concrete binding, so callers get instances from these
 * factories rather than by constructing one.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentMreelFishingReportBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backToLogButton;

  @NonNull
  public final PartMreelFishingReportItemBinding dragFallDistance;

  @NonNull
  public final PartMreelFishingReportItemBinding fishingInn;

  @NonNull
  public final PartMreelFishingReportItemBinding fishingTime;

  @NonNull
  public final PartMreelFishingReportItemBinding fishingType;

  /**
   * Unlike the other nested part bindings, the concrete subclass builds this one directly from a
   * plain view rather than receiving it as a tracked include.
   */
  @NonNull
  public final PartMreelTheDayHeaderBinding header;

  @NonNull
  public final PartMreelFishingReportItemBinding hitMarkerCnt;

  @NonNull
  public final PartMreelFishingReportItemBinding hitRangeMaxDepth;

  @NonNull
  public final PartMreelFishingReportItemBinding hitRangeMinDepth;

  @NonNull
  public final PartMreelFishingReportItemBinding maxWaterDepth;

  @NonNull
  public final PartMreelFishingReportItemBinding notFishingTime;

  @NonNull
  public final PartMreelTheDayTackleBinding tackle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PartMreelFishingReportTopRollSpeedBinding topRollSpeed;

  @NonNull
  public final PartMreelFishingReportItemBinding totalRollDistance;

  /**
   * _localFieldCount tells the base how many observed child objects to track; the subclass passes
   * 12, one per included part binding it listens to. Every other argument is stored as given, so
   * the caller must already have cast each entry to the right type.
   */
  protected FragmentMreelFishingReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton backToLogButton, PartMreelFishingReportItemBinding dragFallDistance,
      PartMreelFishingReportItemBinding fishingInn, PartMreelFishingReportItemBinding fishingTime,
      PartMreelFishingReportItemBinding fishingType, PartMreelTheDayHeaderBinding header,
      PartMreelFishingReportItemBinding hitMarkerCnt, PartMreelFishingReportItemBinding hitRangeMaxDepth,
      PartMreelFishingReportItemBinding hitRangeMinDepth, PartMreelFishingReportItemBinding maxWaterDepth,
      PartMreelFishingReportItemBinding notFishingTime, PartMreelTheDayTackleBinding tackle, TextView titleText,
      PartMreelFishingReportTopRollSpeedBinding topRollSpeed,
      PartMreelFishingReportItemBinding totalRollDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToLogButton = backToLogButton;
    this.dragFallDistance = dragFallDistance;
    this.fishingInn = fishingInn;
    this.fishingTime = fishingTime;
    this.fishingType = fishingType;
    this.header = header;
    this.hitMarkerCnt = hitMarkerCnt;
    this.hitRangeMaxDepth = hitRangeMaxDepth;
    this.hitRangeMinDepth = hitRangeMinDepth;
    this.maxWaterDepth = maxWaterDepth;
    this.notFishingTime = notFishingTime;
    this.tackle = tackle;
    this.titleText = titleText;
    this.topRollSpeed = topRollSpeed;
    this.totalRollDistance = totalRollDistance;
  }

  /**
   * Uses the app-wide default component. root still supplies layout params even when attachToRoot
   * is false; attachToRoot only decides whether the inflated tree is added to root.
   */
  @NonNull
  public static FragmentMreelFishingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelFishingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the matching binding in one step, passing
    // the component through to it.
    return ViewDataBinding.<FragmentMreelFishingReportBinding>inflateInternal(inflater, R.layout.fragment_mreel_fishing_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container layout params until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMreelFishingReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelFishingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMreelFishingReportBinding>inflateInternal(inflater, R.layout.fragment_mreel_fishing_report, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static FragmentMreelFishingReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMreelFishingReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding type, which is why the result can be cast to this class.
    return (FragmentMreelFishingReportBinding)bind(component, view, R.layout.fragment_mreel_fishing_report);
  }
}
