/*
 * Binds the views of the combination-jerk reel setting layout to typed final fields, so callers
 * can reach them without repeated lookups. The inflate methods build the view tree from
 * R.layout.fragment_reel_setting_er300jig_jigging_combination_jerk, attach it to a parent if
 * asked, and pass the root to bind. bind looks up each required child by resource id in a fixed
 * order, casts the root to LinearLayout, and hands every reference to the private constructor. The
 * first lookup that returns null stops the process with an exception that names that id. Once
 * built, an object holds only these view references and no other state.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.OverlayFrameLayout;

/**
 * Objects are only built by bind, which checks each looked-up view for null first, so every field
 * refers to a view in the bound tree.
 */
public final class FragmentReelSettingEr300jigJiggingCombinationJerkBinding implements ViewBinding {
  /**
   * The root of the tree; getRoot returns it, and combinationJerkLayout holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seven settings each have a Button, a SeekBar and a TextView field: Count, Interval, Length,
   * Range, Speed, WindingLength and WindingSpeed. Only the references are held here; no listeners
   * or values are set.
   */
  @NonNull
  public final Button combinationJerkCountButton;

  @NonNull
  public final SeekBar combinationJerkCountSeekBar;

  @NonNull
  public final TextView combinationJerkCountTextView;

  /**
   * Typed as the app's own OverlayFrameLayout, so the layout must declare this id on that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OverlayFrameLayout combinationJerkCustomLayout;

  @NonNull
  public final Button combinationJerkCustomOffButton;

  @NonNull
  public final Button combinationJerkCustomOnButton;

  @NonNull
  public final ImageView combinationJerkImageView;

  /**
   * The Guideline fields are bound like the other views, and bind fails in the same way if any one
   * of them is absent from the layout.
   */
  @NonNull
  public final Guideline combinationJerkIntervalBottomGuideline;

  @NonNull
  public final Button combinationJerkIntervalButton;

  @NonNull
  public final Guideline combinationJerkIntervalHorizontalCenterGuideline;

  @NonNull
  public final SeekBar combinationJerkIntervalSeekBar;

  @NonNull
  public final TextView combinationJerkIntervalTextView;

  /**
   * Not found by id: bind sets it to the root itself, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout combinationJerkLayout;

  @NonNull
  public final Guideline combinationJerkLengthBottomGuideline;

  @NonNull
  public final Button combinationJerkLengthButton;

  @NonNull
  public final Guideline combinationJerkLengthEndGuideline;

  @NonNull
  public final SeekBar combinationJerkLengthSeekBar;

  @NonNull
  public final TextView combinationJerkLengthTextView;

  @NonNull
  public final Button combinationJerkRangeButton;

  @NonNull
  public final SeekBar combinationJerkRangeSeekBar;

  @NonNull
  public final TextView combinationJerkRangeTextView;

  @NonNull
  public final Button combinationJerkSpeedButton;

  @NonNull
  public final Guideline combinationJerkSpeedEndGuideline;

  @NonNull
  public final SeekBar combinationJerkSpeedSeekBar;

  @NonNull
  public final TextView combinationJerkSpeedTextView;

  @NonNull
  public final Button combinationJerkWindingLengthButton;

  @NonNull
  public final SeekBar combinationJerkWindingLengthSeekBar;

  @NonNull
  public final Guideline combinationJerkWindingLengthStartGuideline;

  @NonNull
  public final TextView combinationJerkWindingLengthTextView;

  @NonNull
  public final Button combinationJerkWindingSpeedButton;

  /**
   * Found by id among the children, unlike combinationJerkLayout, so a layout without this id
   * fails bind.
   */
  @NonNull
  public final LinearLayout combinationJerkWindingSpeedLayout;

  @NonNull
  public final SeekBar combinationJerkWindingSpeedSeekBar;

  @NonNull
  public final TextView combinationJerkWindingSpeedTextView;

