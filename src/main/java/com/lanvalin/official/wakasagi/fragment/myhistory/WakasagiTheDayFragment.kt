/*
 * Shows one day's fishing history for one tackle: a sensor line chart with hit markers, an hourly
 * catch bar chart, and editable spot, memo and total-count fields. After the tackle is resolved,
 * fetchSensorData loads local sensor rows, remote sensor data and the fishing event in parallel.
 * It merges them into remoteSensorData, marks catches on matching rows, and redraws through
 * renderLineChart, which clicks the selected width button again. Edits and mark removals go to the
 * GraphQL repository when online; when logged out, offline or failing, they are saved to the local
 * offline-setting table and queued as restoration objects, unless network_renew_only turns those
 * cases into error dialogs. Two BehaviorRelay flags, isLoadingLocal and isLoadingRemote, drive one
 * loading dialog, and all Rx subscriptions share one CompositeDisposable that onDestroyView
 * clears.
 */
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
import android.os.Bundle
import android.view.View
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle
import android.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvalin.official.R
import com.lanvalin.official.common.UnixTimeUtils
import com.lanvalin.official.common.filterByRounded30Sec
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.WakasagiCreateOrUpdateFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventMetadataContentInterface
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.GlobalScope
import android.view.MotionEvent
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntryWithTolerance
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.wakasagi.linechart.WakasagiLineChart
import com.lanvalin.official.wakasagi.linechart.wakasagiLineData
import com.lanvalin.official.wakasagi.linechart.wakasagiDeselectTheDay
import com.lanvalin.official.wakasagi.linechart.wakasagiSelectTheDay
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.coroutines.delay
import android.content.DialogInterface
import com.lanvalin.official.mreel.WakasagiDeleteFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntry
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.zalnevex.autobundle.AutoBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Arguments arrive through AutoBundle: create builds them and onCreate binds them, so
 * selectedTackleIds and selectedFishingEventStartAt can be read only after onCreate has run.
 */
