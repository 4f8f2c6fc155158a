/*
 * Binds the calendar week layout: a ConstraintLayout root with one LinearLayout and one TextView
 * per day of the week, fourteen views in all. inflate produces the tree and passes it to bind.
 * bind looks the views up in alphabetical field order, Friday through Wednesday, and builds the
 * binding only once every view is found. It throws on the first one missing.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;

public final class LayoutMreelCalendarWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields and lookups follow the alphabetical order of day names, not calendar order, so Monday's
   * pair comes after Friday's.
   */
  @NonNull
  public final LinearLayout fridayLayout;

  @NonNull
  public final TextView fridayText;

  @NonNull
  public final LinearLayout mondayLayout;

  @NonNull
  public final TextView mondayText;

  @NonNull
  public final LinearLayout saturdayLayout;

  @NonNull
  public final TextView saturdayText;

  @NonNull
  public final LinearLayout sundayLayout;

  @NonNull
  public final TextView sundayText;

  @NonNull
  public final LinearLayout thursdayLayout;

  @NonNull
  public final TextView thursdayText;

  @NonNull
  public final LinearLayout tuesdayLayout;

  @NonNull
  public final TextView tuesdayText;

  @NonNull
  public final LinearLayout wednesdayLayout;

  @NonNull
  public final TextView wednesdayText;

  /**
   * Arguments alternate layout then text for each day in that same alphabetical order. Swapping
   * two arguments of the same type would still compile but would wire the wrong day.
   */
  private LayoutMreelCalendarWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fridayLayout, @NonNull TextView fridayText,
      @NonNull LinearLayout mondayLayout, @NonNull TextView mondayText,
      @NonNull LinearLayout saturdayLayout, @NonNull TextView saturdayText,
      @NonNull LinearLayout sundayLayout, @NonNull TextView sundayText,
      @NonNull LinearLayout thursdayLayout, @NonNull TextView thursdayText,
      @NonNull LinearLayout tuesdayLayout, @NonNull TextView tuesdayText,
      @NonNull LinearLayout wednesdayLayout, @NonNull TextView wednesdayText) {
    this.rootView = rootView;
    this.fridayLayout = fridayLayout;
    this.fridayText = fridayText;
    this.mondayLayout = mondayLayout;
    this.mondayText = mondayText;
    this.saturdayLayout = saturdayLayout;
    this.saturdayText = saturdayText;
    this.sundayLayout = sundayLayout;
    this.sundayText = sundayText;
    this.thursdayLayout = thursdayLayout;
    this.thursdayText = thursdayText;
    this.tuesdayLayout = tuesdayLayout;
    this.tuesdayText = tuesdayText;
    this.wednesdayLayout = wednesdayLayout;
    this.wednesdayText = wednesdayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMreelCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the root is inflated with no parent, so it stays detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMreelCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout's own root, which bind needs to cast to
    // ConstraintLayout; with true the inflater would return parent.
    View root = inflater.inflate(R.layout.layout_mreel_calendar_week, parent, false);
    // When attaching, the root is added with the layout params the inflater derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMreelCalendarWeekBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error path can name it.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw. Falling through to the
    // return means all fourteen views exist.
    missingId: {
      id = R.id.fridayLayout;
      // The assignment casts the result to LinearLayout, so a view of another type at this id
      // throws ClassCastException instead of breaking out.
      LinearLayout fridayLayout = ViewBindings.findChildViewById(rootView, id);
      if (fridayLayout == null) {
        break missingId;
      }

      id = R.id.fridayText;
      TextView fridayText = ViewBindings.findChildViewById(rootView, id);
      if (fridayText == null) {
        break missingId;
      }

      id = R.id.mondayLayout;
      LinearLayout mondayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mondayLayout == null) {
        break missingId;
      }

      id = R.id.mondayText;
      TextView mondayText = ViewBindings.findChildViewById(rootView, id);
      if (mondayText == null) {
        break missingId;
      }

      id = R.id.saturdayLayout;
      LinearLayout saturdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLayout == null) {
        break missingId;
      }

      id = R.id.saturdayText;
      TextView saturdayText = ViewBindings.findChildViewById(rootView, id);
      if (saturdayText == null) {
        break missingId;
      }

      id = R.id.sundayLayout;
      LinearLayout sundayLayout = ViewBindings.findChildViewById(rootView, id);
      if (sundayLayout == null) {
        break missingId;
      }

      id = R.id.sundayText;
      TextView sundayText = ViewBindings.findChildViewById(rootView, id);
      if (sundayText == null) {
        break missingId;
      }

      id = R.id.thursdayLayout;
      LinearLayout thursdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLayout == null) {
        break missingId;
      }

      id = R.id.thursdayText;
      TextView thursdayText = ViewBindings.findChildViewById(rootView, id);
      if (thursdayText == null) {
        break missingId;
      }

      id = R.id.tuesdayLayout;
      LinearLayout tuesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLayout == null) {
        break missingId;
      }

      id = R.id.tuesdayText;
      TextView tuesdayText = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayText == null) {
        break missingId;
      }

      id = R.id.wednesdayLayout;
      LinearLayout wednesdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLayout == null) {
        break missingId;
      }

      id = R.id.wednesdayText;
      TextView wednesdayText = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayText == null) {
        break missingId;
      }

      // The cast requires the week layout's root to be a ConstraintLayout.
      return new LayoutMreelCalendarWeekBinding((ConstraintLayout) rootView, fridayLayout,
          fridayText, mondayLayout, mondayText, saturdayLayout, saturdayText, sundayLayout,
          sundayText, thursdayLayout, thursdayText, tuesdayLayout, tuesdayText, wednesdayLayout,
          wednesdayText);
    }
    // Example: saturdayText is missing, so the Friday and Monday pairs and saturdayLayout succeed.
    // The sixth lookup breaks out with id set to R.id.saturdayText and the exception names that
    // resource; the later days are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws NullPointerException rather than returning null, so callers get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
