/*
 * Turns raw touch events on a view into touch-down, touch-up and drag callbacks. During a move it
 * reports the view's current left and top, shifted by how far the finger travelled since the
 * previous event.
 */
package com.lanvalin.official.mreel.utils

import android.view.MotionEvent
import android.view.View

class OnDragListener(
    private val onTouchDown: (target: View) -> Unit,
    private val onTouchUp: (target: View) -> Unit,
    private val onDrag: (target: View, newX: Int, newY: Int) -> Unit) : View.OnTouchListener {

    private var oldX = 0
    private var oldY = 0

    override fun onTouch(target: View?, event: MotionEvent?): Boolean {
        target?.also {
            event?.let {
                val x = it.rawX.toInt()
                val y = it.rawY.toInt()
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        onTouchDown(target)
                    }
                    MotionEvent.ACTION_UP -> {
                        onTouchUp(target)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Uses raw screen coordinates, so moving the view does not distort the
                        // delta. For example, with left 100 and the finger going from x 300 to
                        // 320, newX is 120.
                        onDrag(target, target.left + (x - oldX), target.top + (y - oldY))
                    }
                }
                // Stored after every handled event, including down, so the first move is measured
                // from the touch-down point.
                oldX = x
                oldY = y
                return true
            }
        }
        return false
    }
}
