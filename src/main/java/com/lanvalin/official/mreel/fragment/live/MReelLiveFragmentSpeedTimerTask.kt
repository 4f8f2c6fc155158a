/*
 * Timer task that steps a shared counter and, each time it reaches stopTime, compares the two
 * newest depth samples to start the fragment's down-speed or up-speed update on the UI thread.
 * seconds and stopTime are Ref.LongRef cells the caller also holds, so the resets made here are
 * seen outside. Every run also calls changeRangeSampling, whether or not the counter reached its
 * stop.
 */
package com.lanvalin.official.mreel.fragment.live

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class MReelLiveFragmentSpeedTimerTask(
    private val seconds: Ref.LongRef,
    private val stopTime: Ref.LongRef,
    private val interval: Long,
    private val fragment: MReelLiveFragment
) : TimerTask() {
    override fun run() {
        if (seconds.element != stopTime.element) {
            seconds.element += interval
        }
        fragment.changeRangeSampling()

        if (seconds.element >= stopTime.element) {
            val dataList = fragment.dataList.value ?: return
            // With fewer than two samples, seconds stays at or past stopTime and the depth check
            // repeats on every run.
            if (dataList.size < 2) return
            val index = dataList.lastIndex
            val nowData = dataList[index]
            val previousData = dataList[index - 1]
            val nowDepth = nowData.depth
            val previousDepth = previousData.depth
            // Rising depth picks the down update, falling depth the up update, and equal depth
            // only restarts the count; a downSpeedUpdateTime of 3 sets stopTime to 300, reached
            // after 300 / interval runs.
            if (previousDepth < nowDepth) {
                seconds.element = 0
                stopTime.element = fragment.downSpeedUpdateTime * 100L

                ThreadUtils.runOnUiThread { fragment.downSpeedUpdate() }
            } else if (previousDepth > nowDepth) {
                seconds.element = 0
                stopTime.element = fragment.upSpeedUpdateTime * 100L

                ThreadUtils.runOnUiThread { fragment.upSpeedUpdate() }
            } else {
                seconds.element = 0
                stopTime.element = fragment.upSpeedUpdateTime * 100L
            }
        }
    }
}
