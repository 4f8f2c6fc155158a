/*
 * Binds the reel settings screen layout to typed Java fields, so callers can reach each control
 * without calling findViewById themselves. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind. Both paths end in bind. bind looks
 * up every required view under the root and builds the binding through the private constructor. If
 * any view is missing, bind throws instead. Once built, the binding holds final references only
 * and never changes, so each field points at the same view for as long as the binding lives.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.OverlayFrameLayout;

/**
 * Holds one final, non-null reference for each of the 65 views in the layout that has an ID, plus
 * the root. The constructor is private, so every instance comes from bind. Every field has
 * therefore already passed bind's null check by the time a caller can read it.
 */
public final class FragmentReelSettingEr300cBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It is the same object that was passed to bind, cast to
   * FrameLayout, and getRoot hands it back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First view in bind's lookup order. If the layout lacks it, the exception names this ID even
   * when later views are missing too.
   */
  @NonNull
  public final Button alarmOffButton;

  /**
   * Looked up on its own rather than through alarmOffButton, so the layout must define both IDs,
   * or bind fails.
   */
  @NonNull
  public final Button alarmOnButton;

  @NonNull
  public final Button biteAlarmOffButton;

  @NonNull
  public final Button biteAlarmOnButton;

  /**
   * One of three bite sensitivity views (button, layout, seek bar). Each is bound separately, and
   * each must exist for bind to succeed.
   */
  @NonNull
  public final Button biteSensitivityButton;

  /**
   * Declared as LinearLayout, so the layout element with this ID must be a LinearLayout or a
   * subclass of it. Any other class fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout biteSensitivityLayout;

  /**
   * A plain SeekBar reference. Its range and starting progress come from the layout or from the
   * calling code; nothing here sets them.
   */
  @NonNull
  public final SeekBar biteSensitivitySeekBar;

  /**
   * Bound like every other button. This class attaches no listener, so any click handling is set
   * up by whoever holds the binding.
   */
  @NonNull
  public final Button completeButton;

  @NonNull
  public final Button fallAssistOffButton;

  @NonNull
  public final Button fallAssistOnButton;

  @NonNull
  public final Button fixedSpeedWindingOffButton;

  @NonNull
  public final Button fixedSpeedWindingOnButton;

  @NonNull
  public final Button fukaseClickOffButton;

  @NonNull
  public final Button fukaseClickOnButton;

  @NonNull
  public final Button fukaseModeOffButton;

  @NonNull
  public final Button fukaseModeOnButton;

  /**
   * Typed as LinearLayout, the same as biteSensitivityLayout. The element in the layout must match
   * this type.
   */
  @NonNull
  public final LinearLayout fukaseModePatternLayout;

  /**
   * The only ImageView in the binding. The image it shows is set by the layout or by the caller,
   * not here.
   */
  @NonNull
  public final ImageView jiggingImageView;

  @NonNull
  public final Button jiggingIntervalButton;

  @NonNull
  public final SeekBar jiggingIntervalSeekBar;

  /**
   * A ConstraintLayout Guideline, which only positions other views and draws nothing. It is still
   * required: bind throws if it is absent, the same as for a visible control.
   */
  @NonNull
  public final Guideline jiggingIntervalStartGuideline;

  @NonNull
  public final TextView jiggingIntervalTextView;

  @NonNull
  public final Guideline jiggingIntervalTopGuideline;

  @NonNull
  public final Guideline jiggingLengthBottomGuideline;

  @NonNull
  public final Button jiggingLengthButton;

  @NonNull
  public final Guideline jiggingLengthEndGuideline;

  @NonNull
  public final SeekBar jiggingLengthSeekBar;

  @NonNull
  public final TextView jiggingLengthTextView;

  @NonNull
  public final Button jiggingPattern1Button;

  @NonNull
  public final Button jiggingPattern2Button;

  @NonNull
  public final Button jiggingPattern3Button;

  /**
   * Typed as the project's OverlayFrameLayout. The layout element with this ID must be that class,
   * or bind fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final OverlayFrameLayout jiggingPatternLayout;

  @NonNull
  public final Button jiggingPatternRButton;

  @NonNull
  public final TextView jiggingPatternTextView;

  @NonNull
  public final Button jiggingRangeButton;

  @NonNull
  public final Guideline jiggingRangeEndGuideline;

  @NonNull
  public final SeekBar jiggingRangeSeekBar;

  @NonNull
  public final TextView jiggingRangeTextView;

  @NonNull
  public final Button jiggingSpeedButton;

  @NonNull
  public final Guideline jiggingSpeedEndGuideline;

  @NonNull
  public final SeekBar jiggingSpeedSeekBar;

  @NonNull
  public final TextView jiggingSpeedTextView;

  /**
   * A TextView like the other text fields. What it displays is set outside this class.
   */
  @NonNull
  public final TextView modelText;

  /**
   * Lookups search the whole tree under the root, so views nested inside this NestedScrollView are
   * still found by bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button shortWindingButton;

  /**
   * The second of four fields typed as OverlayFrameLayout, each bound with the same type rule as
   * jiggingPatternLayout.
   */
  @NonNull
  public final OverlayFrameLayout shortWindingLayout;

  @NonNull
  public final SeekBar shortWindingSeekBar;

  @NonNull
  public final Button subCounterInverseButton;

  @NonNull
  public final OverlayFrameLayout subCounterLayout;

  @NonNull
  public final TextView subCounterNoticeTextView;

  @NonNull
  public final Button subCounterOffButton;

  @NonNull
  public final TextView subCounterTextView;

  @NonNull
  public final Button subCounterWindingRemainingButton;

  @NonNull
  public final Button subCounterWindingSpeedButton;

  /**
   * Bound in the same way as the other buttons, with no special handling here.
   */
  @NonNull
  public final Button topButton;

  @NonNull
  public final Button windingModeJiggingButton;

  @NonNull
  public final Button windingModeOffButton;

  @NonNull
  public final Button windingModePauseButton;

  @NonNull
  public final Button windingModeShortButton;

  @NonNull
  public final TextView windingModeTextView;

  @NonNull
  public final Button windingTimerButton;

  @NonNull
  public final OverlayFrameLayout windingTimerLayout;

  @NonNull
  public final Button windingTimerOffButton;

  @NonNull
  public final Button windingTimerOnButton;

  /**
   * Last view in bind's lookup order. It is only reported as missing when every earlier view was
   * found.
   */
  @NonNull
  public final SeekBar windingTimerSeekBar;

  /**
   * Only stores its arguments. It performs no checks because bind has already rejected nulls
   * before calling it. Many neighbouring parameters share a type, such as long runs of Buttons, so
   * swapping two arguments at the call site would still compile but bind the wrong views.
   */
  private FragmentReelSettingEr300cBinding(@NonNull FrameLayout rootView,
      @NonNull Button alarmOffButton, @NonNull Button alarmOnButton,
      @NonNull Button biteAlarmOffButton, @NonNull Button biteAlarmOnButton,
      @NonNull Button biteSensitivityButton, @NonNull LinearLayout biteSensitivityLayout,
      @NonNull SeekBar biteSensitivitySeekBar, @NonNull Button completeButton,
      @NonNull Button fallAssistOffButton, @NonNull Button fallAssistOnButton,
      @NonNull Button fixedSpeedWindingOffButton, @NonNull Button fixedSpeedWindingOnButton,
      @NonNull Button fukaseClickOffButton, @NonNull Button fukaseClickOnButton,
      @NonNull Button fukaseModeOffButton, @NonNull Button fukaseModeOnButton,
      @NonNull LinearLayout fukaseModePatternLayout, @NonNull ImageView jiggingImageView,
      @NonNull Button jiggingIntervalButton, @NonNull SeekBar jiggingIntervalSeekBar,
      @NonNull Guideline jiggingIntervalStartGuideline, @NonNull TextView jiggingIntervalTextView,
      @NonNull Guideline jiggingIntervalTopGuideline,
      @NonNull Guideline jiggingLengthBottomGuideline, @NonNull Button jiggingLengthButton,
      @NonNull Guideline jiggingLengthEndGuideline, @NonNull SeekBar jiggingLengthSeekBar,
      @NonNull TextView jiggingLengthTextView, @NonNull Button jiggingPattern1Button,
      @NonNull Button jiggingPattern2Button, @NonNull Button jiggingPattern3Button,
      @NonNull OverlayFrameLayout jiggingPatternLayout, @NonNull Button jiggingPatternRButton,
      @NonNull TextView jiggingPatternTextView, @NonNull Button jiggingRangeButton,
      @NonNull Guideline jiggingRangeEndGuideline, @NonNull SeekBar jiggingRangeSeekBar,
      @NonNull TextView jiggingRangeTextView, @NonNull Button jiggingSpeedButton,
      @NonNull Guideline jiggingSpeedEndGuideline, @NonNull SeekBar jiggingSpeedSeekBar,
      @NonNull TextView jiggingSpeedTextView, @NonNull TextView modelText,
      @NonNull NestedScrollView scrollView, @NonNull Button shortWindingButton,
      @NonNull OverlayFrameLayout shortWindingLayout, @NonNull SeekBar shortWindingSeekBar,
      @NonNull Button subCounterInverseButton, @NonNull OverlayFrameLayout subCounterLayout,
      @NonNull TextView subCounterNoticeTextView, @NonNull Button subCounterOffButton,
      @NonNull TextView subCounterTextView, @NonNull Button subCounterWindingRemainingButton,
      @NonNull Button subCounterWindingSpeedButton, @NonNull Button topButton,
      @NonNull Button windingModeJiggingButton, @NonNull Button windingModeOffButton,
      @NonNull Button windingModePauseButton, @NonNull Button windingModeShortButton,
      @NonNull TextView windingModeTextView, @NonNull Button windingTimerButton,
      @NonNull OverlayFrameLayout windingTimerLayout, @NonNull Button windingTimerOffButton,
      @NonNull Button windingTimerOnButton, @NonNull SeekBar windingTimerSeekBar) {
    // Assignments follow parameter order one to one. A new view needs a field, a parameter, an
    // assignment and a matching argument in bind.
    this.rootView = rootView;
    this.alarmOffButton = alarmOffButton;
    this.alarmOnButton = alarmOnButton;
    this.biteAlarmOffButton = biteAlarmOffButton;
    this.biteAlarmOnButton = biteAlarmOnButton;
    this.biteSensitivityButton = biteSensitivityButton;
    this.biteSensitivityLayout = biteSensitivityLayout;
    this.biteSensitivitySeekBar = biteSensitivitySeekBar;
    this.completeButton = completeButton;
    this.fallAssistOffButton = fallAssistOffButton;
    this.fallAssistOnButton = fallAssistOnButton;
    this.fixedSpeedWindingOffButton = fixedSpeedWindingOffButton;
    this.fixedSpeedWindingOnButton = fixedSpeedWindingOnButton;
    this.fukaseClickOffButton = fukaseClickOffButton;
    this.fukaseClickOnButton = fukaseClickOnButton;
    this.fukaseModeOffButton = fukaseModeOffButton;
    this.fukaseModeOnButton = fukaseModeOnButton;
    this.fukaseModePatternLayout = fukaseModePatternLayout;
    this.jiggingImageView = jiggingImageView;
    this.jiggingIntervalButton = jiggingIntervalButton;
    this.jiggingIntervalSeekBar = jiggingIntervalSeekBar;
    this.jiggingIntervalStartGuideline = jiggingIntervalStartGuideline;
    this.jiggingIntervalTextView = jiggingIntervalTextView;
    this.jiggingIntervalTopGuideline = jiggingIntervalTopGuideline;
    this.jiggingLengthBottomGuideline = jiggingLengthBottomGuideline;
    this.jiggingLengthButton = jiggingLengthButton;
    this.jiggingLengthEndGuideline = jiggingLengthEndGuideline;
    this.jiggingLengthSeekBar = jiggingLengthSeekBar;
    this.jiggingLengthTextView = jiggingLengthTextView;
    this.jiggingPattern1Button = jiggingPattern1Button;
    this.jiggingPattern2Button = jiggingPattern2Button;
    this.jiggingPattern3Button = jiggingPattern3Button;
    this.jiggingPatternLayout = jiggingPatternLayout;
    this.jiggingPatternRButton = jiggingPatternRButton;
    this.jiggingPatternTextView = jiggingPatternTextView;
    this.jiggingRangeButton = jiggingRangeButton;
    this.jiggingRangeEndGuideline = jiggingRangeEndGuideline;
    this.jiggingRangeSeekBar = jiggingRangeSeekBar;
    this.jiggingRangeTextView = jiggingRangeTextView;
    this.jiggingSpeedButton = jiggingSpeedButton;
    this.jiggingSpeedEndGuideline = jiggingSpeedEndGuideline;
    this.jiggingSpeedSeekBar = jiggingSpeedSeekBar;
    this.jiggingSpeedTextView = jiggingSpeedTextView;
    this.modelText = modelText;
    this.scrollView = scrollView;
    this.shortWindingButton = shortWindingButton;
    this.shortWindingLayout = shortWindingLayout;
    this.shortWindingSeekBar = shortWindingSeekBar;
    this.subCounterInverseButton = subCounterInverseButton;
    this.subCounterLayout = subCounterLayout;
    this.subCounterNoticeTextView = subCounterNoticeTextView;
    this.subCounterOffButton = subCounterOffButton;
    this.subCounterTextView = subCounterTextView;
    this.subCounterWindingRemainingButton = subCounterWindingRemainingButton;
    this.subCounterWindingSpeedButton = subCounterWindingSpeedButton;
    this.topButton = topButton;
    this.windingModeJiggingButton = windingModeJiggingButton;
    this.windingModeOffButton = windingModeOffButton;
    this.windingModePauseButton = windingModePauseButton;
    this.windingModeShortButton = windingModeShortButton;
    this.windingModeTextView = windingModeTextView;
    this.windingTimerButton = windingTimerButton;
    this.windingTimerLayout = windingTimerLayout;
    this.windingTimerOffButton = windingTimerOffButton;
    this.windingTimerOnButton = windingTimerOnButton;
    this.windingTimerSeekBar = windingTimerSeekBar;
  }

  /**
   * Fulfils the ViewBinding contract by returning the stored root. Calling it again returns the
   * same FrameLayout rather than inflating anew.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater therefore cannot resolve the root element's layout
   * parameters against a container, and the result is not attached anywhere.
   */
  @NonNull
  public static FragmentReelSettingEr300cBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and then binds it. When a parent is given,
   * the inflater can use it to build layout parameters for the root even though attaching is done
   * separately.
   */
  @NonNull
  public static FragmentReelSettingEr300cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. With true, LayoutInflater would return the parent
    // instead of the inflated root, and bind needs the root itself, which it casts to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_reel_setting_er300c, parent, false);
    // Attaching happens by hand after inflation, so the value returned and bound is still the
    // layout's own root. This branch calls parent.addView, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned binding wraps the same view that now sits
    // in parent.
    return bind(root);
  }

  /**
   * Builds a binding from a view that was already inflated. rootView must be a FrameLayout,
   * because it is cast when the binding is built, and every required ID must exist beneath it.
   * Views are checked in field order. The first null found jumps to the error path, and later IDs
   * are never looked up.
   */
  @NonNull
  public static FragmentReelSettingEr300cBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labelled block: any break missingId leaves it and skips the return at its end. Falling out
    // of the block therefore means exactly one lookup failed, and control reaches the exception
    // code below.
    missingId: {
      // id is assigned before each lookup, so when a break happens it still holds the ID that
      // failed. The error message below depends on that.
      id = R.id.alarmOffButton;
      // findChildViewById returns a generic type that is cast to the declared variable type here.
      // A view with the right ID but the wrong class throws ClassCastException at this point, not
      // the missing-view exception.
      Button alarmOffButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmOffButton == null) {
        // Stops at the first missing view. For example, if both alarmOnButton and
        // windingTimerSeekBar are absent, only alarmOnButton is reported.
        break missingId;
      }

      id = R.id.alarmOnButton;
      Button alarmOnButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmOnButton == null) {
        break missingId;
      }

      id = R.id.biteAlarmOffButton;
      Button biteAlarmOffButton = ViewBindings.findChildViewById(rootView, id);
      if (biteAlarmOffButton == null) {
        break missingId;
      }

      id = R.id.biteAlarmOnButton;
      Button biteAlarmOnButton = ViewBindings.findChildViewById(rootView, id);
      if (biteAlarmOnButton == null) {
        break missingId;
      }

      id = R.id.biteSensitivityButton;
      Button biteSensitivityButton = ViewBindings.findChildViewById(rootView, id);
      if (biteSensitivityButton == null) {
        break missingId;
      }

      // The same lookup and cast rule applies here, with LinearLayout as the required type.
      id = R.id.biteSensitivityLayout;
      LinearLayout biteSensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (biteSensitivityLayout == null) {
        break missingId;
      }

      id = R.id.biteSensitivitySeekBar;
      SeekBar biteSensitivitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (biteSensitivitySeekBar == null) {
        break missingId;
      }

      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.fallAssistOffButton;
      Button fallAssistOffButton = ViewBindings.findChildViewById(rootView, id);
      if (fallAssistOffButton == null) {
        break missingId;
      }

      id = R.id.fallAssistOnButton;
      Button fallAssistOnButton = ViewBindings.findChildViewById(rootView, id);
      if (fallAssistOnButton == null) {
        break missingId;
      }

      id = R.id.fixedSpeedWindingOffButton;
      Button fixedSpeedWindingOffButton = ViewBindings.findChildViewById(rootView, id);
      if (fixedSpeedWindingOffButton == null) {
        break missingId;
      }

      id = R.id.fixedSpeedWindingOnButton;
      Button fixedSpeedWindingOnButton = ViewBindings.findChildViewById(rootView, id);
      if (fixedSpeedWindingOnButton == null) {
        break missingId;
      }

      id = R.id.fukaseClickOffButton;
      Button fukaseClickOffButton = ViewBindings.findChildViewById(rootView, id);
      if (fukaseClickOffButton == null) {
        break missingId;
      }

      id = R.id.fukaseClickOnButton;
      Button fukaseClickOnButton = ViewBindings.findChildViewById(rootView, id);
      if (fukaseClickOnButton == null) {
        break missingId;
      }

      id = R.id.fukaseModeOffButton;
      Button fukaseModeOffButton = ViewBindings.findChildViewById(rootView, id);
      if (fukaseModeOffButton == null) {
        break missingId;
      }

      id = R.id.fukaseModeOnButton;
      Button fukaseModeOnButton = ViewBindings.findChildViewById(rootView, id);
      if (fukaseModeOnButton == null) {
        break missingId;
      }

      id = R.id.fukaseModePatternLayout;
      LinearLayout fukaseModePatternLayout = ViewBindings.findChildViewById(rootView, id);
      if (fukaseModePatternLayout == null) {
        break missingId;
      }

      id = R.id.jiggingImageView;
      ImageView jiggingImageView = ViewBindings.findChildViewById(rootView, id);
      if (jiggingImageView == null) {
        break missingId;
      }

      id = R.id.jiggingIntervalButton;
      Button jiggingIntervalButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingIntervalButton == null) {
        break missingId;
      }

      id = R.id.jiggingIntervalSeekBar;
      SeekBar jiggingIntervalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (jiggingIntervalSeekBar == null) {
        break missingId;
      }

      id = R.id.jiggingIntervalStartGuideline;
      // Guidelines are looked up like views. The same null check applies, and so does the
      // ClassCastException if the element is not a Guideline.
      Guideline jiggingIntervalStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (jiggingIntervalStartGuideline == null) {
        break missingId;
      }

      id = R.id.jiggingIntervalTextView;
      TextView jiggingIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (jiggingIntervalTextView == null) {
        break missingId;
      }

      id = R.id.jiggingIntervalTopGuideline;
      Guideline jiggingIntervalTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (jiggingIntervalTopGuideline == null) {
        break missingId;
      }

      id = R.id.jiggingLengthBottomGuideline;
      Guideline jiggingLengthBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (jiggingLengthBottomGuideline == null) {
        break missingId;
      }

      id = R.id.jiggingLengthButton;
      Button jiggingLengthButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingLengthButton == null) {
        break missingId;
      }

      id = R.id.jiggingLengthEndGuideline;
      Guideline jiggingLengthEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (jiggingLengthEndGuideline == null) {
        break missingId;
      }

      id = R.id.jiggingLengthSeekBar;
      SeekBar jiggingLengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (jiggingLengthSeekBar == null) {
        break missingId;
      }

      id = R.id.jiggingLengthTextView;
      TextView jiggingLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (jiggingLengthTextView == null) {
        break missingId;
      }

      id = R.id.jiggingPattern1Button;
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

      id = R.id.jiggingPatternLayout;
      // The cast here is to the project's OverlayFrameLayout. An element of another class with
      // this ID throws instead of breaking out of the block.
      OverlayFrameLayout jiggingPatternLayout = ViewBindings.findChildViewById(rootView, id);
      if (jiggingPatternLayout == null) {
        break missingId;
      }

      id = R.id.jiggingPatternRButton;
      Button jiggingPatternRButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingPatternRButton == null) {
        break missingId;
      }

      id = R.id.jiggingPatternTextView;
      TextView jiggingPatternTextView = ViewBindings.findChildViewById(rootView, id);
      if (jiggingPatternTextView == null) {
        break missingId;
      }

      id = R.id.jiggingRangeButton;
      Button jiggingRangeButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingRangeButton == null) {
        break missingId;
      }

      id = R.id.jiggingRangeEndGuideline;
      Guideline jiggingRangeEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (jiggingRangeEndGuideline == null) {
        break missingId;
      }

      id = R.id.jiggingRangeSeekBar;
      SeekBar jiggingRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (jiggingRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.jiggingRangeTextView;
      TextView jiggingRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (jiggingRangeTextView == null) {
        break missingId;
      }

      id = R.id.jiggingSpeedButton;
      Button jiggingSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingSpeedButton == null) {
        break missingId;
      }

      id = R.id.jiggingSpeedEndGuideline;
      Guideline jiggingSpeedEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (jiggingSpeedEndGuideline == null) {
        break missingId;
      }

      id = R.id.jiggingSpeedSeekBar;
      SeekBar jiggingSpeedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (jiggingSpeedSeekBar == null) {
        break missingId;
      }

      id = R.id.jiggingSpeedTextView;
      TextView jiggingSpeedTextView = ViewBindings.findChildViewById(rootView, id);
      if (jiggingSpeedTextView == null) {
        break missingId;
      }

      id = R.id.modelText;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Only the scroll view's own ID is checked here. Views inside it are checked by their own
      // lookups, in field order.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortWindingButton;
      Button shortWindingButton = ViewBindings.findChildViewById(rootView, id);
      if (shortWindingButton == null) {
        break missingId;
      }

      id = R.id.shortWindingLayout;
      OverlayFrameLayout shortWindingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortWindingLayout == null) {
        break missingId;
      }

      id = R.id.shortWindingSeekBar;
      SeekBar shortWindingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shortWindingSeekBar == null) {
        break missingId;
      }

      // The subCounter views are checked one after another, so a missing one stops bind before the
      // windingMode and windingTimer views are ever looked up.
      id = R.id.subCounterInverseButton;
      Button subCounterInverseButton = ViewBindings.findChildViewById(rootView, id);
      if (subCounterInverseButton == null) {
        break missingId;
      }

      id = R.id.subCounterLayout;
      OverlayFrameLayout subCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (subCounterLayout == null) {
        break missingId;
      }

      id = R.id.subCounterNoticeTextView;
      TextView subCounterNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subCounterNoticeTextView == null) {
        break missingId;
      }

      id = R.id.subCounterOffButton;
      Button subCounterOffButton = ViewBindings.findChildViewById(rootView, id);
      if (subCounterOffButton == null) {
        break missingId;
      }

      id = R.id.subCounterTextView;
      TextView subCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (subCounterTextView == null) {
        break missingId;
      }

      id = R.id.subCounterWindingRemainingButton;
      Button subCounterWindingRemainingButton = ViewBindings.findChildViewById(rootView, id);
      if (subCounterWindingRemainingButton == null) {
        break missingId;
      }

      id = R.id.subCounterWindingSpeedButton;
      Button subCounterWindingSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (subCounterWindingSpeedButton == null) {
        break missingId;
      }

      id = R.id.topButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.windingModeJiggingButton;
      Button windingModeJiggingButton = ViewBindings.findChildViewById(rootView, id);
      if (windingModeJiggingButton == null) {
        break missingId;
      }

      id = R.id.windingModeOffButton;
      Button windingModeOffButton = ViewBindings.findChildViewById(rootView, id);
      if (windingModeOffButton == null) {
        break missingId;
      }

      id = R.id.windingModePauseButton;
      Button windingModePauseButton = ViewBindings.findChildViewById(rootView, id);
      if (windingModePauseButton == null) {
        break missingId;
      }

      id = R.id.windingModeShortButton;
      Button windingModeShortButton = ViewBindings.findChildViewById(rootView, id);
      if (windingModeShortButton == null) {
        break missingId;
      }

      id = R.id.windingModeTextView;
      TextView windingModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (windingModeTextView == null) {
        break missingId;
      }

      id = R.id.windingTimerButton;
      Button windingTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (windingTimerButton == null) {
        break missingId;
      }

      id = R.id.windingTimerLayout;
      OverlayFrameLayout windingTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (windingTimerLayout == null) {
        break missingId;
      }

      id = R.id.windingTimerOffButton;
      Button windingTimerOffButton = ViewBindings.findChildViewById(rootView, id);
      if (windingTimerOffButton == null) {
        break missingId;
      }

      id = R.id.windingTimerOnButton;
      Button windingTimerOnButton = ViewBindings.findChildViewById(rootView, id);
      if (windingTimerOnButton == null) {
        break missingId;
      }

      // Final lookup. If it succeeds, every one of the 65 views was found and the constructor call
      // below runs.
      id = R.id.windingTimerSeekBar;
      SeekBar windingTimerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (windingTimerSeekBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if rootView is
      // not a FrameLayout. The arguments must stay in the constructor's exact order.
      return new FragmentReelSettingEr300cBinding((FrameLayout) rootView, alarmOffButton,
          alarmOnButton, biteAlarmOffButton, biteAlarmOnButton, biteSensitivityButton,
          biteSensitivityLayout, biteSensitivitySeekBar, completeButton, fallAssistOffButton,
          fallAssistOnButton, fixedSpeedWindingOffButton, fixedSpeedWindingOnButton,
          fukaseClickOffButton, fukaseClickOnButton, fukaseModeOffButton, fukaseModeOnButton,
          fukaseModePatternLayout, jiggingImageView, jiggingIntervalButton, jiggingIntervalSeekBar,
          jiggingIntervalStartGuideline, jiggingIntervalTextView, jiggingIntervalTopGuideline,
          jiggingLengthBottomGuideline, jiggingLengthButton, jiggingLengthEndGuideline,
          jiggingLengthSeekBar, jiggingLengthTextView, jiggingPattern1Button, jiggingPattern2Button,
          jiggingPattern3Button, jiggingPatternLayout, jiggingPatternRButton,
          jiggingPatternTextView, jiggingRangeButton, jiggingRangeEndGuideline, jiggingRangeSeekBar,
          jiggingRangeTextView, jiggingSpeedButton, jiggingSpeedEndGuideline, jiggingSpeedSeekBar,
          jiggingSpeedTextView, modelText, scrollView, shortWindingButton, shortWindingLayout,
          shortWindingSeekBar, subCounterInverseButton, subCounterLayout, subCounterNoticeTextView,
          subCounterOffButton, subCounterTextView, subCounterWindingRemainingButton,
          subCounterWindingSpeedButton, topButton, windingModeJiggingButton, windingModeOffButton,
          windingModePauseButton, windingModeShortButton, windingModeTextView, windingTimerButton,
          windingTimerLayout, windingTimerOffButton, windingTimerOnButton, windingTimerSeekBar);
    }
    // Turns the failing numeric ID into its resource name, of the form package:id/entry. For
    // example, a missing jiggingLengthSeekBar yields a name ending in id/jiggingLengthSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with that resource
    // name. No binding is created, so a caller sees either a fully bound object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
