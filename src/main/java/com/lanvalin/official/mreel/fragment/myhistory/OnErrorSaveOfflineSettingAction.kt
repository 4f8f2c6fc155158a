/*
 * Returns a callback that shows the fishing-event success dialog when invoked.
 */
package com.lanvalin.official.mreel.fragment.myhistory

internal fun MReelTheDayFragment.onErrorSaveOfflineSettingAction(): () -> Unit =
    fun() {
        showSuccessSendFishingEventDialog()
    }
