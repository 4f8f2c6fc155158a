/*
 * Declares the data binding for the cell_mytackle_fragment_button layout, which exposes a single
 * Button, toBleScanButton. Callers inflate the layout or bind an existing view through the static
 * overloads. The overloads without a component pass DataBindingUtil's default component on, and
 * the runtime returns the concrete subclass for the layout id. The button reference is fixed at
 * construction.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public abstract class CellMytackleFragmentButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button toBleScanButton;

  protected CellMytackleFragmentButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button toBleScanButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toBleScanButton = toBleScanButton;
  }

  @NonNull
  public static CellMytackleFragmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, so root must then be
    // non-null; getRoot still returns the inflated layout, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMytackleFragmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellMytackleFragmentButtonBinding>inflateInternal(inflater, R.layout.cell_mytackle_fragment_button, root, attachToRoot, component);
  }

  @NonNull
  public static CellMytackleFragmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMytackleFragmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and attachToRoot false yields a detached root, which the caller must add
    // itself.
    return ViewDataBinding.<CellMytackleFragmentButtonBinding>inflateInternal(inflater, R.layout.cell_mytackle_fragment_button, null, false, component);
  }

  public static CellMytackleFragmentButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMytackleFragmentButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellMytackleFragmentButtonBinding)bind(component, view, R.layout.cell_mytackle_fragment_button);
  }
}
