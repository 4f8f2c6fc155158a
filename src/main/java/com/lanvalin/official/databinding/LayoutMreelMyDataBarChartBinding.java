/*
 * Declares the data-binding type for the bar chart layout: public references to the chart and five
 * TextViews, plus two bindable strings, title and unit. Their setters are abstract, and
 * LayoutMreelMyDataBarChartBindingImpl implements them by storing the value, marking it dirty and
 * requesting a rebind. The static inflate and bind overloads pass the layout ID and, unless one is
 * given, the default component to ViewDataBinding.
 */
package com.lanvalin.official.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvalin.official.R;
import com.github.mikephil.charting.charts.BarChart;

public abstract class LayoutMreelMyDataBarChartBinding extends ViewDataBinding {

      /**
       * Written by the subclass setter and read back by getTitleText and by the binding pass.
       */
      @Bindable
    @Nullable
    protected String mTitleText;

      @Bindable
    @Nullable
    protected String mUnitText;
      @NonNull
    public final BarChart barChart;
      @NonNull
    public final TextView countTextView;
      @NonNull
    public final TextView monthUnitTextView;
      @NonNull
    public final TextView titleTextView;
      @NonNull
    public final TextView unitTextView;
      @NonNull
    public final TextView visibleRangeTextView;

    /**
     * The subclass passes the views it unpacked from its bindings array along with its local field
     * count.
     */
    protected LayoutMreelMyDataBarChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BarChart barChart, TextView countTextView, TextView monthUnitTextView, TextView titleTextView,
        TextView unitTextView, TextView visibleRangeTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.countTextView = countTextView;
        this.monthUnitTextView = monthUnitTextView;
        this.titleTextView = titleTextView;
        this.unitTextView = unitTextView;
        this.visibleRangeTextView = visibleRangeTextView;
    }

    /**
     * Implementations store the value and schedule a rebind; getTitleText returns the stored field
     * without any lock.
     */
    public abstract void setTitleText(@Nullable String TitleText);

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    public abstract void setUnitText(@Nullable String UnitText);

    @Nullable
    public String getUnitText() {
        return mUnitText;
    }

    @NonNull
    public static LayoutMreelMyDataBarChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMreelMyDataBarChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the matching binding object for it.
        return ViewDataBinding.<LayoutMreelMyDataBarChartBinding>inflateInternal(inflater, R.layout.layout_mreel_my_data_bar_chart, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMreelMyDataBarChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMreelMyDataBarChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutMreelMyDataBarChartBinding>inflateInternal(inflater, R.layout.layout_mreel_my_data_bar_chart, null, false, component);
    }
    /**
     * The view must be the root of this layout, since the result of bind is cast to this type.
     */
    public static LayoutMreelMyDataBarChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMreelMyDataBarChartBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMreelMyDataBarChartBinding)bind(component, view, R.layout.layout_mreel_my_data_bar_chart);
    }
}
