/*
 * Wraps the views of the fragment_mreel_live_water_depth_explanation layout in typed fields, so
 * callers reach the card, the close button, an image and two text views without repeated id
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * child by id and builds an instance only when all five are found. The root view must be a
 * ConstraintLayout, because bind casts it before handing it to the constructor.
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

public final class FragmentMreelLiveWaterDepthExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, after every field has been checked non-null.
   */
  private FragmentMreelLiveWaterDepthExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView closeButton,
      @NonNull ImageView imageView5, @NonNull TextView textView5, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.imageView5 = imageView5;
    this.textView5 = textView5;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelLiveWaterDepthExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelLiveWaterDepthExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below with addView; when
    // attachToParent is true, parent must therefore be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mreel_live_water_depth_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelLiveWaterDepthExplanationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was not found. Views are checked in a fixed order, so if several are
    // absent only the first, cardView before closeButton and so on, is named.
    missingId: {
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

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view error.
      return new FragmentMreelLiveWaterDepthExplanationBinding((ConstraintLayout) rootView,
          cardView, closeButton, imageView5, textView5, titleView);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
