/*
 * Loads one day's reel sensor readings from the local database and from S3, and merges them into a
 * single timeline. It also builds a fishing event by merging a local offline copy with the GraphQL
 * copy. Every timestamp comparison goes through compareUpdatedAt: local values are parsed as ISO
 * date-times and remote values as plain dates at midnight. Most loaders wrap failures in Result or
 * null, so callers decide how to degrade.
 */
package com.lanvalin.official.mreel.fragment.myhistory.service

import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingDao
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.mreel.model.entity.myhistory.MReelLocalGraphSensor
import com.lanvalin.official.mreel.repository.MReelS3SensorDataRepository
import com.lanvalin.official.mreel.uploader.MReelS3UploadableSensor
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.repository.GraphQLQueryRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await

object MReelTheDayDataService {
    suspend fun getLocalSensorData(
        tackleId: String,
        startOfDayUnix: Long,
        endOfDayUnix: Long,
        limit: Int?,
        reelSensorDao: MReelSensorDao
    ): Result<List<MReelLocalGraphSensor>> = runCatching {
        // With a limit, the limited descending DAO query is used; without one, every row for the
        // tackle within the given unix range is loaded.
        if (limit != null) {
            reelSensorDao.getTheDayLimitDescSuspend(tackleId, startOfDayUnix, endOfDayUnix, limit)
        } else {
            reelSensorDao.getTheDaySuspend(tackleId, startOfDayUnix, endOfDayUnix)
        }.map { it.toMReelLocalGraphSensor() }
    }

    suspend fun getLocalSensorDataCount(
        tackleId: String,
        startOfDayUnix: Long,
        endOfDayUnix: Long,
        mReelSensorDao: MReelSensorDao
    ): Result<Int> = runCatching {
        mReelSensorDao.getTheDayCountSuspend(tackleId, startOfDayUnix, endOfDayUnix).toInt()
    }

    suspend fun getTodayLocalFirstUnixTime(
        tackleId: String,
        startOfDayUnix: Long,
        endOfDayUnix: Long,
        mReelSensorDao: MReelSensorDao
    ): Result<Long> = runCatching {
        // Asks for one row in ascending order. On an empty day, first() throws
        // NoSuchElementException, which runCatching turns into a failed Result.
        mReelSensorDao.getTheDayLimitAscSuspend(tackleId, startOfDayUnix, endOfDayUnix, 1).first().createdAt
    }

