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

class MReelTheDayFragment : ReelConnectableFragment() {
  enum class FishingReportButtonState(val value: Int) {
    FISHING_REPORT_GRAY_DISABLE(0),
    FISHING_REPORT_CALCULATING_GRAY_DISABLE(1),
    FISHING_REPORT_WHITE_ENABLE(2)
  }

  private var _binding: FragmentMreelTheDayBinding? = null

  lateinit var selectedTackleIds: ArrayList<String>
  private var selectedTackle: NewXMyTackleEntity? = null

  var selectedTackleId: String? = null
  var selectedFishingEventId: String? = null
  lateinit var selectedFishingEventStartAt: String

  private val store: NewXStorable = NewXStore.getInstance()

  /**
   * Scoped to the parent fragment, so the sensor list held there outlives this fragment's view and
   * is shared with others using the same owner.
   */
  private val viewModel: MReelTheDayViewModel by viewModels({ requireParentFragment() })

  private var fishingEvent: MReelFishingEvent = MReelFishingEvent.empty()

  /**
   * Rebuilt from the current fishingEvent on every read; marks sharing an id collapse to the first
   * one.
   */
  private val fishingMarkingList: List<MReelHistoryFishingMarking>
    get() = fishingEvent.fishingCatchAt.map { MReelHistoryFishingMarking.from(it) }.distinctBy { it.id }

  private var gurafu_center_x: Float = -9999.999f

  private var isInitialGraphDrawn = true

  // 釣行マークのプルダウン時間リストのアイテム
  private var fishingMarkHourSelectionItems = emptyList<TimeNumber>()
  private var fishingMarkMinutesSelectionItems = emptyList<TimeNumber>()
  private var fishingMarkSecondsSelectionItems = emptyList<TimeNumber>()

  // アクションスコープのプルダウン時間リストのアイテム
  private var actionScopeHourSelectionItems = emptyList<TimeNumber>()
  private var actionScopeMinutesSelectionItems = emptyList<TimeNumber>()
  private var actionScopeSecondsSelectionItems = emptyList<TimeNumber>()

  // GraphQL
  private val graphQLQueryRepository: GraphQLQueryRepository  by lazy { GraphQLQueryRepository(requireContext()) }

  // リモートからのセンサーデータの取得状態
  private val isLoadingRemote = BehaviorRelay.createDefault(false)
  
  // ローカルからのセンサーデータの取得状態
  private val isLoadingLocal = BehaviorRelay.createDefault(false)

  private val disposable = CompositeDisposable()
  private var fetchAllDataDisposable = CompositeDisposable()
  private var fetchSensorDataJob: Job? = null
  private var fetchSensorDataAllJob: Job? = null
  private var isFetchingAllData: Boolean = false
  private var loadingRemoteCount: Int = 0

  private var longPressJob: Job? = null

  private var actionScopeSelectedStartEntry: Entry? = null
  private var actionScopeSelectedEndEntry: Entry? = null
  private var selectedFishingMarkEntry: Entry? = null

  // 吹き出し表示用
  private var balloonView: MReelBalloon? = null

  private var clickedView: View? = null

  private var isGraphSetupInProgress = false
  private var isSwipe = false

  // ローカルのセンサーデータ量
  private var sensorLocalSize: Int = 0

  // S3のセンサーデータ量
  private var sensorS3Size: Int = 0

  private var todayLocalFirstUnixTime: Long? = null
  private var todayRemoteFirstUnixTime: Long? = null
  private var isSensorDataFetchComplete: Boolean = false

  private fun getRemoteSensorData(): List<MReelGraphSensorData> {
    return viewModel.getSensorDataList()
  }

