// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Draws each data set as a line (straight or smoothed) with a circle on each point. */
public class LineChart extends BarLineChartBase<LineData> {
    private final Path mPath = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas c) {
        for (Object o : mData.getDataSets()) {
            LineDataSet set = (LineDataSet) o;
            if (set.getEntryCount() == 0) continue;
            int[] range = visibleIndexRange(set);
            mPath.reset();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = range[0]; i <= range[1]; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = getPixelX(e.getX());
                float y = getPixelY(e.getY(), set.getAxisDependency());
                // CUBIC_BEZIER here puts both control points at the midpoint x and ignores cubic
                // intensity, and every other mode draws straight lines, unlike MPAndroidChart,
                // which smooths with the intensity and draws stepped sets as steps.
                if (i == range[0]) {
                    mPath.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + x) / 2f;
                    mPath.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    mPath.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mPaint.setColor(set.getColor());
            c.drawPath(mPath, mPaint);

            if (Color.alpha(set.getCircleColor()) == 0) continue;
            mPaint.setColor(set.getCircleColor());
            // The hole is only a stroked ring here; MPAndroidChart fills it with a hole colour.
            mPaint.setStyle(set.isDrawCircleHoleEnabled() ? Paint.Style.STROKE : Paint.Style.FILL);
            mPaint.setStrokeWidth(set.getCircleRadius() * mDensity / 2f);
            for (int i = range[0]; i <= range[1]; i++) {
                Entry e = set.getEntryForIndex(i);
                c.drawCircle(getPixelX(e.getX()), getPixelY(e.getY(), set.getAxisDependency()), set.getCircleRadius() * mDensity, mPaint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas c, Entry e, DataSet<?> set) {
        drawHighlightLines(c, e, set, ((LineDataSet) set).getHighLightColor());
    }
}
