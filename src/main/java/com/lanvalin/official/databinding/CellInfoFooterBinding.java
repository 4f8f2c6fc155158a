/*
 * Wraps the cell_info_footer layout, exposing its footer LinearLayout, image view and text view
 * under a ConstraintLayout root. Inflation always goes through bind. bind resolves the three ids
 * in order and either returns a fully populated holder or throws a NullPointerException naming the
 * first missing id.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class CellInfoFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView infoFooterImageView;

  @NonNull
  public final TextView infoFooterTextView;

  private CellInfoFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout footerLayout, @NonNull ImageView infoFooterImageView,
      @NonNull TextView infoFooterTextView) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.infoFooterImageView = infoFooterImageView;
    this.infoFooterTextView = infoFooterTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellInfoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellInfoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here. Attaching happens below so that bind always
    // receives the inflated root; inflating with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.cell_info_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellInfoFooterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // The lookup order, footerLayout then infoFooterImageView then infoFooterTextView, decides
    // which name the error reports when several views are absent.
    missingId: {
      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.infoFooterImageView;
      ImageView infoFooterImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoFooterImageView == null) {
        break missingId;
      }

      id = R.id.infoFooterTextView;
      TextView infoFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoFooterTextView == null) {
        break missingId;
      }

      return new CellInfoFooterBinding((ConstraintLayout) rootView, footerLayout,
          infoFooterImageView, infoFooterTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the resource instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
