/*
 * Groups three Long timing values for refresh: upload wait, debounce and auto-refresh interval;
 * the code sets no unit.
 */
package com.lanvalin.official.newx.fragment.myhistory

class RefreshConstants {
    companion object {
        const val WAIT_UPLOAD_TIME: Long = 3_000

        const val DEBOUNCE_TIME: Long = 1_000

        const val AUTO_REFRESH_INTERVAL: Long = 5L
    }
}
