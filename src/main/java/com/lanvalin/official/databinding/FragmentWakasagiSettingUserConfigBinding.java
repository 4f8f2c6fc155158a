/*
 * Holds typed references to the views of the fragment_wakasagi_setting_user_config layout, each
 * looked up once by id so callers use fields instead of repeated searches. Every inflate overload
 * ends in bind, which finds each child in a fixed order and either builds the instance or throws,
 * naming the first id it could not find. All fields are final and set only by the private
 * constructor, so an instance does not change after bind returns.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.CustomEditText;
import com.google.android.material.button.MaterialButton;

public final class FragmentWakasagiSettingUserConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allresetButton;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView deviceNameNoteTextView;

  /**
   * Nested binding for the included FAQ layout rather than a plain view; LayoutFaqBinding.bind
   * looks up that layout's own children.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final LinearLayout modelLayout;

  @NonNull
  public final MaterialButton reelSeriesSelectionButton;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton slpPlusButton;

  @NonNull
  public final TextView slpPlusCouponTitle;

  @NonNull
  public final TextView slpPlusNoteTextView;

  @NonNull
  public final CustomEditText tackleNameEditText;

  @NonNull
  public final ConstraintLayout tackleNameLayout;

  @NonNull
  public final TextView tackleNameLeading;

  @NonNull
  public final CustomEditText tackleNoteEditText;

  @NonNull
  public final MaterialButton unregisterButton;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches this call only after
   * every argument was found non-null.
   */
  private FragmentWakasagiSettingUserConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allresetButton, @NonNull MaterialButton backButton,
      @NonNull TextView deviceNameNoteTextView, @NonNull LayoutFaqBinding faqLayout,
      @NonNull LinearLayout modelLayout, @NonNull MaterialButton reelSeriesSelectionButton,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton slpPlusButton,
      @NonNull TextView slpPlusCouponTitle, @NonNull TextView slpPlusNoteTextView,
      @NonNull CustomEditText tackleNameEditText, @NonNull ConstraintLayout tackleNameLayout,
      @NonNull TextView tackleNameLeading, @NonNull CustomEditText tackleNoteEditText,
      @NonNull MaterialButton unregisterButton) {
    this.rootView = rootView;
    this.allresetButton = allresetButton;
    this.backButton = backButton;
    this.deviceNameNoteTextView = deviceNameNoteTextView;
    this.faqLayout = faqLayout;
    this.modelLayout = modelLayout;
    this.reelSeriesSelectionButton = reelSeriesSelectionButton;
    this.registerButton = registerButton;
    this.slpPlusButton = slpPlusButton;
    this.slpPlusCouponTitle = slpPlusCouponTitle;
    this.slpPlusNoteTextView = slpPlusNoteTextView;
    this.tackleNameEditText = tackleNameEditText;
    this.tackleNameLayout = tackleNameLayout;
    this.tackleNameLeading = tackleNameLeading;
    this.tackleNoteEditText = tackleNoteEditText;
    this.unregisterButton = unregisterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWakasagiSettingUserConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWakasagiSettingUserConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root itself rather than the
    // parent; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_wakasagi_setting_user_config, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWakasagiSettingUserConfigBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw below with id still holding the id that failed; for example, if backButton is absent,
    // allresetButton was found first, id equals R.id.backButton, and the message names that
    // resource.
    missingId: {
      id = R.id.allresetButton;
      MaterialButton allresetButton = ViewBindings.findChildViewById(rootView, id);
      if (allresetButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.deviceNameNoteTextView;
      TextView deviceNameNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameNoteTextView == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The include's root is found by its include id, then LayoutFaqBinding.bind resolves the
      // children inside it, and that call can throw on its own for a view missing there.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.modelLayout;
      LinearLayout modelLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelLayout == null) {
        break missingId;
      }

      id = R.id.reelSeriesSelectionButton;
      MaterialButton reelSeriesSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (reelSeriesSelectionButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.slpPlusButton;
      MaterialButton slpPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (slpPlusButton == null) {
        break missingId;
      }

      id = R.id.slpPlusCouponTitle;
      TextView slpPlusCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (slpPlusCouponTitle == null) {
        break missingId;
      }

      id = R.id.slpPlusNoteTextView;
      TextView slpPlusNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (slpPlusNoteTextView == null) {
        break missingId;
      }

      id = R.id.tackleNameEditText;
      CustomEditText tackleNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (tackleNameEditText == null) {
        break missingId;
      }

      id = R.id.tackleNameLayout;
      ConstraintLayout tackleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tackleNameLayout == null) {
        break missingId;
      }

      id = R.id.tackleNameLeading;
      TextView tackleNameLeading = ViewBindings.findChildViewById(rootView, id);
      if (tackleNameLeading == null) {
        break missingId;
      }

      id = R.id.tackleNoteEditText;
      CustomEditText tackleNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (tackleNoteEditText == null) {
        break missingId;
      }

      id = R.id.unregisterButton;
      MaterialButton unregisterButton = ViewBindings.findChildViewById(rootView, id);
      if (unregisterButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentWakasagiSettingUserConfigBinding((ConstraintLayout) rootView,
          allresetButton, backButton, deviceNameNoteTextView, binding_faqLayout, modelLayout,
          reelSeriesSelectionButton, registerButton, slpPlusButton, slpPlusCouponTitle,
          slpPlusNoteTextView, tackleNameEditText, tackleNameLayout, tackleNameLeading,
          tackleNoteEditText, unregisterButton);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies which id
    // was missing; it throws if the id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
