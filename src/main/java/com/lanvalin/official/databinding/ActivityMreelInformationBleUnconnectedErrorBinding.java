/*
 * Holds typed references to a ConstraintLayout root and the close and OK buttons of one error
 * layout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required child by id, in field order, and builds the binding only when all of them are found.
 * The first missing view stops the search and causes a NullPointerException that names its
 * resource.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_mreel_information_ble_unconnected_error.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityMreelInformationBleUnconnectedErrorBinding implements ViewBinding {
  /**
   * This is the inflated layout root, returned by getRoot so the caller can install it as content
   * or add it to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button okButton;

  private ActivityMreelInformationBleUnconnectedErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull Button okButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMreelInformationBleUnconnectedErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMreelInformationBleUnconnectedErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved; attaching is done
    // separately below. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_mreel_information_ble_unconnected_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMreelInformationBleUnconnectedErrorBinding bind(@NonNull View rootView) {
    // This holds the id looked up last, so after a break it identifies the view that was missing.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMreelInformationBleUnconnectedErrorBinding((ConstraintLayout) rootView, closeButton, okButton);
    }
    // The id is turned into its full resource name, in the form package:id/entry, so the message
    // names the missing view, for example okButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
