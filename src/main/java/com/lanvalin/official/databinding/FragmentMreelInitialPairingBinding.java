/*
 * Binds the inflated fragment_mreel_initial_pairing layout to typed references for eight child
 * views, among them a RecyclerView, three TextViews and an included layout wrapped in
 * LayoutFaqBinding. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the ids one after another and constructs the instance only if every lookup succeeds;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * The root and all fields are final, so one instance always describes one inflated view tree.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMreelInitialPairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bleDeviceRecyclerView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MaterialButton secondReturnButton;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView9;

  /**
   * Declared as plain View, so the view with this id may be of any widget class.
   */
  @NonNull
  public final View view2;

  private FragmentMreelInitialPairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bleDeviceRecyclerView, @NonNull LayoutFaqBinding faqLayout,
      @NonNull FrameLayout frameLayout, @NonNull MaterialButton secondReturnButton,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView9,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bleDeviceRecyclerView = bleDeviceRecyclerView;
    this.faqLayout = faqLayout;
    this.frameLayout = frameLayout;
    this.secondReturnButton = secondReturnButton;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView9 = textView9;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelInitialPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither sizes the root from a container nor attaches it, leaving the
    // caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelInitialPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment happens only in the branch below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mreel_initial_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelInitialPairingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null. Because textView10 and textView11
    // are checked before textView9, a layout lacking both textView9 and textView10 reports
    // textView10.
    missingId: {
      id = R.id.bleDeviceRecyclerView;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but another class throws ClassCastException rather than breaking out.
      RecyclerView bleDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups, so
      // anything it throws surfaces ahead of a missing-id report for views checked after it.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.secondReturnButton;
      MaterialButton secondReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (secondReturnButton == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only with every local non-null; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentMreelInitialPairingBinding((ConstraintLayout) rootView,
          bleDeviceRecyclerView, binding_faqLayout, frameLayout, secondReturnButton, textView10,
          textView11, textView9, view2);
    }
    // id holds the id of the lookup that broke out, which getResourceName turns into a readable
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
