/*
 * Shows one fishing day's casting summary. It combines the day's cast records with the
 * fishing-event note, preferring server data but merging in local cast records the server lacks,
 * and it falls back to local data alone on network or authorization failures. fetchData drives the
 * first load and pull-to-refresh, and updateUI then recomputes the totals, sorts and charts the
 * casts, and restores the note. While the shared store reports log data as Receiving, a
 * five-second timer refreshes quietly, and a Received status triggers one more refresh three
 * seconds later. Picking a tackle from a popup opens a per-tackle fragment, whose result can
 * supply a new fishingEventId for later fetches.
 */
package com.lanvalin.official.newx.fragment.myhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.EmptyResultSetException

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentTheDayBinding
import com.lanvalin.official.entity.CastHistoryAndNote
import com.lanvalin.official.entity.TackleDict
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventNote
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.DateFormatUtility
import com.lanvalin.official.utils.Utils
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.orhanobut.logger.Logger
import com.zalnevex.autobundle.AutoBundle

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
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

class TheDayFragment : TheDayBaseFragment() {

    /**
     * These strings come from the bundle built in create. castingStartAt must be an ISO date-time,
     * because onViewCreated parses it with ISO_DATE_TIME. updateUI overwrites castingCount and
     * castingMaxLength after every successful fetch.
     */
    override lateinit var castingStartAt: String
    override lateinit var castingEndAt: String
    override lateinit var castingCount: String
    override lateinit var castingMaxLength: String
    /**
     * While this is null, fishingEvent always reads the local note. onTheDayByTackleResult may
     * replace it with an id returned from the per-tackle view.
     */
    override var fishingEventId: String? = null

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTheDayBinding

    /**
     * Blocks a second navigation from the tackle popup. It is set true just before the transaction
     * and reset in onViewCreated when this view is rebuilt.
     */
    private var onClickTackleSelectionButton = false
    /**
     * Kept so the refresh timer can be disposed before a new one starts, which leaves at most one
     * timer tracked by this field.
     */
    private var castDataRefreshTimerDisposable: Disposable? = null
    /**
     * Its logDataStatus drives both the timer filter and the Received subscription.
     */
    private val store: NewXStorable = NewXStore.getInstance()

    // 初回表示かどうか
    private var isFirstLaunch = true

    /**
     * Matched in onActivityResult for results from the per-tackle fragment, which gets this
     * fragment as its target.
     */
    private object RequestCode {
        const val THE_DAY_BY_TACKLE = 100
    }

