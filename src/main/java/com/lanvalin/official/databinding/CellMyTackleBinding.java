/*
 * Declares the typed view fields for the cell_my_tackle layout, three MaterialButtons, a
 * MyTackleView and a plain View, on top of the data binding runtime. The inflate and bind
 * overloads that take no component fetch the default component from DataBindingUtil and forward it
 * to the overloads that take a component. Those ask ViewDataBinding to inflate or bind for this
 * layout id and return the concrete subclass the runtime builds. Fields are assigned once in the
 * constructor and never change.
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

public abstract class CellMyTackleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton detailMyTackleButton;

  @NonNull
  public final MaterialButton liveButton;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final MaterialButton timelineButton;

  @NonNull
  public final View view3;

  /**
   * _localFieldCount tells the base class how many observable locals to track;
   * CellMyTackleBindingImpl passes 0 because it observes nothing.
   */
  protected CellMyTackleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton detailMyTackleButton, MaterialButton liveButton, MyTackleView myTackleLayout,
      MaterialButton timelineButton, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailMyTackleButton = detailMyTackleButton;
    this.liveButton = liveButton;
    this.myTackleLayout = myTackleLayout;
    this.timelineButton = timelineButton;
    this.view3 = view3;
  }

  @NonNull
  public static CellMyTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMyTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime picks the concrete binding by this layout id, so it must stay
    // R.layout.cell_my_tackle for the returned object to be a CellMyTackleBinding.
    return ViewDataBinding.<CellMyTackleBinding>inflateInternal(inflater, R.layout.cell_my_tackle, root, attachToRoot, component);
  }

  @NonNull
  public static CellMyTackleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMyTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellMyTackleBinding>inflateInternal(inflater, R.layout.cell_my_tackle, null, false, component);
  }

  public static CellMyTackleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMyTackleBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellMyTackleBinding)bind(component, view, R.layout.cell_my_tackle);
  }
}
