/*
 * Typed data binding for the cell_brake_setting layout, exposing its brakeNameTextView. Each
 * inflate and bind overload that takes no component fetches DataBindingUtil.getDefaultComponent()
 * and forwards to the overload that takes one; those call ViewDataBinding's inflateInternal or
 * static bind with this layout's id.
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

/**
 * Typed binding for R.layout.cell_brake_setting. The subclass fills the fields from its mapped view array.
 */
public abstract class CellBrakeSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView brakeNameTextView;

  /**
   * Protected, so instances come from a subclass, which supplies the text view it has located.
   */
  protected CellBrakeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brakeNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brakeNameTextView = brakeNameTextView;
  }

  @NonNull
  public static CellBrakeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBrakeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cell_brake_setting into root, attaching only when
    // attachToRoot is true, and returns the binding typed as CellBrakeSettingBinding.
    return ViewDataBinding.<CellBrakeSettingBinding>inflateInternal(inflater, R.layout.cell_brake_setting, root, attachToRoot, component);
  }

  @NonNull
  public static CellBrakeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellBrakeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<CellBrakeSettingBinding>inflateInternal(inflater, R.layout.cell_brake_setting, null, false, component);
  }

  public static CellBrakeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBrakeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind(Object, View, int) by its argument list, not to
    // this class's bind overloads; the result is cast to this type.
    return (CellBrakeSettingBinding)bind(component, view, R.layout.cell_brake_setting);
  }
}
