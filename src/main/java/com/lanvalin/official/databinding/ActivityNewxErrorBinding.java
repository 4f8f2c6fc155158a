/*
 * Declares the typed view fields of the error screen's data binding and the static entry points
 * that produce it. The five fields are final and set once by the protected constructor, which a
 * subclass calls with views taken from its mapped slot array. Every inflate and bind overload ends
 * in the library's inflateInternal or bind helper with this layout's id. The overloads without a
 * component argument supply DataBindingUtil's default component.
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
 * Typed binding for R.layout.activity_newx_error. The subclass fills the fields from its mapped view array.
 */
public abstract class ActivityNewxErrorBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView errorCodeTextView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final Button faqButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is forwarded
   * unchanged to ViewDataBinding.
   */
  protected ActivityNewxErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton,
      TextView errorCodeTextView,
      TextView errorMessageTextView,
      Button faqButton,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.errorCodeTextView = errorCodeTextView;
    this.errorMessageTextView = errorMessageTextView;
    this.faqButton = faqButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ActivityNewxErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This supplies the default component and leaves attaching to the library, which honors
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewxErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate and which binding to create; the
    // result is typed to this abstract class.
    return ViewDataBinding.<ActivityNewxErrorBinding>inflateInternal(inflater, R.layout.activity_newx_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewxErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the inflated root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewxErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same inflation as the four-argument overload, with a null parent and no
    // attaching.
    return ViewDataBinding.<ActivityNewxErrorBinding>inflateInternal(inflater, R.layout.activity_newx_error, null, false, component);
  }

  public static ActivityNewxErrorBinding bind(@NonNull View view) {
    // This binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewxErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // This passes the layout id so the library can bind the existing view as this layout; the
    // result is cast to this abstract type.
    return (ActivityNewxErrorBinding)bind(component, view, R.layout.activity_newx_error);
  }
}
