/*
 * Shows one day's casts for one tackle. AutoBundle arguments supply the time range and the tackle.
 * When online, casts come from the GraphQL server, and local casts the server lacks are merged in;
 * when offline, only local storage is used. castHistoryByTackle holds the latest list, and
 * getListCastingAndFishingEventOnSuccess renders it through base-class code (count, longest
 * distance, top list, scatter chart, note). Reloads come from pull-to-refresh, a 5-second timer
 * active only while log data is Receiving, and a delayed reload after Received. Every subscription
 * joins disposables, which onDestroyView swaps for a fresh one.
 */
package com.lanvalin.official.newx.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentTheDayByTackleBinding
import com.lanvalin.official.entity.CastHistories
import com.lanvalin.official.entity.CastHistory
import com.lanvalin.official.entity.CastHistoryAndNote
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.DateFormatUtility
import com.lanvalin.official.utils.Utils
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TheDayByTackleFragment : TheDayBaseFragment() {

  private var _binding: FragmentTheDayByTackleBinding? = null
  /**
   * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView, which
   * is why getListCastingAndFishingEventOnSuccess checks _binding first.
   */
  private val binding get() = _binding!!

  @AutoBundleField
  override lateinit var castingStartAt: String

  @AutoBundleField
  override lateinit var castingEndAt: String

  @AutoBundleField
  override lateinit var castingCount: String

  @AutoBundleField
  override lateinit var castingMaxLength: String

  @AutoBundleField
  override lateinit var tackleId: String

  @AutoBundleField(required = false)
  override var fishingEventId: String? = null
  /**
   * Latest list for this tackle and range, server data with merged local casts or local only. It
   * stays null until the first load succeeds.
   */
  private var castHistoryByTackle: CastHistories? = null

  private val bleDeviceLocalStorage: BleDeviceLocalStorage by lazy {
    BleDeviceLocalStorage(requireContext())
  }

  /**
   * The polling subscription. It is disposed on pause and before every full reload, then
   * recreated, so at most one timer runs.
   */
  private var castDataRefreshTimerDisposable: Disposable? = null

  private val store: NewXStorable = NewXStore.getInstance()

  /**
   * Passed to updateFishingEventMetadataNote and set to false after the first successful list
   * load.
   */
  private var isFirstLaunch: Boolean = true

  /**
   * Fields come from savedInstanceState when the fragment is being restored, otherwise from the
   * arguments set by create. castingCount and castingMaxLength are recomputed by updateUI and
   * saved again in onSaveInstanceState.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    savedInstanceState?.also {
      AutoBundle.bind(this, savedInstanceState)
    } ?: run {
      AutoBundle.bind(this)
    }
  }

  /**
   * Inflates without a parent and hands the binding's views to the base-class fields, so the
   * base's shared list, tab, note and footer code works on this layout.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentTheDayByTackleBinding.inflate(inflater)

    theDayCastCountText = binding.theDayCastingLayout.theDayCastCountText
    theDayLongestDistanceText = binding.theDayCastingLayout.theDayLongestDistanceText
    tabLayout = binding.theDayCastingLayout.tabLayout
    castInfoTop10Fields = binding.theDayCastingLayout.castInfoTop10Fields
    numberTitleText = binding.theDayCastingLayout.numberTitleText
    notePreset1Button = binding.noteButtonLayout.notePreset1Button
    notePreset2Button = binding.noteButtonLayout.notePreset2Button
    notePreset3Button = binding.noteButtonLayout.notePreset3Button
    notePreset4Button = binding.noteButtonLayout.notePreset4Button
    saveNoteButton = binding.myDataFooterLayout.saveNoteButton
    returnButton = binding.myDataFooterLayout.returnButton
    linkTextFaq = binding.myDataFooterLayout.linkTextFaq
    noteEditText = binding.noteButtonLayout.noteEditText

    return binding.root
  }

  /**
   * LocalDateTime.parse throws if castingStartAt is not an ISO date-time, so a malformed argument
   * fails here before anything is fetched.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val formatter = DateTimeFormatter.ofPattern("uuuu年MM月dd日")
    val myDate = LocalDateTime.parse(castingStartAt, DateTimeFormatter.ISO_DATE_TIME)
    binding.theDayCastingDate.text = myDate.format(formatter)
    AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.the_day_tackle_screen_name))

    // When the base check returns true, a null name with POP_BACK_STACK_INCLUSIVE pops every entry
    // of the parent back stack, and the list, refresh and data subscriptions below are never set
    // up.
    if (checkOfTransitionsFromMyTackleView()) {
      parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
      return
    }

    val linearLayoutManager = LinearLayoutManager(context)
    binding.theDayCastingLayout.castInfoTop10Fields.apply {
      layoutManager = linearLayoutManager
      addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
    }
    getListCastingAndFishingEvent()
    managePullToRefresh()
    setUpOnBackPressedObserver()
    subscribeCastDataReceived()
  }

  /**
   * The cast throws if the host is not a NewXActivity. The observer is attached to this fragment's
   * lifecycle, and a back press pops only one back-stack entry.
   */
  private fun setUpOnBackPressedObserver() {
    val activity = this.activity as NewXActivity
    ConnectingSystemLifecycleObserver(activity)
      .apply {
        setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
          override fun onBackPressed() {
            parentFragmentManager.popBackStack()
          }
        })
      }
      .also {
        this.activity?.apply {
          this@TheDayByTackleFragment.lifecycle.addObserver(it)
        }
      }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    AutoBundle.pack(this, outState)
  }

  /**
   * Recomputes count and longest distance from castHistoryOnTargetDate, overwriting the argument
   * values. It then gives the whole list to the base sort and draws the chart from the same
   * snapshot.
   */
  private fun updateUI() {
    castHistoryOnTop5 = listOf()
    castingCount = getCastingCount(castHistoryOnTargetDate).toString()
    castingMaxLength = getMaxCastingLength(castHistoryOnTargetDate).toString()

    castHistoryOnTop5 = castHistoryOnTargetDate
    sortCastHistoryAndShowCastList()

    val castHistoryOnTargetDate = castHistoryOnTargetDate
    binding.theDayCastingLayout.scatterChartView.also {
      settingChart(castHistoryOnTargetDate, it)
    }
  }

  /**
   * Returns without changing the view if the tackle list (deleted ones included) is not loaded yet
   * or has no entry with this cast's tackleId.
   */
  private fun setMyTackleView(castHistory: CastHistory) {
    val myTackles = store.myTacklesIncludingDeleted.value ?: return

    val myTackle = myTackles.find { it.tackleId == castHistory.tackleId }
      ?: return
    binding.myTackleLayout.apply {
      myTackle.updatedAtLocalStorage =
        (this@TheDayByTackleFragment.activity as NewXActivity).getUpdatedAtLocalStorage(
          myTackle.tackleId
        )
      setIconVisibility(View.GONE)
      setMyTackle(myTackle, null)
    }
  }

  /**
   * Opens the error screen titled with the current header text. It differs from
   * presentUpdatingNoteFailure only in passing true as the last argument, and does nothing when
   * detached.
   */
  override fun presentFetchingFailure(error: Throwable) {
    val context = this.context ?: return
    startActivity(
      NewXErrorActivity.createIntent(
        context,
        binding.titleTextView.text.toString(),
        NewXErrorViewErrorCode.buildFrom(error),
        true
      )
    )
  }

  override fun presentUpdatingNoteFailure(error: Throwable) {
    val context = this.context ?: return
    startActivity(
      NewXErrorActivity.createIntent(
        context,
        binding.titleTextView.text.toString(),
        NewXErrorViewErrorCode.buildFrom(error),
        false
      )
    )
  }

  /**
   * Parses the receiver with SimpleDateFormat in the default locale, by default year/month/day, a
   * comma, then hours:minutes:seconds:milliseconds. It returns null when the pattern is invalid or
   * the text does not parse.
   */
  fun String.toDate(pattern: String = "yyyy/MM/dd,HH:mm:ss:SSS"): Date? {
    var format: SimpleDateFormat? = null
    try {
      format = SimpleDateFormat(pattern)
    } catch (e: java.lang.IllegalArgumentException) {
    }
    if (format != null) {
      try {
        return format.parse(this)
      } catch (e: ParseException) {
      }
    }
    return null
  }

  private fun getListCastingAndFishingEvent() {

    // Stops polling so it cannot overlap this full reload; each success or error path below
    // restarts it.
    castDataRefreshTimerDisposable?.dispose()
    isFetching().accept(true)

    if (!Utils.isLoginOnline(requireContext())) {
      getLocalListCastingAndFishingEvent()
      return
    }

    // dataType 2 with the fragment's range and tackleId. Inside map, a second subscription to
    // localCastData does the merge, so the outer subscriber only reports server failures.
    graphQLQueryRepository
      .getListCasting(
        dataType = listOf(2),
        startDatetime = castingStartAt,
        endDatetime = castingEndAt,
        tackleId = tackleId
      )
      .map { result ->
        localCastData
          .observeOn(mainThread())
          .compose(bindToLifecycle())
          .subscribeBy(
            onSuccess = {
              var flag = false
              if (NewXManager.getInstance().uploadCastDataItemCheck()) {
                // flag decides whether matching local DAO rows get their non-uploaded marker
                // updated below.
                flag = true
              }
              val castHistories = CastHistories(it)
              val castHistoryAndNotes = CastHistoryAndNote.createListFrom(result.listCastings())
              val serverCastData = CastHistories(
                castHistoryAndNotes
              )
              val summariesList = serverCastData.castHistory.toMutableList()
              val apiFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

              // サーバーに無いローカルのキャストデータだけを追加する
              loop@ for (servercast in castHistories.castHistory) {
                // The local castingDate goes through toDate and is reformatted to the server
                // layout "yyyy-MM-dd'T'HH:mm:ss". A local cast is skipped when that string equals
                // any server castingDate exactly.
                val nativeDateFormat =
                  apiFormatter.format(servercast.castHistory.castingDate.toDate())
                for (nativecast in serverCastData.castHistory) {
                  if (nativeDateFormat == nativecast.castHistory.castingDate) {
                    continue@loop
                  }
                }
                // Reached only when no server cast has the same timestamp, so the local cast is
                // appended after the server entries.
                summariesList.add(servercast)
                val newXCastDataDao =
                  MReelManager.getInstance()
                    .localStorageRepository
                    .newXCastDataDao

                // updatedAtフラグを利用し、該当両の未アップロードデータを判定する

                val epochSeconds =
                  DateFormatUtility.parseCastDateTime(servercast.castHistory.castingDate)
                    ?.toEpochSecond() ?: -1L
                // Blocks the main thread on the DAO. start and end both receive the one epoch
                // second, or -1 when the date does not parse.
                runBlocking {
                  val newCastDataList =
                    newXCastDataDao.suspendGetTheDay(
                      startOfDayUnix = epochSeconds,
                      endOfDayUnix = epochSeconds,
                    )

                  // アップロードデータが存在しない場合はnon-upにならないため、ここでreturnしてよい
                  if (!flag) {
                    return@runBlocking
                  }

                  // Only rows with the same tackleId as the added local cast are marked and
                  // written back, one update per row.
                  newCastDataList.forEach { newCastData ->
                    if (newCastData.tackleId == servercast.castHistory.tackleId) {
                      newCastData.updatNonUploadedAt()
                      newXCastDataDao.updateSuspend(arrayOf(newCastData))
                    }
                  }
                }
              }
              castHistoryByTackle = CastHistories(summariesList.toList())

              setCastDataRefreshTimerDisposable()
              getListCastingAndFishingEventOnSuccess()
              isFirstLaunch = false
              isFetching().accept(false)
              Unit
            },

            onError = {
              castHistoryByTackle = CastHistories(
                CastHistoryAndNote.createListFrom(result.listCastings())
              )

              setCastDataRefreshTimerDisposable()
              getListCastingAndFishingEventOnSuccess()
              isFirstLaunch = false
              isFetching().accept(false)
            }
          )
          .addTo(disposables)
      }
      .observeOn(mainThread())
      .compose(bindToLifecycle())
      .subscribeBy(
        onSuccess = {},
        onError = {
          Logger.d("キャストデータの取得に失敗しました")
          isFetching().accept(false)
          presentFetchingFailure(it)
        }
      )
      .addTo(disposables)
  }

  /**
   * Offline counterpart of getListCastingAndFishingEvent: local casts only. showError is false
   * when called from polling, so background reloads log failures without opening the error screen.
   */
  private fun getLocalListCastingAndFishingEvent(showError: Boolean = true) {

    castDataRefreshTimerDisposable?.dispose()
    isFetching().accept(true)

    localCastData
      .observeOn(mainThread())
      .compose(bindToLifecycle())
      .subscribeBy(
        onSuccess = {
          castHistoryByTackle = CastHistories(it)
          setCastDataRefreshTimerDisposable()
          getListCastingAndFishingEventOnSuccess()
          isFirstLaunch = false
          isFetching().accept(false)
        },
        onError = {
          Logger.d("ローカルキャストデータの取得に失敗しました")
          isFetching().accept(false)
          if (showError)
            presentFetchingFailure(it)
        }
      )
      .addTo(disposables)
  }

  // キャスト数・距離の取得とグラフの再生成を行う
  private fun getListCastingAndFishingEventOnSuccess() {
    // Async results can arrive after onDestroyView; without this check the binding getter would
    // throw.
    if (_binding == null) return

    Logger.d("fetch　FishingEventData start")
    val fishingEventId = this.fishingEventId
    // With a fishingEventId, the note is fetched from the server (local DB fallback); without one
    // it comes from the local DB, and the loading flag is cleared here.
    if (fishingEventId != null) {
      getFishingEventWithoutRefresh(fishingEventId)
    } else {
      getFishingEventWithoutRefreshFromLocalDB()
      isFetching().accept(false)
    }

    castHistoryByTackle?.also { castHistories ->
      castHistories.castHistory?.also {
        // The first cast decides which tackle card is shown, since every cast in the list was
        // queried for this tackleId.
        it.firstOrNull()?.castHistory?.also {
          setMyTackleView(castHistory = it)
        }
        // Copied so later reloads that replace castHistoryByTackle do not change the list the base
        // class is showing.
        castHistoryOnTargetDate = ArrayList(it)
        updateUI()
        setCastCountAndDistance()
      }
    }
  }

  /**
   * キャスト数・距離の取得とグラフの再生成を行う
   */
  private fun getListCastingAndFishingEventWithoutRefresh() {

    // Polling path. Online, it replaces castHistoryByTackle with server casts only, without the
    // local merge, touches no loading flag, and only logs errors.
    if (!Utils.isLoginOnline(requireContext())) {
      getLocalListCastingAndFishingEvent(false)
      return
    }

    graphQLQueryRepository
      .getListCasting(
        dataType = listOf(2),
        startDatetime = castingStartAt,
        endDatetime = castingEndAt,
        tackleId = tackleId
      )
      .map { result ->
        castHistoryByTackle = CastHistories(
          CastHistoryAndNote.createListFrom(result.listCastings())
        )
      }
      .observeOn(mainThread())
      .compose(bindToLifecycle())
      .subscribeBy(
        onSuccess = {
          getListCastingAndFishingEventOnSuccess()
        },
        onError = {
          Logger.d("キャストデータの取得に失敗しました")
        }
      )
      .addTo(disposables)
  }

  private fun managePullToRefresh() {
    // The spinner is hidden at once, because progress is shown through isFetching instead. The
    // GlobalScope sync is fire-and-forget with empty callbacks and is not tied to this fragment's
    // lifecycle.
    binding.swiperefresh.setOnRefreshListener {
      binding.swiperefresh.isRefreshing = false
      getListCastingAndFishingEvent()
      GlobalScope.launch {
        MReelManager.getInstance().mrAmplifyRestorationManager.sync(
          {},
          {},
          true
        )
      }
    }
  }

  override fun onDestroyView() {
    // A disposed CompositeDisposable immediately disposes anything added later, so a new one is
    // needed for subscriptions made when the view is recreated.
    disposables.dispose()
    disposables = CompositeDisposable()
    binding.swiperefresh.setOnRefreshListener(null)
    _binding = null
    super.onDestroyView()
  }

  /**
   * Polling stops while paused and restarts in onResume; the Received subscription keeps running
   * until onDestroyView.
   */
  override fun onPause() {
    super.onPause()
    castDataRefreshTimerDisposable?.dispose()
  }

  override fun onResume() {
    super.onResume()
    setCastDataRefreshTimerDisposable()
  }

  /**
   * Offline, or on NetworkFailure or Unauthorized, the note comes from the local DB. Other errors
   * are only logged, and the note stays as it was.
   */
  private fun getFishingEventWithoutRefresh(fishingEventId: String) {

    if (!Utils.isLoginOnline(requireContext())) {
      getFishingEventWithoutRefreshFromLocalDB()
      return
    }

    graphQLQueryRepository.getFishingEvent(fishingEventId, tackleId = tackleId)
      .observeOn(AndroidSchedulers.mainThread())
      .compose(bindToLifecycle())
      .subscribeBy(
        onSuccess = { (event) ->
          Logger.d(event)
          updateFishingEventMetadataNote(event?.note, isFirstLaunch)
        },
        onError = {
          Logger.e(it, "fetchData failed")
          val errorCode = NewXErrorViewErrorCode.buildFrom(it)
          if (errorCode is NewXErrorViewErrorCode.NetworkFailure
            || errorCode is NewXErrorViewErrorCode.Unauthorized
          ) {
            getFishingEventWithoutRefreshFromLocalDB()
          }
        }
      ).addTo(disposables)
  }

  private fun getFishingEventWithoutRefreshFromLocalDB() {
    // Looks up local fishing data by tackleId and castingStartAt. It is not bound to the lifecycle
    // and relies on disposables for cleanup.
    fishingLocalDataSource.getFishingData(tackleId, castingStartAt)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onSuccess = {
          Logger.d(it)
          updateFishingEventMetadataNote(it.toFishingEventNote(), isFirstLaunch)
        },
        onError = {
          Logger.e(it, "fetchData failed")
        }
      ).addTo(disposables)
  }


  // サイクリックにキャストデータ取得を行うメソッド（5秒間隔であたり、キャスト中の場合のみ実行）

  private fun setCastDataRefreshTimerDisposable() {
    // interval emits first after 5 seconds. Ticks while the status is anything but Receiving are
    // dropped, so with no reception under way no reload happens.
    castDataRefreshTimerDisposable?.dispose()
    castDataRefreshTimerDisposable = Observable.interval(5, TimeUnit.SECONDS)
      .filter { store.logDataStatus.value == NewXLogDataStatus.Receiving }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onNext = {
          getListCastingAndFishingEventWithoutRefresh()
        }
      )
      .addTo(disposables)
  }

  /**
   * キャストデータが受信されたタイミングで発火。キャストデータ一覧やグラフの再生成、キャスト数の反映を行う。
   */
  private fun subscribeCastDataReceived() {
    // Each Received status, after a 3000 ms delay, triggers one server-only reload.
    store.logDataStatus
      .filter { logDataStatus -> logDataStatus == NewXLogDataStatus.Received }
      .delay(3000, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onNext = {
          getListCastingAndFishingEventWithoutRefresh()
        }
      )
      .addTo(disposables)
  }

  companion object {
    /**
     * castingCount and castingMaxLength are the initial values; updateUI replaces them after the
     * first load. fishingEventId may be null, which selects the local-DB note path.
     */
    fun create(
      castingStartAt: String,
      castingEndAt: String,
      castingCount: String,
      castingMaxLength: String,
      tackleId: String,
      fishingEventId: String?,
    ): TheDayByTackleFragment =
      TheDayByTackleFragmentAutoBundle.builder(
        castingStartAt,
        castingEndAt,
        castingCount,
        castingMaxLength,
        tackleId
      ).fishingEventId(fishingEventId).build()
  }
}
