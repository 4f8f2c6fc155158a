/*
 * Binds the fragment_favorite layout's button, count label and list, so a caller reads them as
 * fields. inflate and bind share one path: inflate produces the root, and bind resolves the three
 * ids in order, then wraps the root. If any id has no matching view, bind throws and names it.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteCompleteButton;

  @NonNull
  public final TextView favoriteCountTextView;

  /**
   * The list is only located here. An adapter or layout manager must be set by the caller before
   * it shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteCompleteButton, @NonNull TextView favoriteCountTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deleteCompleteButton = deleteCompleteButton;
    this.favoriteCountTextView = favoriteCountTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout's root; attaching is done separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break carries the failed lookup's id out of the block. For example, if
    // deleteCompleteButton and favoriteCountTextView are found but recyclerView is not, the
    // message names recyclerView.
    missingId: {
      id = R.id.deleteCompleteButton;
      Button deleteCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCompleteButton == null) {
        break missingId;
      }

      id = R.id.favoriteCountTextView;
      TextView favoriteCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCountTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FragmentFavoriteBinding((LinearLayout) rootView, deleteCompleteButton,
          favoriteCountTextView, recyclerView);
    }
    // getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
