/*
 * Wraps an alert dialog layout, a ConstraintLayout with a close image button, a message text and a
 * register button, in an object with one final field for each. The inflate overloads build the
 * tree and delegate to bind, which resolves the three views by id in order. bind returns a binding
 * only if every view is found. Otherwise it throws a NullPointerException carrying the resource
 * name of the first id it could not resolve.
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
 * A view binding for the dialog_mreel_information_alert_sensor_data_not_registered.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class DialogMreelInformationAlertSensorDataNotRegisteredBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button registerButton;

  /**
   * Callable only from bind, which passes views already checked for null.
   */
  private DialogMreelInformationAlertSensorDataNotRegisteredBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView messageTextView, @NonNull Button registerButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageTextView = messageTextView;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMreelInformationAlertSensorDataNotRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMreelInformationAlertSensorDataNotRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. A true attachToParent paired with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.dialog_mreel_information_alert_sensor_data_not_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMreelInformationAlertSensorDataNotRegisteredBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the failing view once the block is left early.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Checked in the order closeButton, messageTextView, registerButton, matching the
      // constructor's parameters.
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

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // If the root view is not a ConstraintLayout, this cast throws ClassCastException.
      return new DialogMreelInformationAlertSensorDataNotRegisteredBinding((ConstraintLayout) rootView, closeButton, messageTextView, registerButton);
    }
    // Example: if closeButton is found but messageTextView is not, id is R.id.messageTextView, and
    // registerButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
