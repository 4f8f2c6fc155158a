/*
 * Binds the layout_digital_membership_zoom layout: a ConstraintLayout root holding one required
 * ImageView, found under the resource id digital_membership_qr_code_zoom and exposed as
 * digitalMembershipQrCodeZoom. inflate creates the layout and hands its root to bind. bind throws
 * a NullPointerException naming the id if that ImageView is absent.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutDigitalMembershipZoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting its argument, so the bound view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView digitalMembershipQrCodeZoom;

  private LayoutDigitalMembershipZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView digitalMembershipQrCodeZoom) {
    this.rootView = rootView;
    this.digitalMembershipQrCodeZoom = digitalMembershipQrCodeZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDigitalMembershipZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDigitalMembershipZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.layout_digital_membership_zoom, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing ImageView throws after the root is already attached.
    return bind(root);
  }

  @NonNull
  public static LayoutDigitalMembershipZoomBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      // The resource id is snake_case while the field is camelCase. A missing view is reported by
      // the resource name, e.g. "com.lanvalin.official:id/digital_membership_qr_code_zoom".
      id = R.id.digital_membership_qr_code_zoom;
      ImageView digitalMembershipQrCodeZoom = ViewBindings.findChildViewById(rootView, id);
      if (digitalMembershipQrCodeZoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutDigitalMembershipZoomBinding((ConstraintLayout) rootView,
          digitalMembershipQrCodeZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