  private fun setRemoteSensorData(value: List<MReelGraphSensorData>) {
    viewModel.setSensorDataList(value)
  }
  /**
   * ローカルとリモートの両方から取得したセンサーデータのタイムスタンプのうち、最も早い(=最小値の)ものを返します。
   *
   * @return センサーデータ取得対象期間のうち最も早いセンサーデータのタイムスタンプ
   */
  private fun getTodayFirstUnixTime(): Long = listOfNotNull(
    todayLocalFirstUnixTime,
    todayRemoteFirstUnixTime,
  ).minOrNull() ?: 0L


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // 今日の釣行の表示対象となるタックルを設定
    setSelectedTackle()
    // Raised before loading starts so observers see the local load as in progress.
    isLoadingLocal.accept(true)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.fallSpeed.aboutSpeedDisplayView.removeAllViews()
    managePullToRefresh()
    // クリックリスナーの設定
    setupClickListener()
    showFishingDate()
    // サブスクライブ処理
    subscribeStore()
    fetchSensorData()

    // The report button starts disabled until the data allows otherwise.
    changeStateFishingReportButton(FishingReportButtonState.FISHING_REPORT_GRAY_DISABLE)

    binding.memo.editText.setOnTouchListener { v, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // タッチした時、親ビューのスクロールを無効にする
          v.parent?.requestDisallowInterceptTouchEvent(true)
        }

        // CANCEL is included so parent scrolling comes back even when the gesture is taken away
        // mid-touch.
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          // タッチ終了時に親ビューのスクロールを有効にする
          v.parent?.requestDisallowInterceptTouchEvent(false)
        }
      }
      // Returning false leaves the touch to the EditText for focus and cursor; only the parent's
      // interception is toggled.
      false
    }

    // 釣行詳細画面の戻るボタンの処理を設定
    setUpOnBackPressedObserver()
  }

  /**
   * グラフを再表示する
   */
  private fun loadFishingEvent(isReload: Boolean = false) {
    isLoadingLocal.accept(true)

    // Tied to the view lifecycle, so the work is cancelled if the view is destroyed before it
    // finishes.
    viewLifecycleOwner.lifecycleScope.launch {
      val effectiveTackleId = getEffectiveTackleId()
      if (effectiveTackleId != null) {
        getFishingEvent(effectiveTackleId)
            ?.let { fishingEvent = it }
      }
      // The merged list is written back to the view model, so later reads within this block see
      // the marks.
      setRemoteSensorData(appendFishingMarkOnFiltering1SecSensorData(getRemoteSensorData()))

      // Percentages are shown only when the stored list matches the local sample count or the
      // fetch is marked complete, and no full fetch is running, so partial data never feeds the
      // totals.
      if ((getRemoteSensorData().size == sensorLocalSize || isSensorDataFetchComplete) && !isFetchingAllData) {
        showTotalSpeedPercentages(getRemoteSensorData())
      }
      showFishingEvent(fishingEvent)
      isLoadingLocal.accept(false)
      // A reload passes false here, while the first load and the post-save reload pass true.
      renderLineChart(!isReload)
    }
  }

  private fun saveFishingEventLocalStorage(isAfterApi: Boolean = false) {
    // Built before the async lookup so the success and error paths both save the same values.
    val crypticParams = createCrypticParams()
    val context = requireContext()
    // Without a selected or fallback tackle id nothing is saved.
    val selectedTackleId = selectedTackleId ?: selectedTackle?.tackleId ?: return
    val tackleId = Utils.getEffectiveId(
      context = context,
      tackleId = selectedTackleId
    )
    val dao = mrManager.localStorageRepository.historyOfflineSettingDao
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
          // Only set the first time a save follows the API call; an existing upload time is kept.
          it.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd kk:mm").format(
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
            onComplete = ::loadFishingEvent
          )
          .addTo(disposable)
      },
    ).addTo(disposable)
  }

  companion object {
    private const val DATE_TIME_FORMAT = "uuuu年MM月dd日"
    /**
     * Initial sizes are half the maximums: 36000 of 72000 samples and 6 of 12 files.
     */
    private const val INIT_LOCAL_SENSOR_DATA_SIZE = 36000
    private const val INIT_S3_DOWNLOAD_FILE_COUNT = 6
    private const val MAX_LOCAL_SENSOR_DATA_SIZE = 72000
    private const val MAX_S3_DOWNLOAD_FILE_COUNT = 12
  }

}
