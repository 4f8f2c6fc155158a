/*
 * Declares the views and values for the part_mreel_about_action_scope_item layout: a detail
 * TextView, an ImageView and a title TextView, plus an image Drawable and title and detail
 * strings. The setters are abstract so the subclass can store a value, mark it dirty and schedule
 * a rebind, while the getters here just return the stored fields, which stay null until set.
 * Static inflate and bind methods reach ViewDataBinding helpers with this layout's id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Typed binding for R.layout.part_mreel_about_action_scope_item. The subclass fills the fields from its mapped view array.
 */
public abstract class PartMreelAboutActionScopeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  @Bindable
  protected Drawable mImage;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDetail;

  /**
   * The views arrive in slot order 1 to 3 from the subclass's mapped array; the local field count
   * passed is 0 in the subclass shown.
   */
  protected PartMreelAboutActionScopeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailTextView,
      ImageView imageView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailTextView = detailTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  /**
   * Implementations record the value and schedule a view update; getImage returns the stored value
   * at once, before the ImageView has been updated.
   */
  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  /**
   * Same contract as setImage, for the title text.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Same contract as setImage, for the detail text.
   */
  public abstract void setDetail(@Nullable String detail);

  @Nullable
  public String getDetail() {
    return mDetail;
  }

  @NonNull
  public static PartMreelAboutActionScopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true the inflated view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelAboutActionScopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartMreelAboutActionScopeItemBinding>inflateInternal(inflater, R.layout.part_mreel_about_action_scope_item, root, attachToRoot, component);
  }

  @NonNull
  public static PartMreelAboutActionScopeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelAboutActionScopeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PartMreelAboutActionScopeItemBinding>inflateInternal(inflater, R.layout.part_mreel_about_action_scope_item, null, false, component);
  }

  public static PartMreelAboutActionScopeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartMreelAboutActionScopeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper picks the binding class by the layout id; the cast narrows its ViewDataBinding
    // result.
    return (PartMreelAboutActionScopeItemBinding)bind(component, view, R.layout.part_mreel_about_action_scope_item);
  }
}
