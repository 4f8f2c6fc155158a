/*
 * Abstract binding for the action scope explanation layout. It exposes six included about-item
 * bindings, a card, a close image and two text views as public final fields, which the constructor
 * only stores. All the static inflate and bind methods end in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_mreel_action_scope_explanation. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take a
 * component.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public abstract class FragmentMreelActionScopeExplanationBinding extends ViewDataBinding {
  @NonNull
  public final PartMreelAboutActionScopeItemBinding averageRetrieveAmount;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final PartMreelAboutActionScopeItemBinding jerkInterval;

  @NonNull
  public final PartMreelAboutActionScopeItemBinding liftSpeed;

  @NonNull
  public final PartMreelAboutActionScopeItemBinding reelingSpeed;

  @NonNull
  public final PartMreelAboutActionScopeItemBinding rotationRoll;

  @NonNull
  public final PartMreelAboutActionScopeItemBinding swingSpeed;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed
   * fields. The view arguments are stored as given, with no null check.
   */
  protected FragmentMreelActionScopeExplanationBinding(Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      PartMreelAboutActionScopeItemBinding averageRetrieveAmount, CardView cardView3,
      ImageView closeButton, TextView detailTextView, PartMreelAboutActionScopeItemBinding jerkInterval,
      PartMreelAboutActionScopeItemBinding liftSpeed, PartMreelAboutActionScopeItemBinding reelingSpeed,
      PartMreelAboutActionScopeItemBinding rotationRoll,
      PartMreelAboutActionScopeItemBinding swingSpeed, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageRetrieveAmount = averageRetrieveAmount;
    this.cardView3 = cardView3;
    this.closeButton = closeButton;
    this.detailTextView = detailTextView;
    this.jerkInterval = jerkInterval;
    this.liftSpeed = liftSpeed;
    this.reelingSpeed = reelingSpeed;
    this.rotationRoll = rotationRoll;
    this.swingSpeed = swingSpeed;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentMreelActionScopeExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelActionScopeExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // is not added to it.
    return ViewDataBinding.<FragmentMreelActionScopeExplanationBinding>inflateInternal(inflater, R.layout.fragment_mreel_action_scope_explanation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMreelActionScopeExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelActionScopeExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view tree is returned unattached.
    return ViewDataBinding.<FragmentMreelActionScopeExplanationBinding>inflateInternal(inflater, R.layout.fragment_mreel_action_scope_explanation, null, false, component);
  }

  public static FragmentMreelActionScopeExplanationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMreelActionScopeExplanationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the result is cast to this
    // type.
    return (FragmentMreelActionScopeExplanationBinding)bind(component, view, R.layout.fragment_mreel_action_scope_explanation);
  }
}
