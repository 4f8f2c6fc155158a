/*
 * Holds the views of a pairing device row, under a ConstraintLayout root: an inner
 * ConstraintLayout, a name text view and a product image. inflate inflates the layout unattached,
 * attaches it to the parent itself only when asked, and passes the root to bind. bind looks up
 * deviceListLayout, deviceNameTextView and productImageView in that order. It either returns the
 * holder with all three or throws NullPointerException naming the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the view_newx_pairing_device.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ViewNewxPairingDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deviceListLayout;

  @NonNull
  public final TextView deviceNameTextView;

  @NonNull
  public final ImageView productImageView;

  /**
   * Private; bind is the only way in, after all three lookups succeed.
   */
  private ViewNewxPairingDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout deviceListLayout, @NonNull TextView deviceNameTextView, @NonNull ImageView productImageView) {
    this.rootView = rootView;
    this.deviceListLayout = deviceListLayout;
    this.deviceNameTextView = deviceNameTextView;
    this.productImageView = productImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewxPairingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewxPairingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.view_newx_pairing_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewxPairingDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.deviceListLayout;
      // The search covers the root's descendants, so deviceListLayout must be a child view, not
      // the root itself.
      ConstraintLayout deviceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceListLayout == null) {
        break missingId;
      }

      id = R.id.deviceNameTextView;
      TextView deviceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      return new ViewNewxPairingDeviceBinding((ConstraintLayout) rootView, deviceListLayout, deviceNameTextView, productImageView);
    }
    // For example, if the image is missing, id is R.id.productImageView, and the message ends with
    // its name in package:type/entry form, id/productImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
