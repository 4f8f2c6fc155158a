/*
 * Wraps the activity_reel_success layout so callers reach its four views through typed fields.
 * Both inflate overloads build the view tree and pass its root to bind, which finds each required
 * child and only then calls the private constructor, so every field of a returned binding holds a
 * view. bind can also wrap a tree inflated elsewhere.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_reel_success.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityReelSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final TextView titleTextView;

  private ActivityReelSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton, @NonNull TextView messageTextView, @NonNull Button settingButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.messageTextView = messageTextView;
    this.settingButton = settingButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReelSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReelSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while attaching is left to
    // the next lines; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reel_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReelSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Children are searched in this fixed order, so if both backButton and titleTextView are
      // absent, only backButton is reported.
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout; any other type throws ClassCastException
      // here even though all four children were found.
      return new ActivityReelSuccessBinding((ConstraintLayout) rootView, backButton, messageTextView, settingButton, titleTextView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in id/
    // followed by the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
