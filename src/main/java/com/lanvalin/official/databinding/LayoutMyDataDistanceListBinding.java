/*
 * Binds a layout whose LinearLayout root holds a single required LinearLayout child, presumably
 * filled with distance rows by other code. With just one child to find, bind skips the
 * labeled-block pattern and checks it directly, either returning a binding or throwing.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutMyDataDistanceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout distanceListLayout;

  private LayoutMyDataDistanceListBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout distanceListLayout) {
    this.rootView = rootView;
    this.distanceListLayout = distanceListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDataDistanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDataDistanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_data_distance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDataDistanceListBinding bind(@NonNull View rootView) {
    // A view of another type under this id makes the generic lookup's assignment throw
    // ClassCastException, while an absent id gives null.
    int id = R.id.distanceListLayout;
    LinearLayout distanceListLayout = ViewBindings.findChildViewById(rootView, id);
    if (distanceListLayout == null) {
      // The resource name of the missing id makes the failure message readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must itself be a LinearLayout, or this cast throws ClassCastException after the
    // child lookup has already succeeded.
    return new LayoutMyDataDistanceListBinding((LinearLayout) rootView, distanceListLayout);
  }
}
