/*
 * Holds the root ConstraintLayout of the my-tackle fragment layout and its single RecyclerView.
 * inflate creates the tree, attaches it by hand if asked, and passes it to bind. bind returns a
 * binding when the list is found by id, and otherwise throws NullPointerException naming the
 * missing id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the fragment_my_tackle.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class FragmentMyTackleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView myTackleListLayout;

  /**
   * Private, so a binding can be had only through bind, after the list has been found.
   */
  private FragmentMyTackleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView myTackleListLayout) {
    this.rootView = rootView;
    this.myTackleListLayout = myTackleListLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTackleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the return value is the new root; inflating with true
    // would return the parent. The manual addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_my_tackle, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTackleBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // The only lookup, so a failure always reports myTackleListLayout.
      id = R.id.myTackleListLayout;
      RecyclerView myTackleListLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleListLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMyTackleBinding((ConstraintLayout) rootView, myTackleListLayout);
    }
    // Uses the full resource name of the id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
