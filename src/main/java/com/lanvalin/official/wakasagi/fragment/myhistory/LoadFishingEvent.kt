/*
 * Suspending extension that hands the fragment's selected event start and id, its history
 * offline-setting DAO and GraphQL repository to WakasagiTheDayDataService.getFishingEvent, passing
 * isLogoutOrOffline as a function reference rather than a value.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

suspend fun WakasagiTheDayFragment.loadFishingEvent(selectedTackleId: String) =
    WakasagiTheDayDataService.getFishingEvent(
        selectedTackleId,
        selectedFishingEventStartAt,
        selectedFishingEventId,
        mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao,
        graphQLQueryRepository,
        ::isLogoutOrOffline
    )
