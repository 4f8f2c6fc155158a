// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The common part of every chart view: its data, x axis, legend and description, the highlighted value with
 * its marker, the listeners, and the touch gestures all charts share (tap, double tap, long press, fling).
 * A chart without data draws its no-data text.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final float mDensity;
    protected Highlight mHighlight;
    protected IMarker mMarker;
    protected OnChartGestureListener mGestureListener;
    protected ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;
    protected float mXChartMin = 0f;
    protected float mXChartMax = 0f;
    /** Extra space around the chart, in dp. */
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected int mMaxVisibleCount = 100;

    private OnChartValueSelectedListener mSelectionListener;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private String mNoDataText = "No chart data available.";
    private final Paint mNoDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mNoDataPaint.setColor(Color.rgb(247, 189, 51));
        mNoDataPaint.setTextAlign(Paint.Align.CENTER);
        mNoDataPaint.setTextSize(12f * mDensity);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
                if (mHighlightPerTap && mData != null) {
                    Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                    // Tapping the highlighted value again takes the highlight away.
                    highlightValue(h == null || h.equalTo(mHighlight) ? null : h, true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
                if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
                onDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastGesture = ChartTouchListener.ChartGesture.FLING;
                if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
                onFlung(velocityX, velocityY);
                return true;
            }
        });
    }

    public T getData() {
        return mData;
    }

    /** Shows this data (null shows the no-data text). */
    public void setData(T data) {
        mData = data;
        if (data != null) notifyDataSetChanged();
        else invalidate();
    }

    /** Drops the data and the highlight. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Works out bounds, axes and layout again after the data changed. */
    public abstract void notifyDataSetChanged();

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataPaint.setColor(color);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Lowest x the chart can show (data bounds or the fixed axis minimum). */
    public float getXChartMin() {
        return mXChartMin;
    }

    public float getXChartMax() {
        return mXChartMax;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        calculateOffsets();
        invalidate();
    }

    /** Values and icons are drawn only while fewer entries than this are shown. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTap;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /** Highlights h (null removes the highlight) without telling the selection listener. */
    public void highlightValue(Highlight h) {
        highlightValue(h, false);
    }

    /**
     * Highlights h, or removes the highlight when h is null or matches no entry, and tells the selection
     * listener if callListener is set.
     */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null || mData == null ? null : getEntryForHighlight(h);
        mHighlight = e == null ? null : h;
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, mHighlight);
        }
        invalidate();
    }

    /** Highlights the entry at x in the data set at dataSetIndex and tells the selection listener. */
    public void highlightValue(float x, int dataSetIndex) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null, true);
        } else {
            highlightValue(new Highlight(x, Float.NaN, dataSetIndex), true);
        }
    }

    /** The highlight for a touch at these pixels, or null if none. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where a marker for this entry goes, in pixels. */
    protected abstract MPPointF getMarkerPosition(Entry e, Highlight h);

    /** Works out the content rectangle from the view size, the extra offsets and what is drawn around the data. */
    protected abstract void calculateOffsets();

    /** Draws the chart with its data (called only when there is data). */
    protected abstract void drawChart(Canvas canvas);

    /** The entry a highlight points at: the one with the closest x in its data set. */
    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null || set.getEntryCount() == 0) return null;
        return set.getEntryForIndex(((DataSet<?>) set).getEntryIndexClosestToX(h.getX()));
    }

    /** Chart-specific handling of a touch event (drag, zoom, rotation). */
    protected void handleTouch(MotionEvent ev) {
    }

    protected void onDoubleTapped(MotionEvent e) {
    }

    protected void onFlung(float velocityX, float velocityY) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled || mData == null) return false;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (mGestureListener != null) mGestureListener.onChartGestureStart(ev, mLastGesture);
            mLastGesture = ChartTouchListener.ChartGesture.NONE;
        }
        handleTouch(ev);
        mGestureDetector.onTouchEvent(ev);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(ev, mLastGesture);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            Paint.FontMetrics fm = mNoDataPaint.getFontMetrics();
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mNoDataPaint);
            return;
        }
        drawChart(canvas);
    }

    /** Draws the marker over the highlighted value, if there are both. */
    protected void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null || mData == null) return;
        Entry e = getEntryForHighlight(mHighlight);
        if (e == null) return;
        MPPointF pos = getMarkerPosition(e, mHighlight);
        if (pos.x < 0 || pos.x > getWidth() || pos.y < 0 || pos.y > getHeight()) return;
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(canvas, pos.x, pos.y);
    }

    /** Draws the legend along the bottom. */
    protected void drawLegend(Canvas canvas) {
        mLegend.draw(canvas, mData, mExtraLeft * mDensity, getWidth() - mExtraRight * mDensity,
                getHeight() - mExtraBottom * mDensity, mDensity);
    }
}
