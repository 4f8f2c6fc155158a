/*
 * Binds the calendar-day layout: a LinearLayout root holding three LinearLayout containers and six
 * plain views, each looked up by id and kept in a final field. inflate creates the tree and
 * forwards it to bind. bind either returns a binding with all nine views found or throws, naming
 * the first id it could not find. Lookups run in field order, colors 1 through 6, with the long
 * container before the short view for the first three colors.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutMreelCalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only colors 1 to 3 have a long LinearLayout; colors 4 to 6 have a short view alone.
   */
  @NonNull
  public final LinearLayout color1LongView;

  /**
   * Typed as plain View, so a widget of any class at this id binds without a cast failing.
   */
  @NonNull
  public final View color1ShortView;

  @NonNull
  public final LinearLayout color2LongView;

  @NonNull
  public final View color2ShortView;

  @NonNull
  public final LinearLayout color3LongView;

  @NonNull
  public final View color3ShortView;

  @NonNull
  public final View color4ShortView;

  @NonNull
  public final View color5ShortView;

  @NonNull
  public final View color6ShortView;

  private LayoutMreelCalendarDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout color1LongView, @NonNull View color1ShortView,
      @NonNull LinearLayout color2LongView, @NonNull View color2ShortView,
      @NonNull LinearLayout color3LongView, @NonNull View color3ShortView,
      @NonNull View color4ShortView, @NonNull View color5ShortView,
      @NonNull View color6ShortView) {
    this.rootView = rootView;
    this.color1LongView = color1LongView;
    this.color1ShortView = color1ShortView;
    this.color2LongView = color2LongView;
    this.color2ShortView = color2ShortView;
    this.color3LongView = color3LongView;
    this.color3ShortView = color3ShortView;
    this.color4ShortView = color4ShortView;
    this.color5ShortView = color5ShortView;
    this.color6ShortView = color6ShortView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMreelCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMreelCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's own root rather than parent; attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.layout_mreel_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMreelCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labelled block to the throw, so the constructor only ever
    // receives non-null views.
    missingId: {
      id = R.id.color1LongView;
      // The generic return type is taken from the local's declared type. A view of another class
      // at this id throws ClassCastException here instead of giving null.
      LinearLayout color1LongView = ViewBindings.findChildViewById(rootView, id);
      if (color1LongView == null) {
        break missingId;
      }

      id = R.id.color1ShortView;
      View color1ShortView = ViewBindings.findChildViewById(rootView, id);
      if (color1ShortView == null) {
        break missingId;
      }

      id = R.id.color2LongView;
      LinearLayout color2LongView = ViewBindings.findChildViewById(rootView, id);
      if (color2LongView == null) {
        break missingId;
      }

      id = R.id.color2ShortView;
      View color2ShortView = ViewBindings.findChildViewById(rootView, id);
      if (color2ShortView == null) {
        break missingId;
      }

      id = R.id.color3LongView;
      LinearLayout color3LongView = ViewBindings.findChildViewById(rootView, id);
      if (color3LongView == null) {
        break missingId;
      }

      id = R.id.color3ShortView;
      View color3ShortView = ViewBindings.findChildViewById(rootView, id);
      if (color3ShortView == null) {
        break missingId;
      }

      id = R.id.color4ShortView;
      View color4ShortView = ViewBindings.findChildViewById(rootView, id);
      if (color4ShortView == null) {
        break missingId;
      }

      id = R.id.color5ShortView;
      View color5ShortView = ViewBindings.findChildViewById(rootView, id);
      if (color5ShortView == null) {
        break missingId;
      }

      id = R.id.color6ShortView;
      View color6ShortView = ViewBindings.findChildViewById(rootView, id);
      if (color6ShortView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutMreelCalendarDayBinding((LinearLayout) rootView, color1LongView,
          color1ShortView, color2LongView, color2ShortView, color3LongView, color3ShortView,
          color4ShortView, color5ShortView, color6ShortView);
    }
    // Example: color4ShortView is absent, so the six earlier lookups succeed and id is left at
    // R.id.color4ShortView. getResourceName turns that into the package:type/name string used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
