/*
 * Inflates R.layout.fragment_wakasagi_about_water_charts_dialog, or accepts an already inflated
 * root, then looks up the card, close button, message and title views by id. It wraps them
 * together with the root, which must be a ConstraintLayout. Lookup stops at the first missing id
 * and throws a NullPointerException naming it, so a returned binding always holds four non-null
 * views.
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
import com.google.android.material.card.MaterialCardView;

public final class FragmentWakasagiAboutWaterChartsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments follow alphabetical field order, which bind also uses. msg and titleView share a
   * type, so swapping them would compile unnoticed.
   */
  private FragmentWakasagiAboutWaterChartsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView closeButton, @NonNull TextView msg,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.msg = msg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWakasagiAboutWaterChartsDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams for the root until the root is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWakasagiAboutWaterChartsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflated root, not parent, is returned, then adds it
    // by hand. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wakasagi_about_water_charts_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWakasagiAboutWaterChartsDialogBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the failure path after the block can name it.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Worked case: with closeButton and titleView both absent, the break here fires first and
      // the message names closeButton.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed, so a root of another
      // class fails with ClassCastException instead of the missing-id message.
      return new FragmentWakasagiAboutWaterChartsDialogBinding((ConstraintLayout) rootView, cardView,
          closeButton, msg, titleView);
    }
    // Reported as a NullPointerException naming the id, e.g. "Missing required view with ID:
    // com.lanvalin.official:id/msg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
