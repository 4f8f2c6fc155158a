/*
 * Holds typed references to the views of the fragment_reel_maintenance layout: a ConstraintLayout
 * root and nine children. Six of them are image or text views, plus a nested scroll view and two
 * buttons. An instance comes either from an inflate overload, which builds the tree and passes its
 * root on, or from calling bind on an existing tree. bind resolves the children by id in
 * declaration order and stops with a NullPointerException at the first absent one, so no built
 * instance has an unresolved field.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class FragmentReelMaintenanceBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lineHistoryText;

  @NonNull
  public final TextView logText;

  @NonNull
  public final TextView maintenanceHistoryText;

  @NonNull
  public final TextView reelNameText;

  @NonNull
  public final TextView registNameText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button slpButton;

  @NonNull
  public final Button topButton;

  private FragmentReelMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView lineHistoryText, @NonNull TextView logText,
      @NonNull TextView maintenanceHistoryText, @NonNull TextView reelNameText,
      @NonNull TextView registNameText, @NonNull NestedScrollView scrollView,
      @NonNull Button slpButton, @NonNull Button topButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lineHistoryText = lineHistoryText;
    this.logText = logText;
    this.maintenanceHistoryText = maintenanceHistoryText;
    this.reelNameText = reelNameText;
    this.registNameText = registNameText;
    this.scrollView = scrollView;
    this.slpButton = slpButton;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_reel_maintenance, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers who ask for attaching
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelMaintenanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookup order matters only for the error: the first missing id in this sequence is the one
    // reported. For example, if imageView and lineHistoryText exist but logText does not, the
    // break happens with id equal to R.id.logText.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lineHistoryText;
      TextView lineHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (lineHistoryText == null) {
        break missingId;
      }

      id = R.id.logText;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.maintenanceHistoryText;
      TextView maintenanceHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceHistoryText == null) {
        break missingId;
      }

      id = R.id.reelNameText;
      TextView reelNameText = ViewBindings.findChildViewById(rootView, id);
      if (reelNameText == null) {
        break missingId;
      }

      id = R.id.registNameText;
      TextView registNameText = ViewBindings.findChildViewById(rootView, id);
      if (registNameText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slpButton;
      Button slpButton = ViewBindings.findChildViewById(rootView, id);
      if (slpButton == null) {
        break missingId;
      }

      id = R.id.topButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out. rootView must be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentReelMaintenanceBinding((ConstraintLayout) rootView, imageView,
          lineHistoryText, logText, maintenanceHistoryText, reelNameText, registNameText, scrollView,
          slpButton, topButton);
    }
    // Runs only after a break, with id left at the failing lookup. getResourceName turns it into a
    // readable name, such as one ending in id/logText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
