/*
 * Finds and holds the three child views of the part_mreel_the_day_memo layout, a CustomEditText, a
 * TextView and a save MaterialButton, under a ConstraintLayout root. inflate creates the tree and
 * passes its root to bind. bind looks up each view by id and returns a binding only when all three
 * exist; otherwise it throws, so no field is ever null.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.CustomEditText;
import com.google.android.material.button.MaterialButton;

public final class PartMreelTheDayMemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final TextView memoTextView;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private PartMreelTheDayMemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText editText, @NonNull TextView memoTextView,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.editText = editText;
    this.memoTextView = memoTextView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartMreelTheDayMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartMreelTheDayMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. The root is added below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.part_mreel_the_day_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartMreelTheDayMemoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findChildViewById searches only below rootView, so the root's own id never matches a lookup.
    missingId: {
      id = R.id.editText;
      CustomEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.memoTextView;
      TextView memoTextView = ViewBindings.findChildViewById(rootView, id);
      if (memoTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only with all three views found. The cast throws ClassCastException when rootView
      // is not a ConstraintLayout.
      return new PartMreelTheDayMemoBinding((ConstraintLayout) rootView, editText, memoTextView,
          saveButton);
    }
    // Turns the numeric id into its full resource name, e.g. "com.lanvalin.official:id/saveButton",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the first id whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
