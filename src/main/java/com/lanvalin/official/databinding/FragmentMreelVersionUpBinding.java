/*
 * Declares the binding type for the version-up fragment layout: final typed references to its
 * views, plus two bindable int progress values whose setters a concrete subclass provides. The
 * static inflate and bind methods resolve R.layout.fragment_mreel_version_up through
 * ViewDataBinding. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.lanvalin.official.common.MyTackleView;
import com.lanvalin.official.view.OverlayFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentMreelVersionUpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final OverlayFrameLayout backLayout;

  @NonNull
  public final TextView currentVersionText;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final TextView downloadIndicatorComment;

  @NonNull
  public final ConstraintLayout downloadIndicatorLayout;

  @NonNull
  public final ProgressBar downloadIndicatorProgressBar;

  @NonNull
  public final TextView downloadIndicatorText;

  @NonNull
  public final OverlayFrameLayout downloadLayout;

  @NonNull
  public final TextView downloadTextView;

  @NonNull
  public final LayoutFaqBinding faqLayout;

  @NonNull
  public final TextView latestVersionText;

  @NonNull
  public final MyTackleView myTackleLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final TextView updateIndicatorComment;

  @NonNull
  public final ConstraintLayout updateIndicatorLayout;

  @NonNull
  public final ProgressBar updateIndicatorProgressBar;

  @NonNull
  public final TextView updateIndicatorText;

  @NonNull
  public final OverlayFrameLayout updateLayout;

  @NonNull
  public final TextView updateTextView;

  @NonNull
  public final TextView versionUpInfoTextView;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Marked bindable so that layout expressions can read it. The getter returns it as stored, and
   * only the subclass setter writes it.
   */
  @Bindable
  protected int mDownloadingProgressPercent;

  /**
   * Follows the same pattern as the downloading value, with the field written by the subclass
   * setter and read back by the getter.
   */
  @Bindable
  protected int mUpdatingProgressPercent;

  /**
   * _localFieldCount goes to the base class as the number of observed fields, and the view
   * arguments are stored unchanged in the matching public final fields.
   */
  protected FragmentMreelVersionUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backButton, OverlayFrameLayout backLayout, TextView currentVersionText,
      MaterialButton downloadButton, TextView downloadIndicatorComment,
      ConstraintLayout downloadIndicatorLayout, ProgressBar downloadIndicatorProgressBar,
      TextView downloadIndicatorText, OverlayFrameLayout downloadLayout, TextView downloadTextView,
      LayoutFaqBinding faqLayout, TextView latestVersionText, MyTackleView myTackleLayout,
      TextView titleTextView, MaterialButton updateButton, TextView updateIndicatorComment,
      ConstraintLayout updateIndicatorLayout, ProgressBar updateIndicatorProgressBar,
      TextView updateIndicatorText, OverlayFrameLayout updateLayout, TextView updateTextView,
      TextView versionUpInfoTextView, View view4, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backLayout = backLayout;
    this.currentVersionText = currentVersionText;
    this.downloadButton = downloadButton;
    this.downloadIndicatorComment = downloadIndicatorComment;
    this.downloadIndicatorLayout = downloadIndicatorLayout;
    this.downloadIndicatorProgressBar = downloadIndicatorProgressBar;
    this.downloadIndicatorText = downloadIndicatorText;
    this.downloadLayout = downloadLayout;
    this.downloadTextView = downloadTextView;
    this.faqLayout = faqLayout;
    this.latestVersionText = latestVersionText;
    this.myTackleLayout = myTackleLayout;
    this.titleTextView = titleTextView;
    this.updateButton = updateButton;
    this.updateIndicatorComment = updateIndicatorComment;
    this.updateIndicatorLayout = updateIndicatorLayout;
    this.updateIndicatorProgressBar = updateIndicatorProgressBar;
    this.updateIndicatorText = updateIndicatorText;
    this.updateLayout = updateLayout;
    this.updateTextView = updateTextView;
    this.versionUpInfoTextView = versionUpInfoTextView;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Abstract, so the concrete subclass decides how storing a new percentage updates the bound
   * views.
   */
  public abstract void setDownloadingProgressPercent(int downloadingProgressPercent);

  /**
   * Returns the last stored value, which is 0 until a setter has run, because it is an int field
   * with no initializer.
   */
  public int getDownloadingProgressPercent() {
    return mDownloadingProgressPercent;
  }

  public abstract void setUpdatingProgressPercent(int updatingProgressPercent);

  public int getUpdatingProgressPercent() {
    return mUpdatingProgressPercent;
  }

  /**
   * Delegates with the default component, so callers that have no custom component use this
   * overload.
   */
  @NonNull
  public static FragmentMreelVersionUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMreelVersionUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so inflateInternal always builds the version-up layout,
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMreelVersionUpBinding>inflateInternal(inflater, R.layout.fragment_mreel_version_up, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentMreelVersionUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMreelVersionUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMreelVersionUpBinding>inflateInternal(inflater, R.layout.fragment_mreel_version_up, null, false, component);
  }

  /**
   * Binds to an already inflated view, using the default component.
   */
  @NonNull
  public static FragmentMreelVersionUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMreelVersionUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the given layout id, and the cast narrows it to
    // this type.
    return (FragmentMreelVersionUpBinding)bind(component, view, R.layout.fragment_mreel_version_up);
  }
}
