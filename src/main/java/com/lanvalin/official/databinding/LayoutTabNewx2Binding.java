/*
 * Binds one tab layout: a ConstraintLayout with an ImageView and a TextView, taken from its own
 * layout resource and ids. The inflate overloads end in bind, which finds both children by id.
 * bind returns a binding only when both exist, so callers can set the image and label without null
 * checks.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutTabNewx2Binding implements ViewBinding {
  /**
   * The same object bind was given, cast to ConstraintLayout; a different root class fails the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutTabNewx2Image;

  @NonNull
  public final TextView layoutTabNewx2Text;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private LayoutTabNewx2Binding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView layoutTabNewx2Image, @NonNull TextView layoutTabNewx2Text) {
    this.rootView = rootView;
    this.layoutTabNewx2Image = layoutTabNewx2Image;
    this.layoutTabNewx2Text = layoutTabNewx2Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabNewx2Binding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent for layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabNewx2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that addView below is the only place the root joins parent;
    // that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_newx2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabNewx2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path can report the one that failed; the image is
    // tried first, then the text.
    missingId: {
      id = R.id.layout_tab_newx2_image;
      ImageView layoutTabNewx2Image = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabNewx2Image == null) {
        break missingId;
      }

      id = R.id.layout_tab_newx2_text;
      TextView layoutTabNewx2Text = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabNewx2Text == null) {
        break missingId;
      }

      return new LayoutTabNewx2Binding((ConstraintLayout) rootView, layoutTabNewx2Image,
          layoutTabNewx2Text);
    }
    // Only a failed lookup reaches this line; getResourceName makes the int id readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
