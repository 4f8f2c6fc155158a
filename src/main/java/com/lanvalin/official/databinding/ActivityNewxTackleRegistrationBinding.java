/*
 * Binds the tackle registration layout, whose only required child is the header. The header is
 * wrapped in CellNewxHeaderHumburgerMenuBinding, whose own fields reach the header's children.
 * bind checks that the header exists under the root. If it does, bind builds the nested binding
 * and returns it together with the ConstraintLayout root; if it does not, bind throws a
 * NullPointerException naming the id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_newx_tackle_registration.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityNewxTackleRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the nested binding built from the header view, not the header view itself.
   */
  @NonNull
  public final CellNewxHeaderHumburgerMenuBinding header;

  private ActivityNewxTackleRegistrationBinding(@NonNull ConstraintLayout rootView, @NonNull CellNewxHeaderHumburgerMenuBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewxTackleRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent and leaves installing the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewxTackleRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_newx_tackle_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewxTackleRegistrationBinding bind(@NonNull View rootView) {
    // With a single lookup, a break always leaves the header's id here.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is created only after the header has been found.
      CellNewxHeaderHumburgerMenuBinding binding_header = CellNewxHeaderHumburgerMenuBinding.bind(header);

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ActivityNewxTackleRegistrationBinding((ConstraintLayout) rootView, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
