/*
 * Holds typed references to the views of the fragment_wakasagi_water_depth_correction_dialog
 * layout, so callers can reach them without repeated lookups. Either inflate overload inflates the
 * layout and passes its root to bind. bind can also be called directly on a root that is already
 * inflated. bind looks up ten child views by id in a fixed order and builds the binding only when
 * all of them are found. The fields are final, so the references cannot be reassigned after
 * construction.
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

public final class FragmentWakasagiWaterDepthCorrectionDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup in bind that was already
   * checked for null, which is what backs the NonNull annotations.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView correctionUnitLabel;

  @NonNull
  public final TextView correctionValueLabel;

  @NonNull
  public final LinearLayout correctionValueLayout;

  @NonNull
  public final Button decrementButton;

  @NonNull
  public final Button incrementButton;

  @NonNull
  public final LinearLayout incrementLayout;

  @NonNull
  public final Button sendReelButton;

  @NonNull
  public final TextView titleView;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private FragmentWakasagiWaterDepthCorrectionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView closeButton,
      @NonNull TextView correctionUnitLabel, @NonNull TextView correctionValueLabel,
      @NonNull LinearLayout correctionValueLayout, @NonNull Button decrementButton,
      @NonNull Button incrementButton, @NonNull LinearLayout incrementLayout,
      @NonNull Button sendReelButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.correctionUnitLabel = correctionUnitLabel;
    this.correctionValueLabel = correctionValueLabel;
    this.correctionValueLayout = correctionValueLayout;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.incrementLayout = incrementLayout;
    this.sendReelButton = sendReelButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that was passed to bind, so the binding and the view hierarchy
    // share it.
    return rootView;
  }

  @NonNull
  public static FragmentWakasagiWaterDepthCorrectionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWakasagiWaterDepthCorrectionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The inflater still uses parent to
    // build layout params, but it returns the layout root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.fragment_wakasagi_water_depth_correction_dialog, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWakasagiWaterDepthCorrectionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and jumps to the error code below. Reaching
    // the return inside the block means all ten views were found.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches only the root's descendants, not the root itself, and yields
      // null when no descendant has the id.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.correctionUnitLabel;
      TextView correctionUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (correctionUnitLabel == null) {
        break missingId;
      }

      id = R.id.correctionValueLabel;
      TextView correctionValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (correctionValueLabel == null) {
        break missingId;
      }

      id = R.id.correctionValueLayout;
      LinearLayout correctionValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (correctionValueLayout == null) {
        break missingId;
      }

      id = R.id.decrementButton;
      Button decrementButton = ViewBindings.findChildViewById(rootView, id);
      if (decrementButton == null) {
        break missingId;
      }

      id = R.id.incrementButton;
      Button incrementButton = ViewBindings.findChildViewById(rootView, id);
      if (incrementButton == null) {
        break missingId;
      }

      id = R.id.incrementLayout;
      LinearLayout incrementLayout = ViewBindings.findChildViewById(rootView, id);
      if (incrementLayout == null) {
        break missingId;
      }

      id = R.id.sendReelButton;
      Button sendReelButton = ViewBindings.findChildViewById(rootView, id);
      if (sendReelButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This line is reached only after every lookup above has returned a view.
      return new FragmentWakasagiWaterDepthCorrectionDialogBinding((ConstraintLayout) rootView,
          cardView, closeButton, correctionUnitLabel, correctionValueLabel, correctionValueLayout,
          decrementButton, incrementButton, incrementLayout, sendReelButton, titleView);
    }
    // Example: if cardView is found but closeButton is not, id still holds R.id.closeButton when
    // the block is left. getResourceName then gives a name ending in id/closeButton for the
    // message, and the remaining eight ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
