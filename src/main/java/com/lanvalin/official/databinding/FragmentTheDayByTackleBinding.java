/*
 * Builds one object that holds the views of the fragment_the_day_by_tackle layout, rooted in a
 * SwipeRefreshLayout. inflate creates the tree and passes its root to bind. bind resolves the
 * required children by id, wraps the footer, note and casting includes in their own bindings, and
 * takes the root itself as swiperefresh. A custom MyTackleView is looked up as a plain typed
 * child. If any required child is missing, construction stops with a NullPointerException naming
 * the first missing id in lookup order.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;

public final class FragmentTheDayByTackleBinding implements ViewBinding {
  /**
   * The same object as swiperefresh. getRoot returns it typed as SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LayoutTheDayFooterBinding myDataFooterLayout;

  /**
   * Found under the id my_tackle_layout, not myTackleLayout, so the layout must use that
   * snake_case id for this lookup to succeed.
   */
  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final LayoutNoteBinding noteButtonLayout;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView theDayCastingDate;

  @NonNull
  public final LayoutTheDayCastingBinding theDayCastingLayout;

  @NonNull
  public final TextView titleTextView;

  private FragmentTheDayByTackleBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutTheDayFooterBinding myDataFooterLayout, @NonNull MyTackleView myTackleLayout,
      @NonNull LayoutNoteBinding noteButtonLayout, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull TextView theDayCastingDate, @NonNull LayoutTheDayCastingBinding theDayCastingLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.myDataFooterLayout = myDataFooterLayout;
    this.myTackleLayout = myTackleLayout;
    this.noteButtonLayout = noteButtonLayout;
    this.swiperefresh = swiperefresh;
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
  public static FragmentTheDayByTackleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheDayByTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself. Attaching on request below requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_the_day_by_tackle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheDayByTackleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The first missing child breaks to the throw with id still holding its id. Example: a missing
    // noteButtonLayout leaves id at R.id.noteButtonLayout, and the footer binding already built is
    // discarded.
    missingId: {
      id = R.id.myDataFooterLayout;
      View myDataFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (myDataFooterLayout == null) {
        break missingId;
      }
      LayoutTheDayFooterBinding binding_myDataFooterLayout = LayoutTheDayFooterBinding.bind(myDataFooterLayout);

      id = R.id.my_tackle_layout;
      // The lookup casts to MyTackleView. A view with this id but another class throws
      // ClassCastException instead of taking the missing-view path.
      MyTackleView myTackleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayout == null) {
        break missingId;
      }

      id = R.id.noteButtonLayout;
      View noteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonLayout == null) {
        break missingId;
      }
      LayoutNoteBinding binding_noteButtonLayout = LayoutNoteBinding.bind(noteButtonLayout);

      // The root is used directly because findChildViewById only searches descendants. The cast
      // requires the layout's root to be a SwipeRefreshLayout.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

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
      // The casting include is bound only after it is found. Its nested bind receives just that
      // child view.
      LayoutTheDayCastingBinding binding_theDayCastingLayout = LayoutTheDayCastingBinding.bind(theDayCastingLayout);

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The same root object fills both the rootView and swiperefresh parameters.
      return new FragmentTheDayByTackleBinding((SwipeRefreshLayout) rootView,
          binding_myDataFooterLayout, myTackleLayout, binding_noteButtonLayout, swiperefresh,
          theDayCastingDate, binding_theDayCastingLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource's package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
