/*
 * Turns one day's locally stored cast records into one timeline entry. It resolves the date, loads
 * that day's casts, derives day bounds from the first cast, and gathers tackle names and whether a
 * memo exists. It then registers the entry and re-sends itemList; processingLocalDataCount drops
 * by one on both the failure and the success path.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.lanvalin.official.entity.ListMonthExistsFishing
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao
import com.lanvalin.official.mreel.fragment.myhistory.model.TimeLineCastDataItem
import com.lanvalin.official.utils.DateFormatUtility
import java.time.LocalTime

/**
 * Builds the timeline item for one day from the locally stored NewX cast data and applies it.
 */
suspend fun MReelTimelineFragment.generateAndApplyDailyNewXCastData(
    yearMonth: ListMonthExistsFishing,
    dateWithTackleIds: MReelSensorDao.Companion.DateWithTackleIds
) {
    val localDate = MReelTimelineLocalService.getLocalDate(yearMonth, dateWithTackleIds)
    // On a failed load the counter still drops and the current itemList is re-sent, so the view is
    // refreshed with the items gathered so far.
    val newXCastList = MReelTimelineLocalService.getNewXCastDataForTheDay(localDate, dateWithTackleIds.tackleIds).getOrElse {
        processingLocalDataCount.decrementAndGet()
        onResponseCastingDates(itemList)
        return
    }
    processingLocalDataCount.decrementAndGet()
    // A day with no casts returns without adding an item or calling onResponseCastingDates.
    if (newXCastList.isEmpty()) return
    val monthExistsFishing = ListMonthExistsFishing(
        ListMonthExistsFishingQuery.ListMonthExistsFishing(
            "listMonthExistsFishingType",
            localDate.year,
            localDate.monthValue
        )
    )
    // Day bounds come from the first cast's createdAt seconds: the start of that date and
    // LocalTime.MAX (23:59:59.999999999), with the end string cut at the first '.' so fractional
    // seconds are dropped.
    val castingDate = newXCastList.first().run {
        val zonedDateTime = DateFormatUtility.epochSecondToZonedDateTime(createdAt)
        val startDateTime = DateFormatUtility.formatISODateTime(zonedDateTime.toLocalDate().atStartOfDay())
        val endDateTime =
            DateFormatUtility.formatISODateTime(zonedDateTime.toLocalDate().atTime(LocalTime.MAX)).substringBefore(".")
        Triple(this, startDateTime, endDateTime)
    }
    val (_, startDateTime, endDateTime) = castingDate
    // Keeps the names of tackles, deleted ones included, whose tackleId occurs among the casts,
    // ordered by ascending tackleId; tackles without a name are left out.
    val tackleNameList = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted()
        .filter { itNewXCast -> newXCastList.mapNotNull { it.tackleId }.contains(itNewXCast.tackleId) }
        .sortedWith(TackleIdComparator())
        .mapNotNull { it.tackleName }
    val existsEvent = myHistoryLocalFetcher.fetchNewXFishingEvent(
        currentTackleItem?.tackleId,
        startDateTime,
        mrManager.localStorageRepository.newXFishingDao
    )
    // With a selected tackle only its own event is checked; otherwise every event of the day is checked.
    val isExistsFishingMemo = if (currentTackleItem?.tackleId != null) {
        existsEvent?.fishingParams?.fishingMemo?.isNotEmpty() ?: false
    } else {
        myHistoryLocalFetcher.fetchNewXFishingEvents(startDateTime, mrManager.localStorageRepository.newXFishingDao)
            .any { it.fishingParams?.fishingMemo?.isNotEmpty() == true }
    }
    val tackleCalendarItem = MReelTimelineItem(
        startDateTime,
        endDateTime,
        TimeLineCastDataItem.from(newXCastList, tackleNameList, isExistsFishingMemo),
        null,
    )
    addLocalUpdateItemListForNewX(monthExistsFishing, startDateTime, tackleCalendarItem)
    onResponseCastingDates(itemList)
}
