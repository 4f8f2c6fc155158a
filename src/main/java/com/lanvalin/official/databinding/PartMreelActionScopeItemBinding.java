/*
 * Declares the views and values for the part_mreel_action_scope_item layout: an ImageView and four
 * TextViews, detail, speedLabel, title and unit, paired with a Drawable and four strings. Setters
 * are abstract so the subclass decides how a change reaches the views, while the getters here only
 * return the protected fields, which are null until set. Static inflate and bind methods call
 * ViewDataBinding helpers with this layout's id and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is supplied.
 */
package com.lanvalin.official.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

/**
 * Typed binding for R.layout.part_mreel_action_scope_item. The subclass fills the fields from its mapped view array.
 */
public abstract class PartMreelActionScopeItemBinding extends ViewDataBinding {
  /**
   * View fields are final and set once in the constructor; they are non-null for the binding's
   * lifetime.
   */
  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView speedLabelTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unitTextView;

  @Bindable
  protected Drawable mImage;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mUnit;

  @Bindable
  protected String mDetail;

  @Bindable
  protected String mSpeedLabel;

  /**
   * The five views arrive in the order the subclass reads slots 1 to 5 of its mapped array; the
   * parameter order, not the field declaration order, decides which slot feeds which field.
   */
  protected PartMreelActionScopeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailTextView,
      ImageView imageView,
      TextView speedLabelTextView,
      TextView titleTextView,
      TextView unitTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailTextView = detailTextView;
    this.imageView = imageView;
    this.speedLabelTextView = speedLabelTextView;
    this.titleTextView = titleTextView;
    this.unitTextView = unitTextView;
  }

  /**
   * Implementations store the value and schedule a view update; getImage returns the stored field
   * right away, before the ImageView changes.
   */
  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Same contract as setImage, for the text shown in unitTextView.
   */
  public abstract void setUnit(@Nullable String unit);

  @Nullable
  public String getUnit() {
    return mUnit;
  }

  public abstract void setDetail(@Nullable String detail);

  @Nullable
  public String getDetail() {
    return mDetail;
  }

  /**
   * Same contract as setImage, for the text shown in speedLabelTextView.
   */
  public abstract void setSpeedLabel(@Nullable String speedLabel);

  @Nullable
  public String getSpeedLabel() {
    return mSpeedLabel;
  }

  @NonNull
  public static PartMreelActionScopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true the inflated view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelActionScopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartMreelActionScopeItemBinding>inflateInternal(inflater, R.layout.part_mreel_action_scope_item, root, attachToRoot, component);
  }

  @NonNull
  public static PartMreelActionScopeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelActionScopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PartMreelActionScopeItemBinding>inflateInternal(inflater, R.layout.part_mreel_action_scope_item, null, false, component);
  }

  public static PartMreelActionScopeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartMreelActionScopeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper builds the binding class chosen by the layout id; the cast narrows its
    // ViewDataBinding result.
    return (PartMreelActionScopeItemBinding)bind(component, view, R.layout.part_mreel_action_scope_item);
  }
}
