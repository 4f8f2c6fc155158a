/*
 * Holds typed references to the activity_reel_receive_tutorial layout: accept, back, check and
 * setting buttons, plus the target model names text view. inflate builds the tree and passes its
 * root to bind. bind finds each child by id and creates the binding only when all five exist, so
 * callers never see a null field.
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
 * A view binding for the activity_reel_receive_tutorial.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityReelReceiveTutorialBinding implements ViewBinding {
  /**
   * Returned from getRoot. Any root passed to bind that is not a ConstraintLayout fails at the
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button checkButton;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final TextView targetModelNamesTextView;

  private ActivityReelReceiveTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton, @NonNull Button backButton, @NonNull Button checkButton, @NonNull Button settingButton, @NonNull TextView targetModelNamesTextView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.backButton = backButton;
    this.checkButton = checkButton;
    this.settingButton = settingButton;
    this.targetModelNamesTextView = targetModelNamesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving placement of the root to the caller.
   */
  @NonNull
  public static ActivityReelReceiveTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReelReceiveTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. Attaching is done
    // separately by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reel_receive_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReelReceiveTutorialBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it always names the view being sought. If only acceptButton is
    // missing, the message names acceptButton and no later lookup runs.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.checkButton;
      Button checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.targetModelNamesTextView;
      TextView targetModelNamesTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetModelNamesTextView == null) {
        break missingId;
      }

      return new ActivityReelReceiveTutorialBinding((ConstraintLayout) rootView, acceptButton, backButton, checkButton, settingButton, targetModelNamesTextView);
    }
    // The exception is a NullPointerException carrying the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
