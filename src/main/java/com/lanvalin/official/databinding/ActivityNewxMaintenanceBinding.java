/*
 * Declares the typed view fields and the static factories of the maintenance screen's data
 * binding. It holds two buttons and two text views, all final and filled once through the
 * protected constructor by a concrete subclass. Each inflate and bind overload passes
 * R.layout.activity_newx_maintenance to a library helper. The overloads that take no component use
 * DataBindingUtil's default component; those that take one are marked deprecated.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

/**
 * Typed binding for R.layout.activity_newx_maintenance. The subclass fills the fields from its mapped view array.
 */
public abstract class ActivityNewxMaintenanceBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button faqButton;

  @NonNull
  public final TextView maintenanceMessageTextView;

  @NonNull
  public final TextView maintenancePeriodTextView;

  /**
   * The subclass supplies the four views from its mapped slot array in this parameter order;
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityNewxMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton,
      Button faqButton,
      TextView maintenanceMessageTextView,
      TextView maintenancePeriodTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.faqButton = faqButton;
    this.maintenanceMessageTextView = maintenanceMessageTextView;
    this.maintenancePeriodTextView = maintenancePeriodTextView;
  }

  @NonNull
  public static ActivityNewxMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component, while the root and attachToRoot are handled by the library.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewxMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout to inflate and the binding class the library creates.
    return ViewDataBinding.<ActivityNewxMaintenanceBinding>inflateInternal(inflater, R.layout.activity_newx_maintenance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewxMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the result is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewxMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityNewxMaintenanceBinding>inflateInternal(inflater, R.layout.activity_newx_maintenance, null, false, component);
  }

  public static ActivityNewxMaintenanceBinding bind(@NonNull View view) {
    // This binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewxMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout id from the given view, and the result is
    // cast to this abstract type.
    return (ActivityNewxMaintenanceBinding)bind(component, view, R.layout.activity_newx_maintenance);
  }
}
