/*
 * Wraps the FAQ background layout, whose single exposed view is the root itself, so callers can
 * inflate the layout or wrap an existing view and reach it through a typed field.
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

public final class LayoutFaqBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout faqBackground;

  private LayoutFaqBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout faqBackground) {
    this.rootView = rootView;
    this.faqBackground = faqBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaqBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaqBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater uses parent only for layout params and returns the
    // layout's own root, not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_faq_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaqBackgroundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and faqBackground end up as the same object; a root that is not a LinearLayout
    // fails here with a ClassCastException.
    LinearLayout faqBackground = (LinearLayout) rootView;

    return new LayoutFaqBackgroundBinding((LinearLayout) rootView, faqBackground);
  }
}
