/*
 * Holds one related-data set with its sampling settings, raw per-sample values and pattern, and
 * derives cast time and peak spool speed from them; castTime counts only period-1 samples at 20 ms
 * each, so 150 samples give 3.0 s.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class RelatedDataSetData(
    var version:Int,
    var dummyNumber: Int,
    var type: Int,
    var size: Int,
    var condition : Int,
    var executionMode : Int,
    val samplingPeriod1: Int,
    val samplingPeriod2 : Int,
    val period1DataCount : Int,
    val period2DataCount : Int,
    val data : List<Int>,
    val castBrakePowerNum : Int?,
    val castBreakPowerNum : Int?,
    var pattern : RelatedDataPattern
):Serializable{

    companion object{
        private const val SENSOR_COUNT_PER_ROTATION = 4
        private const val ONE_MINUTE_IN_MS = 60000
        private const val MS_TO_SECONDS = 1000.0
        /**
         * Data period (unit: ms)
         */
        private const val TIME_PER_DATA_IN_MS = 20.0
    }

    /**
     * Cast time (unit: sec)
     */
    val castTime: Double
        get() = period1DataCount * TIME_PER_DATA_IN_MS / MS_TO_SECONDS
    /**
     *  maximum spool rotation(unit: RPM)
     */
    fun getMaximumSpoolRotationSpeed() : Int{
        if(data.isEmpty()){
            return 0
        }
        // Scales the largest sample to RPM: 60000/4 is integer division giving 15000, so a peak of
        // 2 yields 2*15000/20.0 = 1500; an empty list yields 0.
        return data.maxOrNull()?.let {
            ((it * (ONE_MINUTE_IN_MS / SENSOR_COUNT_PER_ROTATION) / TIME_PER_DATA_IN_MS).toInt())
        }?:0
    }

}
