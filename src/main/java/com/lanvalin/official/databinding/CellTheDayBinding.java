/*
 * Wraps the per-day cell layout, a LinearLayout root holding four text views, in an object with a
 * final field for each. Both inflate overloads create the tree and pass it to bind. bind checks
 * brakeModeCell, castLengthText, castTimeText and numberText in that order. It returns a binding
 * only when all four are found and otherwise throws, naming the first missing id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the cell_the_day.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class CellTheDayBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brakeModeCell;

  @NonNull
  public final TextView castLengthText;

  @NonNull
  public final TextView castTimeText;

  @NonNull
  public final TextView numberText;

  /**
   * Private so that every instance passes through the null checks in bind.
   */
  private CellTheDayBinding(@NonNull LinearLayout rootView, @NonNull TextView brakeModeCell, @NonNull TextView castLengthText, @NonNull TextView castTimeText, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.brakeModeCell = brakeModeCell;
    this.castLengthText = castLengthText;
    this.castTimeText = castTimeText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTheDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_the_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTheDayBinding bind(@NonNull View rootView) {
    // After an early break, this still holds the id whose lookup failed.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Lookups follow the constructor's parameter order, so the first gap found is the one
      // reported.
      id = R.id.brakeModeCell;
      TextView brakeModeCell = ViewBindings.findChildViewById(rootView, id);
      if (brakeModeCell == null) {
        break missingId;
      }

      id = R.id.castLengthText;
      TextView castLengthText = ViewBindings.findChildViewById(rootView, id);
      if (castLengthText == null) {
        break missingId;
      }

      id = R.id.castTimeText;
      TextView castTimeText = ViewBindings.findChildViewById(rootView, id);
      if (castTimeText == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new CellTheDayBinding((LinearLayout) rootView, brakeModeCell, castLengthText, castTimeText, numberText);
    }
    // Example: if only numberText is missing, the first three lookups pass, id ends as
    // R.id.numberText, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
