/*
 * Wraps the loading dialog layout, a ConstraintLayout with a cancel button, two images and a
 * bottom text, in an object with one final field per view. inflate creates the tree from the
 * layout and passes it to bind. bind looks up the four children by id in a fixed order and returns
 * a binding only when all are present. When one is missing, it throws a NullPointerException that
 * names the first absent view by its resource name.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the dialog_loading.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class DialogLoadingBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView nfcBottomText;

  @NonNull
  public final ImageView nfcImage;

  /**
   * Only bind constructs this, after each view has been checked for null.
   */
  private DialogLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton, @NonNull ImageView loadingImage, @NonNull TextView nfcBottomText, @NonNull ImageView nfcImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loadingImage = loadingImage;
    this.nfcBottomText = nfcBottomText;
    this.nfcImage = nfcImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView below does it instead, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a failed lookup can be reported by name.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Order of lookups: cancelButton, loadingImage, nfcBottomText, nfcImage. The earliest
      // missing one stops the search.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.nfcBottomText;
      TextView nfcBottomText = ViewBindings.findChildViewById(rootView, id);
      if (nfcBottomText == null) {
        break missingId;
      }

      id = R.id.nfcImage;
      ImageView nfcImage = ViewBindings.findChildViewById(rootView, id);
      if (nfcImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogLoadingBinding((ConstraintLayout) rootView, cancelButton, loadingImage, nfcBottomText, nfcImage);
    }
    // Example: if cancelButton and loadingImage exist but nfcBottomText does not, id is
    // R.id.nfcBottomText, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
