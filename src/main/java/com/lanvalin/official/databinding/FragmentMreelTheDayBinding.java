/*
 * Abstract data-binding contract for the fragment_mreel_the_day layout. It has typed fields for
 * eight included part bindings and six views, plus nine bindable TimeNumber values: hour, minutes
 * and seconds for a fishing mark, an action-scope start and an action-scope end. The setters are
 * abstract and the getters only return the protected fields, so the subclass controls how new
 * values reach the views. The inflate and bind factories follow the same route as in the other
 * data-binding classes, using DataBindingUtil's default component when none is given.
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

public abstract class FragmentMreelTheDayBinding extends ViewDataBinding {
  @NonNull
  public final PartMreelTheDayActionScopeBinding actionScope;

  @NonNull
  public final MaterialButton backButton;

  /**
   * fallSpeed and windingSpeed share one part binding type but are separate inclusions with
   * separate instances.
   */
  @NonNull
  public final PartMreelTheDaySpeedBinding fallSpeed;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final MaterialButton fishingReport;

  @NonNull
  public final PartMreelTheDayHeaderBinding header;

  @NonNull
  public final PartMreelTheDayHitMarkerBinding hitMarker;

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

  @NonNull
  public final PartMreelTheDaySpeedBinding windingSpeed;

  @Bindable
  protected TimeNumber mFishingMarkHour;

  @Bindable
  protected TimeNumber mFishingMarkMinutes;

  @Bindable
  protected TimeNumber mFishingMarkSeconds;

  /**
   * The start and end of the action scope are each split into separate hour, minute and second
   * values. Because each is an object, any one of them can be null on its own.
   */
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
   * _localFieldCount goes to ViewDataBinding. Every other argument is stored unchanged in the
   * public field of the same name.
   */
  protected FragmentMreelTheDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PartMreelTheDayActionScopeBinding actionScope, MaterialButton backButton,
      PartMreelTheDaySpeedBinding fallSpeed, LayoutFaqBinding faqLayout,
      MaterialButton fishingReport, PartMreelTheDayHeaderBinding header,
      PartMreelTheDayHitMarkerBinding hitMarker, PartMreelTheDayMemoBinding memo,
      ImageView reloadButton, NestedScrollView scrollView, SwipeRefreshLayout swiperefresh,
      PartMreelTheDayTackleBinding tackle, TextView titleTextView,
      PartMreelTheDaySpeedBinding windingSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionScope = actionScope;
    this.backButton = backButton;
    this.fallSpeed = fallSpeed;
    this.faqLayout = faqLayout;
    this.fishingReport = fishingReport;
    this.header = header;
    this.hitMarker = hitMarker;
    this.memo = memo;
    this.reloadButton = reloadButton;
    this.scrollView = scrollView;
    this.swiperefresh = swiperefresh;
    this.tackle = tackle;
    this.titleTextView = titleTextView;
    this.windingSpeed = windingSpeed;
  }

  /**
   * Abstract, so this class keeps no behaviour for the value itself. The subclass decides how the
   * field is assigned and when views are refreshed.
   */
  public abstract void setFishingMarkHour(@Nullable TimeNumber fishingMarkHour);

  @Nullable
  public TimeNumber getFishingMarkHour() {
    return mFishingMarkHour;
  }

  public abstract void setFishingMarkMinutes(@Nullable TimeNumber fishingMarkMinutes);

  @Nullable
  public TimeNumber getFishingMarkMinutes() {
    return mFishingMarkMinutes;
  }

  public abstract void setFishingMarkSeconds(@Nullable TimeNumber fishingMarkSeconds);

  @Nullable
  public TimeNumber getFishingMarkSeconds() {
    return mFishingMarkSeconds;
  }

  public abstract void setActionScopeStartHour(@Nullable TimeNumber actionScopeStartHour);

  @Nullable
  public TimeNumber getActionScopeStartHour() {
    return mActionScopeStartHour;
  }

  public abstract void setActionScopeStartMinutes(@Nullable TimeNumber actionScopeStartMinutes);

  @Nullable
  public TimeNumber getActionScopeStartMinutes() {
    return mActionScopeStartMinutes;
  }

  public abstract void setActionScopeStartSeconds(@Nullable TimeNumber actionScopeStartSeconds);

  @Nullable
  public TimeNumber getActionScopeStartSeconds() {
    return mActionScopeStartSeconds;
  }

  public abstract void setActionScopeEndHour(@Nullable TimeNumber actionScopeEndHour);

  @Nullable
  public TimeNumber getActionScopeEndHour() {
    return mActionScopeEndHour;
  }

  public abstract void setActionScopeEndMinutes(@Nullable TimeNumber actionScopeEndMinutes);

  @Nullable
  public TimeNumber getActionScopeEndMinutes() {
    return mActionScopeEndMinutes;
  }

  public abstract void setActionScopeEndSeconds(@Nullable TimeNumber actionScopeEndSeconds);

  @Nullable
  public TimeNumber getActionScopeEndSeconds() {
    return mActionScopeEndSeconds;
  }

  @NonNull
  public static FragmentMreelTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, which stays null unless it
    // was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMreelTheDayBinding>inflateInternal(inflater, R.layout.fragment_mreel_the_day, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMreelTheDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root has no container layout params until the caller
    // adds it.
    return ViewDataBinding.<FragmentMreelTheDayBinding>inflateInternal(inflater, R.layout.fragment_mreel_the_day, null, false, component);
  }

  public static FragmentMreelTheDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMreelTheDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding for this layout id, and the cast
    // narrows it to this type.
    return (FragmentMreelTheDayBinding)bind(component, view, R.layout.fragment_mreel_the_day);
  }
}
