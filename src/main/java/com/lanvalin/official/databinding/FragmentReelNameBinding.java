/*
 * Holds typed references to the views of the fragment_reel_name layout: a ConstraintLayout root
 * with a text field, a nested scroll view and two buttons. The inflate overloads build the tree
 * and pass its root to bind. bind finds the four children by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class FragmentReelNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button topButton;

  private FragmentReelNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button completeButton, @NonNull EditText nameEdit,
      @NonNull NestedScrollView scrollView, @NonNull Button topButton) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.nameEdit = nameEdit;
    this.scrollView = scrollView;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, while parent only
    // supplies layout params. Attaching is done below when asked for, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_reel_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order completeButton, nameEdit, scrollView, topButton. If nameEdit is
    // absent, for example, the break leaves id at R.id.nameEdit, the exception names it, and the
    // last two are never checked.
    missingId: {
      id = R.id.completeButton;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // All four views were found. The root must be a ConstraintLayout, or the cast throws.
      return new FragmentReelNameBinding((ConstraintLayout) rootView, completeButton, nameEdit,
          scrollView, topButton);
    }
    // Reached only through a break from the block above; the message carries the id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
