/*
 * Declares the data-binding view holder for the part_mreel_the_day_speed layout. It exposes that
 * layout's views, including two nested bindings for included layouts, and one bindable title
 * string. Every static inflate and bind method ends in the data binding library with this layout
 * id. The library creates the concrete subclass, which implements setTitle to store the string and
 * schedule a rebind of the title text.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public abstract class PartMreelTheDaySpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutSpeedDisplayImageView;

  @NonNull
  public final ConstraintLayout aboutSpeedDisplayView;

  /**
   * This is the binding of an included layout, not a plain view, so that layout's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutMreelHitCountsBinding count;

  @NonNull
  public final LayoutMreelSpeedPercentagesBinding percentage;

  @NonNull
  public final TextView titleTextView;

  /**
   * Holds the last value passed to setTitle; getTitle returns it directly, so it reads null until
   * a title has been set.
   */
  @Bindable
  protected String mTitle;

  protected PartMreelTheDaySpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutSpeedDisplayImageView, ConstraintLayout aboutSpeedDisplayView,
      LayoutMreelHitCountsBinding count, LayoutMreelSpeedPercentagesBinding percentage,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutSpeedDisplayImageView = aboutSpeedDisplayImageView;
    this.aboutSpeedDisplayView = aboutSpeedDisplayView;
    this.count = count;
    this.percentage = percentage;
    this.titleTextView = titleTextView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static PartMreelTheDaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default binding component so callers need not supply one; root may be
    // null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartMreelTheDaySpeedBinding>inflateInternal(inflater, R.layout.part_mreel_the_day_speed, root, attachToRoot, component);
  }

  @NonNull
  public static PartMreelTheDaySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller decides where the returned root view
    // goes.
    return ViewDataBinding.<PartMreelTheDaySpeedBinding>inflateInternal(inflater, R.layout.part_mreel_the_day_speed, null, false, component);
  }

  @NonNull
  public static PartMreelTheDaySpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartMreelTheDaySpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout as inflated for data binding; the library looks up
    // the binding for this layout id, and the cast narrows it to this type.
    return (PartMreelTheDaySpeedBinding)bind(component, view, R.layout.part_mreel_the_day_speed);
  }
}
