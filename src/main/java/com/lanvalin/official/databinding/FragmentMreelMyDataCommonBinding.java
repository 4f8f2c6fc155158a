/*
 * Declares the typed fields for the fragment_mreel_my_data_common layout under the data-binding
 * framework, along with the static methods that create a binding for it. Three fields hold
 * bindings of nested layouts rather than plain views, so their inner views are reached through
 * those bindings. Every inflate and bind overload ends in a ViewDataBinding call carrying this
 * layout's id, and the framework returns the concrete subclass that fills in the fields. The
 * overloads that take no component argument pass DataBindingUtil's default component.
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

public abstract class FragmentMreelMyDataCommonBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMreelMyDataBadgeViewBinding badgeListView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final LayoutMreelMyDataBarChartBinding fishingMonthlyCountView;

  @NonNull
  public final MaterialButton reelTypeSelectionButton;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final MaterialButton tackleSelectionButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the
   * subclass supplies every field value, already looked up from the inflated layout.
   */
  protected FragmentMreelMyDataCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMreelMyDataBadgeViewBinding badgeListView, LayoutFaqBinding faqLayout,
      LayoutMreelMyDataBarChartBinding fishingMonthlyCountView,
      MaterialButton reelTypeSelectionButton, ImageView reloadButton,
      SwipeRefreshLayout swiperefresh, MaterialButton tackleSelectionButton,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeListView = badgeListView;
    this.faqLayout = faqLayout;
    this.fishingMonthlyCountView = fishingMonthlyCountView;
    this.reelTypeSelectionButton = reelTypeSelectionButton;
    this.reloadButton = reloadButton;
    this.swiperefresh = swiperefresh;
    this.tackleSelectionButton = tackleSelectionButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentMreelMyDataCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMreelMyDataCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates this layout and builds the matching binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentMreelMyDataCommonBinding>inflateInternal(inflater, R.layout.fragment_mreel_my_data_common, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMreelMyDataCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMreelMyDataCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached and has no parent
    // layout params.
    return ViewDataBinding.<FragmentMreelMyDataCommonBinding>inflateInternal(inflater, R.layout.fragment_mreel_my_data_common, null, false, component);
  }

  @NonNull
  public static FragmentMreelMyDataCommonBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMreelMyDataCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding chosen by the layout id, so this cast
    // depends on that id resolving to a subclass of this type.
    return (FragmentMreelMyDataCommonBinding)bind(component, view, R.layout.fragment_mreel_my_data_common);
  }
}
