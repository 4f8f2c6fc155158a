/*
 * Declares the data-binding handle for R.layout.fragment_version_up. It exposes the layout's views
 * and the included FAQ binding as final fields, plus one bindable int, while a subclass supplies
 * the variable setter and the binding logic. Every inflate and bind entry point ends in a
 * ViewDataBinding static helper using this layout id, and the shorter overloads pass
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;

public abstract class FragmentVersionUpBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentVersionText;

  /**
   * Holds a binding object for an included layout rather than a view; the subclass registers it as
   * a contained binding.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final TextView latestVersionText;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button updateButton;

  /**
   * Written by the subclass setter and read by getUpdatingProgressPercent; it is protected so the
   * subclass can assign it directly.
   */
  @Bindable
  protected int mUpdatingProgressPercent;

  protected FragmentVersionUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentVersionText, LayoutFaqBinding faqLayout, TextView latestVersionText,
      MyTackleView myTackleLayout, Button returnButton, TextView titleTextView,
      Button updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentVersionText = currentVersionText;
    this.faqLayout = faqLayout;
    this.latestVersionText = latestVersionText;
    this.myTackleLayout = myTackleLayout;
    this.returnButton = returnButton;
    this.titleTextView = titleTextView;
    this.updateButton = updateButton;
  }

  /**
   * Implemented by the subclass; the getter below only reads the field that implementation writes.
   */
  public abstract void setUpdatingProgressPercent(int UpdatingProgressPercent);

  public int getUpdatingProgressPercent() {
    return mUpdatingProgressPercent;
  }

  @NonNull
  public static FragmentVersionUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both overloads share one
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVersionUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal's result be returned as this type without a
    // cast.
    return ViewDataBinding.<FragmentVersionUpBinding>inflateInternal(inflater, R.layout.fragment_version_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVersionUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVersionUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVersionUpBinding>inflateInternal(inflater, R.layout.fragment_version_up, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentVersionUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVersionUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general ViewDataBinding for the layout id, hence
    // the downcast to this type.
    return (FragmentVersionUpBinding)bind(component, view, R.layout.fragment_version_up);
  }
}
