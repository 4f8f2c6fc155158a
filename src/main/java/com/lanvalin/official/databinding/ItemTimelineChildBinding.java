/*
 * Wraps one inflated item_timeline_child layout: a LinearLayout root plus seven required children,
 * six TextViews and one ImageView, each held in a final field. A caller gets an instance either
 * from inflate, which inflates the layout and then hands its root to bind, or from bind directly
 * on a view inflated elsewhere. bind looks the children up by id in a fixed order and builds the
 * object only when every one is found. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class ItemTimelineChildBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView castingCount;

  @NonNull
  public final TextView castingDate;

  @NonNull
  public final TextView maxLength;

  @NonNull
  public final ImageView noteExistsImageView;

  @NonNull
  public final TextView tackleName1;

  @NonNull
  public final TextView tackleName2;

  @NonNull
  public final TextView tackleName3;

  /**
   * Private, so bind is the only caller, and it passes the views only after every null check has
   * passed.
   */
  private ItemTimelineChildBinding(@NonNull LinearLayout rootView, @NonNull TextView castingCount,
      @NonNull TextView castingDate, @NonNull TextView maxLength,
      @NonNull ImageView noteExistsImageView, @NonNull TextView tackleName1,
      @NonNull TextView tackleName2, @NonNull TextView tackleName3) {
    this.rootView = rootView;
    this.castingCount = castingCount;
    this.castingDate = castingDate;
    this.maxLength = maxLength;
    this.noteExistsImageView = noteExistsImageView;
    this.tackleName1 = tackleName1;
    this.tackleName2 = tackleName2;
    this.tackleName3 = tackleName3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the layout's root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout
    // root rather than parent; parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.item_timeline_child, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemTimelineChildBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Any failed lookup breaks out of this block straight to the throw, and the return inside is
    // its only normal exit. Lookups run in the order shown, so if maxLength and tackleName2 are
    // both missing, only maxLength is reported.
    missingId: {
      id = R.id.castingCount;
      TextView castingCount = ViewBindings.findChildViewById(rootView, id);
      if (castingCount == null) {
        break missingId;
      }

      id = R.id.castingDate;
      TextView castingDate = ViewBindings.findChildViewById(rootView, id);
      if (castingDate == null) {
        break missingId;
      }

      id = R.id.maxLength;
      TextView maxLength = ViewBindings.findChildViewById(rootView, id);
      if (maxLength == null) {
        break missingId;
      }

      id = R.id.noteExistsImageView;
      ImageView noteExistsImageView = ViewBindings.findChildViewById(rootView, id);
      if (noteExistsImageView == null) {
        break missingId;
      }

      id = R.id.tackleName1;
      TextView tackleName1 = ViewBindings.findChildViewById(rootView, id);
      if (tackleName1 == null) {
        break missingId;
      }

      id = R.id.tackleName2;
      TextView tackleName2 = ViewBindings.findChildViewById(rootView, id);
      if (tackleName2 == null) {
        break missingId;
      }

      id = R.id.tackleName3;
      TextView tackleName3 = ViewBindings.findChildViewById(rootView, id);
      if (tackleName3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all seven
      // children were found.
      return new ItemTimelineChildBinding((LinearLayout) rootView, castingCount, castingDate,
          maxLength, noteExistsImageView, tackleName1, tackleName2, tackleName3);
    }
    // id still holds the failed lookup's id, because the break skipped every later assignment;
    // getResourceName turns it into the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
