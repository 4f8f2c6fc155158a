/*
 * Builds one object that holds the views of the fragment_register_my_tackle_complete layout.
 * inflate creates the view tree and passes its root to bind. bind looks up each required child by
 * id, turns the included FAQ child into its own binding, and hands everything to the private
 * constructor. Callers then use the public final fields and attach getRoot() to the screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class FragmentRegisterMyTackleCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by LayoutFaqBinding.bind from the child with id faqLayout, so the views inside that
   * included layout are reached through this nested binding, not through fields of this class.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button toMyTacklesButton;

  private FragmentRegisterMyTackleCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFaqBinding faqLayout, @NonNull TextView titleView,
      @NonNull Button toMyTacklesButton) {
    this.rootView = rootView;
    this.faqLayout = faqLayout;
    this.titleView = titleView;
    this.toMyTacklesButton = toMyTacklesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMyTackleCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMyTackleCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout parameters. Attaching is done by
    // hand on the next line, and only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_my_tackle_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMyTackleCompleteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks straight past the return to the throw below, with id still holding
    // that lookup's id. Lookups run in order, so if titleView and toMyTacklesButton are both
    // absent, only titleView is named.
    missingId: {
      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toMyTacklesButton;
      Button toMyTacklesButton = ViewBindings.findChildViewById(rootView, id);
      if (toMyTacklesButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentRegisterMyTackleCompleteBinding((LinearLayout) rootView,
          binding_faqLayout, titleView, toMyTacklesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
