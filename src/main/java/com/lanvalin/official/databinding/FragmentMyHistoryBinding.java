/*
 * Gives typed access to the my-history layout: a tab bar, a ViewPager2 and a title under a
 * SwipeRefreshLayout root. inflate always ends in bind, which finds the three children by id and
 * throws a NullPointerException naming the first one absent. The root is exposed through getRoot
 * and again as swiperefresh.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lanvalin.official.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyHistoryBinding implements ViewBinding {
  /**
   * Same view as swiperefresh, since bind passes the root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TabLayout myHistoryTabLayout;

  /**
   * ViewPager2 found by the id pager; only its reference is kept here.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView titleTextView;

  private FragmentMyHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TabLayout myHistoryTabLayout, @NonNull ViewPager2 pager,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.myHistoryTabLayout = myHistoryTabLayout;
    this.pager = pager;
    this.swiperefresh = swiperefresh;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent by hand after inflation, so bind still gets the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Checks run in order: tab layout, pager, then title. The first that fails leaves its id in id
    // for the message below.
    missingId: {
      id = R.id.myHistoryTabLayout;
      TabLayout myHistoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myHistoryTabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root fills this field without a lookup, and the cast throws a ClassCastException if
      // the root is another type.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentMyHistoryBinding((SwipeRefreshLayout) rootView, myHistoryTabLayout, pager,
          swiperefresh, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
