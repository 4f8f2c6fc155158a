/*
 * Binds the jigging-off layout, whose only bound view is its LinearLayout root, and exposes that
 * root both through getRoot() and as jiggingModeOffLayout. inflate builds the tree, and bind wraps
 * it without any child lookups.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvalin.official.R;

public final class FragmentReelSettingEr300jigJiggingOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jiggingModeOffLayout;

  private FragmentReelSettingEr300jigJiggingOffBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jiggingModeOffLayout) {
    this.rootView = rootView;
    this.jiggingModeOffLayout = jiggingModeOffLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelSettingEr300jigJiggingOffBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelSettingEr300jigJiggingOffBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reel_setting_er300jig_jigging_off, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelSettingEr300jigJiggingOffBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens, so bind cannot fail over a missing child. A root of another type
    // throws ClassCastException instead.
    LinearLayout jiggingModeOffLayout = (LinearLayout) rootView;

    return new FragmentReelSettingEr300jigJiggingOffBinding((LinearLayout) rootView,
        jiggingModeOffLayout);
  }
}
