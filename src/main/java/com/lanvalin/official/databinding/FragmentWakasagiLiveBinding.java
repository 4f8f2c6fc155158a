/*
 * Binds the fragment_wakasagi_live layout, whose root is a NestedScrollView, into one object with
 * 35 public final fields. inflate builds the tree and passes it to bind. bind finds 34 of those
 * fields by id, in alphabetical order. For the faqLayout include it wraps the found view in its
 * own LayoutFaqBinding, and for scrollView it takes the root itself. The result has every field
 * set or bind throws, so callers can use any field without null checks. Each binding refers only
 * to the tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.wakasagi.linechart.WakasagiDynamicLineChart;
import com.google.android.material.button.MaterialButton;

public final class FragmentWakasagiLiveBinding implements ViewBinding {
  /**
   * Same object as the public scrollView field; bind casts the root to NestedScrollView, so the
   * layout's root must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button connectedButton;

  @NonNull
  public final ConstraintLayout connectedButtonContainer;

  @NonNull
  public final TextView connectedCountTextView;

  @NonNull
  public final ConstraintLayout counterLayout;

  @NonNull
  public final ConstraintLayout counterNumberLayout;

  @NonNull
  public final LinearLayout counterPopUpLayout;

  @NonNull
  public final TextView counterPopUpValueLabel;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final TextView counterTitleTextView;

  @NonNull
  public final TextView counterUnitTextView;

  /**
   * Held as MaterialButton rather than Button, so the Material-specific API is available without a
   * cast; returnButton is the only other field with this type.
   */
  @NonNull
  public final MaterialButton depthCorrectionButton;

  @NonNull
  public final ConstraintLayout depthGrapthLayout;

  @NonNull
  public final TextView depthTitleTextView;

  @NonNull
  public final TextView depthXLabel;

  @NonNull
  public final Button exchangeButton;

  /**
   * A nested binding rather than a view: the included layout's own views are reached through this
   * object, which bind builds from the view with id faqLayout.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final ConstraintLayout fishCounterLowerLayout;

  @NonNull
  public final ConstraintLayout fishCounterUpperLayout;

  @NonNull
  public final ImageView fishingMarkPlusMain;

  @NonNull
  public final ImageView fishingMarkPlusSub;

  /**
   * Guideline views draw nothing. They serve only as anchors for ConstraintLayout constraints, so
   * moving one moves every view constrained to it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * A custom chart class from the app's own package. The layout must declare this exact class at
   * lineChart, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final WakasagiDynamicLineChart lineChart;

  @NonNull
  public final Button minusOneButton;

  @NonNull
  public final MaterialButton returnButton;

  /**
   * Refers to the root, not to a child. bind gets it by a cast instead of an id lookup, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so only View methods apply to it.
   */
  @NonNull
  public final View space;

  @NonNull
  public final Button subButton;

  @NonNull
  public final ConstraintLayout subButtonContainer;

  @NonNull
  public final TextView subCountTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout waterDepthLayout;

  @NonNull
  public final TextView waterDepthTextView;

  @NonNull
  public final TextView waterDepthUnitTextView;

  /**
   * Each argument is stored as given; only bind calls this constructor, after every lookup has
   * succeeded.
   */
  private FragmentWakasagiLiveBinding(@NonNull NestedScrollView rootView,
      @NonNull Button clearButton, @NonNull Button connectedButton,
      @NonNull ConstraintLayout connectedButtonContainer,
      @NonNull TextView connectedCountTextView, @NonNull ConstraintLayout counterLayout,
      @NonNull ConstraintLayout counterNumberLayout, @NonNull LinearLayout counterPopUpLayout,
      @NonNull TextView counterPopUpValueLabel, @NonNull TextView counterTextView,
      @NonNull TextView counterTitleTextView, @NonNull TextView counterUnitTextView,
      @NonNull MaterialButton depthCorrectionButton, @NonNull ConstraintLayout depthGrapthLayout,
      @NonNull TextView depthTitleTextView, @NonNull TextView depthXLabel,
      @NonNull Button exchangeButton, @NonNull LayoutFaqBinding faqLayout,
      @NonNull ConstraintLayout fishCounterLowerLayout,
      @NonNull ConstraintLayout fishCounterUpperLayout, @NonNull ImageView fishingMarkPlusMain,
      @NonNull ImageView fishingMarkPlusSub, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull WakasagiDynamicLineChart lineChart,
      @NonNull Button minusOneButton, @NonNull MaterialButton returnButton,
      @NonNull NestedScrollView scrollView, @NonNull View space, @NonNull Button subButton,
      @NonNull ConstraintLayout subButtonContainer, @NonNull TextView subCountTextView,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout waterDepthLayout,
      @NonNull TextView waterDepthTextView, @NonNull TextView waterDepthUnitTextView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.connectedButton = connectedButton;
    this.connectedButtonContainer = connectedButtonContainer;
    this.connectedCountTextView = connectedCountTextView;
    this.counterLayout = counterLayout;
    this.counterNumberLayout = counterNumberLayout;
    this.counterPopUpLayout = counterPopUpLayout;
    this.counterPopUpValueLabel = counterPopUpValueLabel;
    this.counterTextView = counterTextView;
    this.counterTitleTextView = counterTitleTextView;
    this.counterUnitTextView = counterUnitTextView;
    this.depthCorrectionButton = depthCorrectionButton;
    this.depthGrapthLayout = depthGrapthLayout;
    this.depthTitleTextView = depthTitleTextView;
    this.depthXLabel = depthXLabel;
    this.exchangeButton = exchangeButton;
    this.faqLayout = faqLayout;
    this.fishCounterLowerLayout = fishCounterLowerLayout;
    this.fishCounterUpperLayout = fishCounterUpperLayout;
    this.fishingMarkPlusMain = fishingMarkPlusMain;
    this.fishingMarkPlusSub = fishingMarkPlusSub;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.lineChart = lineChart;
    this.minusOneButton = minusOneButton;
    this.returnButton = returnButton;
    this.scrollView = scrollView;
    this.space = space;
    this.subButton = subButton;
    this.subButtonContainer = subButtonContainer;
    this.subCountTextView = subCountTextView;
    this.titleTextView = titleTextView;
    this.waterDepthLayout = waterDepthLayout;
    this.waterDepthTextView = waterDepthTextView;
    this.waterDepthUnitTextView = waterDepthUnitTextView;
  }

  /**
   * Returns the NestedScrollView root, the view a fragment should return as its content view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach, so the root gets no container layout
   * params.
   */
  @NonNull
  public static FragmentWakasagiLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWakasagiLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the layout's root rather than parent; the
    // attach step below happens only on request.
    View root = inflater.inflate(R.layout.fragment_wakasagi_live, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the view lookups, so a layout missing any required id fails here, on the
    // inflating call, rather than later when a field is used.
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere. Lookups go through findChildViewById, which searches the
   * descendants of rootView. A view found with the wrong class throws a ClassCastException at the
   * assignment instead of reaching the missing-id report.
   */
  @NonNull
  public static FragmentWakasagiLiveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each failed check breaks out of this labelled block while id still names the view that
    // failed. The return inside is reached only when all 34 lookups succeeded.
    missingId: {
      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.connectedButton;
      Button connectedButton = ViewBindings.findChildViewById(rootView, id);
      if (connectedButton == null) {
        break missingId;
      }

      id = R.id.connectedButtonContainer;
      ConstraintLayout connectedButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectedButtonContainer == null) {
        break missingId;
      }

      id = R.id.connectedCountTextView;
      TextView connectedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectedCountTextView == null) {
        break missingId;
      }

      id = R.id.counterLayout;
      ConstraintLayout counterLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }

      id = R.id.counterNumberLayout;
      ConstraintLayout counterNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterNumberLayout == null) {
        break missingId;
      }

      id = R.id.counterPopUpLayout;
      LinearLayout counterPopUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterPopUpLayout == null) {
        break missingId;
      }

      id = R.id.counterPopUpValueLabel;
      TextView counterPopUpValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (counterPopUpValueLabel == null) {
        break missingId;
      }

      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.counterTitleTextView;
      TextView counterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTitleTextView == null) {
        break missingId;
      }

      id = R.id.counterUnitTextView;
      TextView counterUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterUnitTextView == null) {
        break missingId;
      }

      id = R.id.depthCorrectionButton;
      MaterialButton depthCorrectionButton = ViewBindings.findChildViewById(rootView, id);
      if (depthCorrectionButton == null) {
        break missingId;
      }

      id = R.id.depthGrapthLayout;
      ConstraintLayout depthGrapthLayout = ViewBindings.findChildViewById(rootView, id);
      if (depthGrapthLayout == null) {
        break missingId;
      }

      id = R.id.depthTitleTextView;
      TextView depthTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (depthTitleTextView == null) {
        break missingId;
      }

      id = R.id.depthXLabel;
      TextView depthXLabel = ViewBindings.findChildViewById(rootView, id);
      if (depthXLabel == null) {
        break missingId;
      }

      id = R.id.exchangeButton;
      Button exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      // Fetched as a plain View because the included layout is wrapped in its own binding below
      // rather than used directly.
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Binds the included layout before the remaining lookups. Any error raised by
      // LayoutFaqBinding.bind passes straight out of this method rather than through the
      // missing-id report below.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.fishCounterLowerLayout;
      ConstraintLayout fishCounterLowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishCounterLowerLayout == null) {
        break missingId;
      }

      id = R.id.fishCounterUpperLayout;
      ConstraintLayout fishCounterUpperLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishCounterUpperLayout == null) {
        break missingId;
      }

      // The ids of the two plus marks use snake case in the layout; the fields are their
      // camel-case forms.
      id = R.id.fishing_mark_plus_main;
      ImageView fishingMarkPlusMain = ViewBindings.findChildViewById(rootView, id);
      if (fishingMarkPlusMain == null) {
        break missingId;
      }

      id = R.id.fishing_mark_plus_sub;
      ImageView fishingMarkPlusSub = ViewBindings.findChildViewById(rootView, id);
      if (fishingMarkPlusSub == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.lineChart;
      WakasagiDynamicLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.minusOneButton;
      Button minusOneButton = ViewBindings.findChildViewById(rootView, id);
      if (minusOneButton == null) {
        break missingId;
      }

      id = R.id.returnButton;
      MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      // No lookup and no id change here. If a later lookup fails, id still names that later view,
      // and this cast throws a ClassCastException if the root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.subButton;
      Button subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      id = R.id.subButtonContainer;
      ConstraintLayout subButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (subButtonContainer == null) {
        break missingId;
      }

      id = R.id.subCountTextView;
      TextView subCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (subCountTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.waterDepthLayout;
      ConstraintLayout waterDepthLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterDepthLayout == null) {
        break missingId;
      }

      id = R.id.waterDepthTextView;
      TextView waterDepthTextView = ViewBindings.findChildViewById(rootView, id);
      if (waterDepthTextView == null) {
        break missingId;
      }

      id = R.id.waterDepthUnitTextView;
      TextView waterDepthUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (waterDepthUnitTextView == null) {
        break missingId;
      }

      // The cast of rootView repeats the one made for scrollView, so both references point to the
      // same object.
      return new FragmentWakasagiLiveBinding((NestedScrollView) rootView, clearButton,
          connectedButton, connectedButtonContainer, connectedCountTextView, counterLayout,
          counterNumberLayout, counterPopUpLayout, counterPopUpValueLabel, counterTextView,
          counterTitleTextView, counterUnitTextView, depthCorrectionButton, depthGrapthLayout,
          depthTitleTextView, depthXLabel, exchangeButton, binding_faqLayout,
          fishCounterLowerLayout, fishCounterUpperLayout, fishingMarkPlusMain, fishingMarkPlusSub,
          guideline2, guideline3, lineChart, minusOneButton, returnButton, scrollView, space,
          subButton, subButtonContainer, subCountTextView, titleTextView, waterDepthLayout,
          waterDepthTextView, waterDepthUnitTextView);
    }
    // Converts the numeric id into its resource name. A missing water-depth label would be
    // reported by its id/waterDepthTextView name with the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException fits here because every field is declared @NonNull and one of them
    // could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
