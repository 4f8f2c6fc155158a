/*
 * Listens to gestures on the action-scope chart. While a gesture runs, the scroll view may not
 * intercept touches. Each drag moves the hit-marker chart to the action-scope chart's lowest
 * visible x. Both time buttons are refreshed on every drag and again when the gesture ends. This
 * is the reverse of the sync in GraphGestureListener.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

class ScrollLockChartGestureListener(
    private val fragment: MReelTheDayFragment,
): OnChartGestureListener {
    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
    }

    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
        // Aligning on lowestVisibleX makes both charts start at the same x after each drag step.
        fragment.binding.hitMarker.chart.moveViewToX(fragment.binding.actionScope.chart.lowestVisibleX)
        fragment.updateActionScopeStartTimeButton()
        fragment.updateActionScopeEndTimeButton()
    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        // Released here so the page can scroll again once the finger lifts.
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(false)
        fragment.updateActionScopeStartTimeButton()
        fragment.updateActionScopeEndTimeButton()
    }

    /**
     * Taps, long presses, flings and scaling are ignored by this listener.
     */
    override fun onChartSingleTapped(me: MotionEvent?) {}
    override fun onChartDoubleTapped(me: MotionEvent?) {}
    override fun onChartLongPressed(me: MotionEvent?) {}
    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
}
