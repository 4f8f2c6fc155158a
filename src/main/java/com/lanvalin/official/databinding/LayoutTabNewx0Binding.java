/*
 * Binds one tab layout: a ConstraintLayout with an ImageView and a TextView. inflate creates the
 * view tree and may attach it, and bind looks up the two children by id. bind returns a binding
 * only when both are present and otherwise throws, naming the missing id.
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

public final class LayoutTabNewx0Binding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutTabNewx0Image;

  @NonNull
  public final TextView layoutTabNewx0Text;

  /**
   * Called only by bind once both children are known to be non-null.
   */
  private LayoutTabNewx0Binding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView layoutTabNewx0Image, @NonNull TextView layoutTabNewx0Text) {
    this.rootView = rootView;
    this.layoutTabNewx0Image = layoutTabNewx0Image;
    this.layoutTabNewx0Text = layoutTabNewx0Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabNewx0Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabNewx0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation so it happens only on request; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_tab_newx0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabNewx0Binding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the text, so when both are missing the exception names only
    // the image id.
    missingId: {
      id = R.id.layout_tab_newx0_image;
      ImageView layoutTabNewx0Image = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabNewx0Image == null) {
        break missingId;
      }

      id = R.id.layout_tab_newx0_text;
      TextView layoutTabNewx0Text = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabNewx0Text == null) {
        break missingId;
      }

      return new LayoutTabNewx0Binding((ConstraintLayout) rootView, layoutTabNewx0Image,
          layoutTabNewx0Text);
    }
    // Only a failed lookup reaches this line, and id then holds that lookup's id, turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
