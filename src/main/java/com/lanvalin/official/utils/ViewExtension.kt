/*
 * Adds View helpers that hide the soft keyboard, hide it on each touch-down, and drop clicks that
 * arrive too soon after the last accepted one.
 */
package com.lanvalin.official.utils

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun View.hideSoftInput() {
    val inputManager = ContextCompat.getSystemService(
        this.context,
        InputMethodManager::class.java
    )
    // Does nothing if the InputMethodManager service is unavailable; flags 0 requests no special
    // hide behavior.
    inputManager?.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.setOnTouchListenerForHidingSoftInput() {
    this.setOnTouchListener { view, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            view.hideSoftInput()
        }
        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        false
    }
}

fun View.setOnDebouncedClickListener(interval: Long = 500L, onSafeClick: (View) -> Unit) {
    // Captured by the click lambda, so each listener set through this call keeps its own
    // timestamp.
    var lastClickTime: Long = 0
    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        // The first click passes since lastClickTime starts at 0; with the default 500 ms, clicks
        // at 1000 and 1400 ms run only the first, and one at 1600 ms runs again.
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime
            onSafeClick(view)
        }
    }
}
