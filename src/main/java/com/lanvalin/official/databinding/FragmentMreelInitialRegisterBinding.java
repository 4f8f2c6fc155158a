/*
 * Gives typed access to the twelve child views of the inflated fragment_mreel_initial_register
 * layout, including an EditText, a nested ConstraintLayout, an app-defined OverlayFrameLayout and
 * an included layout kept as LayoutFaqBinding. Either inflate overload produces the view tree and
 * hands its root to bind. bind fills twelve locals in a fixed order, breaking out to an exception
 * that names the first absent id. If none are absent, it passes them all, with the cast root, to
 * the private constructor. Nothing is reassigned afterwards, so references stay tied to the tree
 * they were found in.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.OverlayFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentMreelInitialRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final OverlayFrameLayout registerButtonLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText tackleNameEditText;

  @NonNull
  public final TextView tackleNameEditTextExplanation;

  @NonNull
  public final ConstraintLayout tackleNameLayout;

  @NonNull
  public final TextView tackleNameLeading;

  @NonNull
  public final TextView titleView;

  private FragmentMreelInitialRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFaqBinding faqLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView productImageView, @NonNull TextView productNameText,
      @NonNull MaterialButton registerButton,
      @NonNull OverlayFrameLayout registerButtonLayout, @NonNull NestedScrollView scrollView,
      @NonNull EditText tackleNameEditText, @NonNull TextView tackleNameEditTextExplanation,
      @NonNull ConstraintLayout tackleNameLayout, @NonNull TextView tackleNameLeading,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.faqLayout = faqLayout;
    this.frameLayout = frameLayout;
    this.productImageView = productImageView;
    this.productNameText = productNameText;
    this.registerButton = registerButton;
    this.registerButtonLayout = registerButtonLayout;
    this.scrollView = scrollView;
    this.tackleNameEditText = tackleNameEditText;
    this.tackleNameEditTextExplanation = tackleNameEditTextExplanation;
    this.tackleNameLayout = tackleNameLayout;
    this.tackleNameLeading = tackleNameLeading;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelInitialRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelInitialRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater here; the explicit addView below
    // attaches the root and calls a method on parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_mreel_initial_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelInitialRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the constructor and runs the throw below. Only a
    // run in which all twelve lookups are non-null returns normally.
    missingId: {
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Runs before any later id is checked, so an exception from the nested bind precedes a
      // missing-id error for views listed after faqLayout.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productNameText;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerButtonLayout;
      // The generic findChildViewById result is cast to OverlayFrameLayout on assignment; a view
      // with this id of some other class throws ClassCastException instead of taking the break.
      OverlayFrameLayout registerButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerButtonLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tackleNameEditText;
      // Declared as EditText, so a view with this id of another class throws ClassCastException on
      // assignment.
      EditText tackleNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (tackleNameEditText == null) {
        break missingId;
      }

      id = R.id.tackleNameEditTextExplanation;
      TextView tackleNameEditTextExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tackleNameEditTextExplanation == null) {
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

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed; the locals are passed
      // in the constructor's parameter order.
      return new FragmentMreelInitialRegisterBinding((ConstraintLayout) rootView, binding_faqLayout,
          frameLayout, productImageView, productNameText, registerButton, registerButtonLayout,
          scrollView, tackleNameEditText, tackleNameEditTextExplanation, tackleNameLayout,
          tackleNameLeading, titleView);
    }
    // id keeps the value of the failing lookup. If registerButton were absent, for example, the
    // message would end with a name of the form package:id/registerButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
