/*
 * Waits 500 ms, then clamps the slider to the graph, refreshes both time buttons and clears the
 * setup state.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import kotlinx.coroutines.delay

suspend fun MReelTheDayFragment.finishGraphSetupAfterDelay() {
    delay(500)
    limitSliderRangeToGraphBounds()
    updateActionScopeStartTimeButton()
    updateActionScopeEndTimeButton()
    isGraphSetupInProgress = false
    clickedView = null

    stopLoadingRemote()
}
