// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Draws a bar from 0 to each entry's value, 0.85 x-units wide, centred on its x. */
public class BarChart extends BarLineChartBase<BarData> {
    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXSpace() {
        return 0.5f;
    }

    private void drawBar(Canvas c, Entry e, DataSet<?> set) {
        float left = getPixelX(e.getX() - BAR_WIDTH / 2f);
        float right = getPixelX(e.getX() + BAR_WIDTH / 2f);
        float top = getPixelY(Math.max(e.getY(), 0f), set.getAxisDependency());
        float bottom = getPixelY(Math.min(e.getY(), 0f), set.getAxisDependency());
        c.drawRect(left, top, right, bottom, mPaint);
    }

    @Override
    protected void drawData(Canvas c) {
        mPaint.setStyle(Paint.Style.FILL);
        for (Object o : mData.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            if (set.getEntryCount() == 0) continue;
            int[] range = visibleIndexRange(set);
            for (int i = range[0]; i <= range[1]; i++) {
                mPaint.setColor(set.getColor(i));
                drawBar(c, set.getEntryForIndex(i), set);
            }
        }
    }

    /** Darkens the highlighted bar. */
    @Override
    protected void drawHighlight(Canvas c, Entry e, DataSet<?> set) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x78000000);
        drawBar(c, e, set);
    }
}
