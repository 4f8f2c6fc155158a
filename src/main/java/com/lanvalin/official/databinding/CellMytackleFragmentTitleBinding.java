/*
 * Declares the data binding for the cell_mytackle_fragment_title layout, which exposes no child
 * views and no variables, so the binding carries only its root. The static inflate and bind
 * overloads follow the same pattern as the other data bindings. The versions without a component
 * fetch DataBindingUtil's default component and forward it, and the runtime supplies the concrete
 * subclass for this layout id.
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

public abstract class CellMytackleFragmentTitleBinding extends ViewDataBinding {
  /**
   * The abstract class adds no fields, so construction only forwards the component, the root and
   * the local field count to ViewDataBinding.
   */
  protected CellMytackleFragmentTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CellMytackleFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMytackleFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellMytackleFragmentTitleBinding>inflateInternal(inflater, R.layout.cell_mytackle_fragment_title, root, attachToRoot, component);
  }

  @NonNull
  public static CellMytackleFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMytackleFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellMytackleFragmentTitleBinding>inflateInternal(inflater, R.layout.cell_mytackle_fragment_title, null, false, component);
  }

  public static CellMytackleFragmentTitleBinding bind(@NonNull View view) {
    // getDefaultComponent returns null when no default component has been set, and that null is
    // passed on as the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMytackleFragmentTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellMytackleFragmentTitleBinding)bind(component, view, R.layout.cell_mytackle_fragment_title);
  }
}
