/*
 * Holds typed references to the seven views of the activity_reel_top layout: six buttons and the
 * reelText label. inflate builds the tree and delegates to bind, which looks up each child by id
 * and calls the private constructor only once all seven are found, so a binding never carries a
 * null field. getRoot hands back the ConstraintLayout root.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_reel_top.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityReelTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button lineButton;

  @NonNull
  public final Button maintenanceButton;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final Button nameButton;

  @NonNull
  public final TextView reelText;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final Button topButton;

  /**
   * Private: bind is the only caller, and it passes the root cast to ConstraintLayout plus
   * children it has already checked.
   */
  private ActivityReelTopBinding(@NonNull ConstraintLayout rootView, @NonNull Button lineButton, @NonNull Button maintenanceButton, @NonNull Button menuButton, @NonNull Button nameButton, @NonNull TextView reelText, @NonNull Button settingButton, @NonNull Button topButton) {
    this.rootView = rootView;
    this.lineButton = lineButton;
    this.maintenanceButton = maintenanceButton;
    this.menuButton = menuButton;
    this.nameButton = nameButton;
    this.reelText = reelText;
    this.settingButton = settingButton;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReelTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReelTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding the view by hand below keeps the return value the
    // inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_reel_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReelTopBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Lookups follow this order; with several views absent, the earliest one in it is the one
      // reported.
      id = R.id.lineButton;
      Button lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.maintenanceButton;
      Button maintenanceButton = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.nameButton;
      Button nameButton = ViewBindings.findChildViewById(rootView, id);
      if (nameButton == null) {
        break missingId;
      }

      id = R.id.reelText;
      TextView reelText = ViewBindings.findChildViewById(rootView, id);
      if (reelText == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.topButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityReelTopBinding((ConstraintLayout) rootView, lineButton, maintenanceButton, menuButton, nameButton, reelText, settingButton, topButton);
    }
    // id still holds the id that failed, e.g. R.id.reelText when the first four were found, and
    // getResourceName turns it into a package:id/reelText style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
