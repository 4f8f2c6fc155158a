/*
 * Holds typed references to the activity_reel_repro_walkthrough layout: a ViewPager with its
 * TabLayout indicator, left and right image-button arrows, and back and send buttons. Both inflate
 * overloads build the tree and pass the root to bind. bind finds each of the six children under
 * that root and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvalin.official.R;

/**
 * A view binding for the activity_reel_repro_walkthrough.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityReelReproWalkthroughBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so a root of another type makes the cast in bind fail.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageButton leftArrow;

  @NonNull
  public final ImageButton rightArrow;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout viewPagerIndicator;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityReelReproWalkthroughBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton, @NonNull ImageButton leftArrow, @NonNull ImageButton rightArrow, @NonNull Button sendButton, @NonNull ViewPager viewPager, @NonNull TabLayout viewPagerIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.sendButton = sendButton;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root is returned detached.
   */
  @NonNull
  public static ActivityReelReproWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReelReproWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attachment is done below so that the returned
    // view is the layout root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reel_repro_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReelReproWalkthroughBinding bind(@NonNull View rootView) {
    // Updated before each lookup so it names the view in question after a break. For example, if
    // the pager exists but the indicator does not, it holds R.id.viewPagerIndicator.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageButton leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageButton rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      TabLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new ActivityReelReproWalkthroughBinding((ConstraintLayout) rootView, backButton, leftArrow, rightArrow, sendButton, viewPager, viewPagerIndicator);
    }
    // Looks up the resource name of that id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
