// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A round chart (pie, radar). Angles are in degrees, clockwise from the positive x axis; the first value
 * starts at the rotation angle (270: straight up). The chart turns with a drag when rotation is on. Its
 * highlights point at entries by index (x of the highlight) in the first data set.
 */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private float mTouchStartAngle;
    private float mStartRotation;

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Where the first value starts, in degrees. */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    /** Radius of the chart's circle, in pixels. */
    public abstract float getRadius();

    /** Index of the value at this angle, measured from the rotation angle; -1 for none. */
    protected abstract int getIndexForAngle(float angle);

    /** The centre of the content rectangle. */
    protected MPPointF getCenterOffsets() {
        return new MPPointF(mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth() / 2f,
                mViewPortHandler.contentTop() + mViewPortHandler.contentHeight() / 2f);
    }

    /** Angle of a pixel around the centre, 0 to 360. */
    protected float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        return (angle % 360f + 360f) % 360f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        calculateOffsets();
        invalidate();
    }

    @Override
    protected void calculateOffsets() {
        float bottom = mExtraBottom * mDensity
                + mLegend.calculateHeight(mData, getWidth() - (mExtraLeft + mExtraRight) * mDensity, mDensity);
        mViewPortHandler.restrainViewPort(getWidth(), getHeight(), mExtraLeft * mDensity, mExtraTop * mDensity, mExtraRight * mDensity, bottom);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        MPPointF c = getCenterOffsets();
        if (Math.hypot(x - c.x, y - c.y) > getRadius()) return null;
        float angle = ((getAngleForPoint(x, y) - mRotationAngle) % 360f + 360f) % 360f;
        int index = getIndexForAngle(angle);
        IDataSet<?> set = mData.getDataSetByIndex(0);
        if (index < 0 || index >= set.getEntryCount()) return null;
        return new Highlight(index, set.getEntryForIndex(index).getY(), 0);
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
        int index = (int) h.getX();
        if (set == null || index < 0 || index >= set.getEntryCount()) return null;
        return set.getEntryForIndex(index);
    }

    @Override
    protected void handleTouch(MotionEvent ev) {
        if (!mRotationEnabled) return;
        float angle = getAngleForPoint(ev.getX(), ev.getY());
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchStartAngle = angle;
            mStartRotation = mRotationAngle;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mRotationAngle = ((mStartRotation + angle - mTouchStartAngle) % 360f + 360f) % 360f;
            mLastGesture = ChartTouchListener.ChartGesture.ROTATE;
            invalidate();
        }
    }
}
