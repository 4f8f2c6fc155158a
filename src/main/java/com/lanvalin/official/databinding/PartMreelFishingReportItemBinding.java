/*
 * Abstract binding for the part_mreel_fishing_report_item layout. It holds final references to the
 * layout's views and three nullable string variables: unit, title and detail. Each variable is
 * read back by a plain getter. Callers get an instance from one of the static inflate or bind
 * methods, which pass this layout's id to the ViewDataBinding base. They then call the setters,
 * whose subclass bodies store the value and schedule the views to be updated on a later binding
 * pass.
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

public abstract class PartMreelFishingReportItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountTextView;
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
     * Receives views that the subclass has already found in the inflated layout, in this argument
     * order, and passes the local field count to the base class unchanged.
     */
    protected PartMreelFishingReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView amountTextView, ConstraintLayout constraintLayout2, ConstraintLayout content,
            TextView detailTextView, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountTextView = amountTextView;
        this.constraintLayout2 = constraintLayout2;
        this.content = content;
        this.detailTextView = detailTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Abstract so the subclass can store the value and mark it dirty; getUnit returns the stored
     * field, not the view's text.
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
    public static PartMreelFishingReportItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; a custom component can only be supplied
        // through the deprecated overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartMreelFishingReportItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root supplies only layout parameters and the inflated tree is
        // not added to it.
        return ViewDataBinding.<PartMreelFishingReportItemBinding>inflateInternal(inflater, R.layout.part_mreel_fishing_report_item, root, attachToRoot, component);
    }

    @NonNull
    public static PartMreelFishingReportItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartMreelFishingReportItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false yields a detached view tree without parent layout
        // parameters.
        return ViewDataBinding.<PartMreelFishingReportItemBinding>inflateInternal(inflater, R.layout.part_mreel_fishing_report_item, null, false, component);
    }

    public static PartMreelFishingReportItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartMreelFishingReportItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast holds only when the view came from this layout
        // id.
        return (PartMreelFishingReportItemBinding)bind(component, view, R.layout.part_mreel_fishing_report_item);
    }
}
