/*
 * Binds the product menu layout, a LinearLayout root holding seven buttons. Both inflate overloads
 * inflate activity_product and pass the root to bind. bind looks up the buttons one at a time in
 * field order and returns an immutable binding only when all seven exist. At the first missing
 * button, bind stops searching and throws a NullPointerException that names that button's
 * resource.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_product.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityProductBinding implements ViewBinding {
  /**
   * Unlike most screens here, the root is a LinearLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button barcodeButton;

  @NonNull
  public final Button brandButton;

  @NonNull
  public final Button favoriteButton;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final Button newProductButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Button settingButton;

  /**
   * This is private, so only bind creates instances, and every argument has already been checked
   * for null.
   */
  private ActivityProductBinding(@NonNull LinearLayout rootView, @NonNull Button barcodeButton, @NonNull Button brandButton, @NonNull Button favoriteButton, @NonNull Button historyButton, @NonNull Button newProductButton, @NonNull Button searchButton, @NonNull Button settingButton) {
    this.rootView = rootView;
    this.barcodeButton = barcodeButton;
    this.brandButton = brandButton;
    this.favoriteButton = favoriteButton;
    this.historyButton = historyButton;
    this.newProductButton = newProductButton;
    this.searchButton = searchButton;
    this.settingButton = settingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params, and addView attaches the root
    // afterwards. A null parent with attachToParent true makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // This holds the id of the button being searched for. A break leaves the first missing id
    // here.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // Lookups run in this fixed order. For example, if historyButton is missing, the first three
      // lookups succeed, the loop breaks with R.id.historyButton in id, and newProductButton,
      // searchButton and settingButton are never searched.
      id = R.id.barcodeButton;
      Button barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.brandButton;
      Button brandButton = ViewBindings.findChildViewById(rootView, id);
      if (brandButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      Button favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.historyButton;
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.newProductButton;
      Button newProductButton = ViewBindings.findChildViewById(rootView, id);
      if (newProductButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivityProductBinding((LinearLayout) rootView, barcodeButton, brandButton, favoriteButton, historyButton, newProductButton, searchButton, settingButton);
    }
    // The resource name makes the message readable, for example one ending in id/historyButton for
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
