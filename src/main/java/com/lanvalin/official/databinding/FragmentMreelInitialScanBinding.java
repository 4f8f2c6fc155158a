/*
 * Holds typed references to eleven child views of the inflated fragment_mreel_initial_scan layout:
 * five MaterialButtons, an image, two text views, a scroll view, a frame and an included layout
 * wrapped in LayoutFaqBinding. The inflate overloads create the tree and defer to bind, which
 * resolves each id in a fixed sequence. bind then either builds the object or throws with the
 * resource name of the first id not found. After construction the root and fields are final, and
 * callers read them directly or via getRoot.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.button.MaterialButton;

public final class FragmentMreelInitialScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MaterialButton iccBleScanStepButton;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final MaterialButton imzBleScanStepButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton returnButton;

  @NonNull
  public final MaterialButton scanButton;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final MaterialButton wakasagiBleScanStepButton;

  private FragmentMreelInitialScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFaqBinding faqLayout, @NonNull FrameLayout frameLayout,
      @NonNull MaterialButton iccBleScanStepButton, @NonNull ImageView imageView6,
      @NonNull MaterialButton imzBleScanStepButton, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton returnButton, @NonNull MaterialButton scanButton,
      @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull MaterialButton wakasagiBleScanStepButton) {
    this.rootView = rootView;
    this.faqLayout = faqLayout;
    this.frameLayout = frameLayout;
    this.iccBleScanStepButton = iccBleScanStepButton;
    this.imageView6 = imageView6;
    this.imzBleScanStepButton = imzBleScanStepButton;
    this.nestedScrollView = nestedScrollView;
    this.returnButton = returnButton;
    this.scanButton = scanButton;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.wakasagiBleScanStepButton = wakasagiBleScanStepButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelInitialScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelInitialScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, which lets the parent supply layout params
    // without adding the root; the branch below adds it only when requested and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_mreel_initial_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelInitialScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each null result breaks to the throw after this block, so the first missing id in this order
    // decides the message; a layout lacking both scanButton and textView7 reports scanButton.
    missingId: {
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // Bound immediately after its view is found, so any failure inside this nested bind is
      // raised before the remaining nine lookups run.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iccBleScanStepButton;
      // findChildViewById is generic, so its result is cast to MaterialButton at assignment; a
      // view with this id of another class throws ClassCastException instead of breaking out.
      MaterialButton iccBleScanStepButton = ViewBindings.findChildViewById(rootView, id);
      if (iccBleScanStepButton == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imzBleScanStepButton;
      MaterialButton imzBleScanStepButton = ViewBindings.findChildViewById(rootView, id);
      if (imzBleScanStepButton == null) {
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

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.wakasagiBleScanStepButton;
      MaterialButton wakasagiBleScanStepButton = ViewBindings.findChildViewById(rootView, id);
      if (wakasagiBleScanStepButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new FragmentMreelInitialScanBinding((ConstraintLayout) rootView, binding_faqLayout,
          frameLayout, iccBleScanStepButton, imageView6, imzBleScanStepButton, nestedScrollView,
          returnButton, scanButton, textView7, textView8, wakasagiBleScanStepButton);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:id/entry
    // string appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
