/*
 * Wraps an inflated layout of switches, buttons, labels and containers in one object whose public
 * final fields point at its required child views, so callers don't have to look them up again.
 * Control runs inflate, then bind, then the private constructor. inflate builds the tree from
 * R.layout.fragment_mreel_setting_main_unit, optionally adds it to a parent and hands the root to
 * bind. bind finds each child by id and stops at the first one it cannot find. The root must be a
 * ConstraintLayout, and the faqLayout child is kept as its own LayoutFaqBinding rather than as a
 * view.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Instances come only from bind, because the constructor is private. Each field is assigned once,
 * and its reference stays fixed for the life of the binding.
 */
public final class FragmentMreelSettingMainUnitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that was passed to
   * bind, after a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OverlayFrameLayout alarmLayout;

  @NonNull
  public final SwitchMaterial alarmSwitch;

  @NonNull
  public final TextView autoSleepTextView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView depthAlarmAboutImageView;

  /**
   * First of the four depthAlarmFall buttons. Each of the four is a separate required lookup in
   * bind, so the absence of any one makes the whole bind fail.
   */
  @NonNull
  public final Button depthAlarmFall0Button;

  @NonNull
  public final Button depthAlarmFall1Button;

  @NonNull
  public final Button depthAlarmFall3Button;

  @NonNull
  public final Button depthAlarmFall5Button;

  @NonNull
  public final OverlayFrameLayout depthAlarmLayout;

  @NonNull
  public final SwitchMaterial depthAlarmSwitch;

  /**
   * The depthAlarmUp buttons mirror the Fall set: four separately required lookups with the same
   * suffixes.
   */
  @NonNull
  public final Button depthAlarmUp0Button;

  @NonNull
  public final Button depthAlarmUp1Button;

  @NonNull
  public final Button depthAlarmUp3Button;

  @NonNull
  public final Button depthAlarmUp5Button;

  @NonNull
  public final TextView depthTitle;

  @NonNull
  public final Button displayModeKomaseTimerButton;

  @NonNull
  public final OverlayFrameLayout displayModeLayout;

  @NonNull
  public final Button displayModeLineWindingFallingSpeedButton;

  @NonNull
  public final Button displayModeLineWindingSpeedButton;

  @NonNull
  public final SwitchMaterial displayModeSwitch;

  @NonNull
  public final Button electronicDragSound1Button;

  @NonNull
  public final Button electronicDragSound2Button;

  @NonNull
  public final Button electronicDragSound3Button;

  @NonNull
  public final OverlayFrameLayout electronicDragSoundLayout;

  @NonNull
  public final SwitchMaterial electronicDragSoundSwitch;

  /**
   * Unlike the other fields, this holds a nested binding rather than a View. bind builds it by
   * passing the found faqLayout view to LayoutFaqBinding.bind, so callers reach the included
   * layout through this object.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final LinearLayout flButtonLayout;

  @NonNull
  public final TextView flTextView;

  @NonNull
  public final Button screenBackLightOnAlwaysButton;

  @NonNull
  public final OverlayFrameLayout screenBackLightOnLayout;

  @NonNull
  public final Button screenBackLightOnSlightlyButton;

  @NonNull
  public final SwitchMaterial screenBackLightOnSwitch;

  @NonNull
  public final TextView screenBackLightWarningLabel;

  /**
   * Fields are declared in ASCII order of their names, which is why the screenOnDuration buttons
   * run 1, 30, 5, 60 instead of in numeric order. The constructor parameters and the call in bind
   * follow the same order.
   */
  @NonNull
  public final Button screenOnDuration1Button;

  @NonNull
  public final Button screenOnDuration30Button;

  @NonNull
  public final Button screenOnDuration5Button;

  @NonNull
  public final Button screenOnDuration60Button;

  @NonNull
  public final OverlayFrameLayout screenOnDurationLayout;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final OverlayFrameLayout sendButtonLayout;

  @NonNull
  public final LinearLayout upButtonLayout;

  @NonNull
  public final TextView upTextView;

  /**
   * Does no checks of its own and relies on bind having rejected every null before calling it.
   * Parameters are positional and twenty of them share the type Button, so swapping two arguments
   * in the call from bind still compiles but wires the wrong view to a field.
   */
  private FragmentMreelSettingMainUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverlayFrameLayout alarmLayout, @NonNull SwitchMaterial alarmSwitch,
      @NonNull TextView autoSleepTextView, @NonNull MaterialButton backButton,
      @NonNull ImageView depthAlarmAboutImageView, @NonNull Button depthAlarmFall0Button,
      @NonNull Button depthAlarmFall1Button, @NonNull Button depthAlarmFall3Button,
      @NonNull Button depthAlarmFall5Button, @NonNull OverlayFrameLayout depthAlarmLayout,
      @NonNull SwitchMaterial depthAlarmSwitch, @NonNull Button depthAlarmUp0Button,
      @NonNull Button depthAlarmUp1Button, @NonNull Button depthAlarmUp3Button,
      @NonNull Button depthAlarmUp5Button, @NonNull TextView depthTitle,
      @NonNull Button displayModeKomaseTimerButton, @NonNull OverlayFrameLayout displayModeLayout,
      @NonNull Button displayModeLineWindingFallingSpeedButton,
      @NonNull Button displayModeLineWindingSpeedButton, @NonNull SwitchMaterial displayModeSwitch,
      @NonNull Button electronicDragSound1Button, @NonNull Button electronicDragSound2Button,
      @NonNull Button electronicDragSound3Button,
      @NonNull OverlayFrameLayout electronicDragSoundLayout,
      @NonNull SwitchMaterial electronicDragSoundSwitch, @NonNull LayoutFaqBinding faqLayout,
      @NonNull LinearLayout flButtonLayout, @NonNull TextView flTextView,
      @NonNull Button screenBackLightOnAlwaysButton,
      @NonNull OverlayFrameLayout screenBackLightOnLayout,
      @NonNull Button screenBackLightOnSlightlyButton,
      @NonNull SwitchMaterial screenBackLightOnSwitch,
      @NonNull TextView screenBackLightWarningLabel, @NonNull Button screenOnDuration1Button,
      @NonNull Button screenOnDuration30Button, @NonNull Button screenOnDuration5Button,
      @NonNull Button screenOnDuration60Button,
      @NonNull OverlayFrameLayout screenOnDurationLayout, @NonNull MaterialButton sendButton,
      @NonNull OverlayFrameLayout sendButtonLayout, @NonNull LinearLayout upButtonLayout,
      @NonNull TextView upTextView) {
    // Each argument goes straight into its same-named field, and nothing else happens here.
    this.rootView = rootView;
    this.alarmLayout = alarmLayout;
    this.alarmSwitch = alarmSwitch;
    this.autoSleepTextView = autoSleepTextView;
    this.backButton = backButton;
    this.depthAlarmAboutImageView = depthAlarmAboutImageView;
    this.depthAlarmFall0Button = depthAlarmFall0Button;
    this.depthAlarmFall1Button = depthAlarmFall1Button;
    this.depthAlarmFall3Button = depthAlarmFall3Button;
    this.depthAlarmFall5Button = depthAlarmFall5Button;
    this.depthAlarmLayout = depthAlarmLayout;
    this.depthAlarmSwitch = depthAlarmSwitch;
    this.depthAlarmUp0Button = depthAlarmUp0Button;
    this.depthAlarmUp1Button = depthAlarmUp1Button;
    this.depthAlarmUp3Button = depthAlarmUp3Button;
    this.depthAlarmUp5Button = depthAlarmUp5Button;
    this.depthTitle = depthTitle;
    this.displayModeKomaseTimerButton = displayModeKomaseTimerButton;
    this.displayModeLayout = displayModeLayout;
    this.displayModeLineWindingFallingSpeedButton = displayModeLineWindingFallingSpeedButton;
    this.displayModeLineWindingSpeedButton = displayModeLineWindingSpeedButton;
    this.displayModeSwitch = displayModeSwitch;
    this.electronicDragSound1Button = electronicDragSound1Button;
    this.electronicDragSound2Button = electronicDragSound2Button;
    this.electronicDragSound3Button = electronicDragSound3Button;
    this.electronicDragSoundLayout = electronicDragSoundLayout;
    this.electronicDragSoundSwitch = electronicDragSoundSwitch;
    this.faqLayout = faqLayout;
    this.flButtonLayout = flButtonLayout;
    this.flTextView = flTextView;
    this.screenBackLightOnAlwaysButton = screenBackLightOnAlwaysButton;
    this.screenBackLightOnLayout = screenBackLightOnLayout;
    this.screenBackLightOnSlightlyButton = screenBackLightOnSlightlyButton;
    this.screenBackLightOnSwitch = screenBackLightOnSwitch;
    this.screenBackLightWarningLabel = screenBackLightWarningLabel;
    this.screenOnDuration1Button = screenOnDuration1Button;
    this.screenOnDuration30Button = screenOnDuration30Button;
    this.screenOnDuration5Button = screenOnDuration5Button;
    this.screenOnDuration60Button = screenOnDuration60Button;
    this.screenOnDurationLayout = screenOnDurationLayout;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
    this.upButtonLayout = upButtonLayout;
    this.upTextView = upTextView;
  }

  /**
   * Returns the same ConstraintLayout on every call. When inflate was told to attach, this is the
   * view it added to the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentMreelSettingMainUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelSettingMainUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true and adds the root separately below. The parent
    // still supplies layout parameters during inflation, while the inflater's return value stays
    // the inflated root, because attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_mreel_setting_main_unit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing this method throws while the root is
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Searches for each required child in a fixed order and builds the binding only if all are
   * present. Any failed lookup breaks out of the labeled block to the error path after it, so
   * exactly one id is reported: the first missing one in lookup order. For example, if both
   * alarmSwitch and upTextView are absent, the exception names only alarmSwitch, because its check
   * comes earlier and ends the search.
   */
  @NonNull
  public static FragmentMreelSettingMainUnitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The only way to reach the exception is to break out of this block. The successful path
    // leaves through the return inside it.
    missingId: {
      id = R.id.alarmLayout;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no view has this id. The null check below turns that into a break.
      OverlayFrameLayout alarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmLayout == null) {
        break missingId;
      }

      id = R.id.alarmSwitch;
      SwitchMaterial alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.autoSleepTextView;
      TextView autoSleepTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoSleepTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.depthAlarmAboutImageView;
      ImageView depthAlarmAboutImageView = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmAboutImageView == null) {
        break missingId;
      }

      id = R.id.depthAlarmFall0Button;
      Button depthAlarmFall0Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmFall0Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmFall1Button;
      Button depthAlarmFall1Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmFall1Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmFall3Button;
      Button depthAlarmFall3Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmFall3Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmFall5Button;
      Button depthAlarmFall5Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmFall5Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmLayout;
      OverlayFrameLayout depthAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmLayout == null) {
        break missingId;
      }

      id = R.id.depthAlarmSwitch;
      SwitchMaterial depthAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmSwitch == null) {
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

      id = R.id.depthAlarmUp3Button;
      Button depthAlarmUp3Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmUp3Button == null) {
        break missingId;
      }

      id = R.id.depthAlarmUp5Button;
      Button depthAlarmUp5Button = ViewBindings.findChildViewById(rootView, id);
      if (depthAlarmUp5Button == null) {
        break missingId;
      }

      id = R.id.depthTitle;
      TextView depthTitle = ViewBindings.findChildViewById(rootView, id);
      if (depthTitle == null) {
        break missingId;
      }

      id = R.id.displayModeKomaseTimerButton;
      Button displayModeKomaseTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (displayModeKomaseTimerButton == null) {
        break missingId;
      }

      id = R.id.displayModeLayout;
      OverlayFrameLayout displayModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayModeLayout == null) {
        break missingId;
      }

      id = R.id.displayModeLineWindingFallingSpeedButton;
      Button displayModeLineWindingFallingSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (displayModeLineWindingFallingSpeedButton == null) {
        break missingId;
      }

      id = R.id.displayModeLineWindingSpeedButton;
      Button displayModeLineWindingSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (displayModeLineWindingSpeedButton == null) {
        break missingId;
      }

      id = R.id.displayModeSwitch;
      SwitchMaterial displayModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayModeSwitch == null) {
        break missingId;
      }

      id = R.id.electronicDragSound1Button;
      Button electronicDragSound1Button = ViewBindings.findChildViewById(rootView, id);
      if (electronicDragSound1Button == null) {
        break missingId;
      }

        id = R.id.electronicDragSound2Button;
        Button electronicDragSound2Button = ViewBindings.findChildViewById(rootView, id);
        if (electronicDragSound2Button == null) {
          break missingId;
          }

        id = R.id.electronicDragSound3Button;
        Button electronicDragSound3Button = ViewBindings.findChildViewById(rootView, id);
        if (electronicDragSound3Button == null) {
          break missingId;
          }

      id = R.id.electronicDragSoundLayout;
      OverlayFrameLayout electronicDragSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (electronicDragSoundLayout == null) {
        break missingId;
      }

      id = R.id.electronicDragSoundSwitch;
      SwitchMaterial electronicDragSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (electronicDragSoundSwitch == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Looked up as a plain View because the stored field is a binding of this view, not the view
      // itself.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Built in the middle of the sequence, so it runs before the lookups for flButtonLayout and
      // every later view.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.flButtonLayout;
      LinearLayout flButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (flButtonLayout == null) {
        break missingId;
      }

      id = R.id.flTextView;
      TextView flTextView = ViewBindings.findChildViewById(rootView, id);
      if (flTextView == null) {
        break missingId;
      }

      id = R.id.screenBackLightOnAlwaysButton;
      Button screenBackLightOnAlwaysButton = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightOnAlwaysButton == null) {
        break missingId;
      }

      id = R.id.screenBackLightOnLayout;
      OverlayFrameLayout screenBackLightOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightOnLayout == null) {
        break missingId;
      }

      id = R.id.screenBackLightOnSlightlyButton;
      Button screenBackLightOnSlightlyButton = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightOnSlightlyButton == null) {
        break missingId;
      }

      id = R.id.screenBackLightOnSwitch;
      SwitchMaterial screenBackLightOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightOnSwitch == null) {
        break missingId;
      }

      id = R.id.screenBackLightWarningLabel;
      TextView screenBackLightWarningLabel = ViewBindings.findChildViewById(rootView, id);
      if (screenBackLightWarningLabel == null) {
        break missingId;
      }

      id = R.id.screenOnDuration1Button;
      Button screenOnDuration1Button = ViewBindings.findChildViewById(rootView, id);
      if (screenOnDuration1Button == null) {
        break missingId;
      }

      id = R.id.screenOnDuration30Button;
      Button screenOnDuration30Button = ViewBindings.findChildViewById(rootView, id);
      if (screenOnDuration30Button == null) {
        break missingId;
      }

      id = R.id.screenOnDuration5Button;
      Button screenOnDuration5Button = ViewBindings.findChildViewById(rootView, id);
      if (screenOnDuration5Button == null) {
        break missingId;
      }

      id = R.id.screenOnDuration60Button;
      Button screenOnDuration60Button = ViewBindings.findChildViewById(rootView, id);
      if (screenOnDuration60Button == null) {
        break missingId;
      }

      id = R.id.screenOnDurationLayout;
      OverlayFrameLayout screenOnDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenOnDurationLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButtonLayout;
      OverlayFrameLayout sendButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonLayout == null) {
        break missingId;
      }

      id = R.id.upButtonLayout;
      LinearLayout upButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (upButtonLayout == null) {
        break missingId;
      }

      id = R.id.upTextView;
      TextView upTextView = ViewBindings.findChildViewById(rootView, id);
      if (upTextView == null) {
        break missingId;
      }

      // Reached only when all lookups above found a view. The cast happens here, so a root that is
      // not a ConstraintLayout passes every lookup and then fails with a ClassCastException
      // instead of the missing-view exception.
      return new FragmentMreelSettingMainUnitBinding((ConstraintLayout) rootView, alarmLayout,
          alarmSwitch, autoSleepTextView, backButton, depthAlarmAboutImageView,
          depthAlarmFall0Button, depthAlarmFall1Button, depthAlarmFall3Button,
          depthAlarmFall5Button, depthAlarmLayout, depthAlarmSwitch, depthAlarmUp0Button,
          depthAlarmUp1Button, depthAlarmUp3Button, depthAlarmUp5Button, depthTitle,
          displayModeKomaseTimerButton, displayModeLayout, displayModeLineWindingFallingSpeedButton,
          displayModeLineWindingSpeedButton, displayModeSwitch, electronicDragSound1Button, electronicDragSound2Button, electronicDragSound3Button,

              electronicDragSoundLayout, electronicDragSoundSwitch,
          binding_faqLayout, flButtonLayout, flTextView, screenBackLightOnAlwaysButton,
          screenBackLightOnLayout, screenBackLightOnSlightlyButton, screenBackLightOnSwitch,
          screenBackLightWarningLabel, screenOnDuration1Button, screenOnDuration30Button,
          screenOnDuration5Button, screenOnDuration60Button, screenOnDurationLayout, sendButton,
          sendButtonLayout, upButtonLayout, upTextView);
    }
    // id still holds the value set just before the failing lookup. getResourceName expands it to
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, so a missing alarmSwitch yields a message
    // ending in id/alarmSwitch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
