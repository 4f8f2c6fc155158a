// Stand-in for the MPAndroidChart chart library (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/** Told about every touch gesture on a chart. */
public interface OnChartGestureListener {
    /** A finger went down; lastPerformedGesture is the gesture of the previous touch. */
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /** The last finger went up; lastPerformedGesture is the gesture this touch made. */
    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    /** The chart was dragged by (dX, dY) pixels since the previous move event. */
    void onChartTranslate(MotionEvent me, float dX, float dY);
}
