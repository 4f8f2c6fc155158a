/*
 * Declares the typed binding for the depth alarm part: an overlay frame, two button-row bindings
 * of the same type, and one switch-view binding, plus static factories for them. Each inflate or
 * bind overload that takes no component passes DataBindingUtil's default component to the
 * deprecated overload of the same shape. That overload hands R.layout.part_mreel_depth_alarm to
 * ViewDataBinding's inflateInternal or bind. The concrete binding found for that layout is
 * returned under this type, so callers reach child views through the final fields.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.lanvalin.official.view.OverlayFrameLayout;

/**
 * Typed binding for R.layout.part_mreel_depth_alarm. The subclass fills the fields from its mapped view array.
 */
public abstract class PartMreelDepthAlarmBinding extends ViewDataBinding {
  @NonNull
  public final OverlayFrameLayout buttonLayout;

  /**
   * flButtonView and upButtonView share one binding type, so each row exposes the same four button
   * fields.
   */
  @NonNull
  public final PartMreelDepthAlarmButtonBinding flButtonView;

  @NonNull
  public final PartMreelSettingSwitchViewBinding switchView;

  @NonNull
  public final PartMreelDepthAlarmButtonBinding upButtonView;

  protected PartMreelDepthAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OverlayFrameLayout buttonLayout,
      PartMreelDepthAlarmButtonBinding flButtonView,
      PartMreelSettingSwitchViewBinding switchView,
      PartMreelDepthAlarmButtonBinding upButtonView) {
    // _localFieldCount tells the base class how many observed fields the concrete binding tracks;
    // Java requires this call before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.flButtonView = flButtonView;
    this.switchView = switchView;
    this.upButtonView = upButtonView;
  }

  @NonNull
  public static PartMreelDepthAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelDepthAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartMreelDepthAlarmBinding>inflateInternal(inflater, R.layout.part_mreel_depth_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static PartMreelDepthAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelDepthAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the view is inflated unattached and without a parent's layout
    // parameters.
    return ViewDataBinding.<PartMreelDepthAlarmBinding>inflateInternal(inflater, R.layout.part_mreel_depth_alarm, null, false, component);
  }

  public static PartMreelDepthAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartMreelDepthAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    return (PartMreelDepthAlarmBinding)bind(component, view, R.layout.part_mreel_depth_alarm);
  }
}
