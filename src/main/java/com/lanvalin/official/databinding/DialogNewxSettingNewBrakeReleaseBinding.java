/*
 * Holds typed references to the views of the brake-release dialog: a base layout, a title, a
 * button, and a plain check box with its own container and label text. The static inflate and bind
 * methods pass the layout id dialog_newx_setting_new_brake_release to the data-binding library.
 * The library maps the view tree and builds a concrete subclass through the protected constructor.
 * No bindable variables are declared, so callers set text and attach listeners on these views
 * themselves.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public abstract class DialogNewxSettingNewBrakeReleaseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout checkBoxContainer;

  @NonNull
  public final TextView checkBoxText;

  @NonNull
  public final TextView title;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. _localFieldCount
   * is the number of observable fields the subclass tracks.
   */
  protected DialogNewxSettingNewBrakeReleaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout baseLayout, Button button, CheckBox checkBox,
      ConstraintLayout checkBoxContainer, TextView checkBoxText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
    this.button = button;
    this.checkBox = checkBox;
    this.checkBoxContainer = checkBoxContainer;
    this.checkBoxText = checkBoxText;
    this.title = title;
  }

  @NonNull
  public static DialogNewxSettingNewBrakeReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent installed one. With attachToRoot false, root still
    // provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewxSettingNewBrakeReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewxSettingNewBrakeReleaseBinding>inflateInternal(inflater, R.layout.dialog_newx_setting_new_brake_release, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component, with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewxSettingNewBrakeReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no container layout params until the caller places it.
    return ViewDataBinding.<DialogNewxSettingNewBrakeReleaseBinding>inflateInternal(inflater, R.layout.dialog_newx_setting_new_brake_release, null, false, component);
  }

  public static DialogNewxSettingNewBrakeReleaseBinding bind(@NonNull View view) {
    // Used when the layout was inflated elsewhere, such as a dialog's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewxSettingNewBrakeReleaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns this binding type for this layout id, so the view must
    // come from this same layout.
    return (DialogNewxSettingNewBrakeReleaseBinding)bind(component, view, R.layout.dialog_newx_setting_new_brake_release);
  }
}
