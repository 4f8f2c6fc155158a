/*
 * Abstract binding for the part_mreel_fishing_report_top_roll_speed layout. It holds the layout's
 * two container views and two text views as final fields, plus nullable unit, title and detail
 * strings. The static inflate and bind methods resolve an instance through the ViewDataBinding
 * base using this layout's id. Callers then set the variables through the abstract setters and
 * read them back through the getters.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;

public abstract class PartMreelFishingReportTopRollSpeedBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView detailTextView;
    @NonNull
    public final TextView titleTextView;

    @Bindable
    protected String mDetail;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mUnit;

    /**
     * No amount view is taken here; the remaining views arrive from the subclass in this order,
     * already located in the inflated layout.
     */
    protected PartMreelFishingReportTopRollSpeedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout constraintLayout2, ConstraintLayout content,
            TextView detailTextView, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout2 = constraintLayout2;
        this.content = content;
        this.detailTextView = detailTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * The subclass decides what a unit change does; getUnit only returns the stored field.
     */
    public abstract void setUnit(@Nullable String Unit);

    @Nullable
    public String getUnit() {
        return mUnit;
    }

    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setDetail(@Nullable String Detail);

    @Nullable
    public String getDetail() {
        return mDetail;
    }

    @NonNull
    public static PartMreelFishingReportTopRollSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartMreelFishingReportTopRollSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<PartMreelFishingReportTopRollSpeedBinding>inflateInternal(inflater, R.layout.part_mreel_fishing_report_top_roll_speed, root, attachToRoot, component);
    }

    @NonNull
    public static PartMreelFishingReportTopRollSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartMreelFishingReportTopRollSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return ViewDataBinding.<PartMreelFishingReportTopRollSpeedBinding>inflateInternal(inflater, R.layout.part_mreel_fishing_report_top_roll_speed, null, false, component);
    }

    public static PartMreelFishingReportTopRollSpeedBinding bind(@NonNull View view) {
        // Builds the binding for a view already inflated from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartMreelFishingReportTopRollSpeedBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view's layout id matches this binding's layout.
        return (PartMreelFishingReportTopRollSpeedBinding)bind(component, view, R.layout.part_mreel_fishing_report_top_roll_speed);
    }
}
