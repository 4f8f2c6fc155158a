// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

/** A pie: each slice's angle is its share of the sum of the values. Drawn by a PieChartRenderer. */
public class PieChart extends PieRadarChartBase<PieData> {
    private boolean mDrawHole = true;
    private boolean mDrawEntryLabels = true;
    private final PieChartRenderer mRenderer;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new PieChartRenderer(this, new ChartAnimator(), mViewPortHandler);
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    /** Whether each slice shows its entry's label. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** The centre of the pie, in pixels. */
    public MPPointF getCenterCircleBox() {
        return getCenterOffsets();
    }

    /** Leaves a twentieth of the radius free for the highlighted slice, which is drawn larger. */
    @Override
    public float getRadius() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f / 1.05f;
    }

    /** The angle (degrees) of each slice, in entry order. */
    public float[] getDrawAngles() {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) return new float[0];
        float[] angles = new float[set.getEntryCount()];
        float sum = 0f;
        for (int i = 0; i < angles.length; i++) sum += Math.abs(set.getEntryForIndex(i).getY());
        for (int i = 0; i < angles.length; i++) {
            angles[i] = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
        }
        return angles;
    }

    /** The highlighted slice index, or -1. */
    public int getHighlightedIndex() {
        return mHighlight == null ? -1 : (int) mHighlight.getX();
    }

    @Override
    protected int getIndexForAngle(float angle) {
        float[] angles = getDrawAngles();
        float end = 0f;
        for (int i = 0; i < angles.length; i++) {
            end += angles[i];
            if (angle < end) return i;
        }
        return -1;
    }

    /** Halfway along the slice, at three quarters of the radius. */
    @Override
    protected MPPointF getMarkerPosition(Entry e, Highlight h) {
        float[] angles = getDrawAngles();
        int index = (int) h.getX();
        float start = mRotationAngle;
        for (int i = 0; i < index; i++) start += angles[i];
        double mid = Math.toRadians(start + angles[index] / 2f);
        MPPointF c = getCenterOffsets();
        float r = getRadius() * 0.75f;
        return new MPPointF(c.x + (float) (r * Math.cos(mid)), c.y + (float) (r * Math.sin(mid)));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        mRenderer.drawData(canvas);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawMarker(canvas);
        drawLegend(canvas);
    }
}
