/*
 * Builds one object that holds the views of the fragment_the_day layout, whose root is a
 * SwipeRefreshLayout. inflate creates the tree and passes its root to bind. bind resolves the
 * required children by id and wraps three included layouts (footer, note button and casting) in
 * their own binding objects. The root is stored twice, as rootView for getRoot() and as the public
 * swiperefresh field. If any required child is missing, construction stops with a
 * NullPointerException naming its id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class FragmentTheDayBinding implements ViewBinding {
  /**
   * The same object as swiperefresh. getRoot returns it already typed as SwipeRefreshLayout, so
   * callers need no cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Nested binding built from the child with id myDataFooterLayout. The footer's own views are
   * reached through this binding's fields.
   */
  @NonNull
  public final LayoutTheDayFooterBinding myDataFooterLayout;

  @NonNull
  public final LayoutNoteBinding noteButtonLayout;

  /**
   * Not found by id: bind fills it with the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final Button tackleSelectionButton;

  @NonNull
  public final TextView theDayCastingDate;

  @NonNull
  public final LayoutTheDayCastingBinding theDayCastingLayout;

  @NonNull
  public final TextView titleTextView;

  private FragmentTheDayBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutTheDayFooterBinding myDataFooterLayout,
      @NonNull LayoutNoteBinding noteButtonLayout, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull Button tackleSelectionButton, @NonNull TextView theDayCastingDate,
      @NonNull LayoutTheDayCastingBinding theDayCastingLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.myDataFooterLayout = myDataFooterLayout;
    this.noteButtonLayout = noteButtonLayout;
    this.swiperefresh = swiperefresh;
    this.tackleSelectionButton = tackleSelectionButton;
    this.theDayCastingDate = theDayCastingDate;
    this.theDayCastingLayout = theDayCastingLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheDayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the code below decide whether to attach. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_the_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheDayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom. The first missing id breaks to the throw with id still set to it,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.myDataFooterLayout;
      View myDataFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (myDataFooterLayout == null) {
        break missingId;
      }
      // An included layout is first found as a plain View, then bound. The nested bind receives
      // only that child view.
      LayoutTheDayFooterBinding binding_myDataFooterLayout = LayoutTheDayFooterBinding.bind(myDataFooterLayout);

      id = R.id.noteButtonLayout;
      View noteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonLayout == null) {
        break missingId;
      }
      LayoutNoteBinding binding_noteButtonLayout = LayoutNoteBinding.bind(noteButtonLayout);

      // There is no lookup here, because findChildViewById searches only the root's descendants.
      // The root itself serves as the swipe-refresh view, so fragment_the_day must have a
      // SwipeRefreshLayout at its root.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tackleSelectionButton;
      // Example: if tackleSelectionButton is missing, the footer and note bindings are already
      // built and are simply dropped when the exception is thrown.
      Button tackleSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (tackleSelectionButton == null) {
        break missingId;
      }

      id = R.id.theDayCastingDate;
      TextView theDayCastingDate = ViewBindings.findChildViewById(rootView, id);
      if (theDayCastingDate == null) {
        break missingId;
      }

      id = R.id.theDayCastingLayout;
      View theDayCastingLayout = ViewBindings.findChildViewById(rootView, id);
      if (theDayCastingLayout == null) {
        break missingId;
      }
      LayoutTheDayCastingBinding binding_theDayCastingLayout = LayoutTheDayCastingBinding.bind(theDayCastingLayout);

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and swiperefresh receive the same object.
      return new FragmentTheDayBinding((SwipeRefreshLayout) rootView, binding_myDataFooterLayout,
          binding_noteButtonLayout, swiperefresh, tackleSelectionButton, theDayCastingDate,
          binding_theDayCastingLayout, titleTextView);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
