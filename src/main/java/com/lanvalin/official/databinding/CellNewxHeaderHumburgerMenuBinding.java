/*
 * Holds typed references to the seven required children of the cell_newx_header_humburger_menu
 * layout: two CardViews, two ImageViews, two TextViews and an ImageButton under a ConstraintLayout
 * root. The inflate overloads build the view tree and always pass it to bind. bind resolves each
 * id in a fixed order and returns an immutable holder only when all seven are present. If any is
 * absent, it throws a NullPointerException naming the first missing id, so a layout edit that
 * drops or renames one of these ids fails at inflation, not later when a field is used.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class CellNewxHeaderHumburgerMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView duringCommunicationView;

  @NonNull
  public final ImageView headerLoading;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final CardView mreelLiveIndicatorLayout;

  @NonNull
  public final TextView reelNameTextView;

  @NonNull
  public final ImageButton settingButton;

  @NonNull
  public final TextView textView4;

  private CellNewxHeaderHumburgerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView duringCommunicationView, @NonNull ImageView headerLoading,
      @NonNull ImageView logoImageView, @NonNull CardView mreelLiveIndicatorLayout,
      @NonNull TextView reelNameTextView, @NonNull ImageButton settingButton,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.duringCommunicationView = duringCommunicationView;
    this.headerLoading = headerLoading;
    this.logoImageView = logoImageView;
    this.mreelLiveIndicatorLayout = mreelLiveIndicatorLayout;
    this.reelNameTextView = reelNameTextView;
    this.settingButton = settingButton;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNewxHeaderHumburgerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNewxHeaderHumburgerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. It
    // also returns the inflated root itself, which bind needs, since attaching here would return
    // parent instead.
    View root = inflater.inflate(R.layout.cell_newx_header_humburger_menu, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so parent must not be null on that
      // path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNewxHeaderHumburgerMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // If logoImageView is absent, the third lookup breaks out of this block,
    // mreelLiveIndicatorLayout and the later lookups never run, and the message names
    // logoImageView.
    missingId: {
      id = R.id.duringCommunicationView;
      CardView duringCommunicationView = ViewBindings.findChildViewById(rootView, id);
      if (duringCommunicationView == null) {
        break missingId;
      }

      id = R.id.headerLoading;
      ImageView headerLoading = ViewBindings.findChildViewById(rootView, id);
      if (headerLoading == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.mreelLiveIndicatorLayout;
      CardView mreelLiveIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mreelLiveIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.reelNameTextView;
      TextView reelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (reelNameTextView == null) {
        break missingId;
      }

      id = R.id.settingButton;
      ImageButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // All seven lookups must succeed to reach this point, and the cast then requires the layout
      // root to be a ConstraintLayout.
      return new CellNewxHeaderHumburgerMenuBinding((ConstraintLayout) rootView,
          duringCommunicationView, headerLoading, logoImageView, mreelLiveIndicatorLayout,
          reelNameTextView, settingButton, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
