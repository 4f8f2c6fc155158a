/*
 * Holds typed references to the views of the activity_reel_download layout: three buttons, a
 * progress bar and a progress text view. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves every child by id before it calls the private constructor, so a
 * binding either has all of its fields set or is never created.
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
 * A view binding for the activity_reel_download.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityReelDownloadBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button versionUpButton;

  private ActivityReelDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton, @NonNull Button downloadButton, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull Button versionUpButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.downloadButton = downloadButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.versionUpButton = versionUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created with no parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityReelDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReelDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout parameters suited to that parent. attachToRoot is
    // false so that inflate returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_reel_download, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReelDownloadBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that, after a break, it names the missing view.
    // For example, if backButton is found but downloadButton is not, id still equals
    // R.id.downloadButton when the message is built.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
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

      id = R.id.versionUpButton;
      Button versionUpButton = ViewBindings.findChildViewById(rootView, id);
      if (versionUpButton == null) {
        break missingId;
      }

      return new ActivityReelDownloadBinding((ConstraintLayout) rootView, backButton, downloadButton, progressBar, progressText, versionUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
