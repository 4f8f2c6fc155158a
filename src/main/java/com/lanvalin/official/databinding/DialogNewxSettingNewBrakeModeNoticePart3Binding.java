/*
 * Wraps the third included part of the brake-mode notice as a view binding: a ConstraintLayout
 * root with an image view and a text view. inflate creates the tree and delegates to bind. bind
 * finds both children by id and either builds the binding or throws an exception that names the
 * first absent view. The notice dialog's binding reaches this class only through bind on the
 * include root.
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

public final class DialogNewxSettingNewBrakeModeNoticePart3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fishingCount10;

  @NonNull
  public final TextView fishingCount10Text;

  private DialogNewxSettingNewBrakeModeNoticePart3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fishingCount10, @NonNull TextView fishingCount10Text) {
    this.rootView = rootView;
    this.fishingCount10 = fishingCount10;
    this.fishingCount10Text = fishingCount10Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind sees the part's root and not
    // the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_newx_setting_new_brake_mode_notice_part3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break carries the failing id out of the block to the
    // error path below.
    missingId: {
      id = R.id.fishing_count_10;
      ImageView fishingCount10 = ViewBindings.findChildViewById(rootView, id);
      if (fishingCount10 == null) {
        break missingId;
      }

      id = R.id.fishing_count_10_text;
      TextView fishingCount10Text = ViewBindings.findChildViewById(rootView, id);
      if (fishingCount10Text == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogNewxSettingNewBrakeModeNoticePart3Binding((ConstraintLayout) rootView,
          fishingCount10, fishingCount10Text);
    }
    // Example: if fishing_count_10 exists but fishing_count_10_text does not, the second check
    // breaks out, and the message names fishing_count_10_text by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
