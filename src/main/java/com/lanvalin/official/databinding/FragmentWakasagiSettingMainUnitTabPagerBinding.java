/*
 * Gives typed access to the fragment_wakasagi_setting_main_unit_tab_pager layout, whose root must
 * be a NestedScrollView containing a TabLayout, a ViewPager2, two TextViews and the app's
 * MyTackleView. inflate builds the tree and passes its root to bind. bind finds the five children
 * in declaration order and either constructs the instance or throws a NullPointerException naming
 * the first absent id.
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

public final class FragmentWakasagiSettingMainUnitTabPagerBinding implements ViewBinding {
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
   * Private so only bind, after its null checks, can create an instance; the constructor stores
   * each reference without checking it.
   */
  private FragmentWakasagiSettingMainUnitTabPagerBinding(@NonNull NestedScrollView rootView,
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
  public static FragmentWakasagiSettingMainUnitTabPagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWakasagiSettingMainUnitTabPagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent. The optional
    // addView below then attaches it, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wakasagi_setting_main_unit_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWakasagiSettingMainUnitTabPagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set, skipping the return and reaching
    // the exception below.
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

      // The cast requires the root to be a NestedScrollView; if every child is found but the root
      // is another class, this throws ClassCastException instead.
      return new FragmentWakasagiSettingMainUnitTabPagerBinding((NestedScrollView) rootView,
          myTackleLayout, offlineTextView, tabLayout, titleTextView, viewPager);
    }
    // The message carries the full resource name, for example package:id/viewPager when only the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
