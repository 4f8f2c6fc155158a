/*
 * Binds the reel-setting screen's inflated layout to typed view references, so that code driving
 * the screen can reach each button, seek bar, text view, guideline and container through a field
 * instead of repeated id lookups. Either inflate method first inflates
 * R.layout.fragment_reel_setting and then hands the resulting root to bind. bind looks up every
 * required id in a fixed order and passes the found views to the private constructor. The
 * resulting object holds only final references; it reads nothing from the views and keeps no other
 * state. If any id is missing from the hierarchy, bind throws before an instance exists, so every
 * looked-up field of a constructed binding is non-null.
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
 * Holds one final reference per required view plus the root. getRoot exposes the root so callers
 * can install the whole hierarchy, for example as a fragment's view. Instances come only from
 * bind, because the constructor is private and both inflate methods end in bind.
 */
public final class FragmentReelSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to FrameLayout, so a layout whose
   * top element is another class fails with ClassCastException inside bind, and that failure only
   * comes after all child lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields below are final and set only in the constructor. Each one refers to the view
   * that bind found under rootView using the id of the same name in R.id.
   */
  @NonNull
  public final Button alarmOffButton;

  @NonNull
  public final Button alarmOnButton;

  @NonNull
  public final Button biteAlarmOffButton;

  @NonNull
  public final Button biteAlarmOnButton;

  @NonNull
  public final Button biteSensitivityButton;

  /**
   * Declared as LinearLayout. bind assigns the lookup result to a local of this type, so if the
   * layout ever puts a different view class under this id, the implicit cast fails while binding
   * rather than later, when the field is used.
   */
  @NonNull
  public final LinearLayout biteSensitivityLayout;

  /**
   * SeekBar fields hand out the widgets themselves. This class sets no range, progress or
   * listener, so all of that comes from the layout XML or from the caller after binding.
   */
  @NonNull
  public final SeekBar biteSensitivitySeekBar;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final Button depthAlarmFl0Button;

  @NonNull
  public final Button depthAlarmFl1Button;

  @NonNull
  public final Button depthAlarmFl2Button;

  @NonNull
  public final Button depthAlarmFl3Button;

  /**
   * OverlayFrameLayout is a class from this app's view package. bind requires the view with this
   * id to be an instance of it, or of a subclass, because the lookup result is cast to that type.
   */
  @NonNull
  public final OverlayFrameLayout depthAlarmLayout;

  @NonNull
  public final Button depthAlarmOffButton;

  @NonNull
  public final Button depthAlarmOnButton;

  @NonNull
  public final Button depthAlarmUp0Button;

  @NonNull
  public final Button depthAlarmUp1Button;

  @NonNull
  public final Button depthAlarmUp2Button;

  @NonNull
  public final Button depthAlarmUp3Button;

  @NonNull
  public final Button dragSound1Button;

  @NonNull
  public final Button dragSound2Button;

  @NonNull
  public final Button dragSound3Button;

  @NonNull
  public final OverlayFrameLayout dragSoundLayout;

  @NonNull
  public final Button dragSoundOffButton;

  @NonNull
  public final Button dragSoundOnButton;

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

  @NonNull
  public final LinearLayout fukaseModePatternLayout;

  /**
   * This is the only ImageView in the binding. The lookup in bind needs the view under this id to
   * be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView jiggingImageView;

  @NonNull
  public final Button jiggingIntervalButton;

  @NonNull
  public final SeekBar jiggingIntervalSeekBar;

  /**
   * A ConstraintLayout Guideline draws nothing, but other views in the same ConstraintLayout can
   * be constrained to it. Changing its position, for example through its layout params, therefore
   * moves those views too, which is why it is bound like a visible widget.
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

  @NonNull
  public final Button megaTwinAutomaticButton;

  /**
   * Container fields such as this LinearLayout are bound as their own references, separate from
   * the buttons. This lets a caller change the container as a whole, for instance its visibility,
   * with one call.
   */
  @NonNull
  public final LinearLayout megaTwinLayout;

  @NonNull
  public final Button megaTwinManualButton;

  @NonNull
  public final TextView modelText;

  /**
   * Found by id under rootView, like the other fields. The root itself is the FrameLayout held in
   * rootView, so this scroll container and getRoot are separate references.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button shortWindingButton;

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
   * Last of the view fields. The fields, the constructor parameters and the argument list in bind
   * all follow the same order, which is alphabetical by id name. Keeping that order when adding a
   * view makes mismatches easy to spot.
   */
  @NonNull
  public final SeekBar windingTimerSeekBar;

  /**
   * Arguments are positional and many share the type Button. A reordered parameter or argument
   * therefore still compiles but stores a view under the wrong field, so this order must match
   * both the field declarations and the call in bind. Nothing is checked here; the null checks all
   * happen in bind before this runs.
   */
  private FragmentReelSettingBinding(@NonNull FrameLayout rootView,
      @NonNull Button alarmOffButton, @NonNull Button alarmOnButton,
      @NonNull Button biteAlarmOffButton, @NonNull Button biteAlarmOnButton,
      @NonNull Button biteSensitivityButton, @NonNull LinearLayout biteSensitivityLayout,
      @NonNull SeekBar biteSensitivitySeekBar, @NonNull Button completeButton,
      @NonNull Button depthAlarmFl0Button, @NonNull Button depthAlarmFl1Button,
      @NonNull Button depthAlarmFl2Button, @NonNull Button depthAlarmFl3Button,
      @NonNull OverlayFrameLayout depthAlarmLayout, @NonNull Button depthAlarmOffButton,
      @NonNull Button depthAlarmOnButton, @NonNull Button depthAlarmUp0Button,
      @NonNull Button depthAlarmUp1Button, @NonNull Button depthAlarmUp2Button,
      @NonNull Button depthAlarmUp3Button, @NonNull Button dragSound1Button,
      @NonNull Button dragSound2Button, @NonNull Button dragSound3Button,
      @NonNull OverlayFrameLayout dragSoundLayout, @NonNull Button dragSoundOffButton,
      @NonNull Button dragSoundOnButton, @NonNull Button fixedSpeedWindingOffButton,
      @NonNull Button fixedSpeedWindingOnButton, @NonNull Button fukaseClickOffButton,
      @NonNull Button fukaseClickOnButton, @NonNull Button fukaseModeOffButton,
      @NonNull Button fukaseModeOnButton, @NonNull LinearLayout fukaseModePatternLayout,
      @NonNull ImageView jiggingImageView, @NonNull Button jiggingIntervalButton,
      @NonNull SeekBar jiggingIntervalSeekBar,
      @NonNull Guideline jiggingIntervalStartGuideline,
      @NonNull TextView jiggingIntervalTextView,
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
      @NonNull TextView jiggingSpeedTextView, @NonNull Button megaTwinAutomaticButton,
      @NonNull LinearLayout megaTwinLayout, @NonNull Button megaTwinManualButton,
      @NonNull TextView modelText, @NonNull NestedScrollView scrollView,
      @NonNull Button shortWindingButton, @NonNull OverlayFrameLayout shortWindingLayout,
      @NonNull SeekBar shortWindingSeekBar, @NonNull Button subCounterInverseButton,
      @NonNull OverlayFrameLayout subCounterLayout, @NonNull TextView subCounterNoticeTextView,
      @NonNull Button subCounterOffButton, @NonNull TextView subCounterTextView,
      @NonNull Button subCounterWindingRemainingButton,
      @NonNull Button subCounterWindingSpeedButton, @NonNull Button topButton,
      @NonNull Button windingModeJiggingButton, @NonNull Button windingModeOffButton,
      @NonNull Button windingModePauseButton, @NonNull Button windingModeShortButton,
      @NonNull TextView windingModeTextView, @NonNull Button windingTimerButton,
      @NonNull OverlayFrameLayout windingTimerLayout, @NonNull Button windingTimerOffButton,
      @NonNull Button windingTimerOnButton, @NonNull SeekBar windingTimerSeekBar) {
    // These are plain reference stores with no copying. Each field points at the same view object
    // that lives in the hierarchy, so changes made through a field, such as text or enabled state,
    // show on screen directly.
    this.rootView = rootView;
    this.alarmOffButton = alarmOffButton;
    this.alarmOnButton = alarmOnButton;
    this.biteAlarmOffButton = biteAlarmOffButton;
    this.biteAlarmOnButton = biteAlarmOnButton;
    this.biteSensitivityButton = biteSensitivityButton;
    this.biteSensitivityLayout = biteSensitivityLayout;
    this.biteSensitivitySeekBar = biteSensitivitySeekBar;
    this.completeButton = completeButton;
    this.depthAlarmFl0Button = depthAlarmFl0Button;
    this.depthAlarmFl1Button = depthAlarmFl1Button;
    this.depthAlarmFl2Button = depthAlarmFl2Button;
    this.depthAlarmFl3Button = depthAlarmFl3Button;
    this.depthAlarmLayout = depthAlarmLayout;
    this.depthAlarmOffButton = depthAlarmOffButton;
    this.depthAlarmOnButton = depthAlarmOnButton;
    this.depthAlarmUp0Button = depthAlarmUp0Button;
    this.depthAlarmUp1Button = depthAlarmUp1Button;
    this.depthAlarmUp2Button = depthAlarmUp2Button;
    this.depthAlarmUp3Button = depthAlarmUp3Button;
    this.dragSound1Button = dragSound1Button;
    this.dragSound2Button = dragSound2Button;
    this.dragSound3Button = dragSound3Button;
    this.dragSoundLayout = dragSoundLayout;
    this.dragSoundOffButton = dragSoundOffButton;
    this.dragSoundOnButton = dragSoundOnButton;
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
    this.megaTwinAutomaticButton = megaTwinAutomaticButton;
    this.megaTwinLayout = megaTwinLayout;
    this.megaTwinManualButton = megaTwinManualButton;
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
   * Returns the same FrameLayout on every call. Narrowing the return type from View, as declared
   * in ViewBinding.getRoot, to FrameLayout is allowed by Java's covariant return types.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params built from a container and
   * is not attached anywhere, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentReelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. With a null parent and false, this behaves exactly like the one-argument form.
   */
  @NonNull
  public static FragmentReelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. A non-null parent
    // still lets the inflater build layout params for the root that suit the parent's type.
    // Attaching here instead would make inflate return the parent rather than the new root, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_reel_setting, parent, false);
    // Attaching happens before bind runs. If an id turns out to be missing, bind throws after the
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a required view comes out of this call as the NullPointerException that
    // bind throws; nothing here catches it.
    return bind(root);
  }

  /**
   * Works on any hierarchy built from this layout, including one inflated elsewhere, such as by a
   * fragment. Each id is looked up in the listed order, and the first one not found ends the
   * search. The binding is built only when all lookups succeed, and rootView must be a FrameLayout
   * for the final cast to succeed.
   */
  @NonNull
  public static FragmentReelSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block is used instead of a loop. Each failed lookup uses break to jump past the
    // return to the error code after the block, with id still holding the id that failed. The
    // String local declared after the block reuses the name missingId; Java allows this because
    // labels and variables live in separate namespaces.
    missingId: {
      // id is reassigned before each lookup, so at a break it names the view that was not found.
      // For example, if alarmOffButton and alarmOnButton are present but biteAlarmOffButton is
      // not, id equals R.id.biteAlarmOffButton at the break, and the exception message names that
      // resource.
      id = R.id.alarmOffButton;
      // findChildViewById is generic in its return type, so the element type comes from the
      // declared local. If a view of an incompatible class sits under this id, the lookup raises
      // ClassCastException here instead of yielding null.
      Button alarmOffButton = ViewBindings.findChildViewById(rootView, id);
      // Only null counts as missing. A view that exists but is invisible or gone is still bound
      // normally.
      if (alarmOffButton == null) {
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

      id = R.id.depthAlarmFl0Button;
      Button depthAlarmFl0Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmFl0Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmFl1Button;
      Button depthAlarmFl1Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmFl1Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmFl2Button;
      Button depthAlarmFl2Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmFl2Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmFl3Button;
      Button depthAlarmFl3Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmFl3Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmLayout;
      // The declared type here must agree with both the field and the constructor parameter of the
      // same name. Changing one of them without the others breaks compilation or the cast.
      OverlayFrameLayout depthAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmLayout == null) {
        break missingId;
      }

      id = R.id.depthAlarmOffButton;
      Button depthAlarmOffButton = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmOffButton == null) {
        break missingId;
      }

      id = R.id.depthAlarmOnButton;
      Button depthAlarmOnButton = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmOnButton == null) {
        break missingId;
      }

      id = R.id.depthAlarmUp0Button;
      Button depthAlarmUp0Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmUp0Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmUp1Button;
      Button depthAlarmUp1Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmUp1Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmUp2Button;
      Button depthAlarmUp2Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmUp2Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmUp3Button;
      Button depthAlarmUp3Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmUp3Button == null) {
        break missingId;
      }

      id = R.id.dragSound1Button;
      Button dragSound1Button = ViewBindings.findChildViewById(rootView, id);
      if (dragSound1Button == null) {
        break missingId;
      }

      id = R.id.dragSound2Button;
      Button dragSound2Button = ViewBindings.findChildViewById(rootView, id);
      if (dragSound2Button == null) {
        break missingId;
      }

      id = R.id.dragSound3Button;
      Button dragSound3Button = ViewBindings.findChildViewById(rootView, id);
      if (dragSound3Button == null) {
        break missingId;
      }

      id = R.id.dragSoundLayout;
      OverlayFrameLayout dragSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragSoundLayout == null) {
        break missingId;
      }

      id = R.id.dragSoundOffButton;
      Button dragSoundOffButton = ViewBindings.findChildViewById(rootView, id);
      if (dragSoundOffButton == null) {
        break missingId;
      }

      id = R.id.dragSoundOnButton;
      Button dragSoundOnButton = ViewBindings.findChildViewById(rootView, id);
      if (dragSoundOnButton == null) {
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
      // Guidelines are looked up like any other view. Removing one from the layout makes bind fail
      // just as a missing button would, even though a guideline draws nothing.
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

      // Only the first missing id is reported. For example, if both jiggingSpeedButton and
      // modelText were absent, the message would name jiggingSpeedButton, because it is checked
      // first and the break skips all later lookups.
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

      id = R.id.megaTwinAutomaticButton;
      Button megaTwinAutomaticButton = ViewBindings.findChildViewById(rootView, id);
      if (megaTwinAutomaticButton == null) {
        break missingId;
      }

      id = R.id.megaTwinLayout;
      LinearLayout megaTwinLayout = ViewBindings.findChildViewById(rootView, id);
      if (megaTwinLayout == null) {
        break missingId;
      }

      id = R.id.megaTwinManualButton;
      Button megaTwinManualButton = ViewBindings.findChildViewById(rootView, id);
      if (megaTwinManualButton == null) {
        break missingId;
      }

      id = R.id.modelText;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The scroll container is also required. If the layout is restructured so this view is
      // renamed, the id here, the field and the constructor parameter must change together.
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

      // Last required lookup. Reaching the return below means every id in the list was found with
      // a compatible type.
      id = R.id.windingTimerSeekBar;
      SeekBar windingTimerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (windingTimerSeekBar == null) {
        break missingId;
      }

      // The FrameLayout cast is not covered by the lookups above. A root of any other class throws
      // ClassCastException here after every child lookup has succeeded. The arguments must appear
      // in the constructor's parameter order.
      return new FragmentReelSettingBinding((FrameLayout) rootView, alarmOffButton, alarmOnButton,
          biteAlarmOffButton, biteAlarmOnButton, biteSensitivityButton, biteSensitivityLayout,
          biteSensitivitySeekBar, completeButton, depthAlarmFl0Button, depthAlarmFl1Button,
          depthAlarmFl2Button, depthAlarmFl3Button, depthAlarmLayout, depthAlarmOffButton,
          depthAlarmOnButton, depthAlarmUp0Button, depthAlarmUp1Button, depthAlarmUp2Button,
          depthAlarmUp3Button, dragSound1Button, dragSound2Button, dragSound3Button, dragSoundLayout,
          dragSoundOffButton, dragSoundOnButton, fixedSpeedWindingOffButton,
          fixedSpeedWindingOnButton, fukaseClickOffButton, fukaseClickOnButton, fukaseModeOffButton,
          fukaseModeOnButton, fukaseModePatternLayout, jiggingImageView, jiggingIntervalButton,
          jiggingIntervalSeekBar, jiggingIntervalStartGuideline, jiggingIntervalTextView,
          jiggingIntervalTopGuideline, jiggingLengthBottomGuideline, jiggingLengthButton,
          jiggingLengthEndGuideline, jiggingLengthSeekBar, jiggingLengthTextView,
          jiggingPattern1Button, jiggingPattern2Button, jiggingPattern3Button, jiggingPatternLayout,
          jiggingPatternRButton, jiggingPatternTextView, jiggingRangeButton,
          jiggingRangeEndGuideline, jiggingRangeSeekBar, jiggingRangeTextView, jiggingSpeedButton,
          jiggingSpeedEndGuideline, jiggingSpeedSeekBar, jiggingSpeedTextView,
          megaTwinAutomaticButton, megaTwinLayout, megaTwinManualButton, modelText, scrollView,
          shortWindingButton, shortWindingLayout, shortWindingSeekBar, subCounterInverseButton,
          subCounterLayout, subCounterNoticeTextView, subCounterOffButton, subCounterTextView,
          subCounterWindingRemainingButton, subCounterWindingSpeedButton, topButton,
          windingModeJiggingButton, windingModeOffButton, windingModePauseButton,
          windingModeShortButton, windingModeTextView, windingTimerButton,
          windingTimerLayout, windingTimerOffButton, windingTimerOnButton, windingTimerSeekBar);
    }
    // Reached only through a break, so id holds the R.id value of the view that was not found.
    // getResourceName turns it into the full name in the form package:type/entry, so the message
    // points to the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. Both
    // inflate methods pass this exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
