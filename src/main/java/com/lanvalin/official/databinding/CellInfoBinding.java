/*
 * Holds typed references to the four views of the cell_info layout, a date text, an icon, a
 * message text and a title text, under a ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks each id up in a fixed order and builds the immutable holder only when all four
 * are found. Otherwise it throws, naming the first id that is missing.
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

public final class CellInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoDateTextView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoMessageTextView;

  @NonNull
  public final TextView infoTitleTextView;

  private CellInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoDateTextView,
      @NonNull ImageView infoIcon, @NonNull TextView infoMessageTextView,
      @NonNull TextView infoTitleTextView) {
    this.rootView = rootView;
    this.infoDateTextView = infoDateTextView;
    this.infoIcon = infoIcon;
    this.infoMessageTextView = infoMessageTextView;
    this.infoTitleTextView = infoTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent supply layout params
    // for the root, and it returns the inflated root itself, which bind needs. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.cell_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so the reported id is the
    // first absent one in lookup order. For example, a layout lacking infoIcon and
    // infoTitleTextView reports infoIcon, because the later lookups never run.
    missingId: {
      id = R.id.infoDateTextView;
      TextView infoDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoDateTextView == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoMessageTextView;
      TextView infoMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageTextView == null) {
        break missingId;
      }

      id = R.id.infoTitleTextView;
      TextView infoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new CellInfoBinding((ConstraintLayout) rootView, infoDateTextView, infoIcon,
          infoMessageTextView, infoTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
