/*
 * Binds the layout_calendar_week layout: a LinearLayout root containing, for each of the seven
 * weekdays, a required LinearLayout and a required TextView, fourteen children in all. inflate
 * inflates the layout, attaches it to a parent if asked and then calls bind, and bind may also be
 * given a root inflated elsewhere. bind searches for the children by id and creates the instance
 * only when all fourteen are found. Otherwise it throws a NullPointerException with the first
 * missing id. The fields come in pairs, a dayLayout and a dayText for each day, and are final once
 * the private constructor sets them.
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

public final class LayoutCalendarWeekBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting its argument, so the bound view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters and lookups are ordered alphabetically by day name (friday,
   * monday, saturday, sunday, thursday, tuesday, wednesday), not in calendar order, so any weekday
   * ordering has to come from the names rather than from position.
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
   * Every day contributes the same two types in the same order, so swapping two days' arguments
   * would still compile; arguments must follow the field order exactly.
   */
  private LayoutCalendarWeekBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs;
    // parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.layout_calendar_week, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarWeekBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Because the search runs alphabetically, if both mondayText and sundayLayout are missing,
    // mondayText, the fourth lookup, is reported, and sundayLayout, the seventh, is never searched
    // for.
    missingId: {
      id = R.id.fridayLayout;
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

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all
      // fourteen lookups succeed.
      return new LayoutCalendarWeekBinding((LinearLayout) rootView, fridayLayout, fridayText,
          mondayLayout, mondayText, saturdayLayout, saturdayText, sundayLayout, sundayText,
          thursdayLayout, thursdayText, tuesdayLayout, tuesdayText, wednesdayLayout, wednesdayText);
    }
    // The break left id at the failed lookup's value, so only that one id is named even if later
    // views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
