/*
 * Wraps the first included part of the brake-mode notice as a view binding: a ConstraintLayout
 * root with one image view and one text view. inflate builds the view tree and passes it to bind.
 * bind looks up both children by id, then either returns the binding or throws an exception that
 * names the first view it could not find. The notice dialog's binding calls bind on the include
 * root rather than inflating it here.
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

public final class DialogNewxSettingNewBrakeModeNoticePart1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fishingCount5;

  @NonNull
  public final TextView fishingCount5Text;

  private DialogNewxSettingNewBrakeModeNoticePart1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fishingCount5, @NonNull TextView fishingCount5Text) {
    this.rootView = rootView;
    this.fishingCount5 = fishingCount5;
    this.fishingCount5Text = fishingCount5Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // part's own root rather than the parent. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_newx_setting_new_brake_mode_notice_part1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticePart1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the
    // view that was not found.
    missingId: {
      id = R.id.fishing_count_5;
      ImageView fishingCount5 = ViewBindings.findChildViewById(rootView, id);
      if (fishingCount5 == null) {
        break missingId;
      }

      id = R.id.fishing_count_5_text;
      TextView fishingCount5Text = ViewBindings.findChildViewById(rootView, id);
      if (fishingCount5Text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogNewxSettingNewBrakeModeNoticePart1Binding((ConstraintLayout) rootView,
          fishingCount5, fishingCount5Text);
    }
    // Example: if fishing_count_5 is found but fishing_count_5_text is not, id holds
    // fishing_count_5_text here, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
