/*
 * Loads a fishing event through the data service by combining the tackle id with the fragment's
 * current selection, offline settings and GraphQL repository.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.fragment.myhistory.service.MReelTheDayDataService

internal class FishingEventLoader(
    private val selectedTackleId: String,
    private val fragment: MReelTheDayFragment,
) {

    /**
     * The selected start time and event id are read on each call, not captured at construction.
     */
    suspend operator fun invoke() = MReelTheDayDataService.getFishingEvent(
        selectedTackleId,
        fragment.selectedFishingEventStartAt,
        fragment.selectedFishingEventId,
        fragment.mrManager.localStorageRepository.historyOfflineSettingDao,
        fragment.graphQLQueryRepository,
        fragment::isLogoutOrOffline
    )
}
