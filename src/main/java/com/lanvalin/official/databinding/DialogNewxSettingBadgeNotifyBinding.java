/*
 * Gives typed access to three views of the badge-notify dialog layout, plus the static calls that
 * create a binding for it. Each inflate and bind overload either supplies the default binding
 * component or takes one from the caller. It then hands this layout's id to ViewDataBinding, which
 * builds the concrete subclass. That subclass maps the views and passes them to the protected
 * constructor, which keeps them in final fields for the binding's lifetime.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

/**
 * Typed binding for R.layout.dialog_newx_setting_badge_notify. The subclass fills the fields from its mapped view array.
 */
public abstract class DialogNewxSettingBadgeNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView newBadgeText;

  @NonNull
  public final Button okButton;

  /**
   * Only subclasses call this. The three views arrive already resolved, and _localFieldCount is
   * the number of observed fields the binding tracks; the Impl subclass passes 0.
   */
  protected DialogNewxSettingBadgeNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeImage,
      TextView newBadgeText,
      Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.newBadgeText = newBadgeText;
    this.okButton = okButton;
  }

  @NonNull
  public static DialogNewxSettingBadgeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewxSettingBadgeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument only types the result; the layout id passed here decides which
    // binding is actually built.
    return ViewDataBinding.<DialogNewxSettingBadgeNotifyBinding>inflateInternal(inflater, R.layout.dialog_newx_setting_badge_notify, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewxSettingBadgeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewxSettingBadgeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree is left detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<DialogNewxSettingBadgeNotifyBinding>inflateInternal(inflater, R.layout.dialog_newx_setting_badge_notify, null, false, component);
  }

  public static DialogNewxSettingBadgeNotifyBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewxSettingBadgeNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id; the cast narrows its
    // general ViewDataBinding result to this type.
    return (DialogNewxSettingBadgeNotifyBinding)bind(component, view, R.layout.dialog_newx_setting_badge_notify);
  }
}
