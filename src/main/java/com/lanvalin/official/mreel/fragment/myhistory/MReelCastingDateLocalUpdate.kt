/*
 * Copies the cloud inn, type and memo onto the locally stored fishing event for a tackle when they
 * differ from it and the remote event is newer. The event is looked up by tackle id and the cloud
 * start datetime. Otherwise nothing is written.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingDao
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.mreel.fragment.myhistory.service.MReelTheDayDataService
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent

suspend fun MReelTimelineFragment.updateMReelCastingDateLocal(
    tackleId: String,
    castingDate: CastingDatesQuery.FishingEvent,
    dao: MReelHistoryOfflineSettingDao,
    boatInn: String,
    type: String,
    memo: String,
    fishingEvent: MReelFishingEvent
) {
    // If no local event matches this start time, the function returns without creating one.
    val localFishingEvent = myHistoryLocalFetcher.fetchMReelFishingEvent(
        tackleId,
        castingDate.fishingStartDatetime(),
        dao
    ) ?: return

    // A stored event without params is left unchanged.
    val params = localFishingEvent.fishingParams ?: return
    val localBoatInn = params.fishingInn
    val localType = params.fishingType
    val localMemo = params.fishingMemo

    // cloud values differ from the local copy and the cloud event is newer
    val isLocalChanges = !(boatInn == localBoatInn && type == localType && memo == localMemo)
    val isCloudNewer = MReelTheDayDataService.isNewRemoteFishingEvent(localFishingEvent.toFishingEvent(), fishingEvent)
    if (isLocalChanges && isCloudNewer) {
        val newParams = MReelHistoryOfflineSettingFishingCrypticParams().also {
            it.fishingInn = boatInn
            it.fishingType = type
            it.fishingMemo = memo
            // Markings are not compared and are taken from the old local params, so this update
            // never replaces them.
            it.fishingMarkings = params.fishingMarkings
        }
        localFishingEvent.fishingParams = newParams
        // The timestamp is refreshed before the save, so the new params and the timestamp are
        // written together through the same dao.
        localFishingEvent.updateTimestamp()
        myHistoryLocalFetcher.updateMReelFishingEvent(localFishingEvent, dao)
    }
}
