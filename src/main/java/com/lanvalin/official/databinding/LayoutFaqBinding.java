/*
 * Holds the data-binding view for the FAQ layout and exposes its faqText view. Every inflate and
 * bind overload funnels into ViewDataBinding with R.layout.layout_faq, using DataBindingUtil's
 * default component unless a component is passed in.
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

public abstract class LayoutFaqBinding extends ViewDataBinding {
  @NonNull
  public final TextView faqText;

  protected LayoutFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView faqText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqText = faqText;
  }

  @NonNull
  public static LayoutFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes beside it, attaching to root is left to inflateInternal
    // rather than done with addView.
    return ViewDataBinding.<LayoutFaqBinding>inflateInternal(inflater, R.layout.layout_faq, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is inflated detached and without a container's layout
    // params.
    return ViewDataBinding.<LayoutFaqBinding>inflateInternal(inflater, R.layout.layout_faq, null, false, component);
  }

  public static LayoutFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass helper builds the binding for layout_faq from the view, and the cast narrows
    // its ViewDataBinding result.
    return (LayoutFaqBinding)bind(component, view, R.layout.layout_faq);
  }
}
