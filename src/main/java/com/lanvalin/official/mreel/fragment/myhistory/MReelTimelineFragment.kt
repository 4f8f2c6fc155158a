/*
 * Shows the fishing history as expandable months, each holding timeline items built from cloud
 * casting dates and from days recorded on the phone. reload runs fetchMonths, then
 * fetchLocalMonths, then onResponseListMonthExistsFishing, which rebuilds monthExistsFishingList
 * and itemList and loads the first month through fetchItems, setupCells and applyLocalDays. Every
 * stage writes into the shared itemList through keyOf and hands a copy to the adapter with
 * onResponseCastingDates. The isLoading relay drives a child loading dialog, and the paths here
 * clear it when they finish or open the error screen. Deleting an item hides its fishing event for
 * each of its tackles, sent at once or queued for restoration.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentMreelTimelineBinding
import com.lanvalin.official.entity.CastingDate
import com.lanvalin.official.entity.ListMonthExistsFishing
import com.lanvalin.official.mreel.MReelHiddenMyHistoryMutationRestorationObject
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao
import com.lanvalin.official.mreel.fragment.myhistory.model.FishingTrip
import com.lanvalin.official.mreel.model.entity.myhistory.CastingDatesQueryProducts
import com.lanvalin.official.mreel.utils.toCastingDatesMyTackle
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiFishingTrip
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.trello.rxlifecycle3.components.support.RxFragment
import com.zalnevex.autobundle.AutoBundle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * Tab 0 of the history pager: the months that hold fishing trips (MReel, Wakasagi) and casting
 * days, newest first, each month expanding into its items. Online the months and days come from
 * the cloud and the days stored only on the phone are merged in; offline, guest or timed out,
 * everything comes from the local database.
 */
