/*
 * Routes chart touch gestures into WakasagiTheDayFragment's shared state. A gesture start launches
 * longPressAfterDelay in the view lifecycle scope and stores its job in longPressJob. A gesture
 * end cancels and clears that job, so it is stopped if the touch ends before it finishes. While a
 * gesture runs, the enclosing scroll view is barred from intercepting touches, and gesture end
 * releases it again. A translation sets isSwipe, and a main-thread timer clears it two seconds
 * later.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import kotlinx.coroutines.launch

internal class TheDayChartGestureListener(private val fragment: WakasagiTheDayFragment): OnChartGestureListener {

    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        // 長押し待ち受けを開始する
        fragment.longPressJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.longPressAfterDelay(me)
        }
        // Keeps the parent scroll view from taking over the touch, so a drag moves the chart
        // instead of scrolling the page.
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
    }

    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
        fragment.isSwipe = true
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
        val handler = Handler(Looper.getMainLooper())
        // Each translate event posts its own reset, so the earliest one clears isSwipe two seconds
        // after it, whether or not later moves followed.
        handler.postDelayed(
            {
                fragment.isSwipe = false
            }, 2000)
    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        // 長押し待ち受けを終了する
        fragment.longPressJob?.cancel()
        // Clearing the field means a later gesture end with no new start only cancels null.
        fragment.longPressJob = null
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(false)
    }

    override fun onChartLongPressed(me: MotionEvent) {
    }

    override fun onChartDoubleTapped(me: MotionEvent) {
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        me?.let {
            // The lookup gets the tap's x with y fixed at 0f.
            val entry = fragment.binding.hitMarker.chart.getEntryByTouchPoint(me.x, 0f)
            entry?.let {
                // A tap that finds no entry leaves gurafu_center_x unchanged.
                fragment.gurafu_center_x = entry.x
            }
        }
    }

    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
    }

    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
    }

}
