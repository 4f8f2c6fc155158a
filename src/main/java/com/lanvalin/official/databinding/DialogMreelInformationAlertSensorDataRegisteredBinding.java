/*
 * Wraps an alert dialog layout, a ConstraintLayout with a close image button, a message text and
 * an OK button, in an object with final fields for each. inflate creates the tree from the layout
 * and hands it to bind. bind finds the three views by id in a fixed order and returns a binding
 * only when all are present. The first missing view ends the search and is reported in a
 * NullPointerException.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the dialog_mreel_information_alert_sensor_data_registered.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class DialogMreelInformationAlertSensorDataRegisteredBinding implements ViewBinding {
  /**
   * Handed out by getRoot and typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button okButton;

  /**
   * Private, so only bind creates instances, after its null checks.
   */
  private DialogMreelInformationAlertSensorDataRegisteredBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView messageTextView, @NonNull Button okButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageTextView = messageTextView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMreelInformationAlertSensorDataRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMreelInformationAlertSensorDataRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mreel_information_alert_sensor_data_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMreelInformationAlertSensorDataRegisteredBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error message.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Lookups go closeButton, messageTextView, okButton, and later views are skipped once one is
      // missing.
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
      return new DialogMreelInformationAlertSensorDataRegisteredBinding((ConstraintLayout) rootView, closeButton, messageTextView, okButton);
    }
    // Example: if okButton alone is absent, id is R.id.okButton, and its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
