// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a pie chart: the slices, then the extras on top (the hole), then the value texts and labels. */
public class PieChartRenderer {
    protected PieChart mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter mValueFormatter = new ValueFormatter();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    /** Draws the slices; the highlighted one sticks out by a twentieth of the radius. */
    public void drawData(Canvas c) {
        PieDataSet set = (PieDataSet) mChart.getData().getDataSet();
        if (set == null) return;
        float[] angles = mChart.getDrawAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float angle = mChart.getRotationAngle();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            float r = mChart.getRadius() * (i == mChart.getHighlightedIndex() ? 1.05f : 1f);
            mPaint.setColor(set.getColor(i));
            c.drawArc(new RectF(center.x - r, center.y - r, center.x + r, center.y + r), angle, angles[i], true, mPaint);
            angle += angles[i];
        }
    }

    /** Draws what lies over the slices: the white hole in the middle, when it is on. */
    public void drawExtras(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) return;
        MPPointF center = mChart.getCenterCircleBox();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        c.drawCircle(center.x, center.y, mChart.getRadius() * 0.5f, mPaint);
    }

    /** Draws each slice's value and, when entry labels are on, its label. */
    public void drawValues(Canvas c) {
        PieDataSet set = (PieDataSet) mChart.getData().getDataSet();
        if (set == null || (!set.isDrawValuesEnabled() && !mChart.isDrawEntryLabelsEnabled())) return;
        float[] angles = mChart.getDrawAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float r = mChart.getRadius() * (mChart.isDrawHoleEnabled() ? 0.75f : 0.7f);
        float density = mChart.getResources().getDisplayMetrics().density;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(set.getValueTextSize() * density);
        float lineHeight = text.getFontSpacing();
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < angles.length; i++) {
            double mid = Math.toRadians(angle + angles[i] / 2f);
            float x = center.x + (float) (r * Math.cos(mid));
            float y = center.y + (float) (r * Math.sin(mid));
            PieEntry e = set.getEntryForIndex(i);
            if (set.isDrawValuesEnabled()) {
                text.setColor(set.getValueTextColor());
                c.drawText(mValueFormatter.getFormattedValue(e.getY()), x, y, text);
            }
            if (mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null) {
                text.setColor(Color.WHITE);
                c.drawText(e.getLabel(), x, y + lineHeight, text);
            }
            angle += angles[i];
        }
    }
}
