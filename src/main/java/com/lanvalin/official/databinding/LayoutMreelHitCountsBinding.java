/*
 * Holds the data-binding view for the hit-counts layout: five ConstraintLayout and TextView pairs,
 * a title, and a bindable list of integers. The inflate and bind overloads go through
 * ViewDataBinding with R.layout.layout_mreel_hit_counts, using DataBindingUtil's default component
 * unless one is passed. setHitList is abstract, so a subclass decides how a new list is handled.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

import java.util.List;

public abstract class LayoutMreelHitCountsBinding extends ViewDataBinding {
  @Bindable
  protected List<Integer> mHitList;

  @NonNull
  public final ConstraintLayout hit1Layout;

  @NonNull
  public final TextView hit1TextView;

  @NonNull
  public final ConstraintLayout hit2Layout;

  @NonNull
  public final TextView hit2TextView;

  @NonNull
  public final ConstraintLayout hit3Layout;

  @NonNull
  public final TextView hit3TextView;

  @NonNull
  public final ConstraintLayout hit4Layout;

  @NonNull
  public final TextView hit4TextView;

  @NonNull
  public final ConstraintLayout hit5Layout;

  @NonNull
  public final TextView hit5TextView;

  @NonNull
  public final TextView title;

  /**
   * The views arrive already resolved from the root as five layout and text pairs, then the title.
   * _localFieldCount is handed to the superclass unchanged.
   */
  protected LayoutMreelHitCountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout hit1Layout, TextView hit1TextView, ConstraintLayout hit2Layout,
      TextView hit2TextView, ConstraintLayout hit3Layout, TextView hit3TextView,
      ConstraintLayout hit4Layout, TextView hit4TextView, ConstraintLayout hit5Layout,
      TextView hit5TextView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hit1Layout = hit1Layout;
    this.hit1TextView = hit1TextView;
    this.hit2Layout = hit2Layout;
    this.hit2TextView = hit2TextView;
    this.hit3Layout = hit3Layout;
    this.hit3TextView = hit3TextView;
    this.hit4Layout = hit4Layout;
    this.hit4TextView = hit4TextView;
    this.hit5Layout = hit5Layout;
    this.hit5TextView = hit5TextView;
    this.title = title;
  }

  public abstract void setHitList(@Nullable List<Integer> hitList);

  @Nullable
  public List<Integer> getHitList() {
    return mHitList;
  }

  @NonNull
  public static LayoutMreelHitCountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMreelHitCountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot both go to inflateInternal; with attachToRoot false, root only lends
    // layout params.
    return ViewDataBinding.<LayoutMreelHitCountsBinding>inflateInternal(inflater, R.layout.layout_mreel_hit_counts, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMreelHitCountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMreelHitCountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and without a container's layout
    // params.
    return ViewDataBinding.<LayoutMreelHitCountsBinding>inflateInternal(inflater, R.layout.layout_mreel_hit_counts, null, false, component);
  }

  public static LayoutMreelHitCountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMreelHitCountsBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass helper builds the binding for the hit-counts layout from the view, and the
    // cast narrows its result.
    return (LayoutMreelHitCountsBinding)bind(component, view, R.layout.layout_mreel_hit_counts);
  }
}