    suspend fun getTodayRemoteFirstDataAndS3Size(
        tackleId: String,
        day: LocalDateTime,
        reelSensorDataRepository: MReelS3SensorDataRepository
    ): Pair<MReelS3UploadableSensor?, Int?> {
        // Filled by the repository's callback with the S3 file count. It is returned even when the
        // download fails, and stays null if the callback never runs.
        var fileCount: Int? = null
        val result = runCatching {
            reelSensorDataRepository.downloadSensorItem(
                tackleId = tackleId,
                year = day.year,
                monthOfYear = day.monthValue,
                dayOfMonth = day.dayOfMonth,
                limit = 1,
            ) { fileCount = it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .await()
        }
        // Download errors are swallowed here; the first sensor item is null on failure or when the
        // day has no data.
        return Pair(result.getOrNull()?.firstOrNull(), fileCount)
    }

    suspend fun getRemoteSensorData(
        tackleId: String,
        day: LocalDateTime,
        limit: Int?,
        reelSensorDataRepository: MReelS3SensorDataRepository
    ): Result<List<MReelS3UploadableSensor>> = runCatching {
        // Unlike the first-data call, this has no observeOn, so await resumes with whatever signal
        // thread the repository emits on.
        reelSensorDataRepository.downloadSensorItem(
            tackleId = tackleId,
            year = day.year,
            monthOfYear = day.monthValue,
            dayOfMonth = day.dayOfMonth,
            limit = limit,
        )
            .subscribeOn(Schedulers.io())
            .await()
    }

    /**
     * Earlier arguments take priority over later ones when two readings share a merge key. For
     * example, passing local then remote keeps the local reading for a shared createdAt and msec.
     */
    fun mergeSensorData(vararg dataSources: List<MReelGraphSensorData>): List<MReelGraphSensorData> {
        val nonEmptyDataSources = dataSources.filter { it.isNotEmpty() }
        return when {
            nonEmptyDataSources.isEmpty() -> emptyList()
            // A single source is only sorted, not de-duplicated, so duplicate keys within it
            // survive.
            nonEmptyDataSources.size == 1 -> nonEmptyDataSources[0].sortedByCreatedAt()
            else -> {
                val mergedByCreatedAt = linkedMapOf<String, MReelGraphSensorData>()
                nonEmptyDataSources.flatten().forEach { data ->
                    val key = data.getSensorDataMergeKey()
                    // NOTE: 先に渡されたデータソースを優先している。
                    if (!mergedByCreatedAt.containsKey(key)) {
                        mergedByCreatedAt[key] = data
                    }
                }
                mergedByCreatedAt.values.sortedByCreatedAt()
            }
        }
    }

    /**
     * msec is narrowed with toInt(), so readings whose msec values convert to the same Int
     * collide. For example, createdAt 100 with msec 250 gives the key "100_250".
     */
    private fun MReelGraphSensorData.getSensorDataMergeKey() = "${createdAt}_${msec.toInt()}"

    private fun Collection<MReelGraphSensorData>.sortedByCreatedAt() =
        sortedWith(compareBy<MReelGraphSensorData> { it.createdAt }.thenBy { it.msec })

    private suspend fun getLocalFishingEvent(
        tackleId: String?,
        selectedFishingEventStartAt: String,
        dao: MReelHistoryOfflineSettingDao
    ): MReelFishingEvent? {
        if (tackleId == null) return null
        // Any DAO or conversion failure yields null, the same as a missing row.
        return runCatching {
            dao.getSuspend(
                tackleId,
                selectedFishingEventStartAt
            )?.toFishingEvent()
        }.getOrNull()
    }

    private suspend fun getRemoteFishingEvent(
        fishingEventId: String?,
        tackleId: String?,
        graphQLQueryRepository: GraphQLQueryRepository
    ): MReelFishingEvent? {
        if (tackleId == null || fishingEventId == null) return null
        return runCatching {
            // toNullable unwraps the optional query result; network errors also become null via
            // getOrNull.
            graphQLQueryRepository.getTEMAKIFishingEvent(fishingEventId, tackleId)
                .subscribeOn(Schedulers.io())
                .await()
                .toNullable()
        }.getOrNull()
    }

    suspend fun getFishingEvent(
        tackleId: String,
        selectedFishingEventStartAt: String,
        fishingEventId: String?,
        dao: MReelHistoryOfflineSettingDao,
        graphQLQueryRepository: GraphQLQueryRepository,
        isLogoutOrOffline: () -> Boolean,
    ): MReelFishingEvent? = coroutineScope {
        // The local and remote lookups run concurrently inside coroutineScope, and both are
        // awaited before merging.
        val localEventDeferred = async {
            getLocalFishingEvent(tackleId, selectedFishingEventStartAt, dao)
        }
        val remoteEventDeferred = async {
            // When logged out or offline, the remote side is skipped and the local event, if any,
            // is returned unchanged by the merge.
            if (isLogoutOrOffline()) return@async null
            // Without a known id, one is looked up by the selected start date; if none is found,
            // the remote side yields null.
            val resolvedFishingEventId = fishingEventId
                ?: getFishingEventId(selectedFishingEventStartAt, graphQLQueryRepository)
                ?: return@async null
            getRemoteFishingEvent(resolvedFishingEventId, tackleId, graphQLQueryRepository)
        }
        mergeFishingEvents(
            localEvent = localEventDeferred.await(),
            remoteEvent = remoteEventDeferred.await()
        )
    }

    fun isNewRemoteFishingEvent(
        localEvent: MReelFishingEvent?,
        remoteEvent: MReelFishingEvent
    ): Boolean {
        if (localEvent == null) return true
        // compareUpdatedAt is positive when the remote date is later, so ties and unparsable dates
        // (0) count as remote being new.
        return compareUpdatedAt(localEvent.updatedAt, remoteEvent.updatedAt) >= 0
    }

    private fun mergeFishingEvents(
        localEvent: MReelFishingEvent?,
        remoteEvent: MReelFishingEvent?
    ): MReelFishingEvent? {
        if (remoteEvent == null) return localEvent
        if (localEvent == null) return remoteEvent

        // note, boatInn and fishingType are each resolved by their own updatedAt, independently of
        // the event-level winner.
        val mergedWhenCaughtRemarks = mergeField(localEvent.note, remoteEvent.note)
        val mergedBoatInn = mergeField(localEvent.boatInn, remoteEvent.boatInn)
        val mergedWaterType = mergeField(localEvent.fishingType, remoteEvent.fishingType)
        val mergedFishingCatchAts = mergeFishingCatchAts(
            localEvent.fishingCatchAt,
            remoteEvent.fishingCatchAt
        )
        // All other fields are copied wholesale from whichever whole event is newer, then the four
        // per-field results overwrite them.
        val bulkFields = if (isNewRemoteFishingEvent(localEvent, remoteEvent)) {
            remoteEvent
        } else {
            localEvent
        }

        return bulkFields.copy(
            note = mergedWhenCaughtRemarks,
            fishingType = mergedWaterType,
            boatInn = mergedBoatInn,
            fishingCatchAt = mergedFishingCatchAts
        )
    }

    private fun <T> mergeField(
        localField: FishingEvent.Metadata<T>?,
        remoteField: FishingEvent.Metadata<T>?
    ): FishingEvent.Metadata<T>? = when {
        remoteField == null -> localField
        localField == null -> remoteField
        // The remote field is older than the local one, so local wins. Ties and parse failures
        // fall through to remote.
        compareUpdatedAt(localField.updatedAt, remoteField.updatedAt) < 0 -> localField
        else -> remoteField
    }

    private fun mergeFishingCatchAts(
        localFishingCatchAts: List<FishingEvent.Metadata<MReelFishingEvent.FishingCatchAt>>,
        remoteFishingCatchAts: List<FishingEvent.Metadata<MReelFishingEvent.FishingCatchAt>>
    ): List<FishingEvent.Metadata<MReelFishingEvent.FishingCatchAt>> {
        val mergedFishingCatchAts =
            linkedMapOf<String, FishingEvent.Metadata<MReelFishingEvent.FishingCatchAt>>()

        // Local entries with the same key overwrite each other in list order, so the last one
        // wins. Entries with null content all share the empty-string key.
        localFishingCatchAts.forEach { fishingCatchAt ->
            mergedFishingCatchAts[fishingCatchAt.content?.getFishingCatchAtMergeKey().orEmpty()] =
                fishingCatchAt
        }
        remoteFishingCatchAts.forEach { fishingCatchAt ->
            val key = fishingCatchAt.content?.getFishingCatchAtMergeKey().orEmpty()
            val localFishingCatchAt = mergedFishingCatchAts[key]
            // A remote entry replaces the local one when there is no local entry with its key, or
            // when it is at least as new.
            val shouldUseRemote = localFishingCatchAt == null ||
                compareUpdatedAt(localFishingCatchAt.updatedAt, fishingCatchAt.updatedAt) >= 0
            if (shouldUseRemote) {
                mergedFishingCatchAts[key] = fishingCatchAt
            }
        }

        // Kotlin's sortedBy places entries with null content or a null catch time first.
        return mergedFishingCatchAts.values.sortedBy { it.content?.fishingCatchAt }
    }

    private fun MReelFishingEvent.FishingCatchAt.getFishingCatchAtMergeKey(): String {
        // The key is the catch time's string form, so entries match only when their times format
        // identically.
        return fishingCatchAt.toString()
    }

    private fun compareUpdatedAt(localDate: String, remoteDate: String) = runCatching {
        // The remote value is parsed as yyyy-MM-dd and treated as midnight, and the local value as
        // an ISO date-time. For example, a remote date of the same day compared with a local time
        // of 10:00 gives a negative result, so local wins. Any parse failure returns 0.
        LocalDate.parse(remoteDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            .atStartOfDay()
            .compareTo(LocalDateTime.parse(localDate, DateTimeFormatter.ISO_DATE_TIME))
    }.getOrDefault(0)

    /**
     * GraphQLから selectedFishingEventStartAtを元に[FishingEvent.Id]を取得する
     */
    private suspend fun getFishingEventId(
        selectedFishingEventStartAt: String,
        graphQLQueryRepository: GraphQLQueryRepository
    ): String? {
        // This parse is outside runCatching, so a start value that is not ISO-formatted throws to
        // the caller instead of yielding null.
        val selectedDateTime = LocalDateTime.parse(selectedFishingEventStartAt)
        return runCatching {
            // The query covers the whole month for every tackle, since tackleId is null. It times
            // out after 30 seconds, and failures yield null.
            graphQLQueryRepository.getCastingDates(
                year = selectedDateTime.year,
                month = selectedDateTime.monthValue,
                tackleId = null
            )
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30000, TimeUnit.MILLISECONDS)
                .await()
                .castingDates()
        }.getOrNull()?.firstOrNull { castingDate ->
            with(LocalDateTime.parse(castingDate.startAt(), DateTimeFormatter.ISO_DATE_TIME)) {
                // The match is the first casting date on the same calendar day that has an event
                // id. castingDate.startAt() is parsed outside runCatching, so a malformed value
                // throws.
                year == selectedDateTime.year && monthValue == selectedDateTime.monthValue && dayOfMonth == selectedDateTime.dayOfMonth && castingDate.fishingEvent()?.id() != null
            }
        }?.fishingEvent()?.id()
    }
}
