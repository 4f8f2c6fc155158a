/*
 * Holds typed references to the views of the activity_barcode_input layout, each looked up once
 * when the binding is created. inflate builds the view tree and passes its root to bind. bind
 * finds every required child by id in a fixed order, stops at the first one that is absent, and
 * reports that id by its resource name. The fields are final, so a binding always refers to the
 * tree it was built from, and callers reach the top view through getRoot.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class ActivityBarcodeInputBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to LinearLayout, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final EditText barcodeEdit;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The thirteen digit TextViews are separate fields; they are ordered digit1, digit10 to digit13,
   * then digit2 to digit9, and the constructor parameters follow that same order.
   */
  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit10;

  @NonNull
  public final TextView digit11;

  @NonNull
  public final TextView digit12;

  @NonNull
  public final TextView digit13;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final TextView digit3;

  @NonNull
  public final TextView digit4;

  @NonNull
  public final TextView digit5;

  @NonNull
  public final TextView digit6;

  @NonNull
  public final TextView digit7;

  @NonNull
  public final TextView digit8;

  @NonNull
  public final TextView digit9;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final Button searchButton;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ActivityBarcodeInputBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull EditText barcodeEdit, @NonNull ImageButton closeButton, @NonNull TextView digit1,
      @NonNull TextView digit10, @NonNull TextView digit11, @NonNull TextView digit12,
      @NonNull TextView digit13, @NonNull TextView digit2, @NonNull TextView digit3,
      @NonNull TextView digit4, @NonNull TextView digit5, @NonNull TextView digit6,
      @NonNull TextView digit7, @NonNull TextView digit8, @NonNull TextView digit9,
      @NonNull ConstraintLayout header, @NonNull Button searchButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barcodeEdit = barcodeEdit;
    this.closeButton = closeButton;
    this.digit1 = digit1;
    this.digit10 = digit10;
    this.digit11 = digit11;
    this.digit12 = digit12;
    this.digit13 = digit13;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.header = header;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not generated from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, using parent only to create the root's layout
    // parameters; attaching is done by hand below. If attachToParent is true while parent is null,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_barcode_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeInputBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the return
    // inside runs only when all 18 children are found.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches rootView's descendants, and its result type is taken from the
      // variable, so a view of another class under this id fails with ClassCastException at the
      // assignment.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barcodeEdit;
      EditText barcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (barcodeEdit == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.digit1;
      TextView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit10;
      TextView digit10 = ViewBindings.findChildViewById(rootView, id);
      if (digit10 == null) {
        break missingId;
      }

      id = R.id.digit11;
      TextView digit11 = ViewBindings.findChildViewById(rootView, id);
      if (digit11 == null) {
        break missingId;
      }

      id = R.id.digit12;
      TextView digit12 = ViewBindings.findChildViewById(rootView, id);
      if (digit12 == null) {
        break missingId;
      }

      id = R.id.digit13;
      TextView digit13 = ViewBindings.findChildViewById(rootView, id);
      if (digit13 == null) {
        break missingId;
      }

      id = R.id.digit2;
      TextView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      TextView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      TextView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      TextView digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit6;
      TextView digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.digit7;
      TextView digit7 = ViewBindings.findChildViewById(rootView, id);
      if (digit7 == null) {
        break missingId;
      }

      id = R.id.digit8;
      TextView digit8 = ViewBindings.findChildViewById(rootView, id);
      if (digit8 == null) {
        break missingId;
      }

      id = R.id.digit9;
      TextView digit9 = ViewBindings.findChildViewById(rootView, id);
      if (digit9 == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, including the digit1, digit10 to
      // digit13, digit2 ordering.
      return new ActivityBarcodeInputBinding((LinearLayout) rootView, backButton, barcodeEdit,
          closeButton, digit1, digit10, digit11, digit12, digit13, digit2, digit3, digit4, digit5,
          digit6, digit7, digit8, digit9, header, searchButton);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although no null was dereferenced, so a missing view surfaces
    // as that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
