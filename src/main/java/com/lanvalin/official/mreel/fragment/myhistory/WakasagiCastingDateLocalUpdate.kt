/*
 * Brings a locally stored wakasagi fishing event up to date from the cloud. It finds the event by
 * tackle id and the cloud start datetime and compares spot, total and memo. When any of them
 * differs and the remote event is newer, it replaces the params, refreshes the timestamp and saves
 * the event through the fetcher.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingDao
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiTheDayDataService
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent

suspend fun MReelTimelineFragment.updateWakasagiCastingDateLocal(
    tackleId: String,
    castingDate: CastingDatesQuery.FishingEvent,
    dao: WakasagiHistoryOfflineSettingDao,
    spot: String,
    total: Any?,
    memo: String,
    fishingEvent: WakasagiFishingEvent
) {
    // If no local event matches this start time, the function returns and nothing is written.
    val localFishingEvent = myHistoryLocalFetcher.fetchWakasagiFishingEvent(
        tackleId,
        castingDate.fishingStartDatetime(),
        dao
    ) ?: return

    // An event stored without params is left unchanged.
    val params = localFishingEvent.fishingParams ?: return
    val localSpot = params.fishingSpot
    val localTotal = params.fishingTotalCount
    val localMemo = params.fishingMemo

    // cloud values differ from the local copy and the cloud event is newer
    val isLocalChanges = !(spot == localSpot && total == localTotal && memo == localMemo)
    val isCloudNewer = WakasagiTheDayDataService.isNewRemoteFishingEvent(localFishingEvent.toFishingEvent(), fishingEvent)
    if (isLocalChanges && isCloudNewer) {
        // Built only from the three cloud values. A null total is stored as the empty default.
        localFishingEvent.fishingParams = WakasagiHistoryOfflineSettingFishingCrypticParams(
            spot, total?.toString() ?: "", memo
        )
        // The timestamp is updated before the save, so both changes are written in a single
        // update.
        localFishingEvent.updateTimestamp()
        // The event is saved through the same dao that was used for the lookup.
        myHistoryLocalFetcher.updateWakasagiFishingEvent(localFishingEvent, dao)
    }
}
