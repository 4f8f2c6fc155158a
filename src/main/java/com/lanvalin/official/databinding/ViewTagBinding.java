/*
 * Wraps the view_tag layout in a typed holder. inflate builds the view tree and passes its root to
 * bind. bind looks up the child with id tagButton and stores it next to the ConstraintLayout root,
 * so callers reach the button through a field instead of repeated lookups.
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

public final class ViewTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button tagButton;

  private ViewTagBinding(@NonNull ConstraintLayout rootView, @NonNull Button tagButton) {
    this.rootView = rootView;
    this.tagButton = tagButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can give the root its layout params. Attaching is left to
    // the next step, so bind receives the bare root in both cases.
    View root = inflater.inflate(R.layout.view_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor and falls through to the throw
    // below.
    missingId: {
      id = R.id.tagButton;
      Button tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the bound view is not a
      // ConstraintLayout.
      return new ViewTagBinding((ConstraintLayout) rootView, tagButton);
    }
    // The message carries the full resource name of the id that was not found, so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
