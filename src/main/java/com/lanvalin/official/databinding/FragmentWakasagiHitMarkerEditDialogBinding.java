/*
 * Binds the views of the fragment_wakasagi_hit_marker_edit_dialog layout into one object with a
 * final, typed field per view. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up each of the ten child views by id and either returns a binding
 * with every field set or throws, so code holding a binding can read any field without a null
 * check. Each binding refers only to the tree it was built from, so a reinflated layout needs a
 * new binding.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentWakasagiHitMarkerEditDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addEditButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Found by the id count_text and held as a Button. If that view is of another class, bind fails
   * with a ClassCastException at the assignment rather than with the missing-view error.
   */
  @NonNull
  public final Button countText;

  @NonNull
  public final TextView countUnit;

  @NonNull
  public final LinearLayout incrementLayout;

  @NonNull
  public final Button mainButton;

  /**
   * Typed as LinearLayout, so only ViewGroup and View methods are available on it, whatever its
   * name suggests.
   */
  @NonNull
  public final LinearLayout selectionButton;

  @NonNull
  public final Button subButton;

  @NonNull
  public final TextView titleView;

  private FragmentWakasagiHitMarkerEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addEditButton, @NonNull MaterialCardView cardView,
      @NonNull ImageView closeButton, @NonNull Button countText, @NonNull TextView countUnit,
      @NonNull LinearLayout incrementLayout, @NonNull Button mainButton,
      @NonNull LinearLayout selectionButton, @NonNull Button subButton,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.addEditButton = addEditButton;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.countText = countText;
    this.countUnit = countUnit;
    this.incrementLayout = incrementLayout;
    this.mainButton = mainButton;
    this.selectionButton = selectionButton;
    this.subButton = subButton;
    this.titleView = titleView;
  }

  /**
   * Returns the same object bind received, which is the view to install as the dialog's or
   * fragment's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentWakasagiHitMarkerEditDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to give the root its layout params during inflation. Attaching is done
   * separately below.
   */
  @NonNull
  public static FragmentWakasagiHitMarkerEditDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToRoot false so that it returns the layout's own root;
    // with true it would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_wakasagi_hit_marker_edit_dialog, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout, not only one made by inflate.
   * findChildViewById searches the descendants of rootView but not rootView itself.
   */
  @NonNull
  public static FragmentWakasagiHitMarkerEditDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labelled block while id still holds the id that failed.
    // As a result, the return inside runs only when all ten lookups succeeded, and the throw after
    // the block runs only after a miss.
    missingId: {
      id = R.id.addEditButton;
      Button addEditButton = ViewBindings.findChildViewById(rootView, id);
      if (addEditButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.count_text;
      Button countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.countUnit;
      TextView countUnit = ViewBindings.findChildViewById(rootView, id);
      if (countUnit == null) {
        break missingId;
      }

      id = R.id.incrementLayout;
      LinearLayout incrementLayout = ViewBindings.findChildViewById(rootView, id);
      if (incrementLayout == null) {
        break missingId;
      }

      id = R.id.mainButton;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.selectionButton;
      LinearLayout selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      id = R.id.subButton;
      Button subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class fails here
      // with a ClassCastException.
      return new FragmentWakasagiHitMarkerEditDialogBinding((ConstraintLayout) rootView,
          addEditButton, cardView, closeButton, countText, countUnit, incrementLayout, mainButton,
          selectionButton, subButton, titleView);
    }
    // getResourceName turns the numeric id into a package:type/name string; a missing close button
    // would be reported as id/closeButton with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
