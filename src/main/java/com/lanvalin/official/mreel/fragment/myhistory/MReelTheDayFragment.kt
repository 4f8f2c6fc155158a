/*
 * Shows one day's fishing history for one tackle. It loads the day's sensor samples from the local
 * database and from remote storage, merges them, flags the samples at registered catch times, and
 * draws a depth chart (hitMarker) and a speed chart (actionScope) at a chosen time width. Users
 * can edit the memo, fishing type and inn, register or remove catch marks, pick an action-scope
 * range and open the report screens. Online, writes go to the GraphQL API and then to the day's
 * offline setting row. Offline or in local-only mode, writes go to that row and a mutation is
 * queued on mrAmplifyRestorationManager. The sample list lives in the shared view model, catch
 * marks come from fishingEvent, and a reference counter plus two relays drive the loading dialog.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanvalin.official.common.ReelConnectableFragment
import com.lanvalin.official.databinding.FragmentMreelTheDayBinding
import com.lanvalin.official.mreel.database.history.MReelHistoryFishingMarking
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.mreel.model.entity.myhistory.MReelGraphSensorData
import com.lanvalin.official.mreel.model.entity.myhistory.TimeNumber
import com.lanvalin.official.mreel.utils.hideKeyboard
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.Utils
import com.github.mikephil.charting.data.Entry
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import androidx.room.EmptyResultSetException
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.newx.utils.filterByBrake
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.NoSuchElementException
import com.amazonaws.amplify.generated.graphql.GetFishingEventQuery
import com.lanvalin.official.mreel.MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.mreel.MReelDeleteFishingEventNoteMetadataMutationRestorationObject
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent.BoatInn
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent.FishingType
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent.Note
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.entity.fishingdata.MetadataType
import com.lanvalin.official.utils.isLogoutOrOffline
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle
import android.app.AlertDialog
import com.lanvalin.official.R
import com.lanvalin.official.common.UnixTimeUtils
import com.lanvalin.official.common.filterByRounded30Sec
import com.lanvalin.official.mreel.utils.toInt
import com.lanvalin.official.utils.AmplifyManager
import java.time.LocalTime
import kotlinx.coroutines.GlobalScope
import android.graphics.Color
import android.view.ViewGroup
import com.lanvalin.official.mreel.MReelRegisterFishingCatchMutationRestorationObject
import com.lanvalin.official.mreel.fragment.live.MReelLiveWindingSpeedExplanationFragment
import com.lanvalin.official.mreel.linechart.lineData
import com.lanvalin.official.mreel.utils.OnDragListener
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.github.mikephil.charting.highlight.Highlight
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.delay
import type.FishingCatchInput
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Button
import com.lanvalin.official.mreel.fragment.myhistory.service.FishingMarkingDataService
import com.lanvalin.official.mreel.linechart.getLineData
import com.lanvalin.official.utils.LanvalinApplication
import com.github.mikephil.charting.components.YAxis
import kotlin.math.abs
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.lanvalin.official.mreel.linechart.MReelLineChart
import com.lanvalin.official.mreel.linechart.deselect
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntryWithTolerance
import com.lanvalin.official.mreel.linechart.select
import com.github.mikephil.charting.utils.MPPointD
import kotlin.math.roundToInt
import com.lanvalin.official.mreel.linechart.getTimeNearestIconEntry
import android.widget.LinearLayout
import androidx.core.view.get
import com.lanvalin.official.databinding.LayoutMreelHitCountsBinding
import com.lanvalin.official.mreel.MReelDeleteFishingEventMetadataMutationRestorationObject
import com.lanvalin.official.mreel.fragment.myhistory.service.MReelTheDayDataService
import kotlinx.coroutines.async
import com.lanvalin.official.mreel.model.entity.myhistory.MReelLocalGraphSensor
import com.lanvalin.official.mreel.uploader.MReelS3UploadableSensor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.view.LayoutInflater
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import java.util.concurrent.CancellationException

/**
 * The view model is scoped to requireParentFragment(). The report and action-scope screens are
 * added to the parent's childFragmentManager in R.id.container, so this fragment must be hosted
 * inside a parent fragment.
 */
class MReelTheDayFragment : ReelConnectableFragment() {
  /**
   * The three looks of the report button, applied by changeStateFishingReportButton. Only
   * FISHING_REPORT_WHITE_ENABLE makes the button clickable; both gray states disable it.
   */
  enum class FishingReportButtonState(val value: Int) {
    FISHING_REPORT_GRAY_DISABLE(0),
    FISHING_REPORT_CALCULATING_GRAY_DISABLE(1),
    FISHING_REPORT_WHITE_ENABLE(2)
  }

  /**
   * Set in onCreateView and nulled in onDestroyView. The binding getter force-unwraps it, so any
   * access outside that window throws NullPointerException.
   */
  private var _binding: FragmentMreelTheDayBinding? = null

  /**
   * Tackle ids for the shown day, passed to the builder in create(). Being lateinit, it must be
   * filled by AutoBundle.bind in onCreate before setSelectedTackle or any click handler reads it.
   */
  lateinit var selectedTackleIds: ArrayList<String>
  private var selectedTackle: NewXMyTackleEntity? = null

  /**
   * Explicit tackle choice. When null, setSelectedTackle resolves one from selectedTackleIds, and
   * every handler that needs an id falls back to selectedTackle.tackleId or the last of
   * selectedTackleIds.
   */
  var selectedTackleId: String? = null
  /**
   * Null when no event id was passed. In that case sendRemoteFishingEvent looks the event up
   * through the month's casting dates, and catch mark removal works only on local data with queued
   * mutations.
   */
  var selectedFishingEventId: String? = null
  /**
   * An ISO local date-time string that create() always formats as midnight of the chosen day.
   * Every date calculation here parses it with LocalDateTime.parse and uses only its year, month
   * and day.
   */
  lateinit var selectedFishingEventStartAt: String

  private val store: NewXStorable = NewXStore.getInstance()

  /**
   * Shared with other fragments scoped to the same parent. The sample list held in sensorDataList
   * outlives this fragment being replaced by a new tackle selection.
   */
  private val viewModel: MReelTheDayViewModel by viewModels({ requireParentFragment() })

  /**
   * Starts as an empty event and is replaced by each successful local or remote fetch.
   * fishingMarkingList, showFishingEvent and the report screen all read it.
   */
  private var fishingEvent: MReelFishingEvent = MReelFishingEvent.empty()

  /**
   * Rebuilt on every read from fishingEvent.fishingCatchAt, dropping entries with a repeated id.
   * Two marks with different ids but the same time both stay, which is why callers call distinct()
   * on the times.
   */
  internal val fishingMarkingList: List<MReelHistoryFishingMarking>
    get() = fishingEvent.fishingCatchAt.map { MReelHistoryFishingMarking.from(it) }.distinctBy { it.id }

  /**
   * X value the width listener keeps the chart centred on. -9999.999f is the value the code treats
   * as "none stored": reload and a failed time search restore it, and while it holds, the listener
   * centres on the visible range instead. Long press, picker search and
   * getXValueNearTimeFromSpeedGraphArea set it.
   */
  internal var gurafu_center_x: Float = -9999.999f

  /**
   * True until a render happens with complete data. While true, the width listener rebuilds
   * full1SecSensorData and scrolls both charts to their newest end on every render.
   */
  private var isInitialGraphDrawn = true

  // 釣行マークのプルダウン時間リストのアイテム
  private var fishingMarkHourSelectionItems = emptyList<TimeNumber>()
  /**
   * All six picker lists (hours 0..23, minutes and seconds 0..59) are built together on the first
   * width-listener run that has a context. Before that, the time popups have no items to show.
   */
  private var fishingMarkMinutesSelectionItems = emptyList<TimeNumber>()
  private var fishingMarkSecondsSelectionItems = emptyList<TimeNumber>()

  // アクションスコープのプルダウン時間リストのアイテム
  private var actionScopeHourSelectionItems = emptyList<TimeNumber>()
  private var actionScopeMinutesSelectionItems = emptyList<TimeNumber>()
  private var actionScopeSecondsSelectionItems = emptyList<TimeNumber>()

  // GraphQL
  internal val graphQLQueryRepository: GraphQLQueryRepository  by lazy { GraphQLQueryRepository(requireContext()) }

  // リモートからのセンサーデータの取得状態
  private val isLoadingRemote = BehaviorRelay.createDefault(false)
  
  // ローカルからのセンサーデータの取得状態
  internal val isLoadingLocal = BehaviorRelay.createDefault(false)

  /**
   * Holds every Rx subscription made here. It is cleared in onDestroyView, which disposes pending
   * dialog and reload callbacks, and disposed for good in onDestroy.
   */
  private val disposable = CompositeDisposable()
  /**
   * Replaced by a fresh instance in reload, because a disposed CompositeDisposable immediately
   * disposes anything added to it later.
   */
  private var fetchAllDataDisposable = CompositeDisposable()
  /**
   * Each job runs at most once at a time: fetchSensorData and fetchSensorDataAll return early
   * while their job is active, and reload cancels both and nulls them before fetching again.
   */
  private var fetchSensorDataJob: Job? = null
  private var fetchSensorDataAllJob: Job? = null
  /**
   * True from the moment the full fetch starts, after the first fetch has finished, until it
   * completes normally. While it is set, loadFishingEvent and fetchRemoteFishingEvent skip
   * recomputing the speed percentages, because the full fetch redraws them itself.
   */
  private var isFetchingAllData: Boolean = false
  /**
   * Number of remote operations in flight. isLoadingRemote is true only while this is above zero;
   * see startLoadingRemote and stopLoadingRemote.
   */
  private var loadingRemoteCount: Int = 0

  internal var longPressJob: Job? = null

  /**
   * Entries last chosen through the action-scope start and end time pickers.
   * getXValueNearTimeFromSpeedGraphArea finds them among the visible speed-chart entries.
   */
  private var actionScopeSelectedStartEntry: Entry? = null
  private var actionScopeSelectedEndEntry: Entry? = null
  /**
   * Icon entry of the catch mark currently selected on the depth chart. The remove button reads
   * its createdAt, and it is deselected before any other mark is selected.
   */
  internal var selectedFishingMarkEntry: Entry? = null

  // 吹き出し表示用
  private var balloonView: MReelBalloon? = null

  /**
   * Set by the width-button listener on every tap. showBalloonSelectedPoint reads and clears it,
   * so the selection event caused by that tap does not open a balloon.
   */
  internal var clickedView: View? = null

  /**
   * Re-entry guard for the width listener. It is set when a chart setup starts, and further width
   * taps are ignored until it is cleared again.
   */
  internal var isGraphSetupInProgress = false
  /**
   * When true, long presses on the depth chart are ignored entirely, so no mark is selected and no
   * removal starts.
   */
  internal var isSwipe = false

  // ローカルのセンサーデータ量
  internal var sensorLocalSize: Int = 0

  // S3のセンサーデータ量
  private var sensorS3Size: Int = 0

  /**
   * Earliest sample time of the day from local and remote storage. Both are null until their fetch
   * reports and are reset by reload. getTodayFirstUnixTime takes the smaller one, or 0 when both
   * are null.
   */
  private var todayLocalFirstUnixTime: Long? = null
  private var todayRemoteFirstUnixTime: Long? = null
  /**
   * Set only when getLocalSensorDataAll reads the whole day successfully. Renders treat the data
   * as complete when this flag is set or when the merged size equals sensorLocalSize.
   */
  private var isSensorDataFetchComplete: Boolean = false

  /**
   * Returns the list held in the view model. fetchSensorData fills it with merged local and remote
   * samples, not with remote samples alone.
   */
  private fun getRemoteSensorData(): List<MReelGraphSensorData> {
    return viewModel.sensorDataList
  }

  private fun setRemoteSensorData(value: List<MReelGraphSensorData>) {
    viewModel.sensorDataList = value
  }

  /**
   * Property view of the same view-model list. The JvmName annotations stop its generated JVM
   * accessors from clashing with the getRemoteSensorData and setRemoteSensorData methods above.
   */
  private var remoteSensorData: List<MReelGraphSensorData>
    @JvmName("remoteSensorDataValue") get() = getRemoteSensorData()
    @JvmName("remoteSensorDataAssign") set(value) = setRemoteSensorData(value)
  /**
   * ローカルとリモートの両方から取得したセンサーデータのタイムスタンプのうち、最も早い(=最小値の)ものを返します。
   *
   * @return センサーデータ取得対象期間のうち最も早いセンサーデータのタイムスタンプ
   */
  private fun getTodayFirstUnixTime(): Long = listOfNotNull(
    todayLocalFirstUnixTime,
    todayRemoteFirstUnixTime,
  ).minOrNull() ?: 0L


  /**
   * Order matters here. setSelectedTackle must run before subscribeStore and fetchSensorData,
   * which use selectedTackle or derive the tackle id from it. setupClickListener must run before
   * the first render, because renderLineChart clicks the width button it preselects.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // 今日の釣行の表示対象となるタックルを設定
    setSelectedTackle()
    // Raised before any loading starts so the loading dialog covers the setup. The completion
    // handler of fetchSensorData's job lowers it again.
    isLoadingLocal.accept(true)
    binding.lifecycleOwner = viewLifecycleOwner
    // Clears any views left in the fall-speed explanation container. reload does the same, so each
    // load starts from an empty container.
    binding.fallSpeed.aboutSpeedDisplayView.removeAllViews()
    managePullToRefresh()
    // クリックリスナーの設定
    setupClickListener()
    showFishingDate()
    // サブスクライブ処理
    subscribeStore()
    // Starts the parallel local, remote and event fetch. Its completion sets hits, fills the
    // fields, decides the report button state and renders the chart.
    fetchSensorData()

    // The report button stays disabled until fetchSensorData decides whether the sample counts are
    // stable.
    changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_GRAY_DISABLE)

    // Only parent interception is toggled, so the memo can scroll inside the outer ScrollView. The
    // listener returns false, so the EditText still handles the touch itself for the cursor and
    // its own scrolling.
    binding.memo.editText.setOnTouchListener { v, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // タッチした時、親ビューのスクロールを無効にする
          v.parent?.requestDisallowInterceptTouchEvent(true)
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          // タッチ終了時に親ビューのスクロールを有効にする
          v.parent?.requestDisallowInterceptTouchEvent(false)
        }
      }
      false
    }

    // 釣行詳細画面の戻るボタンの処理を設定
    setUpOnBackPressedObserver()
  }

  /**
   * グラフを再表示する
   */
  private fun loadFishingEvent(isReload: Boolean = false) {
    // Reloads only the fishing event, not the samples. It reapplies catch marks to the current
    // samples, refills the text fields and redraws, passing !isReload as renderLineChart's
    // isLatestGetFlag. Called after local saves and from dialog OK handlers.
    isLoadingLocal.accept(true)

    viewLifecycleOwner.lifecycleScope.launch {
      // With no tackle id the current fishingEvent is kept. A null result from getFishingEvent
      // also keeps it, so a failed read never blanks the screen.
      val effectiveTackleId = getEffectiveTackleId()
      if (effectiveTackleId != null) {
        getFishingEvent(effectiveTackleId)
            ?.let { fishingEvent = it }
      }
      // Recomputes the one-second hit flags from the possibly changed marks.
      // appendFishingMarkOnFiltering1SecSensorData changes the samples in place and returns the
      // same list, which is stored back.
      setRemoteSensorData(appendFishingMarkOnFiltering1SecSensorData(getRemoteSensorData()))

      // Percentages are redrawn only when the data is complete (size equals sensorLocalSize, or
      // the full fetch has finished) and no full fetch is running. Otherwise the full fetch
      // redraws them when it ends.
      if ((getRemoteSensorData().size == sensorLocalSize || isSensorDataFetchComplete) && !isFetchingAllData) {
        showTotalSpeedPercentages(getRemoteSensorData())
      }
      showFishingEvent(fishingEvent)
      // Cleared before renderLineChart, which only posts its work to the UI thread and launches
      // the delayed part.
      isLoadingLocal.accept(false)
      renderLineChart(!isReload)
    }
  }

