/*
 * After a 5 ms delay, clears the fragment's highlighting flag.
 */
package com.lanvalin.official.wakasagi.fragment.live

import kotlinx.coroutines.delay

suspend fun WakasagiLiveFragment.resetHighlighting() {
    delay(5)
        isHighlighting = false
}
