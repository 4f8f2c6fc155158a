/*
 * Wraps the inflated user-config settings layout and holds typed references to its root and to
 * fourteen views or included bindings beneath it, so callers avoid repeated lookups. Both inflate
 * overloads turn the layout resource into a view tree and pass it to bind. bind finds each
 * required child by id, wraps the included FAQ layout in its own LayoutFaqBinding, and builds an
 * instance only when every lookup succeeded. All fields are final and assigned once in the private
 * constructor, which only bind calls.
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

public final class FragmentMreelSettingUserConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView deviceNameNoteTextView;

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
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null. Each argument is stored in the field of the same name.
   */
  private FragmentMreelSettingUserConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull TextView deviceNameNoteTextView,
      @NonNull LayoutFaqBinding faqLayout, @NonNull LinearLayout modelLayout,
      @NonNull MaterialButton reelSeriesSelectionButton, @NonNull MaterialButton registerButton,
      @NonNull MaterialButton slpPlusButton, @NonNull TextView slpPlusCouponTitle,
      @NonNull TextView slpPlusNoteTextView, @NonNull CustomEditText tackleNameEditText,
      @NonNull ConstraintLayout tackleNameLayout, @NonNull TextView tackleNameLeading,
      @NonNull CustomEditText tackleNoteEditText, @NonNull MaterialButton unregisterButton) {
    this.rootView = rootView;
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
    // Satisfies ViewBinding by returning the same ConstraintLayout that was passed into bind.
    return rootView;
  }

  @NonNull
  public static FragmentMreelSettingUserConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelSettingUserConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is always false. Attaching is
    // done separately below so that bind receives the layout's own root; inflating with attach
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_mreel_setting_user_config, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelSettingUserConfigBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each step stores its id before the lookup, and the checks run in a fixed order. Only the
    // first view that is not found gets reported, even if several are absent.
    missingId: {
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
      // Looked up as a plain View because the next step wraps the included subtree in its own
      // binding.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Runs LayoutFaqBinding's own lookups on the included subtree. Any exception it raises
      // leaves this method unchanged, before the remaining lookups here run.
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

      // Reached only when all fourteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMreelSettingUserConfigBinding((ConstraintLayout) rootView, backButton,
          deviceNameNoteTextView, binding_faqLayout, modelLayout, reelSeriesSelectionButton,
          registerButton, slpPlusButton, slpPlusCouponTitle, slpPlusNoteTextView,
          tackleNameEditText, tackleNameLayout, tackleNameLeading, tackleNoteEditText,
          unregisterButton);
    }
    // getResourceName turns the int id into its resource name, so the message names the missing
    // view instead of printing a raw number. It throws Resources.NotFoundException for an id those
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
