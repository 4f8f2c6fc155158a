/*
 * Wraps the view tree of the one-pitch-pause reel-setting layout and holds a typed reference to
 * each of its id-bearing views, so callers avoid repeated lookups. inflate builds the tree from
 * the layout resource and hands its root to bind. bind resolves every required child by id in a
 * fixed sequence and only then calls the private constructor, so an instance exists only when all
 * views were found. The first absent id aborts binding with a NullPointerException naming that
 * resource. Instances share no state; the held views belong to the inflated tree.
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
 * Instances never change: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class FragmentReelSettingEr300jigJiggingOnePitchPauseBinding implements ViewBinding {
  /**
   * The root LinearLayout returned by getRoot. bind assigns the same object to
   * onePitchPauseLayout, so the two fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills each public view field from a lookup by the matching R.id and refuses to build the
   * binding if any lookup is null, so callers can use these fields without null checks.
   */
  @NonNull
  public final Button jiggingPattern1Button;

  @NonNull
  public final Button jiggingPattern2Button;

  @NonNull
  public final Button jiggingPattern3Button;

  @NonNull
  public final Button jiggingPatternRButton;

  @NonNull
  public final TextView jiggingPatternRTextView;

  @NonNull
  public final TextView jiggingPatternTextView;

  /**
   * Typed as the app's OverlayFrameLayout. The lookup in bind infers this type, so a layout that
   * declares a different view class under this id fails with ClassCastException rather than with
   * the missing-view exception.
   */
  @NonNull
  public final OverlayFrameLayout onePitchPauseCustomLayout;

  @NonNull
  public final Button onePitchPauseCustomOffButton;

  @NonNull
  public final Button onePitchPauseCustomOnButton;

  @NonNull
  public final ImageView onePitchPauseImageView;

  /**
   * Guidelines are ConstraintLayout positioning helpers that are not drawn. They have ids in the
   * layout, so bind requires them to be present like any other view.
   */
  @NonNull
  public final Guideline onePitchPauseIntervalBottomGuideline;

  @NonNull
  public final Button onePitchPauseIntervalButton;

  @NonNull
  public final Guideline onePitchPauseIntervalHorizontalCenterGuideline;

  @NonNull
  public final OverlayFrameLayout onePitchPauseIntervalLayout;

  /**
   * Seek bars, text views and buttons are held only as references; reading or setting their values
   * is left to the code that holds this binding.
   */
  @NonNull
  public final SeekBar onePitchPauseIntervalSeekBar;

  @NonNull
  public final TextView onePitchPauseIntervalTextView;

  /**
   * Not looked up by id: bind casts the root view into this field.
   */
  @NonNull
  public final LinearLayout onePitchPauseLayout;

  @NonNull
  public final Guideline onePitchPauseLengthBottomGuideline;

  @NonNull
  public final Button onePitchPauseLengthButton;

  @NonNull
  public final SeekBar onePitchPauseLengthSeekBar;

  @NonNull
  public final Guideline onePitchPauseLengthStartGuideline;

  @NonNull
  public final TextView onePitchPauseLengthTextView;

  @NonNull
  public final Button onePitchPauseRangeButton;

  @NonNull
  public final SeekBar onePitchPauseRangeSeekBar;

  @NonNull
  public final TextView onePitchPauseRangeTextView;

  @NonNull
  public final Button onePitchPauseSpeedButton;

  @NonNull
  public final Guideline onePitchPauseSpeedEndGuideline;

  @NonNull
  public final SeekBar onePitchPauseSpeedSeekBar;

  @NonNull
  public final TextView onePitchPauseSpeedTextView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match bind's final call, because several arguments share a type and would not be caught
   * if swapped.
   */
  private FragmentReelSettingEr300jigJiggingOnePitchPauseBinding(@NonNull LinearLayout rootView,
      @NonNull Button jiggingPattern1Button, @NonNull Button jiggingPattern2Button,
      @NonNull Button jiggingPattern3Button, @NonNull Button jiggingPatternRButton,
      @NonNull TextView jiggingPatternRTextView, @NonNull TextView jiggingPatternTextView,
      @NonNull OverlayFrameLayout onePitchPauseCustomLayout,
      @NonNull Button onePitchPauseCustomOffButton, @NonNull Button onePitchPauseCustomOnButton,
      @NonNull ImageView onePitchPauseImageView,
      @NonNull Guideline onePitchPauseIntervalBottomGuideline,
      @NonNull Button onePitchPauseIntervalButton,
      @NonNull Guideline onePitchPauseIntervalHorizontalCenterGuideline,
      @NonNull OverlayFrameLayout onePitchPauseIntervalLayout,
      @NonNull SeekBar onePitchPauseIntervalSeekBar,
      @NonNull TextView onePitchPauseIntervalTextView, @NonNull LinearLayout onePitchPauseLayout,
      @NonNull Guideline onePitchPauseLengthBottomGuideline,
      @NonNull Button onePitchPauseLengthButton, @NonNull SeekBar onePitchPauseLengthSeekBar,
      @NonNull Guideline onePitchPauseLengthStartGuideline,
      @NonNull TextView onePitchPauseLengthTextView, @NonNull Button onePitchPauseRangeButton,
      @NonNull SeekBar onePitchPauseRangeSeekBar, @NonNull TextView onePitchPauseRangeTextView,
      @NonNull Button onePitchPauseSpeedButton,
      @NonNull Guideline onePitchPauseSpeedEndGuideline, @NonNull SeekBar onePitchPauseSpeedSeekBar,
      @NonNull TextView onePitchPauseSpeedTextView) {
    this.rootView = rootView;
    this.jiggingPattern1Button = jiggingPattern1Button;
    this.jiggingPattern2Button = jiggingPattern2Button;
    this.jiggingPattern3Button = jiggingPattern3Button;
    this.jiggingPatternRButton = jiggingPatternRButton;
    this.jiggingPatternRTextView = jiggingPatternRTextView;
    this.jiggingPatternTextView = jiggingPatternTextView;
    this.onePitchPauseCustomLayout = onePitchPauseCustomLayout;
    this.onePitchPauseCustomOffButton = onePitchPauseCustomOffButton;
    this.onePitchPauseCustomOnButton = onePitchPauseCustomOnButton;
    this.onePitchPauseImageView = onePitchPauseImageView;
    this.onePitchPauseIntervalBottomGuideline = onePitchPauseIntervalBottomGuideline;
    this.onePitchPauseIntervalButton = onePitchPauseIntervalButton;
    this.onePitchPauseIntervalHorizontalCenterGuideline = onePitchPauseIntervalHorizontalCenterGuideline;
    this.onePitchPauseIntervalLayout = onePitchPauseIntervalLayout;
    this.onePitchPauseIntervalSeekBar = onePitchPauseIntervalSeekBar;
    this.onePitchPauseIntervalTextView = onePitchPauseIntervalTextView;
    this.onePitchPauseLayout = onePitchPauseLayout;
    this.onePitchPauseLengthBottomGuideline = onePitchPauseLengthBottomGuideline;
    this.onePitchPauseLengthButton = onePitchPauseLengthButton;
    this.onePitchPauseLengthSeekBar = onePitchPauseLengthSeekBar;
    this.onePitchPauseLengthStartGuideline = onePitchPauseLengthStartGuideline;
    this.onePitchPauseLengthTextView = onePitchPauseLengthTextView;
    this.onePitchPauseRangeButton = onePitchPauseRangeButton;
    this.onePitchPauseRangeSeekBar = onePitchPauseRangeSeekBar;
    this.onePitchPauseRangeTextView = onePitchPauseRangeTextView;
    this.onePitchPauseSpeedButton = onePitchPauseSpeedButton;
    this.onePitchPauseSpeedEndGuideline = onePitchPauseSpeedEndGuideline;
    this.onePitchPauseSpeedSeekBar = onePitchPauseSpeedSeekBar;
    this.onePitchPauseSpeedTextView = onePitchPauseSpeedTextView;
  }

  /**
   * Returns the LinearLayout at the top of the inflated layout, the view a fragment or activity
   * installs as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelSettingEr300jigJiggingOnePitchPauseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so layout_
    // attributes on the root element are ignored until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelSettingEr300jigJiggingOnePitchPauseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate with true returns the
    // parent instead of the layout root; the root is then added by hand. Passing attachToParent
    // true with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reel_setting_er300jig_jigging_one_pitch_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a view whose descendants carry the same ids. It
   * must also be a LinearLayout, or the cast further down fails.
   */
  @NonNull
  public static FragmentReelSettingEr300jigJiggingOnePitchPauseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out past the return and leaves id set to the
    // missing view. Lookups run in this order, so when several views are absent only the first is
    // reported. For example, if both jiggingPattern2Button and onePitchPauseSpeedTextView are
    // missing, the message names jiggingPattern2Button.
    missingId: {
      id = R.id.jiggingPattern1Button;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no view has the id.
      Button jiggingPattern1Button = ViewBindings.findChildViewById(rootView, id);
      if (jiggingPattern1Button == null) {
        break missingId;
      }

      id = R.id.jiggingPattern2Button;
      Button jiggingPattern2Button = ViewBindings.findChildViewById(rootView, id);
      if (jiggingPattern2Button == null) {
        break missingId;
      }

      id = R.id.jiggingPattern3Button;
      Button jiggingPattern3Button = ViewBindings.findChildViewById(rootView, id);
      if (jiggingPattern3Button == null) {
        break missingId;
      }

      id = R.id.jiggingPatternRButton;
      Button jiggingPatternRButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingPatternRButton == null) {
        break missingId;
      }

      id = R.id.jiggingPatternRTextView;
      TextView jiggingPatternRTextView = ViewBindings.findChildViewById(rootView, id);
      if (jiggingPatternRTextView == null) {
        break missingId;
      }

      id = R.id.jiggingPatternTextView;
      TextView jiggingPatternTextView = ViewBindings.findChildViewById(rootView, id);
      if (jiggingPatternTextView == null) {
        break missingId;
      }

      id = R.id.onePitchPauseCustomLayout;
      OverlayFrameLayout onePitchPauseCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseCustomLayout == null) {
        break missingId;
      }

      id = R.id.onePitchPauseCustomOffButton;
      Button onePitchPauseCustomOffButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseCustomOffButton == null) {
        break missingId;
      }

      id = R.id.onePitchPauseCustomOnButton;
      Button onePitchPauseCustomOnButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseCustomOnButton == null) {
        break missingId;
      }

      id = R.id.onePitchPauseImageView;
      ImageView onePitchPauseImageView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseImageView == null) {
        break missingId;
      }

      id = R.id.onePitchPauseIntervalBottomGuideline;
      Guideline onePitchPauseIntervalBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseIntervalBottomGuideline == null) {
        break missingId;
      }

      id = R.id.onePitchPauseIntervalButton;
      Button onePitchPauseIntervalButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseIntervalButton == null) {
        break missingId;
      }

      id = R.id.onePitchPauseIntervalHorizontalCenterGuideline;
      Guideline onePitchPauseIntervalHorizontalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseIntervalHorizontalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.onePitchPauseIntervalLayout;
      OverlayFrameLayout onePitchPauseIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseIntervalLayout == null) {
        break missingId;
      }

      id = R.id.onePitchPauseIntervalSeekBar;
      SeekBar onePitchPauseIntervalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseIntervalSeekBar == null) {
        break missingId;
      }

      id = R.id.onePitchPauseIntervalTextView;
      TextView onePitchPauseIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseIntervalTextView == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because the lookups cover only
      // descendants. If rootView is not a LinearLayout, this cast throws ClassCastException before
      // any later id is checked.
      LinearLayout onePitchPauseLayout = (LinearLayout) rootView;

      id = R.id.onePitchPauseLengthBottomGuideline;
      Guideline onePitchPauseLengthBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseLengthBottomGuideline == null) {
        break missingId;
      }

      id = R.id.onePitchPauseLengthButton;
      Button onePitchPauseLengthButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseLengthButton == null) {
        break missingId;
      }

      id = R.id.onePitchPauseLengthSeekBar;
      SeekBar onePitchPauseLengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseLengthSeekBar == null) {
        break missingId;
      }

      id = R.id.onePitchPauseLengthStartGuideline;
      Guideline onePitchPauseLengthStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseLengthStartGuideline == null) {
        break missingId;
      }

      id = R.id.onePitchPauseLengthTextView;
      TextView onePitchPauseLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseLengthTextView == null) {
        break missingId;
      }

      id = R.id.onePitchPauseRangeButton;
      Button onePitchPauseRangeButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseRangeButton == null) {
        break missingId;
      }

      id = R.id.onePitchPauseRangeSeekBar;
      SeekBar onePitchPauseRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.onePitchPauseRangeTextView;
      TextView onePitchPauseRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseRangeTextView == null) {
        break missingId;
      }

      id = R.id.onePitchPauseSpeedButton;
      Button onePitchPauseSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseSpeedButton == null) {
        break missingId;
      }

      id = R.id.onePitchPauseSpeedEndGuideline;
      Guideline onePitchPauseSpeedEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseSpeedEndGuideline == null) {
        break missingId;
      }

      id = R.id.onePitchPauseSpeedSeekBar;
      SeekBar onePitchPauseSpeedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseSpeedSeekBar == null) {
        break missingId;
      }

      id = R.id.onePitchPauseSpeedTextView;
      TextView onePitchPauseSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchPauseSpeedTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, as rootView and as
      // onePitchPauseLayout.
      return new FragmentReelSettingEr300jigJiggingOnePitchPauseBinding((LinearLayout) rootView,
          jiggingPattern1Button, jiggingPattern2Button, jiggingPattern3Button, jiggingPatternRButton,
          jiggingPatternRTextView, jiggingPatternTextView, onePitchPauseCustomLayout,
          onePitchPauseCustomOffButton, onePitchPauseCustomOnButton, onePitchPauseImageView,
          onePitchPauseIntervalBottomGuideline, onePitchPauseIntervalButton,
          onePitchPauseIntervalHorizontalCenterGuideline, onePitchPauseIntervalLayout,
          onePitchPauseIntervalSeekBar, onePitchPauseIntervalTextView, onePitchPauseLayout,
          onePitchPauseLengthBottomGuideline, onePitchPauseLengthButton, onePitchPauseLengthSeekBar,
          onePitchPauseLengthStartGuideline, onePitchPauseLengthTextView, onePitchPauseRangeButton,
          onePitchPauseRangeSeekBar, onePitchPauseRangeTextView, onePitchPauseSpeedButton,
          onePitchPauseSpeedEndGuideline, onePitchPauseSpeedSeekBar, onePitchPauseSpeedTextView);
    }
    // Converts the failing id to its full resource name, in package:id/name form, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
