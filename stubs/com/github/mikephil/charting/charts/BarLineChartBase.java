// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * A chart on x/y axes (line, bar, scatter). The shown part of the x range is a window (its left end and its
 * width) that drags, pinch zoom, moveViewToX, fitScreen and the visible-range limits move; values map to
 * pixels linearly inside the content rectangle. Dragging pans the window when zoomed in; when fully zoomed
 * out it moves the highlight instead (if highlight-per-drag is on).
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mAxisLeft);
    protected final YAxisRenderer mAxisRendererRight = new YAxisRenderer(mAxisRight);
    protected final ValueFormatter mDefaultValueFormatter = new ValueFormatter();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mDrawGridBackground = false;
    private boolean mHighlightPerDrag = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoom = true;
    private boolean mDragXEnabled = true;
    private boolean mDragDeceleration = true;

    private float mViewMinX = 0f;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    /** Bottom of the shown y window, as a fraction of the axis range. */
    private float mTransY = 0f;
    private float mMinVisibleRange = 0f;
    private float mMaxVisibleRange = Float.POSITIVE_INFINITY;

    private final Paint mXLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private MotionEvent mCurrentEvent;
    private float mTouchStartX, mTouchStartY, mLastX, mLastY;
    private boolean mDragging;
    private float mDecelerationVelocity;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float sx;
                float sy;
                if (mPinchZoom) {
                    sx = sy = d.getScaleFactor();
                } else {
                    // When pinch zoom is off, each axis here scales by the change in finger spread
                    // along that axis, so one pinch can zoom x and y together. MPAndroidChart
                    // instead chooses a single axis when the second finger goes down: the one
                    // whose scaling is enabled if only one is, otherwise the direction with the
                    // wider finger spread. It then zooms only that axis for the rest of the
                    // gesture.
                    sx = d.getPreviousSpanX() > 0 ? d.getCurrentSpanX() / d.getPreviousSpanX() : 1f;
                    sy = d.getPreviousSpanY() > 0 ? d.getCurrentSpanY() / d.getPreviousSpanY() : 1f;
                }
                if (!mScaleXEnabled) sx = 1f;
                if (!mScaleYEnabled) sy = 1f;
                if (sx == 1f && sy == 1f) return true;
                zoom(sx, sy, d.getFocusX(), d.getFocusY());
                mLastGesture = sx != 1f && sy != 1f ? ChartTouchListener.ChartGesture.PINCH_ZOOM
                        : sx != 1f ? ChartTouchListener.ChartGesture.X_ZOOM : ChartTouchListener.ChartGesture.Y_ZOOM;
                if (mGestureListener != null) mGestureListener.onChartScale(mCurrentEvent, sx, sy);
                return true;
            }
        });
    }

    /** Half the room given to each x value at both ends of the x range (bars need it). */
    protected float getXSpace() {
        return 0f;
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas c);

    /** Draws the highlight of the highlighted value. */
    protected abstract void drawHighlight(Canvas c, Entry e, DataSet<?> set);

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return mAxisRendererRight;
    }

    /** When on, the content rectangle is filled light grey. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDrag;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /** Pinch zoom on or off in both directions. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** On: a pinch zooms both directions by the same factor; off: each direction by the spread of the fingers along it. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    /** When on, a fling keeps the chart scrolling and slowing down after the finger lifts. */
    public boolean isDragDecelerationEnabled() {
        return mDragDeceleration;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDeceleration = enabled;
    }

    /** At most this x range is shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mMaxVisibleRange = maxXRange;
        constrainViewport();
        invalidate();
    }

    /** At least this x range is shown at once (less only when the data is narrower). */
    public void setVisibleXRangeMinimum(float minXRange) {
        mMinVisibleRange = minXRange;
        constrainViewport();
        invalidate();
    }

    /** Shows the whole data range (as far as the visible-range limits allow). */
    public void fitScreen() {
        mScaleX = 1f;
        mScaleY = 1f;
        mTransY = 0f;
        mViewMinX = mXChartMin;
        constrainViewport();
        invalidate();
    }

    /** Moves the shown window so that its left end is at xValue (as far as the data allows). */
    public void moveViewToX(float xValue) {
        mViewMinX = xValue;
        constrainViewport();
        invalidate();
    }

    /** Works the content rectangle out again from the current labels and legend. */
    public void resetViewPortOffsets() {
        calculateOffsets();
        invalidate();
    }

    public float getLowestVisibleX() {
        return Math.max(mXChartMin, mViewMinX);
    }

    public float getHighestVisibleX() {
        return Math.min(mXChartMax, mViewMinX + getVisibleXRange());
    }

    /** The entry closest to the touched pixel (x counts first), among the data sets that can be highlighted. */
    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h == null ? null : getEntryForHighlight(h);
    }

    /** The pixel position of an entry plotted against the given axis. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        return new MPPointF(getPixelX(e.getX()), getPixelY(e.getY(), axis));
    }

    /** The pixel position of a value pair plotted against the given axis. */
    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        return new MPPointD(getPixelX(x), getPixelY(y, axis));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            invalidate();
            return;
        }
        mData.notifyDataChanged();
        boolean empty = mData.getEntryCount() == 0;
        float xMin = empty ? 0f : mData.getXMin();
        float xMax = empty ? 1f : mData.getXMax();
        mXAxis.calculate(xMin - getXSpace(), xMax + getXSpace(), 0f);
        mXChartMin = mXAxis.getAxisMinimum();
        mXChartMax = mXAxis.getAxisMaximum();
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT), empty ? 1f : mData.getYMax(YAxis.AxisDependency.LEFT), 0.1f);
        mAxisRight.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.RIGHT), empty ? 1f : mData.getYMax(YAxis.AxisDependency.RIGHT), 0.1f);
        constrainViewport();
        calculateOffsets();
        invalidate();
    }

    private float getVisibleXRange() {
        float total = mXChartMax - mXChartMin;
        return total > 0f ? total / mScaleX : 0f;
    }

    /** Applies the visible-range limits and keeps the window inside the data range. */
    private void constrainViewport() {
        float total = mXChartMax - mXChartMin;
        if (total <= 0f) {
            mScaleX = 1f;
            mViewMinX = mXChartMin;
        } else {
            float range = total / mScaleX;
            range = Math.max(range, mMinVisibleRange);
            range = Math.min(range, mMaxVisibleRange);
            range = Math.min(range, total);
            if (!(range > 0f)) range = total;
            mScaleX = total / range;
            mViewMinX = Math.max(mXChartMin, Math.min(mViewMinX, mXChartMax - range));
        }
        mScaleY = Math.max(1f, mScaleY);
        mTransY = Math.max(0f, Math.min(mTransY, 1f - 1f / mScaleY));
    }

    private boolean isFullyZoomedOut() {
        return mScaleX <= 1.0001f && mScaleY <= 1.0001f;
    }

    protected float getPixelX(float x) {
        float range = getVisibleXRange();
        if (range <= 0f) return mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth() / 2f;
        return mViewPortHandler.contentLeft() + (x - mViewMinX) / range * mViewPortHandler.contentWidth();
    }

    protected float getValueX(float pixelX) {
        return mViewMinX + (pixelX - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * getVisibleXRange();
    }

    protected YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /** The lowest and highest value of the shown y window of an axis. */
    private float[] getVisibleYRange(YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        float low = axis.getAxisMinimum() + mTransY * range;
        return new float[]{low, low + range / mScaleY};
    }

    protected float getPixelY(float y, YAxis.AxisDependency dependency) {
        float[] r = getVisibleYRange(getAxis(dependency));
        float range = r[1] - r[0];
        if (range == 0f) return mViewPortHandler.contentBottom();
        return mViewPortHandler.contentBottom() - (y - r[0]) / range * mViewPortHandler.contentHeight();
    }

    /** Zooms by these factors, keeping the value under the focus pixel where it is. */
    private void zoom(float sx, float sy, float focusX, float focusY) {
        float total = mXChartMax - mXChartMin;
        if (total > 0f && sx != 1f) {
            float value = getValueX(focusX);
            mScaleX = Math.max(1f, Math.min(mScaleX * sx, 1e6f));
            float range = total / mScaleX;
            mViewMinX = value - (focusX - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * range;
        }
        if (sy != 1f && mViewPortHandler.contentHeight() > 0f) {
            float fromBottom = (mViewPortHandler.contentBottom() - focusY) / mViewPortHandler.contentHeight();
            float fraction = mTransY + fromBottom / mScaleY;
            mScaleY = Math.max(1f, Math.min(mScaleY * sy, 1e6f));
            mTransY = fraction - fromBottom / mScaleY;
        }
        constrainViewport();
        invalidate();
    }

    /** Moves the window with a drag of (dx, dy) pixels. */
    private void translate(float dx, float dy) {
        if (mDragXEnabled && mViewPortHandler.contentWidth() > 0f) {
            mViewMinX -= dx / mViewPortHandler.contentWidth() * getVisibleXRange();
        }
        if (mScaleY > 1f && mViewPortHandler.contentHeight() > 0f) {
            mTransY += dy / (mViewPortHandler.contentHeight() * mScaleY);
        }
        constrainViewport();
        invalidate();
    }

    private final Runnable mDecelerationStep = new Runnable() {
        @Override
        public void run() {
            if (Math.abs(mDecelerationVelocity) < 50f) return;
            translate(mDecelerationVelocity * 0.016f, 0f);
            mDecelerationVelocity *= 0.9f;
            postOnAnimation(this);
        }
    };

    @Override
    protected void handleTouch(MotionEvent ev) {
        mCurrentEvent = ev;
        mScaleDetector.onTouchEvent(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mDecelerationStep);
                mDecelerationVelocity = 0f;
                mTouchStartX = mLastX = x;
                mTouchStartY = mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
                    mLastX = x;
                    mLastY = y;
                    break;
                }
                if (!mDragging && Math.hypot(x - mTouchStartX, y - mTouchStartY) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                    if (isFullyZoomedOut() && mHighlightPerDrag) {
                        Highlight h = getHighlightByTouchPoint(x, y);
                        if (h != null && !h.equalTo(mHighlight)) highlightValue(h, true);
                    } else {
                        float dx = x - mLastX;
                        float dy = y - mLastY;
                        translate(dx, dy);
                        if (mGestureListener != null) mGestureListener.onChartTranslate(ev, dx, dy);
                    }
                }
                mLastX = x;
                mLastY = y;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDoubleTapped(MotionEvent e) {
        if (!mDoubleTapToZoom) return;
        zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
    }

    @Override
    protected void onFlung(float velocityX, float velocityY) {
        if (!mDragDeceleration || isFullyZoomedOut()) return;
        mDecelerationVelocity = velocityX;
        postOnAnimation(mDecelerationStep);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        float xValue = getValueX(x);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<?> set = (DataSet<?>) sets.get(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Entry e = set.getEntryForIndex(set.getEntryIndexClosestToX(xValue));
            float dx = Math.abs(e.getX() - xValue);
            float dy = Math.abs(getPixelY(e.getY(), set.getAxisDependency()) - y);
            if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected MPPointF getMarkerPosition(Entry e, Highlight h) {
        IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
        return getPosition(e, set.getAxisDependency());
    }

    private List<Float> yLabelValues(YAxis axis) {
        float[] r = getVisibleYRange(axis);
        return axis.computeLabelValues(r[0], r[1]);
    }

    private float xLabelHeight() {
        mXLabelPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        Paint.FontMetrics fm = mXLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void calculateOffsets() {
        float left = mExtraLeft * mDensity;
        float top = mExtraTop * mDensity + 5f * mDensity;
        float right = mExtraRight * mDensity;
        float bottom = mExtraBottom * mDensity;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += mAxisRendererLeft.getRequiredWidth(yLabelValues(mAxisLeft), mDensity);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += mAxisRendererRight.getRequiredWidth(yLabelValues(mAxisRight), mDensity);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = xLabelHeight() + 5f * mDensity;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += h;
            else top += h;
        }
        bottom += mLegend.calculateHeight(mData, getWidth() - (mExtraLeft + mExtraRight) * mDensity, mDensity);
        mViewPortHandler.restrainViewPort(getWidth(), getHeight(), left, top, right, bottom);
    }

    private float[] pixelYs(List<Float> values, YAxis.AxisDependency dependency) {
        float[] ys = new float[values.size()];
        for (int i = 0; i < ys.length; i++) ys[i] = getPixelY(values.get(i), dependency);
        return ys;
    }

    @Override
    protected void drawChart(Canvas c) {
        calculateOffsets();
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(left, top, right, bottom, mPaint);
        }

        List<Float> leftValues = yLabelValues(mAxisLeft);
        float[] leftYs = pixelYs(leftValues, YAxis.AxisDependency.LEFT);
        List<Float> rightValues = yLabelValues(mAxisRight);
        float[] rightYs = pixelYs(rightValues, YAxis.AxisDependency.RIGHT);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) mAxisRendererLeft.renderGridLines(c, leftYs, left, right, mDensity);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawGridLinesEnabled()) mAxisRendererRight.renderGridLines(c, rightYs, left, right, mDensity);
        drawXAxis(c);
        mLinePaint.setStrokeWidth(mDensity);
        if (mAxisLeft.isEnabled()) {
            mLinePaint.setColor(mAxisLeft.getAxisLineColor());
            c.drawLine(left, top, left, bottom, mLinePaint);
            if (mAxisLeft.isDrawLabelsEnabled()) mAxisRendererLeft.renderAxisLabels(c, leftValues, leftYs, left, true, mDensity);
        }
        if (mAxisRight.isEnabled()) {
            mLinePaint.setColor(mAxisRight.getAxisLineColor());
            c.drawLine(right, top, right, bottom, mLinePaint);
            if (mAxisRight.isDrawLabelsEnabled()) mAxisRendererRight.renderAxisLabels(c, rightValues, rightYs, right, false, mDensity);
        }

        int save = c.save();
        c.clipRect(left, top, right, bottom);
        drawData(c);
        if (mHighlight != null) {
            Entry e = getEntryForHighlight(mHighlight);
            if (e != null) drawHighlight(c, e, (DataSet<?>) mData.getDataSetByIndex(mHighlight.getDataSetIndex()));
        }
        c.restoreToCount(save);
        drawValuesAndIcons(c);
        drawMarker(c);
        drawLegend(c);
    }

    private void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        List<Float> values = mXAxis.computeLabelValues(getLowestVisibleX(), getHighestVisibleX());
        mLinePaint.setStrokeWidth(mDensity);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            for (float v : values) {
                float x = getPixelX(v);
                c.drawLine(x, top, x, bottom, mLinePaint);
            }
        }
        boolean atBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mLinePaint.setColor(mXAxis.getAxisLineColor());
        c.drawLine(left, atBottom ? bottom : top, right, atBottom ? bottom : top, mLinePaint);
        if (!mXAxis.isDrawLabelsEnabled()) return;
        mXLabelPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mXLabelPaint.setColor(mXAxis.getTextColor());
        mXLabelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mXLabelPaint.getFontMetrics();
        float baseline = atBottom ? bottom + 3f * mDensity - fm.ascent : top - 3f * mDensity - fm.descent;
        for (float v : values) {
            c.drawText(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), getPixelX(v), baseline, mXLabelPaint);
        }
    }

    /** Draws icons and value texts of the shown entries, unless more than the max visible count are shown. */
    private void drawValuesAndIcons(Canvas c) {
        float lowest = getLowestVisibleX();
        float highest = getHighestVisibleX();
        int shown = 0;
        for (Object o : mData.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                if (x >= lowest && x <= highest) shown++;
            }
        }
        // Value texts and icons are skipped here once the entries inside the shown x window reach
        // mMaxVisibleCount. MPAndroidChart instead compares the data's total entry count with the
        // max visible count multiplied by the current x scale.
        if (shown >= mMaxVisibleCount) return;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Object o : mData.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(set.getValueTextSize() * mDensity);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < lowest || e.getX() > highest) continue;
                float px = getPixelX(e.getX());
                float py = getPixelY(e.getY(), set.getAxisDependency());
                if (py < mViewPortHandler.contentTop() || py > mViewPortHandler.contentBottom()) continue;
                if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                    int w = e.getIcon().getIntrinsicWidth();
                    int h = e.getIcon().getIntrinsicHeight();
                    e.getIcon().setBounds((int) (px - w / 2f), (int) (py - h / 2f), (int) (px + w / 2f), (int) (py + h / 2f));
                    e.getIcon().draw(c);
                }
                if (set.isDrawValuesEnabled()) {
                    // Every data set's value texts are formatted here by the chart's single
                    // default formatter. MPAndroidChart formats them with each data set's own
                    // value formatter.
                    c.drawText(mDefaultValueFormatter.getFormattedValue(e.getY()), px, py - 5f * mDensity, textPaint);
                }
            }
        }
    }

    /** Indexes of the first and last entry of a data set inside the shown window, one more on each side. */
    protected int[] visibleIndexRange(DataSet<?> set) {
        int first = set.getEntryIndexClosestToX(getLowestVisibleX());
        int last = set.getEntryIndexClosestToX(getHighestVisibleX());
        return new int[]{Math.max(0, first - 1), Math.min(set.getEntryCount() - 1, last + 1)};
    }

    /** Draws a cross-hair through the highlighted value. */
    protected void drawHighlightLines(Canvas c, Entry e, DataSet<?> set, int color) {
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(mDensity);
        float x = getPixelX(e.getX());
        float y = getPixelY(e.getY(), set.getAxisDependency());
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
    }
}
