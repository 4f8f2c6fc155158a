package com.lanvalin.official.wakasagi.utils

import android.widget.Button

/**
 * Turns a settings button on or off. A disabled button ignores taps and is drawn faded, so the
 * settings that do not apply to the chosen mode stay visible but inert.
 */
object WakasagiButtonAvailability {
    private const val DISABLED_ALPHA = 0.66F

    fun enable(button: Button) {
        button.isEnabled = true
        button.alpha = 1F
    }

    fun disable(button: Button) {
        button.isEnabled = false
        button.alpha = DISABLED_ALPHA
    }
}
