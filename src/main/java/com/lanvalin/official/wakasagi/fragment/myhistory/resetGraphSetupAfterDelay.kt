/*
 * After 500 ms, marks graph setup finished and clears the remote loading flag, but not the local
 * one.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import kotlinx.coroutines.delay

/**
 * グラフセットアップを遅延後にリセット
 */
internal suspend fun WakasagiTheDayFragment.resetGraphSetupAfterDelay() {
    delay(500L)
    isGraphSetupInProgress = false
    isLoadingRemote.accept(false)
}
