// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * All data sets of one chart. The list passed in is kept as is (not copied), so a caller that changes it
 * afterwards calls notifyDataChanged() to have the bounds worked out again.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> mDataSets;
    private float mYMax;
    private float mYMin;
    private float mXMax;
    private float mXMin;
    private float mLeftAxisMax;
    private float mLeftAxisMin;
    private float mRightAxisMax;
    private float mRightAxisMin;

    public ChartData() {
        this(new ArrayList<T>());
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) return null;
        return mDataSets.get(index);
    }

    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T set : mDataSets) {
            String l = set.getLabel();
            if (l == null) continue;
            if (ignoreCase ? l.equalsIgnoreCase(label) : l.equals(label)) return set;
        }
        return null;
    }

    public boolean removeDataSet(T dataSet) {
        if (dataSet == null) return false;
        boolean removed = mDataSets.remove(dataSet);
        if (removed) notifyDataChanged();
        return removed;
    }

    /** Removes this entry from the data set at dataSetIndex. */
    public boolean removeEntry(Entry e, int dataSetIndex) {
        T set = getDataSetByIndex(dataSetIndex);
        if (set == null || e == null) return false;
        boolean removed = ((DataSet<?>) set).getValues().remove(e);
        if (removed) notifyDataChanged();
        return removed;
    }

    /** Drops every data set. */
    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }

    /** Works out the value bounds again after the data sets or their entries changed. */
    public void notifyDataChanged() {
        mYMax = mXMax = mLeftAxisMax = mRightAxisMax = -Float.MAX_VALUE;
        mYMin = mXMin = mLeftAxisMin = mRightAxisMin = Float.MAX_VALUE;
        for (T t : mDataSets) {
            DataSet<?> set = (DataSet<?>) t;
            if (set.getEntryCount() == 0) continue;
            float yMin = set.getYMin();
            float yMax = set.getYMax();
            mYMin = Math.min(mYMin, yMin);
            mYMax = Math.max(mYMax, yMax);
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                mLeftAxisMin = Math.min(mLeftAxisMin, yMin);
                mLeftAxisMax = Math.max(mLeftAxisMax, yMax);
            } else {
                mRightAxisMin = Math.min(mRightAxisMin, yMin);
                mRightAxisMax = Math.max(mRightAxisMax, yMax);
            }
        }
        // An axis with no data set of its own follows the other one.
        if (mLeftAxisMin == Float.MAX_VALUE) {
            mLeftAxisMin = mRightAxisMin;
            mLeftAxisMax = mRightAxisMax;
        }
        if (mRightAxisMin == Float.MAX_VALUE) {
            mRightAxisMin = mLeftAxisMin;
            mRightAxisMax = mLeftAxisMax;
        }
    }

    /** Number of entries over all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMin : mRightAxisMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMax : mRightAxisMax;
    }

    /** Turns the value texts of every data set on or off. */
    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) ((DataSet<?>) set).setDrawValues(enabled);
    }
}
