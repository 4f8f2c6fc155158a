/*
 * Holds typed references to the five TextViews of the cell_pincushion_maintenance_history layout,
 * condition, date, name, size and spool, under a LinearLayout root. Both inflate overloads funnel
 * into bind. bind checks the ids in that order and returns the holder only when every one is
 * found; otherwise it throws with the name of the first missing id.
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

public final class CellPincushionMaintenanceHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView spool;

  private CellPincushionMaintenanceHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView condition, @NonNull TextView date, @NonNull TextView name,
      @NonNull TextView size, @NonNull TextView spool) {
    this.rootView = rootView;
    this.condition = condition;
    this.date = date;
    this.name = name;
    this.size = size;
    this.spool = spool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPincushionMaintenanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPincushionMaintenanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_pincushion_maintenance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPincushionMaintenanceHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // With condition and date present but name missing, the block breaks at the third lookup, size
    // and spool are never searched, and the message names the name id.
    missingId: {
      id = R.id.condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.spool;
      TextView spool = ViewBindings.findChildViewById(rootView, id);
      if (spool == null) {
        break missingId;
      }

      // Fields take the found views directly, so each public field is non-null for the life of
      // this holder.
      return new CellPincushionMaintenanceHistoryBinding((LinearLayout) rootView, condition, date,
          name, size, spool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
