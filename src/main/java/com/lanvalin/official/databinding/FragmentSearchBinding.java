/*
 * Builds one object that holds the search fragment's views. inflate creates the tree from
 * fragment_search and passes its root to bind. bind resolves every required child by id in a fixed
 * order and passes them to the private constructor. If any child is missing, construction stops
 * with a NullPointerException naming that child's resource id; otherwise callers use the public
 * fields and getRoot().
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.view.FlowLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three FlowLayout fields, each found under the id that matches its field name. Their
   * order in the constructor follows the lookup order in bind, not their position in the layout.
   */
  @NonNull
  public final FlowLayout channelFlowLayout;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final FlowLayout genreFlowLayout;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final FlowLayout typeFlowLayout;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout channelFlowLayout, @NonNull Button clearButton,
      @NonNull FlowLayout genreFlowLayout, @NonNull ImageButton searchButton,
      @NonNull FlowLayout typeFlowLayout) {
    this.rootView = rootView;
    this.channelFlowLayout = channelFlowLayout;
    this.clearButton = clearButton;
    this.genreFlowLayout = genreFlowLayout;
    this.searchButton = searchButton;
    this.typeFlowLayout = typeFlowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view itself. The check below attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Example: if clearButton is missing, id holds R.id.clearButton when the break fires. The
    // genreFlowLayout, searchButton and typeFlowLayout lookups then never run.
    missingId: {
      id = R.id.channelFlowLayout;
      // Each typed lookup casts the view it finds to the local's type. A view with the right id
      // but another class throws ClassCastException rather than the NullPointerException below.
      FlowLayout channelFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowLayout == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.genreFlowLayout;
      FlowLayout genreFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (genreFlowLayout == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.typeFlowLayout;
      FlowLayout typeFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeFlowLayout == null) {
        break missingId;
      }

      // The root of fragment_search must be a LinearLayout, or this cast fails.
      return new FragmentSearchBinding((LinearLayout) rootView, channelFlowLayout, clearButton,
          genreFlowLayout, searchButton, typeFlowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form of the id, so the message reads like
    // "Missing required view with ID: <package>:id/clearButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
