/*
 * Wraps the view_version_up_attention_dialog_title layout, which exposes no child views, so the
 * holder keeps only its ConstraintLayout root. The inflate methods inflate the layout and pass the
 * result to bind, and bind casts it.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvalin.official.R;

public final class ViewVersionUpAttentionDialogTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewVersionUpAttentionDialogTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVersionUpAttentionDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVersionUpAttentionDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from the parent without being attached here. Attaching
    // happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_version_up_attention_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVersionUpAttentionDialogTitleBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail, so a null root is reported here as NullPointerException
    // with the message rootView, ahead of the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ViewVersionUpAttentionDialogTitleBinding((ConstraintLayout) rootView);
  }
}
