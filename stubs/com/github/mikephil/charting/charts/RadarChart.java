// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * A radar: one spoke per entry index, labelled by the x axis formatter with the index, and a web of rings at
 * the y axis label values. Each data set is drawn as a closed outline; a value's distance from the centre is
 * its place in the y axis range.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {
    private final YAxis mYAxis = new YAxis();
    private float mWebLineWidth = 2.5f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter mValueFormatter = new ValueFormatter();

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** Width of the web lines, in dp. */
    public float getWebLineWidth() {
        return mWebLineWidth;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            boolean empty = mData.getEntryCount() == 0;
            mYAxis.calculate(empty ? 0f : mData.getYMin(), empty ? 1f : mData.getYMax(), 0.1f);
        }
        calculateOffsets();
        invalidate();
    }

    private int spokeCount() {
        int count = 0;
        for (Object o : mData.getDataSets()) count = Math.max(count, ((DataSet<?>) o).getEntryCount());
        return count;
    }

    private float sliceAngle() {
        int count = spokeCount();
        return count == 0 ? 360f : 360f / count;
    }

    /** Leaves room for the x labels around the web. */
    @Override
    public float getRadius() {
        float r = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(mXAxis.getTextSize() * mDensity);
            r -= mTextPaint.getFontSpacing() + 10f * mDensity;
        }
        return Math.max(0f, r);
    }

    @Override
    protected int getIndexForAngle(float angle) {
        float slice = sliceAngle();
        return (int) Math.floor(((angle + slice / 2f) % 360f) / slice);
    }

    private MPPointF point(int index, float value) {
        MPPointF c = getCenterOffsets();
        float range = mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum();
        float r = range == 0f ? 0f : (value - mYAxis.getAxisMinimum()) / range * getRadius();
        double a = Math.toRadians(mRotationAngle + index * sliceAngle());
        return new MPPointF(c.x + (float) (r * Math.cos(a)), c.y + (float) (r * Math.sin(a)));
    }

    @Override
    protected MPPointF getMarkerPosition(Entry e, Highlight h) {
        return point((int) h.getX(), e.getY());
    }

    @Override
    protected void drawChart(Canvas c) {
        calculateOffsets();
        int spokes = spokeCount();
        MPPointF center = getCenterOffsets();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mWebLineWidth * mDensity);
        mPaint.setColor(Color.rgb(122, 122, 122));
        for (int i = 0; i < spokes; i++) {
            MPPointF p = point(i, mYAxis.getAxisMaximum());
            c.drawLine(center.x, center.y, p.x, p.y, mPaint);
        }
        List<Float> rings = mYAxis.computeLabelValues(mYAxis.getAxisMinimum(), mYAxis.getAxisMaximum());
        // The rings take the y axis line colour here, while MPAndroidChart draws them with the
        // chart's own inner web colour (setWebColorInner).
        mPaint.setColor(mYAxis.getAxisLineColor());
        Path path = new Path();
        for (float v : rings) {
            if (spokes < 3) break;
            path.reset();
            for (int i = 0; i < spokes; i++) {
                MPPointF p = point(i, v);
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            path.close();
            c.drawPath(path, mPaint);
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(mXAxis.getTextSize() * mDensity);
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float labelRadius = getRadius() + 5f * mDensity + mTextPaint.getFontSpacing() / 2f;
            for (int i = 0; i < spokes; i++) {
                double a = Math.toRadians(mRotationAngle + i * sliceAngle());
                float x = center.x + (float) (labelRadius * Math.cos(a));
                float y = center.y + (float) (labelRadius * Math.sin(a)) - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
                c.drawText(mXAxis.getValueFormatter().getAxisLabel(i, mXAxis), x, y, mTextPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(mYAxis.getTextSize() * mDensity);
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (float v : rings) {
                MPPointF p = point(0, v);
                c.drawText(mYAxis.getValueFormatter().getAxisLabel(v, mYAxis), p.x + 3f * mDensity, p.y, mTextPaint);
            }
        }

        for (Object o : mData.getDataSets()) {
            RadarDataSet set = (RadarDataSet) o;
            if (set.getEntryCount() == 0) continue;
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                MPPointF p = point(i, set.getEntryForIndex(i).getY());
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            path.close();
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            c.drawPath(path, mPaint);
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    MPPointF p = point(i, e.getY());
                    // Values go through a fixed plain number formatter, so a formatter set on the
                    // data set is ignored here; MPAndroidChart formats radar values with the data
                    // set's own formatter.
                    c.drawText(mValueFormatter.getFormattedValue(e.getY()), p.x, p.y - 5f * mDensity, mTextPaint);
                }
            }
        }
        if (mHighlight != null) {
            Entry e = getEntryForHighlight(mHighlight);
            if (e != null) {
                MPPointF p = point((int) mHighlight.getX(), e.getY());
                mPaint.setStyle(Paint.Style.FILL);
                // A fixed orange dot marks the highlighted value in this stub; MPAndroidChart
                // instead draws the data set's highlight lines, and a circle only when the data
                // set enables one.
                mPaint.setColor(Color.rgb(255, 187, 115));
                c.drawCircle(p.x, p.y, 4f * mDensity, mPaint);
            }
        }
        drawMarker(c);
        drawLegend(c);
    }
}
