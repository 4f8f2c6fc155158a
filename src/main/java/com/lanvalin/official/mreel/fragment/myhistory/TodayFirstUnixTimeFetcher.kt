/*
 * Asks the data service for one tackle's first local unix time between the given day bounds,
 * reading from the fragment's reel sensor DAO.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.fragment.myhistory.service.MReelTheDayDataService

internal class TodayFirstUnixTimeFetcher(
    private val tackleId: String,
    private val startOfDayUnix: Long,
    private val endOfDayUnix: Long,
    private val fragment: MReelTheDayFragment,
) {
    /**
     * The bounds are fixed at construction, so another day needs a new instance.
     */
    suspend operator fun invoke(): Result<Long> {
        return MReelTheDayDataService.getTodayLocalFirstUnixTime(
            tackleId,
            startOfDayUnix,
            endOfDayUnix,
            fragment.mrManager.localStorageRepository.reelSensorDao
        )
    }
}
