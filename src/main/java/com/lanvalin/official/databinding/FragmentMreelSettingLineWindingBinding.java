/*
 * Wraps the line-winding settings layout so callers get each of its views as a typed, non-null
 * field instead of doing their own lookups. Both inflate overloads end in bind, which can also be
 * handed a root that is already inflated. bind resolves every required view under the root in a
 * fixed order. It builds the instance through the private constructor only when all of them are
 * present, and otherwise throws, naming the first absent ID. An instance holds only the root and
 * the view references found beneath it.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.lanvalin.official.mreel.view.MReelPincushionSettingView;
import com.lanvalin.official.view.OverlayFrameLayout;
import com.lanvalin.official.view.ReelSettingCheckButton;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and set once in the constructor, so the references never change after bind
 * returns.
 */
public final class FragmentMreelSettingLineWindingBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton backButton;

  /**
   * Held as a nested binding rather than a View, so the included layout's children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView lineMemoTitleTextView;

  @NonNull
  public final TextView lineTitleTextVIew;

  @NonNull
  public final ReelSettingCheckButton modeCorrectionButton;

  @NonNull
  public final ReelSettingCheckButton modeInputButton;

  @NonNull
  public final OverlayFrameLayout modeInputLayout;

  @NonNull
  public final MaterialButton modeInputValueButton;

  @NonNull
  public final TextView modeNoteTextView;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final OverlayFrameLayout pincushionSettingLayout;

  @NonNull
  public final MReelPincushionSettingView pincushionSettingView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final OverlayFrameLayout sendButtonLayout;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentMreelSettingLineWindingBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton backButton, @NonNull LayoutFaqBinding faqLayout,
      @NonNull TextView headerTextView, @NonNull TextView lineMemoTitleTextView,
      @NonNull TextView lineTitleTextVIew, @NonNull ReelSettingCheckButton modeCorrectionButton,
      @NonNull ReelSettingCheckButton modeInputButton, @NonNull OverlayFrameLayout modeInputLayout,
      @NonNull MaterialButton modeInputValueButton, @NonNull TextView modeNoteTextView,
      @NonNull MyTackleView myTackleLayout, @NonNull TextView offlineTextView,
      @NonNull OverlayFrameLayout pincushionSettingLayout,
      @NonNull MReelPincushionSettingView pincushionSettingView,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton sendButton,
      @NonNull OverlayFrameLayout sendButtonLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.faqLayout = faqLayout;
    this.headerTextView = headerTextView;
    this.lineMemoTitleTextView = lineMemoTitleTextView;
    this.lineTitleTextVIew = lineTitleTextVIew;
    this.modeCorrectionButton = modeCorrectionButton;
    this.modeInputButton = modeInputButton;
    this.modeInputLayout = modeInputLayout;
    this.modeInputValueButton = modeInputValueButton;
    this.modeNoteTextView = modeNoteTextView;
    this.myTackleLayout = myTackleLayout;
    this.offlineTextView = offlineTextView;
    this.pincushionSettingLayout = pincushionSettingLayout;
    this.pincushionSettingView = pincushionSettingView;
    this.saveButton = saveButton;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentMreelSettingLineWindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelSettingLineWindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than parent, while parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_mreel_setting_line_winding, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is attached, so a missing view throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMreelSettingLineWindingBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    // id is written before each lookup, so a break out of this labeled block leaves it holding the
    // ID that failed; the success path returns from inside the block and never reaches the code
    // after it.
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Fetched as a plain View because it is handed to LayoutFaqBinding.bind instead of being
      // stored directly.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The nested bind runs in sequence here, before any of the remaining lookups.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.lineMemoTitleTextView;
      TextView lineMemoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineMemoTitleTextView == null) {
        break missingId;
      }

      id = R.id.lineTitleTextVIew;
      TextView lineTitleTextVIew = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleTextVIew == null) {
        break missingId;
      }

      id = R.id.modeCorrectionButton;
      ReelSettingCheckButton modeCorrectionButton = ViewBindings.findChildViewById(rootView, id);
      if (modeCorrectionButton == null) {
        break missingId;
      }

      id = R.id.modeInputButton;
      ReelSettingCheckButton modeInputButton = ViewBindings.findChildViewById(rootView, id);
      if (modeInputButton == null) {
        break missingId;
      }

      id = R.id.modeInputLayout;
      OverlayFrameLayout modeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeInputLayout == null) {
        break missingId;
      }

      id = R.id.modeInputValueButton;
      MaterialButton modeInputValueButton = ViewBindings.findChildViewById(rootView, id);
      if (modeInputValueButton == null) {
        break missingId;
      }

      id = R.id.modeNoteTextView;
      TextView modeNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (modeNoteTextView == null) {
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

      id = R.id.pincushionSettingLayout;
      OverlayFrameLayout pincushionSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pincushionSettingLayout == null) {
        break missingId;
      }

      id = R.id.pincushionSettingView;
      MReelPincushionSettingView pincushionSettingView = ViewBindings.findChildViewById(rootView, id);
      if (pincushionSettingView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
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

      // The cast requires the layout's root element to be a NestedScrollView; any other root type
      // throws ClassCastException here even when every child was found.
      return new FragmentMreelSettingLineWindingBinding((NestedScrollView) rootView, backButton,
          binding_faqLayout, headerTextView, lineMemoTitleTextView, lineTitleTextVIew,
          modeCorrectionButton, modeInputButton, modeInputLayout, modeInputValueButton,
          modeNoteTextView, myTackleLayout, offlineTextView, pincushionSettingLayout,
          pincushionSettingView, saveButton, sendButton, sendButtonLayout);
    }
    // getResourceName gives the full package:type/entry name, so a missing save button is reported
    // by its readable id/saveButton name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view would otherwise leave a @NonNull field null, so binding fails at once instead
    // of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
