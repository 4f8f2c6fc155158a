/*
 * Holds the views of the view_toggle_tag layout. Either inflate method inflates the layout and
 * hands the root to bind. bind finds the Button with id tagButton and returns a holder that keeps
 * it with the ConstraintLayout root, or throws when that button is absent.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class ViewToggleTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button tagButton;

  private ViewToggleTagBinding(@NonNull ConstraintLayout rootView, @NonNull Button tagButton) {
    this.rootView = rootView;
    this.tagButton = tagButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToggleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToggleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout params on the
    // root, while bind still receives the root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_toggle_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToggleTagBinding bind(@NonNull View rootView) {
    int id;
    // This block returns on success. Only a null lookup leaves it through break and reaches the
    // exception.
    missingId: {
      id = R.id.tagButton;
      Button tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      // rootView has to be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ViewToggleTagBinding((ConstraintLayout) rootView, tagButton);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
