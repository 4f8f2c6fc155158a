/*
 * Listens to gestures on the hit-marker chart. Holding for one second runs the fragment's
 * long-press handler. Dragging moves the action-scope chart to the same left edge and refreshes
 * its time buttons. A tap stores the x of the tapped entry. While a gesture runs, the scroll view
 * may not take the touches. longPressJob lives on the fragment: it is started at gesture start and
 * cancelled at gesture end.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GraphGestureListener(
    private val fragment: MReelTheDayFragment
) : OnChartGestureListener {

    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        // The event is copied because the framework may recycle the original before the delayed
        // coroutine reads it.
        val pressEvent = MotionEvent.obtain(me)
        // Runs in the view lifecycle scope, so it is dropped when the view is destroyed; lifting
        // the finger within 1000 ms cancels it in onChartGestureEnd.
        fragment.longPressJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(1000) // ← ここで「長押し判定」の時間（ミリ秒）を指定
            fragment.customHitMakerChartsLongPress(pressEvent)
        }

        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
    }

    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
        fragment.isSwipe = true
        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
        fragment.binding.actionScope.chart.moveViewToX(fragment.binding.hitMarker.chart.lowestVisibleX)
        fragment.updateActionScopeStartTimeButton()
        fragment.updateActionScopeEndTimeButton()

        // Each translate event posts its own 2 s reset and none are removed, so a reset follows
        // every drag event 2 s later.
        val handler = Handler(Looper.getMainLooper())

        handler.postDelayed({
            fragment.isSwipe = false
        }, 2000) // ミリ秒単位（2000 = 2秒）
    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        fragment.longPressJob?.cancel() // 指が離れたらキャンセル
        fragment.longPressJob = null

        fragment.binding.scrollView.requestDisallowInterceptTouchEvent(false)
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        me?.let { motionEvent ->
            val entry = fragment.binding.hitMarker.chart.getEntryByTouchPoint(motionEvent.x, 0f)
            entry?.let {
                val xValue = it.x
                fragment.gurafu_center_x = xValue
            }
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing here.
     */
    override fun onChartDoubleTapped(me: MotionEvent?) {}
    override fun onChartLongPressed(me: MotionEvent?) {}
    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
}
