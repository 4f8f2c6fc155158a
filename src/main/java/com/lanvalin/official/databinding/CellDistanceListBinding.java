/*
 * Wraps the distance-list cell layout, a LinearLayout root holding four text views, in an object
 * with one final field per view. Both inflate methods build the view tree and pass it to bind.
 * bind looks up each child by id in a fixed order and either returns a fully filled binding or
 * throws, naming the first id it could not find. Callers may also call bind directly on a view
 * they inflated themselves.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the cell_distance_list.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class CellDistanceListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brakeModeCell;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView number;

  /**
   * Private, so instances come only from bind, which checks each view for null before calling it.
   */
  private CellDistanceListBinding(@NonNull LinearLayout rootView, @NonNull TextView brakeModeCell, @NonNull TextView dateText, @NonNull TextView distanceText, @NonNull TextView number) {
    this.rootView = rootView;
    this.brakeModeCell = brakeModeCell;
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDistanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDistanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_distance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDistanceListBinding bind(@NonNull View rootView) {
    // Holds the id tried last, which is the one reported if the block is left early.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.brakeModeCell;
      TextView brakeModeCell = ViewBindings.findChildViewById(rootView, id);
      if (brakeModeCell == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new CellDistanceListBinding((LinearLayout) rootView, brakeModeCell, dateText, distanceText, number);
    }
    // Example: if brakeModeCell and dateText are found but distanceText is not, id still holds
    // R.id.distanceText, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
