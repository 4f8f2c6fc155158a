package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData

internal class RemoteSensorDataAllFetcher(
    private val fragment: MReelTheDayFragment,
    private val selectedTackleId: String,
) {
    /**
     * Returns MReelGraphSensorData, the same type as the local variant.
     */
    suspend operator fun invoke(): List<MReelGraphSensorData> {
        return fragment.getRemoteSensorDataAll(selectedTackleId)
    }
}
