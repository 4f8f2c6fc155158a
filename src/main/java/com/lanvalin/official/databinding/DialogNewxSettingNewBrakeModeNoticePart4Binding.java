/*
 * Wraps the fourth included part of the brake-mode notice as a view binding, with a
 * ConstraintLayout root holding one image view and one text view. inflate builds the tree and
 * passes it to bind. bind resolves both children by id and throws an exception naming the first
 * one it cannot find. The notice dialog's binding calls bind on the include root rather than
 * inflating it here.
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

public final class DialogNewxSettingNewBrakeModeNoticePart4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView totalCarry20km;

  @NonNull
  public final TextView totalCarry20kmText;

  private DialogNewxSettingNewBrakeModeNoticePart4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView totalCarry20km, @NonNull TextView totalCarry20kmText) {
    this.rootView = rootView;
    this.totalCarry20km = totalCarry20km;
    this.totalCarry20kmText = totalCarry20kmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the part's own root. The later addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_newx_setting_new_brake_mode_notice_part4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart4Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block on any failed lookup leaves id set to the view that was
    // missing.
    missingId: {
      id = R.id.total_carry_20km;
      ImageView totalCarry20km = ViewBindings.findChildViewById(rootView, id);
      if (totalCarry20km == null) {
        break missingId;
      }

      id = R.id.total_carry_20km_text;
      TextView totalCarry20kmText = ViewBindings.findChildViewById(rootView, id);
      if (totalCarry20kmText == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogNewxSettingNewBrakeModeNoticePart4Binding((ConstraintLayout) rootView,
          totalCarry20km, totalCarry20kmText);
    }
    // Example: when total_carry_20km is present but total_carry_20km_text is absent, id holds
    // total_carry_20km_text here, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
