/*
 * Builds one object that holds the views of the fragment_timeline layout, whose root is a
 * LinearLayout. inflate creates the tree and passes its root to bind. bind looks up six required
 * children in a fixed order and passes them to the private constructor. No child is an included
 * layout, so each field holds the found view directly. A missing child aborts construction with a
 * NullPointerException naming its id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.lanvalin.official.view.CustomExpandableListView;

public final class FragmentTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MyTackleView even though its id is customExpandableListview. The
   * CustomExpandableListView itself is held in expandableListView.
   */
  @NonNull
  public final MyTackleView customExpandableListview;

  @NonNull
  public final CustomExpandableListView expandableListView;

  @NonNull
  public final TextView linkTextFaq;

  /**
   * Found under id myTackleDetailLayout and checked to be a RelativeLayout only by the cast that
   * happens when the lookup result is assigned.
   */
  @NonNull
  public final RelativeLayout myTackleDetailLayout;

  @NonNull
  public final Button tackleSelectionButton;

  @NonNull
  public final Button timelineShowButton;

  private FragmentTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull MyTackleView customExpandableListview,
      @NonNull CustomExpandableListView expandableListView, @NonNull TextView linkTextFaq,
      @NonNull RelativeLayout myTackleDetailLayout, @NonNull Button tackleSelectionButton,
      @NonNull Button timelineShowButton) {
    this.rootView = rootView;
    this.customExpandableListview = customExpandableListview;
    this.expandableListView = expandableListView;
    this.linkTextFaq = linkTextFaq;
    this.myTackleDetailLayout = myTackleDetailLayout;
    this.tackleSelectionButton = tackleSelectionButton;
    this.timelineShowButton = timelineShowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false defers attaching to the check below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The block is left early by a break on the first missing child. Example: if linkTextFaq is
    // absent, id holds R.id.linkTextFaq, and the last three lookups are skipped.
    missingId: {
      id = R.id.customExpandableListview;
      // A view with this id but a class other than MyTackleView fails here with ClassCastException
      // rather than the missing-view exception.
      MyTackleView customExpandableListview = ViewBindings.findChildViewById(rootView, id);
      if (customExpandableListview == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      CustomExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.linkTextFaq;
      TextView linkTextFaq = ViewBindings.findChildViewById(rootView, id);
      if (linkTextFaq == null) {
        break missingId;
      }

      id = R.id.myTackleDetailLayout;
      RelativeLayout myTackleDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleDetailLayout == null) {
        break missingId;
      }

      id = R.id.tackleSelectionButton;
      Button tackleSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (tackleSelectionButton == null) {
        break missingId;
      }

      id = R.id.timelineShowButton;
      Button timelineShowButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineShowButton == null) {
        break missingId;
      }

      // The root of fragment_timeline must be a LinearLayout, or this cast throws.
      return new FragmentTimelineBinding((LinearLayout) rootView, customExpandableListview,
          expandableListView, linkTextFaq, myTackleDetailLayout, tackleSelectionButton,
          timelineShowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the package:type/entry form of the failed id for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
