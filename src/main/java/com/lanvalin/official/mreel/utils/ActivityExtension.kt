/*
 * Hides the soft keyboard, clears focus and can run a callback on the main thread after a fixed
 * delay.
 */
package com.lanvalin.official.mreel.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard(
    completion: (() -> Unit)? = null
) {
    val imm: InputMethodManager? = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    var view: View? = this.currentFocus
    // With nothing focused, a new View that is not attached to any window stands in, so the calls
    // below still have a receiver.
    if (view == null) {
        view = View(this)
    }

    imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    view.clearFocus()

    completion?.apply {
        // run the completion after a short delay on the main thread
        val handler = Handler(Looper.getMainLooper())
        // The completion runs 800 ms later on the main looper, whatever thread called
        // hideKeyboard.
        handler.postDelayed({
            this()
        }, 800)
    }
}
