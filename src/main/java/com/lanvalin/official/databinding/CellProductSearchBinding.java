/*
 * Wraps the product-search cell layout, a ConstraintLayout with an image and a text view, in an
 * object with final fields for both. inflate builds the tree from the layout and hands it to bind,
 * which finds thumbnail and then title by id. It returns a binding only when both are present and
 * otherwise throws, naming the first absent id.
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

/**
 * A view binding for the cell_product_search.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class CellProductSearchBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after confirming that neither view is null.
   */
  private CellProductSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail, @NonNull TextView title) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.cell_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProductSearchBinding bind(@NonNull View rootView) {
    // Always set to the id being looked up, so the exception names the right view.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new CellProductSearchBinding((ConstraintLayout) rootView, thumbnail, title);
    }
    // Example: with thumbnail found and title absent, id is R.id.title, whose full resource name
    // is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
