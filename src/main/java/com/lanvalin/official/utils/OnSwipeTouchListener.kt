package com.lanvalin.official.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns fling gestures into onSwipe callbacks. By default only horizontal swipes are reported;
 * vertical ones only when detectsDirectionsForVertical is set.
 */
abstract class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, OnGestureListener())

    // Flags to choose directions to detect (true:to detect)
    var detectsDirectionsForHorizontal = true
    var detectsDirectionsForVertical = false

    // Functions to override and get called in "onSwipe***"
    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}

    // Implementation for View.OnTouchListener
    // "final" is for not to be overridden
    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Runs on every touch event, not only on taps.
        view.performClick()
        return gestureDetector.onTouchEvent(event)
    }

    // A class to detect various gestures
    private inner class OnGestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * onTouch returns this for ACTION_DOWN, so the down event is consumed and the following
         * move and up events are delivered.
         */
        override fun onDown(event: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Without a start event there is no distance to measure, so no swipe is reported.
            if (e1 == null) return false
            val diffX: Float = e2.x - e1.x
            val diffY: Float = e2.y - e1.y
            // Horizontal is chosen only when X distance exceeds Y distance, e.g. diffX 150 with
            // velocityX 800 reports a right swipe.
            if (detectsDirectionsForHorizontal && abs(diffX) > abs(diffY)) { // Horizontal
                if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) { // It has to be sufficient value
                    if (diffX > 0) {
                        onSwipeRight()
                    } else {
                        onSwipeLeft()
                    }
                    return true
                }
            }
            // Also reached when horizontal movement dominated but fell short of the thresholds.
            if (detectsDirectionsForVertical) { // Vertical
                if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) { // It has to be sufficient value
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                    return true
                }
            }
            return false
        }
    }

    companion object {
        /**
         * Raw pixels and pixels per second, not dp, so on denser screens a shorter physical swipe
         * passes.
         */
        private const val SWIPE_THRESHOLD = 100f
        private const val SWIPE_VELOCITY_THRESHOLD = 100f
    }
}
