/*
 * Keeps one day's sensor readings along with a selected time window and depth bounds.
 * setActionScopeSetting has to run before getActionScopeSensorDataList, because that method
 * filters the readings by the stored window.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import androidx.lifecycle.ViewModel

import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData

class MReelTheDayViewModel() : ViewModel() {

    // 選択範囲
    private var actionScopeStartAt: Long = 0
    private var actionScopeEndAt: Long = 0
    var minWaterDepth = 0
        private set
    var maxWaterDepth = 0
        private set

    var sensorDataList: List<MReelGraphSensorData> = listOf<MReelGraphSensorData>()

    fun getActionScopeSensorDataList(): List<MReelGraphSensorData> {
        val filterSensorDataList: MutableList<MReelGraphSensorData> = mutableListOf()
        sensorDataList.map {
            // Both ends are inclusive. With start 100 and end 200, readings stamped 100 and 200
            // are kept and 201 is dropped. Until a window is set, both ends are 0.
            if (actionScopeStartAt <= it.createdAt && it.createdAt <= actionScopeEndAt) {

                filterSensorDataList.add(it)
            }
        }
        return filterSensorDataList
    }

    fun setActionScopeSetting(
        startAt: Long,
        endAt: Long,
        minWaterDepth: Int,
        maxWaterDepth: Int
    ) {
        actionScopeStartAt = startAt
        actionScopeEndAt = endAt
        this.minWaterDepth = minWaterDepth
        this.maxWaterDepth = maxWaterDepth
    }
}
