/*
 * Declares the data-binding class for the fragment_wakasagi_my_data_summary layout: an abstract
 * ViewDataBinding whose final fields hold the layout's views. For the included layouts, those
 * fields hold nested bindings of four types. Every factory method ends in
 * ViewDataBinding.inflateInternal or the inherited bind, called with this layout's id. When no
 * component is given, the methods pass DataBindingUtil's default component. The data-binding
 * library maps the layout id to the concrete subclass that calls the protected constructor, so the
 * subclass fills these fields, not the factories here.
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

public abstract class FragmentWakasagiMyDataSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMreelMyDataBadgeViewBinding badgeListView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final TextView fishingCountNoteTextView;

  /**
   * Three fields of the same bar-chart binding type, one for each include of that layout, so each
   * chart is driven through its own binding.
   */
  @NonNull
  public final LayoutMreelMyDataBarChartBinding fishingCountView;

  @NonNull
  public final LayoutMreelMyDataBarChartBinding fishingMonthlyCountView;

  @NonNull
  public final LayoutMreelMyDataBarChartBinding fishingTimeView;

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
   * _localFieldCount tells ViewDataBinding how many observable variables the subclass tracks.
   * Because the constructor is protected, only that subclass creates instances.
   */
  protected FragmentWakasagiMyDataSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutMreelMyDataBadgeViewBinding badgeListView,
      LayoutFaqBinding faqLayout, TextView fishingCountNoteTextView,
      LayoutMreelMyDataBarChartBinding fishingCountView,
      LayoutMreelMyDataBarChartBinding fishingMonthlyCountView,
      LayoutMreelMyDataBarChartBinding fishingTimeView,
      MaterialButton reelTypeSelectionButton, ImageView reloadButton,
      MaterialButton returnButton, SwipeRefreshLayout swiperefresh,
      MaterialButton tackleSelectionButton, TextView titleTextView,
      LayoutMreelMyDataPieChartBinding usedTackleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeListView = badgeListView;
    this.faqLayout = faqLayout;
    this.fishingCountNoteTextView = fishingCountNoteTextView;
    this.fishingCountView = fishingCountView;
    this.fishingMonthlyCountView = fishingMonthlyCountView;
    this.fishingTimeView = fishingTimeView;
    this.reelTypeSelectionButton = reelTypeSelectionButton;
    this.reloadButton = reloadButton;
    this.returnButton = returnButton;
    this.swiperefresh = swiperefresh;
    this.tackleSelectionButton = tackleSelectionButton;
    this.titleTextView = titleTextView;
    this.usedTackleView = usedTackleView;
  }

  @NonNull
  public static FragmentWakasagiMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which stays null unless the app has set a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWakasagiMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout, attaches it to root when attachToRoot is true, and returns
    // the binding it maps to this layout id.
    return ViewDataBinding.<FragmentWakasagiMyDataSummaryBinding>inflateInternal(inflater, R.layout.fragment_wakasagi_my_data_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWakasagiMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWakasagiMyDataSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so the inflated view gets no container layout params and
    // is attached nowhere.
    return ViewDataBinding.<FragmentWakasagiMyDataSummaryBinding>inflateInternal(inflater, R.layout.fragment_wakasagi_my_data_summary, null, false, component);
  }

  @NonNull
  public static FragmentWakasagiMyDataSummaryBinding bind(@NonNull View view) {
    // Binds an existing view using the default component, like the non-deprecated inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWakasagiMyDataSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind resolves the binding class from the layout id. The cast therefore holds
    // only when that id maps to a subclass of this type.
    return (FragmentWakasagiMyDataSummaryBinding)bind(component, view, R.layout.fragment_wakasagi_my_data_summary);
  }
}
