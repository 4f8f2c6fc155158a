/*
 * Defines the typed contract for the wearable settings data-binding layout: public final fields
 * for four included-layout bindings and four views, plus static factories. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with the layout resource, filling in DataBindingUtil's
 * default component when none is given. bind takes the same route through ViewDataBinding.bind.
 * The class is abstract, so any instance the factories return is a subclass that fills these
 * fields through the protected constructor.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentMreelSettingWearableBinding extends ViewDataBinding {
  @NonNull
  public final PartMreelSettingSwitchViewBinding alarm;

  @NonNull
  public final PartMreelDepthAlarmBinding depthAlarm;

  @NonNull
  public final PartMreelDragSoundButtonBinding dragSound;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final TextView offlineTextView;

  @NonNull
  public final MaterialButton returnButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final PartMreelSettingSwitchViewBinding vibration;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields the subclass tracks. The
   * remaining arguments are stored unchanged.
   */
  protected FragmentMreelSettingWearableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PartMreelSettingSwitchViewBinding alarm,
      PartMreelDepthAlarmBinding depthAlarm, PartMreelDragSoundButtonBinding dragSound,
      MyTackleView myTackleLayout, TextView offlineTextView, MaterialButton returnButton,
      TextView titleTextView, PartMreelSettingSwitchViewBinding vibration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarm = alarm;
    this.depthAlarm = depthAlarm;
    this.dragSound = dragSound;
    this.myTackleLayout = myTackleLayout;
    this.offlineTextView = offlineTextView;
    this.returnButton = returnButton;
    this.titleTextView = titleTextView;
    this.vibration = vibration;
  }

  @NonNull
  public static FragmentMreelSettingWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, which stays null unless it
    // was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelSettingWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMreelSettingWearableBinding>inflateInternal(inflater, R.layout.fragment_mreel_setting_wearable, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMreelSettingWearableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMreelSettingWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root has no container layout params until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentMreelSettingWearableBinding>inflateInternal(inflater, R.layout.fragment_mreel_setting_wearable, null, false, component);
  }

  public static FragmentMreelSettingWearableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMreelSettingWearableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding for this layout id, and the cast
    // narrows it to this type.
    return (FragmentMreelSettingWearableBinding)bind(component, view, R.layout.fragment_mreel_setting_wearable);
  }
}
