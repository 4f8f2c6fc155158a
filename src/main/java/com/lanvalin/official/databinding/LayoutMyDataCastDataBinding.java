/*
 * Wraps a LinearLayout root holding four TextViews, two of them paired as value and title for a
 * casting count and two for a maximum length. The inflate paths produce the view tree, and bind
 * then resolves each child by id. bind returns a binding only when every lookup succeeds, so the
 * public fields can be used without null checks.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutMyDataCastDataBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayout there; getRoot returns this same object, which is
   * what a caller adds to a container or sets as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView castingCountText;

  @NonNull
  public final TextView castingCountTitleText;

  @NonNull
  public final TextView maxLengthText;

  @NonNull
  public final TextView maxLengthTextTitle;

  /**
   * Only bind calls this, so each argument has already passed its null check.
   */
  private LayoutMyDataCastDataBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView castingCountText, @NonNull TextView castingCountTitleText,
                                      @NonNull TextView maxLengthText, @NonNull TextView maxLengthTextTitle) {
    this.rootView = rootView;
    this.castingCountText = castingCountText;
    this.castingCountTitleText = castingCountTitleText;
    this.maxLengthText = maxLengthText;
    this.maxLengthTextTitle = maxLengthTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDataCastDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDataCastDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, because attachment happens on the next
    // lines and only on request; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_my_data_cast_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDataCastDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null leaves the block; if castingCountText and
    // castingCountTitleText resolve but maxLengthText does not, id equals R.id.maxLengthText when
    // the exception is built.
    missingId: {
      id = R.id.castingCountText;
      TextView castingCountText = ViewBindings.findChildViewById(rootView, id);
      if (castingCountText == null) {
        break missingId;
      }

      id = R.id.castingCountTitleText;
      TextView castingCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (castingCountTitleText == null) {
        break missingId;
      }

      id = R.id.maxLengthText;
      TextView maxLengthText = ViewBindings.findChildViewById(rootView, id);
      if (maxLengthText == null) {
        break missingId;
      }

      id = R.id.maxLengthTextTitle;
      TextView maxLengthTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxLengthTextTitle == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout makes this cast throw ClassCastException even when
      // all four children were found.
      return new LayoutMyDataCastDataBinding((LinearLayout) rootView, castingCountText,
          castingCountTitleText, maxLengthText, maxLengthTextTitle);
    }
    // Only a failed lookup gets here, so id is always the one that was missing, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
