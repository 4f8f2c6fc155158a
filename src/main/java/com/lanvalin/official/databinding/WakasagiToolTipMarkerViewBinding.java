/*
 * Gives typed access to the wakasagi_tool_tip_marker_view layout. inflate creates the view tree
 * and delegates to bind, which looks up the TextView with id depthLabel and pairs it with the
 * ConstraintLayout root. A layout without that label cannot be bound and raises
 * NullPointerException.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class WakasagiToolTipMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView depthLabel;

  private WakasagiToolTipMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView depthLabel) {
    this.rootView = rootView;
    this.depthLabel = depthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WakasagiToolTipMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WakasagiToolTipMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching. The parent then only supplies layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.wakasagi_tool_tip_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakasagiToolTipMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before the lookup so the code after the block can report which id was missing
    // when the break is taken.
    missingId: {
      id = R.id.depthLabel;
      TextView depthLabel = ViewBindings.findChildViewById(rootView, id);
      if (depthLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new WakasagiToolTipMarkerViewBinding((ConstraintLayout) rootView, depthLabel);
    }
    // The resource name of the missing id is looked up from the bound view's resources and added
    // to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
