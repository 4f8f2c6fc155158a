// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** A vertical axis; a bar, line or scatter chart has one on each side. */
public class YAxis extends AxisBase {
    /** Which of the two vertical axes a data set is plotted against. */
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private float mMinWidth = 0f;
    private float mMaxWidth = Float.POSITIVE_INFINITY;

    /** Least width of the label area, in dp. */
    public float getMinWidth() {
        return mMinWidth;
    }

    public void setMinWidth(float width) {
        mMinWidth = width;
    }

    /** Greatest width of the label area, in dp. */
    public float getMaxWidth() {
        return mMaxWidth;
    }

    public void setMaxWidth(float width) {
        mMaxWidth = width;
    }
}
