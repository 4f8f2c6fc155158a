/*
 * Wraps the view tree of the fragment_wakasagi_setting_main_unit layout in one object that holds a
 * typed reference to each required child view, plus a nested LayoutFaqBinding for the view under
 * faqLayout. Callers get an instance either from inflate, which builds the tree and hands its root
 * to bind, or from bind on a tree they already have. bind looks up every id in a fixed order. It
 * then either passes all results to the private constructor, or stops at the first absent view and
 * throws a NullPointerException naming it. Every field is final and set only in the constructor,
 * so the references never change after binding.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.OverlayFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * non-null by construction, because bind refuses to build an instance when any lookup fails.
 */
public final class FragmentWakasagiSettingMainUnitBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot exposes it with that narrower return type,
   * which the ViewBinding interface allows as a covariant override.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial alarmSoundSwitch;

  @NonNull
  public final TextView alarmSoundTitle;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LinearLayout dandanStopButtonsLinearLayout;

  @NonNull
  public final LinearLayout dandanStopLabelsLinearLayout;

  @NonNull
  public final MaterialButton dandanStopLengthButton;

  @NonNull
  public final TextView dandanStopLengthLabel;

  @NonNull
  public final LinearLayout dandanStopLinearLayout;

  @NonNull
  public final MaterialButton dandanStopSpeedButton;

  @NonNull
  public final TextView dandanStopSpeedLabel;

  @NonNull
  public final SwitchMaterial dandanStopSwitch;

  @NonNull
  public final TextView dandanStopTitle;

  /**
   * Holds a nested binding rather than a View: the view found under R.id.faqLayout is handed to
   * LayoutFaqBinding.bind, and its children are reached through that object's fields.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final TextView funaberiSlowdownRateLabel;

  @NonNull
  public final LinearLayout funaberiStopButtonsLinearLayout;

  @NonNull
  public final LinearLayout funaberiStopLabelsLinearLayout;

  @NonNull
  public final LinearLayout funaberiStopLinearLayout;

  @NonNull
  public final MaterialButton funaberiStopModeButton;

  @NonNull
  public final TextView funaberiStopModeLabel;

  @NonNull
  public final MaterialButton funaberiStopPositionButton;

  @NonNull
  public final TextView funaberiStopPositionLabel;

  @NonNull
  public final MaterialButton funaberiStopSlowdownRateButton;

  @NonNull
  public final TextView funaberiStopTitle;

  @NonNull
  public final SeekBar lineLengthSeekBar;

  @NonNull
  public final TextView lineLengthUnit;

  @NonNull
  public final TextView lineLengthValue;

  @NonNull
  public final TextView lineSettingLengthLabel;

  @NonNull
  public final LinearLayout lineSettingLengthLinearLayout;

  @NonNull
  public final LinearLayout lineSettingLengthValueLinearLayout;

  @NonNull
  public final LinearLayout lineSettingThicknessLinearLayout;

  @NonNull
  public final TextView lineSettingTitle;

  @NonNull
  public final MaterialButton lineThicknessButton;

  @NonNull
  public final TextView lineThicknessLabel;

  /**
   * Typed as SwitchMaterial, so the layout must place that class or a subclass under this id,
   * otherwise the typed assignment in bind fails.
   */
  @NonNull
  public final SwitchMaterial motorModeSwitch;

  @NonNull
  public final TextView motorModeTitle;

  /**
   * Typed as plain Button rather than MaterialButton, so any Button subclass under this id binds,
   * but only the Button API is exposed through the field.
   */
  @NonNull
  public final Button screenBackLightAutoOffButton;

  @NonNull
  public final LinearLayout screenBackLightLinearLayout;

  @NonNull
  public final Button screenBackLightOffButton;

  @NonNull
  public final Button screenBackLightOnButton;

  @NonNull
  public final TextView screenBackLightTitle;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * Typed as the app's own OverlayFrameLayout, so the layout must declare that class under this
   * id; a plain FrameLayout there would fail the typed assignment in bind.
   */
  @NonNull
  public final OverlayFrameLayout sendButtonLayout;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor itself performs no checks and just stores each reference.
   */
  private FragmentWakasagiSettingMainUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial alarmSoundSwitch, @NonNull TextView alarmSoundTitle,
      @NonNull MaterialButton backButton, @NonNull LinearLayout dandanStopButtonsLinearLayout,
      @NonNull LinearLayout dandanStopLabelsLinearLayout,
      @NonNull MaterialButton dandanStopLengthButton, @NonNull TextView dandanStopLengthLabel,
      @NonNull LinearLayout dandanStopLinearLayout, @NonNull MaterialButton dandanStopSpeedButton,
      @NonNull TextView dandanStopSpeedLabel, @NonNull SwitchMaterial dandanStopSwitch,
      @NonNull TextView dandanStopTitle, @NonNull LayoutFaqBinding faqLayout,
      @NonNull TextView funaberiSlowdownRateLabel,
      @NonNull LinearLayout funaberiStopButtonsLinearLayout,
      @NonNull LinearLayout funaberiStopLabelsLinearLayout,
      @NonNull LinearLayout funaberiStopLinearLayout,
      @NonNull MaterialButton funaberiStopModeButton, @NonNull TextView funaberiStopModeLabel,
      @NonNull MaterialButton funaberiStopPositionButton,
      @NonNull TextView funaberiStopPositionLabel,
      @NonNull MaterialButton funaberiStopSlowdownRateButton, @NonNull TextView funaberiStopTitle,
      @NonNull SeekBar lineLengthSeekBar, @NonNull TextView lineLengthUnit,
      @NonNull TextView lineLengthValue, @NonNull TextView lineSettingLengthLabel,
      @NonNull LinearLayout lineSettingLengthLinearLayout,
      @NonNull LinearLayout lineSettingLengthValueLinearLayout,
      @NonNull LinearLayout lineSettingThicknessLinearLayout,
      @NonNull TextView lineSettingTitle, @NonNull MaterialButton lineThicknessButton,
      @NonNull TextView lineThicknessLabel, @NonNull SwitchMaterial motorModeSwitch,
      @NonNull TextView motorModeTitle, @NonNull Button screenBackLightAutoOffButton,
      @NonNull LinearLayout screenBackLightLinearLayout, @NonNull Button screenBackLightOffButton,
      @NonNull Button screenBackLightOnButton, @NonNull TextView screenBackLightTitle,
      @NonNull MaterialButton sendButton, @NonNull OverlayFrameLayout sendButtonLayout) {
    this.rootView = rootView;
    this.alarmSoundSwitch = alarmSoundSwitch;
    this.alarmSoundTitle = alarmSoundTitle;
    this.backButton = backButton;
    this.dandanStopButtonsLinearLayout = dandanStopButtonsLinearLayout;
    this.dandanStopLabelsLinearLayout = dandanStopLabelsLinearLayout;
    this.dandanStopLengthButton = dandanStopLengthButton;
    this.dandanStopLengthLabel = dandanStopLengthLabel;
    this.dandanStopLinearLayout = dandanStopLinearLayout;
    this.dandanStopSpeedButton = dandanStopSpeedButton;
    this.dandanStopSpeedLabel = dandanStopSpeedLabel;
    this.dandanStopSwitch = dandanStopSwitch;
    this.dandanStopTitle = dandanStopTitle;
    this.faqLayout = faqLayout;
    this.funaberiSlowdownRateLabel = funaberiSlowdownRateLabel;
    this.funaberiStopButtonsLinearLayout = funaberiStopButtonsLinearLayout;
    this.funaberiStopLabelsLinearLayout = funaberiStopLabelsLinearLayout;
    this.funaberiStopLinearLayout = funaberiStopLinearLayout;
    this.funaberiStopModeButton = funaberiStopModeButton;
    this.funaberiStopModeLabel = funaberiStopModeLabel;
    this.funaberiStopPositionButton = funaberiStopPositionButton;
    this.funaberiStopPositionLabel = funaberiStopPositionLabel;
    this.funaberiStopSlowdownRateButton = funaberiStopSlowdownRateButton;
    this.funaberiStopTitle = funaberiStopTitle;
    this.lineLengthSeekBar = lineLengthSeekBar;
    this.lineLengthUnit = lineLengthUnit;
    this.lineLengthValue = lineLengthValue;
    this.lineSettingLengthLabel = lineSettingLengthLabel;
    this.lineSettingLengthLinearLayout = lineSettingLengthLinearLayout;
    this.lineSettingLengthValueLinearLayout = lineSettingLengthValueLinearLayout;
    this.lineSettingThicknessLinearLayout = lineSettingThicknessLinearLayout;
    this.lineSettingTitle = lineSettingTitle;
    this.lineThicknessButton = lineThicknessButton;
    this.lineThicknessLabel = lineThicknessLabel;
    this.motorModeSwitch = motorModeSwitch;
    this.motorModeTitle = motorModeTitle;
    this.screenBackLightAutoOffButton = screenBackLightAutoOffButton;
    this.screenBackLightLinearLayout = screenBackLightLinearLayout;
    this.screenBackLightOffButton = screenBackLightOffButton;
    this.screenBackLightOnButton = screenBackLightOnButton;
    this.screenBackLightTitle = screenBackLightTitle;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
  }

  /**
   * Returns the exact view that was passed to bind, so it is the same object as the one the
   * lookups searched under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: LayoutInflater then generates no layout params for the root
   * from a container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentWakasagiSettingMainUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the three-argument form never reaches
    // addView on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, because LayoutInflater would
   * otherwise return the parent instead of the new root; passing the parent still lets it generate
   * layout params for the root.
   */
  @NonNull
  public static FragmentWakasagiSettingMainUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wakasagi_setting_main_unit, parent, false);
    // Attaching by hand keeps root, not parent, as the value that reaches bind. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view by id beneath rootView in declaration order, stopping at the first
   * one that is absent. rootView must be the layout's ConstraintLayout root; any other class fails
   * the cast at the return with a ClassCastException even when every id is found.
   */
  @NonNull
  public static FragmentWakasagiSettingMainUnitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // The labeled block acts as a forward jump. Every failed check breaks out past the return, so
    // code after the block runs only on failure, and id still holds the id that was being looked
    // up.
    missingId: {
      id = R.id.alarmSoundSwitch;
      // findChildViewById is generic, so the requested type comes from the variable it is assigned
      // to. A view of another class under this id throws ClassCastException at this assignment
      // instead of yielding null.
      SwitchMaterial alarmSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSoundSwitch == null) {
        break missingId;
      }

      id = R.id.alarmSoundTitle;
      TextView alarmSoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmSoundTitle == null) {
        break missingId;
      }

      id = R.id.backButton;
      // If both backButton and sendButton were absent, the exception names backButton, because it
      // is looked up earlier and the first failure ends the search.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dandanStopButtonsLinearLayout;
      LinearLayout dandanStopButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dandanStopButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.dandanStopLabelsLinearLayout;
      LinearLayout dandanStopLabelsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dandanStopLabelsLinearLayout == null) {
        break missingId;
      }

      id = R.id.dandanStopLengthButton;
      MaterialButton dandanStopLengthButton = ViewBindings.findChildViewById(rootView, id);
      if (dandanStopLengthButton == null) {
        break missingId;
      }

      id = R.id.dandanStopLengthLabel;
      TextView dandanStopLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (dandanStopLengthLabel == null) {
        break missingId;
      }

      id = R.id.dandanStopLinearLayout;
      LinearLayout dandanStopLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dandanStopLinearLayout == null) {
        break missingId;
      }

      id = R.id.dandanStopSpeedButton;
      MaterialButton dandanStopSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (dandanStopSpeedButton == null) {
        break missingId;
      }

      id = R.id.dandanStopSpeedLabel;
      TextView dandanStopSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (dandanStopSpeedLabel == null) {
        break missingId;
      }

      id = R.id.dandanStopSwitch;
      SwitchMaterial dandanStopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dandanStopSwitch == null) {
        break missingId;
      }

      id = R.id.dandanStopTitle;
      TextView dandanStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (dandanStopTitle == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Fetched as a plain View because its typed wrapper is built separately on the next line.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found and before the remaining
      // lookups, so its own checks run ahead of those for funaberiSlowdownRateLabel and every view
      // after it.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.funaberiSlowdownRateLabel;
      TextView funaberiSlowdownRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (funaberiSlowdownRateLabel == null) {
        break missingId;
      }

      id = R.id.funaberiStopButtonsLinearLayout;
      LinearLayout funaberiStopButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (funaberiStopButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.funaberiStopLabelsLinearLayout;
      LinearLayout funaberiStopLabelsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (funaberiStopLabelsLinearLayout == null) {
        break missingId;
      }

      id = R.id.funaberiStopLinearLayout;
      LinearLayout funaberiStopLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (funaberiStopLinearLayout == null) {
        break missingId;
      }

      id = R.id.funaberiStopModeButton;
      MaterialButton funaberiStopModeButton = ViewBindings.findChildViewById(rootView, id);
      if (funaberiStopModeButton == null) {
        break missingId;
      }

      id = R.id.funaberiStopModeLabel;
      TextView funaberiStopModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (funaberiStopModeLabel == null) {
        break missingId;
      }

      id = R.id.funaberiStopPositionButton;
      MaterialButton funaberiStopPositionButton = ViewBindings.findChildViewById(rootView, id);
      if (funaberiStopPositionButton == null) {
        break missingId;
      }

      id = R.id.funaberiStopPositionLabel;
      TextView funaberiStopPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (funaberiStopPositionLabel == null) {
        break missingId;
      }

      id = R.id.funaberiStopSlowdownRateButton;
      MaterialButton funaberiStopSlowdownRateButton = ViewBindings.findChildViewById(rootView, id);
      if (funaberiStopSlowdownRateButton == null) {
        break missingId;
      }

      id = R.id.funaberiStopTitle;
      TextView funaberiStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (funaberiStopTitle == null) {
        break missingId;
      }

      id = R.id.lineLengthSeekBar;
      SeekBar lineLengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lineLengthSeekBar == null) {
        break missingId;
      }

      id = R.id.lineLengthUnit;
      TextView lineLengthUnit = ViewBindings.findChildViewById(rootView, id);
      if (lineLengthUnit == null) {
        break missingId;
      }

      id = R.id.lineLengthValue;
      TextView lineLengthValue = ViewBindings.findChildViewById(rootView, id);
      if (lineLengthValue == null) {
        break missingId;
      }

      id = R.id.lineSettingLengthLabel;
      TextView lineSettingLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineSettingLengthLabel == null) {
        break missingId;
      }

      id = R.id.lineSettingLengthLinearLayout;
      LinearLayout lineSettingLengthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineSettingLengthLinearLayout == null) {
        break missingId;
      }

      id = R.id.lineSettingLengthValueLinearLayout;
      LinearLayout lineSettingLengthValueLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineSettingLengthValueLinearLayout == null) {
        break missingId;
      }

      id = R.id.lineSettingThicknessLinearLayout;
      LinearLayout lineSettingThicknessLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineSettingThicknessLinearLayout == null) {
        break missingId;
      }

      id = R.id.lineSettingTitle;
      TextView lineSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineSettingTitle == null) {
        break missingId;
      }

      id = R.id.lineThicknessButton;
      MaterialButton lineThicknessButton = ViewBindings.findChildViewById(rootView, id);
      if (lineThicknessButton == null) {
        break missingId;
      }

      id = R.id.lineThicknessLabel;
      TextView lineThicknessLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineThicknessLabel == null) {
        break missingId;
      }

      id = R.id.motorModeSwitch;
      SwitchMaterial motorModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (motorModeSwitch == null) {
        break missingId;
      }

      id = R.id.motorModeTitle;
      TextView motorModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (motorModeTitle == null) {
        break missingId;
      }

      id = R.id.screenBackLightAutoOffButton;
      Button screenBackLightAutoOffButton = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightAutoOffButton == null) {
        break missingId;
      }

      id = R.id.screenBackLightLinearLayout;
      LinearLayout screenBackLightLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightLinearLayout == null) {
        break missingId;
      }

      id = R.id.screenBackLightOffButton;
      Button screenBackLightOffButton = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightOffButton == null) {
        break missingId;
      }

      id = R.id.screenBackLightOnButton;
      Button screenBackLightOnButton = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightOnButton == null) {
        break missingId;
      }

      id = R.id.screenBackLightTitle;
      TextView screenBackLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightTitle == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButtonLayout;
      // Last lookup; reaching the return below means every required view was found with a
      // compatible type.
      OverlayFrameLayout sendButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the TextView and LinearLayout parameters, so a swap would still compile and
      // would silently store the wrong view in a field.
      return new FragmentWakasagiSettingMainUnitBinding((ConstraintLayout) rootView,
          alarmSoundSwitch, alarmSoundTitle, backButton, dandanStopButtonsLinearLayout,
          dandanStopLabelsLinearLayout, dandanStopLengthButton, dandanStopLengthLabel,
          dandanStopLinearLayout, dandanStopSpeedButton, dandanStopSpeedLabel, dandanStopSwitch,
          dandanStopTitle, binding_faqLayout, funaberiSlowdownRateLabel,
          funaberiStopButtonsLinearLayout, funaberiStopLabelsLinearLayout, funaberiStopLinearLayout,
          funaberiStopModeButton, funaberiStopModeLabel, funaberiStopPositionButton,
          funaberiStopPositionLabel, funaberiStopSlowdownRateButton, funaberiStopTitle,
          lineLengthSeekBar, lineLengthUnit, lineLengthValue, lineSettingLengthLabel,
          lineSettingLengthLinearLayout, lineSettingLengthValueLinearLayout,
          lineSettingThicknessLinearLayout, lineSettingTitle, lineThicknessButton,
          lineThicknessLabel, motorModeSwitch, motorModeTitle, screenBackLightAutoOffButton,
          screenBackLightLinearLayout, screenBackLightOffButton, screenBackLightOnButton,
          screenBackLightTitle, sendButton, sendButtonLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:id/entryName, for example package:id/sendButton when sendButton was the first
    // view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view fails at bind time with the view's
    // name in the message, rather than producing an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
