package com.lanvalin.official.wakasagi.fragment.myhistory

import androidx.lifecycle.lifecycleScope
import androidx.room.EmptyResultSetException
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentWakasagiTheDayBinding
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSetting
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiGraphSensorData
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiHourlyFishingData
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.github.mikephil.charting.data.Entry
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WakasagiTheDayFragment : ReelConnectableFragment() {
    private var _binding: FragmentWakasagiTheDayBinding? = null
    private val disposable = CompositeDisposable()
    private val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }

    var selectedTackleId: String? = null
    var selectedFishingEventId: String? = null
    lateinit var selectedFishingEventStartAt: String
    private var selectedTackle: NewXMyTackleEntity? = null
    lateinit var selectedTackleIds: ArrayList<String>
    private var selectedFishingMarkEntry: Entry? = null
    private var selectedGraphStartHour: TimeNumber.Hour? = null
    private var selectedGraphStartMinute: TimeNumber.Minutes? = null

    var sensorLocalSize = 0
    private var sensorS3Size = 0
    var longPressJob: Job? = null
    var isSwipe = false
    private var network_renew_only = false
    private var loadedFromLocalStorageOnlineLogin = false
    private var isSensorDataFetchComplete = false
    private var isFetchingAllData = false
    
    // S3 and Local First Unix Time Management
    private var todayLocalFirstUnixTime: Long? = null
    private var todayRemoteFirstUnixTime: Long? = null
    private fun getTodayFirstUnixTime(): Long {
        // Earliest of the local and remote first times. For example, local 1700 and remote 1650
        // give 1650; if neither is known the result is 0.
        return listOfNotNull(todayLocalFirstUnixTime, todayRemoteFirstUnixTime).minOrNull() ?: 0L
    }
    
    private val store = NewXStore.getInstance() as NewXStorable
    private var fishingEvent = WakasagiFishingEvent.empty()
    private var remoteSensorData = listOf<WakasagiGraphSensorData>()
    val isLoadingLocal = BehaviorRelay.createDefault(false)
    

    companion object {
        private const val INIT_LOCAL_SENSOR_DATA_SIZE = 36_000
        private const val MAX_LOCAL_SENSOR_DATA_SIZE = 72_000
        private const val INIT_S3_DOWNLOAD_FILE_COUNT = 6
        private const val MAX_S3_DOWNLOAD_FILE_COUNT = 12
        private const val DATE_TIME_FORMAT = "uuuu年MM月dd日"
    }

    // Time range pickers
    private var fishingGraphHourSelectionItems: List<TimeNumber.Hour> = listOf()
    private var fishingGraphMinuteSelectionItems: List<TimeNumber.Minutes> = listOf()
    private var hourlyFishingData: List<WakasagiHourlyFishingData> = listOf()

    // Fishing Mark
    private var fishingMarkHourSelectionItems: List<TimeNumber> = listOf()
    private var fishingMarkMinutesSelectionItems: List<TimeNumber> = listOf()
    private var fishingMarkSecondsSelectionItems: List<TimeNumber> = listOf()

    // Graph state management
    var isGraphSetupInProgress = false // グラフ設定中フラグ
    private var isInitialGraphDrawn = true // 初めてグラフを開くのか判定する変数
    var gurafu_center_x = -9999.999F

    val isLoadingRemote = BehaviorRelay.createDefault(false)

    fun refreshFishingEvent(tackleId: String) {
        loadFishingEvent()
    }

    private var fetchSensorDataJob: Job? = null
    private var fetchSensorDataAllJob: Job? = null

    private fun loadFishingEvent(isReload: Boolean = false) {
        isLoadingLocal.accept(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // With no effective tackle id, or a null lookup result, the previous fishingEvent is
            // kept.
            getEffectiveTackleId()?.let { getFishingEvent(it)?.let { e -> fishingEvent = e } }
            remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(remoteSensorData)
            // Only hide calculating view if sensor data fetch is complete AND not actively fetching
            if ((remoteSensorData.size == sensorLocalSize || isSensorDataFetchComplete) && !isFetchingAllData) {
                hiddenCalculatingView()
            }
            showFishingEvent(fishingEvent)
            isLoadingLocal.accept(false)
            // The first load passes true, and a reload passes false.
            renderLineChart(!isReload)
        }
    }

    private fun saveFishingEventLocalStorage(isAfterApi: Boolean = false) {
        val fishingParams = createFishingCrypticParams()
        val context = requireContext()

        // ローカル保存用のIDを作成する
        val id = Utils.getEffectiveId(context, (selectedTackleId ?: selectedTackle?.tackleId)
        ?: return)
        val dao = mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
        // The row is keyed by effective id plus selectedFishingEventStartAt, which must already be
        // set or the lateinit access throws.
        val single = dao.get(id, selectedFishingEventStartAt).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )

        single.subscribeBy(
            onError = { error ->
                onErrorSaveOfflineSetting(error, fishingParams, isAfterApi)
            },
            onSuccess = {
                activity?.runOnUiThread { activity?.hideKeyboard() }
                if (isAfterApi && it.uploadedAt.isEmpty()) {
                    // uploadedAt is set only when empty, so the first upload time is kept. kk is
                    // hour 1-24, so midnight prints as 24. The time is taken in UTC.
                    it.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm")
                        .format(LocalDateTime.now(ZoneOffset.UTC))
                }
                it.setFishingParams(fishingParams)
                it.updateTimestamp()
                fishingEvent = it.toFishingEvent()
                dao.update(it).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { error -> onSaveFishingEventError(error) },
                        onComplete = { onSaveFishingEventComplete() }
                    ).addTo(disposable)
            },
        ).addTo(disposable)
    }

    private fun onErrorSaveOfflineSetting(
        error: Throwable,
        entity: WakasagiHistoryOfflineSettingFishingCrypticParams,
        isAfterApi: Boolean = false
    ) {
        // Only a missing row (EmptyResultSetException) leads to an insert. Other read errors are
        // dropped without saving.
        when (error) {
            is EmptyResultSetException -> {
                val dao =
                    mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
                val context = requireContext()

                // ローカル保存用のIDを作成する
                val id = Utils.getEffectiveId(context, (selectedTackleId ?: selectedTackle?.tackleId)
                ?: return)
                val cognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()
                val param = WakasagiHistoryOfflineSetting.create(
                    cognitoIdentity, id, selectedFishingEventStartAt
                )

                if (isAfterApi) {
                    // A new row has no upload time yet, so it is stamped on every post-API insert.
                    param.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm")
                        .format(LocalDateTime.now(ZoneOffset.UTC))
                }

                param.setFishingParams(entity)

                dao.insert(param).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                        onError = { error -> onInsertOfflineSettingError(error) },
                        onComplete = { onInsertOfflineSettingComplete() }
                    ).addTo(disposable)
            }

            else -> {
                // Nothing
            }
        }
    }
    // Fishing
    private fun removeLocalFishingMark(
        local_id: String,
        fishingCatchAts: List<Long>,
        isAfterRemote: Boolean = false
    ) {
        val dao = mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
        val single = dao.get(local_id, selectedFishingEventStartAt)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )

        // Counts are collected before removal, so the filter must run before removeAll below.
        val removeCountSum = mutableListOf<Int>()

        single.subscribeBy(
            onError = {
                if (isAfterRemote) {
                    // When the remote removal already happened, a local failure is still reported
                    // as success.
                    showSuccessRemoveFishingMarkDialog()
                } else {
                    showErrorRemoveFishingMarkDialog()
                }
            },
            onSuccess = {
                activity?.hideKeyboard()
                val fishingCatchAtsParams = it.getFishingCatchAtsParams()?.toMutableList()
                val removeFishingData =
                    fishingCatchAtsParams?.filter { param -> fishingCatchAts.contains(param.fishingCatchAt) }
                        ?: listOf()
                removeCountSum.addAll(removeFishingData.map { param -> param.fishingCount })

                // 該当するFishingMarkデータを削除
                fishingCatchAts.forEach { fca ->
                    fishingCatchAtsParams?.removeAll { cat -> cat.fishingCatchAt == fca }
                }

                it.setFishingCatchAtsParams(fishingCatchAtsParams)
                // 削除した件数を合計数から差し引く
                val setFishingParams = it.fishingParams
                if (setFishingParams != null) {
                    val fishingCounts =
                        setFishingParams.fishingTotalCount.toIntOrNull() ?: 0
                    // A non-numeric total counts as 0.
                    val latestCounts = fishingCounts - removeCountSum.sum()
                    // Clamped at zero. For example, total "5" minus removed counts 3 and 4 gives
                    // -2, which becomes 0.
                    val maxLatestCount = kotlin.math.max(
                        latestCounts, 0
                    )
                    // Rebuilt with only the count changed, while spot and memo are carried over.
                    it.setFishingParams(
                        WakasagiHistoryOfflineSettingFishingCrypticParams(
                            setFishingParams.fishingSpot,
                            maxLatestCount.toString(),
                            setFishingParams.fishingMemo
                        )
                    )
                }

                dao.update(it).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                        onError = {
                            if (isAfterRemote) {
                                showSuccessRemoveFishingMarkDialog()
                            } else {
                                showErrorRemoveFishingMarkDialog()
                            }
                        },
                        onComplete = {
                            showSuccessRemoveFishingMarkDialog()
                        }
                    ).addTo(disposable)
            },
        ).addTo(disposable)
    }

}
