/*
 * Declares the data-binding holder for the part_mreel_the_day_tackle layout, exposing a tackle
 * view and a selection button with no bindable variables. The static inflate and bind methods pass
 * this layout id to the data binding library, which builds the concrete subclass. The overloads
 * without a component argument fill in the default component.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.google.android.material.button.MaterialButton;

public abstract class PartMreelTheDayTackleBinding extends ViewDataBinding {
  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final MaterialButton selectionButton;

  /**
   * Only stores the two views handed over by the concrete subclass; no binding state is set up
   * here.
   */
  protected PartMreelTheDayTackleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyTackleView myTackleLayout, MaterialButton selectionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTackleLayout = myTackleLayout;
    this.selectionButton = selectionButton;
  }

  @NonNull
  public static PartMreelTheDayTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is attached to root only when attachToRoot is true, and root may be null only when
    // it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDayTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartMreelTheDayTackleBinding>inflateInternal(inflater, R.layout.part_mreel_the_day_tackle, root, attachToRoot, component);
  }

  @NonNull
  public static PartMreelTheDayTackleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDayTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PartMreelTheDayTackleBinding>inflateInternal(inflater, R.layout.part_mreel_the_day_tackle, null, false, component);
  }

  @NonNull
  public static PartMreelTheDayTackleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDayTackleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root as inflated for data binding, or the library cannot find
    // a binding for it.
    return (PartMreelTheDayTackleBinding)bind(component, view, R.layout.part_mreel_the_day_tackle);
  }
}
