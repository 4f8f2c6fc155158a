/*
 * Builds a callback that shows the fishing-event success dialog once called.
 */
package com.lanvalin.official.mreel.fragment.myhistory

internal fun MReelTheDayFragment.saveFishingEventAction(): () -> Unit =
    fun() {
        showSuccessSendFishingEventDialog()
    }
