/*
 * Declares the data-binding class for the action scope layout. It holds labels, four cos buttons,
 * a back button and seven nested PartMreelActionScopeItemBinding fields. Every inflate and bind
 * overload ends in a ViewDataBinding helper, inflateInternal or bind, together with this layout's
 * id. The overloads without a component argument substitute DataBindingUtil.getDefaultComponent().
 * The class is abstract, so the object those helpers return must be an instance of a concrete
 * subclass.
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

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so instances also carry the
 * binding component and local field count that the constructor forwards.
 */
public abstract class FragmentMreelActionScopeBinding extends ViewDataBinding {

  @NonNull
  public final TextView actionRangeLabel;

  /**
   * Holds a nested binding object rather than a view. Its views are reached through that binding's
   * own members, and the same holds for the other six fields of this type.
   */
  @NonNull
  public final PartMreelActionScopeItemBinding averageRetrieveAmount;

  @NonNull
  public final MaterialButton backToLogButton;

  @NonNull
  public final MaterialButton cos0Button;

  @NonNull
  public final MaterialButton cos30Button;

  @NonNull
  public final MaterialButton cos45Button;

  @NonNull
  public final MaterialButton cos60Button;

  @NonNull
  public final PartMreelActionScopeItemBinding fallingSpeed;

  @NonNull
  public final PartMreelActionScopeItemBinding jerkInterval;

  @NonNull
  public final PartMreelActionScopeItemBinding liftSpeed;

  @NonNull
  public final TextView maxAmountLabel;

  @NonNull
  public final TextView maxWaterDepthLabel;

  @NonNull
  public final TextView minAmountLabel;

  @NonNull
  public final TextView minToMaxLabel;

  @NonNull
  public final TextView minWaterDepthLabel;

  @NonNull
  public final PartMreelActionScopeItemBinding reelingSpeed;

  @NonNull
  public final PartMreelActionScopeItemBinding rotationRoll;

  @NonNull
  public final PartMreelActionScopeItemBinding swingSpeed;

  @NonNull
  public final TextView titleText;

  /**
   * Protected, so only subclasses construct instances. The first three arguments go unchanged to
   * the ViewDataBinding constructor, and the rest are stored as the public view fields.
   */
  protected FragmentMreelActionScopeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionRangeLabel,
      PartMreelActionScopeItemBinding averageRetrieveAmount, MaterialButton backToLogButton,
      MaterialButton cos0Button, MaterialButton cos30Button, MaterialButton cos45Button,
      MaterialButton cos60Button, PartMreelActionScopeItemBinding fallingSpeed,
      PartMreelActionScopeItemBinding jerkInterval, PartMreelActionScopeItemBinding liftSpeed,
      TextView maxAmountLabel, TextView maxWaterDepthLabel, TextView minAmountLabel,
      TextView minToMaxLabel, TextView minWaterDepthLabel,
      PartMreelActionScopeItemBinding reelingSpeed, PartMreelActionScopeItemBinding rotationRoll,
      PartMreelActionScopeItemBinding swingSpeed, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRangeLabel = actionRangeLabel;
    this.averageRetrieveAmount = averageRetrieveAmount;
    this.backToLogButton = backToLogButton;
    this.cos0Button = cos0Button;
    this.cos30Button = cos30Button;
    this.cos45Button = cos45Button;
    this.cos60Button = cos60Button;
    this.fallingSpeed = fallingSpeed;
    this.jerkInterval = jerkInterval;
    this.liftSpeed = liftSpeed;
    this.maxAmountLabel = maxAmountLabel;
    this.maxWaterDepthLabel = maxWaterDepthLabel;
    this.minAmountLabel = minAmountLabel;
    this.minToMaxLabel = minToMaxLabel;
    this.minWaterDepthLabel = minWaterDepthLabel;
    this.reelingSpeed = reelingSpeed;
    this.rotationRoll = rotationRoll;
    this.swingSpeed = swingSpeed;
    this.titleText = titleText;
  }

  /**
   * Uses the default component. attachToRoot is forwarded, so the library call, not this method,
   * performs any attaching to root.
   */
  @NonNull
  public static FragmentMreelActionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelActionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and which binding to create. The
    // generic type argument fixes the return type to this class.
    return ViewDataBinding.<FragmentMreelActionScopeBinding>inflateInternal(inflater, R.layout.fragment_mreel_action_scope, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMreelActionScopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelActionScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned detached and
    // parent-dependent root attributes are not resolved.
    return ViewDataBinding.<FragmentMreelActionScopeBinding>inflateInternal(inflater, R.layout.fragment_mreel_action_scope, null, false, component);
  }

  public static FragmentMreelActionScopeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMreelActionScopeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can select the binding for fragment_mreel_action_scope,
    // then casts the result to this abstract type. The view should therefore come from that
    // layout.
    return (FragmentMreelActionScopeBinding)bind(component, view, R.layout.fragment_mreel_action_scope);
  }
}
