// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/** Draws the labels and grid lines of one vertical axis and works out how wide its label area is. */
public class YAxisRenderer {
    private final YAxis mAxis;
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(YAxis axis) {
        mAxis = axis;
    }

    /** The paint the labels are drawn with (its text size follows the axis text size). */
    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    private void preparePaint(float density) {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize() * density);
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    /** Width of the label area in pixels: the widest label plus padding, kept within the axis' min and max width. */
    public float getRequiredWidth(List<Float> values, float density) {
        preparePaint(density);
        float widest = 0f;
        for (float v : values) {
            widest = Math.max(widest, mAxisLabelPaint.measureText(mAxis.getValueFormatter().getAxisLabel(v, mAxis)));
        }
        float width = widest + 10f * density;
        width = Math.max(width, mAxis.getMinWidth() * density);
        return Math.min(width, mAxis.getMaxWidth() * density);
    }

    /** Draws the labels at the given pixel heights, right-aligned against x (left axis) or left-aligned from x (right axis). */
    public void renderAxisLabels(Canvas c, List<Float> values, float[] ys, float x, boolean leftSide, float density) {
        preparePaint(density);
        mAxisLabelPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float shift = -(fm.ascent + fm.descent) / 2f;
        float textX = leftSide ? x - 5f * density : x + 5f * density;
        for (int i = 0; i < values.size(); i++) {
            c.drawText(mAxis.getValueFormatter().getAxisLabel(values.get(i), mAxis), textX, ys[i] + shift, mAxisLabelPaint);
        }
    }

    /** Draws a horizontal grid line at each pixel height between left and right. */
    public void renderGridLines(Canvas c, float[] ys, float left, float right, float density) {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(density);
        for (float y : ys) c.drawLine(left, y, right, y, mGridPaint);
    }
}
