/*
 * Wraps the one-pitch-jerk settings layout in typed final fields, so callers reach its buttons,
 * seek bars, labels and guidelines without repeated lookups. Both inflate overloads build the view
 * tree from the layout resource, optionally attach it to a parent, and pass the root to bind. bind
 * finds each child by id in a fixed order. It either returns a fully populated instance or throws,
 * naming the first id it could not find. The root must be a LinearLayout, because bind casts it
 * directly. An instance keeps no state beyond the views it was built with.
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

public final class FragmentReelSettingEr300jigJiggingOnePitchJerkBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as onePitchJerkLayout, because bind casts the one
   * root view for both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's OverlayFrameLayout. If the view under this id has another class, the
   * assignment in bind fails with ClassCastException, not the missing-view message.
   */
  @NonNull
  public final OverlayFrameLayout onePitchJerkCustomLayout;

  @NonNull
  public final Button onePitchJerkCustomOffButton;

  @NonNull
  public final Button onePitchJerkCustomOnButton;

  @NonNull
  public final ImageView onePitchJerkImageView;

  /**
   * Guidelines are bound like any other child that carries an id, so a missing guideline makes
   * bind throw just as a missing button would.
   */
  @NonNull
  public final Guideline onePitchJerkIntervalBottomGuideline;

  @NonNull
  public final Button onePitchJerkIntervalButton;

  @NonNull
  public final SeekBar onePitchJerkIntervalSeekBar;

  @NonNull
  public final TextView onePitchJerkIntervalTextView;

  /**
   * This is the root itself, not a child lookup, so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout onePitchJerkLayout;

  @NonNull
  public final Button onePitchJerkLengthButton;

  @NonNull
  public final SeekBar onePitchJerkLengthSeekBar;

  @NonNull
  public final Guideline onePitchJerkLengthStartGuideline;

  @NonNull
  public final TextView onePitchJerkLengthTextView;

  @NonNull
  public final Guideline onePitchJerkLengthVerticalCenterGuideline;

  @NonNull
  public final Button onePitchJerkRangeButton;

  @NonNull
  public final SeekBar onePitchJerkRangeSeekBar;

  @NonNull
  public final TextView onePitchJerkRangeTextView;

  @NonNull
  public final Button onePitchJerkSpeedButton;

  @NonNull
  public final Guideline onePitchJerkSpeedEndGuideline;

  @NonNull
  public final SeekBar onePitchJerkSpeedSeekBar;

  @NonNull
  public final TextView onePitchJerkSpeedTextView;

  /**
   * Private, so bind is the only way to create an instance. Because bind checks every lookup
   * before calling this, no field is ever null once an object exists.
   */
  private FragmentReelSettingEr300jigJiggingOnePitchJerkBinding(@NonNull LinearLayout rootView,
      @NonNull OverlayFrameLayout onePitchJerkCustomLayout,
      @NonNull Button onePitchJerkCustomOffButton, @NonNull Button onePitchJerkCustomOnButton,
      @NonNull ImageView onePitchJerkImageView,
      @NonNull Guideline onePitchJerkIntervalBottomGuideline,
      @NonNull Button onePitchJerkIntervalButton, @NonNull SeekBar onePitchJerkIntervalSeekBar,
      @NonNull TextView onePitchJerkIntervalTextView, @NonNull LinearLayout onePitchJerkLayout,
      @NonNull Button onePitchJerkLengthButton, @NonNull SeekBar onePitchJerkLengthSeekBar,
      @NonNull Guideline onePitchJerkLengthStartGuideline,
      @NonNull TextView onePitchJerkLengthTextView,
      @NonNull Guideline onePitchJerkLengthVerticalCenterGuideline,
      @NonNull Button onePitchJerkRangeButton, @NonNull SeekBar onePitchJerkRangeSeekBar,
      @NonNull TextView onePitchJerkRangeTextView, @NonNull Button onePitchJerkSpeedButton,
      @NonNull Guideline onePitchJerkSpeedEndGuideline, @NonNull SeekBar onePitchJerkSpeedSeekBar,
      @NonNull TextView onePitchJerkSpeedTextView) {
    this.rootView = rootView;
    this.onePitchJerkCustomLayout = onePitchJerkCustomLayout;
    this.onePitchJerkCustomOffButton = onePitchJerkCustomOffButton;
    this.onePitchJerkCustomOnButton = onePitchJerkCustomOnButton;
    this.onePitchJerkImageView = onePitchJerkImageView;
    this.onePitchJerkIntervalBottomGuideline = onePitchJerkIntervalBottomGuideline;
    this.onePitchJerkIntervalButton = onePitchJerkIntervalButton;
    this.onePitchJerkIntervalSeekBar = onePitchJerkIntervalSeekBar;
    this.onePitchJerkIntervalTextView = onePitchJerkIntervalTextView;
    this.onePitchJerkLayout = onePitchJerkLayout;
    this.onePitchJerkLengthButton = onePitchJerkLengthButton;
    this.onePitchJerkLengthSeekBar = onePitchJerkLengthSeekBar;
    this.onePitchJerkLengthStartGuideline = onePitchJerkLengthStartGuideline;
    this.onePitchJerkLengthTextView = onePitchJerkLengthTextView;
    this.onePitchJerkLengthVerticalCenterGuideline = onePitchJerkLengthVerticalCenterGuideline;
    this.onePitchJerkRangeButton = onePitchJerkRangeButton;
    this.onePitchJerkRangeSeekBar = onePitchJerkRangeSeekBar;
    this.onePitchJerkRangeTextView = onePitchJerkRangeTextView;
    this.onePitchJerkSpeedButton = onePitchJerkSpeedButton;
    this.onePitchJerkSpeedEndGuideline = onePitchJerkSpeedEndGuideline;
    this.onePitchJerkSpeedSeekBar = onePitchJerkSpeedSeekBar;
    this.onePitchJerkSpeedTextView = onePitchJerkSpeedTextView;
  }

  /**
   * Returns the LinearLayout type instead of plain View, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelSettingEr300jigJiggingOnePitchJerkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The layout's root attributes are then not resolved
    // against any parent, and the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelSettingEr300jigJiggingOnePitchJerkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachment is wanted. With true, LayoutInflater returns
    // the parent instead of the new root, and bind would then search and cast the wrong view.
    // Passing the parent still lets the root get layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_reel_setting_er300jig_jigging_one_pitch_jerk, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants for each id. The order of the
   * checks below decides which id is reported when several views are absent.
   */
  @NonNull
  public static FragmentReelSettingEr300jigJiggingOnePitchJerkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failed
    // resource id. Success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being checked. Without this, a
      // failure would report the previous id.
      id = R.id.onePitchJerkCustomLayout;
      OverlayFrameLayout onePitchJerkCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkCustomLayout == null) {
        break missingId;
      }

      id = R.id.onePitchJerkCustomOffButton;
      Button onePitchJerkCustomOffButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkCustomOffButton == null) {
        break missingId;
      }

      id = R.id.onePitchJerkCustomOnButton;
      Button onePitchJerkCustomOnButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkCustomOnButton == null) {
        break missingId;
      }

      id = R.id.onePitchJerkImageView;
      ImageView onePitchJerkImageView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkImageView == null) {
        break missingId;
      }

      id = R.id.onePitchJerkIntervalBottomGuideline;
      Guideline onePitchJerkIntervalBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkIntervalBottomGuideline == null) {
        break missingId;
      }

      id = R.id.onePitchJerkIntervalButton;
      Button onePitchJerkIntervalButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkIntervalButton == null) {
        break missingId;
      }

      id = R.id.onePitchJerkIntervalSeekBar;
      SeekBar onePitchJerkIntervalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkIntervalSeekBar == null) {
        break missingId;
      }

      id = R.id.onePitchJerkIntervalTextView;
      TextView onePitchJerkIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkIntervalTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a LinearLayout fails
      // here with ClassCastException, before the remaining lookups run.
      LinearLayout onePitchJerkLayout = (LinearLayout) rootView;

      id = R.id.onePitchJerkLengthButton;
      Button onePitchJerkLengthButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkLengthButton == null) {
        break missingId;
      }

      id = R.id.onePitchJerkLengthSeekBar;
      SeekBar onePitchJerkLengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkLengthSeekBar == null) {
        break missingId;
      }

      id = R.id.onePitchJerkLengthStartGuideline;
      Guideline onePitchJerkLengthStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkLengthStartGuideline == null) {
        break missingId;
      }

      id = R.id.onePitchJerkLengthTextView;
      TextView onePitchJerkLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkLengthTextView == null) {
        break missingId;
      }

      id = R.id.onePitchJerkLengthVerticalCenterGuideline;
      Guideline onePitchJerkLengthVerticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkLengthVerticalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.onePitchJerkRangeButton;
      Button onePitchJerkRangeButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkRangeButton == null) {
        break missingId;
      }

      id = R.id.onePitchJerkRangeSeekBar;
      SeekBar onePitchJerkRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.onePitchJerkRangeTextView;
      TextView onePitchJerkRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkRangeTextView == null) {
        break missingId;
      }

      id = R.id.onePitchJerkSpeedButton;
      Button onePitchJerkSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkSpeedButton == null) {
        break missingId;
      }

      id = R.id.onePitchJerkSpeedEndGuideline;
      Guideline onePitchJerkSpeedEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkSpeedEndGuideline == null) {
        break missingId;
      }

      id = R.id.onePitchJerkSpeedSeekBar;
      SeekBar onePitchJerkSpeedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkSpeedSeekBar == null) {
        break missingId;
      }

      id = R.id.onePitchJerkSpeedTextView;
      TextView onePitchJerkSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (onePitchJerkSpeedTextView == null) {
        break missingId;
      }

      // Reached only after all twenty child lookups succeed. The root is cast a second time for
      // the rootView field, which makes it identical to onePitchJerkLayout.
      return new FragmentReelSettingEr300jigJiggingOnePitchJerkBinding((LinearLayout) rootView,
          onePitchJerkCustomLayout, onePitchJerkCustomOffButton, onePitchJerkCustomOnButton,
          onePitchJerkImageView, onePitchJerkIntervalBottomGuideline, onePitchJerkIntervalButton,
          onePitchJerkIntervalSeekBar, onePitchJerkIntervalTextView, onePitchJerkLayout,
          onePitchJerkLengthButton, onePitchJerkLengthSeekBar, onePitchJerkLengthStartGuideline,
          onePitchJerkLengthTextView, onePitchJerkLengthVerticalCenterGuideline,
          onePitchJerkRangeButton, onePitchJerkRangeSeekBar, onePitchJerkRangeTextView,
          onePitchJerkSpeedButton, onePitchJerkSpeedEndGuideline, onePitchJerkSpeedSeekBar,
          onePitchJerkSpeedTextView);
    }
    // getResourceName gives the package:type/entry form. For example, if onePitchJerkRangeSeekBar
    // is absent, id holds R.id.onePitchJerkRangeSeekBar and the message ends in
    // ":id/onePitchJerkRangeSeekBar". An id unknown to these resources would make this call itself
    // throw.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type matches the @NonNull contract of the fields. Callers therefore see a
    // null-style failure that names the view, rather than a later null dereference somewhere in
    // the UI code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
