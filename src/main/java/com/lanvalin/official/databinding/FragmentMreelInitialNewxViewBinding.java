/*
 * Wraps the inflated fragment_mreel_initial_newx_view layout and holds typed references to six of
 * its child views, one of them kept as a nested LayoutFaqBinding. Both inflate overloads end in
 * bind, which looks up each required id under the root. It then either builds the instance through
 * the private constructor or throws, naming the first id it could not find. Callers reach the
 * top-level ConstraintLayout through getRoot and the children through the public final fields,
 * which are set once and never reassigned.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMreelInitialNewxViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton returnButton;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final LinearLayout step1Layout;

  private FragmentMreelInitialNewxViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFaqBinding faqLayout, @NonNull FrameLayout frameLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialButton returnButton,
      @NonNull MaterialButton scanButton, @NonNull LinearLayout step1Layout) {
    this.rootView = rootView;
    this.faqLayout = faqLayout;
    this.frameLayout = frameLayout;
    this.nestedScrollView = nestedScrollView;
    this.returnButton = returnButton;
    this.scanButton = scanButton;
    this.step1Layout = step1Layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelInitialNewxViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a root with no layout params from any container, left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelInitialNewxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build the root's layout
    // params from it, while attaching is done by hand below only on request; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_mreel_initial_newx_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelInitialNewxViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block, so control reaches the return below only
    // when all six views were found.
    missingId: {
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.returnButton;
      MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.scanButton;
      MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.step1Layout;
      LinearLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another class
      // throws ClassCastException here.
      return new FragmentMreelInitialNewxViewBinding((ConstraintLayout) rootView, binding_faqLayout,
          frameLayout, nestedScrollView, returnButton, scanButton, step1Layout);
    }
    // Reached only through a break, with id still holding the failed lookup; a missing
    // frameLayout, for example, yields a name of the form package:id/frameLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
