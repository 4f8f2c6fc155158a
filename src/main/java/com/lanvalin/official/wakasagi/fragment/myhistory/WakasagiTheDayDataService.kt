/*
 * Loads and merges one day's wakasagi data for a tackle: sensor readings from the local sensor DAO
 * and the S3 repository, and the fishing event from the offline-setting DAO and GraphQL. Sensor
 * lists are keyed by createdAt and msec, with earlier sources winning, and then sorted by time.
 * For a fishing event, local and remote are fetched concurrently, and the remote event id is
 * resolved from casting dates when none is given. The two are then merged field by field with
 * compareUpdatedAt, where the remote value wins ties and unparsable timestamps. The object keeps
 * no state, and every DAO and repository is passed in by the caller.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingDao
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensorDao
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiLocalGraphSensor
import com.lanvalin.official.wakasagi.repository.WakasagiS3SensorDataRepository
import com.lanvalin.official.wakasagi.uploader.WakasagiS3UploadableSensor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await

/**
 * Stateless holder: every method works only on its arguments, so calls can run in any order and
 * concurrently.
 */
internal object WakasagiTheDayDataService {

    /**
     * Exceptions from the DAO or from the mapping end up as a failed Result rather than being
     * thrown.
     */
    suspend fun getLocalSensorData(
        tackleId: String,
        startOfDayUnix: Long,
        endOfDayUnix: Long,
        limit: Int?,
        wakasagiSensorDao: WakasagiSensorDao
    ): Result<List<WakasagiLocalGraphSensor>> {
        return runCatching {
            // A null limit reads the whole range; otherwise the DAO's descending query returns at
            // most limit rows.
            val sensors = if (limit == null) {
                wakasagiSensorDao.getTheDay(tackleId, startOfDayUnix, endOfDayUnix)
            } else {
                wakasagiSensorDao.getTheDayLimitDesc(tackleId, startOfDayUnix, endOfDayUnix, limit)
            }
            sensors.map { it.toWakasagiLocalGraphSensor() }
        }
    }

    /**
     * Wraps the DAO count in a Result, so a query error becomes a failure.
     */
    suspend fun getLocalSensorDataCount(
        tackleId: String,
        startOfDayUnix: Long,
        endOfDayUnix: Long,
        wakasagiSensorDao: WakasagiSensorDao
    ): Result<Int> {
        return runCatching {
            wakasagiSensorDao.getTheDayCount(tackleId, startOfDayUnix, endOfDayUnix)
        }
    }

    suspend fun getTodayLocalFirstUnixTime(
        tackleId: String,
        startOfDayUnix: Long,
        endOfDayUnix: Long,
        wakasagiSensorDao: WakasagiSensorDao
    ): Result<Long> {
        return runCatching {
            // Ascending with limit 1 gives the earliest reading; on an empty day first() throws
            // NoSuchElementException, which comes back as a failed Result.
            wakasagiSensorDao.getTheDayLimitAsc(tackleId, startOfDayUnix, endOfDayUnix, 1).first().createdAt
        }
    }

