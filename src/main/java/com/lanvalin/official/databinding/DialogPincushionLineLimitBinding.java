/*
 * Holds the root ConstraintLayout of the pincushion line-limit dialog layout and its single cancel
 * button. inflate builds the tree and, if asked, attaches it itself, then calls bind. bind finds
 * the button by id and returns a binding only when the button exists; otherwise it throws with the
 * missing id's resource name.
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

/**
 * A view binding for the dialog_pincushion_line_limit.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class DialogPincushionLineLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Private, so a binding exists only after bind has found the button.
   */
  private DialogPincushionLineLimitBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPincushionLineLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPincushionLineLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because inflating with true returns the parent rather than the new
    // root. Attaching is done by hand below, while the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_pincushion_line_limit, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPincushionLineLimitBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // id always holds the last id looked up, which is what the error path reports.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogPincushionLineLimitBinding((ConstraintLayout) rootView, cancelButton);
    }
    // The full resource name, such as package:id/entry, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
