/*
 * Gives typed access to the six views of the membership event list item layout: four TextViews and
 * two Buttons. Either inflate overload inflates the layout and forwards the root to bind, and bind
 * can also be called on a root inflated elsewhere. bind finds each view by id in a fixed order. It
 * builds the binding only if none is missing; otherwise it throws, naming the first id that is
 * absent.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class ItemMembershipEventBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to ConstraintLayout, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventItemDate;

  @NonNull
  public final TextView eventItemTitle;

  @NonNull
  public final TextView eventItemVenue;

  @NonNull
  public final TextView eventUserNumberLabel;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final Button statusButton;

  /**
   * Reachable only through bind, so every argument has already passed its null check.
   */
  private ItemMembershipEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventItemDate, @NonNull TextView eventItemTitle,
      @NonNull TextView eventItemVenue, @NonNull TextView eventUserNumberLabel,
      @NonNull Button linkButton, @NonNull Button statusButton) {
    this.rootView = rootView;
    this.eventItemDate = eventItemDate;
    this.eventItemTitle = eventItemTitle;
    this.eventItemVenue = eventItemVenue;
    this.eventUserNumberLabel = eventUserNumberLabel;
    this.linkButton = linkButton;
    this.statusButton = statusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params while still
    // returning the item root, which bind needs.
    View root = inflater.inflate(R.layout.item_membership_event, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the code after this block, with id left holding the id that
    // failed.
    missingId: {
      id = R.id.event_item_date;
      TextView eventItemDate = ViewBindings.findChildViewById(rootView, id);
      if (eventItemDate == null) {
        break missingId;
      }

      id = R.id.event_item_title;
      TextView eventItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventItemTitle == null) {
        break missingId;
      }

      id = R.id.event_item_venue;
      TextView eventItemVenue = ViewBindings.findChildViewById(rootView, id);
      if (eventItemVenue == null) {
        break missingId;
      }

      id = R.id.event_user_number_label;
      TextView eventUserNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventUserNumberLabel == null) {
        break missingId;
      }

      id = R.id.link_button;
      Button linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.status_button;
      Button statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      // The constructor is reached only after all six lookups succeeded.
      return new ItemMembershipEventBinding((ConstraintLayout) rootView, eventItemDate,
          eventItemTitle, eventItemVenue, eventUserNumberLabel, linkButton, statusButton);
    }
    // Example: if event_item_date, event_item_title and event_item_venue are found but
    // event_user_number_label is not, the lookups stop there. The message names
    // event_user_number_label, and link_button and status_button are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
