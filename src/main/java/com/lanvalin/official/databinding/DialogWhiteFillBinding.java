/*
 * Holds the root of the white-fill dialog layout with its action button, close image button and
 * message text. inflate builds the tree, attaches it by hand when asked, and passes the root to
 * bind. bind checks the three ids in order and constructs the binding only when every one is
 * found. Otherwise it throws NullPointerException with the first missing id's resource name.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the dialog_white_fill.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class DialogWhiteFillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView messageTextView;

  /**
   * Private; bind is the only path in, and it has checked every view.
   */
  private DialogWhiteFillBinding(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull ImageButton closeButton, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhiteFillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhiteFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the return value is the new root; inflating with true would return
    // the parent. The parent, if any, still sets the layout params.
    View root = inflater.inflate(R.layout.dialog_white_fill, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhiteFillBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Order is button, closeButton, messageTextView; a missing button means the later two are
      // never looked up.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // Looked up as ImageButton, unlike the plain Button above.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogWhiteFillBinding((ConstraintLayout) rootView, button, closeButton, messageTextView);
    }
    // id still holds the id that failed, which is turned into its full resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
