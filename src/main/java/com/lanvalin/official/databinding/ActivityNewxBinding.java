/*
 * Binds the main screen's layout: a header with its own nested binding, a TabLayout, an
 * OverlayFrameLayout over the tabs, and a ViewPager2. Inflation always ends in bind, which finds
 * the four views in field order. The header view is wrapped in CellNewxHeaderHumburgerMenuBinding
 * right after it is found, before the remaining views are looked up. If any view is absent, a
 * NullPointerException naming that view's resource is thrown and no binding is returned.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanvalin.official.R;
import com.lanvalin.official.view.OverlayFrameLayout;

/**
 * A view binding for the activity_newx.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityNewxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the header's own binding object, built from the header view, not the header view
   * itself; the header's children are reached through it.
   */
  @NonNull
  public final CellNewxHeaderHumburgerMenuBinding header;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final OverlayFrameLayout tabLayoutOverlay;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This is private, so every instance comes from bind with all four views already found.
   */
  private ActivityNewxBinding(@NonNull ConstraintLayout rootView, @NonNull CellNewxHeaderHumburgerMenuBinding header, @NonNull TabLayout tabLayout, @NonNull OverlayFrameLayout tabLayoutOverlay, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.tabLayout = tabLayout;
    this.tabLayoutOverlay = tabLayoutOverlay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewxBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and does not attach; the caller installs getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, and attaching is left to addView. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_newx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewxBinding bind(@NonNull View rootView) {
    // This holds the id being searched for. After a break it names the view that was not found.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is created as soon as the header view is found, so it exists before
      // tabLayout is searched for.
      CellNewxHeaderHumburgerMenuBinding binding_header = CellNewxHeaderHumburgerMenuBinding.bind(header);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutOverlay;
      OverlayFrameLayout tabLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutOverlay == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all four views have been found. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityNewxBinding((ConstraintLayout) rootView, binding_header, tabLayout, tabLayoutOverlay, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the id into a readable name. For example, a layout without viewPager
    // produces a message ending in id/viewPager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
