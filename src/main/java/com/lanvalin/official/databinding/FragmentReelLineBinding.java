/*
 * Holds typed references to the views of the fragment_reel_line layout: a ConstraintLayout root
 * and ten children, including text views, an image, a nested scroll view and several buttons. Both
 * inflate overloads build the view tree and then pass its root to bind. bind can also be called
 * directly on a tree inflated elsewhere. It looks up each child by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find, so every field of a built instance
 * holds a found view.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class FragmentReelLineBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind gets it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final TextView lineNameText;

  @NonNull
  public final Button lineSelectButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final TextView reelNameText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button topButton;

  private FragmentReelLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeButton, @NonNull TextView lengthText, @NonNull ImageView lineImage,
      @NonNull TextView lineNameText, @NonNull Button lineSelectButton,
      @NonNull ImageButton nextButton, @NonNull ImageButton previousButton,
      @NonNull TextView reelNameText, @NonNull NestedScrollView scrollView,
      @NonNull Button topButton) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.lengthText = lengthText;
    this.lineImage = lineImage;
    this.lineNameText = lineNameText;
    this.lineSelectButton = lineSelectButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.reelNameText = reelNameText;
    this.scrollView = scrollView;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container to take layout params from and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // kept false here and done by addView below when asked for.
    View root = inflater.inflate(R.layout.fragment_reel_line, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block and skips the return. For example, if
    // completeButton is found but lengthText is not, id holds R.id.lengthText at the break and the
    // exception below names it.
    missingId: {
      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.lengthText;
      TextView lengthText = ViewBindings.findChildViewById(rootView, id);
      if (lengthText == null) {
        break missingId;
      }

      id = R.id.lineImage;
      ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.lineNameText;
      TextView lineNameText = ViewBindings.findChildViewById(rootView, id);
      if (lineNameText == null) {
        break missingId;
      }

      id = R.id.lineSelectButton;
      Button lineSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.reelNameText;
      TextView reelNameText = ViewBindings.findChildViewById(rootView, id);
      if (reelNameText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast needs the bound root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentReelLineBinding((ConstraintLayout) rootView, completeButton, lengthText,
          lineImage, lineNameText, lineSelectButton, nextButton, previousButton, reelNameText,
          scrollView, topButton);
    }
    // getResourceName gives the id in package:type/entry form, so the message ends with something
    // like id/lengthText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
