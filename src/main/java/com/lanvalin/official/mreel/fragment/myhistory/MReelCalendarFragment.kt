/*
 * Draws one month of fishing days as a grid of week rows, with colored bars for each reel kind,
 * and sends a tapped day to the parent history screen. A fetch clears the grid and loads the month
 * from the server when online. getCastingDatesLocalByMonth then rebuilds days from local sensor
 * and cast records, and each day's job appends to itemList under the fragment's lock. A shared
 * countdown redraws the grid once every local day has finished. displayCalendar, itemList and the
 * requestedYearMonth token are shared by all these steps, and the isLoading relay drives the
 * loading dialog from onCreate to onDestroy.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentMreelCalendarBinding
import com.lanvalin.official.databinding.LayoutMreelCalendarDayBinding
import com.lanvalin.official.databinding.LayoutMreelCalendarWeekBinding
import com.lanvalin.official.entity.CastingDate
import com.lanvalin.official.entity.ListMonthExistsFishing
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao
import com.lanvalin.official.mreel.fragment.myhistory.model.FishingTrip
import com.lanvalin.official.mreel.fragment.myhistory.model.FishingTripProtocol
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.model.entity.myhistory.CastingDatesQueryProducts
import com.lanvalin.official.mreel.utils.toCastingDatesMyTackle
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.database.cast.NewXCastData
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.DateFormatUtility
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiFishingTrip
import com.jakewharton.rxrelay2.BehaviorRelay
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

/**
 * Extends RxFragment so the server request can be bound to the fragment lifecycle with
 * bindToLifecycle.
 */
class MReelCalendarFragment : RxFragment() {

    private var _binding: FragmentMreelCalendarBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Code that can run later, such as
     * setCalendarView, checks _binding before using this.
     */
    private val binding get() = _binding!!

    /**
     * Holds the current server request so that a new fetch can dispose it before starting another.
     * The same request is also added to disposable.
     */
    private var disposableGetCastingDates: Disposable? = null
    /**
     * Month cursor for the shown page. The arrows move its month. setCalendarView also changes its
     * day of month while laying out cells and leaves it on the month's last day.
     */
    private val displayCalendar = Calendar.getInstance()
    private val newXMyTackleManager = NewXMyTackleManager.instance
    /**
     * Collects the loading-dialog subscription, the server request and every local lookup. It is
     * disposed in onDestroy, and RxJava disposes at once anything added after that.
     */
    private val disposable = CompositeDisposable()

    private val myHistoryLocalFetcher = MReelMyHistoryLocalFetcher()

    private val mrManager = MReelManager.getInstance()

    /**
     * Loading flag watched by the dialog that manageLoadingFragment sets up. It starts as false.
     */
    private val isLoading = BehaviorRelay.createDefault(false)

    /**
     * Entries for the shown month. Server results replace the whole list on the main thread, and
     * local results are appended under synchronized(this). setCalendarView draws whatever the list
     * holds when it is called.
     */
    var itemList = mutableListOf<CastingDatesQuery.CastingDate>()

