/*
 * Holds typed references to the views of the activity_reel_error layout: four text views (alert,
 * error code, error message and title) and back, FAQ and setting buttons. inflate builds the tree
 * and hands the root to bind. bind resolves all seven children by id, in the fixed order of its
 * block, and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
 * A view binding for the activity_reel_error.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityReelErrorBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. bind casts its argument, so a different root type raises
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView errorCodeTextView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final Button faqButton;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to create a binding, and bind passes only non-null views.
   */
  private ActivityReelErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertTextView, @NonNull Button backButton, @NonNull TextView errorCodeTextView, @NonNull TextView errorMessageTextView, @NonNull Button faqButton, @NonNull Button settingButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
    this.backButton = backButton;
    this.errorCodeTextView = errorCodeTextView;
    this.errorMessageTextView = errorMessageTextView;
    this.faqButton = faqButton;
    this.settingButton = settingButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller places the returned root.
   */
  @NonNull
  public static ActivityReelErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReelErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root here. If attachToParent is true, the root is added by hand
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reel_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReelErrorBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Lookups run under rootView. Ids such as backButton, which other layouts in this package
      // also use, therefore resolve to this layout's own views.
      id = R.id.alertTextView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.errorCodeTextView;
      TextView errorCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeTextView == null) {
        break missingId;
      }

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.faqButton;
      Button faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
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

      return new ActivityReelErrorBinding((ConstraintLayout) rootView, alertTextView, backButton, errorCodeTextView, errorMessageTextView, faqButton, settingButton, titleTextView);
    }
    // Turns the numeric id left by the last lookup into its resource name, for example the
    // faqButton entry when faqButton was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
