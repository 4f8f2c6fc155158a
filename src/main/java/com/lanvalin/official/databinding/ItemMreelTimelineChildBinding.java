/*
 * Exposes the eleven child views of the timeline child item layout as final typed fields: two
 * ConstraintLayouts named background and foreground, seven TextViews and two ImageViews. inflate
 * creates the view tree and passes its root to bind. bind resolves every field by id in a fixed
 * order and throws on the first one that is absent. Because background and foreground are found
 * among the root's descendants, each binding holds three distinct ConstraintLayout references, the
 * root included.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class ItemMreelTimelineChildBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to ConstraintLayout, which throws a
   * ClassCastException for a root of another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up among the root's descendants, so this is a different object from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView castingCount;

  @NonNull
  public final TextView castingDate;

  @NonNull
  public final TextView castingUnit;

  @NonNull
  public final ConstraintLayout foreground;

  @NonNull
  public final ImageView imageView4;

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
   * Private so that the only way in is bind, which has checked all eleven views for null.
   */
  private ItemMreelTimelineChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull TextView castingCount,
      @NonNull TextView castingDate, @NonNull TextView castingUnit,
      @NonNull ConstraintLayout foreground, @NonNull ImageView imageView4,
      @NonNull TextView maxLength, @NonNull ImageView noteExistsImageView,
      @NonNull TextView tackleName1, @NonNull TextView tackleName2, @NonNull TextView tackleName3) {
    this.rootView = rootView;
    this.background = background;
    this.castingCount = castingCount;
    this.castingDate = castingDate;
    this.castingUnit = castingUnit;
    this.foreground = foreground;
    this.imageView4 = imageView4;
    this.maxLength = maxLength;
    this.noteExistsImageView = noteExistsImageView;
    this.tackleName1 = tackleName1;
    this.tackleName2 = tackleName2;
    this.tackleName3 = tackleName3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view handed to bind; no copy is made.
    return rootView;
  }

  @NonNull
  public static ItemMreelTimelineChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout params unresolved and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMreelTimelineChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the item root. Attaching,
    // when requested, is done by hand just below.
    View root = inflater.inflate(R.layout.item_mreel_timeline_child, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMreelTimelineChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this labeled block early, with id still set to the id that was not
    // found.
    missingId: {
      id = R.id.background;
      // The generic result is cast at assignment, so a view with this id of a type other than
      // ConstraintLayout causes a ClassCastException rather than a missing-view error.
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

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

      id = R.id.castingUnit;
      TextView castingUnit = ViewBindings.findChildViewById(rootView, id);
      if (castingUnit == null) {
        break missingId;
      }

      id = R.id.foreground;
      ConstraintLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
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

      // Reached only when all eleven lookups have returned a view.
      return new ItemMreelTimelineChildBinding((ConstraintLayout) rootView, background, castingCount,
          castingDate, castingUnit, foreground, imageView4, maxLength, noteExistsImageView,
          tackleName1, tackleName2, tackleName3);
    }
    // Example: if background, castingCount and castingDate are found but castingUnit is not, id
    // holds R.id.castingUnit. The message names that entry, and foreground and every later id are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
