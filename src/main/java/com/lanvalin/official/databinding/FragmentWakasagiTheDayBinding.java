/*
 * Declares the typed handle for the fragment_wakasagi_the_day data-binding layout: final
 * references to its views and to the bindings of its included parts, plus nine nullable TimeNumber
 * variables named as a fishing mark time and an action scope start and end, each split into hour,
 * minutes and seconds. Getters read the protected fields directly, while the setters are abstract,
 * so the concrete subclass decides what storing a variable does. Every factory method resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvalin.official.R;
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentWakasagiTheDayBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final PartWakasagiTheDayFishingGraphBinding fishingResultGraph;

  @NonNull
  public final PartWakasagiTheDayHeaderBinding header;

  @NonNull
  public final PartWakasagiTheDayHitMarkerBinding hitMarker;

  @NonNull
  public final PartMreelTheDayMemoBinding memo;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final PartMreelTheDayTackleBinding tackle;

  @NonNull
  public final TextView titleTextView;

  /**
   * Backing fields for the bindable variables; they stay null until the subclass's setters store a
   * value, and the getters below return them as is.
   */
  @Bindable
  protected TimeNumber mFishingMarkHour;

  @Bindable
  protected TimeNumber mFishingMarkMinutes;

  @Bindable
  protected TimeNumber mFishingMarkSeconds;

  @Bindable
  protected TimeNumber mActionScopeStartHour;

  @Bindable
  protected TimeNumber mActionScopeStartMinutes;

  @Bindable
  protected TimeNumber mActionScopeStartSeconds;

  @Bindable
  protected TimeNumber mActionScopeEndHour;

  @Bindable
  protected TimeNumber mActionScopeEndMinutes;

  @Bindable
  protected TimeNumber mActionScopeEndSeconds;

  /**
   * Receives views and nested bindings already located by the subclass; _localFieldCount tells the
   * base class how many observable slots to reserve for change tracking.
   */
  protected FragmentWakasagiTheDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backButton, LayoutFaqBinding faqLayout,
      PartWakasagiTheDayFishingGraphBinding fishingResultGraph,
      PartWakasagiTheDayHeaderBinding header, PartWakasagiTheDayHitMarkerBinding hitMarker,
      PartMreelTheDayMemoBinding memo, ImageView reloadButton, NestedScrollView scrollView,
      SwipeRefreshLayout swiperefresh, PartMreelTheDayTackleBinding tackle, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.faqLayout = faqLayout;
    this.fishingResultGraph = fishingResultGraph;
    this.header = header;
    this.hitMarker = hitMarker;
    this.memo = memo;
    this.reloadButton = reloadButton;
    this.scrollView = scrollView;
    this.swiperefresh = swiperefresh;
    this.tackle = tackle;
    this.titleTextView = titleTextView;
  }

  /**
   * Implemented by the subclass; the getter below returns whatever that implementation last
   * stored, or null if nothing has been set, and the same pairing holds for the other eight
   * variables.
   */
  public abstract void setFishingMarkHour(@Nullable TimeNumber FishingMarkHour);

  @Nullable
  public TimeNumber getFishingMarkHour() {
    return mFishingMarkHour;
  }

  public abstract void setFishingMarkMinutes(@Nullable TimeNumber FishingMarkMinutes);

  @Nullable
  public TimeNumber getFishingMarkMinutes() {
    return mFishingMarkMinutes;
  }

  public abstract void setFishingMarkSeconds(@Nullable TimeNumber FishingMarkSeconds);

  @Nullable
  public TimeNumber getFishingMarkSeconds() {
    return mFishingMarkSeconds;
  }

  public abstract void setActionScopeStartHour(@Nullable TimeNumber ActionScopeStartHour);

  @Nullable
  public TimeNumber getActionScopeStartHour() {
    return mActionScopeStartHour;
  }

  public abstract void setActionScopeStartMinutes(@Nullable TimeNumber ActionScopeStartMinutes);

  @Nullable
  public TimeNumber getActionScopeStartMinutes() {
    return mActionScopeStartMinutes;
  }

  public abstract void setActionScopeStartSeconds(@Nullable TimeNumber ActionScopeStartSeconds);

  @Nullable
  public TimeNumber getActionScopeStartSeconds() {
    return mActionScopeStartSeconds;
  }

  public abstract void setActionScopeEndHour(@Nullable TimeNumber ActionScopeEndHour);

  @Nullable
  public TimeNumber getActionScopeEndHour() {
    return mActionScopeEndHour;
  }

  public abstract void setActionScopeEndMinutes(@Nullable TimeNumber ActionScopeEndMinutes);

  @Nullable
  public TimeNumber getActionScopeEndMinutes() {
    return mActionScopeEndMinutes;
  }

  public abstract void setActionScopeEndSeconds(@Nullable TimeNumber ActionScopeEndSeconds);

  @Nullable
  public TimeNumber getActionScopeEndSeconds() {
    return mActionScopeEndSeconds;
  }

  @NonNull
  public static FragmentWakasagiTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so any DataBindingComponent set globally through
    // DataBindingUtil applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWakasagiTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and builds the binding for it; with attachToRoot true,
    // the inflated view is also added to root.
    return ViewDataBinding.<FragmentWakasagiTheDayBinding>inflateInternal(inflater, R.layout.fragment_wakasagi_the_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWakasagiTheDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWakasagiTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWakasagiTheDayBinding>inflateInternal(inflater, R.layout.fragment_wakasagi_the_day, null, false, component);
  }

  @NonNull
  public static FragmentWakasagiTheDayBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_wakasagi_the_day layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWakasagiTheDayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding class registered for this
    // layout id.
    return (FragmentWakasagiTheDayBinding)bind(component, view, R.layout.fragment_wakasagi_the_day);
  }
}
