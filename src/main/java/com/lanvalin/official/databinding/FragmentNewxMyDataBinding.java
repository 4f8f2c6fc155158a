/*
 * Wraps the fragment_newx_my_data layout, whose root must be a FrameLayout, and exposes only that
 * root. Both inflate overloads create the view tree and hand it to bind, which checks for null and
 * casts.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvalin.official.R;

/**
 * A view binding for the fragment_newx_my_data.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class FragmentNewxMyDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentNewxMyDataBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewxMyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewxMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation runs with attachment off and the view is added by hand, so the binding wraps the
    // inflated root rather than the parent; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_newx_my_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewxMyDataBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; a root that is not a FrameLayout fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentNewxMyDataBinding((FrameLayout) rootView);
  }
}
