/*
 * Gives typed access to the update-progress dialog's views and one bindable int, the update
 * progress percent. The views are a close button, a completion comment, and an indicator group
 * made of a layout, a progress bar, a comment and a text view. Callers push the percent through
 * the abstract setter, which a concrete subclass implements to store the value and rebind, while
 * the getter reads the stored field. Creation goes through the static inflate and bind methods,
 * which hand the layout id dialog_newx_versionup_progress to the data-binding library.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public abstract class DialogNewxVersionupProgressBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView updateCompletionComment;

  @NonNull
  public final TextView updateIndicatorComment;

  @NonNull
  public final LinearLayout updateIndicatorLayout;

  @NonNull
  public final ProgressBar updateIndicatorProgressBar;

  @NonNull
  public final TextView updateIndicatorText;

  /**
   * Holds 0 until the setter runs. The annotation registers it as a bindable property, so change
   * notifications can refer to it by its own id.
   */
  @Bindable
  protected int mUpdatingProgressPercent;

  /**
   * Subclasses pass the views found in the inflated tree; _localFieldCount is the number of
   * observable fields they track.
   */
  protected DialogNewxVersionupProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, TextView updateCompletionComment,
      TextView updateIndicatorComment, LinearLayout updateIndicatorLayout,
      ProgressBar updateIndicatorProgressBar, TextView updateIndicatorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.updateCompletionComment = updateCompletionComment;
    this.updateIndicatorComment = updateIndicatorComment;
    this.updateIndicatorLayout = updateIndicatorLayout;
    this.updateIndicatorProgressBar = updateIndicatorProgressBar;
    this.updateIndicatorText = updateIndicatorText;
  }

  /**
   * Abstract because storing the value and requesting a rebind belong to the concrete subclass,
   * which writes mUpdatingProgressPercent.
   */
  public abstract void setUpdatingProgressPercent(int updatingProgressPercent);

  /**
   * Returns the last value stored by the subclass, or 0 before any call to the setter.
   */
  public int getUpdatingProgressPercent() {
    return mUpdatingProgressPercent;
  }

  @NonNull
  public static DialogNewxVersionupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent installed one; root supplies layout params even when not
    // attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewxVersionupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewxVersionupProgressBinding>inflateInternal(inflater, R.layout.dialog_newx_versionup_progress, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewxVersionupProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewxVersionupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must place the returned root and give it layout params
    // itself.
    return ViewDataBinding.<DialogNewxVersionupProgressBinding>inflateInternal(inflater, R.layout.dialog_newx_versionup_progress, null, false, component);
  }

  public static DialogNewxVersionupProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewxVersionupProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning this binding type for this layout id, so the view
    // must have been inflated from this same layout.
    return (DialogNewxVersionupProgressBinding)bind(component, view, R.layout.dialog_newx_versionup_progress);
  }
}
