/*
 * Binds a ConstraintLayout layout with two ImageViews and three TextViews, named as a Bluetooth
 * icon, a thumbnail, a last-updated time, a product name and a tackle name. inflate creates the
 * tree and may attach it, and then bind resolves all five children by id. A binding is returned
 * only when every child exists, so the public fields are always non-null views of the declared
 * types.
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

public final class LayoutMyTackleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout, so this layout's root must be that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bluetoothImage;

  @NonNull
  public final TextView lastUpdatedText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView tackleNameText;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Reached only from bind once all five lookups have returned non-null views.
   */
  private LayoutMyTackleBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ImageView bluetoothImage, @NonNull TextView lastUpdatedText,
                                @NonNull TextView productNameText, @NonNull TextView tackleNameText,
                                @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.bluetoothImage = bluetoothImage;
    this.lastUpdatedText = lastUpdatedText;
    this.productNameText = productNameText;
    this.tackleNameText = tackleNameText;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyTackleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone view: no parent for layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches, which keeps the attachment decision in the branch below;
    // that branch dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_tackle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyTackleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id so the error path can name it. The order is bluetoothImage,
    // lastUpdatedText, productNameText, tackleNameText, thumbnailImage; for example, a missing
    // productNameText ends the search there, and the last two are never looked up.
    missingId: {
      id = R.id.bluetoothImage;
      ImageView bluetoothImage = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothImage == null) {
        break missingId;
      }

      id = R.id.lastUpdatedText;
      TextView lastUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedText == null) {
        break missingId;
      }

      id = R.id.productNameText;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.tackleNameText;
      TextView tackleNameText = ViewBindings.findChildViewById(rootView, id);
      if (tackleNameText == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      return new LayoutMyTackleBinding((ConstraintLayout) rootView, bluetoothImage, lastUpdatedText,
          productNameText, tackleNameText, thumbnailImage);
    }
    // Only a break lands here; the int id is turned into its resource name so the
    // NullPointerException says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
