/*
 * Holds typed references to the views of the brake-mode notice dialog and offers the static entry
 * points that create or attach them. Each inflate overload and bind passes the layout id
 * dialog_newx_setting_new_brake_mode_notice to the data-binding library. The library maps the view
 * tree and builds a concrete subclass through the protected constructor. The four part fields are
 * bindings of included sub-layouts, so callers reach those image and text views through them. No
 * bindable variables are declared, so once built the object only exposes views.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.lanvalin.official.view.ReelSettingCheckSquareButton;

public abstract class DialogNewxSettingNewBrakeModeNoticeBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final TextView bigbaitTitle;

  @NonNull
  public final Button button;

  @NonNull
  public final ReelSettingCheckSquareButton checkBox;

  @NonNull
  public final DialogNewxSettingNewBrakeModeNoticePart1Binding dialogNewxSettingNewBrakeModeNoticePart1;

  @NonNull
  public final DialogNewxSettingNewBrakeModeNoticePart2Binding dialogNewxSettingNewBrakeModeNoticePart2;

  @NonNull
  public final DialogNewxSettingNewBrakeModeNoticePart3Binding dialogNewxSettingNewBrakeModeNoticePart3;

  @NonNull
  public final DialogNewxSettingNewBrakeModeNoticePart4Binding dialogNewxSettingNewBrakeModeNoticePart4;

  @NonNull
  public final TextView pelongTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. _localFieldCount
   * is the number of observable fields the subclass tracks, and
   * DialogNewxSettingNewBrakeModeNoticeBindingImpl passes 0 because it observes none.
   */
  protected DialogNewxSettingNewBrakeModeNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout baseLayout, TextView bigbaitTitle, Button button,
      ReelSettingCheckSquareButton checkBox,
      DialogNewxSettingNewBrakeModeNoticePart1Binding dialogNewxSettingNewBrakeModeNoticePart1,
      DialogNewxSettingNewBrakeModeNoticePart2Binding dialogNewxSettingNewBrakeModeNoticePart2,
      DialogNewxSettingNewBrakeModeNoticePart3Binding dialogNewxSettingNewBrakeModeNoticePart3,
      DialogNewxSettingNewBrakeModeNoticePart4Binding dialogNewxSettingNewBrakeModeNoticePart4,
      TextView pelongTitle, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
    this.bigbaitTitle = bigbaitTitle;
    this.button = button;
    this.checkBox = checkBox;
    this.dialogNewxSettingNewBrakeModeNoticePart1 = dialogNewxSettingNewBrakeModeNoticePart1;
    this.dialogNewxSettingNewBrakeModeNoticePart2 = dialogNewxSettingNewBrakeModeNoticePart2;
    this.dialogNewxSettingNewBrakeModeNoticePart3 = dialogNewxSettingNewBrakeModeNoticePart3;
    this.dialogNewxSettingNewBrakeModeNoticePart4 = dialogNewxSettingNewBrakeModeNoticePart4;
    this.pelongTitle = pelongTitle;
    this.scrollView = scrollView;
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was installed through
    // DataBindingUtil.setDefaultComponent. When attachToRoot is false, root still supplies layout
    // params for the dialog's root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewxSettingNewBrakeModeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewxSettingNewBrakeModeNoticeBinding>inflateInternal(inflater, R.layout.dialog_newx_setting_new_brake_mode_notice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewxSettingNewBrakeModeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as above, but no parent is involved at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewxSettingNewBrakeModeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent gives the root no layout params from a container, so the caller
    // must add it to a window or view itself.
    return ViewDataBinding.<DialogNewxSettingNewBrakeModeNoticeBinding>inflateInternal(inflater, R.layout.dialog_newx_setting_new_brake_mode_notice, null, false, component);
  }

  public static DialogNewxSettingNewBrakeModeNoticeBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, for example one set as a dialog's content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewxSettingNewBrakeModeNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for this layout id, so the view
    // passed in must come from this same layout.
    return (DialogNewxSettingNewBrakeModeNoticeBinding)bind(component, view, R.layout.dialog_newx_setting_new_brake_mode_notice);
  }
}
