/*
 * Wraps the loading dialog layout, a ConstraintLayout with a single image, in an object with one
 * final field. inflate builds the tree and passes it to bind, which looks up the image by id. bind
 * returns a binding when the image is found and otherwise throws, naming its id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the dialog_newx_loading.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class DialogNewxLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  /**
   * Only bind constructs this, after the image has been checked for null.
   */
  private DialogNewxLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loadingImage) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewxLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewxLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView below does it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_newx_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewxLoadingBinding bind(@NonNull View rootView) {
    // There is only one lookup, so if the block is left early, id is always R.id.loadingImage.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.loadingImage;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new DialogNewxLoadingBinding((ConstraintLayout) rootView, loadingImage);
    }
    // The resource name is the full qualified name of loadingImage, and it is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
