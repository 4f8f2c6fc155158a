/*
 * Holds typed references to the views of the activity_connecting_system_offline_checker layout,
 * resolved once in bind. inflate creates the view tree and delegates to bind. The child with id
 * faqLayout is wrapped in its own LayoutFaqBinding, so building this binding also builds that
 * nested one. Any missing required view ends the lookups and throws with that view's resource
 * name.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.CheckSquareMaterialButton;
import com.google.android.material.button.MaterialButton;

public final class ActivityConnectingSystemOfflineCheckerBinding implements ViewBinding {
  /**
   * Top view; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTextView;

  /**
   * Declared with the custom CheckSquareMaterialButton class, so the view under this id must be
   * that class for the typed lookup to succeed.
   */
  @NonNull
  public final CheckSquareMaterialButton checkButton;

  @NonNull
  public final MaterialButton enterButton;

  /**
   * A nested binding rather than a view; it is built from the subtree found under the faqLayout
   * id.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MaterialButton returnButton;

  @NonNull
  public final ImageButton settingButton;

  @NonNull
  public final TextView titleTextView;

  private ActivityConnectingSystemOfflineCheckerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTextView, @NonNull CheckSquareMaterialButton checkButton,
      @NonNull MaterialButton enterButton, @NonNull LayoutFaqBinding faqLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imageView3,
      @NonNull MaterialButton returnButton, @NonNull ImageButton settingButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
    this.checkButton = checkButton;
    this.enterButton = enterButton;
    this.faqLayout = faqLayout;
    this.headerLayout = headerLayout;
    this.imageView3 = imageView3;
    this.returnButton = returnButton;
    this.settingButton = settingButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectingSystemOfflineCheckerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectingSystemOfflineCheckerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connecting_system_offline_checker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectingSystemOfflineCheckerBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report which id failed.
    int id;
    missingId: {
      id = R.id.alertTextView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.checkButton;
      CheckSquareMaterialButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.enterButton;
      MaterialButton enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Looked up as a plain View first, so an absent include is reported under this binding's
      // faqLayout id before any nested work starts.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Any exception from LayoutFaqBinding.bind propagates out of this method unchanged, and the
      // remaining lookups after it do not run.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.returnButton;
      MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      ImageButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all nine children and the nested binding have been resolved.
      return new ActivityConnectingSystemOfflineCheckerBinding((ConstraintLayout) rootView,
          alertTextView, checkButton, enterButton, binding_faqLayout, headerLayout, imageView3,
          returnButton, settingButton, titleTextView);
    }
    // Converts the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
