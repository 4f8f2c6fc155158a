/*
 * Holds direct references to the views of a scrolling screen that shows badges, three bar charts
 * with their count and time labels, selection and navigation buttons, and an included FAQ block.
 * inflate builds the view tree without attaching it, adds it to the parent only when asked, and
 * then passes the root to bind. bind looks up each required child by id in a fixed order and stops
 * at the first one that is missing, throwing an error that names it. The FAQ block is wrapped in
 * its own nested binding, and the field swiperefresh is not looked up at all but is the root
 * itself. Because the only constructor is private and bind calls it only after every lookup
 * succeeds, every field of a returned binding is non-null.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;

public final class FragmentMreelMyDataTackleBinding implements ViewBinding {
  /**
   * Same object as swiperefresh; both are the inflated root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView badgeCountText;

  @NonNull
  public final LinearLayout badgeListLayout;

  @NonNull
  public final RecyclerView badgeListRecyclerView;

  /**
   * Nested binding whose root is the child with id faqLayout; the FAQ's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final LinearLayout fishingByMonthBarChartLayout;

  @NonNull
  public final BarChart fishingByMonthBarChartView;

  @NonNull
  public final TextView fishingByMonthCount;

  @NonNull
  public final TextView fishingCount;

  @NonNull
  public final LinearLayout fishingCountBarChartLayout;

  @NonNull
  public final BarChart fishingCountBarChartView;

  @NonNull
  public final LinearLayout fishingTimeBarChartLayout;

  @NonNull
  public final BarChart fishingTimeBarChartView;

  @NonNull
  public final TextView fishingTimeHour;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final MaterialButton returnButton;

  /**
   * Not found by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final ScrollView swiperefresh;

  @NonNull
  public final MaterialButton tackleSelectionButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private FragmentMreelMyDataTackleBinding(@NonNull ScrollView rootView,
      @NonNull TextView badgeCountText, @NonNull LinearLayout badgeListLayout,
      @NonNull RecyclerView badgeListRecyclerView, @NonNull LayoutFaqBinding faqLayout,
      @NonNull LinearLayout fishingByMonthBarChartLayout,
      @NonNull BarChart fishingByMonthBarChartView, @NonNull TextView fishingByMonthCount,
      @NonNull TextView fishingCount, @NonNull LinearLayout fishingCountBarChartLayout,
      @NonNull BarChart fishingCountBarChartView,
      @NonNull LinearLayout fishingTimeBarChartLayout, @NonNull BarChart fishingTimeBarChartView,
      @NonNull TextView fishingTimeHour, @NonNull ImageView reloadButton,
      @NonNull MaterialButton returnButton, @NonNull ScrollView swiperefresh,
      @NonNull MaterialButton tackleSelectionButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.badgeCountText = badgeCountText;
    this.badgeListLayout = badgeListLayout;
    this.badgeListRecyclerView = badgeListRecyclerView;
    this.faqLayout = faqLayout;
    this.fishingByMonthBarChartLayout = fishingByMonthBarChartLayout;
    this.fishingByMonthBarChartView = fishingByMonthBarChartView;
    this.fishingByMonthCount = fishingByMonthCount;
    this.fishingCount = fishingCount;
    this.fishingCountBarChartLayout = fishingCountBarChartLayout;
    this.fishingCountBarChartView = fishingCountBarChartView;
    this.fishingTimeBarChartLayout = fishingTimeBarChartLayout;
    this.fishingTimeBarChartView = fishingTimeBarChartView;
    this.fishingTimeHour = fishingTimeHour;
    this.reloadButton = reloadButton;
    this.returnButton = returnButton;
    this.swiperefresh = swiperefresh;
    this.tackleSelectionButton = tackleSelectionButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMreelMyDataTackleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so those are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMreelMyDataTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that the root's layout parameters are built for it, while
    // attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_mreel_my_data_tackle, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMreelMyDataTackleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break from this labeled block skips the return and falls through to the throw after it.
    missingId: {
      id = R.id.badgeCountText;
      TextView badgeCountText = ViewBindings.findChildViewById(rootView, id);
      if (badgeCountText == null) {
        break missingId;
      }

      id = R.id.badgeListLayout;
      LinearLayout badgeListLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeListLayout == null) {
        break missingId;
      }

      id = R.id.badgeListRecyclerView;
      RecyclerView badgeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (badgeListRecyclerView == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Found as a plain View and then wrapped, so that its children are reached through one
      // nested binding instead of separate fields.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      LayoutFaqBinding binding_faqLayout = LayoutFaqBinding.bind(faqLayout);

      id = R.id.fishingByMonthBarChartLayout;
      LinearLayout fishingByMonthBarChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishingByMonthBarChartLayout == null) {
        break missingId;
      }

      id = R.id.fishingByMonthBarChartView;
      BarChart fishingByMonthBarChartView = ViewBindings.findChildViewById(rootView, id);
      if (fishingByMonthBarChartView == null) {
        break missingId;
      }

      id = R.id.fishingByMonthCount;
      TextView fishingByMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (fishingByMonthCount == null) {
        break missingId;
      }

      id = R.id.fishingCount;
      TextView fishingCount = ViewBindings.findChildViewById(rootView, id);
      if (fishingCount == null) {
        break missingId;
      }

      id = R.id.fishingCountBarChartLayout;
      LinearLayout fishingCountBarChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishingCountBarChartLayout == null) {
        break missingId;
      }

      id = R.id.fishingCountBarChartView;
      BarChart fishingCountBarChartView = ViewBindings.findChildViewById(rootView, id);
      if (fishingCountBarChartView == null) {
        break missingId;
      }

      id = R.id.fishingTimeBarChartLayout;
      LinearLayout fishingTimeBarChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (fishingTimeBarChartLayout == null) {
        break missingId;
      }

      id = R.id.fishingTimeBarChartView;
      BarChart fishingTimeBarChartView = ViewBindings.findChildViewById(rootView, id);
      if (fishingTimeBarChartView == null) {
        break missingId;
      }

      id = R.id.fishingTimeHour;
      TextView fishingTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (fishingTimeHour == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      ImageView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.returnButton;
      MaterialButton returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with a ClassCastException, not with the
      // missing-view error below.
      ScrollView swiperefresh = (ScrollView) rootView;

      id = R.id.tackleSelectionButton;
      MaterialButton tackleSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (tackleSelectionButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swiperefresh, so getRoot() and
      // swiperefresh return the same view.
      return new FragmentMreelMyDataTackleBinding((ScrollView) rootView, badgeCountText,
          badgeListLayout, badgeListRecyclerView, binding_faqLayout, fishingByMonthBarChartLayout,
          fishingByMonthBarChartView, fishingByMonthCount, fishingCount, fishingCountBarChartLayout,
          fishingCountBarChartView, fishingTimeBarChartLayout, fishingTimeBarChartView,
          fishingTimeHour, reloadButton, returnButton, swiperefresh, tackleSelectionButton,
          titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
