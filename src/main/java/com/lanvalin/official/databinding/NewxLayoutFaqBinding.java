/*
 * Exposes the faqText TextView of the newx_layout_faq layout and static ways to inflate or bind
 * it. Each entry point ends in a ViewDataBinding helper given R.layout.newx_layout_faq, which
 * builds the concrete subclass, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
 * Typed binding for R.layout.newx_layout_faq. The subclass fills the fields from its mapped view array.
 */
public abstract class NewxLayoutFaqBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, from slot 1 of the subclass's mapped array.
   */
  @NonNull
  public final TextView faqText;

  protected NewxLayoutFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView faqText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqText = faqText;
  }

  @NonNull
  public static NewxLayoutFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true the inflated view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewxLayoutFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewxLayoutFaqBinding>inflateInternal(inflater, R.layout.newx_layout_faq, root, attachToRoot, component);
  }

  @NonNull
  public static NewxLayoutFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewxLayoutFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewxLayoutFaqBinding>inflateInternal(inflater, R.layout.newx_layout_faq, null, false, component);
  }

  public static NewxLayoutFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewxLayoutFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper picks the binding class by layout id and returns it as ViewDataBinding; the cast
    // narrows it for callers.
    return (NewxLayoutFaqBinding)bind(component, view, R.layout.newx_layout_faq);
  }
}
