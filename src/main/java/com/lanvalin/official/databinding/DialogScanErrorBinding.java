/*
 * Holds the root of the scan-error dialog layout and its close, input and search buttons. inflate
 * creates the tree, attaches it by hand when asked, and passes it to bind. bind looks up the three
 * ids in a fixed order; the first one missing stops the lookup and is reported by resource name in
 * a NullPointerException. Only when all three are found does bind build the binding.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the dialog_scan_error.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class DialogScanErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button inputButton;

  @NonNull
  public final Button searchButton;

  /**
   * Private; every argument has already been checked as non-null by bind.
   */
  private DialogScanErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull Button inputButton, @NonNull Button searchButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.inputButton = inputButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than the parent. When attaching, addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_scan_error, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanErrorBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Lookups run closeButton, inputButton, searchButton; for example, if inputButton is absent,
      // searchButton is never looked up and the error names inputButton.
      id = R.id.closeButton;
      // closeButton must be an ImageButton in the layout. The two other buttons are looked up as
      // Button.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.inputButton;
      Button inputButton = ViewBindings.findChildViewById(rootView, id);
      if (inputButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogScanErrorBinding((ConstraintLayout) rootView, closeButton, inputButton, searchButton);
    }
    // Turns the numeric id still held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
