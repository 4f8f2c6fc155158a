/*
 * Calls the chart long-press handler one second later; cancelling the coroutine during the wait
 * skips the call.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import android.view.MotionEvent
import kotlinx.coroutines.delay

/**
 * 長押しイベントを遅延後に処理
 * @param me モーションイベント
 */
internal suspend fun WakasagiTheDayFragment.longPressAfterDelay(me: MotionEvent) {
    delay(1000L)
    customHitMakerChartsLongPress(me)
}
