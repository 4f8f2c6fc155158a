/*
 * Wraps the inflated my-data summary layout in typed references. bind finds every required child
 * under a SwipeRefreshLayout root, binds four included layouts through their own binding classes,
 * and passes everything to the private constructor. Both inflate overloads end in bind, so each
 * path makes the same checks. A missing view ends in a NullPointerException that names the first
 * id not found. The root is exposed twice: through getRoot and as myDataSummarySwiperefresh.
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyDataSummaryBinding implements ViewBinding {
  /**
   * Same object as myDataSummarySwiperefresh; returned by getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout badgeListLayout;

  /**
   * Holds the binding of an included layout rather than a view; the views inside that layout are
   * reached through it. faqLayout, myDataCastDataLayout and myDataDistanceListLayout work the same
   * way.
   */
  @NonNull
  public final LayoutMreelMyDataBadgeViewBinding badgeListView;

  @NonNull
  public final TextView barChartDisplayYearTextView;

  @NonNull
  public final LinearLayout barChartLayout;

  @NonNull
  public final BarChart barChartView;

  @NonNull
  public final TabLayout brakeModeRateTabLayout;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final LayoutMyDataCastDataBinding myDataCastDataLayout;

  @NonNull
  public final LayoutMyDataDistanceListBinding myDataDistanceListLayout;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final SwipeRefreshLayout myDataSummarySwiperefresh;

  @NonNull
  public final PieChart pieChartView;

  @NonNull
  public final MaterialButton reelTypeSelectionButton;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final Button returnSummaryButton;

  @NonNull
  public final MaterialButton tackleSelectionButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMyDataSummaryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout badgeListLayout, @NonNull LayoutMreelMyDataBadgeViewBinding badgeListView,
      @NonNull TextView barChartDisplayYearTextView, @NonNull LinearLayout barChartLayout,
      @NonNull BarChart barChartView, @NonNull TabLayout brakeModeRateTabLayout,
      @NonNull LayoutFaqBinding faqLayout, @NonNull LayoutMyDataCastDataBinding myDataCastDataLayout,
      @NonNull LayoutMyDataDistanceListBinding myDataDistanceListLayout,
      @NonNull SwipeRefreshLayout myDataSummarySwiperefresh, @NonNull PieChart pieChartView,
      @NonNull MaterialButton reelTypeSelectionButton, @NonNull ImageView reloadButton,
      @NonNull Button returnSummaryButton, @NonNull MaterialButton tackleSelectionButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.badgeListLayout = badgeListLayout;
    this.badgeListView = badgeListView;
    this.barChartDisplayYearTextView = barChartDisplayYearTextView;
    this.barChartLayout = barChartLayout;
    this.barChartView = barChartView;
    this.brakeModeRateTabLayout = brakeModeRateTabLayout;
    this.faqLayout = faqLayout;
    this.myDataCastDataLayout = myDataCastDataLayout;
    this.myDataDistanceListLayout = myDataDistanceListLayout;
    this.myDataSummarySwiperefresh = myDataSummarySwiperefresh;
    this.pieChartView = pieChartView;
    this.reelTypeSelectionButton = reelTypeSelectionButton;
    this.reloadButton = reloadButton;
    this.returnSummaryButton = returnSummaryButton;
    this.tackleSelectionButton = tackleSelectionButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params against, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself, so bind receives the layout's
    // own root rather than the parent that attach-true inflation would return. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_my_data_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDataSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup break out while id still holds the id that failed;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.badgeListLayout;
      LinearLayout badgeListLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeListLayout == null) {
        break missingId;
      }

      id = R.id.badgeListView;
      // Included layouts are found as plain Views and then handed to their own binding class's
      // bind.
      View badgeListView = ViewBindings.findChildViewById(rootView, id);
      if (badgeListView == null) {
        break missingId;
      }
      LayoutMreelMyDataBadgeViewBinding badgeListView_ = LayoutMreelMyDataBadgeViewBinding.bind(badgeListView);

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

      id = R.id.brakeModeRateTabLayout;
      TabLayout brakeModeRateTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (brakeModeRateTabLayout == null) {
        break missingId;
      }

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

      id = R.id.myDataDistanceListLayout;
      View myDataDistanceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (myDataDistanceListLayout == null) {
        break missingId;
      }
      LayoutMyDataDistanceListBinding myDataDistanceListLayout_ = LayoutMyDataDistanceListBinding.bind(myDataDistanceListLayout);

      // The root doubles as this field, so no lookup or null check is needed. A root that is not a
      // SwipeRefreshLayout fails this cast with a ClassCastException.
      SwipeRefreshLayout myDataSummarySwiperefresh = (SwipeRefreshLayout) rootView;

      id = R.id.pieChartView;
      PieChart pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.reelTypeSelectionButton;
      MaterialButton reelTypeSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (reelTypeSelectionButton == null) {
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

      // The argument order must match the constructor's parameter list; the root is cast again for
      // the rootView parameter.
      return new FragmentMyDataSummaryBinding((SwipeRefreshLayout) rootView, badgeListLayout,
          badgeListView_, barChartDisplayYearTextView, barChartLayout, barChartView,
          brakeModeRateTabLayout, faqLayout_, myDataCastDataLayout_, myDataDistanceListLayout_,
          myDataSummarySwiperefresh, pieChartView, reelTypeSelectionButton, reloadButton,
          returnSummaryButton, tackleSelectionButton, titleTextView);
    }
    // getResourceName gives the failed id's full name in the form package:type/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
