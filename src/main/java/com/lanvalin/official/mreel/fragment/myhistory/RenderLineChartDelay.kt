package com.lanvalin.official.mreel.fragment.myhistory

import kotlinx.coroutines.delay

/** Waits briefly, clears the loading state, then fetches all sensor data or re-shows the selected balloon. */
internal suspend fun renderLineChartDelay(
    fragment: MReelTheDayFragment,
    isLatestGetFlag: Boolean,
    balloonShowing: Boolean
) {
    // The fragment may lose its context during the 500 ms wait, hence the null returns below.
    delay(500L)
    fragment.stopLoadingRemote()
    fragment.isLoadingLocal.accept(false)
    // isLatestGetFlag takes precedence, and a balloon is re-shown only when an entry is selected.
    when {
        isLatestGetFlag -> fragment.fetchSensorDataAll()
        balloonShowing -> {
            val entry = fragment.selectedFishingMarkEntry ?: return
            val ctx = fragment.context ?: return
            fragment.showBalloonSelectedPoint(ctx, entry)
        }
    }
}
