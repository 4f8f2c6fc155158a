/*
 * Holds typed references to the views of the tackle my-data layout, whose root is a
 * SwipeRefreshLayout. bind finds each child by id, wraps three included layouts (distance list,
 * FAQ and cast data) in their binding classes, and hands everything to the private constructor. A
 * failed lookup ends in a NullPointerException that names the id. Both inflate overloads go
 * through bind, and the root can be reached both from getRoot and from the swiperefresh field.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentMyDataTackleBinding implements ViewBinding {
  /**
   * Also stored as swiperefresh; bind passes the same root for both, so the two fields always
   * refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView barChartDisplayYearTextView;

  @NonNull
  public final LinearLayout barChartLayout;

  @NonNull
  public final BarChart barChartView;

  /**
   * Binding of the included distance-list layout. The field name follows its id, distanceList,
   * unlike the summary screen's myDataDistanceListLayout.
   */
  @NonNull
  public final LayoutMyDataDistanceListBinding distanceList;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final LayoutMyDataCastDataBinding myDataCastDataLayout;

  /**
   * Found through the id my_tackle_layout; only the field name is camel-cased.
   */
  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final PieChart pieChartView;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final Button returnSummaryButton;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so every instance first passes through bind's null checks.
   */
  private FragmentMyDataTackleBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView barChartDisplayYearTextView, @NonNull LinearLayout barChartLayout,
      @NonNull BarChart barChartView, @NonNull LayoutMyDataDistanceListBinding distanceList,
      @NonNull LayoutFaqBinding faqLayout, @NonNull LayoutMyDataCastDataBinding myDataCastDataLayout,
      @NonNull MyTackleView myTackleLayout, @NonNull PieChart pieChartView,
      @NonNull ImageView reloadButton, @NonNull Button returnSummaryButton,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barChartDisplayYearTextView = barChartDisplayYearTextView;
    this.barChartLayout = barChartLayout;
    this.barChartView = barChartView;
    this.distanceList = distanceList;
    this.faqLayout = faqLayout;
    this.myDataCastDataLayout = myDataCastDataLayout;
    this.myTackleLayout = myTackleLayout;
    this.pieChartView = pieChartView;
    this.reloadButton = reloadButton;
    this.returnSummaryButton = returnSummaryButton;
    this.swiperefresh = swiperefresh;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDataTackleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root with no parent for its layout params, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDataTackleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is requested, the view is added afterwards
    // so that bind still gets the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_data_tackle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDataTackleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups run in declaration order, so with two ids missing the message names the earlier one,
    // for example barChartLayout before pieChartView.
    missingId: {
      id = R.id.barChartDisplayYearTextView;
      TextView barChartDisplayYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (barChartDisplayYearTextView == null) {
        break missingId;
      }

      id = R.id.barChartLayout;
      LinearLayout barChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (barChartLayout == null) {
        break missingId;
      }

      id = R.id.barChartView;
      BarChart barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.distanceList;
      // Found as a plain View first, then bound by the included layout's own binding class.
      View distanceList = ViewBindings.findChildViewById(rootView, id);
      if (distanceList == null) {
        break missingId;
      }
      LayoutMyDataDistanceListBinding distanceList_ = LayoutMyDataDistanceListBinding.bind(distanceList);

      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      LayoutFaqBinding faqLayout_ = LayoutFaqBinding.bind(faqLayout);

      id = R.id.myDataCastDataLayout;
      View myDataCastDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (myDataCastDataLayout == null) {
        break missingId;
      }
      LayoutMyDataCastDataBinding myDataCastDataLayout_ = LayoutMyDataCastDataBinding.bind(myDataCastDataLayout);

      id = R.id.my_tackle_layout;
      // findChildViewById is generic, so the result arrives already typed as MyTackleView and no
      // cast appears here.
      MyTackleView myTackleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTackleLayout == null) {
        break missingId;
      }

      id = R.id.pieChartView;
      PieChart pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      ImageView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.returnSummaryButton;
      Button returnSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (returnSummaryButton == null) {
        break missingId;
      }

      // No lookup is made: the root is this view, so a root of another type fails at this cast
      // rather than at a null check.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // swiperefresh and the rootView argument are the same object.
      return new FragmentMyDataTackleBinding((SwipeRefreshLayout) rootView,
          barChartDisplayYearTextView, barChartLayout, barChartView, distanceList_, faqLayout_,
          myDataCastDataLayout_, myTackleLayout, pieChartView, reloadButton, returnSummaryButton,
          swiperefresh, titleTextView);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
