/*
 * Shows a fishing history timeline as an expandable list: one group per month that has fishing
 * data, and one child row per casting date in the open month. Month lists come from the store's
 * listMonthExistsFishing subscription, and the manager's fetch calls do not consume them directly.
 * Each month response triggers a casting-date fetch for one group, and that response rebuilds the
 * adapter and expands the group. The screen switches between an all-tackle summary and a single
 * tackle (currentTackleItem). isFetching drives the loading dialog, and a 5-second timer refetches
 * months while the device log status is Receiving.
 */
package com.lanvalin.official.newx.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.ListPopupWindow
import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentTimelineBinding
import com.lanvalin.official.entity.CastingDate
import com.lanvalin.official.entity.ListMonthExistsFishing
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.adapter.TimelineAdapter
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.isResuming
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.trello.rxlifecycle3.components.support.RxFragment
import com.zalnevex.autobundle.AutoBundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class TimelineFragment : RxFragment() {
    /**
     * Held apart from the composite so each new casting-date request can cancel the previous one.
     */
    private var disposableGetCastingDates: Disposable? = null
    /**
     * Index of the open month group, or -1 when none is chosen. A value of -1 makes
     * setTimelineListView open group 0.
     */
    private var currentGroupPosition = -1
    private val store: NewXStorable = NewXStore.getInstance()
    private val newXMyTackleManager = NewXMyTackleManager.instance
    private var castDataRefreshTimerDisposable: Disposable? = null
    private val disposable = CompositeDisposable()
    /**
     * Feeds the loading dialog set up in manageLoadingFragment. It starts as false so the dialog
     * starts hidden.
     */
    private val isFetching = BehaviorRelay.createDefault(false)
    private val isLoading = BehaviorRelay.create<Boolean>()
    /**
     * Set after the first child tap so that only one day selection reaches the parent. It is reset
     * only in onViewCreated.
     */
    private var onClickSelectDay = false

    var currentTackleItem: NewXMyTackleEntity? = null

    private var monthExistsFishingList = listOf<ListMonthExistsFishing>()

    private var castingDateList = listOf<CastingDate>()

    /**
     * Puts the group indicator near the right edge. For example, with right 1080 and width 1080,
     * the bounds run from 920 to 1080.
     */
    private val indicatorLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        binding.expandableListView.setIndicatorBoundsRelative(
            binding.expandableListView.right - 160,
            binding.expandableListView.width
        )
    }

    private lateinit var binding: FragmentTimelineBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onViewCreated, so the loading subscription lasts until onDestroy
        // disposes the composite.
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimelineBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            AutoBundle.bind(this, savedInstanceState)
        } else {
            AutoBundle.bind(this)
        }
        // Clears the one-tap guard each time the view is rebuilt.
        onClickSelectDay = false
        setOnClick()
        setOnBackPressed()
        subscribeViewChange()
        subscribeCastDataReceived()
        setUpOnBackPressedObserver()
    }

    /**
     * Adds a second back route through the activity's lifecycle observer. Both this route and
     * onBackPressedCallback call onBackPressedTimeLine.
     */
    private fun setUpOnBackPressedObserver() {
        val parent = activity as NewXActivity
        val backPressedObserver = ConnectingSystemLifecycleObserver(parent)
        backPressedObserver.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                onBackPressedTimeLine()
            }
        })
        if (activity != null) {
            viewLifecycleOwner.lifecycle.addObserver(backPressedObserver)
        }
    }

    override fun onDestroy() {
        // After dispose, anything later added to this composite is disposed at once.
        disposable.dispose()
        disposableGetCastingDates?.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the refresh timer that onPause stopped.
        setCastDataRefreshTimerDisposable()
        store.indexZeroType.accept(0)
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_history_summary_screen_name))
        // The back callback only intercepts back presses while the fragment is resumed.
        onBackPressedCallback.isEnabled = true
        // Runs on every resume, so returning to the screen reloads the month list.
        checkTransitionFromTimeLineButton()
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.isEnabled = false
        castDataRefreshTimerDisposable?.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        AutoBundle.pack(this, outState)
    }

    // MARK: NewXStore

    private fun subscribeViewChange() {
        // skip(1) drops the first emission, so only values that arrive after subscribing rebuild
        // the list.
        store.listMonthExistsFishing
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onNext = {
                    val listMonthExistsFishingList = it.toNullable()
                    if (store.myTacklesValue.isEmpty() && listMonthExistsFishingList != null && listMonthExistsFishingList.isEmpty()){
                        val parent = activity as NewXActivity
                        parent.startNewXTackleRegistrationActivity(true)
                        parent.finish()
                    } else {
                        onResponseListMonthExistsFishing(listMonthExistsFishingList.orEmpty())
                    }
                }
            )
            .addTo(disposable)

        store.myTacklesIncludingDeleted
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onNext = {
                    setTackleSelectionButton(it)
                }
            )
            .addTo(disposable)
    }

    /**
     * My History用に選択されたタックルがあればそのタックルを表示し、
     * なければ現在のタックル、またはすべてのタックルを表示する。
     */
    private fun checkTransitionFromTimeLineButton() {
        // A tackle picked elsewhere for My History is used once. Resetting it to None stops the
        // next resume from applying it again.
        store.selectedMyTackleForMyHistory.value?.toNullable()?.let {
            store.selectedMyTackleForMyHistory.accept(None)
            currentTackleItem = it
            displayTimelineByTackle()
            getListMonthExistsFishing(it.tackleId)
            return
        }

        // If no tackle was handed over, the tackle already being viewed is kept. Otherwise the
        // summary for all tackles loads, with a null id.
        currentTackleItem?.let {
            displayTimelineByTackle()
            getListMonthExistsFishing(it.tackleId)
            return
        }
        getListMonthExistsFishing(null)
    }
    /**
     * 選択したタックルのタイムラインを表示。
     */
    fun displayTimelineByTackle() {
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_history_tackle_screen_name))
        binding.tackleSelectionButton.visibility = View.GONE
        binding.timelineShowButton.visibility = View.VISIBLE
        binding.myTackleDetailLayout.visibility = View.VISIBLE
        binding.customExpandableListview.setIconVisibility(View.GONE)
        currentTackleItem?.let {
            // Refreshes the local-storage timestamp from the activity before setMyTackle reads the
            // item. If the activity is not a NewXActivity, the timestamp becomes null.
            it.updatedAtLocalStorage = (activity as? NewXActivity)?.getUpdatedAtLocalStorage(currentTackleItem?.tackleId.orEmpty())
        }
        currentTackleItem?.let {
            binding.customExpandableListview.setMyTackle(it, null)
        }
    }

    // MARK: テーブルセルの設定

    private fun setTimelineListView() {
        // A new adapter is built on every call from the current month and casting-date lists.
        val adapter = TimelineAdapter(monthExistsFishingList, castingDateList)
        binding.expandableListView.setAdapter(adapter)

        // Returning true consumes the tap, so groups never open directly. A closed group first
        // fetches its casting dates, and the response reopens it through setTimelineListView. For
        // example, tapping group 2 while group 0 is open fetches group 2's month, sets
        // currentGroupPosition to 2, and later expands group 2.
        binding.expandableListView.setOnGroupClickListener { parent, _, groupPosition, _ ->
            if (currentGroupPosition != -1) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(currentGroupPosition)
                    isFetching.accept(false)
                } else {
                    val year = monthExistsFishingList[groupPosition].year
                    val month = monthExistsFishingList[groupPosition].month
                    val tackleId = currentTackleItem?.tackleId.orEmpty()
                    getCastingDates(year, month, tackleId)
                }
            } else {
                isFetching.accept(false)
            }
            currentGroupPosition = groupPosition
            true
        }

        // Keeps at most one group open by collapsing the previously open group whenever another
        // expands.
        binding.expandableListView.setOnGroupExpandListener { groupPosition ->
            if (currentGroupPosition != -1 && currentGroupPosition != groupPosition) {
                binding.expandableListView.collapseGroup(currentGroupPosition)
            }
            currentGroupPosition = groupPosition
        }

        if (currentGroupPosition != -1) {
            binding.expandableListView.expandGroup(currentGroupPosition)
        } else {
            binding.expandableListView.expandGroup(0) // 0を最初に選択した状態にする
        }

        // Removing the listener before adding it stops repeated calls from stacking duplicate
        // listeners.
        binding.expandableListView.viewTreeObserver.removeOnGlobalLayoutListener(indicatorLayoutListener)
        binding.expandableListView.viewTreeObserver.addOnGlobalLayoutListener(indicatorLayoutListener)

        // castingDateList holds only the open month's dates, so childPosition indexes it directly
        // and groupPosition is unused.
        binding.expandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val parent = parentFragment as? MyHistoryPresenter ?: return@setOnChildClickListener false
            val castingDate = castingDateList.getOrNull(childPosition) ?: return@setOnChildClickListener false
            val castingNum = castingDate.castingCount.toString()
            // Formats maxLength to one decimal, so 12.34 becomes "12.3", using the default
            // locale's decimal mark.
            val maxLength = String.format("%.1f", castingDate.maxLength)
            val castingStartAt = castingDate.castingStartAt
            val castingEndAt = castingDate.castingEndAt
            val fishingEventId = castingDate.fishingEvent?.id()
            val tackleId = currentTackleItem?.tackleId

            // A tackle id selects the per-tackle callback. Without one, the summary callback runs,
            // which omits the tackle.
            if (!onClickSelectDay) {
                if (tackleId != null) {
                    parent.onSelectDayByTackle(
                        castingNum,
                        maxLength,
                        castingStartAt,
                        castingEndAt,
                        tackleId,
                        fishingEventId
                    )
                } else {
                    parent.onSelectedDay(castingNum, maxLength, castingStartAt, castingEndAt, fishingEventId)
                }
                onClickSelectDay = true
            }
            true
        }
        (binding.expandableListView.expandableListAdapter as TimelineAdapter).notifyDataSetChanged()
        isFetching.accept(false)
    }

    // MARK: Fetch

    fun getListMonthExistsFishing(tackleId: String?) {
        // Stops the refresh timer while the request runs, and onSuccess restarts it. After an
        // error, the timer stays off until the next onResume.
        castDataRefreshTimerDisposable?.dispose()

        // With no tackles known, this returns without fetching and leaves isFetching unchanged.
        if (store.myTacklesIncludingDeleted.value.isNullOrEmpty()) {
            return
        }

        isFetching.accept(true)
        newXMyTackleManager
            .getListMonthExistsFishing(tackleId)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {
                    isFetching.accept(false)
                    if (it is CancellationException) return@subscribeBy
                    presentFetchingFailure(it)
                },
                onSuccess = {
                    setCastDataRefreshTimerDisposable()
                    isFetching.accept(false)
                }
            )
            .addTo(disposable)
    }

    /**
     * Used by background refreshes. It leaves isFetching untouched and drops errors, so no dialog
     * or error screen appears.
     */
    private fun getListMonthExistsFishingWithoutLoading(tackleId: String?) {
        if (store.myTacklesIncludingDeleted.value.isNullOrEmpty()) {
            return
        }

        newXMyTackleManager
            .getListMonthExistsFishing(tackleId)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {}
            )
            .addTo(disposable)
    }

    private fun onResponseListMonthExistsFishing(listMonthExistsFishing: List<ListMonthExistsFishingQuery.ListMonthExistsFishing>) {
        // Sorts newest first by year and then month. For example, year 5 month 3 comes before year
        // 5 month 1, which comes before year 4 month 12.
        monthExistsFishingList = listMonthExistsFishing.map {
            ListMonthExistsFishing(it)
        }.sortedWith(
            compareByDescending<ListMonthExistsFishing> { it.year }.thenByDescending { it.month }
        )

        // An empty result still rebuilds the list so any old rows are cleared.
        if (monthExistsFishingList.isEmpty()) {
            isFetching.accept(false)
            castingDateList = listOf()
            setTimelineListView()
            return
        }

        // Keeps the open group if it is still in range and otherwise falls back to the first
        // group. For example, with currentGroupPosition 5 and 3 months, group 0 opens.
        val launchingGroupPosition = if (currentGroupPosition >= 0 && currentGroupPosition < monthExistsFishingList.size) {
            currentGroupPosition
        } else {
            0
        }

        val year = monthExistsFishingList[launchingGroupPosition].year
        val month = monthExistsFishingList[launchingGroupPosition].month
        // A null tackle becomes an empty code, which the summary view uses.
        val tackleId = currentTackleItem?.tackleId.orEmpty()
        getCastingDates(year, month, tackleId)
    }

    private fun getCastingDates(year: Int, month: Int, tackleManagementCode: String) {
        // Cancels an earlier request so that a late response for another month cannot overwrite
        // the list.
        disposableGetCastingDates?.dispose()
        disposableGetCastingDates = newXMyTackleManager
            .getCastingDates(year, month, tackleManagementCode)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {
                    isFetching.accept(false)
                    if (it is CancellationException) return@subscribeBy
                    presentFetchingFailure(it)
                },
                onSuccess = {
                    onResponseCastingDates(it)
                }
            )
            .addTo(disposable)
    }

    private fun onResponseCastingDates(castingDates: List<CastingDatesQuery.CastingDate>) {
        // Rows are ordered by castingStartAt in descending order. Rebuilding the list also clears
        // isFetching.
        castingDateList = castingDates.map { CastingDate(it) }
            .sortedByDescending { it.castingStartAt }
        setTimelineListView()
    }

    // MARK: Tackle Selection modal

    private fun setTackleSelectionButton(myTacklesIncludingDeleted: List<NewXMyTackleEntity>) {
        // With no tackles the button gets no listener, so tapping it does nothing.
        if (myTacklesIncludingDeleted.isNullOrEmpty()) {
            binding.tackleSelectionButton.setOnClickListener(null)
        } else {
            binding.tackleSelectionButton.setOnClickListener {
                presentTackleSelection(view = it, myTackleList = myTacklesIncludingDeleted)
            }
        }
    }

    private fun presentTackleSelection(view: View, myTackleList: List<NewXMyTackleEntity>) {
        val context = view.context
        val adapter = ArrayAdapter(
            context,
            R.layout.item_device_spinner_dropdown,
            myTackleList.map { it.tackleName.orEmpty() }
        )

        val popup = ListPopupWindow(context).apply {
            isModal = true
            setAdapter(adapter)
            // Dismisses the popup, then switches the screen to the chosen tackle. Resetting
            // currentGroupPosition opens the newest month. The fetch takes the id directly, and
            // currentTackleItem is set in the same main-thread pass. Because responses are
            // delivered on the main thread afterwards, onResponseListMonthExistsFishing reads the
            // new tackle.
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                myTackleList.getOrNull(position)?.let {
                    binding.tackleSelectionButton.visibility = View.GONE
                    binding.timelineShowButton.visibility = View.VISIBLE
                    binding.myTackleDetailLayout.visibility = View.VISIBLE
                    currentGroupPosition = -1
                    isFetching.accept(true)
                    getListMonthExistsFishing(it.tackleId)
                    currentTackleItem = it
                    store.currentTackleItem.accept(currentTackleItem.toOptional())
                    displayTimelineByTackle()
                }
            }
            anchorView = view
        }
        popup.show()
        // Clears the loading flag as soon as the popup is shown.
        isFetching.accept(false)
    }

    // MARK: Button Action

    private fun onBackPressedTimeLine() {
        // From the summary, back pops this fragment or finishes the activity when the back stack
        // is empty. From a tackle view, back returns to the summary.
        if (currentTackleItem == null) {
            if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
            else activity?.finish()
        } else {
            displayTimelineBySummary()
        }
    }
    /**
     * My Historyのすべてのタックル
     */
    private fun displayTimelineBySummary() {
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_history_summary_screen_name))
        binding.tackleSelectionButton.visibility = View.VISIBLE
        binding.timelineShowButton.visibility = View.GONE
        binding.myTackleDetailLayout.visibility = View.GONE
        currentGroupPosition = -1
        isFetching.accept(true)
        currentTackleItem = null
        // The summary passes an empty string, while checkTransitionFromTimeLineButton loads the
        // summary with null.
        getListMonthExistsFishing("")
    }

    private fun setOnClick() {
        binding.timelineShowButton.setOnClickListener {
            displayTimelineBySummary()
        }
        binding.linkTextFaq.setOnClickListener{
            (activity as? NewXActivity)?.startFAQWebView()
        }
    }

    // MARK: BackButtonPressed

    private fun setOnBackPressed() {
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * Created disabled. onResume and onPause switch it on and off.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBackPressedTimeLine()
        }
    }

    // MARK: Loading

    private fun presentFetchingFailure(error: Throwable) {
        context?.let {
            val fromToolbarTitle = getString(R.string.title_my_history)
            val intent = NewXErrorActivity.createIntent(it, fromToolbarTitle, NewXErrorViewErrorCode.buildFrom(error), true)
            startActivity(intent)
        }
    }

    private fun manageLoadingFragment() {
        // Shows the loading dialog while isFetching is true. isResuming() is passed as the
        // fragment's current state.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isFetching), isResuming()) }.addTo(disposable)
    }

    // 以下、デバイスからデータが来たときの処理

    /**
     * 受信中は5秒ごとにキャストデータを取得する
     */
    private fun setCastDataRefreshTimerDisposable() {
        castDataRefreshTimerDisposable?.dispose()
        // Every 5 seconds, a tick passes only while the store reports Receiving. The refetch skips
        // the loading dialog and uses the current tackle at tick time.
        castDataRefreshTimerDisposable = Observable.interval(5, TimeUnit.SECONDS)
            .filter {
                store.logDataStatus.value == NewXLogDataStatus.Receiving
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    getListMonthExistsFishingWithoutLoading(currentTackleItem?.tackleId)
                }
            )
            .addTo(disposable)
    }
    /**
     * 新着データが取得されたときにTimelineを更新する
     */
    private fun subscribeCastDataReceived() {
        // Waits 3 seconds after Received before refetching; this subscription ends when the view
        // is destroyed.
        store.logDataStatus
            .filter { it == NewXLogDataStatus.Received }
            .delay(3000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onNext = {
                    getListMonthExistsFishingWithoutLoading(currentTackleItem?.tackleId)
            })
            .addTo(disposable)
    }
}
