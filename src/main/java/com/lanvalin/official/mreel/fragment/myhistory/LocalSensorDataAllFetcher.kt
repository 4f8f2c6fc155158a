package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData

internal class LocalSensorDataAllFetcher(
    private val fragment: MReelTheDayFragment,
    private val selectedTackleId: String,
) {

    /**
     * Returns a plain list, not a Result, so there is no failure value. Null means the local data
     * was not read.
     */
    suspend operator fun invoke(): List<MReelGraphSensorData>? {
        return fragment.getLocalSensorDataAll(selectedTackleId)
    }
}