  /**
   * Writes the header fields, memo and current catch marks into the day's offline setting row.
   * When the row is missing, Room's single read fails with EmptyResultSetException and
   * onErrorSaveOfflineSetting inserts a new row. A successful update shows the success dialog and
   * reloads the event.
   */
  private fun saveFishingEventLocalStorage(isAfterApi: Boolean = false) {
    // The fields are captured before the asynchronous read, so the stored text is what the user
    // sees at the moment of saving.
    val crypticParams = createCrypticParams()
    val context = requireContext()
    // Returns without a dialog when neither an explicit nor a resolved tackle exists. The save
    // button then stays disabled.
    val selectedTackleId = selectedTackleId ?: selectedTackle?.tackleId ?: return
    val tackleId = Utils.getEffectiveId(
      context = context,
      localId = selectedTackleId
    )
    val dao = mrManager.localStorageRepository.historyOfflineSettingDao
    // The row is keyed by effective tackle id and selectedFishingEventStartAt, so each tackle has
    // one row per day.
    val fishingHistoryOfflineSetting = dao.get(tackleId, selectedFishingEventStartAt)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

    fishingHistoryOfflineSetting.subscribeBy(
      onError = {
        onErrorSaveOfflineSetting(it, crypticParams, isAfterApi)
      },
      onSuccess = {
        activity?.runOnUiThread {
          activity?.hideKeyboard()
        }
        if (isAfterApi && it.uploadedAt.isEmpty()) {
          // isAfterApi means the API send has already succeeded. uploadedAt is filled only when
          // empty, so the first upload time is kept. For example, a save at 09:30 local time in
          // UTC+9 records "…00:30".
          it.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm").format(
            LocalDateTime.now(ZoneOffset.UTC)
          )
        }
        it.fishingParams = crypticParams
        it.updateTimestamp()
        dao.update(it)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(
            onError = { showErrorSendFishingEventDialog() },
            onComplete = {
              showSuccessSendFishingEventDialog()
              loadFishingEvent()
            }
          )
          .addTo(disposable)
      },
    ).addTo(disposable)
  }

  /**
   * REQUEST_TIMEOUT is 30 000 ms for every API call made here. The S3 counts decide how many
   * remote files the first fetch reads and whether a full remote fetch follows.
   */
  companion object {
    private const val DATE_TIME_FORMAT = "uuuu年MM月dd日"
    /**
     * 36000 and 72000 equal 10 and 20 hours of one-second samples. getLocalSensorDataAll uses the
     * same 20 * 60 * 60 threshold before reading the whole day.
     */
    internal const val INIT_LOCAL_SENSOR_DATA_SIZE = 36000
    /**
     * With fewer than 12 remote files the first fetch reads them all. From 12 upward it reads only
     * 6, and getRemoteSensorDataAll reads the full set afterwards.
     */
    private const val INIT_S3_DOWNLOAD_FILE_COUNT = 6
    internal const val MAX_LOCAL_SENSOR_DATA_SIZE = 72000
    private const val MAX_S3_DOWNLOAD_FILE_COUNT = 12
        private const val REQUEST_TIMEOUT: Long = 1000 * 30
        /**
         * Builds the fragment through the generated AutoBundle builder. The tackle ids and the day
         * are required; the selected tackle and event ids may be null. Only the date of fromDate
         * is kept, with the time forced to 00:00:00, so 15:42:10 on some day becomes that day at
         * T00:00:00.
         */
        fun create(
            selectedTackleId: String?,
            orderedTackleIds: ArrayList<String>,
            selectedFishingEventId: String?,
            fromDate: String
        ): MReelTheDayFragment {
            // LocalDateTime.parse needs both a date and a time and throws DateTimeParseException
            // on a bare date, so callers must pass a full ISO local date-time.
            val parseDate =
                LocalDateTime.parse(fromDate)
            return MReelTheDayFragmentAutoBundle.builder(
                orderedTackleIds,
                DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00").format(parseDate)
            )
                .selectedTackleId(selectedTackleId)
                .selectedFishingEventId(selectedFishingEventId)
                .build()
        }
  }


    /**
     * Resolves selectedTackle. The id is the explicit one if set; otherwise the selected tackle
     * whose updatedAtLocalStorage sorts last; otherwise the first id. With no id at all,
     * selectedTackle is left as it was.
     */
    private fun setSelectedTackle() {
        // Without an explicit selection, use the most recent of the selected tackles
        val tackleId =
            (selectedTackleId
                ?: mrManager.localStorageRepository
                    .createOfflineMyTacklesIncludingDeleted()
                    .filter { selectedTackleIds.contains(it.tackleId) }
                    // Most recently updated in local storage ("yyyy-MM-dd HH:mm" sorts as text).
                    .sortedBy { it.updatedAtLocalStorage }
                    .lastOrNull()?.tackleId
                ?: selectedTackleIds.firstOrNull()) ?: return

        // Online, the store's list is tried first and the local list is the fallback. Offline,
        // only the local list is used. A tackle found in neither leaves selectedTackle null, and
        // later handlers fall back to selectedTackleIds.
        val effectiveId = Utils.getEffectiveId(requireContext(), tackleId)
        selectedTackle = if (Utils.isNetworkAvailable(context)) {
            store.myTacklesIncludingDeleted.value?.firstOrNull { it.tackleId == effectiveId }
                ?: mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().firstOrNull { it.tackleId == effectiveId }
        } else {
            mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().firstOrNull { it.tackleId == effectiveId }
        }
    }

    /**
     * Back presses delivered through ConnectingSystemLifecycleObserver pop the parent fragment
     * manager's back stack, closing this screen the same way the back button does.
     */
    private fun setUpOnBackPressedObserver() {
        val mReelBackPressedObserver =
            ConnectingSystemLifecycleObserver(activity as NewXActivity)
                .apply {
                    onBackPressedListener =
                        object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
                            override fun onBackPressed() {
                                parentFragmentManager.popBackStack()
                            }
                        }
                }
        if (activity != null) {
            lifecycle.addObserver(mReelBackPressedObserver)
        }
    }

    /**
     * Draws the tackle card once with no connected tackle, then redraws it on each change of the
     * connected tackle id. distinctUntilChanged drops repeated ids, and bindToLifecycle ends the
     * stream with the fragment lifecycle.
     */
    private fun subscribeStore() {
        setMyTackleView(selectedTackle, null)

        commonReelStore.connectedTackleId
            .distinctUntilChanged()
            .filterByBrake(this.isResuming())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onNext = {
                    setMyTackleView(selectedTackle, it.toNullable())
                },
                onError = {  },
                onComplete = {  }
            ).addTo(disposable)
    }

    /**
     * Does nothing without a tackle. Otherwise it refreshes updatedAtLocalStorage on the passed
     * entity from the activity before binding the card, so the caller's object is changed too.
     */
    private fun setMyTackleView(myTackle: NewXMyTackleEntity?, connectedTackleId: String? = null) {
        myTackle ?: return
        with(binding.tackle.myTackleLayout) {
            myTackle.updatedAtLocalStorage =
                (activity as NewXActivity).getUpdatedAtLocalStorage(myTackle.tackleId)
            setMyTackle(myTackle, connectedTackleId)
        }
    }

    /**
     * Only the missing-row case is handled. A new row is created for the effective tackle id and
     * day and filled with the captured params; other error types match no branch and nothing
     * happens.
     */
    private fun onErrorSaveOfflineSetting(error: Throwable, fishingCrypticParams: MReelHistoryOfflineSettingFishingCrypticParams, afterApi: Boolean = false) {
        when (error) {
            is EmptyResultSetException -> {
                val historyOfflineSettingDao = mrManager.localStorageRepository.historyOfflineSettingDao
                val tackleId = selectedTackleId ?: selectedTackle?.tackleId ?: return
                val tackleToSave = Utils.getEffectiveId(requireContext(), tackleId)
                val cognitoIdentityId = CognitoFetchHelper.getLocalCognitoIdentity()
                val historyOfflineSetting =
                    MReelHistoryOfflineSetting.create(cognitoIdentityId, tackleToSave, selectedFishingEventStartAt)
                if (afterApi) {
                    // "HH" is the hour of day from 0 to 23, so a time of 00:05 UTC is written as
                    // "00:05". uploadedAt is only set when the API call has already succeeded.
                    historyOfflineSetting.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm").format(LocalDateTime.now(ZoneOffset.UTC))
                }
                historyOfflineSetting.fishingParams = fishingCrypticParams
                // On success this path only shows the dialog. Unlike the update path in
                // saveFishingEventLocalStorage, it does not reload the event afterwards.
                historyOfflineSettingDao.insert(historyOfflineSetting)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = {
                                    showErrorSendFishingEventDialog()
                                },
                                onComplete = ::showSuccessSendFishingEventDialog
                        )
                        .addTo(disposable)
            }
        }
    }

    /**
     * Adds one catch time to the day's offline row, creating the row when Room reports it missing.
     * afterApi means the server already holds the mark, so even local failures report success with
     * the tackle id, which makes the dialog refetch from the API. Local-only calls pass null, and
     * the dialog reloads from local data instead.
     */
    private fun registerLocalFishingMark(tackleId: String, fishingCatchAt: Int, afterApi: Boolean = false) {
        val historyOfflineSettingDao = mrManager.localStorageRepository.historyOfflineSettingDao
        val cognitoIdentityId = CognitoFetchHelper.getLocalCognitoIdentity()
        historyOfflineSettingDao.get(tackleId, selectedFishingEventStartAt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error ->
                            when (error) {
                                is EmptyResultSetException -> {
                                    // A fresh row gets a new params object holding only this mark.
                                    val historyOfflineSetting =
                                        MReelHistoryOfflineSetting.create(cognitoIdentityId, tackleId, selectedFishingEventStartAt)
                                    val fishingCrypticParams = MReelHistoryOfflineSettingFishingCrypticParams()
                                    fishingCrypticParams.saveFishingMarking(fishingCatchAt.toLong())
                                    historyOfflineSetting.fishingParams = fishingCrypticParams
                                    historyOfflineSettingDao.insert(historyOfflineSetting)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeBy(
                                                    onError = {
                                                        if (afterApi) {
                                                            showSuccessRegisterFishingMarkDialog(tackleId)
                                                        } else {
                                                            showErrorRegisterFishingMarkDialog(it)
                                                        }
                                                    },
                                                    onComplete = {
                                                        if (afterApi) {
                                                            showSuccessRegisterFishingMarkDialog(tackleId)
                                                        } else {
                                                            showSuccessRegisterFishingMarkDialog(null)
                                                        }
                                                    }
                                            )
                                            .addTo(disposable)
                                }
                                else -> {
                                    // Any other read error: after an API success the mark is
                                    // already stored remotely, so success is still reported.
                                    // Without the API, the error dialog is shown.
                                    if (afterApi) {
                                        showSuccessRegisterFishingMarkDialog(tackleId)
                                    } else {
                                        showErrorRegisterFishingMarkDialog(error)
                                    }
                                }
                            }
                        },
                        onSuccess = { historyOfflineSetting ->
                            activity?.hideKeyboard()
                            historyOfflineSetting.fishingParams =
                                historyOfflineSetting.fishingParams?.apply { saveFishingMarking(fishingCatchAt.toLong()) }
                            historyOfflineSetting.updateTimestamp()
                            historyOfflineSettingDao.update(historyOfflineSetting)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                            onError = {
                                                if (afterApi) {
                                                    showSuccessRegisterFishingMarkDialog(tackleId)
                                                } else {
                                                    showErrorRegisterFishingMarkDialog(it)
                                                }
                                            },
                                            onComplete = {
                                                if (afterApi) {
                                                    showSuccessRegisterFishingMarkDialog(tackleId)
                                                } else {
                                                    showSuccessRegisterFishingMarkDialog(null)
                                                }
                                            }
                                    )
                                    .addTo(disposable)
                        }
                )
                .addTo(disposable)
    }

    /**
     * Removes the given catch times from the day's offline row. removeFishingMarkingTimes reports
     * whether anything was removed. With no params or no match, a local-only call shows the
     * not-found dialog, while an afterApi call still reports success because the server deletion
     * already happened.
     */
    private fun removeLocalFishingMark(tackleId: String, fishingCatchAts: List<Long>, afterApi: Boolean = false) {
        val historyOfflineSettingDao = mrManager.localStorageRepository.historyOfflineSettingDao
        historyOfflineSettingDao.get(tackleId, selectedFishingEventStartAt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (afterApi) {
                                showSuccessRemoveFishingMarkDialog()
                            } else {
                                showErrorRemoveFishingMarkDialog()
                            }
                        },
                        onSuccess = { historyOfflineSetting ->
                            activity?.hideKeyboard()
                            val fishingParams = historyOfflineSetting.fishingParams
                            val isSaved = fishingParams?.removeFishingMarkingTimes(fishingCatchAts) ?: false
                            if (isSaved) {
                                // Written back only when something was removed, so an unchanged
                                // row keeps its old timestamp.
                                historyOfflineSetting.fishingParams = fishingParams
                                historyOfflineSetting.updateTimestamp()
                                historyOfflineSettingDao.update(historyOfflineSetting)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeBy(
                                                onError = {
                                                    if (afterApi) {
                                                        showSuccessRemoveFishingMarkDialog()
                                                    } else {
                                                        showErrorRemoveFishingMarkDialog()
                                                    }
                                                },
                                                onComplete = {
                                                    showSuccessRemoveFishingMarkDialog()
                                                }
                                        )
                                        .addTo(disposable)
                            } else {
                                // Nothing matched locally. After the API deletion that is still
                                // success; otherwise the user is told the mark was not found.
                                if (afterApi) {
                                    showSuccessRemoveFishingMarkDialog()
                                } else {
                                    showErrorFishingMarkNotFoundDialog(NoSuchElementException())
                                }
                            }
                        }
                )
                .addTo(disposable)
    }

    /**
     * Reference count for remote loading. Only the step from 0 to 1 emits true, so nested
     * operations keep one dialog up. For example, two starts and one stop leave the count at 1 and
     * the dialog showing.
     */
    private fun startLoadingRemote() {
        loadingRemoteCount++
        if (loadingRemoteCount > 1) {
            return
        }
        isLoadingRemote.accept(true)
    }

    /**
     * Emits false once the count reaches zero. Extra stops would push it below zero, so it is
     * reset to 0 there, and the next start emits true again.
     */
    internal fun stopLoadingRemote() {
        loadingRemoteCount--
        if (loadingRemoteCount > 0) {
            return
        }
        loadingRemoteCount = 0
        isLoadingRemote.accept(false)
    }



    /**
     * Fetches the event from the API with a 30 s timeout. On success it deletes duplicate
     * metadata, reapplies hits, refills the fields and redraws. Network and authorization failures
     * fall back to loadFishingEvent's local read; other errors only lower the loading count.
     */
    private fun fetchRemoteFishingEvent(tackleId: String, fishingEventId: String, isReload: Boolean = false) {
        startLoadingRemote()
        graphQLQueryRepository.getTEMAKIFishingEvent(fishingEventId, tackleId)
            .subscribeOn(Schedulers.io())
            .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    this@MReelTheDayFragment.activity?.runOnUiThread {
                        // The counter and UI are touched on the main thread.
                        stopLoadingRemote()
                        // buildFrom maps the throwable to an error code. Only the two listed codes
                        // trigger the local fallback.
                        when (NewXErrorViewErrorCode.buildFrom(error)) {
                            is NewXErrorViewErrorCode.Unauthorized,
                            is NewXErrorViewErrorCode.NetworkFailure -> {
                                loadFishingEvent()
                            }
                        }
                    }
                },
                onSuccess = { optionalFishingEvent ->
                    optionalFishingEvent.toNullable()?.let {
                        // An empty optional keeps the previous event, so the redraw below uses
                        // whatever was shown before.
                        fishingEvent = it
                    }
                    deleteDuplicatedFishingEventMetadata(fishingEvent.allMetaDatumList)
                    remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(remoteSensorData)
                    if (remoteSensorData.size == sensorLocalSize || isSensorDataFetchComplete) {
                        if (!isFetchingAllData) {
                            showTotalSpeedPercentages(remoteSensorData)
                        }
                    }
                    showFishingEvent(fishingEvent)
                    renderLineChart(!isReload)
                }
            )
            .addTo(disposable)
    }

    /**
     * 重複した釣行メタデータをサーバーから削除する
     */
    private fun deleteDuplicatedFishingEventMetadata(allMetaDatum: List<GetFishingEventQuery.FishingEventMetadatum>) {
        // 対象のデータタイプ
        val targetDataTypeList = listOf(
            MetadataType.MReelNote.dataType,
            MetadataType.MReelFishingType.dataType,
            MetadataType.MReelBoatInn.dataType
        )

        // 同じ釣具・データタイプの組み合わせで、先頭の1件以外を削除対象とする
        val allDuplicatedList = allMetaDatum
            .filter { targetDataTypeList.contains(it.dataType()) }
            .groupBy { "${it.tackleId() ?: ""}-${it.dataType()}" }
            .filter { it.value.count() > 1 }
            .map { it.value.sortedBy { metadatum -> metadatum.createdAt() }.drop(1) }
            .flatten()

        // Worked example: three MReelNote rows for one tackle created at t1 < t2 < t3 share one
        // group key. Sorting by createdAt and dropping the first leaves t2 and t3 for deletion, so
        // the oldest row is kept. Groups of one row produce nothing.
        allDuplicatedList.forEach {
            // A row without a tackle id cannot be addressed by removeFishingEvent, so it is
            // skipped.
            val tackleId = it.tackleId() ?: return@forEach
            // Each deletion raises the loading count and lowers it on either outcome, so the
            // dialog lasts until the last deletion ends. Failures are only logged.
            startLoadingRemote()
            graphQLQueryRepository.removeFishingEvent(tackleId, it.id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = { throwable ->
                        stopLoadingRemote()
                        Logger.e(throwable, "重複メタデータの削除に失敗")
                    },
                    onSuccess = {
                        stopLoadingRemote()
                        Logger.d("重複メタデータを削除しました")
                    }
                )
                .addTo(disposable)
        }
    }



    /**
     * 釣行をサーバーに送信する
     */
    private fun sendRemoteFishingEvent(fishingEventId: String?) {
        // ログアウト・オフライン時にキャッシュに保存し、終了
        if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()) {
            // Offline or logged out: the metadata mutations are queued for the restoration manager
            // and the fields are written to the local row. Nothing is sent now.
            addCreateOrUpdateFishingEventRestoration()
            saveFishingEventLocalStorage()
            return
        }

        // Matched by stopLoadingRemote in every failure branch below and in both outcomes of
        // sendFishingEventAPI.
        startLoadingRemote()

        // API送信
        if (fishingEventId != null) {
            sendFishingEventAPI(fishingEventId)
        } else {
            val dateTime = LocalDateTime.parse(selectedFishingEventStartAt)
            val year = dateTime.year
            val month = dateTime.monthValue
            val day = dateTime.dayOfMonth
            graphQLQueryRepository.getCastingDates(year, month, null)
                .map { it.castingDates() }
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = { throwable ->
                        stopLoadingRemote()
                        saveFishingEventLocalStorage()
                        addCreateOrUpdateFishingEventRestoration()
                    },
                    onSuccess = {
                        var castingCalendarId: String? = null
                        it.forEach { castingDate ->
                            val startAt =
                                LocalDateTime.parse(castingDate.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                            // Only year, month and day are compared, so the casting date's time of
                            // day is ignored. When several entries match, the last one that has an
                            // event id wins.
                            if (startAt.year == year && startAt.monthValue == month && startAt.dayOfMonth == day) {
                                castingDate.fishingEvent()?.let { event ->
                                    event.id()?.let { id ->
                                        castingCalendarId = id
                                    }
                                }
                            }
                        }
                        if (castingCalendarId.isNullOrBlank()) {
                            // No matching event on the server: the save is kept locally and
                            // queued, exactly as in the offline case.
                            stopLoadingRemote()
                            saveFishingEventLocalStorage()
                            addCreateOrUpdateFishingEventRestoration()
                        } else {
                            sendFishingEventAPI(castingCalendarId!!)
                        }
                    }
                )
                .addTo(disposable)
        }
    }

    /**
     * For each distinct selected tackle, sends the note, fishing type and inn as event metadata,
     * then rereads the event, and deletes the stored note row if the memo is blank. toList waits
     * for every tackle, so one failure fails the whole send. Network or authorization errors save
     * locally without queuing; other errors show the error dialog; success saves locally with
     * isAfterApi true.
     */
    private fun sendFishingEventAPI(fishingEventId: String) {
        // Values are read from the views once, before the asynchronous chain, so edits made while
        // sending do not change what is sent.
        val memoString = binding.memo.editText.text.toString()
        val fishingTypeString = binding.header.fishingType.text.toString()
        val boatInnString = binding.header.fishingInn.text.toString()
        val note = Note(memoString)
        val fishingType = FishingType(fishingTypeString)
        val boatInn = BoatInn(boatInnString)

        // flatMap lets the requests for different tackles run concurrently, so their results may
        // arrive in any order.
        Observable.fromIterable(selectedTackleIds.distinct())
            .flatMap { tackleId ->
                graphQLQueryRepository.createOrUpdateFishingEventMetadata(
                    fishingEventId,
                    tackleId,
                    listOf(note, fishingType, boatInn)
                ).toObservable()
                    .map { tackleId to it }
                    .onErrorResumeNext { it: Throwable ->
                        Logger.e("createOrUpdateFishingEventMetadata Error："+it)
                        // A failing tackle is logged and passed on, so the whole send fails as
                        // well.
                        Observable.error(it)
                    }
            }
            .flatMap { pair ->
                val tackleId = pair.first
                // sendFishingEventOptional suspends, so it is bridged to Rx with rxSingle.
                return@flatMap rxSingle { sendFishingEventOptional(tackleId) }.toObservable().map { tackleId to it }
            }
            .flatMap { (tackleId, eventData) ->
                if (memoString.isNotBlank()) return@flatMap Observable.just(eventData)
                // A blank memo with no stored note has nothing to delete, so the event data is
                // passed on unchanged.
                val noteId = eventData.toNullable()?.note?.id ?: return@flatMap Observable.just(eventData)

                // The removal result takes the event data's place in the collected list. onSuccess
                // only needs the whole chain to complete.
                return@flatMap graphQLQueryRepository.removeFishingEvent(tackleId, noteId).toObservable()
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    stopLoadingRemote()
                    when (NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure, is NewXErrorViewErrorCode.Unauthorized -> {
                            saveFishingEventLocalStorage()
                        }
                        else -> {
                            showErrorSendFishingEventDialog()
                            Logger.e("sendFishingEvent: $it")
                        }
                    }
                },
                onSuccess = {
                    stopLoadingRemote()
                    saveFishingEventLocalStorage(true)
                }
            )
            .addTo(disposable)
    }

    /**
     * Queues, for each selected tackle, a create-or-update of the three metadata values on
     * mrAmplifyRestorationManager, plus a note deletion when the memo is blank. The event and
     * metadata ids are left empty, and the day is given as year, month and day.
     */
    private fun addCreateOrUpdateFishingEventRestoration() {
        val memoString = binding.memo.editText.text.toString()
        val fishingTypeString = binding.header.fishingType.text.toString()
        val boatInnString = binding.header.fishingInn.text.toString()
        val note = Note(memoString)
        val fishingType = FishingType(fishingTypeString)
        val boatInn = BoatInn(boatInnString)

        selectedTackleIds.forEach {
            val dateTime = LocalDateTime.parse(selectedFishingEventStartAt)
            val year = dateTime.year
            val month = dateTime.monthValue
            val day = dateTime.dayOfMonth
            MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject(
                createFishingEventId = "",
                createMetadataInputs = listOf(note, fishingType, boatInn).map { it.buildMetadataInput() },
                createTackleId = it,
                createYear = year,
                createMonth = month,
                createDay = day,
            )
                .let { MReelManager.instance.mrAmplifyRestorationManager.add(it) }

            // Mirrors sendFishingEventAPI's online deletion of the note row when the memo is
            // blank.
            if (memoString.isBlank()) {
                MReelDeleteFishingEventNoteMetadataMutationRestorationObject(
                    deleteFishingEventMetadataId = "",
                    deleteTackleId = it,
                    deleteYear = year,
                    deleteMonth = month,
                    deleteDay = day,
                )
                    .let { MReelManager.instance.mrAmplifyRestorationManager.add(it) }
            }
        }
    }

    /**
     * Clears both loading states and shows the result. The memo save button, disabled on tap, is
     * enabled again only when this dialog or the error dialog is dismissed.
     */
    internal fun showSuccessSendFishingEventDialog() {
        isLoadingLocal.accept(false)

        // スワイプリフレッシュローディング停止
        stopLoadingRemote()

        // ダイアログ描画
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_event_send_success_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .setOnDismissListener {
                binding.memo.saveButton.isEnabled = true
            }
            .create()
            .show()
    }

    /**
     * Posted with runOnUiThread because Rx error callbacks and the offline-save path call it. It
     * does nothing when the fragment has no activity.
     */
    private fun showErrorSendFishingEventDialog() {
        activity?.runOnUiThread {
            isLoadingLocal.accept(false)

            // スワイプリフレッシュローディング停止
            stopLoadingRemote()

            AlertDialog.Builder(context)
                .setMessage(getString(R.string.mreel_the_day_fishing_event_send_error_message))
                .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                .setOnDismissListener {
                    binding.memo.saveButton.isEnabled = true
                }
                .create()
                .show()
        }
    }

    /**
     * 1秒スケールのSensorData全部に対し、FishingMarkingのfishingCatchAtが一致した場合にhitを1にする。
     */
    private fun appendFishingMarkOnFiltering1SecSensorData(list: List<MReelGraphSensorData>): List<MReelGraphSensorData> {
        // FishingMarkingのfishingCatchAtを重複なしで取得
        val fishingMarkingCreatedAtList =
            fishingMarkingList.map { it.fishingCatchAt }.distinct().toMutableList()

        // Sets hit to 1 on samples whose createdAt equals a mark time and to 0 on all others. Each
        // matched time is removed, so among duplicate samples of one second only the first gets
        // the hit. Example: marks {100, 105} over samples 99, 100, 100, 105 give hits 0, 1, 0, 1.
        list.forEach {
            it.hit = fishingMarkingCreatedAtList.contains(it.createdAt).toInt()
            if (it.hit > 0) {
                // 一致した要素を削除
                fishingMarkingCreatedAtList.remove(it.createdAt)
                if (fishingMarkingCreatedAtList.isEmpty()) {
                    return@forEach
                }
            }
        }

        // Returns the same list it changed, so the caller's stored samples carry the new flags.
        return list
    }

    /**
     * １秒以外のSensorData全部に対し、同じ時間区間にあるFishingMarkingのfishingCatchAtの件数をhitに設定する。
     */
    private fun appendFishingMarkOnFilteringSensorData(list: List<MReelGraphSensorData>): List<MReelGraphSensorData> {
        // FishingMarkingのfishingCatchAtを重複なしで取得
        val fishingMarkingCreatedAtList =
            fishingMarkingList.map { it.fishingCatchAt }.distinct().toMutableList()

        // Each coarse sample gets the number of marks in its time segment, as judged by
        // UnixTimeUtils.isSameTimeSegment. Those marks are then removed, so later samples in the
        // same segment count 0. Example: three marks in one segment and three samples in it give
        // hits 3, 0, 0.
        list.forEach {
            val count = fishingMarkingCreatedAtList.count { createdAt ->
                UnixTimeUtils.isSameTimeSegment(createdAt, it.createdAt)
            }
            it.hit = count

            if (it.hit > 0) {
                // 同じ時間区間のfishingMarkingを全て削除
                fishingMarkingCreatedAtList.removeIf { createdAt ->
                    UnixTimeUtils.isSameTimeSegment(createdAt, it.createdAt)
                }
                if (fishingMarkingCreatedAtList.isEmpty()) {
                    return@forEach
                }
            }
        }

        return list
    }

    /**
     * Fills the memo, fishing type and inn fields from the event on the UI thread. A null part
     * leaves its field as it is. A content of a different type than the cast expects would throw
     * ClassCastException.
     */
    private fun showFishingEvent(fishingEvent: MReelFishingEvent) {
        activity?.run {
            runOnUiThread {
                fishingEvent.note?.let {
                    val newNote = it.content as MReelFishingEvent.Note
                    binding.memo.editText.setText(newNote.note)
                }
                fishingEvent.fishingType?.let {
                    val newFishingType = it.content as MReelFishingEvent.FishingType
                    binding.header.fishingType.setText(newFishingType.fishingType)
                }
                fishingEvent.boatInn?.let {
                    val newBoatInn = it.content as MReelFishingEvent.BoatInn
                    binding.header.fishingInn.setText(newBoatInn.boatInn)
                }
            }
        }
    }

    /**
     * Redraws by clicking the selected width button, whose listener rebuilds both charts, then
     * launches renderLineChartDelay. Whether the balloon was showing is read first, because the
     * listener dismisses it.
     */
    private fun renderLineChart(
        isLatestGetFlag: Boolean = true,
    ) {
        val isShowBalloonView = balloonView?.getIsShowing() ?: false
        activity?.run {
            runOnUiThread {
                // 選択中のhitMakerボタンに合わせて再描画
                with(
                    listOf(
                        binding.hitMarker.width10secButton,
                        binding.hitMarker.width1minButton,
                        binding.hitMarker.width5minButton,
                        binding.hitMarker.width10minButton,
                        binding.hitMarker.width60minButton,
                    ).first { it.isSelected }
                ) {
                    // first throws if no width button is selected. setupClickListener preselects
                    // the 60-minute button, and the listener only clears the selection while
                    // selecting the tapped button, so one stays selected.
                    performClick()
                    viewLifecycleOwner.lifecycleScope.launch {
                        renderLineChartDelay(
                            this@MReelTheDayFragment,
                            isLatestGetFlag,
                            isShowBalloonView
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the event date as year, month and day using the same pattern as DATE_TIME_FORMAT.
     */
    private fun showFishingDate() {
        val fishingDateFormatter = DateTimeFormatter.ofPattern("uuuu年MM月dd日")
        binding.header.theDayCastingDate.text =
            LocalDateTime.parse(selectedFishingEventStartAt).format(fishingDateFormatter)
    }

    /**
     * Keeps the first sample of each createdAt second in list order and drops later duplicates.
     * Times 5, 5, 6 keep the first 5 and the 6. The one-second hit flags are then set on the
     * result.
     */
    private fun getFiltering1SecList(data: List<MReelGraphSensorData>): List<MReelGraphSensorData> {
        val map = mutableSetOf<Any>()
        return data.filter { map.add(it.createdAt) }.let {
            appendFishingMarkOnFiltering1SecSensorData(it.toList())
        }
    }

    /**
     * Passes the samples through filterByRounded30Sec, then counts marks per time segment on the
     * result instead of setting one-second flags.
     */
    private fun getFiltering30SecList(data: List<MReelGraphSensorData>): List<MReelGraphSensorData> {
        return data.filterByRounded30Sec().let {
            appendFishingMarkOnFilteringSensorData(it.toList())
        }
    }

    // 選択日の開始時刻と終了時刻のエポック秒をシステムのタイムゾーンで求める
    private fun getTheDayStartAndEndUnix(): Pair<Long, Long> {
        // The start is local midnight of the event day. The end uses LocalTime.MAX, and
        // toEpochSecond drops the fraction, so the range ends at 23:59:59 local. In UTC+9, for
        // example, the day begins at 15:00 UTC on the previous date.
        val fishingEventStartAtDatetime = LocalDateTime.parse(selectedFishingEventStartAt)
        val zoneId = ZoneId.systemDefault()

       return Pair(
           ZonedDateTime.of(
               fishingEventStartAtDatetime.toLocalDate(),
               LocalTime.MIDNIGHT,
               zoneId,
           ).toEpochSecond(),
           ZonedDateTime.of(
               fishingEventStartAtDatetime.toLocalDate(),
               LocalTime.MAX,
               zoneId,
           ).toEpochSecond(),
       )
    }

    /**
     * Resets every per-load field, highlight and the report button, cancels running fetches, then
     * fetches again. The cancel must come before fetchSensorData, which returns early while its
     * previous job is still active.
     */
    private fun reload() {
        // 画面描画前処理
        activity?.hideKeyboard()
        // A detached fragment skips the reload, because the calls below need a context.
        if (context == null) {
            return
        }
        AmplifyManager.timeout = false
        setSelectedTackle()
        // The old container is disposed, ending its subscriptions, and replaced with a new one so
        // later additions are not disposed as soon as they arrive.
        fetchAllDataDisposable.dispose()
        fetchAllDataDisposable = CompositeDisposable()
        sensorLocalSize = 0
        sensorS3Size = 0
        isSensorDataFetchComplete = false
        todayRemoteFirstUnixTime = null
        todayLocalFirstUnixTime = null
        // Restores the no-centre value. The next render then centres on the visible range and,
        // since isInitialGraphDrawn is true again, jumps to the newest data.
        gurafu_center_x = -9999.999F
        isInitialGraphDrawn = true
        binding.windingSpeed.count.hitList = listOf()
        binding.fallSpeed.count.hitList = listOf()
        binding.fallSpeed.aboutSpeedDisplayView.removeAllViews()
        clickedView = null

        // The balloon and both chart highlights are cleared, so a selection from the previous data
        // is not restored by the next render.
        deleteBalloonView()
        binding.hitMarker.chart.selectedHighlightEntry = null
        binding.hitMarker.chart.highlightValue(null)
        binding.actionScope.chart.highlightValue(null)
        changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_GRAY_DISABLE)

        // 実行中のセンサーデータ取得をキャンセル
        fetchSensorDataJob?.cancel()
        fetchSensorDataJob = null

        fetchSensorDataAllJob?.cancel()
        fetchSensorDataAllJob = null

        fetchSensorData()
    }

    /**
     * The swipe indicator is hidden at once; progress is shown by the loading dialog, which both
     * relays drive.
     */
    private fun managePullToRefresh() {
        val swiperefresh = binding.swiperefresh
        swiperefresh.setOnRefreshListener {
            swiperefresh.isRefreshing = false
            reload()
            GlobalScope.launch {
            }
        }
    }
    /**
     * Set by fetchSensorData when the user is not logged in online and no event id is known. Once
     * set, catch marks are registered and removed locally with queued mutations even if the
     * connection returns, since nothing here clears it.
     */
    private var loadedFromLocalStorageOnlineLogin: Boolean = false

    /**
     * Wires every control once, from onViewCreated. It also preselects the 60-minute width, which
     * renderLineChart depends on, and keeps the memo save button disabled for 500 ms after setup.
     */
    private fun setupClickListener() {

        binding.reloadButton.setOnClickListener {
            reload()
            GlobalScope.launch {
            }
        }

        // Disabled until the result dialog is dismissed, so a second send cannot start while one
        // is running.
        binding.memo.saveButton.setOnClickListener {
            deleteBalloonView()
            binding.memo.saveButton.isEnabled = false

            /* リモートに送信 */
            sendRemoteFishingEvent(selectedFishingEventId)
        }
        // 一時的に無効化して500ミリ秒後に有効化
        binding.memo.saveButton.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            binding.memo.saveButton.isEnabled = true
        }

        // The report screen gets the deduplicated one-second samples, the distinct catch times and
        // the header values. Its back callback re-enables this button, which is disabled on tap.
        binding.fishingReport.setOnClickListener {
            binding.fishingReport.isEnabled = false
            deleteBalloonView()

            val filtering1SecList = getFiltering1SecList(getRemoteSensorData())
            val fragment = MReelFishingReportFragment().apply {
                dataList1Sec = filtering1SecList
                catchAtList = this@MReelTheDayFragment.fishingEvent.fishingCatchAt.map { it.content.fishingCatchAt.toLong() }.distinct().toMutableList()
                fishingInn = this@MReelTheDayFragment.binding.header.fishingInn.text.toString()
                fishingType = this@MReelTheDayFragment.binding.header.fishingType.text.toString()
                selectedFishingEventStartAt = this@MReelTheDayFragment.selectedFishingEventStartAt
                selectedTackle = this@MReelTheDayFragment.selectedTackle
                selectedTackleId = this@MReelTheDayFragment.selectedTackleId
                selectedTackleIds = this@MReelTheDayFragment.selectedTackleIds
                setOnBackButton {
                    this@MReelTheDayFragment.binding.fishingReport.isEnabled = true
                }
            }

            // Added on the parent's child manager with a back-stack entry, so this fragment stays
            // underneath and keeps its state.
            parentFragment?.let {
                it.childFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        }

        // Lists the selected tackles from the store, or from local storage when the store has none
        // of them. Picking one replaces this fragment with a new one for that tackle on the same
        // day.
        binding.tackle.selectionButton.setOnClickListener {
            deleteBalloonView()

            val myTackles = store.myTacklesIncludingDeletedValue
            val targetTackles = myTackles
                .filter { selectedTackleIds.contains(it.tackleId) }
                .toMutableList()

            if (targetTackles.isEmpty()) {
                val offlineTackles = MReelManager.getInstance().localStorageRepository.createOfflineMyTacklesIncludingDeleted()
                targetTackles.clear()
                targetTackles.addAll(
                    elements = offlineTackles.filter { selectedTackleIds.contains(it.tackleId) }
                )
            }

            binding.tackle.selectionButton.presentSelectionPopupWindow(
                items = targetTackles) {
                // selectedFishingEventStartAt already has the midnight form, so create() keeps the
                // same date.
                val fragment = create(it.tackleId, selectedTackleIds, selectedFishingEventId, selectedFishingEventStartAt)
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
            }
        }

        // Resolves the tackle id as the other handlers do: the effective explicit or resolved id,
        // or the last of selectedTackleIds when that is empty. Online the tackle comes from the
        // store, offline from local storage with its stored update time refreshed; a tackle found
        // in neither ends the handler silently.
        binding.tackle.myTackleLayout.setOnTapBluetoothIcon {
            deleteBalloonView()

            val isOffline = Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline()
            val selectedTackleId =
                Utils.getEffectiveId(requireContext(), selectedTackleId ?: selectedTackle?.tackleId ?: "")
                    .takeIf { it.isNotEmpty() }
                    ?: selectedTackleIds.lastOrNull()
            if (!isOffline) {
                val tackle = store.myTacklesIncludingDeletedValue.find { it.tackleId == selectedTackleId }
                    ?: return@setOnTapBluetoothIcon
                activity?.runOnUiThread {
                    connectOrDisconnectToMyTackle(tackle)
                }
            }
            else {
                // Offline, the stored tackle with the selected id is used.
                val tackle = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().firstOrNull { it.tackleId == selectedTackleId } ?: return@setOnTapBluetoothIcon
                activity?.runOnUiThread {
                    tackle.updatedAtLocalStorage = (activity as NewXActivity).getUpdatedAtLocalStorage(tackle.tackleId)
                    connectOrDisconnectToMyTackle(tackle)
                }
            }
        }

        binding.windingSpeed.aboutSpeedDisplayView.setOnClickListener {
            deleteBalloonView()

            // Opens the winding-speed explanation on the parent fragment manager.
            MReelLiveWindingSpeedExplanationFragment.show(parentFragmentManager)
        }

        // Each time picker stores its part and then tries to move the chart to the resulting time.
        // slideToSelectedFishingMarkTime returns early until all three parts are set.
        binding.hitMarker.hourButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.hourButton.presentSelectionPopupWindow(
                items = fishingMarkHourSelectionItems
            ) {
                binding.fishingMarkHour = it
                slideToSelectedFishingMarkTime()
            }
        }

        binding.hitMarker.minuteButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.minuteButton.presentSelectionPopupWindow(
                items = fishingMarkMinutesSelectionItems
            ) {
                binding.fishingMarkMinutes = it
                slideToSelectedFishingMarkTime()
            }
        }

        binding.hitMarker.secondButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.secondButton.presentSelectionPopupWindow(
                items = fishingMarkSecondsSelectionItems
            ) {
                binding.fishingMarkSeconds = it
                slideToSelectedFishingMarkTime()
            }
        }

        // Checks in order that all three time parts are set, that a chart entry is highlighted,
        // and that its time is not already marked. Each failure shows a dialog whose dismissal
        // re-enables the button.
        binding.hitMarker.registerButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.registerButton.isEnabled = false

            if (binding.fishingMarkHour == null || binding.fishingMarkMinutes == null || binding.fishingMarkSeconds == null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_time_no_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.registerButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            // The registered time is the highlighted entry's createdAt, set by long press, the
            // picker search or a restored highlight. The picker parts are only checked for
            // presence.
            val fishingMarkingUnixTime = binding.hitMarker.chart.selectedHighlightEntry?.lineData?.createdAt
            if (fishingMarkingUnixTime == null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_time_selection_no_data_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.registerButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            // 同じ時刻の釣果マークが既に登録済みの場合は登録しない
            val existingFishingMark = fishingMarkingList.map { it.fishingCatchAt }.distinct().find {
                it == fishingMarkingUnixTime
            }
            if (existingFishingMark != null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_fishing_mark_register_existing_error_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.registerButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            val selectedTackleId =
                Utils.getEffectiveId(requireContext(), selectedTackleId ?: selectedTackle?.tackleId ?: "")
                    .takeIf { it.isNotEmpty() }
                    ?: selectedTackleIds.lastOrNull()
            // No tackle id at all: the button is re-enabled with no message.
            if (selectedTackleId == null) {
                binding.hitMarker.registerButton.isEnabled = true
                return@setOnClickListener
            }

            // Offline or local-only mode saves the mark locally and queues the register mutation.
            // Online, the API is called first and the local save follows its result.
            if (Utils.checkLoginOnlineState(requireContext()).isLogoutOrOffline() || loadedFromLocalStorageOnlineLogin) {
                registerLocalFishingMark(selectedTackleId, fishingMarkingUnixTime.toInt())

                val input = FishingCatchInput.builder()
                    .tackleId(selectedTackleId)
                    .fishingCatchAt(fishingMarkingUnixTime.toInt())
                    .build()
                MReelManager.getInstance().mrAmplifyRestorationManager.add(
                    operation = MReelRegisterFishingCatchMutationRestorationObject(input)
                )
            }
            else {
                registerRemoteFishingMark(selectedTackleId, fishingMarkingUnixTime.toInt())
            }
        }

        // Removal uses the selected mark icon, not the highlighted sample. With the 10- or
        // 60-minute width, every mark in that icon's time segment is removed, asking for
        // confirmation when there are several.
        binding.hitMarker.removeButton.setOnClickListener {
            deleteBalloonView()

            binding.hitMarker.removeButton.isEnabled = false

            if (binding.fishingMarkHour == null || binding.fishingMarkMinutes == null || binding.fishingMarkSeconds == null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_delete_no_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.removeButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            val fishingMarkingUnixTime = selectedFishingMarkEntry?.lineData?.createdAt
            if (fishingMarkingUnixTime == null) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_delete_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.hitMarker.removeButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            val selectedTackleId =
                Utils.getEffectiveId(requireContext(), selectedTackleId ?: selectedTackle?.tackleId ?: "")
                    .takeIf { it.isNotEmpty() }
                    ?: selectedTackleIds.lastOrNull()
            if (selectedTackleId == null) {
                binding.hitMarker.removeButton.isEnabled = true
                return@setOnClickListener
            }

            // The coarse widths draw one point per segment, so a selected icon may stand for
            // several marks.
            val isRadioButtonSelected = binding.hitMarker.width10minButton.isSelected || binding.hitMarker.width60minButton.isSelected
            if (isRadioButtonSelected) {
                val dataList = fishingMarkingList

                val existingFishingMarkingList = dataList.map { it.fishingCatchAt }.distinct().filter {
                    UnixTimeUtils.isSameTimeSegment(it, fishingMarkingUnixTime)
                }

                if (existingFishingMarkingList.size > 1) {
                    // 複数の釣果マークが選択時間帯に含まれていることを通知して全てを削除するか選択させる
                    showConfirmationRemoveMultipleFishingMarkDialog(selectedTackleId, fishingEvent, existingFishingMarkingList)
                } else {
                    val existingFishingMark = existingFishingMarkingList.firstOrNull()
                    if (existingFishingMark != null) {
                        showConfirmationRemoveFishingMarkDialog(selectedTackleId, existingFishingMark)
                    } else {
                        // No mark in the segment, so there is nothing to remove and only the
                        // button is re-enabled.
                        binding.hitMarker.removeButton.isEnabled = true
                    }
                }
            } else {
                // For the one-second widths, exactly the icon's own time is removed.
                showConfirmationRemoveFishingMarkDialog(selectedTackleId, fishingMarkingUnixTime)
            }
        }

        //No data →No dataのテキストになる
        binding.hitMarker.chart.setDragDecelerationEnabled(false)
        binding.hitMarker.chart.setNoDataText(getString(R.string.mreel_the_day_water_depth_line_chart_no_data_text))

        // The handler gets this fragment so chart selections can call back into it, for example
        // into showBalloonSelectedPoint.
        binding.hitMarker.chart.setOnChartValueSelectedListener(ChartValueSelectedHandler(this))


        // Rebuilds both charts for the tapped width. 10 s, 1 min and 5 min use deduplicated
        // one-second data; 10 and 60 min use the 30-second filtered data. Each run raises the
        // loading count and ends by launching finishGraphSetupAfterDelay.
        val listener = View.OnClickListener { view ->
            deleteBalloonView()

            // Recorded even when the setup is skipped, so the selection event the tap causes does
            // not open a balloon.
            clickedView = view
            if(!isGraphSetupInProgress) {
                isGraphSetupInProgress = true

                // コード上でLifecycleOwnerを設定
                binding.hitMarker.lifecycleOwner = viewLifecycleOwner
                binding.actionScope.lifecycleOwner = viewLifecycleOwner

                // 描画済みグラフのリスナーを解除
                binding.hitMarker.chart.onChartGestureListener = null
                binding.actionScope.chart.onChartGestureListener = null

                startLoadingRemote()

                // ボタンの色を変化させる
                binding.hitMarker.width10secButton.isSelected = false
                binding.hitMarker.width1minButton.isSelected = false
                binding.hitMarker.width5minButton.isSelected = false
                binding.hitMarker.width10minButton.isSelected = false
                binding.hitMarker.width60minButton.isSelected = false
                view.isSelected = true


                // full1SecSensorData is refreshed only until the first complete render; later
                // renders keep the stored list.
                if (isInitialGraphDrawn) {
                    val dataList1Sec = getFiltering1SecList(getRemoteSensorData())
                    binding.hitMarker.chart.full1SecSensorData = dataList1Sec
                }

                // 表示幅（秒）
                var width = if (view == binding.hitMarker.width10secButton) {
                    10
                } else if (view == binding.hitMarker.width1minButton) {
                    60
                } else if (view == binding.hitMarker.width5minButton) {
                    300
                } else if (view == binding.hitMarker.width10minButton) {
                    600
                } else { // view == binding.width60minButton
                    3600
                }
                // The width in the branches above is used directly as the chart's visible x range:
                // 10, 60, 300, 600 or 3600.
                var deff_center_x = -9999.999F

                // gurafu_center_x が -9999.999F のときは現在の表示範囲の中央を基準に移動先を決める
                if (gurafu_center_x != -9999.999F) {
                    deff_center_x = -9999.999F

                } else {
                    // With no stored centre, the new view starts at the middle of the current
                    // visible range minus half the new width. For example, visible 1000..1600 with
                    // width 60 gives 1000 + 300 - 30 = 1270.
                    deff_center_x =
                        binding.hitMarker.chart.lowestVisibleX + (binding.hitMarker.chart.highestVisibleX - binding.hitMarker.chart.lowestVisibleX) / 2 - width / 2


                }

                // Picker items need a context, so the setup stops here when the fragment is
                // detached.
                val context = context ?: return@OnClickListener

                // Built once; later runs see the non-empty hour list and skip rebuilding all six
                // lists.
                if (fishingMarkHourSelectionItems.isEmpty()) {
                    fishingMarkHourSelectionItems = (0..23).map { TimeNumber.Hour(context, it) }
                    fishingMarkMinutesSelectionItems = (0..59).map { TimeNumber.Minutes(context, it) }
                    fishingMarkSecondsSelectionItems = (0..59).map { TimeNumber.Seconds(context, it) }

                    actionScopeHourSelectionItems = (0..23).map { TimeNumber.Hour(context, it) }
                    actionScopeMinutesSelectionItems = (0..59).map { TimeNumber.Minutes(context, it) }
                    actionScopeSecondsSelectionItems = (0..59).map { TimeNumber.Seconds(context, it) }
                }

                // 各ボタンに応じて表示領域の描画
                val graphSensorDataList = when (view) {
                    binding.hitMarker.width10secButton,
                    binding.hitMarker.width1minButton,
                    binding.hitMarker.width5minButton -> {
                        getFiltering1SecList(getRemoteSensorData())
                    }
                    binding.hitMarker.width10minButton,
                    binding.hitMarker.width60minButton -> {
                        getFiltering30SecList(getRemoteSensorData())
                    }
                    else -> {
                        getRemoteSensorData()
                    }
                }

                // 1秒間隔のデータを使うグラフのみ値を制限する
                val shouldLimitedToAttenuVertical = when (view) {
                    binding.hitMarker.width10secButton,
                    binding.hitMarker.width1minButton,
                    binding.hitMarker.width5minButton -> {
                        true
                    }
                    else -> {
                        false
                    }
                }

                // 水深チャートにデータを設定
                val nextFilteringData: List<MReelGraphSensorData> =
                    if (graphSensorDataList.isNotEmpty()) {
                        // setupTodayFirstUnixTime gets the earliest of the local and remote first
                        // times, or 0 when neither is known yet.
                        binding.hitMarker.chart.setupTodayFirstUnixTime(getTodayFirstUnixTime())
                        with(binding.hitMarker.chart) {
                            // setupData draws the samples and returns the list it used. That list
                            // decides the visible range below and is the reason the result is
                            // kept.
                            setupData(
                                sensorData = graphSensorDataList,
                                isLessThanOrEqualToOneMinute = shouldLimitedToAttenuVertical,
                                center_x = this@MReelTheDayFragment.gurafu_center_x,
                            )
                        }
                    } else {
                        listOf()
                    }

                // Attached only after the new data is in, so rebuilding the data does not trigger
                // gesture handling.
                binding.hitMarker.chart.onChartGestureListener = ChartGestureAfterLoad(this@MReelTheDayFragment)

                // 右Y軸を設定
                with(binding.hitMarker.chart) {
                    // The right axis is enabled but its labels are transparent, and both axis
                    // widths are fixed on the depth chart as on the action-scope chart.
                    val axisRight = axisRight
                    axisRight.isEnabled = true
                    axisRight.textColor = Color.TRANSPARENT
                    fixWidthAxisLeft()
                    fixWidthAxisRight()
                }

                // The action-scope chart gets the full list for the one-second widths and the
                // filtered list for the others. It is bounded by the first and last samples drawn
                // on the depth chart.
                val graphSensorDataForActionScope = when (view) {
                    binding.hitMarker.width10secButton,
                    binding.hitMarker.width1minButton,
                    binding.hitMarker.width5minButton -> {
                        getRemoteSensorData()
                    }
                    else -> {
                        graphSensorDataList
                    }
                }

                // With no samples the speed chart keeps its no-data text instead of rendering.
                if (graphSensorDataForActionScope.isNotEmpty()) {
                    binding.actionScope.chart.renderSpeedGraphs(
                        graphSensorDataForActionScope,
                        shouldLimitedToAttenuVertical,
                        binding.hitMarker.chart.filteringData.firstOrNull(),
                        binding.hitMarker.chart.filteringData.lastOrNull()
                    )
                }


                // 各ボタンに応じてデータと表示領域を描画
                binding.hitMarker.chart.resetViewPortOffsets()
                binding.actionScope.chart.resetViewPortOffsets()
                // Applies the centring computed above only when no centre is stored.
                if (gurafu_center_x == -9999.999F) {
                    binding.hitMarker.chart.moveViewToX(deff_center_x)
                    binding.actionScope.chart.moveViewToX(deff_center_x)
                }

                when {
                    // 最初のレンダーのみ
                    isInitialGraphDrawn -> {
                        // 末尾に移動する
                        if (sensorLocalSize == getRemoteSensorData().size || isSensorDataFetchComplete) {
                            // The flag clears only once the data is complete, so renders of
                            // partial data jump to the end again.
                            isInitialGraphDrawn = false
                        }
                        // On initial renders both charts jump to their newest data.
                        binding.hitMarker.chart.moveViewToX(binding.hitMarker.chart.xChartMax)
                        binding.actionScope.chart.moveViewToX(binding.actionScope.chart.xChartMax)
                    }
                }

                // A stored highlight is matched in the new data and re-centred. When no entry
                // matches, the highlight moves to the chart's first x and both charts scroll
                // there.
                binding.hitMarker.chart.selectedHighlightEntry?.let { highlight ->
                    val entry = binding.hitMarker.chart.findClosestEntry(highlight)
                    if (entry != null) {
                        val newHighlight = Highlight(entry.x, 0F, 0)
                        binding.hitMarker.chart.highlightValue(newHighlight, true)
                        moveGraphCenteredHighlightPosition(newHighlight)
                    } else {
                        val newHighlight = Highlight(binding.hitMarker.chart.xChartMin, 0F, 0)
                        binding.hitMarker.chart.highlightValue(newHighlight, true)
                        binding.hitMarker.chart.moveViewToX(newHighlight.x)
                        binding.actionScope.chart.moveViewToX(newHighlight.x)
                    }
                }

                // 水深チャートのX軸の表示範囲を設定する前に、アクションスコープチャートのリスナーを設定する
                binding.actionScope.chart.onChartGestureListener = ChartGestureAfterCenter(this@MReelTheDayFragment)

                // データ範囲が表示幅より狭い場合は全体を表示する
                if (Math.min(width * 10, nextFilteringData.size) != nextFilteringData.size) {
                    binding.hitMarker.chart.setVisibleXRangeMinimum(width.toFloat())
                    binding.hitMarker.chart.setVisibleXRangeMaximum(width.toFloat())

                    binding.actionScope.chart.setVisibleXRangeMinimum(width.toFloat())
                    binding.actionScope.chart.setVisibleXRangeMaximum(width.toFloat())
                } else {
                    val lastCreatedAt = nextFilteringData.lastOrNull()?.createdAt
                    val firstCreatedAt = nextFilteringData.firstOrNull()?.createdAt
                    if (lastCreatedAt != null && firstCreatedAt != null && lastCreatedAt - firstCreatedAt > width.toLong()) {
                        binding.hitMarker.chart.setVisibleXRangeMinimum(width.toFloat())
                        binding.hitMarker.chart.setVisibleXRangeMaximum(width.toFloat())

                        binding.actionScope.chart.setVisibleXRangeMinimum(width.toFloat())
                        binding.actionScope.chart.setVisibleXRangeMaximum(width.toFloat())
                    } else {
                        binding.hitMarker.chart.fitScreen()
                        binding.actionScope.chart.fitScreen()
                    }
                }


                // X軸ラベルの設定
                when (view) {
                    binding.hitMarker.width10secButton,
                    binding.hitMarker.width1minButton,
                    binding.hitMarker.width5minButton -> {
                        // Narrow label formatters for the one-second widths, wide ones for the
                        // others. Both axes show three labels.
                        listOf(binding.hitMarker.chart, binding.actionScope.chart).forEach { chart ->
                            chart.xAxis.setLabelCount(3)
                            chart.xAxis.valueFormatter = XAxisLabelFormatterNarrow()
                        }
                    }

                    else -> {
                        listOf(binding.hitMarker.chart, binding.actionScope.chart).forEach { chart ->
                            chart.xAxis.setLabelCount(3)
                            chart.xAxis.valueFormatter = XAxisLabelFormatterWide()
                        }
                    }
                }

                with(binding.actionScope.chart) {
                    axisLeft.valueFormatter = AxisLeftLabelFormatter()
                    axisRight.valueFormatter = AxisRightLabelFormatter()

                    // Y軸幅を固定
                    fixWidthAxisLeft()
                    fixWidthAxisRight()
                }

                // データがない場合はスライドバーを非表示にする
                binding.actionScope.slideBarArea.visibility = if (getRemoteSensorData().isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // Redrawn after the formatters, ranges and slide-bar visibility are set, so the
                // first frame already uses them.
                binding.actionScope.chart.invalidate()
                binding.actionScope.chart.notifyDataSetChanged()

                viewLifecycleOwner.lifecycleScope.launch {
                    finishGraphSetupAfterDelay()
                }
            }
        }
        // One listener serves all five width buttons and tells them apart by the tapped view.
        binding.hitMarker.width10secButton.setOnClickListener(listener)
        binding.hitMarker.width1minButton.setOnClickListener(listener)
        binding.hitMarker.width5minButton.setOnClickListener(listener)
        binding.hitMarker.width10minButton.setOnClickListener(listener)
        binding.hitMarker.width60minButton.setOnClickListener(listener)
        // Preselected, so the first renderLineChart draws the one-hour view.
        binding.hitMarker.width60minButton.isSelected = true


        binding.actionScope.chart.setDragDecelerationEnabled(false)
        binding.actionScope.chart.setNoDataText(getString(R.string.mreel_the_day_speed_line_chart_no_data_text))


        // 水深チャートについての情報ボタンの実装
        binding.hitMarker.aboutWaterCharts.setOnClickListener {
            MReelAboutWaterChartsDialog.show(parentFragmentManager)
        }

        // アクションスコープについての情報ボタンの実装
        binding.actionScope.aboutActionScope.setOnClickListener {
            MReelActionScopeExplanationFragment.show(parentFragmentManager)
        }

        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.startHourButton.setOnClickListener {
            deleteBalloonView()

            // Start pickers move both charts and the start bar. End pickers, below, only move the
            // end bar.
            binding.actionScope.startHourButton.presentSelectionPopupWindow(
                items = actionScopeHourSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeStartHour = it

                // グラフとバーを動かす
                selectStartTimeMovingGraphAndBar()
            }
        }
        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.startMinutesButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.startMinutesButton.presentSelectionPopupWindow(
                items = actionScopeMinutesSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeStartMinutes = it

                // グラフとバーを動かす
                selectStartTimeMovingGraphAndBar()
            }
        }

        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.startSecondsButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.startSecondsButton.presentSelectionPopupWindow(
                items = actionScopeSecondsSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeStartSeconds = it

                selectStartTimeMovingGraphAndBar()
            }
        }

        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.endHourButton.setOnClickListener {
            deleteBalloonView()

            // Choosing an end part moves only the end bar, through selectEndTimeMovingBar.
            binding.actionScope.endHourButton.presentSelectionPopupWindow(
                items = actionScopeHourSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeEndHour = it
                // バーを動かす
                selectEndTimeMovingBar()

            }
        }

        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.endMinutesButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.endMinutesButton.presentSelectionPopupWindow(
                items = actionScopeMinutesSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeEndMinutes = it
                // バーを動かす
                selectEndTimeMovingBar()

            }
        }
        // アクションスコープの時間選択ボタンの実装
        binding.actionScope.endSecondsButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.endSecondsButton.presentSelectionPopupWindow(
                items = actionScopeSecondsSelectionItems
            ) {
                // アクションスコープの時間設定
                binding.actionScopeEndSeconds = it
                // バーを動かす
                selectEndTimeMovingBar()

            }
        }

        // アクションスコープのバーを動かしたときの処理
        binding.actionScope.startSlideBar.setOnTouchListener(
            OnDragListener(
                onTouchDown = {
                    val group = it as ViewGroup
                    group.getChildAt(0)?.setBackgroundColor(group.context.getColor(android.R.color.white))
                },
                onTouchUp = {
                    val group = it as ViewGroup
                    group.getChildAt(0)?.setBackgroundColor(group.context.getColor(android.R.color.holo_red_dark))
                },
                onDrag = { v, x, y ->
                    val newX = x.toInt()
                    val newY = y.toInt()

                    // 親スクロールビューのスクロールと干渉しないように設定
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    deleteBalloonView()

                    val lowerLimit = -(v.width * 0.5F).toInt()
                    val lowerClampedX = max(lowerLimit, newX)
                    val clampedX = min(lowerClampedX, binding.actionScope.endSlideBar.left)
                    if (newX == clampedX) {
                        // The start bar moves only when the new x lies between minus half its
                        // width and the end bar's left edge. Outside that range it stays where it
                        // was rather than snapping to the limit; a 40 px bar accepts x from -20 up
                        // to endSlideBar.left.
                        v.layout(newX, v.top, newX + v.width, v.bottom)
                    }
                    updateActionScopeStartTimeButton()
                }
            )
        )

        // アクションスコープのバーを動かしたときの処理
        binding.actionScope.endSlideBar.setOnTouchListener(
            OnDragListener(
                onTouchDown = {
                    val group = it as ViewGroup
                    group.getChildAt(0)?.setBackgroundColor(group.context.getColor(android.R.color.white))
                },
                onTouchUp = {
                    val group = it as ViewGroup
                    group.getChildAt(0)?.setBackgroundColor(group.context.getColor(android.R.color.holo_red_dark))
                },
                onDrag = { v, x, y ->
                    val newX = x.toInt()
                    val newY = y.toInt()

                    // 親スクロールビューのスクロールと干渉しないように設定
                    binding.scrollView.requestDisallowInterceptTouchEvent(true)
                    deleteBalloonView()
                    val halfWidth = (v.width * 0.5F).toInt()
                    val upperLimit = binding.actionScope.slideBarArea.width - halfWidth
                    val lowerClampedX = max(binding.actionScope.startSlideBar.left, newX)
                    val clampedX = min(lowerClampedX, upperLimit)
                    if (newX == clampedX) {
                        // The end bar's x must lie between the start bar's left edge and the area
                        // width minus half the bar width. An area of 1000 px and a 40 px bar allow
                        // up to 980.
                        v.layout(newX, v.top, newX + v.width, v.bottom)
                    }
                    updateActionScopeEndTimeButton()
                }
            )
        )

        // Converts the chosen start and end times on the event day to epoch seconds. It requires
        // samples at both exact seconds and a span of 1 to 300 seconds, finds the depth range
        // between them, stores it in the view model and opens the action-scope screen.
        binding.actionScope.showButton.setOnClickListener {
            deleteBalloonView()

            binding.actionScope.showButton.isEnabled = false

            val startHour = binding.actionScopeStartHour
            val startMinutes = binding.actionScopeStartMinutes
            val startSeconds = binding.actionScopeStartSeconds
            val endHour = binding.actionScopeEndHour
            val endMinutes = binding.actionScopeEndMinutes
            val endSeconds = binding.actionScopeEndSeconds

            if (startHour == null
                || startMinutes == null
                || startSeconds == null
                || endHour == null
                || endMinutes == null
                || endSeconds == null) {
                this.showNoExistDataDialog()
                return@setOnClickListener
            }
            val ahh = startHour.value
            val ammm = startMinutes.value
            val ass = startSeconds.value
            val bhh = endHour.value
            val bmm = endMinutes.value
            val bss = endSeconds.value

            val selectedFishingEventStartAt = LocalDateTime.parse(selectedFishingEventStartAt)

            val afff = LocalDateTime.of(selectedFishingEventStartAt.year, selectedFishingEventStartAt.month, selectedFishingEventStartAt.dayOfMonth, ahh, ammm, ass)
            val bfff = LocalDateTime.of(selectedFishingEventStartAt.year, selectedFishingEventStartAt.month, selectedFishingEventStartAt.dayOfMonth, bhh, bmm, bss)

            /**
             * UTC化するための補正、そのあとUnixTimeに変換する前にzone offset 0を指定する
             */
            val a = afff.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime().toEpochSecond(
                ZoneOffset.ofHours(0)
            )
            // Equal to the local time's own epoch second; for example, 10:00:00 local in UTC+9
            // becomes 01:00:00 UTC before conversion.
            val b = bfff.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime().toEpochSecond(
                ZoneOffset.ofHours(0)
            )

            // Both times must match a sample exactly. A time that falls between samples shows the
            // no-data dialog.
            val startAtList = this.getRemoteSensorData().firstOrNull { it.createdAt == a }
            if (startAtList == null) {
                this.showNoExistDataDialog()
                return@setOnClickListener
            }

            val endAtList = this.getRemoteSensorData().firstOrNull { it.createdAt == b }
            if (endAtList == null) {
                this.showNoExistDataDialog()
                return@setOnClickListener
            }

            val differ = b - a

            // Only spans of 1 to 300 seconds get past this check; a zero or negative span or one
            // longer than 5 minutes shows the range alert and re-enables the button when it is
            // dismissed.
            if (differ <= 0L || differ > 300L) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_time_selection_range_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .setOnDismissListener {
                        binding.actionScope.showButton.isEnabled = true
                    }
                    .create()
                    .show()
                return@setOnClickListener
            }

            // The index search uses the list matching the current width. With the 10- or 60-minute
            // widths, a second missing from the filtered list ends the handler below.
            val filteringData = when {

                this.binding.hitMarker.width10secButton.isSelected ||
                this.binding.hitMarker.width1minButton.isSelected || this.binding.hitMarker.width5minButton.isSelected
                -> {
                    getFiltering1SecList(getRemoteSensorData())
                }

                this.binding.hitMarker.width10minButton.isSelected ||
                        this.binding.hitMarker.width60minButton.isSelected ->{
                    getFiltering30SecList(getRemoteSensorData())
                }
                else ->{
                    getRemoteSensorData()
                }
            }

            val aIndex = filteringData.findIndex(a)
            var bIndex = filteringData.findIndex(b)

            // Either time missing from that list re-enables the button with no message.
            if (aIndex == -1 || bIndex == -1) {
                binding.actionScope.showButton.isEnabled = true
                return@setOnClickListener
            }

            // Scans aIndex through bIndex inclusive. The else-if is enough because min never
            // exceeds max, so a value below min cannot be above max. Depths 30, 25, 40 give min 25
            // and max 40.
            var maxThreshold: Int = filteringData[aIndex].depth
            var minThreshold: Int = filteringData[aIndex].depth

            // アクションスコープで読み込む最小水深(min)と最大水深(max)を絞り込む
            var index = aIndex
            while (index <= bIndex) {
                if (filteringData[index].depth < minThreshold) {
                    minThreshold = filteringData[index].depth
                } else if (filteringData[index].depth > maxThreshold) {
                    maxThreshold = filteringData[index].depth
                }
                index++
            }

            // The range and depth bounds go through the shared view model before the screen is
            // added.
            viewModel.setActionScopeSetting(a, b, minThreshold, maxThreshold)

            // The screen's back callback re-enables the show button, which stays disabled while
            // the screen is open.
            val fragment = MReelActionScopeFragment().apply {
                setOnBackButton {
                    this@MReelTheDayFragment.binding.actionScope.showButton.isEnabled = true
                }
            }

            parentFragment?.let {
                it.childFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }

        }

        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }

    }

    /**
     * Runs after a chart selection. A selection caused by a width tap is ignored once. Otherwise
     * the view scrolls until the chart bottom reaches mid-screen, and a balloon lists the hit
     * samples of the selected mark: its whole time segment for the 10- and 60-minute widths, the
     * exact second otherwise.
     */
    fun showBalloonSelectedPoint(context: Context, point: Entry) {
        val lastClickedView = clickedView
        clickedView = null
        if (lastClickedView == binding.hitMarker.width10secButton) return
        else if (lastClickedView == binding.hitMarker.width1minButton) return
        else if (lastClickedView == binding.hitMarker.width5minButton) return
        else if (lastClickedView == binding.hitMarker.width10minButton) return
        else if (lastClickedView == binding.hitMarker.width60minButton) return
        else if (lastClickedView == binding.hitMarker.registerButton) return
        else if (lastClickedView == binding.hitMarker.removeButton) return

        var moveDepthGraph = calcMoveDepthGraph(context)
        // A negative value means the chart bottom is below mid-screen. The view is scrolled by
        // that amount and measured again until the bottom is at or above the middle, or the view
        // cannot scroll further.
        while (moveDepthGraph < 0) {
            if (!binding.scrollView.canScrollVertically(1)) break
            val scrollY = abs(moveDepthGraph)
            binding.scrollView.smoothScrollBy(0, scrollY)
            moveDepthGraph = calcMoveDepthGraph(context)
        }
        // Pauses the calling thread for 100 ms after the scroll requests, before the balloon is
        // positioned.
        Thread.sleep(100)

        val list = getFiltering1SecList(getRemoteSensorData())
        // Only samples with hit 1 are candidates; in one-second data a hit is never above 1.
        val hitList = list.filter { it.hit == 1 }
        // Without a selected mark entry, or when it has no line data, no balloon is shown.
        selectedFishingMarkEntry?.let { selectedFishingMark ->
            getLineData(selectedFishingMark)?.let { selectedFishingMark1SecData ->
                if (binding.hitMarker.width10minButton.isSelected || binding.hitMarker.width60minButton.isSelected) {
                    val samePeriodEntries = hitList.filter {
                        UnixTimeUtils.isSameTimeSegment(it.createdAt, selectedFishingMark1SecData.createdAt)
                    }
                    balloonView = showBalloonView(context, point, samePeriodEntries)
                } else {
                    val selectedFishingMark1SecEntries = hitList.filter { it.createdAt == selectedFishingMark1SecData.createdAt }
                    balloonView = showBalloonView(context, point, selectedFishingMark1SecEntries)
                }
            }
        }
    }

    /**
     * Returns half the screen height minus the chart bottom's window y. A 2000 px screen and a
     * chart bottom at 1300 give 1000 - 1300 = -300, so the caller scrolls down by 300.
     */
    private fun calcMoveDepthGraph(context: Context) : Int {
        val chartLoca = intArrayOf(0,0)
        binding.hitMarker.chart.getLocationInWindow(chartLoca)
        val chart = Point(chartLoca[0],chartLoca[1])
        val graphY = chart.y + binding.hitMarker.chart.height

        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // defaultDisplay metrics give the full display height, so the middle is measured on the
        // screen, not in the scroll view.
        val moveDepthGraph = metrics.heightPixels / 2 - graphY

        Logger.d("Android端末の画面の高さ / 2:${metrics.heightPixels / 2}")
        Logger.d("水深グラフbottomのY座標:${graphY}")
        Logger.d("移動量:${moveDepthGraph}")
        return moveDepthGraph
    }

    /**
     * Builds the balloon at the point's pixel position with the depths of dataList, highlighting
     * the depth at the nearest mark's time. It returns null with no dialog when no tackle id
     * resolves, and null with the failure dialog when dataList is empty or has no sample at that
     * time.
     */
    private fun showBalloonView(context: Context,
                                selectedFishingMark: Entry,
                                dataList: List<MReelGraphSensorData>) : MReelBalloon? {
        val fishingType = binding.header.fishingType.text.toString()
        val fishingInn = binding.header.fishingInn.text.toString()
        val fishingMemo = binding.memo.editText.text.toString()
        val selectedTackleId = Utils.getEffectiveId(
            requireContext(),
            this.selectedTackleId ?: selectedTackle?.tackleId ?: return null
        )
        val selectedFishingEventId = this.selectedFishingEventId
        val selectedFishingEventStartAt = this.selectedFishingEventStartAt

        val chart = binding.hitMarker.chart
        // Converts the entry's chart values to pixels on the left axis, so the balloon anchors to
        // the drawn point.
        val valueToPixelMatrix = chart.getPixelForValues(
            selectedFishingMark.x,
            selectedFishingMark.y,
            YAxis.AxisDependency.LEFT
        )
        val px = valueToPixelMatrix.x
        val py = valueToPixelMatrix.y

        // The chart centre, in pixels, decides which side the balloon opens to.
        val centerX = getCenterX()
        val centerY = getCenterY()
        val balloonDirection = getBalloonDirection(centerX,centerY,valueToPixelMatrix)

        // 選択位置に最も近いヒットマーカー
        var startTime = fishingMarkingList.minByOrNull {
            // The mark nearest in time supplies the memo and the highlighted time. Marks at 100
            // and 130 with a selected time of 120 pick 130, because 10 is less than 20.
            abs(it.fishingCatchAt - getLineData(selectedFishingMark)!!.createdAt)
        }
        // With no marks at all, the selected entry's own time is used and the memo is empty.
        var datumTime = startTime?.fishingCatchAt ?: getLineData(selectedFishingMark)!!.createdAt
        var memo = startTime?.note ?: ""

        if (dataList.isEmpty()) {
            Logger.d("吹き出しに表示する水深のリストの取得に失敗しました")
            showBalloonFailedFetchDataDialog()
            return null
        }

        // Depths of every sample in dataList, in order. The balloon's picker positions index this
        // list and dataList alike.
        val waterDepthList = mutableListOf<Int>()
        val dataIterator = dataList.iterator()
        while (dataIterator.hasNext()){
            val data = dataIterator.next()
            waterDepthList.add(data.depth)
        }

        // The highlighted depth is that of the first sample at datumTime.
        val balloonWaterDepthList = dataList.filter { it.createdAt == datumTime }
        if (balloonWaterDepthList.isEmpty()) {
            Logger.d("吹き出しに表示する水深の取得に失敗しました")
            showBalloonFailedFetchDataDialog()
            return null
        }
        val balloonWaterDepth = balloonWaterDepthList.first().depth

        // The balloon is laid out relative to the depth chart view.
        val balloon = MReelBalloon.Builder(context, parentView = chart).apply {
            setOrientation(balloonDirection)
            setWaterDepthList(waterDepthList, balloonWaterDepth)
            setFishingInfo(fishingMemo, fishingType, fishingInn)
            setFishingMemo(memo)
            setSelectedTackleId(selectedTackleId)
            setSelectedFishingEventId(selectedFishingEventId)
            setSelectedFishingEventStartAt(selectedFishingEventStartAt)
            setOnSaveMemoListener { note, editButton, editButtonDrawable ->
                val fishingMarking = startTime ?: return@setOnSaveMemoListener
                // A note is saved only while the nearest mark still sits at datumTime. Otherwise
                // the save request is ignored.
                if (fishingMarking.fishingCatchAt != datumTime) return@setOnSaveMemoListener
                saveFishingMarkingNote(fishingMarking.copy(note = note), editButton, editButtonDrawable)
            }
            // These assignments update variables captured by the save listener, so later saves use
            // the changed note.
            // The balloon passes the picked depth row, which indexes dataList; the memo follows the
            // hit marker at that sample's time, if there is one.
            setChangeMemoListener { position ->
                val changedMemo = fishingMarkingList.firstOrNull { it.fishingCatchAt == dataList[position].createdAt }?.note ?: memo
                memo = changedMemo
                startTime = startTime?.copy(note = changedMemo)
                datumTime = startTime?.fishingCatchAt ?: getLineData(selectedFishingMark)!!.createdAt
                // setFishingMemo runs only when the new datumTime has a sample in the list.
                if (dataList.any { it.createdAt == datumTime }) {
                    setFishingMemo(memo)
                }
            }
        }.build()
        // Shown at the point's pixel coordinates, truncated to whole pixels.
        balloon.show(px.toInt(), py.toInt())
        return balloon
    }

    /**
     * Saves one mark's edited note through FishingMarkingDataService in the application scope. On
     * success, fishingEvent takes the new note. Either outcome resets the edit button's background
     * and enables it again.
     */
    fun saveFishingMarkingNote(editedFishingMarking : MReelHistoryFishingMarking, editButton: Button?, editButtonDrawable: GradientDrawable) {

        val tackleId = Utils.getEffectiveId(
            requireContext(),
            selectedTackleId ?: selectedTackle?.tackleId ?: return
        )

        // Calls the imported isLogoutOrOffline(state), not this class's method of the same name,
        // which takes no argument.
        val isOffline = isLogoutOrOffline(Utils.checkLoginOnlineState(requireContext()))

        LanvalinApplication.instance.applicationScope.launch {
            startLoadingRemote()

            // Marks are matched by id, so only the mark with the edited id gets the new note; the
            // others are kept as they are.
            val newFishingMarkList = fishingEvent.fishingCatchAt.map { fishingMark ->
                if (fishingMark.id == editedFishingMarking.id) {
                    fishingMark.copy(content = fishingMark.content.copy(note = editedFishingMarking.note))
                } else {
                    fishingMark
                }
            }
            // Receives the whole updated list and the offline flag, so the service can choose
            // between local and remote saving.
            val result = FishingMarkingDataService.save(
                tackleId,
                selectedTackleIds,
                selectedFishingEventStartAt,
                editedFishingMarking,
                newFishingMarkList.map { MReelHistoryFishingMarking.from(it) },
                isOffline,
                mrManager!!
            )
            // A Result is either success or failure, so exactly one of the two blocks below runs.
            if (result.isSuccess) {
                stopLoadingRemote()
                showSuccessSendFishingEventDialog()
                fishingEvent = fishingEvent.copy(fishingCatchAt = newFishingMarkList)
                editButtonDrawable.setColor(Color.TRANSPARENT)
                editButton?.background = editButtonDrawable
                editButton?.isEnabled = true
            }
            result.exceptionOrNull()?.let {
                // 保存失敗
                stopLoadingRemote()
                showErrorSendFishingEventDialog()
                Logger.d("ヒットマーカーごとのメモ保存失敗：${it}")
                editButtonDrawable.setColor(Color.TRANSPARENT)
                editButton?.background = editButtonDrawable
                editButton?.isEnabled = true
            }
        }
    }

    /**
     * Called by nearly every handler before it acts. It does nothing when no balloon is showing.
     */
    fun deleteBalloonView(){
        if (balloonView != null && balloonView?.getIsShowing() == true) balloonView?.dismiss()
    }

    /**
     * Picks the balloon side from the point's offset to the chart centre, with a 10 px dead zone.
     * Points right of centre open left, points left of centre open right, and points below centre
     * open upward. In the middle band it falls back to a lower corner when a 285 dp balloon would
     * cross the chart edge.
     */
    private fun getBalloonDirection(
        centerX: Double,
        centerY: Double,
        FishingMarkpx: MPPointD
    ): Orientation {

        var direction: Orientation = Orientation.UNDER
        val offsetpixel = 285

        // System resources give the device density, so 285 dp at density 3 is 855 px.
        val resources = Resources.getSystem()
        val offset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            offsetpixel.toFloat(),
            resources.displayMetrics
        ).roundToInt()

        // Example: a 1000×600 chart has its centre at 500,300. A point at 800,305 lies right of
        // centre in the middle band, and with density 2 (570 px), 800 - 570 ≥ 0 gives LEFT.
        if (centerX + 10 < FishingMarkpx.x) {
            if (centerY + 10 < FishingMarkpx.y) {
                direction = Orientation.UPPERLEFT
            } else if (FishingMarkpx.y < centerY - 10) {
                direction = Orientation.LOWERLEFT
            } else {
                if (FishingMarkpx.x - offset < 0) {
                    direction = Orientation.LOWERLEFT
                } else {
                    direction = Orientation.LEFT
                }
            }
        } else if (FishingMarkpx.x < centerX - 10) {
            if (centerY + 10 < FishingMarkpx.y) {
                direction = Orientation.UPPERRIGHT
            } else if (FishingMarkpx.y < centerY - 10) {
                direction = Orientation.LOWERRIGHT
            } else {
                if (FishingMarkpx.x + offset > binding.hitMarker.chart.width) {
                    direction = Orientation.LOWERRIGHT
                } else {
                    direction = Orientation.RIGHT
                }
            }
        } else {
            if (centerY + 10 < FishingMarkpx.y) {
                direction = Orientation.UP
            } else if (FishingMarkpx.y < centerY - 10) {
                direction = Orientation.UNDER
            } else {
                direction = Orientation.UNDER
            }
        }

        return direction
    }

    /*グラフ中心のX軸px座標*/
    private fun getCenterX(): Double {
        // The chart view's own width, not the plotting area, is used for the centre.
        return (binding.hitMarker.chart.width.toDouble() / 2)
    }

    /*グラフ中心のY軸px座標*/
    private fun getCenterY(): Double {
        return (binding.hitMarker.chart.height.toDouble() / 2)
    }

    // timestamp が存在する時に、list 上の index を返す
    private fun List<MReelGraphSensorData>.findIndex(
        timestamp: Long
    ): Int = indexOfFirst { data -> data.createdAt == timestamp }

    /**
     * Does nothing without a context. Both gray states disable the button, and only the white
     * state enables it.
     */
    private fun changeStateFishingReportButton(state: FishingReportButtonState) {
        val context = context ?: return
        val gray = ContextCompat.getColor(context, R.color.gray)
        val white = ContextCompat.getColor(context, R.color.white)
        when (state) {
            FishingReportButtonState.FISHING_REPORT_GRAY_DISABLE -> {
                binding.fishingReport.setBackgroundColor(gray)
                binding.fishingReport.setText("釣行レポート")
                binding.fishingReport.isEnabled = false
            }

            FishingReportButtonState.FISHING_REPORT_CALCULATING_GRAY_DISABLE -> {
                binding.fishingReport.setBackgroundColor(gray)
                binding.fishingReport.setText("釣行レポート(計算中)")
                binding.fishingReport.isEnabled = false
            }

            FishingReportButtonState.FISHING_REPORT_WHITE_ENABLE -> {
                binding.fishingReport.setBackgroundColor(white)
                binding.fishingReport.setText("釣行レポート")
                binding.fishingReport.isEnabled = true
            }
        }
    }

    /**
     * Handles a long press on the depth chart. It clears the selected mark, highlights the touched
     * x, fills the time pickers from it and stores it as the centre. It then picks the nearest
     * mark icon within the width's tolerance (0, 3, 10, 30 or 60) and starts removal by clicking
     * the remove button; with no icon in tolerance, a selection alert is shown.
     */
    internal fun customHitMakerChartsLongPress(me: MotionEvent) {
        deleteBalloonView()
        if (!isSwipe) {
            val context = requireContext()
            selectedFishingMarkEntry?.let { it.deselect(context) }
            selectedFishingMarkEntry = null
            // Only the touch's x is used; y is passed as 0.
            val selectPoint = binding.hitMarker.chart.getEntryByTouchPoint(me.x, 0.toFloat())
            if (selectPoint == null) {
                return
            }
            // The entry time is split on ':' into hour, minute and second strings, which become
            // the picker values and button labels.
            val (hour, minutes, seconds) = MReelLineChart.createdAtInSystemTimeZone(
                selectPoint.x,
                "H:m:s"
            ).split(":").also { _ ->
                gurafu_center_x = selectPoint.x
            }
            binding.fishingMarkHour = TimeNumber.Hour(context, hour.toInt())
            binding.hitMarker.hourButton.text =
                getString(R.string.mreel_the_day_hour_format, hour)
            binding.fishingMarkMinutes = TimeNumber.Minutes(context, minutes.toInt())
            binding.hitMarker.minuteButton.text =
                getString(R.string.mreel_the_day_minutes_format, minutes)
            binding.fishingMarkSeconds = TimeNumber.Seconds(context, seconds.toInt())
            binding.hitMarker.secondButton.text =
                getString(R.string.mreel_the_day_seconds_format, seconds)
            binding.hitMarker.chart.highlightValue(
                Highlight(
                    selectPoint.x,
                    0.toFloat(),
                    0
                )
            )
            val point = binding.hitMarker.chart.getVisibleEntryList()
            // The tolerance comes from the selected width button, and a width button that is not
            // selected yields 0.
            val timeNearestEntry = binding.hitMarker.chart.getTimeNearestIconEntryWithTolerance(
                point,
                selectPoint.getLineData().createdAt,
                mapOf({
                    binding.hitMarker.width10secButton
                }() to 0L,
                    { binding.hitMarker.width1minButton }() to 3L,
                    { binding.hitMarker.width5minButton }() to 10L,
                    { binding.hitMarker.width10minButton }() to 30L,
                    { binding.hitMarker.width60minButton }() to 60L)
                    .entries
                    .find { (button, minute) -> button.isSelected }
                    ?.value ?: 0L
            ) ?: run {
                AlertDialog.Builder(context)
                    .setMessage(R.string.mreel_the_day_delete_selection_alert_message)
                    .setPositiveButton(R.string.newx_alert_dialog_ok, null)
                    .create()
                    .show()
                return
            }

            binding.hitMarker.chart.highlightValue(
                Highlight(
                    timeNearestEntry.x,
                    0.toFloat(),
                    0
                )
            )
            emptyList<Entry>()
            timeNearestEntry.select(context)
            selectedFishingMarkEntry = timeNearestEntry
            // Runs the remove handler with the icon just selected, so a long press on a mark leads
            // straight to the removal confirmation.
            binding.hitMarker.removeButton.performClick()
        }
    }

    /**
     * Reads the chart entry under the start bar's centre (area x + bar x + half the bar width) and
     * writes its local time to the three start buttons and bound values. Nothing changes when no
     * entry is there or there is no context.
     */
    internal fun updateActionScopeStartTimeButton() {
        val context = context
        val chart = binding.actionScope.chart
        val slideBar = binding.actionScope.startSlideBar
        val startPointOffset = (slideBar.width * 0.5f).toInt()

        chart.getEntryByTouchPoint(
            binding.actionScope.slideBarArea.x + slideBar.x + startPointOffset,
            0.toFloat()
        )?.let { selectPoint ->
            val (hour, minutes, seconds) = MReelLineChart.createdAtInSystemTimeZone(
                selectPoint.x,
                "H:m:s"
            ).split(":")

            context?.let {


                // 開始時間の設定
                binding.actionScope.startHourButton.setText(
                    getString(
                        R.string.mreel_the_day_hour_format,
                        hour
                    )
                )
                binding.actionScopeStartHour = TimeNumber.Hour(
                    it, hour.toInt()
                )

                // アクションスコープ開始分ボタン名変更
                binding.actionScope.startMinutesButton.setText(
                    getString(
                        R.string.mreel_the_day_minutes_format,
                        minutes
                    )
                )
                binding.actionScopeStartMinutes = TimeNumber.Minutes(
                    it, minutes.toInt()
                )

                // アクションスコープ開始秒ボタン名変更
                binding.actionScope.startSecondsButton.setText(
                    getString(
                        R.string.mreel_the_day_seconds_format,
                        seconds
                    )
                )
                binding.actionScopeStartSeconds = TimeNumber.Seconds(
                    it, seconds.toInt()
                )

            }

        }
    }

    /**
     * Same as the start version, for the end bar and end buttons.
     */
    internal fun updateActionScopeEndTimeButton() {
        /*スワイプさらせたら、十字点計算して、ボタン名を変更させる*/

        val context = context
        val chart = binding.actionScope.chart
        val slideBar = binding.actionScope.endSlideBar
        val endPointOffset = (slideBar.width * 0.5f).toInt()

        chart.getEntryByTouchPoint(
            binding.actionScope.slideBarArea.x + slideBar.x + endPointOffset,
            0.toFloat()
        )?.let { selectPoint ->
            val (hour, minutes, seconds) = MReelLineChart.createdAtInSystemTimeZone(
                selectPoint.x,
                "H:m:s"
            ).split(":")

            context?.let {


                // アクションスコープ終了時ボタン名変更
                binding.actionScope.endHourButton.setText(
                    getString(
                        R.string.mreel_the_day_hour_format,
                        hour
                    )
                )
                binding.actionScopeEndHour = TimeNumber.Hour(
                    it, hour.toInt()
                )

                // アクションスコープ終了分ボタン名変更
                binding.actionScope.endMinutesButton.setText(
                    getString(
                        R.string.mreel_the_day_minutes_format,
                        minutes
                    )
                )
                binding.actionScopeEndMinutes = TimeNumber.Minutes(
                    it, minutes.toInt()
                )

                // アクションスコープ終了秒ボタン名変更
                binding.actionScope.endSecondsButton.setText(
                    getString(
                        R.string.mreel_the_day_seconds_format,
                        seconds
                    )
                )
                binding.actionScopeEndSeconds = TimeNumber.Seconds(
                    it, seconds.toInt()
                )

            }

        }
    }

    /**
     * Converts the picked time on the event day to epoch seconds. It highlights the visible sample
     * at that exact second; failing that, the nearest one within the width's tolerance, with the
     * pickers rewritten to its time; failing that, it clears the selection and shows the no-data
     * dialog. Only visible entries are searched.
     */
    private fun slideToSelectedFishingMarkTime() {
        if (binding.fishingMarkHour == null || binding.fishingMarkMinutes == null || binding.fishingMarkSeconds == null) {
            return
        }

        // selectedFishingEventStartAt の時間を取得
        val eventStartAt = LocalDateTime.parse(selectedFishingEventStartAt)
        val year = eventStartAt.year
        val month = eventStartAt.monthValue
        val dayOfEvent = eventStartAt.dayOfMonth

        // 現在の釣り目時間を取得
        val hour = binding.fishingMarkHour!!.value
        val minute = binding.fishingMarkMinutes!!.value
        val second = binding.fishingMarkSeconds!!.value

        // 標準時間の UTC の unix 時間を取得
        val fishingMarkTime = LocalDateTime.of(year, month, dayOfEvent, hour, minute, second)
            .atZone(ZoneId.systemDefault())
            .withZoneSameInstant(ZoneOffset.UTC)
            .toLocalDateTime()
            .toEpochSecond(ZoneOffset.ofHours(0))


        // グラフから、unix 時間が一致する entry を探す
        binding.hitMarker.chart
            .getVisibleEntryList()
            .find { entry -> entry.getLineData().createdAt == fishingMarkTime }
            ?.let { selectedEntry ->
                // 一致する entry があれば、スライドする
                val highlight = Highlight(
                    selectedEntry.x,
                    0.toFloat(),
                    0
                )
                binding.hitMarker.chart.highlightValue(
                    highlight,
                    false
                )
                binding.hitMarker.chart.selectedHighlightEntry = selectedEntry
                gurafu_center_x = selectedEntry.x
                moveGraphCenteredHighlightPosition(highlight)
                val context = context ?: return
                getNearestFishingMark(context, selectedEntry)
            }
            ?: run {
                // Tolerance in seconds of createdAt. With the 1-minute width, 14:00:02 accepts
                // samples from 13:59:59 to 14:00:05 and takes the closest one.
                var tolerance = mapOf({
                    binding.hitMarker.width10secButton
                }() to 0L,
                    { binding.hitMarker.width1minButton }() to 3L,
                    { binding.hitMarker.width5minButton }() to 10L,
                    { binding.hitMarker.width10minButton }() to 30L,
                    { binding.hitMarker.width60minButton }() to 60L)
                    .entries
                    .find { (button, minute) -> button.isSelected }
                    ?.value ?: 0L

                // グラフから、unix 時間に一番近い entry を探す
                val rangeBeginX = (fishingMarkTime - tolerance)
                // Inclusive range on both ends, so a sample exactly at the tolerance limit still
                // qualifies.
                val rangeEndX = (fishingMarkTime + tolerance)
                binding.hitMarker.chart
                    .getVisibleEntryList()
                    .filter { entry ->
                        entry.getLineData().createdAt in rangeBeginX..rangeEndX
                    }
                    .minByOrNull { entry -> abs(entry.getLineData().createdAt - fishingMarkTime) }
                    ?.let { nearEntry ->
                        // 一致する entry があれば、スライドする
                        val highlight = Highlight(
                            nearEntry.x,
                            0.toFloat(),
                            0
                        )
                        binding.hitMarker.chart.highlightValue(
                            highlight,
                            false
                        )
                        binding.hitMarker.chart.selectedHighlightEntry = nearEntry
                        gurafu_center_x = nearEntry.x
                        moveGraphCenteredHighlightPosition(highlight)
                        val context = context ?: return
                        val (hour, minutes, seconds) =
                            MReelLineChart.createdAtInSystemTimeZone(nearEntry.x, "H:m:s").split(":")
                        binding.fishingMarkHour = TimeNumber.Hour(context, hour.toInt())
                        binding.hitMarker.hourButton.text =
                            getString(R.string.mreel_the_day_hour_format, hour)
                        binding.fishingMarkMinutes = TimeNumber.Minutes(context, minutes.toInt())
                        binding.hitMarker.minuteButton.text =
                            getString(R.string.mreel_the_day_minutes_format, minutes)
                        binding.fishingMarkSeconds = TimeNumber.Seconds(context, seconds.toInt())
                        binding.hitMarker.secondButton.text =
                            getString(R.string.mreel_the_day_seconds_format, seconds)
                        getNearestFishingMark(context, nearEntry)
                        // 該当する Entry がなければ、アラートダイアログを表示
                    } ?: run {
                    binding.hitMarker.chart.selectedHighlightEntry = null
                    gurafu_center_x = -9999.999f
                    showNoExistDataDialog()
                    return
                }
            }
    }


    /**
     * Moves the selection to the mark icon nearest the entry's time among the visible entries.
     * Without one, the entry itself becomes the chart's highlighted entry and no mark is selected.
     */
    private fun getNearestFishingMark(context: Context, entry: Entry) {
        selectedFishingMarkEntry?.deselect(context)
        selectedFishingMarkEntry = null

        // 選択したEntryに時間に一番近いアイコンEntryを取得
        val createdAt = MReelLineChart.createdAtInSystemTimeZone(
            xValue = entry.x,
            format = "H:m:s"
        )
        val entryList = binding.hitMarker.chart.getVisibleEntryList()
        // The time is passed as the "H:m:s" text built above, not as an epoch value.
        val iconEntry = binding.hitMarker.chart.getTimeNearestIconEntry(entryList, createdAt)

        if (null == iconEntry) {
            binding.hitMarker.chart.selectedHighlightEntry = entry
            return
        }

        iconEntry.select(context)
        selectedFishingMarkEntry = iconEntry
        binding.hitMarker.chart.selectedHighlightEntry = iconEntry
    }

    /**
     * Scrolls both charts so the highlight sits in the middle: the left edge is x minus half the
     * width, that is 5, 30, 150, 300 or 1800. With no width selected, both charts go to 0.
     */
    private fun moveGraphCenteredHighlightPosition(highlight: Highlight) {
        mapOf(
            binding.hitMarker.width10secButton to highlight.x - 5,
            binding.hitMarker.width1minButton to highlight.x - 30,
            binding.hitMarker.width5minButton to highlight.x - 150,
            binding.hitMarker.width10minButton to highlight.x - 300,
            binding.hitMarker.width60minButton to highlight.x - 1800
        ).entries.firstOrNull { it.key.isSelected }?.let {
            binding.hitMarker.chart.moveViewToX(it.value)
            binding.actionScope.chart.moveViewToX(it.value)
        } ?: run {
            binding.hitMarker.chart.moveViewToX(0f)
            binding.actionScope.chart.moveViewToX(0f)
        }
    }

    /**
     * Finds the action-scope entry nearest the picked start time and scrolls both charts to it.
     * After the chart has drawn, it moves the start bar over the entry's pixel position. If that
     * would reach the end bar, the start bar is placed 5 px right of the end bar's x, and only the
     * start labels are refreshed.
     */
    private fun selectStartTimeMovingGraphAndBar() {
        val startHour = binding.actionScopeStartHour?.value ?: return
        val startMinutes = binding.actionScopeStartMinutes?.value ?: return
        val startSeconds = binding.actionScopeStartSeconds?.value ?: return

        // For the one-second widths, the lookup also stores a new centre and redraws the chart
        // around that time.
        val nearlyEntry = getXValueNearTimeFromSpeedGraphArea(
            hour = startHour,
            minutes = startMinutes,
            second = startSeconds,
            isRefresh = binding.hitMarker.width10secButton.isSelected || binding.hitMarker.width1minButton.isSelected || binding.hitMarker.width5minButton.isSelected
        ) ?: return

        actionScopeSelectedStartEntry = nearlyEntry
        binding.hitMarker.chart.moveViewToX(nearlyEntry.x)
        binding.actionScope.chart.moveViewToX(nearlyEntry.x)

        // ラインの描画を待機
        binding.actionScope.chart.post {
            val halfWidth = (0.5f * binding.actionScope.startSlideBar.width).toInt()

            // スライドバーの移動
            val position =
                binding.actionScope.chart.getPosition(nearlyEntry, YAxis.AxisDependency.RIGHT)
            // The bar's x is the entry's pixel x minus the area x and half the bar width, so the
            // bar's centre lands on the entry. Pixel 300, area x 16 and a 40 px bar give 300 - 36
            // = 264.
            val startX =
                position.x.toInt() - (binding.actionScope.slideBarArea.x + halfWidth).toInt()
            val left = binding.actionScope.endSlideBar.x.toInt()

            // Compared with the end bar's current x; at or beyond it, the start bar is placed next
            // to the end bar instead.
            if (startX >= left) {
                binding.actionScope.startSlideBar.layout(
                    left + 5,
                    binding.actionScope.endSlideBar.top,
                    left + binding.actionScope.endSlideBar.width + 5,
                    binding.actionScope.endSlideBar.bottom,
                )
                updateActionScopeStartTimeButton()
                return@post
            }

            // The bar moves only when startX already lies between -halfWidth and the end bar's
            // left edge; otherwise it stays where it is.
            val lowerClampedX =
                maxOf(-halfWidth, startX)

            // The bar only moves when startX lies between -halfWidth and the end bar's left
            // edge, so it is not clamped.
            val clampedX = minOf(lowerClampedX, binding.actionScope.endSlideBar.left)
            if (startX == clampedX) {
                binding.actionScope.startSlideBar.layout(
                    startX,
                    binding.actionScope.startSlideBar.top,
                    startX + binding.actionScope.startSlideBar.width,
                    binding.actionScope.startSlideBar.bottom,
                )
            }

            updateActionScopeStartTimeButton()
            updateActionScopeEndTimeButton()
        }
    }

    /**
     * Moves the end bar toward the entry nearest the picked end time. A target left of the start
     * bar puts the end bar 5 px right of the start bar. When a reference entry near the visible
     * right edge lies right of the start bar, the bar goes there if the target is at or beyond it,
     * and to the target otherwise when it lies inside the area.
     */
    private fun selectEndTimeMovingBar() {
        val endHour = binding.actionScopeEndHour?.value ?: return
        val endMinutes = binding.actionScopeEndMinutes?.value ?: return
        val endSeconds = binding.actionScopeEndSeconds?.value ?: return

        val selectedEntry = getXValueNearTimeFromSpeedGraphArea(
            hour = endHour,
            minutes = endMinutes,
            second = endSeconds
        )

        deleteBalloonView()

        actionScopeSelectedEndEntry = selectedEntry
        // The reference entry is the one closest to this right edge within 60 x units, or else the
        // closest one left of it. With none, the method ends.
        val highestVisibleX = binding.actionScope.chart.highestVisibleX

        // 現在の見えるチャートのEntryと比較して一番近いEntryを取得
        val prevEntry =
            (binding.actionScope.chart.getVisibleEntryList().filter {
                val timeInterval = abs(it.x - highestVisibleX)
                timeInterval <= 60
            }.minByOrNull {
                val timeInterval = abs(it.x - highestVisibleX)
                timeInterval
            }
                ?: binding.actionScope.chart.getVisibleEntryList().filter {
                    it.x < highestVisibleX
                }.minByOrNull {
                    abs(it.x - highestVisibleX)
                }) ?: return

        val endSlideWidth = binding.actionScope.endSlideBar.width
        val halfWidth = (endSlideWidth * 0.5f).toInt()

        val startX =
            (binding.actionScope.chart.getPosition(prevEntry, YAxis.AxisDependency.LEFT) ?: return).x.toInt() -
                (binding.actionScope.slideBarArea.x + halfWidth).toInt()

        // 選択したEntryまでのX軸
        val endX =
            (binding.actionScope.chart.getPosition(selectedEntry, YAxis.AxisDependency.LEFT) ?: return).x.toInt() -
                (binding.actionScope.slideBarArea.x + halfWidth).toInt()

        // moveTo clamps endX between the start bar's left edge and the area width minus half the
        // bar. The bar moves to endX only when no clamping happened.
        val moveTo = minOf(
            maxOf(
                binding.actionScope.startSlideBar.left, endX
            ), binding.actionScope.slideBarArea.width - halfWidth
        )

        val left = binding.actionScope.startSlideBar.x.toInt()
        // Compared with the start bar's x, so an end time before the start never places the end
        // bar left of it.
        if (endX <= left) {
            binding.actionScope.endSlideBar.layout(
                left + 5,
                binding.actionScope.startSlideBar.top,
                left + binding.actionScope.startSlideBar.width + 5,
                binding.actionScope.startSlideBar.bottom,
            )
            updateActionScopeEndTimeButton()
        } else {
            // With the reference entry at or left of the start bar, nothing moves.
            if (startX > left) {

                if (endX >= startX) {
                    binding.actionScope.endSlideBar.layout(
                        startX,
                        binding.actionScope.endSlideBar.top,
                        startX + binding.actionScope.endSlideBar.width,
                        binding.actionScope.endSlideBar.bottom,
                    )
                    updateActionScopeEndTimeButton()
                    return
                }

                if (endX == moveTo) {
                    binding.actionScope.endSlideBar.layout(
                        endX,
                        binding.actionScope.endSlideBar.top,
                        endX + binding.actionScope.endSlideBar.width,
                        binding.actionScope.endSlideBar.bottom,
                    )
                }
            }
        }
    }

    /**
     * Maps a picked time to the nearest visible action-scope entry. The x value is the epoch
     * second minus getTodayFirstUnixTime; entries within 60 of it are preferred, but any nearest
     * visible entry is accepted. A first time T and a picked time T+125 give x 125.
     */
    private fun getXValueNearTimeFromSpeedGraphArea(
        hour: Int,
        minutes: Int,
        second: Int,
        isRefresh: Boolean = false
    ): Entry? {

        // アクションスコープで指定した時刻を取得
        val time = LocalDateTime.parse(selectedFishingEventStartAt)
        val dateTime =
            LocalDateTime.of(
                time.year,
                time.month,
                time.dayOfMonth,
                hour,
                minutes,
                second
            )

        // Same local-to-epoch conversion as the show button, so both agree on which second is
        // meant.
        val epochSeconds =
            dateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .toLocalDateTime().toEpochSecond(ZoneOffset.ofHours(0))

        // With isRefresh, the sample at that second, or else the nearest one, becomes the stored
        // centre, and the selected one-second width button is clicked to redraw around it. The
        // 5-minute button is clicked when neither 10 s nor 1 min is selected.
        if (isRefresh) {
            val sensorData = remoteSensorData.firstOrNull {
                it.createdAt == epochSeconds
            } ?: remoteSensorData.minByOrNull {
                abs(it.createdAt - epochSeconds)
            } ?: return null

            // The stored centre is the sample's offset from the day's first time plus msec / 100.
            gurafu_center_x = 1f * sensorData.msec / 100 + (sensorData.createdAt - getTodayFirstUnixTime())

            if (binding.hitMarker.width10secButton.isSelected) {
                binding.hitMarker.width10secButton.performClick()
            } else if (binding.hitMarker.width1minButton.isSelected) {
                binding.hitMarker.width1minButton.performClick()
            } else {
                binding.hitMarker.width5minButton.performClick()
            }
        }

        // Computed after any redraw above, using the same first time as the chart.
        val unixTime = epochSeconds - getTodayFirstUnixTime()

        // 指定した時刻をx軸の値に変換し一番絵横に近いEntryを取得
        val visibleList = binding.actionScope.chart.getVisibleEntryList()
        // x values are truncated to whole units before comparing.
        return visibleList.filter { abs(unixTime.toInt() - it.x.toInt()) <= 60 }
            .minByOrNull { abs(it.x.toInt() - unixTime.toInt()) }
            ?: visibleList.minByOrNull { abs(it.x.toInt() - unixTime.toInt()) }
    }

    /**
     * Success also saves the mark locally with isAfterRemote set. On NetworkFailure or
     * Unauthorized it saves locally and queues the registration. Any other error shows the error dialog. The request is
     * cut off after 30 s.
     */
    private fun registerRemoteFishingMark(tackleId: String, fishingCatchAt: Int) {
        // The count raised here is lowered by the success dialog after the local save, or at the
        // start of onError.
        startLoadingRemote()

        graphQLQueryRepository.registerFishingCatch(tackleId = tackleId, fishingCatchAt = fishingCatchAt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onSuccess = {
                    registerLocalFishingMark(
                        tackleId = tackleId,
                        fishingCatchAt = fishingCatchAt,
                        afterApi = true
                    )
                },
                onError = {
                    stopLoadingRemote()

                    val errorCode = NewXErrorViewErrorCode.buildFrom(it)
                    if (errorCode is NewXErrorViewErrorCode.NetworkFailure || errorCode is NewXErrorViewErrorCode.Unauthorized) {
                        registerLocalFishingMark(
                            tackleId = tackleId,
                            fishingCatchAt = fishingCatchAt
                        )
                        val input = FishingCatchInput.builder()
                            .tackleId(tackleId)
                            .fishingCatchAt(fishingCatchAt)
                            .build()
                        MReelManager.getInstance().mrAmplifyRestorationManager.add(
                            operation = MReelRegisterFishingCatchMutationRestorationObject(input)
                        )
                    } else {
                        showErrorRegisterFishingMarkDialog(it)
                    }
                }
            ).addTo(disposable)
    }

    /**
     * Not cancelable, so it closes through OK. A null tackleId reloads from local data; otherwise
     * the event is refetched from the API when an event id exists, and reloaded locally when it
     * does not. Dismissal re-enables the register button.
     */
    private fun showSuccessRegisterFishingMarkDialog(tackleId: String?) {
        stopLoadingRemote()
        AlertDialog.Builder(context).setMessage(getString(R.string.mreel_the_day_fishing_mark_register_success_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                if (tackleId == null) {
                    loadFishingEvent(true)
                } else {
                    selectedFishingEventId?.let {
                        fetchRemoteFishingEvent(tackleId, it)
                    } ?: kotlin.run {
                        loadFishingEvent()
                    }
                }
            }
            .setOnDismissListener {
                binding.hitMarker.registerButton.isEnabled = true
            }
            .setCancelable(false)
            .create().show()
    }

    /**
     * Posted on the UI thread and clears both loading states before showing the error.
     */
    private fun showErrorRegisterFishingMarkDialog(throwable: Throwable) {
        (activity)?.runOnUiThread {
            stopLoadingRemote()
            isLoadingLocal.accept(false)

            AlertDialog.Builder(context)
                .setMessage(getString(R.string.mreel_the_day_fishing_mark_register_error_message))
                .setPositiveButton(
                    getString(R.string.newx_alert_dialog_ok),
                    null
                )
                .setOnDismissListener {
                    binding.hitMarker.registerButton.isEnabled = true
                }
                .create().show()
        }
    }

    /**
     * Shown when local removal found none of the requested times. Dismissing it re-enables the
     * remove button.
     */
    private fun showErrorFishingMarkNotFoundDialog(error: Throwable? = null) {
        stopLoadingRemote()
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_mark_not_found_error_message))
            .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
            .setOnDismissListener {
                binding.hitMarker.removeButton.isEnabled = true
            }
            .create()
            .show()
    }

    /**
     * For each time, rereads the event, finds the catch metadata with exactly that time and
     * deletes it by id. The local removal of all times, and with it the success dialog, follows
     * the deletion of the last time in the list.
     */
    private fun removeRemoteFishingMark(tackleId: String, fishingCatchAts: List<Long>) {
        // An empty list only re-enables the button.
        if(fishingCatchAts.isEmpty()) {
            binding.hitMarker.removeButton.isEnabled = true
            return
        }
        val selectedFishingEventId = selectedFishingEventId
        // Without an event id nothing can be looked up. removeFishingMark routes that case to
        // local removal before calling here.
        if(selectedFishingEventId == null) {
            showErrorRemoveFishingMarkDialog()
            return
        }
        startLoadingRemote()
        fishingCatchAts.forEach {
            val fishingCatchAtInt = it.toInt()
            val fishingCatchAtLong = it
            var fishingEventMetadataId = ""
            mrManager.graphQLQueryRepository.getTEMAKIFishingEvent(selectedFishingEventId, tackleId)
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30000L, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = {
                        showErrorRemoveFishingMarkDialog()
                    },
                    onSuccess = { event ->
                        event.toNullable()?.let { mReelFishingEvent ->
                            mReelFishingEvent.fishingCatchAt.firstOrNull { metadata ->
                                (metadata.content as MReelFishingEvent.FishingCatchAt).fishingCatchAt == fishingCatchAtInt
                            }?.let { metadata ->
                                fishingEventMetadataId = metadata.id
                                Logger.d("fishingEventMetadataId:${metadata.id}")
                            }
                            if(fishingEventMetadataId.isNotBlank()) {
                                graphQLQueryRepository.removeFishingEvent(tackleId, fishingEventMetadataId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .timeout(30000L, TimeUnit.MILLISECONDS)
                                    .subscribeBy(
                                        onError = {
                                            showErrorRemoveFishingMarkDialog()
                                        },
                                        onSuccess = {
                                            if(fishingCatchAtLong == fishingCatchAts.last()) {
                                                // The time is compared with the list's last element,
                                                // so the local removal and success dialog follow
                                                // that one deletion's completion.
                                                removeLocalFishingMark(tackleId, fishingCatchAts, true)
                                            }
                                        }
                                    )
                                    .addTo(disposable)
                            } else {
                                // A time with no matching metadata on the server shows the error
                                // dialog.
                                showErrorRemoveFishingMarkDialog()
                            }
                        }
                    }
                )
                .addTo(disposable)
        }
    }

    /**
     * The flag tells the dismiss listener whether removal started. Cancel or back re-enables the
     * remove button at once; confirming leaves it disabled until the result dialog is dismissed.
     */
    private fun showConfirmationRemoveFishingMarkDialog(tackleId: String, fishingCatchAt: Long) {
        var removeButtonDisableFlag = false
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_mark_remove_confirmation_message))
            .setNegativeButton(getString(R.string.newx_alert_dialog_cancel), null)
            .setPositiveButton(getString(R.string.mreel_the_day_fishing_mark_remove_button)) { _, _ ->
                removeButtonDisableFlag = true
                removeFishingMark(tackleId, listOf(fishingCatchAt))
            }
            .setOnDismissListener {
                if(removeButtonDisableFlag) {
                    removeButtonDisableFlag = false
                    return@setOnDismissListener
                }
                binding.hitMarker.removeButton.isEnabled = true
            }
            .create()
            .show()
    }

    /**
     * Same flow as the single-mark dialog, removing every time in fishingCatchAts.
     */
    private fun showConfirmationRemoveMultipleFishingMarkDialog(tackleId: String, fishingEvent: MReelFishingEvent, fishingCatchAts: List<Long>) {
        var removeButtonDisableFlag = false
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.mreel_the_day_fishing_mark_multiple_remove_confirmation_message))
            .setNegativeButton(getString(R.string.newx_alert_dialog_cancel), null)
            .setPositiveButton(getString(R.string.mreel_the_day_fishing_mark_remove_button)) { _, _ ->
                removeButtonDisableFlag = true
                removeFishingMark(tackleId, fishingCatchAts)
            }
            .setOnDismissListener {
                if(removeButtonDisableFlag) {
                    removeButtonDisableFlag = false
                    return@setOnDismissListener
                }
                binding.hitMarker.removeButton.isEnabled = true
            }
            .create()
            .show()
    }

    /**
     * Offline, local-only mode or a missing event id removes the marks locally and queues one
     * delete mutation per time, addressed by tackle, event date and catch time. Otherwise removal
     * goes through the API first.
     */
    private fun removeFishingMark(tackleId: String, fishingCatchAts: List<Long>) {
        val loginOnlineState = Utils.checkLoginOnlineState(requireContext())
        if(isLogoutOrOffline(loginOnlineState) || loadedFromLocalStorageOnlineLogin || selectedFishingEventId == null) {
            removeLocalFishingMark(tackleId, fishingCatchAts)
            //Amplify App Sync
            val startAtCalendar = LocalDateTime.parse(selectedFishingEventStartAt)
            // The metadata id is not known offline, so each queued delete carries the catch time
            // instead.
            fishingCatchAts.forEach { fishingCatchAt ->
                MReelManager.getInstance().mrAmplifyRestorationManager.add(
                    MReelDeleteFishingEventMetadataMutationRestorationObject(
                        null, "", tackleId, startAtCalendar.year, startAtCalendar.monthValue, startAtCalendar.dayOfMonth, fishingCatchAt
                    )
                )
            }
            return
        }
        removeRemoteFishingMark(tackleId, fishingCatchAts)
    }

    /**
     * Not cancelable. OK reloads the event from local data with isReload true, and dismissal
     * re-enables the remove button.
     */
    private fun showSuccessRemoveFishingMarkDialog() {
        activity?.runOnUiThread {
            stopLoadingRemote()
            isLoadingLocal.accept(false)
            AlertDialog.Builder(context)
                .setTitle(R.string.mreel_the_day_fishing_mark_remove_success_title)
                .setMessage(getString(R.string.mreel_the_day_fishing_mark_remove_success_message))
                .setPositiveButton(getString(R.string.newx_alert_dialog_ok)) { _, _ ->
                    loadFishingEvent(true)
                }
                .setOnDismissListener {
                    binding.hitMarker.removeButton.isEnabled = true
                }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    /**
     * Clears both loading states on the UI thread. It may run once per failing time in a
     * multi-mark removal.
     */
    private fun showErrorRemoveFishingMarkDialog() {
        activity?.runOnUiThread {
            stopLoadingRemote()
            isLoadingLocal.accept(false)
            AlertDialog.Builder(context)
                .setMessage(getString(R.string.mreel_the_day_fishing_mark_remove_error_message))
                .setPositiveButton(getString(R.string.newx_alert_dialog_ok), null)
                .setOnDismissListener {
                    binding.hitMarker.removeButton.isEnabled = true
                }
                .create()
                .show()
        }
    }

    /**
     * Sorts samples into speed bands by the depth change over the preceding 10 samples, separately
     * for clutch value 1 (winding views) and other values (fall views), and sums hits per band.
     * Percentages are truncated, and the shortfall is added to the first band so each bar set sums
     * to 100.
     */
    private fun showTotalSpeedPercentages(sensorData: List<MReelGraphSensorData>) {
        if (sensorData.isEmpty()) {
            activity?.runOnUiThread {
                binding.windingSpeed.percentage.percentagesLayout.visibility = View.GONE
                binding.windingSpeed.count.hit1Layout.visibility = View.GONE
                binding.fallSpeed.percentage.percentagesLayout.visibility = View.GONE
                binding.fallSpeed.count.hit1Layout.visibility = View.GONE
            } ?: return
        } else {
            var t0 = 0.0                 // 20 ～ 60
            var t1 = 0.0                 // 60 ～ 100
            var t2 = 0.0                 // 100 ～ 140
            var t3 = 0.0                 // 140 ～ 200
            var t4 = 0.0                 // 200 ～
            var tHit0 = 0                // 0 ～ 60
            var tHit1 = 0                // 60 ～ 100
            var tHit2 = 0                // 100 ～ 140
            var tHit3 = 0                // 140 ～ 200
            var tHit4 = 0                // 200 ～

            var s0 = 0.0                 // 20 ～ 60
            var s1 = 0.0                 // 60 ～ 100
            var s2 = 0.0                 // 100 ～ 140
            var s3 = 0.0                 // 140 ～ 200
            var s4 = 0.0                 // 200 ～
            var sHit0 = 0                // 0 ～ 60
            var sHit1 = 0                // 60 ～ 100
            var sHit2 = 0                // 100 ～ 140
            var sHit3 = 0                // 140 ～ 200
            var sHit4 = 0                // 200 ～

            // Ten or fewer samples draw nothing and leave the previous bars as they were.
            if (sensorData.size > 10) {
                // The depth change against the sample 10 lines earlier decides the speed range
                for (i in 10 until sensorData.size) {
                    val currentSensorData = sensorData[i]
                    val compareSensorData = sensorData[i - 10]
                    // Example: a depth of 500 ten samples earlier and 430 now give |−70|, which
                    // falls in 60 until 100, the second band.
                    val depth = currentSensorData.depth - compareSensorData.depth
                    val hit = currentSensorData.hit
                    if (currentSensorData.clutch == 1.toByte()) {
                        when (abs(depth)) {
                            in 0 until 20 -> {
                                // Changes under 20 add their hits to the first band but no time,
                                // so slow stretches do not enter the percentages.
                                tHit0 += hit
                            }
                            in 20 until 60 -> {
                                t0 += 1
                                tHit0 += hit
                            }
                            in 60 until 100 -> {
                                t1 += 1
                                tHit1 += hit
                            }
                            in 100 until 140 -> {
                                t2 += 1
                                tHit2 += hit
                            }
                            in 140 until 200 -> {
                                t3 += 1
                                tHit3 += hit
                            }
                            else -> {
                                t4 += 1
                                tHit4 += hit
                            }
                        }
                    } else {
                        when (abs(depth)) {
                            in 0 until 20 -> {
                                sHit0 += hit
                            }
                            in 20 until 60 -> {
                                s0 += 1
                                sHit0 += hit
                            }
                            in 60 until 100 -> {
                                s1 += 1
                                sHit1 += hit
                            }
                            in 100 until 140 -> {
                                s2 += 1
                                sHit2 += hit
                            }
                            in 140 until 200 -> {
                                s3 += 1
                                sHit3 += hit
                            }
                            else -> {
                                s4 += 1
                                sHit4 += hit
                            }
                        }
                    }
                }

                // The total counts only samples with a change of 20 or more, matching the five
                // time counters.
                val total = t0 + t1 + t2 + t3 + t4
                val tPer0 = calcPercentage(t0, total)
                val tPer1 = calcPercentage(t1, total)
                val tPer2 = calcPercentage(t2, total)
                val tPer3 = calcPercentage(t3, total)
                val tPer4 = calcPercentage(t4, total)
                val tTotal = tPer0 + tPer1 + tPer2 + tPer3 + tPer4
                // Example: counts 1, 1, 1 in three bands give 33 each, a total of 99, so the first
                // band shows 34. With no counted samples all values are 0, and the first band
                // takes 100.
                val t100 = if(tTotal < 100) tPer0 + (100 - tTotal) else tPer0

                val totalSlack = s0 + s1 + s2 + s3 + s4
                val sPer0 = calcPercentage(s0, totalSlack)
                val sPer1 = calcPercentage(s1, totalSlack)
                val sPer2 = calcPercentage(s2, totalSlack)
                val sPer3 = calcPercentage(s3, totalSlack)
                val sPer4 = calcPercentage(s4, totalSlack)
                val sTotal = sPer0 + sPer1 + sPer2 + sPer3 + sPer4
                val s100 = if(sTotal < 100) sPer0 + (100 - sTotal) else sPer0

                // All four views update together on the UI thread.
                activity?.runOnUiThread {
                    showTotalSpeedPercentages(binding.windingSpeed.percentage.percentagesLayout, listOf(t100, tPer1, tPer2, tPer3, tPer4))
                    showTotalSpeedPercentages(binding.fallSpeed.percentage.percentagesLayout, listOf(s100, sPer1, sPer2, sPer3, sPer4))
                    showTotalHitCounts(binding.windingSpeed.count, listOf(tHit0, tHit1, tHit2, tHit3, tHit4))
                    showTotalHitCounts(binding.fallSpeed.count, listOf(sHit0, sHit1, sHit2, sHit3, sHit4))
                }
            }
        }
    }

    /**
     * Each band's bar gets zero width and a layout weight equal to its percentage, so bar widths
     * follow the percentages. The layout needs at least as many children as values.
     */
    private fun showTotalSpeedPercentages(layout: LinearLayout, percentages: List<Int>) {
        viewLifecycleOwner.lifecycleScope.launch {
            percentages.forEachIndexed { index, value ->
                layout[index].layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, value.toFloat())
            }
        }
    }

    /**
     * Needs all five counts; a shorter list leaves the previous counts shown.
     */
    private fun showTotalHitCounts(layout: LayoutMreelHitCountsBinding, counts: List<Int>) {
        if(counts.size < 5) return
        layout.hitList = counts
    }


    /**
     * A snapshot of the three text fields and the current catch marks, as stored in the offline
     * row.
     */
    private fun createCrypticParams(): MReelHistoryOfflineSettingFishingCrypticParams {
        return MReelHistoryOfflineSettingFishingCrypticParams().apply {
            fishingInn = binding.header.fishingInn.text.toString()
            fishingType = binding.header.fishingType.text.toString()
            fishingMemo = binding.memo.editText.text.toString()
            fishingMarkings = fishingMarkingList
        }
    }

    /**
     * 釣行データが無い場合のダイアログ
     */
    private fun showNoExistDataDialog() {

        // Re-enables the show button on dismissal. It is also used by the mark time search, where
        // that button is already enabled.
        AlertDialog.Builder(context).apply {
            setMessage(R.string.mreel_the_day_time_selection_alert_message)
            setPositiveButton(R.string.newx_alert_dialog_ok, null)
            setOnDismissListener {
                if (!binding.actionScope.showButton.isEnabled) {
                    binding.actionScope.showButton.isEnabled = true
                }
            }
        }.create().show()
    }

    private fun showBalloonFailedFetchDataDialog() {

        AlertDialog.Builder(context).apply {
            setMessage(R.string.mreel_the_day_balloon_failed_fetch_data)
            setPositiveButton(R.string.newx_alert_dialog_ok, null)
        }.create().run {
            show()
        }
    }

    /**
     * スライダーの範囲をグラフの描画領域に留める
     */
    internal fun limitSliderRangeToGraphBounds() {
        // Sets the slide area's bounds to the chart's content rectangle, so the bars stay over the
        // plotted region. onResume repeats this 500 ms after resuming.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.actionScope.slideBarArea.apply {
                val contentRect = binding.actionScope.chart.viewPortHandler

                top = contentRect.contentTop().toInt()
                bottom = contentRect.contentBottom().toInt()
                left = contentRect.contentLeft().toInt()
                right = contentRect.contentRight().toInt()
            }
        }
    }

    /**
     * Hides the percentage bars behind the calculating text while the sample counts are still
     * changing.
     */
    private fun showCalculatingView() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.windingSpeed.percentage.calculatingTextView.visibility = View.VISIBLE
            binding.windingSpeed.percentage.percentagesLayout.visibility = View.GONE
            binding.fallSpeed.percentage.calculatingTextView.visibility = View.VISIBLE
            binding.fallSpeed.percentage.percentagesLayout.visibility = View.GONE
        }
    }

    private fun hiddenCalculatingView() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.windingSpeed.percentage.calculatingTextView.visibility = View.GONE
            binding.windingSpeed.percentage.percentagesLayout.visibility = View.VISIBLE
            binding.fallSpeed.percentage.calculatingTextView.visibility = View.GONE
            binding.fallSpeed.percentage.percentagesLayout.visibility = View.VISIBLE
        }
    }

    /**
     * ローカルとリモートのセンサーデータを取得する
     */
    private fun fetchSensorData() {
        // Skipped while a fetch is running; reload cancels the job first so a fresh fetch can
        // start.
        if (fetchSensorDataJob?.isActive == true) return
        // Without any tackle id nothing is fetched.
        val tackleId = getEffectiveTackleId() ?: return

        fetchSensorDataJob = viewLifecycleOwner.lifecycleScope.launch {
            isLoadingLocal.accept(true)
            limitSliderRangeToGraphBounds()

            // Each source returns a Result, so a failure there becomes an empty list in the merge instead
            // of ending the whole load.
            val localDeferred = async { LocalSensorDataFetcher(this@MReelTheDayFragment, tackleId)() }
            val remoteDeferred = async { RemoteSensorDataFetcher(this@MReelTheDayFragment, tackleId)() }
            // The event fetch runs alongside the sample fetches and is awaited only after the
            // merge and the report-button decision.
            val fishingDeferred = async { FishingEventFetcher(this@MReelTheDayFragment, tackleId)() }

            val localResult = localDeferred.await()
            val remoteResult = remoteDeferred.await()

            val mergedSensorData = MReelTheDayDataService.mergeSensorData(
                localResult.getOrNull() ?: emptyList(),
                remoteResult.getOrNull() ?: emptyList()
            )

            // 件数が前回と異なる場合は計算中として扱う
            val localChanged = sensorLocalSize != 0 && localResult.getOrNull()?.size != sensorLocalSize
            // Example: a previous local size of 36000 and a new one of 36050 mark the data as
            // still changing. On a first fetch the stored size is 0, so it never counts as
            // changed.
            val remoteChanged = sensorS3Size != 0 && remoteResult.getOrNull()?.size != sensorS3Size

            if (!localChanged && !remoteChanged) {
                changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_WHITE_ENABLE)
                hiddenCalculatingView()
            } else {
                showCalculatingView()
                changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_CALCULATING_GRAY_DISABLE)
            }

            // Switches to local-only mode when the user is not logged in online and no event id is
            // known.
            if (!Utils.isLoginOnline(requireContext()) && selectedFishingEventId == null) {
                loadedFromLocalStorageOnlineLogin = true
            }

            // The event is set before the hit flags are computed, so they use this fetch's marks.
            fishingDeferred.await()?.let { fishingEvent = it }

            // The merged list replaces the view-model samples, with hit flags set from the event
            // just loaded.
            remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(mergedSensorData)

            showFishingEvent(fishingEvent)

            showTotalSpeedPercentages(remoteSensorData)
            renderLineChart()
        }.also { job ->
            job.invokeOnCompletion {
                // Runs on success, failure or cancellation, so the local loading state always
                // drops at the end.
                isLoadingLocal.accept(false)
            }
        }
    }



    /// region：S3からセンサーデータ取得
    /**
     * S3・バックエンドからセンサーデータを取得する
     *
     * @param tackleId the selectedItemName
     */
    internal suspend fun getRemoteSensorDataList(tackleId: String): Result<List<MReelS3UploadableSensor>> = withContext(
        Dispatchers.IO) {

        // Offline or logged out returns a failure, which fetchSensorData turns into an empty
        // remote list.
        if (!Utils.isLoginOnline(requireContext())) { // TODO 単にisLoginだけでいい ?
            return@withContext Result.failure<List<MReelS3UploadableSensor>>(Exception("ログアウトまたはオフラインのため取得できません"))
        }

        val startAt: LocalDateTime = LocalDateTime.parse(selectedFishingEventStartAt)

        // Records the first remote time and the remote file count. These feed the chart's x origin
        // and the later full-fetch decision.
        val (firstData: MReelS3UploadableSensor?, size: Int?) = MReelTheDayDataService.getTodayRemoteFirstDataAndS3Size(
            tackleId,
            startAt,
            mrManager.mrSensorDataRepository
        )

        firstData?.apply {
            todayRemoteFirstUnixTime = createdAt
        }
        size?.apply {
            sensorS3Size = this
        }

        // S3・バックエンドなし
        if (sensorS3Size == 0) {
            // No remote files gives an empty success, so the merge uses local data only.
            return@withContext Result.success<List<MReelS3UploadableSensor>>(emptyList())
        }

        // 12件未満なら全件、それ以外は6件取得
        val limit = if (sensorS3Size < MAX_S3_DOWNLOAD_FILE_COUNT) sensorS3Size else INIT_S3_DOWNLOAD_FILE_COUNT

        // Example: 8 files fetches all 8 now; 20 files fetches 6 now, and getRemoteSensorDataAll
        // fetches the full set later.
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
    internal suspend fun getLocalSensorDataList(selectedTackleId: String): Result<List<MReelGraphSensorData>> =
        withContext(Dispatchers.IO) {

            // The local query covers local midnight to 23:59:59 of the event day.
            val (startTime: Long, endTime: Long) = getTheDayStartAndEndUnix()

            // 並行して取得

            val firstUnixTimeDeferred: Deferred<Result<Long>> = async {
                // The first time and the samples are queried concurrently. Only a successful first
                // time is stored; a failure leaves todayLocalFirstUnixTime unchanged.
                TodayFirstUnixTimeFetcher(selectedTackleId, startTime, endTime, this@MReelTheDayFragment)()
            }

            val localSensorDataDeferred: Deferred<Result<List<MReelLocalGraphSensor>>> = async {
                localSensorDataDeferred(selectedTackleId, startTime, endTime, this@MReelTheDayFragment)
            }

            val firstUnixTimeResult: Result<Long> = firstUnixTimeDeferred.await()

            firstUnixTimeResult.onSuccess {
                todayLocalFirstUnixTime = it
            }

            // The sample result is returned as it is, success or failure, for the caller to
            // unwrap.
            return@withContext localSensorDataDeferred.await()
        }


    /// endregion：Local DBからのデータ取得

    /**
     * 釣行イベントを取得する
     */
    suspend fun getFishingEvent(selectedTackleId: String): MReelFishingEvent? = withContext(Dispatchers.IO) {
        // Runs FishingEventLoader on the IO dispatcher. Null means no event could be loaded, and
        // callers then keep the current event.
        val res = FishingEventLoader(selectedTackleId, this@MReelTheDayFragment)()
        res
    }

    /**
     * False when detached or when the state is null; true only for a known logged-out or offline
     * state.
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

    /**
     * Reads the whole day without a limit, only when the first read returned at least 72000
     * samples. A successful read sets isSensorDataFetchComplete; otherwise null is returned.
     */
    suspend fun getLocalSensorDataAll(tackleId: String): List<MReelGraphSensorData>? {
        return withContext(Dispatchers.IO) {
            if (sensorLocalSize < 20 * 60 * 60) return@withContext null // 20時間分未満なら取得しない
            val (startTime, endTime) = getTheDayStartAndEndUnix()
            val sensorDao = mrManager.localStorageRepository.reelSensorDao
            val sensorData =
                MReelTheDayDataService.getLocalSensorData(tackleId, startTime, endTime, null, sensorDao)
            if (sensorData.isSuccess) {
                isSensorDataFetchComplete = true
            }
            sensorData.getOrNull()
        }
    }

    /**
     * A full remote read with no limit, done only when logged in online and at least 12 files
     * exist, which are the cases where the first read took only 6.
     */
    suspend fun getRemoteSensorDataAll(tackleId: String): List<MReelS3UploadableSensor>? {
        return withContext(Dispatchers.IO) {

            if (!Utils.isLoginOnline(requireContext())) return@withContext null // ログインでないなら取得不可
            if (sensorS3Size < 12) return@withContext null
            val startAt: LocalDateTime = LocalDateTime.parse(selectedFishingEventStartAt)

            val sensorData = MReelTheDayDataService.getRemoteSensorData(
                tackleId,
                startAt,
                null,
                mrManager.mrSensorDataRepository
            )
            sensorData.getOrNull()

        }
    }

    /**
     * Launches a coroutine that fetches the full local and remote sensor data, merges it
     * into the displayed data and redraws the chart.
     */
    internal fun fetchSensorDataAll() {
        // Waits for the first fetch, then loads both full sets in parallel and merges them with
        // the current list, passed as the third argument.
        if (fetchSensorDataAllJob?.isActive == true) return
        val tackleId = getEffectiveTackleId() ?: return

        fetchSensorDataAllJob = viewLifecycleOwner.lifecycleScope.launch {
            // Joining the earlier job makes sensorLocalSize and sensorS3Size, which the full
            // fetchers check, reflect the first fetch.
            fetchSensorDataJob?.join() // Wait for the running sensor data fetch to finish
            isFetchingAllData = true

            val localDataDefer = async { LocalSensorDataAllFetcher(this@MReelTheDayFragment, tackleId)() }
            val remoteDataDefer = async { RemoteSensorDataAllFetcher(this@MReelTheDayFragment, tackleId)() }
            val localData = localDataDefer.await()
            val remoteData = remoteDataDefer.await()

            // When both return null there is not enough data for a full read and nothing is
            // redrawn, but completion still clears the calculating state.
            if (localData != null || remoteData != null) {
                val sensorDataList = MReelTheDayDataService.mergeSensorData(
                    localData ?: listOf(),
                    remoteData ?: listOf(),
                    remoteSensorData
                )
                remoteSensorData = appendFishingMarkOnFiltering1SecSensorData(sensorDataList)
                showTotalSpeedPercentages(remoteSensorData)
                renderLineChart(false)
            }
        }
        // Registered after launch. A cancelled job, for example one cancelled by reload, skips
        // this step and leaves the button as reload set it.
        fetchSensorDataAllJob?.invokeOnCompletion { throwable ->
            if (throwable is CancellationException) return@invokeOnCompletion
            isFetchingAllData = false
            hiddenCalculatingView()
            changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_WHITE_ENABLE)
        }
    }

    /**
     * Explicit id first, else the resolved tackle's id, mapped through Utils.getEffectiveId; null
     * when neither exists.
     */
    private fun getEffectiveTackleId(): String? {
        val id = selectedTackleId ?: selectedTackle?.tackleId ?: return null
        return Utils.getEffectiveId(requireContext(), id)
    }

    /**
     * Throws if read before onCreateView or after onDestroyView. Asynchronous callbacks that touch
     * it depend on disposable being cleared in onDestroyView.
     */
    internal val binding: FragmentMreelTheDayBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelTheDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Subscribes to the remote and local loading states and shows the loading dialog
     * fragment while either of them is loading.
     */
    private fun manageLoadingFragment() {
        // Called in onCreate and again in onDestroyView after disposable.clear(), so the loading
        // subscription is renewed after the view is destroyed.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isLoadingRemote, isLoadingLocal), isResuming()) }.addTo(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the arguments written by the builder in create() into this instance before any
        // view code uses them.
        AutoBundle.bind(this)
        manageLoadingFragment()
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 500 ms after resuming, then fits the slide area to the chart's content
            // rectangle again.
            delay(500)
            limitSliderRangeToGraphBounds()
        }
    }

    /**
     * Listeners and chart data are detached before _binding is nulled. The Rx subscriptions are
     * then cleared so pending callbacks cannot reach the null binding.
     */
    override fun onDestroyView() {
        binding.hitMarker.chart.setOnClickListener(null)
        binding.actionScope.chart.setOnClickListener(null)
        binding.hitMarker.chart.onChartGestureListener = null
        binding.actionScope.chart.onChartGestureListener = null
        binding.hitMarker.chart.setOnChartValueSelectedListener(null)
        binding.hitMarker.chart.data = null
        binding.actionScope.chart.data = null
        binding.swiperefresh.setOnRefreshListener(null)
        // From here on, binding throws until onCreateView runs again.
        _binding = null
        disposable.clear()
        manageLoadingFragment()
        fetchAllDataDisposable.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // onDestroyView only clears the container so it can take new subscriptions; here it is
        // disposed for good.
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Truncates toward zero: 2 of 3 gives 66, and a zero total gives 0.
     */
    private fun calcPercentage(numerator: Double, total: Double): Int {
        return if (total > 0) ((numerator / total) * 100.0).toInt() else 0
    }
}
