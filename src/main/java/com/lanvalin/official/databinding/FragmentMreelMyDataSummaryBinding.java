/*
 * Declares the typed fields for the fragment_mreel_my_data_summary layout under the data-binding
 * framework, with the static methods that create a binding for it. Seven fields hold bindings of
 * nested layouts, namely one badge list, three bar charts, two pie charts and the FAQ, rather than
 * plain views. Those bindings are the way into the inner views and their bound values. Every
 * inflate and bind overload ends in a ViewDataBinding call carrying this layout's id, and the
 * framework supplies the concrete subclass that fills in the fields. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvalin.official.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentMreelMyDataSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMreelMyDataBadgeViewBinding badgeListView;

  @NonNull
  public final LayoutMreelMyDataPieChartBinding boatUsageRateView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final TextView fishingCountNoteTextView;

  @NonNull
  public final LayoutMreelMyDataBarChartBinding fishingCountView;

  @NonNull
  public final LayoutMreelMyDataBarChartBinding fishingMonthlyCountView;

  @NonNull
  public final LayoutMreelMyDataBarChartBinding fishingTimeView;

  @NonNull
  public final LayoutMreelMyDataPieChartBinding fishingTypeUsageRateView;

  @NonNull
  public final MaterialButton reelTypeSelectionButton;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final MaterialButton returnButton;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final MaterialButton tackleSelectionButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LayoutMreelMyDataPieChartBinding usedTackleView;

  /**
   * _localFieldCount tells the base class how many observed fields a subclass tracks; every field
   * value is passed in by that subclass after the layout has been mapped.
   */
  protected FragmentMreelMyDataSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutMreelMyDataBadgeViewBinding badgeListView,
      LayoutMreelMyDataPieChartBinding boatUsageRateView, LayoutFaqBinding faqLayout,
      TextView fishingCountNoteTextView, LayoutMreelMyDataBarChartBinding fishingCountView,
      LayoutMreelMyDataBarChartBinding fishingMonthlyCountView,
      LayoutMreelMyDataBarChartBinding fishingTimeView,
      LayoutMreelMyDataPieChartBinding fishingTypeUsageRateView,
      MaterialButton reelTypeSelectionButton, ImageView reloadButton, MaterialButton returnButton,
      SwipeRefreshLayout swiperefresh, MaterialButton tackleSelectionButton, TextView titleTextView,
      LayoutMreelMyDataPieChartBinding usedTackleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeListView = badgeListView;
    this.boatUsageRateView = boatUsageRateView;
    this.faqLayout = faqLayout;
    this.fishingCountNoteTextView = fishingCountNoteTextView;
    this.fishingCountView = fishingCountView;
    this.fishingMonthlyCountView = fishingMonthlyCountView;
    this.fishingTimeView = fishingTimeView;
    this.fishingTypeUsageRateView = fishingTypeUsageRateView;
    this.reelTypeSelectionButton = reelTypeSelectionButton;
    this.reloadButton = reloadButton;
    this.returnButton = returnButton;
    this.swiperefresh = swiperefresh;
    this.tackleSelectionButton = tackleSelectionButton;
    this.titleTextView = titleTextView;
    this.usedTackleView = usedTackleView;
  }

  @NonNull
  public static FragmentMreelMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMreelMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and creates the matching binding, attaching it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentMreelMyDataSummaryBinding>inflateInternal(inflater, R.layout.fragment_mreel_my_data_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMreelMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is created with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMreelMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the binding's root is returned detached, with no parent layout
    // params.
    return ViewDataBinding.<FragmentMreelMyDataSummaryBinding>inflateInternal(inflater, R.layout.fragment_mreel_my_data_summary, null, false, component);
  }

  @NonNull
  public static FragmentMreelMyDataSummaryBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMreelMyDataSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind picks the binding class from the layout id and returns it as a
    // ViewDataBinding, so this cast relies on that id resolving to a subclass of this type.
    return (FragmentMreelMyDataSummaryBinding)bind(component, view, R.layout.fragment_mreel_my_data_summary);
  }
}