  /**
   * Private, so bind is the only way to create an object, and every argument has already passed
   * its null check; the constructor only stores each reference.
   */
  private FragmentReelSettingEr300jigJiggingCombinationJerkBinding(@NonNull LinearLayout rootView,
      @NonNull Button combinationJerkCountButton, @NonNull SeekBar combinationJerkCountSeekBar,
      @NonNull TextView combinationJerkCountTextView,
      @NonNull OverlayFrameLayout combinationJerkCustomLayout,
      @NonNull Button combinationJerkCustomOffButton,
      @NonNull Button combinationJerkCustomOnButton, @NonNull ImageView combinationJerkImageView,
      @NonNull Guideline combinationJerkIntervalBottomGuideline,
      @NonNull Button combinationJerkIntervalButton,
      @NonNull Guideline combinationJerkIntervalHorizontalCenterGuideline,
      @NonNull SeekBar combinationJerkIntervalSeekBar,
      @NonNull TextView combinationJerkIntervalTextView,
      @NonNull LinearLayout combinationJerkLayout,
      @NonNull Guideline combinationJerkLengthBottomGuideline,
      @NonNull Button combinationJerkLengthButton,
      @NonNull Guideline combinationJerkLengthEndGuideline,
      @NonNull SeekBar combinationJerkLengthSeekBar, @NonNull TextView combinationJerkLengthTextView,
      @NonNull Button combinationJerkRangeButton, @NonNull SeekBar combinationJerkRangeSeekBar,
      @NonNull TextView combinationJerkRangeTextView, @NonNull Button combinationJerkSpeedButton,
      @NonNull Guideline combinationJerkSpeedEndGuideline,
      @NonNull SeekBar combinationJerkSpeedSeekBar, @NonNull TextView combinationJerkSpeedTextView,
      @NonNull Button combinationJerkWindingLengthButton,
      @NonNull SeekBar combinationJerkWindingLengthSeekBar,
      @NonNull Guideline combinationJerkWindingLengthStartGuideline,
      @NonNull TextView combinationJerkWindingLengthTextView,
      @NonNull Button combinationJerkWindingSpeedButton,
      @NonNull LinearLayout combinationJerkWindingSpeedLayout,
      @NonNull SeekBar combinationJerkWindingSpeedSeekBar,
      @NonNull TextView combinationJerkWindingSpeedTextView) {
    this.rootView = rootView;
    this.combinationJerkCountButton = combinationJerkCountButton;
    this.combinationJerkCountSeekBar = combinationJerkCountSeekBar;
    this.combinationJerkCountTextView = combinationJerkCountTextView;
    this.combinationJerkCustomLayout = combinationJerkCustomLayout;
    this.combinationJerkCustomOffButton = combinationJerkCustomOffButton;
    this.combinationJerkCustomOnButton = combinationJerkCustomOnButton;
    this.combinationJerkImageView = combinationJerkImageView;
    this.combinationJerkIntervalBottomGuideline = combinationJerkIntervalBottomGuideline;
    this.combinationJerkIntervalButton = combinationJerkIntervalButton;
    this.combinationJerkIntervalHorizontalCenterGuideline = combinationJerkIntervalHorizontalCenterGuideline;
    this.combinationJerkIntervalSeekBar = combinationJerkIntervalSeekBar;
    this.combinationJerkIntervalTextView = combinationJerkIntervalTextView;
    this.combinationJerkLayout = combinationJerkLayout;
    this.combinationJerkLengthBottomGuideline = combinationJerkLengthBottomGuideline;
    this.combinationJerkLengthButton = combinationJerkLengthButton;
    this.combinationJerkLengthEndGuideline = combinationJerkLengthEndGuideline;
    this.combinationJerkLengthSeekBar = combinationJerkLengthSeekBar;
    this.combinationJerkLengthTextView = combinationJerkLengthTextView;
    this.combinationJerkRangeButton = combinationJerkRangeButton;
    this.combinationJerkRangeSeekBar = combinationJerkRangeSeekBar;
    this.combinationJerkRangeTextView = combinationJerkRangeTextView;
    this.combinationJerkSpeedButton = combinationJerkSpeedButton;
    this.combinationJerkSpeedEndGuideline = combinationJerkSpeedEndGuideline;
    this.combinationJerkSpeedSeekBar = combinationJerkSpeedSeekBar;
    this.combinationJerkSpeedTextView = combinationJerkSpeedTextView;
    this.combinationJerkWindingLengthButton = combinationJerkWindingLengthButton;
    this.combinationJerkWindingLengthSeekBar = combinationJerkWindingLengthSeekBar;
    this.combinationJerkWindingLengthStartGuideline = combinationJerkWindingLengthStartGuideline;
    this.combinationJerkWindingLengthTextView = combinationJerkWindingLengthTextView;
    this.combinationJerkWindingSpeedButton = combinationJerkWindingSpeedButton;
    this.combinationJerkWindingSpeedLayout = combinationJerkWindingSpeedLayout;
    this.combinationJerkWindingSpeedSeekBar = combinationJerkWindingSpeedSeekBar;
    this.combinationJerkWindingSpeedTextView = combinationJerkWindingSpeedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelSettingEr300jigJiggingCombinationJerkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent, the inflater gets no parent-based layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelSettingEr300jigJiggingCombinationJerkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, but the inflater returns the inflated layout itself rather than the parent,
    // and the attach is done below.
    View root = inflater.inflate(R.layout.fragment_reel_setting_er300jig_jigging_combination_jerk, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: views are checked in the order below, and the first absent one ends the search. A
   * layout missing both CountSeekBar and SpeedSeekBar therefore reports only CountSeekBar.
   */
  @NonNull
  public static FragmentReelSettingEr300jigJiggingCombinationJerkBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after it still knows which id was being
    // looked up when the break happened.
    int id;
    // Each null check breaks out of this block. Success returns from inside the block, so reaching
    // its end means a required view is missing.
    missingId: {
      id = R.id.combinationJerkCountButton;
      // Searches beneath rootView for the id; a null result means the inflated layout lacks that
      // view.
      Button combinationJerkCountButton = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkCountButton == null) {
        break missingId;
      }

      id = R.id.combinationJerkCountSeekBar;
      SeekBar combinationJerkCountSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkCountSeekBar == null) {
        break missingId;
      }

      id = R.id.combinationJerkCountTextView;
      TextView combinationJerkCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkCountTextView == null) {
        break missingId;
      }

