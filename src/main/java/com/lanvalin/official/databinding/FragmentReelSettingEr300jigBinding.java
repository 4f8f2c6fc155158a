/*
 * Holds a typed reference to every view with an ID in the fragment_reel_setting_er300jig layout,
 * so callers read them as fields instead of searching by ID. Either inflate method inflates that
 * layout and passes its root to bind, or a caller hands an existing root to bind directly. bind
 * looks up each required ID beneath the root in a fixed order and wraps four of the found views in
 * their own binding classes. It then builds one instance, or throws a NullPointerException naming
 * the first ID it could not find. Every field is final and set once by the private constructor, so
 * an instance stays tied to the one view tree it was bound against.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.OverlayFrameLayout;
import com.lanvalin.official.view.ReelSettingCheckButton;

public final class FragmentReelSettingEr300jigBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it was given to FrameLayout before
   * storing it here, so this is the same object whose children the lookups searched.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both action-mode controls are ReelSettingCheckButton rather than plain Button. The lookup in
   * bind takes its type from the variable it assigns to, so a view of another class under this ID
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final ReelSettingCheckButton actionModeJiggingButton;

  @NonNull
  public final ReelSettingCheckButton actionModeWindingButton;

  /**
   * Like the other On/Off pairs, these are two separate Button fields from two separate IDs, and
   * nothing in this class links their states.
   */
  @NonNull
  public final Button alarmOffButton;

  @NonNull
  public final Button alarmOnButton;

  @NonNull
  public final Button biteAlarmOffButton;

  @NonNull
  public final Button biteAlarmOnButton;

  /**
   * biteSensitivityButton, biteSensitivityLayout and biteSensitivitySeekBar each come from their
   * own ID and are kept as flat sibling fields, whatever their nesting in the layout.
   */
  @NonNull
  public final Button biteSensitivityButton;

  @NonNull
  public final LinearLayout biteSensitivityLayout;

  @NonNull
  public final SeekBar biteSensitivitySeekBar;

  /**
   * A nested binding, not a view. bind finds the view with ID combination_jerk, passes it to that
   * class's own bind and stores the result here, so the views inside it are reached through this
   * object's fields.
   */
  @NonNull
  public final FragmentReelSettingEr300jigJiggingCombinationJerkBinding combinationJerk;

  @NonNull
  public final Button completeButton;

  /**
   * depthAlarmFl0Button through depthAlarmFl3Button are four independent fields, each found
   * through its own ID. No array groups them, so code that handles them as a set must name all
   * four.
   */
  @NonNull
  public final Button depthAlarmFl0Button;

  @NonNull
  public final Button depthAlarmFl1Button;

  @NonNull
  public final Button depthAlarmFl2Button;

  @NonNull
  public final Button depthAlarmFl3Button;

  /**
   * One of five OverlayFrameLayout fields, together with dragSoundLayout, shortWindingLayout,
   * subCounterLayout and windingTimerLayout. Each is located and null-checked in bind like any
   * other required view.
   */
  @NonNull
  public final OverlayFrameLayout depthAlarmLayout;

  @NonNull
  public final Button depthAlarmOffButton;

  @NonNull
  public final Button depthAlarmOnButton;

  /**
   * Same pattern as the Fl buttons: four separate fields, Up0 to Up3, and bind requires every one
   * of them.
   */
  @NonNull
  public final Button depthAlarmUp0Button;

  @NonNull
  public final Button depthAlarmUp1Button;

  @NonNull
  public final Button depthAlarmUp2Button;

  @NonNull
  public final Button depthAlarmUp3Button;

  /**
   * Numbered 1 to 3, while the depth alarm buttons start at 0. Each number matches its own ID
   * lookup in bind.
   */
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

  /**
   * Two distinct Buttons again; this class does nothing to keep only one of them selected.
   */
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

  @NonNull
  public final Button jiggingModeCombinationJerkButton;

  @NonNull
  public final LinearLayout jiggingModeLayout;

  @NonNull
  public final Button jiggingModeOffButton;

  @NonNull
  public final Button jiggingModeOnePitchJerkButton;

  @NonNull
  public final Button jiggingModeOnePitchPauseButton;

  /**
   * Nested binding for the view with ID jigging_off, built the same way as combinationJerk.
   */
  @NonNull
  public final FragmentReelSettingEr300jigJiggingOffBinding jiggingOff;

  /**
   * A reference to the TextView only; this class never writes text to it.
   */
  @NonNull
  public final TextView modelText;

  /**
   * Nested binding for pitch_jerk. pitchPause below wraps pitch_pause the same way.
   */
  @NonNull
  public final FragmentReelSettingEr300jigJiggingOnePitchJerkBinding pitchJerk;

  @NonNull
  public final FragmentReelSettingEr300jigJiggingOnePitchPauseBinding pitchPause;

  /**
   * The NestedScrollView found under the root, not the root itself; getRoot returns the enclosing
   * FrameLayout.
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
  public final Button subCounterWindingRemainingButton;

  @NonNull
  public final Button subCounterWindingSpeedButton;

  /**
   * Plain Buttons like completeButton; this class attaches no listeners, so click handling must be
   * set by whoever holds the binding.
   */
  @NonNull
  public final Button topButton;

  @NonNull
  public final LinearLayout windingModeLayout;

  @NonNull
  public final Button windingModeOffButton;

  @NonNull
  public final Button windingModePauseButton;

  @NonNull
  public final Button windingModeShortButton;

  @NonNull
  public final Button windingTimerButton;

  @NonNull
  public final OverlayFrameLayout windingTimerLayout;

  @NonNull
  public final Button windingTimerOffButton;

  @NonNull
  public final Button windingTimerOnButton;

  /**
   * Last of three SeekBar fields, with biteSensitivitySeekBar and shortWindingSeekBar. The binding
   * only exposes them and sets no range or listener.
   */
  @NonNull
  public final SeekBar windingTimerSeekBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor stores each reference as given, without checks of its own. Its
   * parameter order must match the argument list in bind exactly: many parameters share the type
   * Button, so two swapped arguments would still compile and bind the wrong views.
   */
  private FragmentReelSettingEr300jigBinding(@NonNull FrameLayout rootView,
      @NonNull ReelSettingCheckButton actionModeJiggingButton,
      @NonNull ReelSettingCheckButton actionModeWindingButton, @NonNull Button alarmOffButton,
      @NonNull Button alarmOnButton, @NonNull Button biteAlarmOffButton,
      @NonNull Button biteAlarmOnButton, @NonNull Button biteSensitivityButton,
      @NonNull LinearLayout biteSensitivityLayout, @NonNull SeekBar biteSensitivitySeekBar,
      @NonNull FragmentReelSettingEr300jigJiggingCombinationJerkBinding combinationJerk,
      @NonNull Button completeButton, @NonNull Button depthAlarmFl0Button,
      @NonNull Button depthAlarmFl1Button, @NonNull Button depthAlarmFl2Button,
      @NonNull Button depthAlarmFl3Button, @NonNull OverlayFrameLayout depthAlarmLayout,
      @NonNull Button depthAlarmOffButton, @NonNull Button depthAlarmOnButton,
      @NonNull Button depthAlarmUp0Button, @NonNull Button depthAlarmUp1Button,
      @NonNull Button depthAlarmUp2Button, @NonNull Button depthAlarmUp3Button,
      @NonNull Button dragSound1Button, @NonNull Button dragSound2Button,
      @NonNull Button dragSound3Button, @NonNull OverlayFrameLayout dragSoundLayout,
      @NonNull Button dragSoundOffButton, @NonNull Button dragSoundOnButton,
      @NonNull Button fixedSpeedWindingOffButton, @NonNull Button fixedSpeedWindingOnButton,
      @NonNull Button fukaseClickOffButton, @NonNull Button fukaseClickOnButton,
      @NonNull Button fukaseModeOffButton, @NonNull Button fukaseModeOnButton,
      @NonNull LinearLayout fukaseModePatternLayout,
      @NonNull Button jiggingModeCombinationJerkButton, @NonNull LinearLayout jiggingModeLayout,
      @NonNull Button jiggingModeOffButton, @NonNull Button jiggingModeOnePitchJerkButton,
      @NonNull Button jiggingModeOnePitchPauseButton,
      @NonNull FragmentReelSettingEr300jigJiggingOffBinding jiggingOff,
      @NonNull TextView modelText,
      @NonNull FragmentReelSettingEr300jigJiggingOnePitchJerkBinding pitchJerk,
      @NonNull FragmentReelSettingEr300jigJiggingOnePitchPauseBinding pitchPause,
      @NonNull NestedScrollView scrollView, @NonNull Button shortWindingButton,
      @NonNull OverlayFrameLayout shortWindingLayout, @NonNull SeekBar shortWindingSeekBar,
      @NonNull Button subCounterInverseButton, @NonNull OverlayFrameLayout subCounterLayout,
      @NonNull TextView subCounterNoticeTextView, @NonNull Button subCounterOffButton,
      @NonNull Button subCounterWindingRemainingButton,
      @NonNull Button subCounterWindingSpeedButton, @NonNull Button topButton,
      @NonNull LinearLayout windingModeLayout, @NonNull Button windingModeOffButton,
      @NonNull Button windingModePauseButton, @NonNull Button windingModeShortButton,
      @NonNull Button windingTimerButton, @NonNull OverlayFrameLayout windingTimerLayout,
      @NonNull Button windingTimerOffButton, @NonNull Button windingTimerOnButton,
      @NonNull SeekBar windingTimerSeekBar) {
    this.rootView = rootView;
    this.actionModeJiggingButton = actionModeJiggingButton;
    this.actionModeWindingButton = actionModeWindingButton;
    this.alarmOffButton = alarmOffButton;
    this.alarmOnButton = alarmOnButton;
    this.biteAlarmOffButton = biteAlarmOffButton;
    this.biteAlarmOnButton = biteAlarmOnButton;
    this.biteSensitivityButton = biteSensitivityButton;
    this.biteSensitivityLayout = biteSensitivityLayout;
    this.biteSensitivitySeekBar = biteSensitivitySeekBar;
    // Stores the nested binding object, not the raw child view that bind found for
    // combination_jerk.
    this.combinationJerk = combinationJerk;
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
    this.jiggingModeCombinationJerkButton = jiggingModeCombinationJerkButton;
    this.jiggingModeLayout = jiggingModeLayout;
    this.jiggingModeOffButton = jiggingModeOffButton;
    this.jiggingModeOnePitchJerkButton = jiggingModeOnePitchJerkButton;
    this.jiggingModeOnePitchPauseButton = jiggingModeOnePitchPauseButton;
    this.jiggingOff = jiggingOff;
    this.modelText = modelText;
    this.pitchJerk = pitchJerk;
    this.pitchPause = pitchPause;
    this.scrollView = scrollView;
    this.shortWindingButton = shortWindingButton;
    this.shortWindingLayout = shortWindingLayout;
    this.shortWindingSeekBar = shortWindingSeekBar;
    this.subCounterInverseButton = subCounterInverseButton;
    this.subCounterLayout = subCounterLayout;
    this.subCounterNoticeTextView = subCounterNoticeTextView;
    this.subCounterOffButton = subCounterOffButton;
    this.subCounterWindingRemainingButton = subCounterWindingRemainingButton;
    this.subCounterWindingSpeedButton = subCounterWindingSpeedButton;
    this.topButton = topButton;
    this.windingModeLayout = windingModeLayout;
    this.windingModeOffButton = windingModeOffButton;
    this.windingModePauseButton = windingModePauseButton;
    this.windingModeShortButton = windingModeShortButton;
    this.windingTimerButton = windingTimerButton;
    this.windingTimerLayout = windingTimerLayout;
    this.windingTimerOffButton = windingTimerOffButton;
    this.windingTimerOnButton = windingTimerOnButton;
    // After this last assignment every final field is set, and the instance is never changed
    // again.
    this.windingTimerSeekBar = windingTimerSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call. When the binding came from inflate with
    // attachToParent false, this root has no parent yet, and the caller must add it to a container
    // or window.
    return rootView;
  }

  @NonNull
  public static FragmentReelSettingEr300jigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // layout_ attributes on the XML root are not applied. Use the three-argument form with a
    // parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelSettingEr300jigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout parameters, and the call returns the new root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_reel_setting_er300jig, parent, false);
    // Passing attachToParent as true needs a non-null parent, because the root is added to it
    // directly on the next line.
    if (attachToParent) {
      // Adding the view after inflation gives the same tree as inflating it attached, while
      // keeping a reference to the inflated root.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing ID throws while the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReelSettingEr300jigBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the return at its end and
    // falls through to the throw below. The local id still holds the ID that failed, which is how
    // the message names it. Lookups run in the alphabetical order of the field names, so when
    // several views are missing only the first in that order is reported. With both completeButton
    // and topButton absent, for example, the message names completeButton.
    missingId: {
      id = R.id.actionModeJiggingButton;
      // findChildViewById returns null when nothing under rootView has this ID. Its generic result
      // is cast to ReelSettingCheckButton at this assignment, so a view of the wrong class throws
      // ClassCastException here instead of breaking to missingId.
      ReelSettingCheckButton actionModeJiggingButton = ViewBindings.findChildViewById(rootView, id);
      if (actionModeJiggingButton == null) {
        break missingId;
      }

      id = R.id.actionModeWindingButton;
      ReelSettingCheckButton actionModeWindingButton = ViewBindings.findChildViewById(rootView, id);
      if (actionModeWindingButton == null) {
        break missingId;
      }

      id = R.id.alarmOffButton;
      // Each step writes id first, then searches, then checks. A new lookup must keep that order,
      // or the throw would report the previous step's name.
      Button alarmOffButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.combination_jerk;
      // Taken as a plain View, because only the nested binding built from it needs a more specific
      // type.
      View combinationJerk = ViewBindings.findChildViewById(rootView, id);
      if (combinationJerk == null) {
        break missingId;
      }
      // An exception raised inside that class's bind leaves this method directly, without reaching
      // the missingId report below.
      FragmentReelSettingEr300jigJiggingCombinationJerkBinding binding_combinationJerk = FragmentReelSettingEr300jigJiggingCombinationJerkBinding.bind(combinationJerk);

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

      id = R.id.jiggingModeCombinationJerkButton;
      Button jiggingModeCombinationJerkButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingModeCombinationJerkButton == null) {
        break missingId;
      }

      id = R.id.jiggingModeLayout;
      LinearLayout jiggingModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (jiggingModeLayout == null) {
        break missingId;
      }

      id = R.id.jiggingModeOffButton;
      Button jiggingModeOffButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingModeOffButton == null) {
        break missingId;
      }

      id = R.id.jiggingModeOnePitchJerkButton;
      Button jiggingModeOnePitchJerkButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingModeOnePitchJerkButton == null) {
        break missingId;
      }

      id = R.id.jiggingModeOnePitchPauseButton;
      Button jiggingModeOnePitchPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (jiggingModeOnePitchPauseButton == null) {
        break missingId;
      }

      id = R.id.jigging_off;
      // Same two steps as combination_jerk: the view's presence is checked here, and the view is
      // wrapped on the following line.
      View jiggingOff = ViewBindings.findChildViewById(rootView, id);
      if (jiggingOff == null) {
        break missingId;
      }
      // The binding_ prefix keeps the local for the wrapper apart from the local jiggingOff that
      // holds the raw view; the constructor receives the wrapper.
      FragmentReelSettingEr300jigJiggingOffBinding binding_jiggingOff = FragmentReelSettingEr300jigJiggingOffBinding.bind(jiggingOff);

      id = R.id.modelText;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.pitch_jerk;
      View pitchJerk = ViewBindings.findChildViewById(rootView, id);
      if (pitchJerk == null) {
        break missingId;
      }
      FragmentReelSettingEr300jigJiggingOnePitchJerkBinding binding_pitchJerk = FragmentReelSettingEr300jigJiggingOnePitchJerkBinding.bind(pitchJerk);

      id = R.id.pitch_pause;
      View pitchPause = ViewBindings.findChildViewById(rootView, id);
      if (pitchPause == null) {
        break missingId;
      }
      // Fourth and last nested binding. Every lookup after this yields a plain typed view.
      FragmentReelSettingEr300jigJiggingOnePitchPauseBinding binding_pitchPause = FragmentReelSettingEr300jigJiggingOnePitchPauseBinding.bind(pitchPause);

      id = R.id.scrollView;
      // Found like any other descendant of the root; the views inside the scroll container are
      // still kept as flat fields of this binding.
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
      // A TextView, unlike the Button lookups around it; the inferred cast follows the type
      // declared on the left.
      TextView subCounterNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subCounterNoticeTextView == null) {
        break missingId;
      }

      id = R.id.subCounterOffButton;
      Button subCounterOffButton = ViewBindings.findChildViewById(rootView, id);
      if (subCounterOffButton == null) {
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

      id = R.id.windingModeLayout;
      LinearLayout windingModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (windingModeLayout == null) {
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

      id = R.id.windingTimerSeekBar;
      // Final check. Reaching the return below means every lookup before it succeeded.
      SeekBar windingTimerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (windingTimerSeekBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child was found. A root of another class
      // therefore passes all the lookups and then throws ClassCastException here. The arguments
      // follow the constructor's parameter order one for one, with the four nested bindings in
      // place of their raw views.
      return new FragmentReelSettingEr300jigBinding((FrameLayout) rootView,
          actionModeJiggingButton, actionModeWindingButton, alarmOffButton, alarmOnButton,
          biteAlarmOffButton, biteAlarmOnButton, biteSensitivityButton, biteSensitivityLayout,
          biteSensitivitySeekBar, binding_combinationJerk, completeButton, depthAlarmFl0Button,
          depthAlarmFl1Button, depthAlarmFl2Button, depthAlarmFl3Button, depthAlarmLayout,
          depthAlarmOffButton, depthAlarmOnButton, depthAlarmUp0Button, depthAlarmUp1Button,
          depthAlarmUp2Button, depthAlarmUp3Button, dragSound1Button, dragSound2Button,
          dragSound3Button, dragSoundLayout, dragSoundOffButton, dragSoundOnButton,
          fixedSpeedWindingOffButton, fixedSpeedWindingOnButton, fukaseClickOffButton,
          fukaseClickOnButton, fukaseModeOffButton, fukaseModeOnButton, fukaseModePatternLayout,
          jiggingModeCombinationJerkButton, jiggingModeLayout, jiggingModeOffButton,
          jiggingModeOnePitchJerkButton, jiggingModeOnePitchPauseButton, binding_jiggingOff,
          modelText, binding_pitchJerk, binding_pitchPause, scrollView, shortWindingButton,
          shortWindingLayout, shortWindingSeekBar, subCounterInverseButton, subCounterLayout,
          subCounterNoticeTextView, subCounterOffButton, subCounterWindingRemainingButton,
          subCounterWindingSpeedButton, topButton, windingModeLayout, windingModeOffButton,
          windingModePauseButton, windingModeShortButton, windingTimerButton, windingTimerLayout,
          windingTimerOffButton, windingTimerOnButton, windingTimerSeekBar);
    }
    // Reached only through a break, so id is the last ID assigned: the one whose lookup returned
    // null. getResourceName returns the full name in package:type/entry form. If
    // windingTimerSeekBar were absent, for example, the name would end in id/windingTimerSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers such as inflate need no handler, and
    // a layout lacking a view fails when bind runs rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
