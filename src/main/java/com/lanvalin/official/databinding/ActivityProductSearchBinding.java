/*
 * Binds the product search layout: a ConstraintLayout root with a border line, a count label, a
 * RecyclerView, a search field, and search and setting buttons. Both inflate overloads inflate
 * activity_product_search and hand the root to bind. bind finds the six views in field order and
 * builds the binding only when all are present. If one is missing, bind throws a
 * NullPointerException naming the first view that was not found.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_product_search.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityProductSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The border line is typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View borderLine;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final Button settingButton;

  /**
   * This is private, so instances are built only by bind, after all six lookups have succeeded.
   */
  private ActivityProductSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View borderLine, @NonNull TextView countText, @NonNull RecyclerView recyclerView, @NonNull Button searchButton, @NonNull EditText searchEdit, @NonNull Button settingButton) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
    this.settingButton = settingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent and does not attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSearchBinding bind(@NonNull View rootView) {
    // This tracks the id currently searched for, so a break reports the view that failed.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // The order is fixed: if borderLine is absent, none of the other five views is searched for.
      id = R.id.borderLine;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Like each lookup here, this searches the descendants of the root and returns null when no
      // view with the id exists, which ends the search.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a layout with another root type throws
      // ClassCastException here.
      return new ActivityProductSearchBinding((ConstraintLayout) rootView, borderLine, countText, recyclerView, searchButton, searchEdit, settingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view, for example id/searchEdit if only that field is
    // absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
