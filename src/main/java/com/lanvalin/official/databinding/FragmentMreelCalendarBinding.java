/*
 * Holds direct references to the views of the calendar layout, found by id once at bind time.
 * inflate builds the view tree and passes it to bind, which looks up every required child in turn
 * and either builds the binding or throws, naming the first id it could not find.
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

public final class FragmentMreelCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendarDayLayout;

  @NonNull
  public final TextView calendarMonthText;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final ImageView lastImage;

  @NonNull
  public final ImageView nextImage;

  private FragmentMreelCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarDayLayout, @NonNull TextView calendarMonthText,
      @NonNull LayoutFaqBinding faqLayout, @NonNull ImageView lastImage,
      @NonNull ImageView nextImage) {
    this.rootView = rootView;
    this.calendarDayLayout = calendarDayLayout;
    this.calendarMonthText = calendarMonthText;
    this.faqLayout = faqLayout;
    this.lastImage = lastImage;
    this.nextImage = nextImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's own root, which bind requires to be a LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMreelCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes root the inflated
    // layout rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_mreel_calendar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelCalendarBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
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

      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The included FAQ view is wrapped in its own binding before the remaining lookups.
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.lastImage;
      ImageView lastImage = ViewBindings.findChildViewById(rootView, id);
      if (lastImage == null) {
        break missingId;
      }

      id = R.id.nextImage;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the root to be a
      // LinearLayout.
      return new FragmentMreelCalendarBinding((LinearLayout) rootView, calendarDayLayout,
          calendarMonthText, binding_faqLayout, lastImage, nextImage);
    }
    // getResourceName turns the id into its resource name, so the message shows the view's name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
