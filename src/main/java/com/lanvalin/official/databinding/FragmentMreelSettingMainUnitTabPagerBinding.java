/*
 * Wraps an inflated layout in typed final references to its five required children: a tab strip, a
 * ViewPager2, two text views and a MyTackleView. It uses the same path of inflate, then bind, then
 * a private constructor. bind requires the root to be a NestedScrollView and names the first
 * absent child, in the order checked, in the exception it throws.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMreelSettingMainUnitTabPagerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is its only caller, and it receives views already checked for null.
   */
  private FragmentMreelSettingMainUnitTabPagerBinding(@NonNull NestedScrollView rootView,
      @NonNull MyTackleView myTackleLayout, @NonNull TextView offlineTextView,
      @NonNull TabLayout tabLayout, @NonNull TextView titleTextView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.myTackleLayout = myTackleLayout;
    this.offlineTextView = offlineTextView;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelSettingMainUnitTabPagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelSettingMainUnitTabPagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root manually keeps the return value the inflated
    // NestedScrollView rather than the parent. As with the other binding, parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mreel_setting_main_unit_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For example, a layout lacking both tabLayout and viewPager fails
   * on tabLayout, the third check, after myTackleLayout and offlineTextView were found.
   */
  @NonNull
  public static FragmentMreelSettingMainUnitTabPagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.myTackleLayout;
      MyTackleView myTackleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayout == null) {
        break missingId;
      }

      id = R.id.offlineTextView;
      TextView offlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineTextView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast comes only after all five lookups succeed, so a root of another type throws a
      // ClassCastException here rather than the missing-view exception.
      return new FragmentMreelSettingMainUnitTabPagerBinding((NestedScrollView) rootView,
          myTackleLayout, offlineTextView, tabLayout, titleTextView, viewPager);
    }
    // The id left from the failing lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
