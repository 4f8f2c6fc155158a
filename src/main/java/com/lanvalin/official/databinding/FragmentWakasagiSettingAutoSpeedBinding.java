/*
 * Binds the views of the fragment_wakasagi_setting_auto_speed layout to typed final fields, so
 * callers reach each control without repeated id lookups. The inflate overloads inflate the layout
 * and hand the root to bind. bind looks up every required child by id in a fixed order and wraps
 * the included FAQ view in its own binding; only then does it call the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first missing id. So a returned
 * instance has every field set, and those references never change afterwards.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.CustomEditText;
import com.lanvalin.official.common.MyTackleView;
import com.lanvalin.official.view.OverlayFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

/**
 * Holds one reference per required view, plus the root. The fields are public and final, so
 * callers read them directly, and a new binding is needed for each newly inflated view tree.
 */
public final class FragmentWakasagiSettingAutoSpeedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires. Its
   * declared type is why bind casts the view it receives to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton attractLengthButton;

  @NonNull
  public final TextView attractLengthLabel;

  @NonNull
  public final MaterialButton attractRollupWaitingTimeButton;

  @NonNull
  public final TextView attractRollupWaitingTimeLabel;

  @NonNull
  public final LinearLayout attractSettingButtonsLinearLayout;

  @NonNull
  public final LinearLayout attractSettingLabelsLinearLayout;

  @NonNull
  public final LinearLayout attractSettingLinearLayout;

  @NonNull
  public final TextView attractSettingTitle;

  @NonNull
  public final MaterialButton attractStepsButton;

  @NonNull
  public final TextView attractStepsLabel;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final CustomEditText customNameEditText;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view it references, so the custom-name views can be shown or hidden together through
   * this one field.
   */
  @NonNull
  public final Group customNameGroup;

  @NonNull
  public final Button customNameSaveButton;

  @NonNull
  public final TextView customNameTitle;

  /**
   * Unlike the other fields, this holds the binding that LayoutFaqBinding.bind builds from the
   * found view, not the view itself.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final MaterialButton patternButton;

  @NonNull
  public final TextView patternTitle;

  @NonNull
  public final MaterialButton repititionCountButton;

  @NonNull
  public final TextView repititionCountLabel;

  @NonNull
  public final MaterialButton repititionIntervalButton;

  @NonNull
  public final TextView repititionIntervalLabel;

  @NonNull
  public final MaterialButton repititionRollupLengthButton;

  @NonNull
  public final TextView repititionRoolupLengthLabel;

  @NonNull
  public final LinearLayout repititionSettingButtonsLinearLayout;

  @NonNull
  public final LinearLayout repititionSettingLabelsLinearLayout;

  @NonNull
  public final LinearLayout repititionSettingLinearLayout;

  @NonNull
  public final TextView repititionSettingTitle;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final OverlayFrameLayout sendButtonLayout;

  @NonNull
  public final MaterialButton speedSettingButton;

  @NonNull
  public final TextView speedSettingTitle;

  /**
   * Its id is the snake_case wakasagi_auto_speed_graph_chart, while the field is camelCase; the
   * same holds for the other three graph fields below.
   */
  @NonNull
  public final LineChart wakasagiAutoSpeedGraphChart;

  @NonNull
  public final ConstraintLayout wakasagiAutoSpeedGraphContainer;

  @NonNull
  public final TextView wakasagiAutoSpeedGraphPatternName;

  @NonNull
  public final TextView wakasagiAutoSpeedGraphTitle;

  private FragmentWakasagiSettingAutoSpeedBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton attractLengthButton, @NonNull TextView attractLengthLabel,
      @NonNull MaterialButton attractRollupWaitingTimeButton,
      @NonNull TextView attractRollupWaitingTimeLabel,
      @NonNull LinearLayout attractSettingButtonsLinearLayout,
      @NonNull LinearLayout attractSettingLabelsLinearLayout,
      @NonNull LinearLayout attractSettingLinearLayout, @NonNull TextView attractSettingTitle,
      @NonNull MaterialButton attractStepsButton, @NonNull TextView attractStepsLabel,
      @NonNull MaterialButton backButton, @NonNull CustomEditText customNameEditText,
      @NonNull Group customNameGroup, @NonNull Button customNameSaveButton,
      @NonNull TextView customNameTitle, @NonNull LayoutFaqBinding faqLayout,
      @NonNull TextView headerTextView, @NonNull MyTackleView myTackleLayout,
      @NonNull TextView offlineTextView, @NonNull MaterialButton patternButton,
      @NonNull TextView patternTitle, @NonNull MaterialButton repititionCountButton,
      @NonNull TextView repititionCountLabel, @NonNull MaterialButton repititionIntervalButton,
      @NonNull TextView repititionIntervalLabel,
      @NonNull MaterialButton repititionRollupLengthButton,
      @NonNull TextView repititionRoolupLengthLabel,
      @NonNull LinearLayout repititionSettingButtonsLinearLayout,
      @NonNull LinearLayout repititionSettingLabelsLinearLayout,
      @NonNull LinearLayout repititionSettingLinearLayout,
      @NonNull TextView repititionSettingTitle, @NonNull MaterialButton sendButton,
      @NonNull OverlayFrameLayout sendButtonLayout, @NonNull MaterialButton speedSettingButton,
      @NonNull TextView speedSettingTitle, @NonNull LineChart wakasagiAutoSpeedGraphChart,
      @NonNull ConstraintLayout wakasagiAutoSpeedGraphContainer,
      @NonNull TextView wakasagiAutoSpeedGraphPatternName,
      @NonNull TextView wakasagiAutoSpeedGraphTitle) {
    // Plain reference assignments in parameter order; no view is copied or re-checked, because
    // bind has already rejected every null.
    this.rootView = rootView;
    this.attractLengthButton = attractLengthButton;
    this.attractLengthLabel = attractLengthLabel;
    this.attractRollupWaitingTimeButton = attractRollupWaitingTimeButton;
    this.attractRollupWaitingTimeLabel = attractRollupWaitingTimeLabel;
    this.attractSettingButtonsLinearLayout = attractSettingButtonsLinearLayout;
    this.attractSettingLabelsLinearLayout = attractSettingLabelsLinearLayout;
    this.attractSettingLinearLayout = attractSettingLinearLayout;
    this.attractSettingTitle = attractSettingTitle;
    this.attractStepsButton = attractStepsButton;
    this.attractStepsLabel = attractStepsLabel;
    this.backButton = backButton;
    this.customNameEditText = customNameEditText;
    this.customNameGroup = customNameGroup;
    this.customNameSaveButton = customNameSaveButton;
    this.customNameTitle = customNameTitle;
    this.faqLayout = faqLayout;
    this.headerTextView = headerTextView;
    this.myTackleLayout = myTackleLayout;
    this.offlineTextView = offlineTextView;
    this.patternButton = patternButton;
    this.patternTitle = patternTitle;
    this.repititionCountButton = repititionCountButton;
    this.repititionCountLabel = repititionCountLabel;
    this.repititionIntervalButton = repititionIntervalButton;
    this.repititionIntervalLabel = repititionIntervalLabel;
    this.repititionRollupLengthButton = repititionRollupLengthButton;
    this.repititionRoolupLengthLabel = repititionRoolupLengthLabel;
    this.repititionSettingButtonsLinearLayout = repititionSettingButtonsLinearLayout;
    this.repititionSettingLabelsLinearLayout = repititionSettingLabelsLinearLayout;
    this.repititionSettingLinearLayout = repititionSettingLinearLayout;
    this.repititionSettingTitle = repititionSettingTitle;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
    this.speedSettingButton = speedSettingButton;
    this.speedSettingTitle = speedSettingTitle;
    this.wakasagiAutoSpeedGraphChart = wakasagiAutoSpeedGraphChart;
    this.wakasagiAutoSpeedGraphContainer = wakasagiAutoSpeedGraphContainer;
    this.wakasagiAutoSpeedGraphPatternName = wakasagiAutoSpeedGraphPatternName;
    this.wakasagiAutoSpeedGraphTitle = wakasagiAutoSpeedGraphTitle;
  }

  /**
   * Part of the ViewBinding contract; the return type is narrowed to NestedScrollView, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same instance on every call, the view passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentWakasagiSettingAutoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent generates layout params for the root, so the root's
    // own layout_ attributes are not applied until it is added somewhere with params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static FragmentWakasagiSettingAutoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params from its layout_ attributes. Passing false keeps the inflater's return value the
    // inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_wakasagi_setting_auto_speed, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflating; addView with one argument appends the root as the
      // parent's last child.
      parent.addView(root);
    }
    // The bind step runs after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Validates a view tree inflated elsewhere and builds the binding from it. The given view must
   * be a NestedScrollView, and every id below must be a descendant of it.
   */
  @NonNull
  public static FragmentWakasagiSettingAutoSpeedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Control leaves this labeled block only through a break, because the success path returns
    // from inside it. When execution reaches the code after the block, id therefore holds the id
    // of the first view that was not found.
    missingId: {
      // Each step sets id before the lookup so a failed lookup leaves the right id behind. For
      // example, if customNameGroup is absent, the first thirteen lookups succeed, id becomes
      // R.id.customNameGroup, the break skips all later lookups, and the error names
      // customNameGroup alone.
      id = R.id.attractLengthButton;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. The result is assigned to the declared type, so a view of another class
      // there fails with a ClassCastException rather than a null.
      MaterialButton attractLengthButton = ViewBindings.findChildViewById(rootView, id);
      if (attractLengthButton == null) {
        break missingId;
      }

      id = R.id.attractLengthLabel;
      TextView attractLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (attractLengthLabel == null) {
        break missingId;
      }

      id = R.id.attractRollupWaitingTimeButton;
      MaterialButton attractRollupWaitingTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (attractRollupWaitingTimeButton == null) {
        break missingId;
      }

      id = R.id.attractRollupWaitingTimeLabel;
      TextView attractRollupWaitingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (attractRollupWaitingTimeLabel == null) {
        break missingId;
      }

      id = R.id.attractSettingButtonsLinearLayout;
      LinearLayout attractSettingButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (attractSettingButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.attractSettingLabelsLinearLayout;
      LinearLayout attractSettingLabelsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (attractSettingLabelsLinearLayout == null) {
        break missingId;
      }

      id = R.id.attractSettingLinearLayout;
      LinearLayout attractSettingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (attractSettingLinearLayout == null) {
        break missingId;
      }

      id = R.id.attractSettingTitle;
      TextView attractSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (attractSettingTitle == null) {
        break missingId;
      }

      id = R.id.attractStepsButton;
      MaterialButton attractStepsButton = ViewBindings.findChildViewById(rootView, id);
      if (attractStepsButton == null) {
        break missingId;
      }

      id = R.id.attractStepsLabel;
      TextView attractStepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (attractStepsLabel == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.customNameEditText;
      CustomEditText customNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (customNameEditText == null) {
        break missingId;
      }

      id = R.id.customNameGroup;
      Group customNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (customNameGroup == null) {
        break missingId;
      }

      id = R.id.customNameSaveButton;
      Button customNameSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (customNameSaveButton == null) {
        break missingId;
      }

      id = R.id.customNameTitle;
      TextView customNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (customNameTitle == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Looked up as a plain View because it is wrapped in a binding on the next step rather than
      // stored as found.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Built only after the null check, so LayoutFaqBinding.bind never receives null; any failure
      // inside it propagates out of this method unchanged.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.myTackleLayout;
      MyTackleView myTackleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayout == null) {
        break missingId;
      }

      id = R.id.offlineTextView;
      TextView offlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineTextView == null) {
        break missingId;
      }

      id = R.id.patternButton;
      MaterialButton patternButton = ViewBindings.findChildViewById(rootView, id);
      if (patternButton == null) {
        break missingId;
      }

      id = R.id.patternTitle;
      TextView patternTitle = ViewBindings.findChildViewById(rootView, id);
      if (patternTitle == null) {
        break missingId;
      }

      id = R.id.repititionCountButton;
      MaterialButton repititionCountButton = ViewBindings.findChildViewById(rootView, id);
      if (repititionCountButton == null) {
        break missingId;
      }

      id = R.id.repititionCountLabel;
      TextView repititionCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (repititionCountLabel == null) {
        break missingId;
      }

      id = R.id.repititionIntervalButton;
      MaterialButton repititionIntervalButton = ViewBindings.findChildViewById(rootView, id);
      if (repititionIntervalButton == null) {
        break missingId;
      }

      id = R.id.repititionIntervalLabel;
      TextView repititionIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (repititionIntervalLabel == null) {
        break missingId;
      }

      // The Button and Label ids in each settings row are looked up separately and are not linked
      // by anything here, so each id in the layout has to match the name used in code exactly,
      // including its spelling.
      id = R.id.repititionRollupLengthButton;
      MaterialButton repititionRollupLengthButton = ViewBindings.findChildViewById(rootView, id);
      if (repititionRollupLengthButton == null) {
        break missingId;
      }

      id = R.id.repititionRoolupLengthLabel;
      TextView repititionRoolupLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (repititionRoolupLengthLabel == null) {
        break missingId;
      }

      id = R.id.repititionSettingButtonsLinearLayout;
      LinearLayout repititionSettingButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (repititionSettingButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.repititionSettingLabelsLinearLayout;
      LinearLayout repititionSettingLabelsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (repititionSettingLabelsLinearLayout == null) {
        break missingId;
      }

      id = R.id.repititionSettingLinearLayout;
      LinearLayout repititionSettingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (repititionSettingLinearLayout == null) {
        break missingId;
      }

      id = R.id.repititionSettingTitle;
      TextView repititionSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (repititionSettingTitle == null) {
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

      id = R.id.speedSettingButton;
      MaterialButton speedSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (speedSettingButton == null) {
        break missingId;
      }

      id = R.id.speedSettingTitle;
      TextView speedSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedSettingTitle == null) {
        break missingId;
      }

      // Graph ids are referenced in their layout spelling, wakasagi_auto_speed_graph_chart and so
      // on, so renaming them in the layout means changing these R.id references.
      id = R.id.wakasagi_auto_speed_graph_chart;
      LineChart wakasagiAutoSpeedGraphChart = ViewBindings.findChildViewById(rootView, id);
      if (wakasagiAutoSpeedGraphChart == null) {
        break missingId;
      }

      id = R.id.wakasagi_auto_speed_graph_container;
      ConstraintLayout wakasagiAutoSpeedGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (wakasagiAutoSpeedGraphContainer == null) {
        break missingId;
      }

      id = R.id.wakasagi_auto_speed_graph_pattern_name;
      TextView wakasagiAutoSpeedGraphPatternName = ViewBindings.findChildViewById(rootView, id);
      if (wakasagiAutoSpeedGraphPatternName == null) {
        break missingId;
      }

      id = R.id.wakasagi_auto_speed_graph_title;
      TextView wakasagiAutoSpeedGraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (wakasagiAutoSpeedGraphTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-eight children plus the FAQ binding are non-null. The cast
      // throws ClassCastException if bind was given a root of another type, even though every
      // child was found.
      return new FragmentWakasagiSettingAutoSpeedBinding((NestedScrollView) rootView,
          attractLengthButton, attractLengthLabel, attractRollupWaitingTimeButton,
          attractRollupWaitingTimeLabel, attractSettingButtonsLinearLayout,
          attractSettingLabelsLinearLayout, attractSettingLinearLayout, attractSettingTitle,
          attractStepsButton, attractStepsLabel, backButton, customNameEditText, customNameGroup,
          customNameSaveButton, customNameTitle, binding_faqLayout, headerTextView, myTackleLayout,
          offlineTextView, patternButton, patternTitle, repititionCountButton, repititionCountLabel,
          repititionIntervalButton, repititionIntervalLabel, repititionRollupLengthButton,
          repititionRoolupLengthLabel, repititionSettingButtonsLinearLayout,
          repititionSettingLabelsLinearLayout, repititionSettingLinearLayout,
          repititionSettingTitle, sendButton, sendButtonLayout, speedSettingButton,
          speedSettingTitle, wakasagiAutoSpeedGraphChart, wakasagiAutoSpeedGraphContainer,
          wakasagiAutoSpeedGraphPatternName, wakasagiAutoSpeedGraphTitle);
    }
    // getResourceName returns the full package:type/entry form, such as ending in
    // :id/customNameGroup, which makes the message point at a specific id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers never receive a partly
    // bound instance, and the cause is reported when the tree is bound rather than later, when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
