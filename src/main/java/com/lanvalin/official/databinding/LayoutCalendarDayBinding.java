/*
 * Binds the layout_calendar_day layout: a LinearLayout root with six required children,
 * tackle1View to tackle6View, each held as a plain View. inflate inflates the layout, adds it to a
 * parent if asked and passes the root to bind. bind looks the six up by id and builds the instance
 * only when all are found, otherwise throwing a NullPointerException with the first missing id.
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

public final class LayoutCalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View members unless they cast.
   */
  @NonNull
  public final View tackle1View;

  @NonNull
  public final View tackle2View;

  @NonNull
  public final View tackle3View;

  @NonNull
  public final View tackle4View;

  @NonNull
  public final View tackle5View;

  @NonNull
  public final View tackle6View;

  /**
   * Private, so only bind constructs it, and only after all six lookups have returned non-null
   * views.
   */
  private LayoutCalendarDayBinding(@NonNull LinearLayout rootView, @NonNull View tackle1View,
      @NonNull View tackle2View, @NonNull View tackle3View, @NonNull View tackle4View,
      @NonNull View tackle5View, @NonNull View tackle6View) {
    this.rootView = rootView;
    this.tackle1View = tackle1View;
    this.tackle2View = tackle2View;
    this.tackle3View = tackle3View;
    this.tackle4View = tackle4View;
    this.tackle5View = tackle5View;
    this.tackle6View = tackle6View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_calendar_day, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a failure here leaves the root attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarDayBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The lookups run from tackle1View to tackle6View. If tackle3View is missing, tackle4View to
    // tackle6View are never searched, and the exception names tackle3View's id.
    missingId: {
      id = R.id.tackle1View;
      View tackle1View = ViewBindings.findChildViewById(rootView, id);
      if (tackle1View == null) {
        break missingId;
      }

      id = R.id.tackle2View;
      View tackle2View = ViewBindings.findChildViewById(rootView, id);
      if (tackle2View == null) {
        break missingId;
      }

      id = R.id.tackle3View;
      View tackle3View = ViewBindings.findChildViewById(rootView, id);
      if (tackle3View == null) {
        break missingId;
      }

      id = R.id.tackle4View;
      View tackle4View = ViewBindings.findChildViewById(rootView, id);
      if (tackle4View == null) {
        break missingId;
      }

      id = R.id.tackle5View;
      View tackle5View = ViewBindings.findChildViewById(rootView, id);
      if (tackle5View == null) {
        break missingId;
      }

      id = R.id.tackle6View;
      View tackle6View = ViewBindings.findChildViewById(rootView, id);
      if (tackle6View == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutCalendarDayBinding((LinearLayout) rootView, tackle1View, tackle2View,
          tackle3View, tackle4View, tackle5View, tackle6View);
    }
    // id holds the id of the lookup that failed, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