class MReelTimelineFragment : RxFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the async callbacks check _binding
     * before touching views because their subscriptions live until onDestroy.
     */
    private var _binding: FragmentMreelTimelineBinding? = null
    private val binding get() = _binding!!

    /**
     * The tackle whose history is shown; null shows every tackle.
     */
    var currentTackleItem: NewXMyTackleEntity? = null

    /**
     * Supplies the local storage repository, the GraphQL repository and the restoration queue used
     * by the fetch and delete code below.
     */
    internal val mrManager = MReelManager.getInstance()
    internal val myHistoryLocalFetcher = MReelMyHistoryLocalFetcher()

    /**
     * Local days still being turned into items for the month being loaded.
     */
    internal val processingLocalDataCount = AtomicInteger(0)

    /**
     * The items of each month, as shown.
     */
    internal var itemList: MutableMap<ListMonthExistsFishing, List<MReelTimelineItem>> = linkedMapOf()

    /**
     * Month groups of the last load in display order; keyOf uses these same instances as the keys
     * of itemList.
     */
    private var monthExistsFishingList = listOf<ListMonthExistsFishing>()
    private val store: NewXStorable = NewXStore.getInstance()
    private val newXMyTackleManager = NewXMyTackleManager.instance
    /**
     * Disposed in onDestroy, not onDestroyView, so results can arrive while no view exists; hence
     * the _binding checks in the callbacks.
     */
    private val disposable = CompositeDisposable()
    /**
     * Only the latest month request is kept: fetchItems disposes the previous one, so an older
     * month's answer cannot land after a newer one.
     */
    private var disposableGetCastingDates: Disposable? = null
    /**
     * Same rule for the local month lookup: each fetchLocalMonths cancels the job before it.
     */
    private var localMonthJob: Job? = null
    /**
     * Starts false; it is set true while a fetch or delete runs and feeds the loading dialog
     * subscribed in manageLoadingFragment.
     */
    private val isLoading = BehaviorRelay.createDefault(false)
    private var adapter: MReelTimelineAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate, before any fetch can set isLoading, and through
        // childFragmentManager so the loading dialog belongs to this fragment.
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelTimelineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            AutoBundle.bind(this, savedInstanceState)
        } else {
            AutoBundle.bind(this)
        }

        // The adapter starts with the current lists, and later data reaches it only through
        // updateLists; its refresh callback reloads one month's items for the currently selected
        // tackle.
        val timelineAdapter = MReelTimelineAdapter(
            context = requireContext(),
            groupList = monthExistsFishingList,
            items = itemList,
            refreshChildDataListener = { month -> fetchItems(month, currentTackleItem?.tackleId) },
            onChildClickListener = { item -> onClickItem(item) },
            onChildDeleteListener = { item -> confirmDeleteTimelineItem(item) }
        )
        adapter = timelineAdapter
        binding.expandableListView.layoutManager = LinearLayoutManager(requireContext())
        binding.expandableListView.adapter = timelineAdapter

        // Leaves the single-tackle view and reloads the history of every tackle.
        binding.timelineShowButton.setOnClickListener {
            displayTimelineBySummary()
        }
        // The FAQ opens only when the host activity is a NewXActivity; otherwise the tap does
        // nothing.
        binding.faqLayout.root.setOnClickListener {
            (activity as? NewXActivity)?.startFAQWebView()
        }
        // The tackle list, deleted tackles included, decides whether the selection button reacts
        // at all; the subscription is bound to this fragment's lifecycle and observed on the main
        // thread.
        store.myTacklesIncludingDeleted
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(onNext = { setTackleSelectionButton(it) })
            .addTo(disposable)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_history_summary_screen_name))
        // A tackle picked elsewhere for My History (tackle list ▸ Timeline) is taken once.
        store.selectedMyTackleForMyHistory.value?.toNullable()?.let {
            // Clearing it first means later resumes keep the tackle the user picked on this screen
            // instead of reapplying the store's value.
            store.selectedMyTackleForMyHistory.accept(None)
            currentTackleItem = it
        }
        // The header follows currentTackleItem, which may come from the store above, a popup pick
        // or restored state.
        if (currentTackleItem != null) {
            displayTimelineByTackle()
        } else {
            displayTimelineHeaderForSummary()
        }
        // Every resume reloads, so data changed on other screens is picked up.
        reload()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        AutoBundle.pack(this, outState)
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped so the list releases it together
        // with the views.
        binding.expandableListView.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposableGetCastingDates?.dispose()
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Fetches the months again and then the items of the first (expanded) month.
     */
    fun reload() {
        adapter?.expandFirstList()
        // A null tackle id means every tackle.
        fetchMonths(currentTackleItem?.tackleId)
    }

    // MARK: Months

    private fun isLocalOnly(): Boolean =
        isLogoutOrOffline(Utils.checkLoginOnlineState(requireContext())) || AmplifyManager.timeout

    private fun fetchMonths(tackleId: String?) {
        // Without a view nothing is fetched, since every result ends in the adapter.
        if (_binding == null) return
        isLoading.accept(true)
        // When the user is logged out, offline or Amplify has timed out, the cloud is skipped and
        // only local months are used.
        if (isLocalOnly()) {
            fetchLocalMonths(tackleId, listOf())
            return
        }
        // Cloud months for one tackle, or for all tackles when tackleId is null; the request fails
        // after 30 s with no answer. Network and unauthorized errors fall back to local months
        // only, and any other error opens the error screen.
        newXMyTackleManager.getMReelListMonthExistsFishing(tackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onSuccess = { fetchLocalMonths(tackleId, it) },
                onError = {
                    when (NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure,
                        is NewXErrorViewErrorCode.Unauthorized -> fetchLocalMonths(tackleId, listOf())
                        else -> presentFetchingFailure(it)
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Adds the months known only to the local database to the cloud's months.
     */
    private fun fetchLocalMonths(
        tackleId: String?,
        remoteMonths: List<ListMonthExistsFishingQuery.ListMonthExistsFishing>
    ) {
        if (_binding == null) return
        // With no tackle chosen, the months of every locally stored tackle, deleted ones included,
        // are looked up.
        val tackleIds = tackleId?.let { listOf(it) }
            ?: mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted().map { it.tackleId }
        localMonthJob?.cancel()
        // Runs on the view's lifecycle scope; a local failure still shows the cloud months alone.
        localMonthJob = MReelTimelineLocalService.getLocalMReelListMonthExistsFishing(
            viewLifecycleOwner.lifecycleScope,
            tackleIds,
            onComplete = { localMonths -> onResponseListMonthExistsFishing(remoteMonths + localMonths, tackleId) },
            onError = { onResponseListMonthExistsFishing(remoteMonths, tackleId) }
        )
    }

    /**
     * Cloud months come first in the combined list, so when both sides hold a month distinctBy
     * keeps the cloud entry. Example: cloud {A} and local {A, B} give A from the cloud and B from
     * the local side.
     */
    private fun onResponseListMonthExistsFishing(
        months: List<ListMonthExistsFishingQuery.ListMonthExistsFishing>,
        tackleId: String?
    ) {
        // One entry per year and month, newest first.
        monthExistsFishingList = months
            .map { ListMonthExistsFishing(it) }
            .distinctBy { it.year to it.month }
            .sortedWith(MReelTimelineMonthThenByComparator(MReelTimelineYearComparator()))
        // A fresh map drops the items of the previous load, and the adapter first receives the
        // months with no items.
        itemList = linkedMapOf()
        onResponseCastingDates(itemList)
        val first = monthExistsFishingList.firstOrNull()
        // With no months there is nothing more to load, so loading ends here.
        if (first == null) {
            isLoading.accept(false)
            return
        }
        // Only the first month in sorted order is loaded now; the others load later through the
        // adapter's refresh callback.
        fetchItems(first, tackleId)
    }

    // MARK: Items of a month

    private fun fetchItems(month: ListMonthExistsFishing, tackleId: String?) {
        if (_binding == null) return
        isLoading.accept(true)
        // Local only: an empty cloud list means the month is built from the phone's days alone.
        if (isLocalOnly()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // tackleId.orEmpty() turns the all-tackles case into an empty string, which
                // applyLocalDays reads as no tackle filter.
                setupCells(listOf(), month, tackleId.orEmpty(), false)
            }
            return
        }
        // Ends the request that may still be running for another month.
        disposableGetCastingDates?.dispose()
        disposableGetCastingDates = newXMyTackleManager
            .getMReelCastingDates(month.year, month.month, tackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onSuccess = { castingDates ->
                    if (_binding == null) return@subscribeBy
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The _binding check above matters because viewLifecycleOwner throws when
                        // there is no view.
                        setupCastingDates(castingDates, month, tackleId.orEmpty(), false)
                    }
                },
                onError = {
                    if (_binding == null) return@subscribeBy
                    when (NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure,
                        is NewXErrorViewErrorCode.Unauthorized -> viewLifecycleOwner.lifecycleScope.launch {
                            // A network or authorization failure is treated like offline: the
                            // month is filled from local days only.
                            setupCells(listOf(), month, tackleId.orEmpty(), false)
                        }
                        else -> presentFetchingFailure(it)
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Turns the cloud's casting dates of a month into items (add keeps the month's current items),
     * then adds the days stored only on the phone.
     */
    suspend fun setupCells(
        castingDates: List<CastingDatesQuery.CastingDate>,
        monthExistsFishing: ListMonthExistsFishing,
        tackleId: String,
        add: Boolean
    ) {
        // add = true keeps what the month already holds and appends this batch; false starts the
        // month over.
        val items = if (add) itemsOf(monthExistsFishing).toMutableList() else mutableListOf()
        castingDates.forEach { castingDate ->
            items.addAll(createItems(castingDate))
        }
        // Stored sorted by start time so the adapter shows the days in order.
        itemList[monthExistsFishing] = items.sortedWith(MReelTimelineStartAtComparator())
        onResponseCastingDates(itemList)
        // Local days are added after the cloud items are in place, because the duplicate checks
        // compare against those items.
        applyLocalDays(monthExistsFishing, tackleId)
    }

    /**
     * A cloud casting date becomes one item per reel family it holds.
     */
    private fun createItems(castingDate: CastingDatesQuery.CastingDate): List<MReelTimelineItem> {
        val myTackles = castingDate.myTackles()
        val items = mutableListOf<MReelTimelineItem>()
        // A date gives a fishing trip for its vertical tackles, a Wakasagi trip for its Wakasagi
        // tackles and a casting item for casting or IMZ100 tackles, so one date can produce up to
        // three items.
        val verticalTackles = myTackles.filter { CastingDatesQueryProducts.isVertical(it) }
        val wakasagiTackles = myTackles.filter { CastingDatesQueryProducts.isWakasagi(it) }
        val castingTackles = myTackles.filter { CastingDatesQueryProducts.isCasting(it) || CastingDatesQueryProducts.isIMZ100(it) }
        if (verticalTackles.isNotEmpty()) {
            items.add(
                MReelTimelineItem(
                    FishingTrip(
                        castingDate.startAt(),
                        castingDate.endAt(),
                        castingDate.boatInn().orEmpty(),
                        castingDate.fishingType().orEmpty(),
                        castingDate.temakiNoteExists(),
                        verticalTackles,
                        castingDate.fishingEvent()
                    ),
                    CastingDate(castingDate)
                )
            )
        }
        if (wakasagiTackles.isNotEmpty()) {
            items.add(
                MReelTimelineItem(
                    WakasagiFishingTrip(
                        castingDate.startAt(),
                        castingDate.endAt(),
                        castingDate.fishingSpot().orEmpty(),
                        castingDate.fishingTotalCount()?.toString().orEmpty(),
                        castingDate.wakasagiNoteExists(),
                        wakasagiTackles,
                        castingDate.fishingEvent()
                    ),
                    CastingDate(castingDate)
                )
            )
        }
        // The casting item is also the fallback. Example: a date with only vertical tackles gives
        // one trip, while a date whose tackles match no family still gives one casting item, so no
        // cloud date yields nothing.
        if (castingTackles.isNotEmpty() || items.isEmpty()) {
            items.add(MReelTimelineItem(CastingDate(castingDate)))
        }
        return items
    }

    /**
     * Days recorded on the phone that the month does not hold yet: NewX cast days through
     * generateAndApplyDailyNewXCastData, MReel and Wakasagi sensor days as fishing trips.
     */
    private fun applyLocalDays(monthExistsFishing: ListMonthExistsFishing, tackleId: String) {
        // The fetcher's callback delivers the month's locally recorded days together with their
        // tackle ids.
        myHistoryLocalFetcher.getDateWithTackleIdsByYearMonth(monthExistsFishing, mrManager) { dateList ->
            val binding = _binding
            // With no view or no local days, loading ends and the cloud items stay as shown.
            if (binding == null || dateList.isNullOrEmpty()) {
                isLoading.accept(false)
                return@getDateWithTackleIdsByYearMonth
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // tackleIdsStr holds comma-joined ids: "a,b" becomes [a, b]. With tackleId "b" the
                // day stays, with "c" it is dropped, and an empty tackleId keeps every day.
                val days = dateList.onEach { it.tackleIds = it.tackleIdsStr.split(",") }
                    .filter { tackleId.isEmpty() || it.tackleIds.contains(tackleId) }
                // The counter starts at the number of days to process; the non-NewX branch below
                // decrements it once per trip added.
                processingLocalDataCount.set(days.size)
                days.forEach { day ->
                    when (day.reelType) {
                        // NewX days go through generateAndApplyDailyNewXCastData; every other type
                        // becomes a fishing trip.
                        MReelSensorDao.Companion.DateWithTackleIds.Type.NEWX ->
                            generateAndApplyDailyNewXCastData(monthExistsFishing, day)
                        else -> {
                            addLocalFishingTrip(monthExistsFishing, day)
                            processingLocalDataCount.decrementAndGet()
                        }
                    }
                }
                // The local trips are in itemList by now, so one adapter update shows them all.
                onResponseCastingDates(itemList)
                isLoading.accept(false)
            }
        }
    }

    /**
     * Builds a trip from the times of the day's first and last sensor records. Spot, fishing type
     * and note stay empty and the fishing event is null, since only sensor data is available.
     */
    private fun addLocalFishingTrip(
        monthExistsFishing: ListMonthExistsFishing,
        day: MReelSensorDao.Companion.DateWithTackleIds
    ) {
        val startAt = epochSecondToLocalString(day.minCreatedAt)
        val endAt = epochSecondToLocalString(day.maxCreatedAt)
        val items = itemsOf(monthExistsFishing)
        // A day the cloud already holds for the same family is not added twice.
        val type = if (day.reelType == MReelSensorDao.Companion.DateWithTackleIds.Type.WAKASAGI) {
            MReelTimelineType.WakasagiFishingTrip
        } else {
            MReelTimelineType.MReelFishingTrip
        }
        // take(10) is the yyyy-MM-dd part of the start string, so any trip of the same family on
        // the same calendar day counts as a match, whatever its time.
        if (items.any { it.type == type && it.startAt.take(10) == startAt.take(10) }) return
        // Tackles come from local storage, deleted ones included, limited to the ids recorded for
        // this day.
        val myTackles = mrManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted()
            .filter { day.tackleIds.contains(it.tackleId) }
            .map { it.toCastingDatesMyTackle() }
        val item = if (type == MReelTimelineType.WakasagiFishingTrip) {
            MReelTimelineItem(WakasagiFishingTrip(startAt, endAt, "", "", false, myTackles, null))
        } else {
            MReelTimelineItem(FishingTrip(startAt, endAt, "", "", false, myTackles, null))
        }
        // setItems re-sorts, so the new trip lands in its place by start time.
        setItems(monthExistsFishing, items + item)
    }

    /**
     * Puts a NewX cast day built from local data into its month, replacing the month's casting item
     * of the same day.
     */
    fun addLocalUpdateItemListForNewX(
        monthExistsFishing: ListMonthExistsFishing,
        startDateTime: String,
        item: MReelTimelineItem
    ) {
        // The match is by day only: every casting item whose start shares the yyyy-MM-dd prefix is
        // removed before the new item is added.
        val items = itemsOf(monthExistsFishing).filterNot {
            it.type == MReelTimelineType.MReelCasting && it.startAt.take(10) == startDateTime.take(10)
        }
        setItems(monthExistsFishing, items + item)
    }

    /**
     * Shows the items of every month in the list.
     */
    fun onResponseCastingDates(items: Map<ListMonthExistsFishing, List<MReelTimelineItem>>) {
        if (_binding == null) return
        // toMap hands the adapter a copy, so later writes to itemList reach the screen only
        // through another call here.
        adapter?.updateLists(monthExistsFishingList, items.toMap())
    }

    // The months are matched by year and month, since local and cloud months differ in type name.
    private fun keyOf(month: ListMonthExistsFishing): ListMonthExistsFishing =
        monthExistsFishingList.firstOrNull { it.year == month.year && it.month == month.month } ?: month

    /**
     * Gives an empty list when the month has no entry yet.
     */
    private fun itemsOf(month: ListMonthExistsFishing): List<MReelTimelineItem> =
        itemList[keyOf(month)].orEmpty()

    private fun setItems(month: ListMonthExistsFishing, items: List<MReelTimelineItem>) {
        itemList[keyOf(month)] = items.sortedWith(MReelTimelineStartAtComparator())
    }

    /**
     * Uses the system zone's offset at that instant, so summer time is applied per record.
     * Example: in a zone at +09:00, 3600 seconds past a UTC midnight reads 10:00:00 local. The
     * result carries no offset, which fits the take(10) and take(19) comparisons.
     */
    private fun epochSecondToLocalString(epochSecond: Long): String =
        LocalDateTime.ofEpochSecond(
            epochSecond, 0,
            java.time.ZoneId.systemDefault().rules.getOffset(java.time.Instant.ofEpochSecond(epochSecond))
        ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

    // MARK: Tap and delete

    private fun onClickItem(item: MReelTimelineItem) {
        // If the parent is not a MReelMyHistoryPresenter, taps do nothing.
        val presenter = parentFragment as? MReelMyHistoryPresenter ?: return
        val tackleId = currentTackleItem?.tackleId
        // With a tackle chosen, the day opens for that tackle only.
        if (tackleId != null) {
            presenter.onSelectDayByTackle(item, tackleId)
        } else {
            presenter.onSelectedDay(item)
        }
    }

    private fun confirmDeleteTimelineItem(item: MReelTimelineItem) {
        // Without a context, no question is asked and nothing is deleted.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.mreel_the_day_delete_selection_alert_message)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> deleteTimelineItem(item) }
            .setNegativeButton(R.string.newx_alert_dialog_cancel, null)
            .show()
    }

    /**
     * Hides the item's fishing event from the history of each of its tackles. Online it is sent at
     * once; when a send fails or the phone is offline it is queued for the restoration manager.
     */
    private fun deleteTimelineItem(item: MReelTimelineItem) {
        // A missing fishing event gives an empty id, and such items are always queued instead of
        // sent.
        val fishingEventId = item.castingDate?.fishingEvent?.id().orEmpty()
        // Tackles come from the trip, else the Wakasagi trip, else the casting date, and null ids
        // are dropped; with no tackles, no job starts.
        val tackleIds = (item.fishingTrip?.myTackles ?: item.wakasagiFishingTrip?.myTackles
            ?: item.castingDate?.castingDate?.myTackles().orEmpty()).mapNotNull { it.tackleId() }
        // take(19) is the yyyy-MM-ddTHH:mm:ss part; a start that does not parse ends the delete
        // before loading begins.
        val date = runCatching { LocalDateTime.parse(item.startAt.take(19)) }.getOrNull() ?: return
        // Read once, so every tackle of this delete takes the same path.
        val localOnly = isLocalOnly()
        isLoading.accept(true)
        // One coroutine per tackle, each on the view's lifecycle scope.
        val jobList = tackleIds.map { tackleId ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The queued record carries the event, the tackle and the start's year, month and
                // day.
                val queued = MReelHiddenMyHistoryMutationRestorationObject(
                    createFishingEventId = fishingEventId,
                    createTackleId = tackleId,
                    createYear = date.year,
                    createMonth = date.monthValue,
                    createDay = date.dayOfMonth
                )
                if (localOnly || fishingEventId.isEmpty()) {
                    mrManager.mrAmplifyRestorationManager.add(queued)
                } else {
                    // A failed send is not reported; its record goes to the restoration manager
                    // instead.
                    runCatching {
                        mrManager.graphQLQueryRepository.deleteMyHistoryFishingEvent(tackleId, fishingEventId).await()
                    }.onFailure {
                        mrManager.mrAmplifyRestorationManager.add(queued)
                    }
                }
            }
        }
        // awaitDeleteTimelineItem receives every job started above.
        viewLifecycleOwner.lifecycleScope.launch {
            awaitDeleteTimelineItem(jobList)
        }
    }

    fun showSuccessDeleteTimelineItemDialog() {
        // Ends the loading that deleteTimelineItem started.
        isLoading.accept(false)
        val context = context ?: return
        // Pressing OK reloads the months and their items.
        AlertDialog.Builder(context)
            .setMessage(R.string.mreel_timeline_delete_success_message)
            .setPositiveButton(R.string.newx_alert_dialog_ok) { _, _ -> reload() }
            .show()
    }

    // MARK: Tackle selection

    private fun setTackleSelectionButton(myTacklesIncludingDeleted: List<NewXMyTackleEntity>) {
        // With no tackles the listener is removed, so the button does nothing.
        if (myTacklesIncludingDeleted.isEmpty()) {
            binding.tackleSelectionButton.setOnClickListener(null)
        } else {
            binding.tackleSelectionButton.setOnClickListener {
                presentTackleSelection(it, myTacklesIncludingDeleted)
            }
        }
    }

    private fun presentTackleSelection(view: View, myTackleList: List<NewXMyTackleEntity>) {
        val context = view.context
        // Null tackle names show as blank rows; the rows keep the list's order, so position maps
        // back to the same tackle.
        val adapter = ArrayAdapter(
            context,
            R.layout.item_device_spinner_dropdown,
            myTackleList.map { it.tackleName.orEmpty() }
        )
        ListPopupWindow(context).apply {
            // Modal, so a tap outside closes the popup instead of reaching the screen below.
            isModal = true
            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                // getOrNull ignores a position outside the list.
                myTackleList.getOrNull(position)?.let {
                    currentTackleItem = it
                    // The pick is also published as the store's current tackle.
                    store.currentTackleItem.accept(it.toOptional())
                    displayTimelineByTackle()
                    reload()
                }
            }
            anchorView = view
        }.show()
    }

    private fun displayTimelineByTackle() {
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_history_tackle_screen_name))
        // In the tackle view the selection button hides, and the show-all button and tackle card
        // appear.
        binding.tackleSelectionButton.visibility = View.GONE
        binding.timelineShowButton.visibility = View.VISIBLE
        binding.myTackleLayout.visibility = View.VISIBLE
        binding.myTackleLayout.setIconVisibility(View.GONE)
        // The card is filled only when a tackle is set.
        currentTackleItem?.let {
            binding.myTackleLayout.setMyTackle(it, null)
        }
    }

    private fun displayTimelineHeaderForSummary() {
        binding.tackleSelectionButton.visibility = View.VISIBLE
        binding.timelineShowButton.visibility = View.GONE
        binding.myTackleLayout.visibility = View.GONE
    }

    private fun displayTimelineBySummary() {
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_history_summary_screen_name))
        // Clearing the tackle makes the following fetches cover every tackle.
        currentTackleItem = null
        displayTimelineHeaderForSummary()
        reload()
    }

    // MARK: Loading and errors

    private fun presentFetchingFailure(error: Throwable) {
        // Loading ends before the error screen opens.
        isLoading.accept(false)
        val context = context ?: return
        startActivity(
            NewXErrorActivity.createIntent(
                context,
                getString(R.string.title_my_history),
                NewXErrorViewErrorCode.buildFrom(error),
                true
            )
        )
    }

    private fun manageLoadingFragment() {
        with(NewXLoadingDialogFragment) {
            // isLoading is the only relay watched; the subscription is disposed with the others in
            // onDestroy.
            childFragmentManager.subscribePresentingLoading(
                listOf(isLoading), isResuming(), true, MREEL_TIMELINE_LOADING_TAG
            ).addTo(disposable)
        }
    }

    companion object {
        /**
         * Tag of the loading dialog within childFragmentManager.
         */
        const val MREEL_TIMELINE_LOADING_TAG = "MREEL_TIMELINE_LOADING_TAG"
    }
}
