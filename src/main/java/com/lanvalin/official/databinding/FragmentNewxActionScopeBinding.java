/*
 * Holds typed references to nine TextViews of the fragment_newx_action_scope layout and offers
 * static ways to inflate or bind that layout. Every inflate and bind overload ends in a
 * ViewDataBinding helper given R.layout.fragment_newx_action_scope, so the object returned is the
 * concrete subclass whose constructor supplies the views. The overloads without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads
 * that take one.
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
 * Typed binding for R.layout.fragment_newx_action_scope. The subclass fills the fields from its mapped view array.
 */
public abstract class FragmentNewxActionScopeBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * for the binding's lifetime; the subclass passes the views in this same order from slots 1 to 9
   * of its mapped array.
   */
  @NonNull
  public final TextView brakeType;

  @NonNull
  public final TextView brakeValue;

  @NonNull
  public final TextView castValue;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView lineInfoConditionValue;

  @NonNull
  public final TextView lineInfoSizeValue;

  @NonNull
  public final TextView lineInfoTypeValue;

  @NonNull
  public final TextView spoolValue;

  /**
   * The component, root and local field count go to ViewDataBinding first, then the views are
   * stored; the subclass shown passes 0 as the count because it observes no fields.
   */
  protected FragmentNewxActionScopeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brakeType,
      TextView brakeValue,
      TextView castValue,
      TextView dateValue,
      TextView distanceValue,
      TextView lineInfoConditionValue,
      TextView lineInfoSizeValue,
      TextView lineInfoTypeValue,
      TextView spoolValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brakeType = brakeType;
    this.brakeValue = brakeValue;
    this.castValue = castValue;
    this.dateValue = dateValue;
    this.distanceValue = distanceValue;
    this.lineInfoConditionValue = lineInfoConditionValue;
    this.lineInfoSizeValue = lineInfoSizeValue;
    this.lineInfoTypeValue = lineInfoTypeValue;
    this.spoolValue = spoolValue;
  }

  @NonNull
  public static FragmentNewxActionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it; with true it is added and the binding still wraps the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewxActionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the helper which layout to inflate and which binding class to build for
    // it; the generic type only fixes the return type.
    return ViewDataBinding.<FragmentNewxActionScopeBinding>inflateInternal(inflater, R.layout.fragment_newx_action_scope, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewxActionScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewxActionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewxActionScopeBinding>inflateInternal(inflater, R.layout.fragment_newx_action_scope, null, false, component);
  }

  public static FragmentNewxActionScopeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewxActionScopeBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper returns a ViewDataBinding chosen by the layout id, and the cast narrows it to
    // this type for callers.
    return (FragmentNewxActionScopeBinding)bind(component, view, R.layout.fragment_newx_action_scope);
  }
}
