/*
 * Ends a chart render by clearing both loading flags after a pause, then optionally refetches all
 * sensor data.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import kotlinx.coroutines.delay

/**
 * ラインチャートのレンダリングを完了処理
 * @param isLatestGetFlag 最新データ取得フラグ
 */
internal suspend fun WakasagiTheDayFragment.finishRenderLineChart(isLatestGetFlag: Boolean) {
    delay(500L)
    isLoadingRemote.accept(false)
    isLoadingLocal.accept(false)

    // The refetch runs only after both flags are cleared.
    if (isLatestGetFlag) {
        fetchSensorDataAll()
    }
}
