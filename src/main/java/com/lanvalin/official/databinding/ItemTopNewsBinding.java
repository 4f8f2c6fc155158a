/*
 * Binds the item_top_news layout: a LinearLayout root holding four TextViews and one ImageView,
 * all required. inflate creates the view tree and passes its root to bind, and bind can also be
 * called on its own with a view inflated elsewhere. bind looks the five children up by id one
 * after another and builds the instance through the private constructor only when all are found.
 * The first lookup that returns null ends the search and becomes a NullPointerException naming
 * that id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class ItemTopNewsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final ImageView linkArrowImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView newTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemTopNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView dayTextView,
      @NonNull ImageView linkArrowImageView, @NonNull TextView messageTextView,
      @NonNull TextView newTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.linkArrowImageView = linkArrowImageView;
    this.messageTextView = messageTextView;
    this.newTextView = newTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which bind needs; parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_top_news, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopNewsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // For example, if messageTextView and titleTextView are both absent, the break at
    // messageTextView skips the remaining lookups, and the message names messageTextView's id.
    missingId: {
      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.linkArrowImageView;
      ImageView linkArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (linkArrowImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.newTextView;
      TextView newTextView = ViewBindings.findChildViewById(rootView, id);
      if (newTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after all
      // five lookups have succeeded.
      return new ItemTopNewsBinding((LinearLayout) rootView, dayTextView, linkArrowImageView,
          messageTextView, newTextView, titleTextView);
    }
    // id is the id of the lookup that broke out, resolved to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
