package com.lanvalin.official.wakasagi.fragment.myhistory

import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.jakewharton.rxrelay2.BehaviorRelay
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WakasagiTheDayFragment : ReelConnectableFragment() {
    private var remoteSensorData: List<WakasagiGraphSensorData> = emptyList()
    private var fishingEvent: WakasagiFishingEvent = WakasagiFishingEvent.empty()
    private var network_renew_only: Boolean = false
    private var sensorLocalSize: Int = 0
    private var sensorS3Size: Int = 0
    private var fetchSensorDataJob: Job? = null
    private var fetchSensorDataAllJob: Job? = null
    private var isSensorDataFetchComplete: Boolean = false
    private var isFetchingAllData: Boolean = false
    private var loadedFromLocalStorageOnlineLogin: Boolean = false
    private var selectedTackleId: String? = null
    private var selectedTackle: NewXMyTackleEntity? = null
    private val isLoadingLocal: BehaviorRelay<Boolean> = BehaviorRelay.create()

    /**
     * 指定タックルの1日分のセンサーデータ（ローカル・リモート）と釣果を並行して取得し、マージしてレンダリングする。
     */
    private fun fetchSensorData() {
        // 二重実行を防ぐ
        fetchSensorDataJob?.let { job ->
            if (job.isActive) return
        }
        val effectiveTackleId = getEffectiveTackleId() ?: return
        // Tied to the view lifecycle, so the work is cancelled when the view is destroyed.
        fetchSensorDataJob = viewLifecycleOwner.lifecycleScope.launch {
            isLoadingLocal.accept(true)
            val localDeferred = async {
                fetchSensorDataLocalSensorDataDeferred(effectiveTackleId)
            }
            val remoteDeferred = async {
                fetchSensorDataRemoteSensorDataDeferred(effectiveTackleId)
            }
            val fishingEventDeferred = async {
                fetchSensorDataFishingEventDeferred(effectiveTackleId)
            }
            // getOrNull turns a failure into null, which merges as an empty list.
            val local = localDeferred.await().getOrNull()
            val remote = remoteDeferred.await().getOrNull()
            val merged: List<WakasagiGraphSensorData> = WakasagiTheDayDataService.mergeSensorData(
                local = local ?: emptyList(),
                remote = remote ?: emptyList()
            )
            // 前回取得した件数と異なる場合は再計算中として表示する
            val localSizeChanged =
                sensorLocalSize != 0 && (local == null || sensorLocalSize != local.size)
            val remoteSizeChanged =
                sensorS3Size != 0 && (remote == null || sensorS3Size != remote.size)
            if (sensorLocalSize == 0) {
                network_renew_only = true
            }
            if (localSizeChanged || remoteSizeChanged) {
                showCalculatingView()
            }
            if (!isLogoutOrOffline() && selectedFishingEventId == null) {
                loadedFromLocalStorageOnlineLogin = true
            }
            // A null event keeps the previously shown fishingEvent.
            val fetchedEvent = fishingEventDeferred.await()
            if (fetchedEvent != null) {
                fishingEvent = fetchedEvent
            }
            remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(merged)
            showFishingEvent(fishingEvent)
            renderLineChart()
        }
        // The handler also runs if the job is cancelled or fails, so the loading flag is always
        // reset.
        fetchSensorDataJob!!.invokeOnCompletion {
            isLoadingLocal.accept(false)
        }
    }

    /**
     * ローカルストレージから1日分の全センサーデータを取得する。
     */
    private suspend fun getLocalSensorDataAll(tackleId: String): List<WakasagiGraphSensorData>? {
        return withContext(Dispatchers.IO) {
            val sensorListSize = sensorLocalSize
            // ローカルの件数が閾値未満の場合は全件取得しない
            val isFetchCompletedContext = sensorListSize >= 72000
            if (!isFetchCompletedContext) {
                return@withContext null
            }
            val (startUnix, endUnix) = getTheDayStartAndEndUnix()
            val localStorageRepository = mrManager.localStorageRepository
            val wakasagiSensorDao = localStorageRepository.wakasagiSensorDao
            val result =
                WakasagiTheDayDataService.getLocalSensorData(
                    tackleId = tackleId,
                    startUnix = startUnix,
                    endUnix = endUnix,
                    permitLatest = null,
                    wakasagiSensorDao = wakasagiSensorDao
                )
            // The completion flag is only set when the local read succeeds.
            if (result.isSuccess) {
                isSensorDataFetchComplete = true
            }
            result.getOrNull()
        }
    }

    /**
     * リモート（S3）から1日分の全センサーデータを取得する。
     */
    private suspend fun getRemoteSensorDataAll(tackleId: String): List<WakasagiGraphSensorData>? {
        return withContext(Dispatchers.IO) {
            if (isLogoutOrOffline()) {
                return@withContext null
            }
            val sensorListS3Size = sensorS3Size
            // リモートの件数が閾値未満の場合は全件取得しない
            val isFetchCompletedContext = sensorListS3Size < 12
            if (isFetchCompletedContext) {
                return@withContext null
            }

            // Parsing expects ISO-8601 local date-time text; anything else throws and ends this
            // job.
            val since = LocalDateTime.parse(selectedFishingEventStartAt)
            val wakasagiSensorDataRepository = mrManager.wakasagiSensorDataRepository
            val result =
                WakasagiTheDayDataService.getRemoteSensorData(
                    tackleId = tackleId,
                    since = since,
                    limit = null,
                    repository = wakasagiSensorDataRepository
                )
            result.getOrNull()
        }
    }

    /**
     * 1日分の全センサーデータを取得し、表示中のデータとマージしてグラフを更新する。
     */
    private fun fetchSensorDataAll() {
        // 二重実行を防ぐ
        val currentJob = fetchSensorDataAllJob
        if (currentJob?.isActive == true) return
        val effectiveTackleId = getEffectiveTackleId() ?: return
        fetchSensorDataAllJob = viewLifecycleOwner.lifecycleScope.launch {
            // Waits for any running fetchSensorData so the merge below uses its result as the
            // base; a null job skips the wait.
            fetchSensorDataJob?.join()
            isFetchingAllData = true
            val localDeferred = async {
                getLocalSensorDataAll(effectiveTackleId)
            }
            val remoteDeferred = async {
                getRemoteSensorDataAll(effectiveTackleId)
            }

            val localListNullable = localDeferred.await()
            val remoteListNullable = remoteDeferred.await()
            val notExistLocalAndRemoteSensorData =
                localListNullable == null && remoteListNullable == null
            // With neither source available the graph is left unchanged; the completion handler
            // still clears the flag and hides the calculating view.
            if (notExistLocalAndRemoteSensorData) return@launch

            // A null side merges as empty, so the result keeps the existing base data.
            val localList = localListNullable ?: emptyList()
            val remoteList = remoteListNullable ?: emptyList()
            val merged =
                WakasagiTheDayDataService.mergeSensorData(
                    local = localList,
                    remote = remoteList,
                    base = remoteSensorData
                )

            remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(merged)
            clearSelectedGraphStartTime()
            refreshFishingGraph(remoteSensorData)
            renderLineChart(false)
        }
        fetchSensorDataAllJob!!.invokeOnCompletion {
            isFetchingAllData = false
            hiddenCalculatingView()
        }
    }

    /**
     * ログアウト中またはオフラインの場合にtrueを返す。
     */
    private fun isLogoutOrOffline(): Boolean {
        // Without an attached context the fragment is treated as online and logged in.
        val context = context ?: return false
        val state = Utils.checkLoginOnlineState(context)
        // A null state is also treated as online.
        return state != null && state.isLogoutOrOffline()
    }

    /**
     * 現在選択中のタックルのエフェクティブIDを返す。
     */
    private fun getEffectiveTackleId(): String? {
        // selectedTackleId takes precedence over the selected tackle's ID.
        val tackleId = selectedTackleId ?: selectedTackle?.tackleId ?: return null
        // requireContext throws if the fragment is detached.
        return Utils.getEffectiveId(requireContext(), tackleId)
    }
}
