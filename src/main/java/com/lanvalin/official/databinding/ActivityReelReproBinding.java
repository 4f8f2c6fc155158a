/*
 * Holds typed references to the activity_reel_repro layout: back and complete buttons, a progress
 * bar, a progress text view and a text view named text1. Either inflate call builds the tree and
 * hands the root to bind. bind resolves all five children and only then creates the binding;
 * otherwise it throws, naming the first missing id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_reel_repro.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityReelReproBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView text1;

  /**
   * Only bind calls this, with every view already found.
   */
  private ActivityReelReproBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton, @NonNull Button completeButton, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView text1) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.completeButton = completeButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent; the caller attaches the root.
   */
  @NonNull
  public static ActivityReelReproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReelReproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root. attachToParent is then
    // applied by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reel_repro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReelReproBinding bind(@NonNull View rootView) {
    // Declared outside the block so that the failure path can read it. If text1 is the only
    // missing view, it holds R.id.text1 at that point.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new ActivityReelReproBinding((ConstraintLayout) rootView, backButton, completeButton, progressBar, progressText, text1);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
