/*
 * Plain view binding, with no observable data, for the fragment_mreel_initial_complete layout. It
 * holds the root ConstraintLayout and seven children found by id, one of which is wrapped in its
 * own LayoutFaqBinding. Every inflate path ends in bind. bind looks up each required child in a
 * fixed order and either builds the holder or throws with the first missing id. All fields are
 * final and set once, so the holder does not change after construction.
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

public final class FragmentMreelInitialCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final MaterialButton myTacklesButton;

  @NonNull
  public final NestedScrollView nestedScrollView3;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private FragmentMreelInitialCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutFaqBinding faqLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView7, @NonNull MaterialButton myTacklesButton,
      @NonNull NestedScrollView nestedScrollView3, @NonNull TextView textView12,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.faqLayout = faqLayout;
    this.frameLayout = frameLayout;
    this.imageView7 = imageView7;
    this.myTacklesButton = myTacklesButton;
    this.nestedScrollView3 = nestedScrollView3;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelInitialCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelInitialCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand. The root passed to bind
    // is therefore the layout's own root rather than the parent, while parent still supplies
    // layout params. With attachToParent true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_mreel_initial_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelInitialCompleteBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The included layout gets its own binding as soon as it is found, before the remaining
      // lookups run.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.myTacklesButton;
      MaterialButton myTacklesButton = ViewBindings.findChildViewById(rootView, id);
      if (myTacklesButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView3;
      NestedScrollView nestedScrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView3 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentMreelInitialCompleteBinding((ConstraintLayout) rootView, binding_faqLayout,
          frameLayout, imageView7, myTacklesButton, nestedScrollView3, textView12, textView13);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message, so a missing myTacklesButton is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
