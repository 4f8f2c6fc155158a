/*
 * Gives typed access to the four child views of the timeline group item layout: an arrow
 * ImageView, a group text label, a title ConstraintLayout and a nested RecyclerView. inflate
 * builds the view tree and passes its root to bind. bind looks up the four views by id in order
 * and either returns a complete binding or throws, naming the first missing id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class ItemMreelTimelineGroupBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to ConstraintLayout, so a root of another
   * type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView groupText;

  /**
   * A RecyclerView nested inside this item. The binding only holds the reference; it sets up no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ItemMreelTimelineGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView groupText, @NonNull RecyclerView list,
      @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.groupText = groupText;
    this.list = list;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMreelTimelineGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMreelTimelineGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the item root, while parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.item_mreel_timeline_group, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMreelTimelineGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error code after the block, and id still holds the failing id.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.groupText;
      TextView groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemMreelTimelineGroupBinding((ConstraintLayout) rootView, arrow, groupText, list,
          titleView);
    }
    // Example: if arrow and groupText are found but list is not, id holds R.id.list. The message
    // names that entry, and titleView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
