/*
 * Holds direct references to the views of the timeline fragment layout, found once by id so
 * callers need no repeated lookups. inflate builds the view tree and hands it to bind. bind looks
 * up each required view in turn and throws with the missing view's resource name if one is absent.
 * The two FAQ views are wrapped in their own binding types before the constructor stores
 * everything.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.google.android.material.button.MaterialButton;

public final class FragmentMreelTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView expandableListView;

  @NonNull
  public final LayoutFaqBackgroundBinding faqBackground;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final MaterialButton tackleSelectionButton;

  @NonNull
  public final MaterialButton timelineShowButton;

  private FragmentMreelTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView expandableListView, @NonNull LayoutFaqBackgroundBinding faqBackground,
      @NonNull LayoutFaqBinding faqLayout, @NonNull ConstraintLayout headerView,
      @NonNull MyTackleView myTackleLayout, @NonNull MaterialButton tackleSelectionButton,
      @NonNull MaterialButton timelineShowButton) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.faqBackground = faqBackground;
    this.faqLayout = faqLayout;
    this.headerView = headerView;
    this.myTackleLayout = myTackleLayout;
    this.tackleSelectionButton = tackleSelectionButton;
    this.timelineShowButton = timelineShowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the parent can still supply layout params,
    // and it is added by hand only when asked. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mreel_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelTimelineBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break out of the block leaves id naming the first
    // view that was not found. The lookups run in the order listed and stop at the first miss.
    missingId: {
      id = R.id.expandableListView;
      RecyclerView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      // The FAQ includes are looked up as plain views and then wrapped by their own bind methods,
      // which do their own checks on the included views.
      id = R.id.faq_background;
      View faqBackground = ViewBindings.findChildViewById(rootView, id);
      if (faqBackground == null) {
        break missingId;
      }
      // This wrapper is built before the later lookups run, so it is created even in a call that
      // goes on to throw for a later missing view.
      LayoutFaqBackgroundBinding binding_faqBackground = LayoutFaqBackgroundBinding.bind(faqBackground);

      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.headerView;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.myTackleLayout;
      MyTackleView myTackleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayout == null) {
        break missingId;
      }

      id = R.id.tackleSelectionButton;
      MaterialButton tackleSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (tackleSelectionButton == null) {
        break missingId;
      }

      id = R.id.timelineShowButton;
      MaterialButton timelineShowButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineShowButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException at this point.
      return new FragmentMreelTimelineBinding((ConstraintLayout) rootView, expandableListView,
          binding_faqBackground, binding_faqLayout, headerView, myTackleLayout,
          tackleSelectionButton, timelineShowButton);
    }
    // The exception message carries the resource name of the missing id, which is easier to read
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