    companion object {
        fun create(
            castingStartAt: String,
            castingEndAt: String,
            castingCount: String,
            castingMaxLength: String,
            fishingEventId: String?
        ): TheDayFragment {
            // The four strings are required builder arguments, and fishingEventId is optional and
            // may be null.
            return TheDayFragmentAutoBundle
                .builder(
                    castingStartAt,
                    castingEndAt,
                    castingCount,
                    castingMaxLength
                )
                .fishingEventId(fishingEventId)
                .build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation, values restored from the saved state win, so a fishingEventId changed at
        // runtime survives. Otherwise the fields are bound from the arguments set by create.
        if (savedInstanceState != null) {
            AutoBundle.bind(this, savedInstanceState)
        } else {
            AutoBundle.bind(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class works through the view fields assigned below, so they must all be set
        // here before onViewCreated triggers any fetch.
        binding = FragmentTheDayBinding.inflate(inflater)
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
        val layoutManager =
            LinearLayoutManager(context)
        // The top-10 list gets a vertical layout with a divider between rows.
        with(binding.theDayCastingLayout) {
            castInfoTop10Fields.layoutManager = layoutManager
            castInfoTop10Fields.addItemDecoration(
                DividerItemDecoration(
                    activity,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When this check is true, the whole back stack is popped inclusively and nothing is
        // loaded or subscribed.
        if (checkOfTransitionsFromMyTackleView()) {
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            return
        }
        // The ISO start time is shown as a four-digit year, two-digit month and two-digit day
        // followed by 年, 月 and 日. A start string that ISO_DATE_TIME cannot parse throws
        // DateTimeParseException here.
        val formatter = DateTimeFormatter.ofPattern("uuuu年MM月dd日")
        val date = LocalDateTime.parse(castingStartAt, DateTimeFormatter.ISO_DATE_TIME)
        val battery = date.format(formatter)
        binding.theDayCastingDate.text = battery
        onClickTackleSelectionButton = false
        // The full fetch runs first; the periodic and Received refreshes are wired up after it.
        fetchData()
        managePullToRefresh()
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.the_day_summary_screen_name))
        setUpOnBackPressedObserver()
        subscribeCastDataReceived()
    }

    private fun setUpOnBackPressedObserver() {
        ConnectingSystemLifecycleObserver(activity as NewXActivity).apply {
            setOnBackPressedListener(
                object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
                    override fun onBackPressed() {
                        // Only the top back-stack entry is popped, so back returns to the previous
                        // screen.
                        parentFragmentManager.popBackStack()
                    }
                }
            )
        }.also {
            // The observer is bound to the view lifecycle, so it follows this view rather than the
            // fragment instance.
            if (activity != null) {
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is ignored.
        when (requestCode) {
            RequestCode.THE_DAY_BY_TACKLE -> onTheDayByTackleResult(resultCode, data)
        }
    }

    private fun onTheDayByTackleResult(resultCode: Int, data: Intent?) {
        // Only result code 2 with a non-null intent is acted on; every other result leaves
        // fishingEventId unchanged.
        if (resultCode != 2 || data == null) {
            return
        }
        val createdFishingEventId =
            data.getStringExtra("created_fishing_event_id")
        if (createdFishingEventId != null) {
            Logger.d("createdFishingEventId: $createdFishingEventId")
            // The next call to fishingEvent uses this id, and onSaveInstanceState packs it with
            // the other fields.
            fishingEventId = createdFishingEventId
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Packing here is what lets onCreate rebind from savedInstanceState after recreation.
        AutoBundle.pack(this, outState)
    }

    private fun fetchData() {
        // The timer is stopped so no quiet refresh runs during a full fetch; a successful onNext
        // starts it again.
        castDataRefreshTimerDisposable?.dispose()
        castHistoryOnTargetDate = arrayListOf()

        // Every path below ends by setting this to false, either in updateUI or in an error
        // branch.
        isFetching().accept(true)

        // Both sources are Singles, so combineLatest emits once, after both succeed. An error from
        // either source goes to onError.
        Observables.combineLatest(
            listCasting.toObservable(),
            fishingEvent.toObservable()
        )
            .doOnNext { Logger.d("fetchData:$it") }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {
                    Logger.e(it, "fetchData failed")
                    val errorViewCode = NewXErrorViewErrorCode.buildFrom(it)
                    if (errorViewCode is NewXErrorViewErrorCode.NetworkFailure ||
                        errorViewCode is NewXErrorViewErrorCode.Unauthorized
                    ) {
                        // The local fallback emits the same Pair shape, so updateUI and the timer
                        // restart work unchanged. A failure here shows the error screen.
                        Observables.combineLatest(
                            getLocalCastData().toObservable(),
                            getLocalFishingData().toObservable()
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribeBy(
                                onError = { error ->
                                    isFetching().accept(false)
                                    presentFetchingFailure(error)
                                },
                                onNext = { pairData ->
                                    updateUI(pairData)
                                    setCastDataRefreshTimerDisposable()
                                }
                            ).addTo(disposables)
                        // Leaves the error handler so the first error is not also shown while the
                        // local fallback runs.
                        return@subscribeBy
                    }
                    isFetching().accept(false)
                    presentFetchingFailure(it)
                },
                onNext = { pairData ->
                    updateUI(pairData)
                    setCastDataRefreshTimerDisposable()
                    Logger.d("fetchData success")
                }
            ).addTo(disposables)
    }

    /**
     * A quiet refresh used by the timer and by the Received subscription. Errors are dropped,
     * isFetching is not touched, and the timer is not restarted.
     */
    private fun fetchDataPeriodically() {
        Observables.combineLatest(
            listCasting.toObservable(),
            fishingEvent.toObservable()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = { },
                onNext = { pairData ->
                    Logger.d("fetchData start")
                    updateUI(pairData)
                }
            ).addTo(disposables)
    }

    /**
     * Each access builds a new Single: it reads local cast data and then runs the same server
     * query in both branches. Merging happens only when the local result is non-empty.
     */
    private val listCasting: Single<List<CastHistoryAndNote>>
        get() {
            return getLocalCastData()
                .flatMap { localStorageCastData ->

                    if (localStorageCastData.isNotEmpty()) {
                        graphQLQueryRepository.getListCasting(
                            listOf(2),
                            castingStartAt,
                            castingEndAt,
                            null
                        ).map {
                            // The sync flag is read once per server response and applies to every
                            // local record merged from it.
                            val syncFlag = NewXManager.getInstance().uploadCastDataItemCheck()
                            val castingResponse = CastHistoryAndNote.createListFrom(it.listCastings())
                            val listCastingResponse = castingResponse.toMutableList()

                            // サーバーに無いローカルのキャストデータを追加する
                            for (localData in localStorageCastData) {
                                // Records are matched to the second. The local castingDate is
                                // parsed with toDate's default pattern "yyyy/MM/dd,HH:mm:ss:SSS"
                                // and re-formatted as "yyyy-MM-dd'T'HH:mm:ss", which drops the
                                // milliseconds, then compared as text. For example, a local time
                                // "10:20:30:450" matches a server time "T10:20:30".
                                val inclusionFlg =
                                    castingResponse.any { response ->
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(localData.castHistory.castingDate.toDate()) == response.castHistory.castingDate
                                    }
                                // Local-only records are appended after all server records, so the
                                // result is the server list followed by whatever the server lacks.
                                if (!inclusionFlg) {
                                    listCastingResponse.add(localData)
                                    MReelManager.getInstance()
                                        .localStorageRepository.newXCastDataDao
                                        .apply {
                                            // dateStart becomes -1 when the date cannot be parsed,
                                            // and the same value serves as both query bounds.
                                            val dateStart =
                                                DateFormatUtility.parseCastDateTime(localData.castHistory.castingDate)?.toEpochSecond()
                                                    ?: -1L

                                            // runBlocking holds the thread running this map until
                                            // the DAO read and writes finish.
                                            runBlocking {
                                                val castDataList = this@apply.suspendGetTheDay(
                                                    dateStart,
                                                    dateStart
                                                )
                                                // Without the sync flag, the records are read but
                                                // left unchanged.
                                                if (!syncFlag) return@runBlocking
                                                // Only records with the same tackle at that second
                                                // get a non-uploaded mark and are written back one
                                                // by one.
                                                castDataList.filter { castData ->
                                                    castData.tackleId == localData.castHistory.tackleId
                                                }.forEach { castData ->
                                                    castData.updatNonUploadedAt()
                                                    updateSuspend(arrayOf(castData))
                                                }
                                            }
                                        }
                                }
                            }
                            return@map listCastingResponse

                        }
                    } else {
                        // With no local records, the server list is returned as is.
                        return@flatMap graphQLQueryRepository.getListCasting(
                            listOf(2),
                            castingStartAt,
                            castingEndAt,
                            null
                        ).map {
                            return@map CastHistoryAndNote.createListFrom(it.listCastings())
                        }
                    }
                }
        }

    /**
     * Returns null instead of throwing when the pattern is invalid or the text does not parse.
     * SimpleDateFormat here uses the default locale and time zone.
     */
    fun String.toDate(pattern: String = "yyyy/MM/dd,HH:mm:ss:SSS"): Date? =
        try {
            SimpleDateFormat(pattern)
        } catch (e: IllegalArgumentException) {
            null
        }?.let {
            try {
                it.parse(this)
            } catch (e: ParseException) {
                null
            }
        }


    private val fishingEvent: Single<Optional<FishingEvent.Metadata<FishingEventNote>>>
        get() {
            // Copied to a local val so the null check holds for the rest of the getter even though
            // the property is a var.
            val id = fishingEventId
            // The server is queried only when logged in online and an id is known; otherwise the
            // local note is used.
            return if (Utils.isLoginOnline(requireContext()) && id != null) {
                graphQLQueryRepository.getFishingEvent(id, null).map {
                    // A missing event or a missing note both become None, not an error.
                    it.toNullable()?.note.toOptional()
                }
            } else {
                getLocalFishingData()
            }
        }

    /**
     * Looks up the note by the base class's tackleId and castingStartAt. No stored row gives
     * EmptyResultSetException, which maps to None; any other error still fails the Single and
     * reaches fetchData's onError.
     */
    private fun getLocalFishingData(): Single<Optional<FishingEvent.Metadata<FishingEventNote>>> {
        return fishingLocalDataSource
            .getFishingData(tackleId, castingStartAt)
            .map { it.toFishingEventNote().toOptional() }
            .onErrorReturn {
                when (it) {
                    is EmptyResultSetException -> None
                    else -> throw it
                }
            }
    }

    override fun presentFetchingFailure(error: Throwable) {
        // Nothing is shown if the fragment is detached. This variant passes true as the last
        // argument; presentUpdatingNoteFailure passes false.
        val context = context ?: return
        val title = binding.titleTextView.text.toString()
        val intent = NewXErrorActivity.createIntent(
            context,
            title,
            NewXErrorViewErrorCode.buildFrom(error),
            true
        )
        startActivity(intent)
    }

    override fun presentUpdatingNoteFailure(error: Throwable) {
        // Same as presentFetchingFailure except that the last argument is false.
        val context = context ?: return
        val title = binding.titleTextView.text.toString()
        val intent = NewXErrorActivity.createIntent(
            context,
            title,
            NewXErrorViewErrorCode.buildFrom(error),
            false
        )
        startActivity(intent)
    }

    private fun managePullToRefresh() {
        binding.swiperefresh.setOnRefreshListener {
            // The refresh spinner is cleared immediately; progress is reported through isFetching
            // instead.
            binding.swiperefresh.isRefreshing = false
            // UIを更新
            fetchData()
            // The sync runs in GlobalScope with empty callbacks, so it is not cancelled with this
            // fragment and reports nothing back here.
            GlobalScope.launch {
                MReelManager.getInstance().mrAmplifyRestorationManager.sync(
                    {},
                    {},
                    true
                )
            }
        }
    }

    private fun updateUI(pairData: Pair<List<CastHistoryAndNote>, Optional<FishingEvent.Metadata<FishingEventNote>>>) {
        // updateUI works on its own copy of the emitted list and derives the count and
        // longest-distance strings from it.
        castHistoryOnTargetDate = ArrayList(pairData.first)
        val castingCountSum = getCastingCount(castHistoryOnTargetDate)
        castingCount = castingCountSum.toString()

        val castingMaxLengthSum = getMaxCastingLength(castHistoryOnTargetDate)
        castingMaxLength = castingMaxLengthSum.toString()

        // The totals are shown before the list and note update, then shown again after them.
        setCastCountAndDistance()

        val fishingEventMetaData = pairData.second.toNullable()

        onResponseListCasting(pairData.first)

        // isFirstLaunch is true only for the first successful update, since it is cleared below.
        updateFishingEventMetadataNote(fishingEventMetaData, isFirstLaunch)
        setCastCountAndDistance()
        isFetching().accept(false)
        isFirstLaunch = false
    }

    override fun onPause() {
        super.onPause()
        // The timer runs only while resumed; onResume starts a new one.
        castDataRefreshTimerDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        setCastDataRefreshTimerDisposable()
    }

    /**
     * キャストデータを定期的にリフレッシュするためのタイマーをセットする
     */
    private fun setCastDataRefreshTimerDisposable() {
        // Disposing first keeps a single timer alive when this is called from onResume and from
        // fetchData.
        castDataRefreshTimerDisposable?.dispose()
        // Every five seconds the current store status is checked, and only Receiving ticks
        // refresh. For example, 30 seconds of Receiving gives six quiet refreshes, each adding a
        // subscription to disposables.
        castDataRefreshTimerDisposable = Observable.interval(
            5L,
            TimeUnit.SECONDS
        )
            .filter { store.logDataStatus.value == NewXLogDataStatus.Receiving }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { fetchDataPeriodically() }
            .addTo(disposables)
    }

    private fun subscribeCastDataReceived() {
        // Each Received emission triggers one quiet refresh after a three-second delay.
        store.logDataStatus
            .filter { it == NewXLogDataStatus.Received }
            .delay(3000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { fetchDataPeriodically() }
            .addTo(disposables)
    }

    /**
     * 受け取った「釣行日」より「釣具」内の釣行データを分類したものをリストにセットする
     */
    private fun onResponseListCasting(data: List<CastHistoryAndNote>) {
        // castHistory refers to this new list, so the sorts below also reorder
        // castHistoryOnTargetDate.
        castHistoryOnTargetDate = ArrayList(data)
        val castHistory = castHistoryOnTargetDate

        // 釣具ごとが望ましいので map<釣具ID, list<CastHistoryAndNote>>として分類
        val classifyByTackle = mutableMapOf<String, ArrayList<CastHistoryAndNote>>()
        // Groups by tackleId, keeping arrival order within each tackle; the popup uses these
        // groups.
        castHistory.forEach {
            val tackleCastHistories = classifyByTackle[it.castHistory.tackleId]
            if (tackleCastHistories != null) {
                tackleCastHistories.add(it)
            } else {
                classifyByTackle[it.castHistory.tackleId] = arrayListOf(it)
            }
        }

        // The sorts are stable, so the last sort is the primary key. The final order is longest
        // cast first, then tackleId ascending, then newest date first. For example, (A,40,t1),
        // (B,40,t2), (A,55,t3) ends as A 55, A 40, B 40.
        if (castHistory.size > 1) {
            castHistory.sortByDescending { it.castHistory.castingDate }
        }
        if (castHistory.size > 1) {
            castHistory.sortBy { it.castHistory.tackleId }
        }
        if (castHistory.size > 1) {
            castHistory.sortByDescending { it.castHistory.castingLength }
        }

        // The chart and castHistoryOnTop5 receive the same sorted list object.
        settingChart(castHistory, binding.theDayCastingLayout.scatterChartView)
        castHistoryOnTop5 = castHistory
        sortCastHistoryAndShowCastList()
        // The listener is replaced on each update, so the popup always reflects the latest
        // grouping.
        binding.tackleSelectionButton.setOnClickListener { anchor ->
            val context = anchor.context
            // The device list is built when the button is clicked, from the current
            // castHistoryOnTargetDate.
            val uniqueDevices = retrieveUniqueDevice(castHistoryOnTargetDate)
            val adapter = ArrayAdapter(
                context,
                R.layout.item_device_spinner_dropdown,
                uniqueDevices.map { it.tackleName }
            )
            val listPopupWindow = ListPopupWindow(context).apply {
                isModal = true
                setAdapter(adapter)
                setOnItemClickListener { _, _, position, _ ->
                    dismiss()
                    // A position outside the list is ignored.
                    uniqueDevices.getOrNull(position)?.let { tackleDict ->
                        if (onClickTackleSelectionButton.not()) {
                            Logger.d("クリックされましたタックル")
                            val castingData = classifyByTackle[tackleDict.tackleId] ?: emptyList()
                            val castingDataList: ArrayList<CastHistoryAndNote> =
                                ArrayList(castingData)
                            val theDayByTackleFragment = TheDayByTackleFragment.create(
                                castingStartAt = this@TheDayFragment.castingStartAt,
                                castingEndAt = this@TheDayFragment.castingEndAt,
                                castingCount = castingDataList.count().toString(),
                                castingMaxLength = castingDataList.maxOf { it.castHistory.castingLength }
                                    .toString(),
                                tackleId = tackleDict.tackleId,
                                fishingEventId = this@TheDayFragment.fishingEventId
                            )
                            // Setting the target routes the child's result back to
                            // onActivityResult with THE_DAY_BY_TACKLE.
                            theDayByTackleFragment.setTargetFragment(
                                /* fragment = */ this@TheDayFragment,
                                /* requestCode = */ RequestCode.THE_DAY_BY_TACKLE
                            )
                            // Set before the commit so a second selection during the transition
                            // does nothing.
                            onClickTackleSelectionButton = true
                            // The transaction is added to the back stack, so returning rebuilds
                            // this view, runs onViewCreated again and reloads the data.
                            parentFragmentManager
                                .beginTransaction()
                                .replace(R.id.container, theDayByTackleFragment)
                                .addToBackStack(null)
                                .commit()
                        }
                    }
                }
                anchorView = anchor
            }
            listPopupWindow.show()
        }
    }

    // 受け取ったリストにおける重複のない一意のデバイスをリストにして返す
    private fun retrieveUniqueDevice(response: List<CastHistoryAndNote>): List<TackleDict> {
        val uniqueDeviceList = mutableListOf<TackleDict>()
        // Only an adjacent repeat of the same tackleId is skipped. For example, A, A, B, A yields
        // A, B, A.
        var tackleId = ""
        for (data in response) {
            if (tackleId == data.castHistory.tackleId) continue
            uniqueDeviceList.add(
                TackleDict(
                    tackleId = data.castHistory.tackleId,
                    tackleName = data.castHistory.tackleName
                )
            )
            tackleId = data.castHistory.tackleId
        }
        // toSet drops later entries equal under TackleDict's equals, and the result is sorted by
        // tackleName in ascending order.
        return uniqueDeviceList.toSet().sortedBy { it.tackleName }
    }
}
