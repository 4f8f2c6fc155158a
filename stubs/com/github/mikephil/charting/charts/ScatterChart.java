// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

/** Draws a mark at each entry. */
public class ScatterChart extends BarLineChartBase<ScatterData> {
    /** The shape of the marks. */
    public enum ScatterShape {
        /**
         * Only CIRCLE exists in this stub, and drawData draws circles whatever shape a data set
         * names; MPAndroidChart also offers square, triangle, cross and other shapes.
         */
        CIRCLE
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas c) {
        mPaint.setStyle(Paint.Style.FILL);
        for (Object o : mData.getDataSets()) {
            ScatterDataSet set = (ScatterDataSet) o;
            if (set.getEntryCount() == 0) continue;
            mPaint.setColor(set.getColor());
            float radius = set.getScatterShapeSize() * mDensity / 2f;
            int[] range = visibleIndexRange(set);
            for (int i = range[0]; i <= range[1]; i++) {
                Entry e = set.getEntryForIndex(i);
                c.drawCircle(getPixelX(e.getX()), getPixelY(e.getY(), set.getAxisDependency()), radius, mPaint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas c, Entry e, DataSet<?> set) {
        drawHighlightLines(c, e, set, set.getColor());
    }
}