class WakasagiTheDayFragment : ReelConnectableFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; all access goes through binding, which
     * throws outside that window.
     */
    private var _binding: FragmentWakasagiTheDayBinding? = null
    /**
     * Holds every Rx subscription of the fragment. onDestroyView clears it, and onViewCreated
     * reads its size to decide whether the loading-dialog subscription must be made again.
     */
    private val disposable = CompositeDisposable()
    /**
     * Created on first use because it needs the context, which exists only while the fragment is
     * attached.
     */
    internal val graphQLQueryRepository: GraphQLQueryRepository by lazy {
        GraphQLQueryRepository(requireContext())
    }

    /**
     * Tackle chosen by the caller; when null, setSelectedTackle picks a tackle from
     * selectedTackleIds. Most lookups fall back from this to selectedTackle?.tackleId.
     */
    var selectedTackleId: String? = null
    /**
     * Remote fishing event id. When null, sending looks the id up by date, and removing marks
     * takes the local path.
     */
    var selectedFishingEventId: String? = null
    /**
     * After create this is always midnight of the shown day in uuuu-MM-dd'T'00:00:00 form. It is
     * parsed with LocalDateTime.parse wherever the year, month and day are needed, and it keys the
     * offline-setting rows.
     */
    lateinit var selectedFishingEventStartAt: String
    private var selectedTackle: NewXMyTackleEntity? = null
    lateinit var selectedTackleIds: ArrayList<String>
    /**
     * Chart entry whose hit-marker icon is selected. The remove button and the long press read it,
     * and every new selection first deselects the old entry.
     */
    private var selectedFishingMarkEntry: Entry? = null
    /**
     * Start time of the hourly bar chart. Null lets refreshFishingGraph take the start from the
     * data.
     */
    private var selectedGraphStartHour: TimeNumber.Hour? = null
    private var selectedGraphStartMinute: TimeNumber.Minutes? = null

    /**
     * Count of local sensor rows. Equality with remoteSensorData.size means the chart already
     * holds all local data, and a zero value when a fetch finishes turns on network_renew_only.
     */
    var sensorLocalSize = 0
    /**
     * Count reported for remote sensor storage. getRemoteSensorDataList sets it, and it is
     * compared with MAX_GET_SENSOR_S3_COUNT to pick the first batch size and to decide whether a
     * full remote fetch runs.
     */
    private var sensorS3Size = 0
    var longPressJob: Job? = null
    /**
     * While true, a long press on the chart is ignored.
     */
    var isSwipe = false
    /**
     * Set in fetchSensorData when sensorLocalSize is still zero. In this mode a failed send or
     * removal shows a network-only error dialog instead of saving locally and queuing a
     * restoration, and a successful send shows a dialog instead of writing local storage.
     */
    private var network_renew_only = false
    /**
     * Set when online while no fishing event id is known; removeFishingMark then takes the local
     * path even though the device is online.
     */
    private var loadedFromLocalStorageOnlineLogin = false
    /**
     * Set once getLocalSensorDataAll succeeds and cleared by reload. It lets the calculating view
     * hide and stops the jump to the latest x even when the sizes differ.
     */
    private var isSensorDataFetchComplete = false
    /**
     * True while fetchSensorDataAll runs; loadFishingEvent keeps the calculating view visible
     * meanwhile.
     */
    private var isFetchingAllData = false
    
    // S3 and Local First Unix Time Management
    private var todayLocalFirstUnixTime: Long? = null
    /**
     * Earliest remote sensor time of the day, set by getRemoteSensorDataList.
     */
    private var todayRemoteFirstUnixTime: Long? = null
    /**
     * The earlier of the two known first times, or 0 when neither is known. Example: local 1000
     * and remote 900 give 900; only local 1000 gives 1000. The width handler hands this value to
     * the chart before setting data.
     */
    private val todayFirstUnixTime: Long get() {
        return listOfNotNull(todayLocalFirstUnixTime, todayRemoteFirstUnixTime).minOrNull() ?: 0L
    }
    
    /**
     * Shared store; its tackle list is preferred over local storage while online.
     */
    private val store: NewXStorable = NewXStore.getInstance()
    /**
     * Current event for the shown tackle. It starts empty and is replaced by fetches, by local
     * saves and, in renew-only mode, by metadata read back after a send. Catch marking, the count
     * labels and the bar chart all read it.
     */
    private var fishingEvent = WakasagiFishingEvent.empty()
    /**
     * Holds the merged local and remote list that both charts draw from. Each assignment first
     * passes through appendFishingMarkOnFiltering1SecSensorData so the rows carry catch marks.
     */
    private var remoteSensorData = listOf<WakasagiGraphSensorData>()
    /**
     * Loading flag for local work; with isLoadingRemote it drives the loading dialog set up in
     * manageLoadingFragment.
     */
    val isLoadingLocal = BehaviorRelay.createDefault(false)
    

    companion object {
        private const val INIT_LOCAL_SENSOR_DATA_SIZE = 36_000
        // Threshold for getLocalSensorDataAll: the unlimited local reload runs only when
        // sensorLocalSize is at least this value.
        private const val MAX_LOCAL_SENSOR_DATA_SIZE = 72_000
        private const val INIT_S3_DOWNLOAD_FILE_COUNT = 6
        private const val MAX_S3_DOWNLOAD_FILE_COUNT = 12
        private const val DATE_TIME_FORMAT = "uuuu年MM月dd日"
        // At or above this remote count, getRemoteSensorDataList limits its first batch to
        // AVERAGE_FETCH_PER_SECOND and getRemoteSensorDataAll runs the full fetch. Below it, the
        // first batch uses the whole count as its limit.
        private const val MAX_GET_SENSOR_S3_COUNT = 12
        // First-batch limit for large remote counts. Example: count 5 gives limit 5, while counts
        // 12 and 20 both give limit 6.
        private const val AVERAGE_FETCH_PER_SECOND = 6

        // Builds the fragment with its AutoBundle arguments. The start time is cut to midnight of
        // its day, so an input at 14:22:10 becomes the same day at 00:00:00. The input must be an
        // ISO local date-time, or parse throws.
        fun create(
            selectedTackleId: String?,
            selectedTackleIds: ArrayList<String>,
            selectedFishingEventId: String?,
            selectedFishingEventStartAt: String
        ): WakasagiTheDayFragment {
            val dateTime = LocalDateTime.parse(selectedFishingEventStartAt)
            // The time part is quoted in the pattern, so only the date comes from the input.
            val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00")
            val timeOfTheStartOfTheDay = formatter.format(dateTime)
            return WakasagiTheDayFragmentAutoBundle.builder(
                selectedTackleIds,
                timeOfTheStartOfTheDay
            )
                .selectedTackleId(selectedTackleId)
                .selectedFishingEventId(selectedFishingEventId)
                .build()
        }
    }

    // Time range pickers
    private var fishingGraphHourSelectionItems: List<TimeNumber.Hour> = listOf()
    private var fishingGraphMinuteSelectionItems: List<TimeNumber.Minutes> = listOf()
    /**
     * Hourly buckets last built by refreshFishingGraph and handed to the bar chart.
     */
    private var hourlyFishingData: List<WakasagiHourlyFishingData> = listOf()

    // Fishing Mark
    private var fishingMarkHourSelectionItems: List<TimeNumber> = listOf()
    /**
     * Filled, together with the hour list, the first time the width-change handler runs, since
     * building them needs a context.
     */
    private var fishingMarkMinutesSelectionItems: List<TimeNumber> = listOf()
    private var fishingMarkSecondsSelectionItems: List<TimeNumber> = listOf()

    // Graph state management
    var isGraphSetupInProgress = false // グラフ設定中フラグ
    /**
     * Stays true until the chart holds all data, meaning the sizes match or the full fetch
     * finished. While it is true, every redraw jumps the view to the chart's largest x.
     */
    private var isInitialGraphDrawn = true // 初めてグラフを開くのか判定する変数
    /**
     * Center x set by a long press. reload puts it back to -9999.999F, and only while it holds
     * that value does a width change compute and apply a centering offset.
     */
    var gurafu_center_x = -9999.999F

    /**
     * Loading flag for network work and chart rebuilds; see isLoadingLocal.
     */
    val isLoadingRemote = BehaviorRelay.createDefault(false)

    /**
     * Runs a normal, non-reload loadFishingEvent, so the redraw asks for the latest data.
     */
    fun refreshFishingEvent(tackleId: String) {
        loadFishingEvent()
    }

    /**
     * Jobs of the first and of the full sensor fetch. reload cancels both, and fetchSensorDataAll
     * joins the first before it starts.
     */
    private var fetchSensorDataJob: Job? = null
    private var fetchSensorDataAllJob: Job? = null

    /**
     * Fetches the event for the effective tackle again, re-marks catches on the current sensor
     * list and redraws. isReload false makes renderLineChart pass true to finishRenderLineChart.
     */
    private fun loadFishingEvent(isReload: Boolean = false) {
        isLoadingLocal.accept(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result or a missing tackle keeps the previous fishingEvent.
            getEffectiveTackleId()?.let { getFishingEvent(it)?.let { e -> fishingEvent = e } }
            // Marks are assigned again because the event's catch times may have changed since the
            // list was built.
            remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(remoteSensorData)
            // Only hide calculating view if sensor data fetch is complete AND not actively fetching
            if ((remoteSensorData.size == sensorLocalSize || isSensorDataFetchComplete) && !isFetchingAllData) {
                hiddenCalculatingView()
            }
            showFishingEvent(fishingEvent)
            isLoadingLocal.accept(false)
            // Runs after isLoadingLocal goes false; renderLineChart posts its work to the UI
            // thread.
            renderLineChart(!isReload)
        }
    }

    /**
     * Saves spot, total and memo from the screen into the offline-setting row for this tackle and
     * day. An existing row is updated; a lookup that fails goes to onErrorSaveOfflineSetting,
     * which inserts a new row. isAfterApi marks a save that follows a successful send.
     */
    private fun saveFishingEventLocalStorage(isAfterApi: Boolean = false) {
        // Read before the async lookup, so the saved values match the screen at the moment of the
        // call.
        val fishingParams = createFishingCrypticParams()
        val context = requireContext()

        // ローカル保存用のIDを作成する
        val id = Utils.getEffectiveId(context, (selectedTackleId ?: selectedTackle?.tackleId)
        ?: return)
        // Reached only when a tackle id was found; the row is looked up by the effective id and
        // the day string.
        val dao = mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
        val single = dao.get(id, selectedFishingEventStartAt).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )

        // On success the keyboard is hidden, uploadedAt is stamped at most once, params and
        // timestamp are set, fishingEvent is rebuilt from the row, and the row is written back.
        // The write's result picks the success or error dialog callback.
        single.subscribeBy(
            onError = { error ->
                onErrorSaveOfflineSetting(error, fishingParams, isAfterApi)
            },
            onSuccess = {
                activity?.runOnUiThread { activity?.hideKeyboard() }
                if (isAfterApi && it.uploadedAt.isEmpty()) {
                    // uploadedAt is set only when empty, so the first upload time is kept. HH is
                    // hour 0-23, so midnight prints as 00. The time is taken in UTC.
                    it.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm")
                        .format(LocalDateTime.now(ZoneOffset.UTC))
                }
                it.setFishingParams(fishingParams)
                it.updateTimestamp()
                fishingEvent = it.toFishingEvent()
                dao.update(it).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = SaveLocalStorageErrorDialogCallback(this@WakasagiTheDayFragment),
                        onComplete = SaveLocalStorageSuccessDialogCallback(this@WakasagiTheDayFragment)
                    ).addTo(disposable)
            },
        ).addTo(disposable)
    }

    /**
     * Handles a failed lookup from saveFishingEventLocalStorage. Only EmptyResultSetException,
     * which a Room Single query raises when no row matches, leads to inserting a new row; every
     * other error ends here with no dialog.
     */
    private fun onErrorSaveOfflineSetting(
        error: Throwable,
        entity: WakasagiHistoryOfflineSettingFishingCrypticParams,
        isAfterApi: Boolean = false
    ) {
        when (error) {
            is EmptyResultSetException -> {
                val dao =
                    mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
                val context = requireContext()

                // ローカル保存用のIDを作成する
                val id = Utils.getEffectiveId(context, (selectedTackleId ?: selectedTackle?.tackleId)
                ?: return)
                // The new row is created with the locally stored Cognito identity, the effective
                // id and the day string.
                val cognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()
                val param = WakasagiHistoryOfflineSetting.create(
                    cognitoIdentity, id, selectedFishingEventStartAt
                )

                // An insert that follows a send always stamps uploadedAt with the current UTC
                // time.
                if (isAfterApi) {
                    param.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm")
                        .format(LocalDateTime.now(ZoneOffset.UTC))
                }

                param.setFishingParams(entity)

                // The insert's result shows the offline-setting success or error dialog.
                dao.insert(param).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                        onError = OfflineSettingErrorDialogCallback(this@WakasagiTheDayFragment),
                        onComplete = OfflineSettingSuccessDialogCallback(this@WakasagiTheDayFragment)
                    ).addTo(disposable)
            }

            else -> {
                // Nothing
            }
        }
    }
    // Fishing
    private fun removeLocalFishingMark(
        tackleId: String,
        fishingCatchAts: List<Long>,
        isAfterRemote: Boolean = false
    ) {
        // Removes the given catch times from the offline row of this tackle and day, and lowers
        // the stored total by their counts. isAfterRemote means the server removal already
        // succeeded, so local failures still end in the success dialog.
        val dao = mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao
        // Keyed by the tackle id passed in and the day string.
        val single = dao.get(tackleId, selectedFishingEventStartAt)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )

        // Collects the counts of the removed entries; the total is lowered by their sum.
        val removeCountSum = mutableListOf<Int>()

        // When the row can't be read, isAfterRemote picks between the success and the error
        // dialog.
        single.subscribeBy(
            onError = {
                if (isAfterRemote) {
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
                    // The total is stored as text; a non-numeric value counts as 0.
                    val fishingCounts =
                        setFishingParams.fishingTotalCount.toIntOrNull() ?: 0
                    // Example: a total of 10 with removed counts 3 and 4 gives 3.
                    val latestCounts = fishingCounts - removeCountSum.sum()
                    // Clamped at zero: a total of 5 with a removed count of 8 stores 0.
                    val maxLatestCount = kotlin.math.max(
                        latestCounts, 0
                    )
                    // Spot and memo are carried over; only the total is rewritten.
                    it.setFishingParams(
                        WakasagiHistoryOfflineSettingFishingCrypticParams(
                            setFishingParams.fishingSpot,
                            maxLatestCount.toString(),
                            setFishingParams.fishingMemo
                        )
                    )
                }
                it.updateTimestamp()

                dao.update(it).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                        onError = {
                            if (isAfterRemote) {
                                // The server already removed the marks, so a failed local write is
                                // still reported as success.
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


    /**
     * Resolves selectedTackle. Without a caller id it takes, among selectedTackleIds, the tackle
     * most recently updated in local storage, or else the first id; the local variable shadows the
     * field, so the field stays null. Online, the store's list is searched first with local
     * storage as fallback; offline, only local storage is searched.
     */
    private fun setSelectedTackle(){
        var selectedTackleId = selectedTackleId

        if(selectedTackleId == null)
        {
            val myTackles = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().filter {
                selectedTackleIds.contains(it.tackleId)
            }
            // Example: tackles A updated at 5 and B at 9 give B; when no listed tackle is stored
            // locally, the first id is used.
            selectedTackleId = myTackles.sortedBy { it.updatedAtLocalStorage }.lastOrNull()?.tackleId ?: selectedTackleIds.firstOrNull()
        }

        // Returns with selectedTackle unchanged when no id is known.
        val effectiveId = Utils.getEffectiveId(requireContext(), selectedTackleId ?: return)
        if (Utils.isNetworkAvailable(context)) {
            selectedTackle = store.myTacklesIncludingDeleted.value?.find { it.tackleId == effectiveId }
                ?: mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().find { it.tackleId == effectiveId }
        } else {
            selectedTackle = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().find { it.tackleId == effectiveId }
        }
    }

    /**
     * Order matters here. The tackle is resolved before subscribeStore and fetchSensorData read
     * it, and setupClickListener selects the 60-minute width button before any render calls
     * renderLineChart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading subscription is added again when the view is recreated.
        if (disposable.size() == 0) manageLoadingFragment()
        setSelectedTackle()
        // Shown before the first fetch starts; the fetch job's completion clears it.
        isLoadingLocal.accept(true)
        binding.lifecycleOwner = viewLifecycleOwner
        managePullToRefresh()
        setupClickListener()
        showFishingDate()
        subscribeStore()
        val context = requireContext()
        // Bar-chart start-time choices: 24 hours and 60 minutes.
        fishingGraphHourSelectionItems = (0..23).map { i -> TimeNumber.Hour(context, i) }
        fishingGraphMinuteSelectionItems= (0..59).map { i -> TimeNumber.Minutes(context, i) }
        fetchSensorData()
        setUpOnBackPressedObserver()
    }

    /**
     * Pops this fragment on back. The host activity must be a NewXActivity, or the cast throws.
     */
    private fun setUpOnBackPressedObserver() {
        val connectingSystemLifecycleObserver = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        connectingSystemLifecycleObserver.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        activity?.let {
            lifecycle.addObserver(connectingSystemLifecycleObserver)
        }
    }


    /**
     * Draws the tackle card at once with no connected tackle, then draws it again whenever the
     * connected tackle id changes. distinctUntilChanged drops repeated ids, and errors and
     * completion are ignored.
     */
    private fun subscribeStore() {
        setMyTackleView(selectedTackle, null)

        commonReelStore.connectedTackleId.distinctUntilChanged().filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribeBy(
                onError = { /* no-op */ },
                onComplete = { /* no-op */ },
                onNext = {
                    setMyTackleView(selectedTackle, it.toNullable())
                }
            ).addTo(disposable)
    }

    /**
     * マイタックルの表示を更新する
     */
    private fun setMyTackleView(myTackle: NewXMyTackleEntity?, connectedTackleId: String?) {
        // Nothing is drawn when no tackle was resolved.
        val myTackleEntity = myTackle ?: return
        binding.tackle.myTackleLayout.apply {
            // Stamps the local update time from the host activity before drawing; the host must be
            // a NewXActivity.
            myTackleEntity.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(myTackleEntity.tackleId)
            setMyTackle(myTackleEntity, connectedTackleId)
        }
    }

    /**
     * Path for sends that can't reach the server. Unless renew-only, a restoration is queued and
     * the screen is saved locally; in renew-only mode only the network error dialog is shown.
     */
    private fun handleOfflineOrError(self : WakasagiTheDayFragment){
        if(!self.network_renew_only){
            self.addCreateOrUpdateFishingEventRestoration()
            self.saveFishingEventLocalStorage()
            return
        }
        self.showErrorSendFishingEventDialog_netonly()
    }
    /**
     * リモートストレージにAPI送信
     */
    private fun sendRemoteFishingEvent(fishingEventId: String?) {
        // Logged out or offline goes straight to the fallback, and the remote loading flag is
        // never raised.
        if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
            handleOfflineOrError(this)
            return
        }

        isLoadingRemote.accept(true)

        // A known id skips the date lookup.
        if (fishingEventId != null) {
            sendFishingEventAPI(fishingEventId)
            return
        }

        // Otherwise the event id is looked up among the month's casting dates whose start falls on
        // the shown day.
        val localDateTime = LocalDateTime.parse(selectedFishingEventStartAt)
        val year = localDateTime.year
        val month = localDateTime.monthValue
        val day = localDateTime.dayOfMonth

        val self = this
        // The lookup times out after 30 seconds, and any error takes the fallback.
        graphQLQueryRepository.getCastingDates(year, month, null)
            .map { it.castingDates() }
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    isLoadingRemote.accept(false)
                    when (it) {
                        else -> handleOfflineOrError(self)
                    }
                },
                onSuccess = {
                    var newFishingEventId: String? = null

                    for(item in it){
                        // Start strings are parsed as ISO date-times and compared field by field
                        // with the shown day.
                        val startAtLocalDateTime =  LocalDateTime.parse(item.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                        if(startAtLocalDateTime.year == year && startAtLocalDateTime.monthValue == month && startAtLocalDateTime.dayOfMonth == day){
                            // A later match that has an event replaces an earlier id, and a match
                            // without an event keeps the previous id.
                            newFishingEventId = item.fishingEvent()?.id() ?: newFishingEventId
                        }
                    }

                    if(newFishingEventId.isNullOrBlank()){
                        // No event on that day means nothing to update remotely, so the fallback
                        // runs.
                        isLoadingRemote.accept(false)
                        handleOfflineOrError(self)
                    } else {
                        sendFishingEventAPI(newFishingEventId)
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Sends memo, spot and total to each distinct selected tackle, then reads each tackle's
     * metadata back. All results are collected into one list, so a single outcome decides the
     * dialog.
     */
    private fun sendFishingEventAPI(fishingEventId: String) {
        val note = WakasagiFishingEvent.Note(binding.memo.editText.text.toString())
        val fishingSpot = WakasagiFishingEvent.FishingSpot(binding.header.fishingSpot.text.toString())

        val self = this
        // Duplicate ids are removed, so each tackle gets one request.
        Observable.fromIterable(selectedTackleIds.distinct())
            .flatMap { tackleId ->
                val fishingTotalCount = WakasagiFishingEvent.FishingTotalCount(
                    if(Utils.equalsTackleId(requireContext(), tackleId, selectedTackle?.tackleId ?: ""))
                    inputConvertTotalCount() else -1
                )
                // Only the tackle matched by Utils.equalsTackleId gets the screen total, whether
                // entered or summed; every other tackle gets -1.
                graphQLQueryRepository
                    .createOrUpdateFishingEventMetadata_wakasagi(fishingEventId, tackleId, listOf(note, fishingSpot, fishingTotalCount))
                    .toObservable()
                    .onErrorResumeNext { throwable: Throwable ->
                        Logger.e("createOrUpdateFishingEventMetadata Error：$throwable")
                        // A failed metadata call for one tackle is logged and passed on, so the
                        // final list fails as well.
                        Observable.error(throwable)
                    }
                    .flatMap {
                        // After the write, the tackle's metadata is read back in a coroutine
                        // turned into an Observable.
                        rxSingle {
                            fetchMetadataForTackle(tackleId)
                        }.toObservable()
                    }.doOnNext {
                        // Only in renew-only mode, and only for the shown tackle, does the
                        // read-back event replace fishingEvent, so the success dialog shows the
                        // server state.
                        if(self.network_renew_only && tackleId == self.selectedTackle?.tackleId) {
                            val newFishingEvent = it.toNullable()
                            if (newFishingEvent != null) {
                                self.fishingEvent = newFishingEvent
                            }
                        }
                    }
            }.toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    isLoadingRemote.accept(false)
                    val errorCode = NewXErrorViewErrorCode.buildFrom(it)
                    when (errorCode) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized ->
                            if (!self.network_renew_only) {
                                // Network and authorization failures fall back to the offline
                                // path; renew-only reports an error instead.
                                self.addCreateOrUpdateFishingEventRestoration()
                                // The local save comes after the queued restoration, matching
                                // handleOfflineOrError.
                                self.saveFishingEventLocalStorage()
                            } else {
                                self.showErrorSendFishingEventDialog_netonly()
                            }
                        else -> {
                            // Any other error shows the generic send error and is logged.
                            showErrorSendFishingEventDialog(it)
                            Logger.e("sendFishingEvent: $it")
                        }
                    }
                },
                onSuccess = {
                    isLoadingRemote.accept(false)
                    if(!self.network_renew_only) {
                        // true makes the local save stamp uploadedAt.
                        self.saveFishingEventLocalStorage(true)
                    } else {
                        // Renew-only mode shows success without writing local storage.
                        self.showSuccessSendFishingEventDialog()
                    }
                }
            )
            .addTo(disposable)
    }


    /**
     * Queues one create-or-update metadata restoration per selected tackle, keyed by tackle and
     * shown day, so the restoration manager can replay the edit later.
     */
    private fun addCreateOrUpdateFishingEventRestoration() {

        // 画面に設定されている値を取得
        val memo = binding.memo.editText.text.toString()
        val spot = binding.header.fishingSpot.text.toString()
        val fishingNote = WakasagiFishingEvent.Note(memo)
        val fishingSpot = WakasagiFishingEvent.FishingSpot(spot)

        // The day is parsed once per tackle but is the same for all of them.
        selectedTackleIds.forEach { tackleId ->

            // 選択されている日付を取得
            val day = LocalDateTime.parse(selectedFishingEventStartAt)
            val year = day.year
            val month = day.monthValue
            val dayOfMonth = day.dayOfMonth

            // タックルによって合計値の取得方法を変える
            val fishingTotalCount = if (Utils.equalsTackleId(requireContext(), tackleId, this.selectedTackleId ?: selectedTackle?.tackleId ?: "")) {
                // 合計値を画面から取得
                val totalCount = binding.header.fishingTotalCount.text.toString().toLongOrNull()
                // A blank or non-numeric entry gives a null count, which is still queued below.
                WakasagiFishingEvent.FishingTotalCount(totalCount)
            } else {
                // 合計値を自動計算
                WakasagiFishingEvent.FishingTotalCount(-1L)
            }

            // リストアオブジェクトを生成・追加
            val contents = if (fishingTotalCount.totalCount != null && fishingTotalCount.totalCount == -1L) {
                // Tackles other than the shown one carry -1, so only note and spot are queued for
                // them.
                listOf<FishingEventMetadataContentInterface>(fishingNote, fishingSpot)
            } else {
                listOf<FishingEventMetadataContentInterface>(fishingNote, fishingSpot, fishingTotalCount)
            }

            // Each content builds its own mutation input.
            val mutationInputs = contents.map {
                it.buildMetadataInput()
            }


            val restorationObject = WakasagiCreateOrUpdateFishingEventMetadataMutationRestorationObject(
                null,
                "",
                mutationInputs,
                tackleId,
                year,
                month,
                dayOfMonth
            )

            // Added to the shared manager that pull-to-refresh syncs.
            MReelManager.getInstance().mrAmplifyRestorationManager.add(restorationObject)
        }
    }

    /**
     * Clears both loading flags, shows fishingEvent again and opens the send-success alert.
     */
    internal fun showSuccessSendFishingEventDialog() {

        // ActiveFlagをfalseで設定
        this.isLoadingLocal.accept(false)

        // ActiveFlagをfalseで設定
        this.isLoadingRemote.accept(false)

        showFishingEvent(fishingEvent = this.fishingEvent)

        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_event_send_success_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create().show()
    }

    /**
     * Same flag reset as the success path, but the screen is not refreshed; the error itself is
     * not shown.
     */
    internal fun showErrorSendFishingEventDialog(error: Throwable) {

        // ActiveFlagをfalseで設定
        this.isLoadingLocal.accept(false)

        // ActiveFlagをfalseで設定
        this.isLoadingRemote.accept(false)

        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_event_send_error_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create().show()
    }

    /**
     * Renew-only variant of the send error, with its own message.
     */
    private fun showErrorSendFishingEventDialog_netonly() {
        // ActiveFlagをfalseで設定
        this.isLoadingLocal.accept(false)
        // ActiveFlagをfalseで設定
        this.isLoadingRemote.accept(false)

        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_event_send_error_message_net_only))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .create().show()
    }

    // 1秒刻みのフィルタリング後のセンサーデータに対してのマーキング
    private fun appendFishingMarkOnFiltering1SecSensorData(filtered: List<WakasagiGraphSensorData>): List<WakasagiGraphSensorData> {
        // まだ割り当てていない釣果時刻のリスト
        val fishingCatchAt = this.fishingEvent.fishingCatchAts?.toMutableList() ?: mutableListOf()

        // Sets catchAt on each item in place: the catch whose time equals the item's createdAt,
        // else null. A matched catch leaves the pool, so when two items share a createdAt only the
        // first gets the mark. The list passed in is returned.
        filtered.forEach { item ->
            // センサーデータと同時刻の釣果
            val sameSecondCatch = fishingCatchAt.find { metadata ->
                metadata.content.fishingCatchAt == item.createdAt
            }

            // Items without a match are set to null, which clears marks left by an earlier pass.
            item.catchAt = sameSecondCatch?.content

            if (item.catchAt != null) {
                fishingCatchAt.removeAll { data ->
                    data.content.fishingCatchAt == item.createdAt
                }
                if (fishingCatchAt.isEmpty()) {
                    return@forEach
                }
            }
        }

        return filtered
    }

    // 30秒刻みのフィルタリング後のセンサーデータに対してのマーキング
    private fun appendFishingMarkOnFilteringSensorData(filtered: List<WakasagiGraphSensorData>): List<WakasagiGraphSensorData> {

        // まだ割り当てていない釣果時刻のリスト
        val fishingCatchAt = this.fishingEvent.fishingCatchAts?.toMutableList() ?: mutableListOf()

        // Marks per time segment as judged by UnixTimeUtils.isSameTimeSegment. The first item of a
        // segment gets one combined mark and the segment's catches leave the pool, so later items
        // in the same segment get null.
        filtered.forEach { item ->
            // センサーデータと同じ時間区分の釣果
            val segmentCatches = fishingCatchAt.filter { data -> UnixTimeUtils.isSameTimeSegment(data.content.fishingCatchAt, item.createdAt) }

            if (segmentCatches.isEmpty()) {
                item.catchAt = null
            } else {

                // 30秒間で釣った魚の合計釣果
                val count = segmentCatches.sumOf { it.content.fishingCount }

                // segmentCatchesの内容が本線だけしかないかどうか
                val all = segmentCatches.all { it.content.isMain }

                // true: 本線とサブが混在している
                val hasMain = if (all) {
                    false
                } else {
                    segmentCatches.any { it.content.isMain }
                }

                // Example: main 2 and sub 1 in one segment give count 3, all false, hasMain true.
                // Only main catches give all true and hasMain false; only sub catches give both
                // false.
                item.catchAt = WakasagiFishingEvent.FishingCatchAt(
                    item.createdAt,
                    count,
                    all,
                    null,
                    hasMain
                )

                // 同じ契機のZackがあれば、そのZackは使用したので削除する
                if (item.catchAt != null) {
                    fishingCatchAt.removeAll { data ->
                        UnixTimeUtils.isSameTimeSegment(data.content.fishingCatchAt, item.createdAt)
                    }

                    if (fishingCatchAt.isEmpty()) {
                        return@forEach
                    }
                }
            }
        }

        return filtered
    }

    /**
     * 釣果情報表示
     */
    private fun showFishingEvent(fishingEvent: WakasagiFishingEvent) {
        // Auto total, 0 when the event has no catch list. The loop below also splits counts into
        // main and sub and keeps the largest single count of each.
        val fishingTotalCount = fishingEvent.fishingCatchAts?.sumOf { it.content.fishingCount } ?: 0

        var mainCount = 0
        var subCount = 0
        var mainMax = 0
        var subMax = 0
        fishingEvent.fishingCatchAts?.forEach {
            if (it.content.isMain) {
                mainCount += it.content.fishingCount
                if (mainMax < it.content.fishingCount) {
                    mainMax = it.content.fishingCount
                }
            } else {
                subCount += it.content.fishingCount
                if (subMax < it.content.fishingCount) {
                    subMax = it.content.fishingCount
                }
            }
        }

        // Note and spot are set only when the event has them; a missing entry leaves the current
        // text.
        activity?.runOnUiThread {
            fishingEvent.note?.let {
                val note = it.content.note
                binding.memo.editText.setText(note)
            }

            fishingEvent.fishingSpot?.let {
                val fishingSpot = it.content.fishingSpot
                binding.header.fishingSpot.setText(fishingSpot)
            }

            // Hintは自動計算された値と決めていたため、常に釣果の真実の値は変えないでいる
            // 手入力の値が合った場合は、それをUIに表現するようにして、自動計算の値と異なる場合もUIに表現する
            binding.header.fishingTotalCount.hint = "${fishingTotalCount}(自動計算)"
            // The four count labels are updated only when the event carries a total-count entry.
            fishingEvent.fishingTotalCount?.let {
                val count = it.content.totalCount
                // The hint always holds the auto sum. Example: catches summing to 5 with a stored
                // total of 7 show 7 over the hint with 5; a stored 5 or null shows 5.
                if (count == null || fishingTotalCount.toLong() == count) {
                    binding.header.fishingTotalCount.setText(fishingTotalCount.toString())
                } else {
                    binding.header.fishingTotalCount.setText((count ?: fishingTotalCount).toString())
                }

                binding.hitMarker.textViewMainCountVal.text =
                    getString(
                        R.string.wakasagi_the_day_fish_count_unit,
                        mainCount
                    )
                binding.hitMarker.textViewSubCountVal.text = getString(
                    R.string.wakasagi_the_day_fish_count_unit,
                    subCount
                )
                binding.hitMarker.textViewMainMaxVal.text = getString(
                    R.string.wakasagi_the_day_fish_count_unit,
                    mainMax
                )
                binding.hitMarker.textViewSubMaxVal.text = getString(
                    R.string.wakasagi_the_day_fish_count_unit,
                    subMax
                )
            }

            // Rebuilds the bar chart with the current sensor list and event.
            this.refreshFishingGraph(remoteSensorData)
        }
    }

    // 選択中の表示幅ボタンを押し直し、グラフを描画し直す
    private fun renderLineChart(isLatestGetFlag: Boolean = true) {

        // メインスレッド
        activity?.runOnUiThread {

            // Finds the selected width button; first throws if none is selected, which
            // setupClickListener avoids by selecting the 60-minute button.
            val ref = listOf(binding.hitMarker.width10secButton,
                binding.hitMarker.width1minButton,
                binding.hitMarker.width5minButton,
                binding.hitMarker.width10minButton,
                binding.hitMarker.width60minButton
            ).first { button ->
                button.isSelected
            }

            // performClick calls the shared width listener directly, so the chart is rebuilt
            // before the coroutine below launches finishRenderLineChart.
            ref.performClick()

            this.viewLifecycleOwner.lifecycleScope.launch {
                finishRenderLineChart(isLatestGetFlag)
            }
        }
    }

    /**
     * Shows the shown day in the year-month-day pattern; the parse needs
     * selectedFishingEventStartAt, which onCreate binds.
     */
    private fun showFishingDate() {
        val dateFormatter = DateTimeFormatter.ofPattern("uuuu年MM月dd日")
        val fishingTime = LocalDateTime.parse(selectedFishingEventStartAt)
        val dateStr = fishingTime.format(dateFormatter)
        binding.header.theDayCastingDate.text = dateStr
    }

    // createdAtが重複するデータを除き、釣果マークを付与したリストを返す
    private fun getFiltering1SecList(data: List<WakasagiGraphSensorData>): List<WakasagiGraphSensorData> {
        // Keeps the first item per createdAt, since the set's add returns false for a time already
        // seen. Example: times 10, 10, 11 leave the first 10 and 11.
        val setList = mutableSetOf<Long>()
        val distinct = data.filter { setList.add(it.createdAt) }.toList()
        return this.appendFishingMarkOnFiltering1SecSensorData(distinct)
    }

    // 30秒単位に丸めて絞り込んだデータに、釣果マークを付与したリストを返す
    private fun getFiltering30SecList(localOrRemote: List<WakasagiGraphSensorData>): List<WakasagiGraphSensorData> {
        // Thinning is done by filterByRounded30Sec; marking then merges the catches of each
        // segment.
        val filter = localOrRemote.filterByRounded30Sec()
        return appendFishingMarkOnFilteringSensorData(filter.toList())
    }

    private fun getTheDayStartAndEndUnix(): Pair<Long, Long> {
        // 選択された日の始まりと終わりのUnix秒
        val fishDay = LocalDateTime.parse(selectedFishingEventStartAt)
        // Both ends use the device time zone. LocalTime.MAX ends at 23:59:59.999999999 and
        // toEpochSecond drops the fraction, so on a day without a clock change end minus start is
        // 86399.
        val fishStartTime = ZonedDateTime.of(fishDay.toLocalDate(), LocalTime.MIDNIGHT, ZoneId.systemDefault()).toEpochSecond()
        val fishEndTime = ZonedDateTime.of(fishDay.toLocalDate(), LocalTime.MAX, ZoneId.systemDefault()).toEpochSecond()
        return Pair(fishStartTime, fishEndTime)
    }

    /**
     * Resets counters, first times, graph center and highlight, cancels both fetch jobs, and
     * starts a fresh fetch.
     */
    private fun reload() {
        activity?.hideKeyboard()

        // No context means the fragment is detached, and nothing is reloaded.
        if (context == null) {
            return
        }

        // The tackle may have been deleted or updated since the screen opened, so it is resolved
        // again.
        setSelectedTackle()

        // Counts, the completion flag and the first times are cleared so the new fetch rebuilds
        // them.
        sensorS3Size = 0
        sensorLocalSize = 0
        isSensorDataFetchComplete = false
        todayLocalFirstUnixTime = null
        todayRemoteFirstUnixTime = null
        gurafu_center_x = -9999.999f
        // Lets the next draw jump to the latest data again.
        isInitialGraphDrawn = true

        // The old highlight would point into data that is about to be replaced.
        binding.hitMarker.chart.setSelectedHighlightEntry(null)
        binding.hitMarker.chart.highlightValue(null)

        // Cancelled first, because fetchSensorData returns early while its previous job is still
        // active.
        this.fetchSensorDataJob?.cancel()
        this.fetchSensorDataJob = null
        this.fetchSensorDataAllJob?.cancel()
        this.fetchSensorDataAllJob = null

        fetchSensorData()
    }

    /**
     * Hides the swipe spinner at once, since the loading dialog shows progress. It then reloads
     * and syncs queued restorations in GlobalScope, which is not tied to this view.
     */
    private fun managePullToRefresh() {
        val swiperefresh: SwipeRefreshLayout = binding.swiperefresh
        swiperefresh.setOnRefreshListener {
            swiperefresh.isRefreshing = false
            reload()
            GlobalScope.launch {
                syncMrAmplifyRestoration()
            }
        }
    }

    private fun setupClickListener() {
        // 前の画面に戻る
        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // 釣果グラフ: 開始時間選択
        binding.fishingResultGraph.hourButton.setOnClickListener {
            // Choosing an hour sets the bar-chart start and rebuilds that chart.
            binding.fishingResultGraph.hourButton.presentSelectionPopupWindow(
                items = fishingGraphHourSelectionItems
            ) {
                selectedGraphStartHour = it
                refreshFishingGraph(remoteSensorData)
            }
        }
        binding.fishingResultGraph.minuteButton.setOnClickListener {
            binding.fishingResultGraph.minuteButton.presentSelectionPopupWindow(
                items = fishingGraphMinuteSelectionItems
            ) {
                selectedGraphStartMinute = it
                refreshFishingGraph(remoteSensorData)
            }
        }

        // 最新のデータを読み込む
        binding.reloadButton.setOnClickListener {
            // Same reload as pull-to-refresh, without the restoration sync.
            reload()
            GlobalScope.launch { }
        }

        // メモを保存する
        binding.memo.saveButton.setOnClickListener {
            // Saves with the known event id, which may be null; sendRemoteFishingEvent then looks
            // one up by date.
            sendRemoteFishingEvent(selectedFishingEventId)
        }
        // The save button stays disabled for 500 ms after setup.
        binding.memo.saveButton.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            binding.memo.saveButton.isEnabled = true
        }

        // タックル選択
        binding.tackle.selectionButton.setOnClickListener {
            // Store tackles limited to selectedTackleIds; when none match, the same filter runs
            // over local storage.
            val tackles = store.myTacklesIncludingDeletedValue
                .filter { selectedTackleIds.contains(it.tackleId) }
                .ifEmpty {
                    MReelManager.getInstance().localStorageRepository.createOfflineMyTacklesIncludingDeleted()
                        .filter { selectedTackleIds.contains(it.tackleId) }
                }

            // Choosing a tackle replaces this fragment in R.id.container with a new one for that
            // tackle; the ids, event id and day are passed on.
            binding.tackle.selectionButton.presentSelectionPopupWindow(
                items = tackles
            ) { myTackle ->
                val fragment = create(myTackle.tackleId, selectedTackleIds, selectedFishingEventId, selectedFishingEventStartAt)
                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
            }
        }
        binding.tackle.myTackleLayout.setOnTapBluetoothIcon {
            // An empty effective id becomes null, so the last selected id is used instead.
            val tackleId = Utils.getEffectiveId(requireContext(), selectedTackleId ?: selectedTackle?.tackleId ?: "").ifEmpty { null }
                ?: selectedTackleIds.lastOrNull()
            if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
                // When logged out or offline, the shown tackle is looked up in offline storage.
                // Its local update time is stamped before connecting. The host must be a
                // NewXActivity or this cast throws.
                mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().firstOrNull { it.tackleId == tackleId }?.let { myTackle ->
                    activity?.runOnUiThread {
                        myTackle.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
                        connectOrDisconnectToMyTackle(myTackle)
                    }
                }
            } else {
                // Online, the tackle comes from the store; when it is not there, nothing happens.
                store.myTacklesIncludingDeletedValue.firstOrNull { it.tackleId == tackleId }?.let {
                    activity?.runOnUiThread {
                        connectOrDisconnectToMyTackle(it)
                    }
                }
            }
        }

        // ヒットマーカー: 時間選択
        binding.hitMarker.hourButton.setOnClickListener {
            binding.hitMarker.hourButton.presentSelectionPopupWindow(
                items = fishingMarkHourSelectionItems
            ) {
                // Each time part moves the highlight to the chosen time once all three parts are
                // set.
                binding.fishingMarkHour = it
                slideToSelectedFishingMarkTime()
            }
        }
        binding.hitMarker.minuteButton.setOnClickListener {
            binding.hitMarker.minuteButton.presentSelectionPopupWindow(
                items = fishingMarkMinutesSelectionItems
            ) {
                binding.fishingMarkMinutes = it
                slideToSelectedFishingMarkTime()
            }
        }
        binding.hitMarker.secondButton.setOnClickListener {
            binding.hitMarker.secondButton.presentSelectionPopupWindow(
                items = fishingMarkSecondsSelectionItems
            ) {
                binding.fishingMarkSeconds = it
                slideToSelectedFishingMarkTime()
            }
        }

        // ヒットマーカー: 登録
        binding.hitMarker.registerButton.setOnClickListener {
            // All three time parts must be set; the highlighted chart entry then supplies the
            // time.
            if (binding.fishingMarkHour != null && binding.fishingMarkMinutes != null && binding.fishingMarkSeconds != null) {
                val createdAt = binding.hitMarker.chart.selectedHighlightEntry?.wakasagiLineData?.createdAt
                if (createdAt != null) {
                    // Duplicate catches are dropped before the segment check below.
                    val existingFishingCatchAts = fishingEvent.fishingCatchAts?.distinct()?.toMutableList() ?: mutableListOf()
                    // Falls back to the last selected id; with no id at all the tap ends with no
                    // dialog.
                    val tackleId = Utils.getEffectiveId(requireContext(),
                        selectedTackleId ?: selectedTackle?.tackleId ?: "").ifEmpty {
                        null
                    } ?: selectedTackleIds.lastOrNull() ?: return@setOnClickListener

                    // The 10- and 60-minute widths draw segment data, so one point may stand for
                    // several catches.
                    if (binding.hitMarker.width10minButton.isSelected || binding.hitMarker.width60minButton.isSelected) {
                        val existingFishingCatchAtInSelectedWidth = existingFishingCatchAts.map { it.content.fishingCatchAt }
                            .filter { UnixTimeUtils.isSameTimeSegment(it, createdAt) }

                        // Several catches in one segment can't be edited from one point, so an
                        // alert is shown.
                        if (existingFishingCatchAtInSelectedWidth.size > 1) {
                            val dialog = AlertDialog.Builder(context)
                                .setMessage(R.string.wakasagi_the_day_hit_maker_alert_msg)
                                .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                                .create()
                            dialog.show()
                        } else if (existingFishingCatchAtInSelectedWidth.size == 1) {
                            // Exactly one catch: the dialog edits it with its id, count and main
                            // flag.
                            existingFishingCatchAtInSelectedWidth.firstOrNull()?.let { selectedFishingCatchAt ->
                                existingFishingCatchAts.firstOrNull { it.content.fishingCatchAt == selectedFishingCatchAt }?.let { selectedExistingCatchAt ->
                                    WakasagiHitMarkerEditDialogFragment.show(
                                        this, parentFragmentManager,
                                        network_renew_only, tackleId, selectedFishingEventStartAt,
                                        selectedExistingCatchAt.id, selectedFishingCatchAt,
                                        selectedExistingCatchAt.content.fishingCount,
                                        selectedExistingCatchAt.content.isMain
                                    )
                                }
                            }
                        } else {
                            // No catch: the dialog creates a new mark at the highlighted time.
                            WakasagiHitMarkerEditDialogFragment.show(
                                this, parentFragmentManager,
                                network_renew_only, tackleId, selectedFishingEventStartAt,
                                null, createdAt
                            )
                        }
                    } else {
                        // Narrow widths need an exact time match to edit; otherwise a new mark is
                        // created.
                        existingFishingCatchAts.firstOrNull { it.content.fishingCatchAt == createdAt }?.let { existingFishingCatchAt ->
                            WakasagiHitMarkerEditDialogFragment.show(
                                this, parentFragmentManager,
                                network_renew_only, tackleId, selectedFishingEventStartAt,
                                existingFishingCatchAt.id, createdAt,
                                existingFishingCatchAt.content.fishingCount,
                                existingFishingCatchAt.content.isMain
                            )
                        } ?: WakasagiHitMarkerEditDialogFragment.show(
                            this, parentFragmentManager,
                            network_renew_only, tackleId, selectedFishingEventStartAt,
                            null, createdAt
                        )
                    }

                } else {
                    // Time parts are set but no chart entry is highlighted.
                    val dialog = AlertDialog.Builder(context)
                        .setMessage(R.string.mreel_the_day_time_selection_no_data_alert_message)
                        .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                        .create()
                    dialog.show()
                }
            } else {
                // The time is not fully chosen.
                val dialog = AlertDialog.Builder(context)
                    .setMessage(R.string.wakasagi_the_day_time_no_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .create()
                dialog.show()
            }
        }

        // ヒットマーカー: 削除
        binding.hitMarker.removeButton.setOnClickListener {
            // Uses the selected marker entry rather than the plain highlight, so only a selected
            // icon can be removed.
            if (binding.fishingMarkHour != null && binding.fishingMarkMinutes != null && binding.fishingMarkSeconds != null) {
                val createdAt = selectedFishingMarkEntry?.wakasagiLineData?.createdAt
                if (createdAt != null) {
                    val tackleId = Utils.getEffectiveId(requireContext(),
                        selectedTackleId ?: selectedTackle?.tackleId ?: "").ifEmpty {
                        null
                    } ?: selectedTackleIds.lastOrNull() ?: return@setOnClickListener

                    if (binding.hitMarker.width10minButton.isSelected || binding.hitMarker.width60minButton.isSelected) {
                        // Times are made distinct before the segment filter. Example: two catches
                        // stored at the same second count as one time.
                        val existingFishingCatchAtInSelectedWidth = fishingEvent.fishingCatchAts?.map { it.content.fishingCatchAt }?.distinct().orEmpty()
                            .filter { UnixTimeUtils.isSameTimeSegment(it, createdAt) }

                        // Several times in the segment are removed together after one
                        // confirmation; with zero times nothing happens.
                        if (existingFishingCatchAtInSelectedWidth.size > 1) {
                            showConfirmationRemoveMultipleFishingMarkDialog(tackleId, existingFishingCatchAtInSelectedWidth)
                        } else if (existingFishingCatchAtInSelectedWidth.size == 1) {
                            existingFishingCatchAtInSelectedWidth.firstOrNull()?.let { selectedFishingCatchAt ->
                                showConfirmationRemoveFishingMarkDialog(tackleId, fishingEvent, selectedFishingCatchAt)
                            }
                        }
                    } else {
                        // Narrow widths remove the exact time of the selected marker.
                        showConfirmationRemoveFishingMarkDialog(tackleId, fishingEvent, createdAt)
                    }
                } else {
                    val dialog = AlertDialog.Builder(context)
                        .setMessage(R.string.wakasagi_the_day_delete_selection_alert_message)
                        .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                        .create()
                    dialog.show()
                }
            } else {
                val dialog = AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_delete_no_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .create()
                dialog.show()
            }
        }

        // ヒットマーカー: 選択
        binding.hitMarker.chart.setDragDecelerationEnabled(false)
        // Shown while the chart has no data.
        binding.hitMarker.chart.setNoDataText(getString(R.string.mreel_the_day_water_depth_line_chart_no_data_text))
        // Selecting a point fills the three time buttons from its x, and selects a marker only
        // when one sits at exactly that time, with tolerance 0.
        binding.hitMarker.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Keeps the scroll view from taking the touch while the chart handles it.
                binding.scrollView.requestDisallowInterceptTouchEvent(true)
                // Returns when the fragment is detached.
                val context = context ?: return
                e?.let { selectedEntry ->
                    // Deselect previous selected entry.
                    selectedFishingMarkEntry?.wakasagiDeselectTheDay(context)
                    selectedFishingMarkEntry = null

                    // Apply the selected selectedFishingMark.
                    val selectedHourText = WakasagiLineChart.createdAtInSystemTimeZone(selectedEntry.x, "H:m:s").split(":")
                    // The x is formatted in the device zone as unpadded H:m:s, so splitting gives
                    // hour, minute and second, for example 9:5:7.
                    val hour = selectedHourText[0]
                    val minute = selectedHourText[1]
                    val second = selectedHourText[2]

                    // 選択中のヒットマーカーの時間をセットする
                    binding.fishingMarkHour = TimeNumber.Hour(context, hour.toInt())
                    binding.hitMarker.hourButton.text = getString(R.string.mreel_the_day_hour_format, hour)
                    binding.fishingMarkMinutes = TimeNumber.Minutes(context, minute.toInt())
                    binding.hitMarker.minuteButton.text = getString(R.string.mreel_the_day_minutes_format, minute)
                    binding.fishingMarkSeconds = TimeNumber.Seconds(context, second.toInt())
                    binding.hitMarker.secondButton.text = getString(R.string.mreel_the_day_seconds_format, second)

                    val visibleEntries = binding.hitMarker.chart.getVisibleEntryList()
                    val nearestEntry = binding.hitMarker.chart.getTimeNearestIconEntryWithTolerance(
                        visibleEntries, selectedEntry.wakasagiLineData.createdAt, 0
                    )
                    // No marker at this time: the point becomes the highlight entry and no marker
                    // stays selected.
                    if (nearestEntry == null) {
                        binding.hitMarker.chart.selectedHighlightEntry = selectedEntry
                        return
                    }
                    val newSelectedHighlightEntries = emptyList<Entry>()

                    // The marker is selected and also becomes the highlight entry used by the
                    // register button.
                    nearestEntry.wakasagiSelectTheDay(context)
                    this@WakasagiTheDayFragment.selectedFishingMarkEntry = nearestEntry
                    binding.hitMarker.chart.selectedHighlightEntry = nearestEntry
                }
            }

            override fun onNothingSelected() {}
        })

        // ヒットマーカー: 表示幅変更
        val widthChangingButtons = View.OnClickListener { v ->
            if (isGraphSetupInProgress) {
                return@OnClickListener
            }

            // Re-entry guard while a rebuild runs; it is cleared at the end of this handler.
            isGraphSetupInProgress = true

            binding.hitMarker.lifecycleOwner = viewLifecycleOwner
            // The gesture listener is removed during the rebuild and set again below.
            binding.hitMarker.chart.setOnChartGestureListener(null)
            isLoadingRemote.accept(true)

            // Update button designs.
            binding.hitMarker.width10secButton.isSelected = false
            binding.hitMarker.width1minButton.isSelected = false
            binding.hitMarker.width5minButton.isSelected = false
            binding.hitMarker.width10minButton.isSelected = false
            binding.hitMarker.width60minButton.isSelected = false
            // Only the tapped button stays selected; renderLineChart and the marker handlers read
            // this state.
            v.isSelected = true

            val fragment = this@WakasagiTheDayFragment
            val widthChangingButton = v

            // 表示幅（秒）
            val rawWidth = if (widthChangingButton == binding.hitMarker.width10secButton) {
                // Width in seconds: 10, 60, 300, 600 or 3600.
                10
            } else if (widthChangingButton == binding.hitMarker.width1minButton) {
                60
            } else if (widthChangingButton == binding.hitMarker.width5minButton) {
                300
            } else if (widthChangingButton == binding.hitMarker.width10minButton) {
                600
            } else {
                3600
            }

            // An offset is computed only while gurafu_center_x holds its reset value: the center
            // of the visible range minus half the width. Example: visible 1000 to 1600 with width
            // 60 gives 1000 + 300 - 30 = 1270.
            val gurafu_center_x_offset = if (fragment.gurafu_center_x == -9999.999f) {
                val centerXOffset = binding.hitMarker.chart.lowestVisibleX + ((binding.hitMarker.chart.highestVisibleX - binding.hitMarker.chart.lowestVisibleX) / 2) - (rawWidth / 2)
                centerXOffset
            } else {
                -9999.999f
            }

            val context = context ?: return@OnClickListener
            // Hit-marker choices are built once: 24 hours, 60 minutes and 60 seconds.
            if (fishingMarkHourSelectionItems.isEmpty()) {
                fishingMarkHourSelectionItems = IntRange(0, 23).toList().map { TimeNumber.Hour(context, it) }
                fishingMarkMinutesSelectionItems = IntRange(0, 59).toList().map { TimeNumber.Minutes(context, it) }
                fishingMarkSecondsSelectionItems = IntRange(0, 59).toList().map { TimeNumber.Seconds(context, it) }
            }

            // Widths up to 5 minutes use per-second data; the 10- and 60-minute widths use
            // 30-second data.
            val sampledRemoteSensorData = if (widthChangingButton == binding.hitMarker.width10secButton ||
                widthChangingButton == binding.hitMarker.width1minButton ||
                widthChangingButton == binding.hitMarker.width5minButton) {
                getFiltering1SecList(remoteSensorData)
            } else if (widthChangingButton == binding.hitMarker.width10minButton ||
                    widthChangingButton == binding.hitMarker.width60minButton) {
                getFiltering30SecList(remoteSensorData)
            } else {
                remoteSensorData
            }

            // Passed to setupData to tell it whether the data is per-second.
            val filterBySecond = widthChangingButton == binding.hitMarker.width10secButton ||
                    widthChangingButton == binding.hitMarker.width1minButton ||
                    widthChangingButton == binding.hitMarker.width5minButton

            // Map data to LineChart
            val filteredList = if (sampledRemoteSensorData.isNotEmpty()) {
                // The first time of the day is set before the data.
                binding.hitMarker.chart.setupTodayFirstUnixTime(fragment.todayFirstUnixTime)
                binding.hitMarker.chart.setupData(sampledRemoteSensorData, filterBySecond, gurafu_center_x, remoteSensorData)
            } else {
                // Without data the chart is left unset and filteredList is empty.
                emptyList()
            }

            // ジェスチャー中は親のスクロールを止める
            binding.hitMarker.chart.setOnChartGestureListener(object : OnChartGestureListener {
                override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                    fragment.binding.scrollView.requestDisallowInterceptTouchEvent(true)
                }

                override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}

                override fun onChartLongPressed(me: MotionEvent?) {}

                override fun onChartDoubleTapped(me: MotionEvent?) {}

                override fun onChartSingleTapped(me: MotionEvent?) {}

                override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}

                override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}

                override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
            })
            binding.hitMarker.chart.fixWidthAxisLeft()
            binding.hitMarker.chart.fixWidthAxisRight()
            binding.hitMarker.chart.resetViewPortOffsets()
            // The offset computed above is applied only in the same unset state.
            if (gurafu_center_x == -9999.999f) {
                binding.hitMarker.chart.moveViewToX(gurafu_center_x_offset)
            }

            // 全ての履歴を取得し次第グラフにセットする
            if (isInitialGraphDrawn) {
                // The flag is cleared once all local data is on screen or the full fetch has
                // finished; until then every redraw jumps to the largest x.
                if (sensorLocalSize == remoteSensorData.size || isSensorDataFetchComplete) {
                    isInitialGraphDrawn = false
                }
                binding.hitMarker.chart.moveViewToX(binding.hitMarker.chart.xChartMax)
            }

            // An existing highlight is moved to the nearest entry in the new data and placed half
            // a width after the view start, so it sits in the middle.
            binding.hitMarker.chart.selectedHighlightEntry?.let { selectedHighlight ->
                binding.hitMarker.chart.findClosestEntry(selectedHighlight)?.let { closestEntry ->
                    // Rewind highlight entry to selected position.
                    val highlight = Highlight(closestEntry.x, 0f, 1)
                    binding.hitMarker.chart.highlightValue(highlight, true)

                    // 表示幅が変更された際に選択ポイントを表示範囲にセットする
                    val x = if (widthChangingButton == binding.hitMarker.width10secButton) {
                        // Each shift is half of rawWidth: 5, 30, 150, 300 or 1800.
                        highlight.x - 5
                    } else if (widthChangingButton == binding.hitMarker.width1minButton) {
                        highlight.x - 30
                    } else if (widthChangingButton == binding.hitMarker.width5minButton) {
                        highlight.x - 150
                    } else if (widthChangingButton == binding.hitMarker.width10minButton) {
                        highlight.x - 300
                    } else if (widthChangingButton == binding.hitMarker.width60minButton) {
                        highlight.x - 1800
                    } else {
                        highlight.x
                    }
                    binding.hitMarker.chart.moveViewToX(x)
                } ?: run {
                    // No close entry: the chart's smallest x is highlighted and shown.
                    val highlight = Highlight(binding.hitMarker.chart.xChartMin, 0f, 1)
                    binding.hitMarker.chart.highlightValue(highlight, true)
                    binding.hitMarker.chart.moveViewToX(highlight.x)
                }
            }

            // 狭い表示幅を予めセットしておく
            val widthPreset = rawWidth * 10
            // The visible range is fixed to one width when there are more than ten widths' worth
            // of entries, or when the span exceeds one width; otherwise the whole chart is fitted.
            // Example: a 60-minute width with 500 entries over 7200 s gives a fixed 3600 s range;
            // 20 entries over 300 s are fitted.
            if (minOf(widthPreset, filteredList.size) != filteredList.size) {
                binding.hitMarker.chart.setVisibleXRangeMinimum(rawWidth.toFloat())
                binding.hitMarker.chart.setVisibleXRangeMaximum(rawWidth.toFloat())
            } else {
                if (filteredList.lastOrNull()?.createdAt != null &&
                        filteredList.firstOrNull()?.createdAt != null &&
                        filteredList.lastOrNull()!!.createdAt - filteredList.firstOrNull()!!.createdAt > rawWidth.toLong()) {
                    binding.hitMarker.chart.setVisibleXRangeMinimum(rawWidth.toFloat())
                    binding.hitMarker.chart.setVisibleXRangeMaximum(rawWidth.toFloat())
                } else {
                    binding.hitMarker.chart.fitScreen()
                }
            }

            // X軸のフォーマッタを状況に応じて切り替える
            if (widthChangingButton == binding.hitMarker.width10secButton ||
                widthChangingButton == binding.hitMarker.width1minButton) {
                // The two narrowest widths label seconds; the rest label hours and minutes, all in
                // the device zone.
                listOf(binding.hitMarker.chart).forEach {
                    it.xAxis.setLabelCount(3, false)
                    it.xAxis.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String =
                            WakasagiLineChart.createdAtInSystemTimeZone(value, "H:mm:ss")
                    }
                }
            } else {
                listOf(binding.hitMarker.chart).forEach {
                    it.xAxis.setLabelCount(3, false)
                    it.xAxis.valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String =
                            WakasagiLineChart.createdAtInSystemTimeZone(value, "H:mm")
                    }
                }
            }

            emptyList<Entry>()
            // Clears the loading flag and the re-entry guard.
            viewLifecycleOwner.lifecycleScope.launch {
                isLoadingRemote.accept(false)

                // Allow processing button click event again
                isGraphSetupInProgress = false
            }
        }
        binding.hitMarker.width10secButton.setOnClickListener(widthChangingButtons)
        binding.hitMarker.width1minButton.setOnClickListener(widthChangingButtons)
        binding.hitMarker.width5minButton.setOnClickListener(widthChangingButtons)
        binding.hitMarker.width10minButton.setOnClickListener(widthChangingButtons)
        binding.hitMarker.width60minButton.setOnClickListener(widthChangingButtons)
        // Starting selection; renderLineChart needs exactly one selected button.
        binding.hitMarker.width60minButton.isSelected = true

        // 水温データの脚注ポップアップを表示する
        binding.hitMarker.aboutWaterCharts.setOnClickListener {
            // Shows the water-chart notes dialog.
            WakasagiAboutWaterChartsDialog.show(parentFragmentManager)
        }

        // FAQ
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }


    /**
     * Long press on the chart: deselects any marker, highlights the touched point, fills the time
     * buttons, and looks for a marker within a tolerance that grows with the width. A found marker
     * is selected and the remove button is clicked, which starts the removal confirmation;
     * otherwise an alert is shown.
     */
    fun customHitMakerChartsLongPress(me: MotionEvent) {
        if (isSwipe) { return }
        val context = requireContext()
        selectedFishingMarkEntry?.wakasagiDeselectTheDay(context)
        selectedFishingMarkEntry = null

        // Only the touch x is used; y is passed as 0.
        val entry = binding.hitMarker.chart.getEntryByTouchPoint(me.x, 0f)

        entry?.let {

            val xTime = WakasagiLineChart.createdAtInSystemTimeZone(
                    entry.x,
                    "H:m:s"
            )

            // Stored so later width changes skip the centering offset.
            gurafu_center_x = entry.x
            val timeTexts = xTime.split(":")
            val hour = timeTexts[0]
            val minutes = timeTexts[1]
            val seconds = timeTexts[2]

            binding.fishingMarkHour = TimeNumber.Hour(context, hour.toInt())
            binding.hitMarker.hourButton.text = getString(R.string.mreel_the_day_hour_format, hour)
            binding.fishingMarkMinutes = TimeNumber.Minutes(context, minutes.toInt())
            binding.hitMarker.minuteButton.text =
                    getString(R.string.mreel_the_day_minutes_format, minutes)
            binding.fishingMarkSeconds = TimeNumber.Seconds(context, seconds.toInt())
            binding.hitMarker.secondButton.text =
                    getString(R.string.mreel_the_day_seconds_format, seconds)

            val highlight = Highlight(entry.x, 0f, 1)
            binding.hitMarker.chart.highlightValue(highlight)

            // Tolerance of the currently selected width button
            val selectedValue =
                    mapOf(
                            binding.hitMarker.width10secButton to 0L,
                            binding.hitMarker.width1minButton to 3L,
                            binding.hitMarker.width5minButton to 10L,
                            binding.hitMarker.width10minButton to 30L,
                            binding.hitMarker.width60minButton to 60L,
                    ).entries.firstOrNull { it.key.isSelected }?.value ?: 0L

            // Tolerance in seconds per width: 0, 3, 10, 30 or 60, and 0 when no button is
            // selected.
            val targetEntry =
                    binding.hitMarker.chart.getTimeNearestIconEntryWithTolerance(
                            binding.hitMarker.chart.getVisibleEntryList(),
                            entry.wakasagiLineData.createdAt,
                            selectedValue
                    )

            if (targetEntry != null) {
                val highlight = Highlight(
                        targetEntry.x,
                        0f,
                        1
                )
                binding.hitMarker.chart.highlightValue(highlight)
                val markTime: List<Long> = listOf()
                targetEntry.wakasagiSelectTheDay(context)
                selectedFishingMarkEntry = targetEntry
                // Runs the remove handler, which reads selectedFishingMarkEntry set just above.
                binding.hitMarker.removeButton.performClick()
            } else {
                AlertDialog.Builder(context)
                        .setMessage(R.string.wakasagi_the_day_delete_selection_alert_message)
                        .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                        .create()
                        .show()
            }
        }
    }
    /**
     * Moves the highlight to the time set by the three hit-marker buttons on the shown day, and
     * selects the marker at that time if one exists.
     */
    private fun slideToSelectedFishingMarkTime() {
        if (binding.fishingMarkHour == null ||
                binding.fishingMarkMinutes == null ||
                binding.fishingMarkSeconds == null
        ) {
            return
        }

        val selectedTime = LocalDateTime.parse(selectedFishingEventStartAt)
        val year = selectedTime.year
        val monthValue = selectedTime.monthValue
        val dayOfMonth = selectedTime.dayOfMonth
        val hour = binding.fishingMarkHour!!.value
        val minutes = binding.fishingMarkMinutes!!.value
        val seconds = binding.fishingMarkSeconds!!.value

        // The chosen time is read in the device zone and turned into epoch seconds. Example:
        // 12:00:00 in a UTC+9 zone is 03:00:00 UTC.
        val startAt =
                LocalDateTime.of(
                        year,
                        monthValue,
                        dayOfMonth,
                        hour,
                        minutes,
                        seconds
                )
                        .atZone(ZoneId.systemDefault())
                        .withZoneSameInstant(ZoneOffset.UTC)
                        .toLocalDateTime()
                        .toEpochSecond(ZoneOffset.ofHours(0))

        // Only an entry with exactly that createdAt counts; without one the highlight entry is
        // cleared.
        val targetEntry =
                binding.hitMarker.chart.getVisibleEntryList(1)
                        .find { it.wakasagiLineData.createdAt == startAt }

        if (targetEntry != null) {
            val highlight = Highlight(
                    targetEntry.x,
                    0f,
                    1
            )
            binding.hitMarker.chart.highlightValue(highlight, false)
            binding.hitMarker.chart.setSelectedHighlightEntry(targetEntry)

            val context = context ?: return
            selectedFishingMarkEntry?.wakasagiDeselectTheDay(context)
            selectedFishingMarkEntry = null

            val xTime = WakasagiLineChart.createdAtInSystemTimeZone(
                    targetEntry.x,
                    "H:m:s"
            )

            // The marker is looked up by the formatted time text among the visible entries;
            // without one the plain entry stays as the highlight.
            val entry =
                    binding.hitMarker.chart.getTimeNearestIconEntry(
                            binding.hitMarker.chart.getVisibleEntryList(),
                            xTime
                    )
            if (entry != null) {
                entry.wakasagiSelectTheDay(context)
                selectedFishingMarkEntry = entry
                binding.hitMarker.chart.setSelectedHighlightEntry(entry)
            } else {
                binding.hitMarker.chart.setSelectedHighlightEntry(targetEntry)
                return
            }
        } else {
            binding.hitMarker.chart.setSelectedHighlightEntry(null)
            return
        }
    }

    /**
     * For each time, fetches the tackle's event, finds the metadata id holding that catch time and
     * deletes it. The requests run side by side. The follow-up, a local removal or the success
     * dialog in renew-only mode, runs when the deletion for the list's last time value succeeds.
     */
    private fun removeRemoteFishingMark(tackleId: String, fishingCatchAts: List<Long>) {

        // Empty input does nothing and leaves the loading flag untouched.
        if (fishingCatchAts.isEmpty()) { return }
        isLoadingRemote.accept(true)
        val fishingEventId = selectedFishingEventId?.toString()

        // Without an event id nothing can be found on the server.
        if (fishingEventId == null) {
            showErrorRemoveFishingMarkDialog()
            return
        }

        for (i in fishingCatchAts) {

            val param = i

            // Holder for the id found for this time; blank means the time was not on the server,
            // which shows the error dialog.
            var tempMetaId = ""
            mrManager.graphQLQueryRepository
                    .getWAKASAGIFishingEvent(
                            fishingEventId = fishingEventId,
                            tackleId = tackleId
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30000, TimeUnit.MILLISECONDS)
                    .subscribeBy(
                            onError = {
                                showErrorRemoveFishingMarkDialog()
                            },
                            onSuccess = { fishingEvent ->
                                // 	fishingCatchAt から対象の metaId を取得
                                val metaId = fishingEvent
                                        .toNullable()
                                        ?.fishingCatchAts
                                        ?.find { it.content.fishingCatchAt == param }
                                        ?.id

                                if (metaId != null) {
                                    tempMetaId = metaId
                                }

                                if (tempMetaId.isNotBlank()) {
                                    graphQLQueryRepository
                                            .removeFishingEvent(
                                                    tackleId,
                                                    tempMetaId
                                            )
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .timeout(30000, TimeUnit.MILLISECONDS)
                                            .subscribeBy(
                                                    onError = {
                                                        showErrorRemoveFishingMarkDialog()
                                                    },
                                                    onSuccess = {
                                                        if (param == fishingCatchAts.last()){
                                                            // With isAfterRemote true, the local removal reports
                                                            // success even when the local write fails.
                                                            if (!network_renew_only) {
                                                                removeLocalFishingMark(tackleId, fishingCatchAts, true)
                                                            } else {
                                                                showSuccessRemoveFishingMarkDialog()
                                                            }
                                                        }
                                                    }
                                            )
                                            .addTo(disposable)

                                } else {
                                    showErrorRemoveFishingMarkDialog()
                                }
                            }
                    ).addTo(disposable)
        }
    }

    /**
     * Confirms a single removal and runs removeFishingMark with that one time.
     */
    private fun showConfirmationRemoveFishingMarkDialog(
            tackleId: String,
            fishingEvent: WakasagiFishingEvent,
            fishingCatchAt: Long
    ) {

        AlertDialog.Builder(context)
                .setMessage(getString(R.string.wakasagi_the_day_fishing_mark_remove_confirmation_message))
                .setNegativeButton(getString(R.string.newx_alert_dialog_cancel), null)
                .setPositiveButton(
                        getString(R.string.mreel_the_day_fishing_mark_remove_button),
                        DialogInterface.OnClickListener { _, _ ->
                            removeFishingMark(tackleId = tackleId, fishingCatchAts = listOf(fishingCatchAt))
                        }
                )
                .create()
                .show()
    }

    /**
     * Confirms removing every given time in one step.
     */
    private fun showConfirmationRemoveMultipleFishingMarkDialog(
        tackleId: String,
        fishingCatchAts: List<Long>
    ) {

        AlertDialog.Builder(context)
            .setMessage(getString(R.string.wakasagi_the_day_fishing_mark_multiple_remove_confirmation_message))
            .setNegativeButton(getString(R.string.newx_alert_dialog_cancel), null)
            .setPositiveButton(
                getString(R.string.mreel_the_day_fishing_mark_remove_button),
                DialogInterface.OnClickListener { _, _ ->
                    removeFishingMark(tackleId = tackleId, fishingCatchAts = fishingCatchAts)
                }
            )
            .create()
            .show()
    }

    /**
     * Online with a known event id and no loadedFromLocalStorageOnlineLogin flag, removal goes to
     * the server. Otherwise renew-only mode shows an error, and the normal mode removes locally
     * and queues one delete restoration per time, keyed by tackle, day and time.
     */
    private fun removeFishingMark(tackleId: String, fishingCatchAts: List<Long>) {
        val isonOffline = Utils.checkLoginOnlineState(requireContext());

        if (!(isLogoutOrOffline(isonOffline)) && !loadedFromLocalStorageOnlineLogin && selectedFishingEventId != null) {
            removeRemoteFishingMark(tackleId = tackleId, fishingCatchAts = fishingCatchAts)
        }else{
            //network only
            if(network_renew_only){
                showErrorRemoveFishingMarkDialog_networkonly();
                return
            }
            // Remove locally and queue the remote deletion for later restoration
            removeLocalFishingMark(tackleId = tackleId, fishingCatchAts = fishingCatchAts)

            // The day of every queued deletion comes from the shown day.
            val selectedTime = LocalDateTime.parse(selectedFishingEventStartAt)

            for ( num in fishingCatchAts) {
                val recoverydata = WakasagiDeleteFishingEventMetadataMutationRestorationObject(
                    null, "",tackleId,
                    deleteYear = selectedTime.year,
                    deleteMonth = selectedTime.monthValue,
                    deleteDay = selectedTime.dayOfMonth,
                    deleteFishingMarkTime = num,
                )
                MReelManager.getInstance()
                    .mrAmplifyRestorationManager
                    .add(recoverydata)
            }
        }
    }

    /**
     * Not cancelable; OK reloads the event so the chart drops the removed marks.
     */
    private fun showSuccessRemoveFishingMarkDialog() {
        activity?.runOnUiThread {
            isLoadingLocal.accept(false)
            AlertDialog.Builder(context)
                    .setTitle(R.string.mreel_the_day_fishing_mark_remove_success_title)
                    .setMessage(
                            getString(R.string.wakasagi_the_day_fishing_mark_remove_success_message)
                    )
                    .setPositiveButton(
                            getString(R.string.newx_alert_dialog_ok),
                            DialogInterface.OnClickListener { _, _ ->
                                loadFishingEvent(true)
                            }
                    )
                    .setCancelable(false)
                    .create()
                    .show()
        }
    }
    /**
     * Clears both loading flags before the error alert.
     */
    private fun showErrorRemoveFishingMarkDialog() {
        activity?.runOnUiThread {
            isLoadingRemote.accept(false)
            isLoadingLocal.accept(false)
            AlertDialog.Builder(context)
                    .setMessage(
                            getString(R.string.wakasagi_the_day_fishing_mark_remove_error_message)
                    )
                    .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                    .create()
                    .show()
        }
    }

    /**
     * Renew-only variant of the removal error, with its own message.
     */
    private fun showErrorRemoveFishingMarkDialog_networkonly() {
        activity?.runOnUiThread {
            isLoadingRemote.accept(false)
            isLoadingLocal.accept(false)
            AlertDialog.Builder(context)
                    .setMessage(
                            getString(R.string.wakasagi_the_day_fishing_mark_remove_error_message_net_only)
                    )
                    .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                    .create()
                    .show()
        }
    }

    /**
     * Builds the offline params from the screen: spot, total and memo.
     */
    private fun createFishingCrypticParams(
    ): WakasagiHistoryOfflineSettingFishingCrypticParams {
        val fishingCount = inputConvertTotalCount()
        return WakasagiHistoryOfflineSettingFishingCrypticParams().apply {
            fishingSpot = binding.header.fishingSpot.text.toString()
            fishingTotalCount = fishingCount.toString()
            fishingMemo = binding.memo.editText.text.toString()
        }
    }

    /**
     * The entered total when it parses as a number, else the sum of catch counts. Example: text 12
     * gives 12; empty text with catches 3 and 4 gives 7.
     */
    private fun inputConvertTotalCount(): Long {
        return binding.header.fishingTotalCount.text.toString().toLongOrNull()
                ?: (fishingEvent.fishingCatchAts?.sumOf { it.content.fishingCount } ?: 0)
                .toLong()
    }
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    internal val binding: FragmentWakasagiTheDayBinding
        get() = _binding!!

    /**
     * Ties the loading dialog in the child fragment manager to both loading relays; the
     * subscription lives in the shared disposable.
     */
    private fun manageLoadingFragment() {
        NewXLoadingDialogFragment.subscribePresentingLoading(
            fragmentManager = childFragmentManager,
            conditions = listOf(
                isLoadingRemote,
                isLoadingLocal
            ),
            isResuming = this.isResuming(),
        ).addTo(disposable)
    }

    /**
     * Arguments are bound first so later code sees selectedTackleIds and the day. The loading
     * subscription made here lasts until the first onDestroyView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)

        manageLoadingFragment()
    }

    /**
     * Stores the binding that every other member reads through binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWakasagiTheDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners and chart data are released before the binding is nulled, since binding throws
     * afterward. Clearing the disposable ends every subscription, the loading dialog included,
     * which onViewCreated adds again.
     */
    override fun onDestroyView() {
        binding.hitMarker.chart.setOnClickListener(null)
        binding.hitMarker.chart.onChartGestureListener = null
        binding.hitMarker.chart.setOnChartValueSelectedListener(null)
        binding.hitMarker.chart.data = null
        binding.swiperefresh.setOnRefreshListener(null)
        _binding = null
        disposable.clear()
        super.onDestroyView()
    }

    /**
     * Posted through the view's lifecycle scope, so it runs only while a view exists.
     */
    private fun showCalculatingView() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.hitMarker.calculatingSensorTextView.visibility = View.VISIBLE
        }
    }

    /**
     * The try covers viewLifecycleOwner throwing when no view exists, as when this is called from
     * a job completion after the view is gone.
     */
    private fun hiddenCalculatingView() {
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                binding.hitMarker.calculatingSensorTextView.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the first local time and the day's local rows in parallel on the IO dispatcher. The
     * first time is stored only on success, and the rows' Result is returned.
     */
    internal suspend fun getLocalSensorDataList(tackleId: String): Result<List<WakasagiGraphSensorData>> =
        withContext(Dispatchers.IO) {
            val (start, end) = getTheDayStartAndEndUnix()
            val firstUnixDeferred = async { firstUnixTimeDeferred(tackleId, start, end) }
            val sensorDeferred = async { loadLocalSensorData(tackleId, start, end) }
            firstUnixDeferred.await().onSuccess { firstUnix ->
                todayLocalFirstUnixTime = firstUnix
            }
            sensorDeferred.await()
        }

    /**
     * Fails when logged out or offline. Otherwise it records the remote first time and count,
     * returns an empty list for a zero count, and fetches a limited first batch.
     */
    internal suspend fun getRemoteSensorDataList(tackleId: String): Result<List<WakasagiGraphSensorData>> =
        withContext(Dispatchers.IO) {
            if (true == isLogoutOrOffline()) {
                return@withContext Result.failure(Exception("ログアウトまたはオフラインのため取得できません"))
            }

            val startAt = LocalDateTime.parse(selectedFishingEventStartAt)
            val (todayRemoteFirstData, remoteS3Size) = WakasagiTheDayDataService.getTodayRemoteFirstDataAndS3Size(
                tackleId = tackleId,
                day = startAt,
                wakasagiSensorDataRepository = mrManager.wakasagiSensorDataRepository
            )
            todayRemoteFirstData?.let {
                todayRemoteFirstUnixTime = it.createdAt
            }
            remoteS3Size?.let {
                sensorS3Size = it
            }

            // Tests the field, so a count kept from an earlier fetch is used when this one
            // reported none.
            if (0 == sensorS3Size) {
                return@withContext Result.success(listOf())
            }

            val perCount =
                if (MAX_GET_SENSOR_S3_COUNT > sensorS3Size) sensorS3Size else AVERAGE_FETCH_PER_SECOND
            return@withContext WakasagiTheDayDataService.getRemoteSensorData(
                tackleId = tackleId,
                day = startAt,
                limit = perCount,
                wakasagiSensorDataRepository = mrManager.wakasagiSensorDataRepository
            )
        }

    /**
     * Runs the tackle-specific event lookup on the IO dispatcher.
     */
    internal suspend fun getFishingEvent(selectedTackleId: String): WakasagiFishingEvent? =
            withContext(Dispatchers.IO) {
                loadFishingEvent(selectedTackleId)
        }

    /**
     * 指定タックルの1日分のセンサーデータ（ローカル・リモート）と釣果を並行して取得し、マージしてレンダリングする。
     */
    private fun fetchSensorData() {
        // 二重実行を防ぐ
        fetchSensorDataJob?.let { job ->
            if (job.isActive) return
        }
        // With no tackle there is no fetch, and isLoadingLocal is left as it is.
        val effectiveTackleId = getEffectiveTackleId() ?: return
        // Local rows, remote rows and the event load in parallel inside the view's lifecycle
        // scope.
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
            // A failed side becomes null and merges as an empty list.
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
            // Zero local rows known after the fetch switches saving and removal to renew-only
            // behavior.
            if (sensorLocalSize == 0) {
                network_renew_only = true
            }
            // A non-zero earlier count that differs from the new one, or a failed side, shows the
            // calculating view.
            if (localSizeChanged || remoteSizeChanged) {
                showCalculatingView()
            }
            // Online without an event id, mark removal has to use the local path.
            if (!isLogoutOrOffline() && selectedFishingEventId == null) {
                loadedFromLocalStorageOnlineLogin = true
            }
            val fetchedEvent = fishingEventDeferred.await()
            if (fetchedEvent != null) {
                fishingEvent = fetchedEvent
            }
            // Marks are set before the event is shown, because showFishingEvent rebuilds the bar
            // chart from this list.
            remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(merged)
            showFishingEvent(fishingEvent)
            // Redraws with the latest-data request.
            renderLineChart()
        }
        // Runs on completion and on cancellation, so a reload's cancel also clears the flag.
        fetchSensorDataJob!!.invokeOnCompletion {
            isLoadingLocal.accept(false)
        }
    }

    /**
     * ローカルストレージから1日分の全センサーデータを取得する。
     */
    internal suspend fun getLocalSensorDataAll(tackleId: String): List<WakasagiGraphSensorData>? {
        // Loads every local row of the day without a limit, but only when sensorLocalSize has
        // reached MAX_LOCAL_SENSOR_DATA_SIZE; otherwise it returns null. Success sets
        // isSensorDataFetchComplete.
        return withContext(Dispatchers.IO) {
            val sensorListSize = sensorLocalSize
            // ローカルの件数が閾値未満の場合は全件取得しない
            val isFetchCompletedContext = sensorListSize >= MAX_LOCAL_SENSOR_DATA_SIZE
            if (!isFetchCompletedContext) {
                return@withContext null
            }
            val (startUnix, endUnix) = getTheDayStartAndEndUnix()
            val localStorageRepository = mrManager.localStorageRepository
            val wakasagiSensorDao = localStorageRepository.wakasagiSensorDao
            val result =
                WakasagiTheDayDataService.getLocalSensorData(
                    tackleId = tackleId,
                    startOfDayUnix = startUnix,
                    endOfDayUnix = endUnix,
                    limit = null,
                    wakasagiSensorDao = wakasagiSensorDao
                )
            if (result.isSuccess) {
                isSensorDataFetchComplete = true
            }
            result.getOrNull()
        }
    }

    /**
     * リモート（S3）から1日分の全センサーデータを取得する。
     */
    internal suspend fun getRemoteSensorDataAll(tackleId: String): List<WakasagiGraphSensorData>? {
        // Returns null when offline, or when the remote count is below MAX_GET_SENSOR_S3_COUNT,
        // where the first batch already used the whole count as its limit. Otherwise it fetches
        // all remote data without a limit.
        return withContext(Dispatchers.IO) {
            if (isLogoutOrOffline()) {
                return@withContext null
            }
            val sensorListS3Size = sensorS3Size
            // リモートの件数が閾値未満の場合は全件取得しない
            val isFetchCompletedContext = sensorListS3Size < MAX_GET_SENSOR_S3_COUNT
            if (isFetchCompletedContext) {
                return@withContext null
            }

            val since = LocalDateTime.parse(selectedFishingEventStartAt)
            val wakasagiSensorDataRepository = mrManager.wakasagiSensorDataRepository
            val result =
                WakasagiTheDayDataService.getRemoteSensorData(
                    tackleId = tackleId,
                    day = since,
                    limit = null,
                    wakasagiSensorDataRepository = wakasagiSensorDataRepository
                )
            result.getOrNull()
        }
    }

    /**
     * 1日分の全センサーデータを取得し、表示中のデータとマージしてグラフを更新する。
     */
    internal fun fetchSensorDataAll() {
        // 二重実行を防ぐ
        val currentJob = fetchSensorDataAllJob
        if (currentJob?.isActive == true) return
        val effectiveTackleId = getEffectiveTackleId() ?: return
        // Waits for the first fetch, then loads full local and remote data in parallel and merges
        // them onto remoteSensorData. The bar-chart start is cleared so it is computed again, and
        // the chart is redrawn without the latest-data request.
        fetchSensorDataAllJob = viewLifecycleOwner.lifecycleScope.launch {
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
            // Neither side needed a full load, so nothing changes.
            if (notExistLocalAndRemoteSensorData) return@launch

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
        // Runs on the early return too, so the flag is cleared and the calculating view hidden
        // either way.
        fetchSensorDataAllJob!!.invokeOnCompletion {
            isFetchingAllData = false
            hiddenCalculatingView()
        }
    }

    /**
     * ログアウト中またはオフラインの場合にtrueを返す。
     */
    internal fun isLogoutOrOffline(): Boolean {
        // Without a context it reports online.
        val context = context ?: return false
        val state = Utils.checkLoginOnlineState(context)
        return state != null && state.isLogoutOrOffline()
    }

    /**
     * 現在選択中のタックルのエフェクティブIDを返す。
     */
    private fun getEffectiveTackleId(): String? {
        // The caller's tackle id wins over the resolved tackle.
        val tackleId = selectedTackleId ?: selectedTackle?.tackleId ?: return null
        return Utils.getEffectiveId(requireContext(), tackleId)
    }

    /**
     * Builds hourly buckets from the event's catches and the sensor list, starting at the chosen
     * time or at the start returned by generateHourlyFishingDataListWithStartTime. The start it
     * used is stored back as the selection and shown on the buttons. Example: no selection and a
     * returned start of 6:30 set 6 and 30; no start at all gives 0 and 0.
     */
    private fun refreshFishingGraph(sensorData: List<WakasagiGraphSensorData>) {
        val hourlyFishingDataListWithStartTime =
            WakasagiHourlyFishingData.generateHourlyFishingDataListWithStartTime(
                fishingEvent.fishingCatchAts,
                sensorData,
                selectedGraphStartHour?.value,
                selectedGraphStartMinute?.value
            )
        hourlyFishingData = hourlyFishingDataListWithStartTime.fishingDataList
        binding.fishingResultGraph.barChart.setData(hourlyFishingData)
        val hour = hourlyFishingDataListWithStartTime.startTime?.hour ?: selectedGraphStartHour?.value ?: 0
        val minute = hourlyFishingDataListWithStartTime.startTime?.minute ?: selectedGraphStartMinute?.value ?: 0
        selectedGraphStartHour = TimeNumber.Hour(requireContext(), hour)
        selectedGraphStartMinute = TimeNumber.Minutes(requireContext(), minute)
        binding.fishingResultGraph.hourButton.text = getString(R.string.mreel_the_day_hour_format, hour.toString())
        binding.fishingResultGraph.minuteButton.text = getString(R.string.mreel_the_day_minutes_format, minute.toString())
    }


    /**
     * Clears the chosen start so the next refreshFishingGraph takes its start from the data, and
     * shows the hour and minute placeholders.
     */
    private fun clearSelectedGraphStartTime() {
        selectedGraphStartHour = null
        selectedGraphStartMinute = null
        binding.fishingResultGraph.hourButton.text = "時"
        binding.fishingResultGraph.minuteButton.text = "分"
    }

}