    /**
     * This is the month whose local lookups may still change itemList, or null while none may.
     */
    @Volatile
    private var requestedYearMonth: ListMonthExistsFishing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes the loading dialog to isLoading once for the fragment's whole life. The
        // subscription stays in disposable until onDestroy.
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelCalendarBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.calendar_screen_name))
        // The cast requires the host activity to be NewXActivity.
        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }

    override fun onResume() {
        super.onResume()
        with(NewXLoadingDialogFragment) { childFragmentManager.cancelDismissDelayLoadingDialog(MREEL_CALENDAR_LOADING_TAG) }
        // Runs on every return to the foreground, so the shown month is fetched again each time
        // the fragment resumes.
        fetchLastMonthCastingDates()
    }

    override fun onPause() {
        super.onPause()
        with(NewXLoadingDialogFragment) { childFragmentManager.dismissDelayLoadingDialog(MREEL_CALENDAR_LOADING_TAG) }
    }

    override fun onDestroy() {
        // Ends the dialog subscription and any server or local lookup still running, because all
        // of them were added to disposable.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets setCalendarView detect a destroyed view and return early.
        _binding = null
    }

    private fun initView() {
        // First day of the current month, keeping the current time of day. It bounds forward
        // paging and is rebuilt on every initView call, so reload compares against a fresh current
        // month.
        val toCalendar = Calendar.getInstance().clone() as Calendar
        toCalendar.set(Calendar.DATE, 1)

        binding.lastImage.setOnClickListener {

            // Moves the cursor back one month and then fetches again. The previous arrow has no
            // lower bound.
            displayCalendar.add(Calendar.MONTH, -1)

            // データ取得中のView
            fetchLastMonthCastingDates()

            // 反映
            displayNextButton(toCalendar)
        }

        binding.nextImage.setOnClickListener {
            // Forward taps are ignored once the cursor lies after toCalendar. displayNextButton
            // also hides the button while the current month is shown.
            if (displayCalendar > toCalendar) return@setOnClickListener

            // カレンダー
            displayCalendar.add(Calendar.MONTH, 1)

            // データ取得中のView
            fetchLastMonthCastingDates()

            // 反映
            displayNextButton(toCalendar)
        }
        // Sets the arrow state and draws an empty grid for the starting month before any data
        // arrives.
        displayNextButton(toCalendar)
        setCalendarView(emptyList())
    }

    private fun displayNextButton(selectCalendar: Calendar) {
        // Only year and month are compared, so differences in day or time between the two
        // calendars do not matter.
        if (displayCalendar.get(Calendar.YEAR) == selectCalendar.get(Calendar.YEAR)
            && displayCalendar.get(Calendar.MONTH) == selectCalendar.get(Calendar.MONTH)) {
            binding.nextImage.visibility = View.INVISIBLE
        } else {
            binding.nextImage.visibility = View.VISIBLE
        }
    }

    // カレンダーの作成
    private fun setCalendarView(itemList: List<CastingDatesQuery.CastingDate>) {
        // Results can arrive after onDestroyView, and the binding getter would throw without this
        // check.
        if (_binding == null) return

        // Both maps are keyed by day of month without padding. For example, an entry whose startAt
        // falls on the 7th gets key "7", which matches the "$day" strings used for the cells.
        val myTackleMap = linkedMapOf<String, List<CastingDatesQuery.MyTackle>>()
        val castingDateMap = linkedMapOf<String, CastingDatesQuery.CastingDate>()

        // カレンダーの作成
        for (item in itemList) {

            // date
            val dateTf = DateTimeFormatter.ofPattern("d")
            val date = LocalDateTime.parse(item.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                    .format(dateTf)
            val myTackles = item.myTackles()
            // When two entries fall on the same day, the later one in the list replaces the
            // earlier one in both maps. Tackles for a day are deduplicated with distinct.
            myTackleMap[date] = myTackles.distinct()
            castingDateMap[LocalDateTime.parse(item.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                    .format(dateTf)] = item
        }

        // 今月
        val sdf = SimpleDateFormat(getString(R.string.format_calendar_month), Locale.JAPANESE)
        // The month label is formatted before the loop below changes displayCalendar's day.
        binding.calendarMonthText.text = sdf.format(displayCalendar.time)

        // 日付修正
        binding.calendarDayLayout.removeAllViews()
        // The number of days comes from the cursor's month, so February gets 28 or 29 cells.
        val maxDay = displayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // A week row is filled one cell at a time. It is added to the grid when Saturday is filled
        // or when the last day is reached. Cells of a row that no day reaches stay as the layout
        // leaves them.
        var calendarWeekBinding = LayoutMreelCalendarWeekBinding.inflate(
            layoutInflater, binding.calendarDayLayout, false
        )

        for (day in 1..maxDay) {

            // Changes the shared cursor's day to find the weekday. The cursor keeps the last day
            // after the loop.
            displayCalendar.set(Calendar.DATE, day)

            // Example: a 30-day month whose 1st is a Wednesday fills Wednesday to Saturday of the
            // first row and adds that row on Saturday the 4th. The last row runs from Sunday the
            // 26th to Thursday the 30th and is added by the maxDay check, giving five rows.
            when (displayCalendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> { @Suppress("SetTextI18n")
                    calendarWeekBinding.sundayText.text = "$day"
                    setCalendarDayView(
                        calendarWeekBinding.sundayLayout, myTackleMap, castingDateMap, "$day"
                    )
                    if (maxDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekBinding.root)
                    }
                }
                Calendar.MONDAY -> { @Suppress("SetTextI18n")
                    calendarWeekBinding.mondayText.text = "$day"
                    setCalendarDayView(
                        calendarWeekBinding.mondayLayout, myTackleMap, castingDateMap, "$day"
                    )
                    if (maxDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekBinding.root)
                    }
                }
                Calendar.TUESDAY -> { @Suppress("SetTextI18n")
                    calendarWeekBinding.tuesdayText.text = "$day"
                    setCalendarDayView(
                        calendarWeekBinding.tuesdayLayout, myTackleMap, castingDateMap, "$day"
                    )
                    if (maxDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekBinding.root)
                    }
                }
                Calendar.WEDNESDAY -> { @Suppress("SetTextI18n")
                    calendarWeekBinding.wednesdayText.text = "$day"
                    setCalendarDayView(
                        calendarWeekBinding.wednesdayLayout, myTackleMap, castingDateMap, "$day"
                    )
                    if (maxDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekBinding.root)
                    }
                }
                Calendar.THURSDAY -> { @Suppress("SetTextI18n")
                    calendarWeekBinding.thursdayText.text = "$day"
                    setCalendarDayView(
                        calendarWeekBinding.thursdayLayout, myTackleMap, castingDateMap, "$day"
                    )
                    if (maxDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekBinding.root)
                    }
                }
                Calendar.FRIDAY -> { @Suppress("SetTextI18n")
                    calendarWeekBinding.fridayText.text = "$day"
                    setCalendarDayView(
                        calendarWeekBinding.fridayLayout, myTackleMap, castingDateMap, "$day"
                    )
                    if (maxDay == day) {
                        binding.calendarDayLayout.addView(calendarWeekBinding.root)
                    }
                }
                Calendar.SATURDAY -> { @Suppress("SetTextI18n")
                    calendarWeekBinding.saturdayText.text = "$day"
                    setCalendarDayView(
                        calendarWeekBinding.saturdayLayout, myTackleMap, castingDateMap, "$day"
                    )
                    // Saturday closes the row, and a new row binding is inflated for the following
                    // Sunday. When the last day is a Saturday, that new row is never added.
                    binding.calendarDayLayout.addView(calendarWeekBinding.root)
                    calendarWeekBinding = LayoutMreelCalendarWeekBinding.inflate(
                        layoutInflater, binding.calendarDayLayout, false
                    )
                }
            }
        }
    }

    private fun fetchLastMonthCastingDates() {
        // Only the server request is disposed here. Local lookups that have already started are
        // fenced off by clearing requestedYearMonth below.
        disposableGetCastingDates?.dispose()

        // カレンダーの取得とデータの作成
        setCalendarView(emptyList())
        // Server results replace this list, and local results are appended to it afterwards.
        // Local lookups still running for the previously shown month stop touching it from here.
        synchronized(this) {
            requestedYearMonth = null
            itemList = mutableListOf()
        }
        // Runs after the empty redraw above, because drawing day cells sets isLoading to false and
        // would otherwise clear the flag at once.
        startLoading()

        val year = displayCalendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January gives 1 here, which is the form the server and
        // local lookups take.
        val month = displayCalendar.get(Calendar.MONTH).plus(1)
        // オフライン or ゲスト or タイムアウト状態の場合
        val isStatus = isLogoutOrOffline(Utils.checkLoginOnlineState(requireContext()))
        // Offline, guest and timed-out sessions skip the server and show only local records.
        if (isStatus || AmplifyManager.timeout) {
            // ローカルから取得
            getCastingDatesLocalByMonth(year, month)
            return
        }
        // オンラインの場合
        disposableGetCastingDates = newXMyTackleManager
            .getMReelCastingDates(year, month, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onSuccess = {
                    itemList = it.toMutableList()

                    // ローカルから取得
                    getCastingDatesLocalByMonth(year, month)
                },
                onError = {
                    when (NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure,
                        is NewXErrorViewErrorCode.Unauthorized -> {
                            // Network failures and unauthorized errors still fall back to local
                            // records. Any other error stops loading and opens the error screen
                            // with the code built from the error.
                            getCastingDatesLocalByMonth(year, month)
                            return@subscribeBy
                        }
                        else -> {}
                    }
                    stopLoading() // エラーなので表示を停止
                    val context = context
                    context ?: return@subscribeBy
                    val intent = NewXErrorActivity.createIntent(
                        context,
                        getString(R.string.title_my_history),
                        NewXErrorViewErrorCode.buildFrom(it),
                        true
                    )
                    startActivity(intent)
                }
            )
            .addTo(disposable)
    }

    private fun handleCountdownAndUpdate(
        countDownLatch: AtomicInteger,
        items: List<CastingDatesQuery.CastingDate>
    ) {
        // Only the call that brings the counter to exactly zero redraws. Example: three local day
        // entries start the counter at 3. The third entry to finish, whether it succeeded or
        // failed, takes it from 1 to 0 and triggers stopLoadingAndSetCalendar.
        if (countDownLatch.decrementAndGet() != 0) return
        stopLoadingAndSetCalendar()
    }

    // ダイアログの削除
    private fun stopLoadingAndSetCalendar() {
        // Posts the work to the UI thread, so it can be called from any thread. Nothing happens
        // when the fragment has no activity.
        activity?.runOnUiThread {
            stopLoading()
            setCalendarView(itemList)
        }
    }

    // DBから取得
    private fun getCastingDatesLocalByMonth(year: Int, month: Int) {
        // Each call builds a new object, and the checks below compare by identity. Even a new
        // fetch of the same month therefore makes the earlier lookup's results stale.
        val yearMonth = ListMonthExistsFishing(
            ListMonthExistsFishingQuery.ListMonthExistsFishing(
                "listMonthExistsFishingType", year, month
            )
        )
        // Set before the lookup starts, so that results from this call pass the staleness checks.
        requestedYearMonth = yearMonth

        myHistoryLocalFetcher.getDateWithTackleIdsByYearMonth(
            yearMonth, mrManager
        ) { dateWithTackleIdsList ->
            // A newer request has replaced this month, so this result is dropped.
            if (yearMonth !== requestedYearMonth) return@getDateWithTackleIdsByYearMonth

            // A month with no local days redraws at once with whatever itemList already holds,
            // such as the server results.
            if (dateWithTackleIdsList.isNullOrEmpty()) {
                // 表示を停止する
                stopLoadingAndSetCalendar()
                return@getDateWithTackleIdsByYearMonth
            }

            // カウントダウン用の AtomicInteger を作成
            val countDownLatch = AtomicInteger(dateWithTackleIdsList.size)

            // tackleIdsStr holds comma-separated ids. Splitting it here fills tackleIds before any
            // generator reads it.
            dateWithTackleIdsList.forEach { dateWithTackleIds ->
                dateWithTackleIds.tackleIds = dateWithTackleIds.tackleIdsStr.split(",")

                // A failure counts down like a success, so the redraw happens once every day has
                // finished. Results for a month that is no longer requested are ignored.
                val onFinish: (Boolean) -> Unit = onFinish@{ isSuccess ->
                    if (yearMonth !== requestedYearMonth) return@onFinish
                    if (isSuccess) {
                        // カウントダウンを1減らし、条件を満たしたらカレンダー更新とダイアログの削除を実行
                        handleCountdownAndUpdate(countDownLatch, itemList)
                    } else {
                        // 表示を停止する
                        handleCountdownAndUpdate(countDownLatch, itemList)
                    }
                }

                // The reel type picks the record source: wakasagi sensor records, newX cast
                // records, or reel sensor records for any other type.
                when (dateWithTackleIds.reelType) {
                    MReelSensorDao.Companion.DateWithTackleIds.Type.WAKASAGI -> { // ワカサギ
                        generateAndApplyDailyWakasagiFishingData(
                            yearMonth = yearMonth,
                            dateWithTackleIds = dateWithTackleIds,
                            callback = onFinish
                        )
                    }
                    MReelSensorDao.Companion.DateWithTackleIds.Type.NEWX -> { // newX
                        generateAndApplyDailyNewXCastData(
                            yearMonth = yearMonth,
                            dateWithTackleIds = dateWithTackleIds,
                            callback = onFinish
                        )
                    }
                    else -> { // Mリール
                        generateAndApplyDailyFishingData(
                            yearMonth = yearMonth,
                            dateWithTackleIds = dateWithTackleIds,
                            callback = onFinish
                        )
                    }
                }
            }
        }
    }

    private fun generateAndApplyDailyFishingData(
        yearMonth: ListMonthExistsFishing,
        dateWithTackleIds: MReelSensorDao.Companion.DateWithTackleIds,
        callback: (Boolean) -> Unit
    ) {
        // Setup runs on the UI thread. The Rx chain below reads the database on the io scheduler
        // and reports back on the main thread, so the callback runs there.
        activity?.runOnUiThread {
            // Local tackle list, deleted tackles included. Only tackle ids found in it are
            // queried, and each found tackle becomes currentMyTackle.
            val myTackles = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted()

            // TODO: カレンダーは複数釣りの見直しが必要 自分の持っている道具がすべてセンサーから取得できるとは限りない
            var currentMyTackle: NewXMyTackleEntity? = BleBondedDevice.createSample().toMyTackle()

            val zoneId = ZoneId.systemDefault()

            // ZONEのズレ？により、開始と終了月が違う場合があるので、キャッシュされたDBの月から日付を取得
            val yearValue = if (yearMonth.year == dateWithTackleIds.year) dateWithTackleIds.year else dateWithTackleIds.year + 1
            val monthValue = if (yearMonth.month == dateWithTackleIds.month) dateWithTackleIds.month else dateWithTackleIds.month + 1
            val date = LocalDate.of(yearValue,
                if (monthValue == 13) 1 else monthValue, // 12のつぎの月の場合の月の変換
                if (yearMonth.month == dateWithTackleIds.month) dateWithTackleIds.day else 1, // 開始終了日が同じ月の場合その日をいれる。
            )
            // The day runs from local midnight to LocalTime.MAX. toEpochSecond drops the
            // nanoseconds, so the upper bound is 23:59:59 local time.
            val fromStartUnix = ZonedDateTime.of(date, LocalTime.MIDNIGHT, zoneId).toEpochSecond()
            val toEndUnix = ZonedDateTime.of(date, LocalTime.MAX, zoneId).toEpochSecond()

            // Only tackle ids present locally are queried. concatMap handles one tackle after
            // another, waiting for each to finish before starting the next.
            dateWithTackleIds.tackleIds.filter { myTackles.map { it.tackleId }.contains(it) }.toObservable()
                .concatMap { id ->
                    val myMyTackle = myTackles.find { it.tackleId == id } ?: return@concatMap Observable.just(emptyList())
                    currentMyTackle = myMyTackle
                    val reelSensorDao = mrManager.localStorageRepository.reelSensorDao
                    val oldestDataForTheDayObservable = reelSensorDao.getOldestDataForTheDay(id, fromStartUnix, toEndUnix).toObservable()
                    val latestDataForTheDayObservable = reelSensorDao.getLatestDataForTheDay(id, fromStartUnix, toEndUnix).toObservable()
                        // zip pairs the oldest and latest record into a two-item list. If either
                        // side emits nothing, zip emits nothing and that tackle adds no entry.
                        Observable.zip(oldestDataForTheDayObservable, latestDataForTheDayObservable) { oldest, latest ->
                        listOf(oldest, latest)
                    }
                }
                .concatMap { list ->
                    if (list.isEmpty()) {
                        Observable.just(null) // データが存在しない場合は処理をスキップ
                    } else {
                        // The list holds the oldest and latest record of the day, and their
                        // createdAt give the start and end. Lookups for a month that is no longer
                        // requested leave itemList alone.
                        val lastData = synchronized(this@MReelCalendarFragment) {
                            if (yearMonth !== requestedYearMonth) null
                            else createHistoryCastingDate(list.first().createdAt, list.last().createdAt, currentMyTackle!!)
                                .also { itemList.add(it) }
                        }
                        // A stale month becomes an empty Observable, so toList still completes and
                        // the callback still counts down.
                        if (lastData == null) Observable.empty<CastingDatesQuery.CastingDate>() else Observable.just(lastData)
                    }
                }
                .toList() // すべてのデータ処理を完了させる
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        // カレンダーデータの取得に失敗
                        callback(false)
                    },
                    onSuccess = {
                        // すべてのデータ処理が完了
                        callback(true)
                    }
                )
                .addTo(disposable)
        }

    }

    private fun generateAndApplyDailyWakasagiFishingData(
        yearMonth: ListMonthExistsFishing,
        dateWithTackleIds: MReelSensorDao.Companion.DateWithTackleIds,
        callback: (Boolean) -> Unit
    ) {
        // Follows generateAndApplyDailyFishingData step by step, including the date worked out
        // from the requested month. It reads wakasagiSensorDao instead of reelSensorDao.
        activity?.runOnUiThread {
            val myTackles = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted()

            // TODO: カレンダーは複数釣りの見直しが必要 自分の持っている道具がすべてセンサーから取得できるとは限りない
            var currentMyTackle: NewXMyTackleEntity? = BleBondedDevice.createSample().toMyTackle()

            val zoneId = ZoneId.systemDefault()

            // ZONEのズレ？により、開始と終了月が違う場合があるので、キャッシュされたDBの月から日付を取得
            val yearValue = if (yearMonth.year == dateWithTackleIds.year) dateWithTackleIds.year else dateWithTackleIds.year + 1
            val monthValue = if (yearMonth.month == dateWithTackleIds.month) dateWithTackleIds.month else dateWithTackleIds.month + 1
            val date = LocalDate.of(yearValue,
                if (monthValue == 13) 1 else monthValue, // 12のつぎの月の場合の月の変換
                if (yearMonth.month == dateWithTackleIds.month) dateWithTackleIds.day else 1, // 開始終了日が同じ月の場合その日をいれる。
            )
            val fromStartUnix = ZonedDateTime.of(date, LocalTime.MIDNIGHT, zoneId).toEpochSecond()
            val toEndUnix = ZonedDateTime.of(date, LocalTime.MAX, zoneId).toEpochSecond()

            dateWithTackleIds.tackleIds.filter { myTackles.map { it.tackleId }.contains(it) }.toObservable()
                .concatMap { id ->
                    val myMyTackle = myTackles.find { it.tackleId == id } ?: return@concatMap Observable.just(emptyList())
                    currentMyTackle = myMyTackle
                    val wakasagiSensorDao = mrManager.localStorageRepository.wakasagiSensorDao
                    val oldestDataForTheDayObservable = wakasagiSensorDao.getOldestDataForTheDay(id, fromStartUnix, toEndUnix).toObservable()
                    val latestDataForTheDayObservable = wakasagiSensorDao.getLatestDataForTheDay(id, fromStartUnix, toEndUnix).toObservable()
                        Observable.zip(oldestDataForTheDayObservable, latestDataForTheDayObservable) { oldest, latest ->
                        listOf(oldest, latest)
                    }
                }
                .concatMap { list ->
                    if (list.isEmpty()) {
                        Observable.just(null) // データが存在しない場合は処理をスキップ
                    } else {
                        // Uses the same lock and staleness check as the reel path, so appends for
                        // a month that is no longer requested never reach itemList.
                        val lastData = synchronized(this@MReelCalendarFragment) {
                            if (yearMonth !== requestedYearMonth) null
                            else createHistoryCastingDate(list.first().createdAt, list.last().createdAt, currentMyTackle!!)
                                .also { itemList.add(it) }
                        }
                        if (lastData == null) Observable.empty<CastingDatesQuery.CastingDate>() else Observable.just(lastData)
                    }
                }
                .toList() // すべてのデータ処理を完了させる
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        // カレンダーデータの取得に失敗
                        callback(false)
                    },
                    onSuccess = {
                        // すべてのデータ処理が完了
                        callback(true)
                    }
                )
                .addTo(disposable)
        }
    }

    /**
     * Reads and removes from itemList, so it must run while holding the fragment lock. Its callers
     * add the returned entry straight after it returns.
     */
    private fun createHistoryCastingDate(startCreatedAt: Long, endCreatedAt: Long, currentMyTackle: NewXMyTackleEntity): CastingDatesQuery.CastingDate {
        val startDateTime = Instant.ofEpochSecond(startCreatedAt).atZone(ZoneId.systemDefault())
        // Epoch seconds become local date-time text without a zone, which is the form
        // setCalendarView later parses with ISO_DATE_TIME.
        val startAt = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss").format(startDateTime)
        val endDateTime = Instant.ofEpochSecond(endCreatedAt).atZone(ZoneId.systemDefault())
        val endAt = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss").format(endDateTime)
        val myTackleList = listOf( currentMyTackle.toCastingDatesMyTackle() )

        // The first 10 characters of a startAt are its yyyy-MM-dd part. This finds the first
        // entry, from the server or from local data, on the same local date.
        val index = itemList.indexOfFirst { startAt.startsWith(it.startAt().take(10)) }
        val seriesId = CastingDatesQueryProducts.VERTICAL.seriesId
        // Wakasagi tackles get the wakasagi series, and any other reel type is filed under the
        // vertical series.
        val product = if (currentMyTackle.reelType == NewXMyTackleReelType.WAKASAGI) CastingDatesQueryProducts.WAKASAGI.seriesId else seriesId

        // Example: an existing entry on the same date with tackle A, plus new tackle B, gives one
        // entry holding A and B, and the old entry is removed. The numeric fields are set to 0,
        // and startAt and endAt come from the new records.
        return if (index != -1) {
            val tackleList = itemList[index].myTackles()
            val castingDateMyTackle = tackleList.toMutableList().apply { add(currentMyTackle.toCastingDatesMyTackle()) }.distinctBy { it.tackleId() }
            itemList.removeAt(index) // 既にエントリーされているカレンダーをRemove
            CastingDatesQuery.CastingDate("", startAt, endAt, 0, 0.0, false, false, false, null, castingDateMyTackle, product, "", "", 0)
        } else {
            CastingDatesQuery.CastingDate("", startAt, endAt, 0, 0.0, false, false, false, null, myTackleList, product,"", "", 0)
        }
    }

    private fun generateAndApplyDailyNewXCastData(
        yearMonth: ListMonthExistsFishing,
        dateWithTackleIds: MReelSensorDao.Companion.DateWithTackleIds,
        callback: (Boolean) -> Unit
    ) {
        // This is tied to the view lifecycle, so it is cancelled when the view is destroyed, and
        // nothing starts once the view is gone.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        owner.lifecycleScope.launch {
            val date = MReelTimelineLocalService.getLocalDate(
                yearMonth,
                dateWithTackleIds
            )
            val tackleIds = dateWithTackleIds.tackleIds

            // その日のNewXキャストデータがあればそれをもとにカレンダーデータを更新、なければエラー
            MReelTimelineLocalService.getNewXCastDataForTheDay(
                date,
                tackleIds
            ).onSuccess { castDataList ->
                if (castDataList.isEmpty()) {
                    // データがない場合はカレンダーデータの取得に失敗
                    callback(false)
                    return@onSuccess
                }

                // An empty list has already returned above. Results for a month that is no longer
                // requested leave itemList alone.
                if (yearMonth === requestedYearMonth) {
                    // The list is non-empty at this point, so createHistoryCastingDateForNewX gets
                    // real start and end times. The merge and the append happen together under the
                    // lock.
                    synchronized(this@MReelCalendarFragment) {
                        val lastData =  createHistoryCastingDateForNewX(castDataList)
                        itemList.add(lastData)
                    }
                }
                // すべてのデータ処理が完了
                callback(true)
            }.onFailure {
                // カレンダーデータの取得に失敗
                callback(false)
            }
        }
    }

    // CastDataからCalendarデータを生成
    fun createHistoryCastingDateForNewX(castDataList: List<NewXCastData>): CastingDatesQuery.CastingDate {
        // Reads and removes from itemList, so callers hold the fragment lock, as
        // generateAndApplyDailyNewXCastData does. An empty list gives 0 for both times.
        val startCreatedAt = castDataList.minByOrNull { it.createdAt }?.createdAt ?: 0L
        val endCreatedAt = castDataList.maxByOrNull { it.createdAt }?.createdAt ?: 0L
        val startAt = DateFormatUtility.epochSecondToCalendarFormatString(startCreatedAt)
        val endAt = DateFormatUtility.epochSecondToCalendarFormatString(endCreatedAt)
        // Null tackle ids are dropped. The tackle list keeps each local tackle, deleted ones
        // included, whose id appears in the casts.
        val tackleIds = castDataList.mapNotNull { it.tackleId }.distinct()
        val myTackleList =  mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted()
            .filter { tackleIds.contains(it.tackleId) }
            .map { it.toCastingDatesMyTackle() }

        val index = itemList.indexOfFirst { startAt.startsWith(it.startAt().take(10)) }
        // The product comes from the first matching local tackle, in local list order, or is the
        // vertical series when none matches, as in createHistoryCastingDate.
        val product = myTackleList.firstOrNull()?.product()?.seriesId() ?: CastingDatesQueryProducts.VERTICAL.seriesId
        // Example: three casts with createdAt 100, 250 and 180 and distances 20.5, 31.0 and 18.2
        // give start 100, end 250, frequency 3 and a farthest distance of 31.0.
        val fishingFrequency = castDataList.size
        val farCastingDistanceMyMax = castDataList.maxOfOrNull { it.flyingDistance } ?: 0.0

        // getOrNull turns an index of -1 into null, so a day with no entry yet gets only the new
        // tackles and nothing is removed.
        val current = itemList.getOrNull(index)
        val tackleList = current?.myTackles() ?: emptyList()
        val castingDateMyTackle = tackleList.toMutableList().apply { addAll(myTackleList) }
            .distinctBy { it.tackleId() }

        if (current != null) { // 既にエントリーされているカレンダーをRemove
            itemList.removeAt(index)
        }

        return CastingDatesQuery.CastingDate("", startAt, endAt, fishingFrequency, farCastingDistanceMyMax, false, false, false, null, castingDateMyTackle, product,"", "", 0)
    }

    // 日のView作成
    private fun setCalendarDayView(
        layout: LinearLayout,
        myTackleMap: Map<String, List<CastingDatesQuery.MyTackle>>,
        castingDateMap: Map<String, CastingDatesQuery.CastingDate>,
        day: String
    ) {
        // Each cell is inflated against the grid layout but added to the given weekday layout at
        // the end.
        val calendarDayBinding = LayoutMreelCalendarDayBinding.inflate(
            layoutInflater, binding.calendarDayLayout, false
        )

        // クリックリスナーを設定
        calendarDayBinding.root.setOnClickListener {
            // フラグメントキャスト
            val fragment = parentFragment as? MReelMyHistoryPresenter ?: return@setOnClickListener

            // 非選択の日
            if (!myTackleMap.containsKey(day)) {
                return@setOnClickListener
            }

            // 選択の日
            val castingDate = castingDateMap[day] ?: return@setOnClickListener

            // バーチカルのタックルだけを残してアイテムを作成
            fun createVerticalItem(): MReelTimelineItem {
                castingDate.myTackles().retainAll { CastingDatesQueryProducts.isVertical(it) }
                return MReelTimelineItem(
                    FishingTrip(
                        castingDate.startAt(),
                        castingDate.endAt(),
                        castingDate.boatInn().toString(),
                        castingDate.fishingType().toString(),
                        castingDate.temakiNoteExists(),
                        castingDate.myTackles(),
                        castingDate.fishingEvent()
                    ),
                    CastingDate(castingDate)
                )
            }

            // ワカサギのタックルだけを残してアイテムを作成
            fun createWakasagiItem(): MReelTimelineItem {
                castingDate.myTackles().retainAll { CastingDatesQueryProducts.isWakasagi(it) }
                return MReelTimelineItem(
                    WakasagiFishingTrip(
                        castingDate.startAt(),
                        castingDate.endAt(),
                        castingDate.fishingSpot().toString(),
                        castingDate.fishingTotalCount().toString(),
                        castingDate.wakasagiNoteExists(),
                        castingDate.myTackles(),
                        null
                    ),
                    CastingDate(castingDate)
                )
            }

            // offline data check
            fun onSelectDayByTackle(item: MReelTimelineItem, fishingTrip: FishingTripProtocol) {
                (parentFragment as MReelMyHistoryTabPagerFragment).offlineCastingDataExists(
                    fishingTrip
                ) { isOfflineDataExist ->
                    if (!isOfflineDataExist) {
                        // When no offline data exists for the trip, a network-unavailable error
                        // screen opens instead of the day's timeline.
                        startActivity(
                            NewXErrorActivity.createIntent(
                                requireContext(),
                                getString(R.string.title_my_history),
                                NewXErrorViewErrorCode.NetworkUnavailable
                            )
                        )
                        return@offlineCastingDataExists
                    }
                    // Passes the first remaining tackle's id. The vertical and wakasagi builders
                    // above have already kept only one kind in the list.
                    fragment.onSelectDayByTackle(item, castingDate.myTackles().first().tackleId())
                }
            }

            // Days with several tackles count only tackles that are visible in history, kind by
            // kind. The parent fragment must be both MReelMyHistoryPresenter and
            // MReelMyHistoryTabPagerFragment. Example: a visible vertical tackle and a visible
            // casting tackle count as two kinds and open the tackle list. Two casting tackles
            // count as one kind and open that day directly.
            if (castingDate.myTackles().size > 1) {
                val myTackles = castingDate.myTackles()
                val isTypeVertical = myTackles.any { CastingDatesQueryProducts.isVerticalAndHistoryVisible(it) }
                val isTypeCasting = myTackles.any { CastingDatesQueryProducts.isCastingAndHistoryVisible(it) }
                val isTypeWakasagi = myTackles.any { CastingDatesQueryProducts.isWakasagiAndHistoryVisible(it) }

                // 複数の種類がある日
                if (listOf(isTypeVertical, isTypeCasting, isTypeWakasagi).count { it } >= 2) {
                    fragment.onSelectedDayByTackles(0)
                    return@setOnClickListener
                }

                if (isTypeVertical) {
                    val item = createVerticalItem()
                    onSelectDayByTackle(item, item.fishingTrip as FishingTripProtocol)
                } else if (isTypeCasting) {
                    val item = MReelTimelineItem(
                        CastingDate(castingDate)
                    )
                    fragment.onSelectedDay(item)
                } else if (isTypeWakasagi) {
                    val item = createWakasagiItem()
                    onSelectDayByTackle(item, item.wakasagiFishingTrip as FishingTripProtocol)
                }
            } else {
                // Here the entry holds at most one tackle. This check sends a day whose tackle
                // list is empty to the tackle list view.
                if (myTackleMap[day]?.size != 1) {
                    fragment.onSelectedDayByTackles(0)
                    return@setOnClickListener
                }
                // Unlike the branch above, these checks ignore history visibility.
                val isTypeVertical = castingDate.myTackles().any { CastingDatesQueryProducts.isVertical(it) }
                val isTypeWakasagi = castingDate.myTackles().any { CastingDatesQueryProducts.isWakasagi(it) }
                when {
                    isTypeVertical -> {
                        val item = createVerticalItem()
                        onSelectDayByTackle(item, item.fishingTrip as FishingTripProtocol)
                    }
                    isTypeWakasagi -> {
                        val item = createWakasagiItem()
                        onSelectDayByTackle(item, item.wakasagiFishingTrip as FishingTripProtocol)
                    }
                    else -> {
                        fragment.onSelectedDay(MReelTimelineItem(CastingDate(castingDate)))
                    }
                }
            }
        }
        // Only days with entries get color bars. Tackles are counted by kind and only when visible
        // in history, and the casting count includes IMZ100.
        if (myTackleMap.containsKey(day)) {
            val myTackleList = myTackleMap[day]!!
            setUpColorView(
                calendarDayBinding,
                myTackleList.count { tackle ->
                    tackle.product().seriesId() == CastingDatesQueryProducts.VERTICAL.seriesId &&
                            tackle.isHistoryVisible() == true
                },
                myTackleList.count { tackle ->
                    tackle.isHistoryVisible() == true &&
                            (tackle.product().seriesId() == CastingDatesQueryProducts.CASTING.seriesId
                        || tackle.product().seriesId() == CastingDatesQueryProducts.IMZ100.seriesId)
                },
                myTackleList.count { tackle ->
                    tackle.product().seriesId() == CastingDatesQueryProducts.WAKASAGI.seriesId &&
                            tackle.isHistoryVisible() == true
                }
            )
        }
        layout.addView(calendarDayBinding.root)
        // Drawing any cell clears the loading flag, so each grid redraw ends the loading state.
        isLoading.accept(false)
    }

    private fun startLoading() {
        // Skips the emission when already loading, so repeated starts do not notify the dialog
        // subscriber again.
        if (isLoading.value != true) isLoading.accept(true)
    }

    private fun stopLoading() {
        isLoading.accept(false)
    }

    private fun setUpColorView(
        binding: LayoutMreelCalendarDayBinding,
        mReelTackleCount: Int,
        castingTackleCount: Int,
        wakasagiTackleCount: Int
    ) {
        // Returns when the fragment has no context, and the cell's bars are left unset.
        val context = context ?: return
        val blueColor = ContextCompat.getColor(context, R.color.mreel_calendar_blue)
        val redColor = ContextCompat.getColor(context, R.color.mreel_calendar_red)
        val purpleColor = ContextCompat.getColor(context, R.color.mreel_calendar_purple)

        val colorViews = listOf(binding.color1LongView, binding.color2LongView, binding.color3LongView)

        // Bars are filled left to right in blue, red, purple order, and kinds with no tackles are
        // skipped. Example: casting and wakasagi only put red in the first bar and purple in the
        // second, and the third bar is left unchanged.
        var count = 0
        if (mReelTackleCount > 0) {
            colorViews[count++].setBackgroundColor(blueColor)
        }
        if (castingTackleCount > 0) {
            colorViews[count++].setBackgroundColor(redColor)
        }
        if (wakasagiTackleCount > 0) {
            colorViews[count].setBackgroundColor(purpleColor)
        }
    }

    private fun manageLoadingFragment() {
        // Passes isResuming() and the tag also used in onResume and onPause. The returned
        // subscription lives until onDestroy.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isLoading), isResuming(), true, MREEL_CALENDAR_LOADING_TAG) }.addTo(disposable)
    }

    fun reload() {
        // Sets up the arrows again against a fresh current month before fetching. The cursor keeps
        // the month it was on.
        initView()
        fetchLastMonthCastingDates()
    }

    companion object {
        /**
         * Tag shared by every loading-dialog call in this fragment, so all of them act on the same
         * dialog.
         */
        const val MREEL_CALENDAR_LOADING_TAG = "MREEL_CALENDAR_LOADING_TAG"
    }
}
