/*
 * Wraps the fragment's local sensor lookup for one tackle, so failures arrive as a failed Result
 * rather than null.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData

internal class LocalSensorDataFetcher(
    private val fragment: MReelTheDayFragment,
    private val selectedTackleId: String,
) {
    suspend operator fun invoke(): Result<List<MReelGraphSensorData>> {
        return fragment.getLocalSensorDataList(selectedTackleId)
    }
}
