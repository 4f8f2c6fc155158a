/*
 * Wraps the spinner dropdown item layout, whose root is itself a TextView with no child views to
 * look up. inflate builds the view and passes it to bind, which only checks for null and casts.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvalin.official.R;

/**
 * デバイス選択スピナーのドロップダウン項目用レイアウトのViewBindingクラス
 */
public final class ItemDeviceSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDeviceSpinnerDropdownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSpinnerDropdownBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this explicit check makes a null root
    // fail at once with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is not a TextView.
    return new ItemDeviceSpinnerDropdownBinding((TextView) rootView);
  }
}
