package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.mreel.fragment.myhistory.service.MReelTheDayDataService
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.mreel.model.entity.myhistory.MReelLocalGraphSensor
import com.lanvalin.official.mreel.uploader.MReelS3UploadableSensor
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import java.time.LocalDateTime
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class MReelTheDayFragment: ReelConnectableFragment() {

    private var isSensorDataFetchComplete: Boolean = false
    internal var sensorLocalSize: Int = 0
    private var sensorS3Size: Int = 0

    private var todayLocalFirstUnixTime: Long? = null
    private var todayRemoteFirstUnixTime: Long? = null


    /// region：S3からセンサーデータ取得
    /**
     * S3・バックエンドからセンサーデータを取得する
     *
     * @param tackleId the selectedItemName
     */
    private suspend fun getRemoteSensorDataList(tackleId: String): Result<List<MReelS3UploadableSensor>> = withContext(
        Dispatchers.IO) {

        // Fails before the repository is touched, so the remote count and first time stay
        // unchanged.
        if (!Utils.isLoginOnline(requireContext())) { // TODO 単にisLoginだけでいい ?
            return@withContext Result.failure<List<MReelS3UploadableSensor>>(Exception("ログアウトまたはオフラインのため取得できません"))
        }

        // Throws DateTimeParseException unless the start time is an ISO-8601 local date-time.
        val startAt: LocalDateTime = LocalDateTime.parse(getSelectedFishingEventStartAt())

        val (firstData: MReelS3UploadableSensor?, size: Int?) = MReelTheDayDataService.getTodayRemoteFirstDataAndS3Size(
            tackleId,
            startAt,
            mrManager.mrSensorDataRepository
        )

        firstData?.apply {
            todayRemoteFirstUnixTime = createdAt
        }
        // A null size keeps the previous count, and a missing first record keeps the previous
        // remote first time.
        size?.apply {
            sensorS3Size = this
        }

        // S3・バックエンドなし
        if (sensorS3Size == 0) {
            return@withContext Result.success<List<MReelS3UploadableSensor>>(emptyList())
        }

        // 12件未満なら全件、それ以外は6件取得
        val limit = if (sensorS3Size < 12) sensorS3Size else 6

        return@withContext MReelTheDayDataService.getRemoteSensorData(
            tackleId,
            startAt,
            limit,
            mrManager.mrSensorDataRepository
        )
    }
    /// endregion：S3からセンサーデータ取得


    /// region：Local DBからのデータ取得
    /**
     * LocalDBからセンサーデータを取得する
     *
     * @param selectedTackleId the selectedItemName
     */
    private suspend fun getLocalSensorDataList(selectedTackleId: String): Result<List<MReelGraphSensorData>> =
        withContext(Dispatchers.IO) {

            val (startTime: Long, endTime: Long) = getTheDayStartAndEndUnix()

            // 並行して取得

            val firstUnixTimeDeferred: Deferred<Result<Long>> = async {
                firstUnixTimeDeferred(selectedTackleId, startTime, endTime, this@MReelTheDayFragment)
            }

            val localSensorDataDeferred: Deferred<Result<List<MReelLocalGraphSensor>>> = async {
                localSensorDataDeferred(selectedTackleId, startTime, endTime, this@MReelTheDayFragment)
            }

            // Both queries run in parallel. If the first-time query fails, the previous local
            // first time stays and the data result is still returned.
            val firstUnixTimeResult: Result<Long> = firstUnixTimeDeferred.await()

            firstUnixTimeResult.onSuccess {
                todayLocalFirstUnixTime = it
            }

            return@withContext localSensorDataDeferred.await()
        }


    /// endregion：Local DBからのデータ取得

    /**
     * 釣行イベントを取得する
     */
    suspend fun getFishingEvent(selectedTackleId: String): MReelFishingEvent? = withContext(Dispatchers.IO) {
        val res = fishingEventLookup(selectedTackleId, this@MReelTheDayFragment)
        res
    }

    /**
     * Returns false when the fragment has no context or the state is unknown.
     */
    fun isLogoutOrOffline(): Boolean {
        context?.let {
            val loginOnlineState = Utils.checkLoginOnlineState(it)
            if (loginOnlineState != null && loginOnlineState.isLogoutOrOffline()) {
                return true
            }
        }
        return false
    }

    suspend fun getLocalSensorDataAll(tackleId: String): List<MReelGraphSensorData>? {
        return withContext(Dispatchers.IO) {
            // 20 × 60 × 60 = 72,000 records; below that, null is returned without querying.
            if (sensorLocalSize < 20 * 60 * 60) return@withContext null // 20時間分未満なら取得しない
            val (startTime, endTime) = getTheDayStartAndEndUnix()
            val sensorDao = mrManager.localStorageRepository.reelSensorDao
            val sensorData =
                MReelTheDayDataService.getLocalSensorData(tackleId, startTime, endTime, null, sensorDao)
            // The completion flag is set only on success; a failure returns null.
            if (sensorData.isSuccess) {
                isSensorDataFetchComplete = true
            }
            sensorData.getOrNull()
        }
    }

    suspend fun getRemoteSensorDataAll(tackleId: String): List<MReelS3UploadableSensor>? {
        return withContext(Dispatchers.IO) {

            if (!Utils.isLoginOnline(requireContext())) return@withContext null // ログインでないなら取得不可
            // Below 12 the earlier fetch already returned every remote record, so only a count of
            // 12 or more needs a full fetch.
            if (sensorS3Size < 12) return@withContext null
            val startAt: LocalDateTime = LocalDateTime.parse(getSelectedFishingEventStartAt())

            val sensorData = MReelTheDayDataService.getRemoteSensorData(
                tackleId,
                startAt,
                null,
                mrManager.mrSensorDataRepository
            )
            sensorData.getOrNull()

        }
    }
}
