/*
 * Wraps the second included part of the brake-mode notice as a view binding, with a
 * ConstraintLayout root holding one image view and one text view. inflate creates the tree and
 * hands it to bind. bind resolves both children by id and throws an exception naming the first
 * missing one. The notice dialog's binding calls bind directly on the include root.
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

public final class DialogNewxSettingNewBrakeModeNoticePart2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView totalCarry10km;

  @NonNull
  public final TextView totalCarry10kmText;

  private DialogNewxSettingNewBrakeModeNoticePart2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView totalCarry10km, @NonNull TextView totalCarry10kmText) {
    this.rootView = rootView;
    this.totalCarry10km = totalCarry10km;
    this.totalCarry10kmText = totalCarry10kmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the part itself. The view is added by hand
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_newx_setting_new_brake_mode_notice_part2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out of this block leaves it pointing at the
    // view that failed.
    missingId: {
      id = R.id.total_carry_10km;
      ImageView totalCarry10km = ViewBindings.findChildViewById(rootView, id);
      if (totalCarry10km == null) {
        break missingId;
      }

      id = R.id.total_carry_10km_text;
      TextView totalCarry10kmText = ViewBindings.findChildViewById(rootView, id);
      if (totalCarry10kmText == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fails with ClassCastException when the part's root is
      // of another type.
      return new DialogNewxSettingNewBrakeModeNoticePart2Binding((ConstraintLayout) rootView,
          totalCarry10km, totalCarry10kmText);
    }
    // Example: with total_carry_10km absent, the first check breaks out while id still equals
    // total_carry_10km, so that resource name is reported and the text view is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
