/*
 * Holds the root LinearLayout of the calendar fragment layout, along with its day container, month
 * label and two arrow images. inflate builds the tree, attaches it by hand when asked, then calls
 * bind. bind finds calendarDayLayout, calendarMonthText, lastImage and nextImage in that order. It
 * returns a binding only when all four are found, and otherwise throws NullPointerException with
 * the first missing id's resource name.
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

/**
 * A view binding for the fragment_calendar.xml layout file.
 * <p/>
 * Provides type-safe references to the views in the layout.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child of the same type as the root, but a separate view found by its own id.
   */
  @NonNull
  public final LinearLayout calendarDayLayout;

  @NonNull
  public final TextView calendarMonthText;

  @NonNull
  public final ImageView lastImage;

  @NonNull
  public final ImageView nextImage;

  /**
   * Private; bind passes only views it has already found.
   */
  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout calendarDayLayout, @NonNull TextView calendarMonthText, @NonNull ImageView lastImage, @NonNull ImageView nextImage) {
    this.rootView = rootView;
    this.calendarDayLayout = calendarDayLayout;
    this.calendarMonthText = calendarMonthText;
    this.lastImage = lastImage;
    this.nextImage = nextImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the new LinearLayout root is returned; inflating with true would
    // return the parent. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is not found ends the block and is reported by name.
    missingId: {
      // For example, if calendarMonthText is missing, the break happens with id set to
      // calendarMonthText, and the two images are not looked up.
      id = R.id.calendarDayLayout;
      LinearLayout calendarDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayLayout == null) {
        break missingId;
      }

      id = R.id.calendarMonthText;
      TextView calendarMonthText = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthText == null) {
        break missingId;
      }

      id = R.id.lastImage;
      // Both arrow images are required; neither can be left out of the layout.
      ImageView lastImage = ViewBindings.findChildViewById(rootView, id);
      if (lastImage == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentCalendarBinding((LinearLayout) rootView, calendarDayLayout, calendarMonthText, lastImage, nextImage);
    }
    // The id held when the lookup broke off is turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
