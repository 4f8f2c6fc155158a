/*
 * Holds references to the views of a screen made of tabs over a ViewPager2 pager, an offline
 * notice, a reload button and a title, all inside a SwipeRefreshLayout root. inflate builds the
 * tree, attaches it to the parent only when asked, and then calls bind. bind looks up each child
 * by id in a fixed order and fails at the first missing one. The swiperefresh field is the root
 * itself rather than a looked-up child.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvalin.official.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMreelMyHistoryTabPagerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TabLayout myHistoryTabLayout;

  @NonNull
  public final TextView offlineNoticeTextView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView reloadButton;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView titleTextView;

  private FragmentMreelMyHistoryTabPagerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TabLayout myHistoryTabLayout, @NonNull TextView offlineNoticeTextView,
      @NonNull ViewPager2 pager, @NonNull ImageView reloadButton,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.myHistoryTabLayout = myHistoryTabLayout;
    this.offlineNoticeTextView = offlineNoticeTextView;
    this.pager = pager;
    this.reloadButton = reloadButton;
    this.swiperefresh = swiperefresh;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelMyHistoryTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelMyHistoryTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_mreel_my_history_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelMyHistoryTabPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run in this order, so when several views are missing, the error names only the first
    // one, for example the tab layout.
    missingId: {
      id = R.id.myHistoryTabLayout;
      TabLayout myHistoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myHistoryTabLayout == null) {
        break missingId;
      }

      id = R.id.offlineNoticeTextView;
      TextView offlineNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineNoticeTextView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      ImageView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // Taken from the root itself because the child search does not include rootView; a root of
      // another type fails here with a ClassCastException.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentMreelMyHistoryTabPagerBinding((SwipeRefreshLayout) rootView,
          myHistoryTabLayout, offlineNoticeTextView, pager, reloadButton, swiperefresh,
          titleTextView);
    }
    // Turns the recorded numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