      id = R.id.combinationJerkCustomLayout;
      OverlayFrameLayout combinationJerkCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkCustomLayout == null) {
        break missingId;
      }

      id = R.id.combinationJerkCustomOffButton;
      Button combinationJerkCustomOffButton = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkCustomOffButton == null) {
        break missingId;
      }

      id = R.id.combinationJerkCustomOnButton;
      Button combinationJerkCustomOnButton = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkCustomOnButton == null) {
        break missingId;
      }

      id = R.id.combinationJerkImageView;
      ImageView combinationJerkImageView = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkImageView == null) {
        break missingId;
      }

      id = R.id.combinationJerkIntervalBottomGuideline;
      Guideline combinationJerkIntervalBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkIntervalBottomGuideline == null) {
        break missingId;
      }

      id = R.id.combinationJerkIntervalButton;
      Button combinationJerkIntervalButton = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkIntervalButton == null) {
        break missingId;
      }

      id = R.id.combinationJerkIntervalHorizontalCenterGuideline;
      Guideline combinationJerkIntervalHorizontalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkIntervalHorizontalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.combinationJerkIntervalSeekBar;
      SeekBar combinationJerkIntervalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkIntervalSeekBar == null) {
        break missingId;
      }

      id = R.id.combinationJerkIntervalTextView;
      TextView combinationJerkIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkIntervalTextView == null) {
        break missingId;
      }

      // The root is bound by a cast rather than a lookup, so it never takes the missing-id path. A
      // root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout combinationJerkLayout = (LinearLayout) rootView;

      id = R.id.combinationJerkLengthBottomGuideline;
      Guideline combinationJerkLengthBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkLengthBottomGuideline == null) {
        break missingId;
      }

      id = R.id.combinationJerkLengthButton;
      Button combinationJerkLengthButton = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkLengthButton == null) {
        break missingId;
      }

      id = R.id.combinationJerkLengthEndGuideline;
      Guideline combinationJerkLengthEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkLengthEndGuideline == null) {
        break missingId;
      }

      id = R.id.combinationJerkLengthSeekBar;
      SeekBar combinationJerkLengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkLengthSeekBar == null) {
        break missingId;
      }

      id = R.id.combinationJerkLengthTextView;
      TextView combinationJerkLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkLengthTextView == null) {
        break missingId;
      }

      id = R.id.combinationJerkRangeButton;
      Button combinationJerkRangeButton = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkRangeButton == null) {
        break missingId;
      }

      id = R.id.combinationJerkRangeSeekBar;
      SeekBar combinationJerkRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.combinationJerkRangeTextView;
      TextView combinationJerkRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkRangeTextView == null) {
        break missingId;
      }

      id = R.id.combinationJerkSpeedButton;
      Button combinationJerkSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkSpeedButton == null) {
        break missingId;
      }

      id = R.id.combinationJerkSpeedEndGuideline;
      Guideline combinationJerkSpeedEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkSpeedEndGuideline == null) {
        break missingId;
      }

      id = R.id.combinationJerkSpeedSeekBar;
      SeekBar combinationJerkSpeedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkSpeedSeekBar == null) {
        break missingId;
      }

      id = R.id.combinationJerkSpeedTextView;
      TextView combinationJerkSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkSpeedTextView == null) {
        break missingId;
      }

      id = R.id.combinationJerkWindingLengthButton;
      Button combinationJerkWindingLengthButton = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkWindingLengthButton == null) {
        break missingId;
      }

      id = R.id.combinationJerkWindingLengthSeekBar;
      SeekBar combinationJerkWindingLengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkWindingLengthSeekBar == null) {
        break missingId;
      }

      id = R.id.combinationJerkWindingLengthStartGuideline;
      Guideline combinationJerkWindingLengthStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkWindingLengthStartGuideline == null) {
        break missingId;
      }

      id = R.id.combinationJerkWindingLengthTextView;
      TextView combinationJerkWindingLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkWindingLengthTextView == null) {
        break missingId;
      }

      id = R.id.combinationJerkWindingSpeedButton;
      Button combinationJerkWindingSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkWindingSpeedButton == null) {
        break missingId;
      }

      id = R.id.combinationJerkWindingSpeedLayout;
      LinearLayout combinationJerkWindingSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkWindingSpeedLayout == null) {
        break missingId;
      }

      id = R.id.combinationJerkWindingSpeedSeekBar;
      SeekBar combinationJerkWindingSpeedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkWindingSpeedSeekBar == null) {
        break missingId;
      }

      id = R.id.combinationJerkWindingSpeedTextView;
      TextView combinationJerkWindingSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerkWindingSpeedTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as combinationJerkLayout.
      return new FragmentReelSettingEr300jigJiggingCombinationJerkBinding((LinearLayout) rootView,
          combinationJerkCountButton, combinationJerkCountSeekBar, combinationJerkCountTextView,
          combinationJerkCustomLayout, combinationJerkCustomOffButton,
          combinationJerkCustomOnButton, combinationJerkImageView,
          combinationJerkIntervalBottomGuideline, combinationJerkIntervalButton,
          combinationJerkIntervalHorizontalCenterGuideline, combinationJerkIntervalSeekBar,
          combinationJerkIntervalTextView, combinationJerkLayout,
          combinationJerkLengthBottomGuideline, combinationJerkLengthButton,
          combinationJerkLengthEndGuideline, combinationJerkLengthSeekBar,
          combinationJerkLengthTextView, combinationJerkRangeButton, combinationJerkRangeSeekBar,
          combinationJerkRangeTextView, combinationJerkSpeedButton,
          combinationJerkSpeedEndGuideline, combinationJerkSpeedSeekBar, combinationJerkSpeedTextView,
          combinationJerkWindingLengthButton, combinationJerkWindingLengthSeekBar,
          combinationJerkWindingLengthStartGuideline, combinationJerkWindingLengthTextView,
          combinationJerkWindingSpeedButton, combinationJerkWindingSpeedLayout,
          combinationJerkWindingSpeedSeekBar, combinationJerkWindingSpeedTextView);
    }
    // Turns the int id into its full resource name of the form package:id/name. For example, a
    // missing speed SeekBar yields a name ending in id/combinationJerkSpeedSeekBar, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches that type also catches a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