    /**
     * Returns the first downloaded reading and the file size reported by the repository callback;
     * either side may be null independently.
     */
    suspend fun getTodayRemoteFirstDataAndS3Size(
        tackleId: String,
        day: LocalDateTime,
        wakasagiSensorDataRepository: WakasagiS3SensorDataRepository
    ): Pair<WakasagiGraphSensorData?, Int?> {
        // Set only if the repository invokes onFileSize. It is read after runCatching finishes, so
        // a size reported before a download error is still returned alongside a null reading.
        var fileCount: Int? = null
        return runCatching {
            wakasagiSensorDataRepository.downloadSensorItem_wakasagi(
                tackleId = tackleId,
                year = day.year,
                month = day.monthValue,
                day = day.dayOfMonth,
                limitByFileCount = 1,
                onFileSize = { size -> fileCount = size }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .await()
                .firstOrNull()
        }.getOrNull() to fileCount
    }

    /**
     * Unlike the first-reading call, this one does not switch back to the main thread, so the
     * result arrives on whatever thread the Single emits on.
     */
    suspend fun getRemoteSensorData(
        tackleId: String,
        day: LocalDateTime,
        limit: Int?,
        wakasagiSensorDataRepository: WakasagiS3SensorDataRepository
    ): Result<List<WakasagiS3UploadableSensor>> {
        return runCatching {
            wakasagiSensorDataRepository.downloadSensorItem_wakasagi(
                tackleId = tackleId,
                year = day.year,
                month = day.monthValue,
                day = day.dayOfMonth,
                limitByFileCount = limit
            ).subscribeOn(Schedulers.io())
                .await()
        }
    }

    fun mergeSensorData(local: List<WakasagiGraphSensorData>, remote: List<WakasagiGraphSensorData>, base: List<WakasagiGraphSensorData> = emptyList()): List<WakasagiGraphSensorData> {
        // Sources keep the order local, remote, base, which sets merge priority.
        val nonEmptyDataSources = listOf(local, remote, base).filter { it.isNotEmpty() }
        when (nonEmptyDataSources.size) {
            0 -> return emptyList()
            // With a single non-empty source, the list is only sorted and is not passed through
            // the key map.
            1 -> return nonEmptyDataSources.first().sortedByCreatedAt()
            else -> {
                // On a duplicate createdAt and msec key, local wins over remote, and both over
                // base. Insertion order does not matter because the
                // values are sorted afterwards.
                val merged = linkedMapOf<String, WakasagiGraphSensorData>()
                nonEmptyDataSources.forEach { sensors ->
                    sensors.forEach { data ->
                        val key = getSensorDataMergeKey(data)
                        if (!merged.containsKey(key)) {
                            merged[key] = data
                        }
                    }
                }
                return merged.values.sortedByCreatedAt()
            }
        }
    }

    /**
     * Runs the local and remote lookups in parallel inside one coroutineScope. A failure in either
     * child cancels the other and rethrows here.
     */
    suspend fun getFishingEvent(
        tackleId: String,
        selectedFishingEventStartAt: String,
        fishingEventId: String?,
        dao: WakasagiHistoryOfflineSettingDao,
        graphQLQueryRepository: GraphQLQueryRepository,
        isLogoutOrOffline: () -> Boolean
    ): WakasagiFishingEvent? = coroutineScope {
        val localFishingEventDeferred = async {
            getLocalFishingEvent(
                tackleId = tackleId,
                selectedFishingEventStartAt = selectedFishingEventStartAt,
                dao = dao
            )
        }
        // When the user is logged out or offline, no network call is made and only the local event
        // can be returned.
        val remoteFishingEventDeferred = async {
            if (isLogoutOrOffline()) return@async null

            // A caller-supplied id skips the casting-date lookup. If the lookup finds nothing, the
            // remote side is null.
            val id = fishingEventId
                ?: getFishingEventId(
                    selectedFishingEventStartAt = selectedFishingEventStartAt,
                    tackleId = tackleId,
                    graphQLQueryRepository = graphQLQueryRepository
                )
                ?: return@async null

            getRemoteFishingEvent(
                fishingEventId = id,
                tackleId = tackleId,
                graphQLQueryRepository = graphQLQueryRepository
            )
        }
        mergeFishingEvents(
            localEvent = localFishingEventDeferred.await(),
            remoteEvent = remoteFishingEventDeferred.await()
        )
    }

    /**
     * A missing local event always counts as the remote being newer. Otherwise the remote is
     * treated as newer when its day starts at or after the local update time.
     */
    fun isNewRemoteFishingEvent(
        localEvent: WakasagiFishingEvent?,
        remoteEvent: WakasagiFishingEvent
    ): Boolean {
        val local = localEvent ?: return true
        // For example, a remote update on day D against a local update on D at 09:00: midnight of
        // D is earlier, so the result is negative and local is kept.
        return compareUpdatedAt(local.updatedAt, remoteEvent.updatedAt) >= 0
    }

    suspend fun getLocalFishingEvent(
        tackleId: String?,
        selectedFishingEventStartAt: String,
        dao: WakasagiHistoryOfflineSettingDao
    ): WakasagiFishingEvent? {
        // A null tackleId yields null without touching the DAO.
        tackleId ?: return null
        // Any exception from the DAO read or from toFishingEvent yields null.
        return runCatching {
            dao.getSuspend(
                tackleId = tackleId,
                fishingDay = selectedFishingEventStartAt
            ).toFishingEvent()
        }.getOrNull()
    }

    suspend fun getRemoteFishingEvent(
        fishingEventId: String,
        tackleId: String?,
        graphQLQueryRepository: GraphQLQueryRepository
    ): WakasagiFishingEvent? {
        tackleId ?: return null
        // Query, conversion and network failures all yield null, so the caller sees only "no
        // remote event".
        return runCatching {
            graphQLQueryRepository.getWAKASAGIFishingEvent(
                fishingEventId = fishingEventId,
                tackleId = tackleId
            ).subscribeOn(Schedulers.io())
                .await()
                .toNullable()
        }.getOrNull()
    }

    fun mergeFishingEvents(
        localEvent: WakasagiFishingEvent?,
        remoteEvent: WakasagiFishingEvent?
    ): WakasagiFishingEvent? {
        // If only one event exists, it is returned unchanged; if both are null, the result is
        // null.
        val remote = remoteEvent
            ?: return localEvent
        val local = localEvent
            ?: return remote

        // Note, spot and total count each carry their own updatedAt, so each field can come from a
        // different side.
        val mergedNote = mergeField(local.note, remote.note)
        val mergedFishingSpot = mergeField(local.fishingSpot, remote.fishingSpot)
        val mergedFishingTotalCount = mergeField(
            localField = local.fishingTotalCount,
            remoteField = remote.fishingTotalCount
        )
        // A null list of marks is treated as empty, so the other side's marks survive.
        val localFishingMarks = local.fishingCatchAts ?: emptyList()
        val remoteFishingMarks = remote.fishingCatchAts ?: emptyList()
        val mergedFishingMarks = mergeFishingCatchAts(localFishingMarks, remoteFishingMarks)
        // Fields that are not merged below are taken from whichever whole event compareUpdatedAt
        // rates newer.
        val baseFishingEvent = if (isNewRemoteFishingEvent(local, remote)) {
            remote
        } else {
            local
        }

        return baseFishingEvent.copy(
            note = mergedNote,
            fishingSpot = mergedFishingSpot,
            fishingTotalCount = mergedFishingTotalCount,
            fishingCatchAts = mergedFishingMarks
        )
    }

    private fun <T> mergeField(
        localField: FishingEvent.Metadata<T>?,
        remoteField: FishingEvent.Metadata<T>?
    ): FishingEvent.Metadata<T>? {
        // A null field on one side is filled from the other; a field that is null on both sides
        // stays null.
        val remote = remoteField ?: return localField
        val local = localField ?: return remote

        // A tie, or an unparsable timestamp (compare returns 0), keeps the remote field.
        return if (compareUpdatedAt(local.updatedAt, remote.updatedAt) >= 0) {
            remote
        } else {
            local
        }
    }

    private fun mergeFishingCatchAts(
        localMarks: List<FishingEvent.Metadata<WakasagiFishingEvent.FishingCatchAt>>,
        remoteMarks: List<FishingEvent.Metadata<WakasagiFishingEvent.FishingCatchAt>>
    ): List<FishingEvent.Metadata<WakasagiFishingEvent.FishingCatchAt>> {
        val merged = linkedMapOf<String, FishingEvent.Metadata<WakasagiFishingEvent.FishingCatchAt>>()

        // Local marks fill the map first; a later local mark with the same key overwrites an
        // earlier one.
        localMarks.forEach { metadata ->
            merged[getFishingCatchAtMergeKey(metadata.content)] = metadata
        }
        remoteMarks.forEach { remoteMetadata ->
            val key = getFishingCatchAtMergeKey(remoteMetadata.content)
            val local = merged[key]
            // A remote mark is added when its key is new, and replaces a local mark when the
            // remote day starts at or after the local update time.
            if (local == null || compareUpdatedAt(local.updatedAt, remoteMetadata.updatedAt) >= 0) {
                merged[key] = remoteMetadata
            }
        }

        // Kotlin's sortedBy places marks with a null time (or null content) before all others.
        return merged.values.sortedBy { metadata ->
            metadata.content?.fishingCatchAt
        }
    }

    private fun getFishingCatchAtMergeKey(fishingCatchAt: WakasagiFishingEvent.FishingCatchAt?): String {
        // Only isMain == true counts as main; false or null count as sub. A main mark and a sub
        // mark at the same time therefore stay separate.
        val type = if (fishingCatchAt?.isMain == true) "main" else "sub"
        // Null content gives the key "null_sub", so all such marks collapse into one entry.
        return "${fishingCatchAt?.fishingCatchAt}_$type"
    }

    // Compares the remote date (start of day) with the local date-time; 0 if either cannot be parsed.
    private fun compareUpdatedAt(
        localDate: String,
        remoteDate: String
    ): Int = runCatching {
        // The formatter must consume the whole string, so a remote value that carries a time of
        // day fails to parse, and the result is 0.
        val remote = LocalDate.parse(remoteDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val local = LocalDateTime.parse(localDate, DateTimeFormatter.ISO_DATE_TIME)
        // Only the sign is used by callers: zero or positive means the remote side wins.
        remote.atStartOfDay().compareTo(local)
    }.getOrDefault(0)

    /**
     * The first parse is outside any runCatching, so a malformed selectedFishingEventStartAt
     * throws to the caller instead of returning null.
     */
    suspend fun getFishingEventId(
        selectedFishingEventStartAt: String,
        tackleId: String?,
        graphQLQueryRepository: GraphQLQueryRepository
    ): String? {
        val selectedDateTime = LocalDateTime.parse(selectedFishingEventStartAt)
        val year = selectedDateTime.year
        val month = selectedDateTime.monthValue
        val day = selectedDateTime.dayOfMonth
        // The query covers the whole month and passes a null tackleId. A failure, a 30-second
        // timeout or a null list returns null.
        val castingDates = runCatching {
            graphQLQueryRepository.getCastingDates(
                year = year,
                month = month,
                tackleId = null
            ).observeOn(AndroidSchedulers.mainThread())
                .timeout(30_000, TimeUnit.MILLISECONDS)
                .await()
                .castingDates()
        }.getOrNull() ?: return null

        var selectedCastingDate: CastingDatesQuery.CastingDate? = null
        // The scan stops at the first casting date on the selected day that has a fishing event
        // id; dates on other days only need to parse.
        for (castingDate in castingDates) {
            // A tackle with no entry on a casting date counts as visible. A hidden entry on a
            // casting date of the selected day ends the search with null.
            val isHistoryVisible = castingDate.myTackles()
                .firstOrNull { it.tackleId() == tackleId }
                ?.isHistoryVisible() ?: true

            // A startAt that cannot be parsed throws out of this method, since the loop is not
            // wrapped.
            val castingDateTime = LocalDateTime.parse(castingDate.startAt(), DateTimeFormatter.ISO_DATE_TIME)
            val isSelectedCastingDate = castingDateTime.year == year &&
                    castingDateTime.monthValue == month &&
                    castingDateTime.dayOfMonth == day
            // The visibility check comes before the id check, so a hidden tackle returns null even
            // if the same date has an event id.
            if (isSelectedCastingDate && !isHistoryVisible) {
                return null
            }

            if (isSelectedCastingDate && castingDate.fishingEvent()?.id() != null) {
                selectedCastingDate = castingDate
                break
            }
        }

        return selectedCastingDate?.fishingEvent()?.id()
    }

    /**
     * Ordering is by createdAt, then msec; sortedWith is stable, so exact duplicates keep their
     * insertion order.
     */
    private fun Collection<WakasagiGraphSensorData>.sortedByCreatedAt(): List<WakasagiGraphSensorData> =
        sortedWith(
            compareBy<WakasagiGraphSensorData> { it.createdAt }
                .thenBy { it.msec }
        )

    private fun getSensorDataMergeKey(
        data: WakasagiGraphSensorData
    ): String = "${data.createdAt}_${data.msec}"

    /**
     * Merges an already fetched remote event with the stored local one, without any network call.
     */
    suspend fun mergeWakasagiFishingEventWithLocal(
        remoteEvent: WakasagiFishingEvent,
        tackleId: String?,
        selectedFishingEventStartAt: String,
        dao: WakasagiHistoryOfflineSettingDao
    ): WakasagiFishingEvent? = runCatching {
        mergeFishingEvents(
            localEvent = getLocalFishingEvent(
                tackleId = tackleId,
                selectedFishingEventStartAt = selectedFishingEventStartAt,
                dao = dao
            ),
            remoteEvent = remoteEvent
        )
    }.getOrElse {
        // Any exception during the local read or the merge falls back to the remote event as is.
        remoteEvent
    }
}
