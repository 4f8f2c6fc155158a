/*
 * Holds typed references to the settings button and FragmentTabHost of the activity_reel_main
 * layout, which has a LinearLayout root. inflate only builds the tree and delegates to bind. bind
 * checks that both children exist under the root before it creates the binding.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

/**
 * A view binding for the activity_reel_main.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class ActivityReelMainBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so passing a view of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final FragmentTabHost tabhost;

  private ActivityReelMainBinding(@NonNull LinearLayout rootView, @NonNull Button settingButton, @NonNull FragmentTabHost tabhost) {
    this.rootView = rootView;
    this.settingButton = settingButton;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReelMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReelMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not parent.
    // Attaching, if asked for, follows.
    View root = inflater.inflate(R.layout.activity_reel_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReelMainBinding bind(@NonNull View rootView) {
    // Only two lookups happen here. If settingButton is missing, the message names it. If
    // settingButton is present but tabhost is not, the message names tabhost.
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      id = R.id.settingButton;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.tabhost;
      FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      return new ActivityReelMainBinding((LinearLayout) rootView, settingButton, tabhost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
