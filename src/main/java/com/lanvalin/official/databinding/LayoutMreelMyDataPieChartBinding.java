/*
 * Declares the data-binding type for the pie chart layout: public references to the count
 * TextView, the PieChart and the title TextView, plus one bindable title string. The setter is
 * abstract and is implemented in LayoutMreelMyDataPieChartBindingImpl. The static inflate and bind
 * overloads pass this layout's ID and, unless one is given, the default component on to
 * ViewDataBinding.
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
import com.github.mikephil.charting.charts.PieChart;

public abstract class LayoutMreelMyDataPieChartBinding extends ViewDataBinding {

      /**
       * Holds the last title passed to the subclass setter; getTitleText returns it.
       */
      @Bindable
    @Nullable
    protected String mTitleText;
      @NonNull
    public final TextView countTextView;
      @NonNull
    public final PieChart pieChart;
      @NonNull
    public final TextView titleTextView;

    /**
     * Views arrive already unpacked and cast by the subclass constructor.
     */
    protected LayoutMreelMyDataPieChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView countTextView, PieChart pieChart, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countTextView = countTextView;
        this.pieChart = pieChart;
        this.titleTextView = titleTextView;
    }

    /**
     * Implementations store the value and schedule a rebind of the title view.
     */
    public abstract void setTitleText(@Nullable String TitleText);

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    @NonNull
    public static LayoutMreelMyDataPieChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMreelMyDataPieChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the pie chart layout and returns its binding.
        return ViewDataBinding.<LayoutMreelMyDataPieChartBinding>inflateInternal(inflater, R.layout.layout_mreel_my_data_pie_chart, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMreelMyDataPieChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMreelMyDataPieChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutMreelMyDataPieChartBinding>inflateInternal(inflater, R.layout.layout_mreel_my_data_pie_chart, null, false, component);
    }
    public static LayoutMreelMyDataPieChartBinding bind(@NonNull View view) {
        // The view must be the root of the pie chart layout for the cast in the overload below to
        // hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMreelMyDataPieChartBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMreelMyDataPieChartBinding)bind(component, view, R.layout.layout_mreel_my_data_pie_chart);
    }
}
