/*
 * Shows a summary screen of the user's casting-reel data: charts, a brake-mode pie chart, badges
 * and entry points to tackle details and other reel types. On view creation it either redirects at
 * once to a preselected tackle's detail or wires up the buttons, badge list and store
 * subscriptions and starts a full load. The full load combines month metadata with the
 * casting-series badges and, once complete, starts a five-second timer. While log data is being
 * received, that timer runs lighter reloads without the loading state. The timer is held apart
 * from the shared disposable so it can be stopped on pause and before each full load, and
 * restarted on resume.
 */
package com.lanvalin.official.newx.fragment.mydata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentMyDataSummaryBinding
import com.lanvalin.official.entity.BadgesEntity
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.fragment.mydata.MReelBadgeListFragment
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataCommonFragment
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataSummaryFragment
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import com.lanvalin.official.mreel.model.entity.NewXMyDataSeriesId
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.NewXBadgeManager
import com.lanvalin.official.newx.adapter.BadgeAdapter
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.wakasagi.fragment.mydata.WakasagiMyDataSummaryFragment
import com.gojuno.koptional.None
import com.gojuno.koptional.rxjava2.filterSome
import com.google.android.material.tabs.TabLayout
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.time.YearMonth
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyDataSummaryFragment : MyDataBaseFragment() {
    /**
     * The reload button and pull-to-refresh use this same full load, which also resets the timer.
     */
    override fun reload() {
        getListCastingsAndBadges()
    }

    /**
     * Assigned in onCreateView, so it must not be read before that runs.
     */
    private lateinit var binding: FragmentMyDataSummaryBinding
    private val badgeAdapter = BadgeAdapter()
    private val badgeManager by lazy { NewXBadgeManager.instance }
    /**
     * Also added to the shared disposable. It is kept here so that onPause and
     * getListCastingsAndBadges can cancel just the timer without clearing the other subscriptions.
     */
    private var castDataRefreshTimerDisposable: Disposable? = null
    /**
     * True until the first full-load response arrives, so the automatic switch to the second brake
     * tab happens at most once per fragment instance.
     */
    private var isInitFlag = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inherited fields are set before the root is returned, so they are ready by the time
        // onViewCreated and the base class's code run.
        binding = FragmentMyDataSummaryBinding.inflate(inflater)
        super.pieChartView = binding.pieChartView
        super.barChartView = binding.barChartView
        super.castingCountTextView = binding.myDataCastDataLayout.castingCountText
        super.maxLengthText = binding.myDataCastDataLayout.maxLengthText
        super.distanceListLayout = binding.myDataDistanceListLayout.distanceListLayout
        super.barChartDisplayYearTextView = binding.barChartDisplayYearTextView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_data_summary_screen_name))

        // These three run in both branches below, so the store subscriptions and pull-to-refresh
        // exist even when the view redirects at once to a tackle detail.
        subscribeCastDataReceived()
        subscribeImz100Presenter()
        managePullToRefresh()

        val myTackleForMyDataSelected = store.selectedMyTackleForMyData.value
        val selectedMyTackle = myTackleForMyDataSelected?.toNullable()

        // a tackle was preselected for my data: go straight to its detail
        if (selectedMyTackle != null) {
            // Clearing the relay before redirecting makes sure that a later return to this screen
            // shows the summary instead of opening the same tackle again.
            store.selectedMyTackleForMyData.accept(None)
            presentFromReelDetail(selectedMyTackle)
        } else {
            binding.badgeListView.list.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = badgeAdapter
            }

            setReelTypeSelectionButton()
            subscribeMyTackles()
            subscribeBadges()
            // Started after subscribeBadges so the badge subscription is already in place when the
            // load runs.
            getListCastingsAndBadges()

            binding.badgeListView.badgeListButton.setOnClickListener {
                val fragment = MReelBadgeListFragment()
                fragment.reelType = MReelMyDataReelType.CASTING
                replaceFragment(fragment)
            }

            binding.returnSummaryButton.setOnClickListener {
                parentFragmentManager.popBackStack()
            }

            binding.faqLayout.faqText.setOnClickListener {
                (activity as? NewXActivity)?.startFAQWebView()
            }
            binding.reloadButton.setOnClickListener {
                reload()
                // The sync runs on GlobalScope with empty callbacks, so it is not tied to this
                // fragment's lifecycle, and its result never reaches this screen.
                GlobalScope.launch {
                    MReelManager.instance.mrAmplifyRestorationManager.sync({}, {}, true)
                }
            }
        }
        subscribeBarChartError()
        setUpOnBackPressedObserver()

        setBrakeModeRate()
    }

    private fun setBrakeModeRate() {
        binding.brakeModeRateTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab is matched by its displayed text against the IMZ 200 title resource, and
                // any other tab shows the IMZ 100 rate. Renaming that resource or the tab labels
                // changes which data the pie chart gets. The chart is redrawn only when both the
                // rate data and the chart view exist.
                currentBrakeModeRateText = tab.text.toString()
                if (currentBrakeModeRateText == getString(R.string.the_day_imz200_brakeRate_title)) {
                    brakeModeRate?.imzBrakeModeRate?.let {
                        pieChartView?.let { chart ->
                            settingPieChart(it, chart)
                        }
                    }
                } else {
                    brakeModeRate?.imz100BrakeModeRate?.let {
                        pieChartView?.let { chart ->
                            settingPieChart(it, chart)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setUpOnBackPressedObserver() {
        // Pressing back pops the parent's back stack instead of the activity's. The observer is
        // tied to this fragment's lifecycle.
        val connectingSystemLifecycleObserver =
            ConnectingSystemLifecycleObserver(activity as NewXActivity).apply {
                onBackPressedListener =
                    object :
                        ConnectingSystemLifecycleObserver.OnBackPressedListener {
                        override fun onBackPressed() {
                            parentFragmentManager.popBackStack()
                        }
                    }
            }
        if (activity != null) {
            lifecycle.addObserver(connectingSystemLifecycleObserver)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic refresh while the screen is hidden. onResume starts a new one.
        this.castDataRefreshTimerDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        setCastDataRefreshTimerDisposable()
    }

    private fun subscribeMyTackles() {
        // Each new list of casting tackles rebinds the tackle button, so its popup always shows
        // the latest list.
        store.myCastingTackles
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(onNext = {
                setTackleSelectionButton(it)
            })
            .addTo(disposable)
    }

    /**
     * Only Some values are handled. The counts line shows the acquired count first and then the
     * total number of registered badges.
     */
    private fun subscribeBadges() {
        store.listBadgesEntity
            .filterSome()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(onNext = { listBadges ->
                val registeredBadgesCount = listBadges.count
                val acquiredBadgesCount = listBadges.count_is_acquired

                binding.badgeListView.badgeCountText.text =
                    getString(
                        R.string.badge_count,
                        acquiredBadgesCount,
                        registeredBadgesCount
                    )

                val groupLists: MutableList<MutableList<BadgesEntity>> = MutableList(10) { mutableListOf() }

                listBadges.listBadges.forEach {
                    when {
                        it.name.startsWith("釣行回数") ->
                            if (it.`is_acquired`) groupLists[0].add(it)
                            else groupLists[5].add(it)
                        it.name.startsWith("総飛距離") ->
                            if (it.`is_acquired`) groupLists[1].add(it)
                            else groupLists[6].add(it)
                        it.name.startsWith("キャスト数") ->
                            if (it.`is_acquired`) groupLists[2].add(it)
                            else groupLists[7].add(it)
                        it.name.startsWith("釣行時間") ->
                            if (it.`is_acquired`) groupLists[3].add(it)
                            else groupLists[8].add(it)
                        else ->
                            if (it.`is_acquired`) groupLists[4].add(it)
                            else groupLists[9].add(it)
                    }
                }

                val sortedList: MutableList<BadgesEntity> = ArrayList()

                groupLists.forEachIndexed { index, list ->
                    when (index) {
                        // The distance and cast-count buckets are sorted by the number in the
                        // name. The prefix, suffix and thousands commas are removed first, so a
                        // name of prefix plus "1,500" plus suffix sorts as 1500. Such names must
                        // reduce to a plain number. All other buckets sort by badges_id parsed as
                        // an integer.
                        1, 6 -> sortedList.addAll(list.sortedBy { it.name.replace("総飛距離", "").replace("km達成", "").replace(",", "").toFloat() })
                        2, 7 -> sortedList.addAll(list.sortedBy { it.name.replace("キャスト数", "").replace("回達成", "").replace(",", "").toInt() })
                        else -> sortedList.addAll(list.sortedBy { it.badges_id.toInt() })
                    }
                }
                badgeAdapter.items = sortedList
            })
            .addTo(disposable)
    }

    private fun setReelTypeSelectionButton() {
        // The label is fixed to casting, since this fragment is the casting summary.
        binding.reelTypeSelectionButton.text = NewXMyTackleReelType.CASTING.popupItemDisplayText
        binding.reelTypeSelectionButton.setOnClickListener {
            binding.reelTypeSelectionButton.presentSelectionPopupWindow(
                MReelMyDataReelType.values().toList(), onItemClick = { selectedType ->
                    val fragment = when (selectedType) {
                        MReelMyDataReelType.NONE -> MReelMyDataCommonFragment()
                        // Picking casting again replaces this screen with a fresh instance of the
                        // same fragment. Each reel type maps to its own summary fragment.
                        MReelMyDataReelType.CASTING -> MyDataSummaryFragment()
                        MReelMyDataReelType.VERTICAL -> MReelMyDataSummaryFragment()
                        MReelMyDataReelType.WAKASAGI -> WakasagiMyDataSummaryFragment()
                    }
                    replaceFragment(fragment)
                }
            )
        }
    }

    private fun setTackleSelectionButton(myTackleList: List<NewXMyTackleEntity>) {
        // With no tackles, the listener is removed, so tapping the button does nothing.
        if (myTackleList.isEmpty()) {
            binding.tackleSelectionButton.setOnClickListener(null)
            return
        } else {
            binding.tackleSelectionButton.setOnClickListener {
                presentTackleSelection(it, myTackleList)
            }
        }
    }

    private fun presentTackleSelection(anchorView: View, myTackleList: List<NewXMyTackleEntity>) {
        val context = anchorView.context
        // A tackle with no name appears as an empty row, which keeps positions aligned with
        // myTackleList.
        val tackleNameList: List<String> = myTackleList.map { it.tackleName.orEmpty() }

        val adapter = ArrayAdapter(
            context,
            R.layout.item_device_spinner_dropdown,
            tackleNameList
        )

        val popup = ListPopupWindow(context)
        popup.isModal = true
        popup.anchorView = anchorView

        popup.apply {
            setAdapter(adapter)

            setOnItemClickListener { _, _, position, _ ->
                popup.dismiss()
                // getOrNull ignores any position that is outside the list.
                val selectedTackle = myTackleList.getOrNull(position)
                if (selectedTackle != null) {
                    presentFromReelDetail(selectedTackle)
                }
            }
        }.show()
    }

    private fun getListCastingsAndBadges() {
        // Stopping the timer first means no light refresh runs while the full load is in progress.
        // onComplete starts the timer again.
        castDataRefreshTimerDisposable?.dispose()
        isFetching().accept(true)
        // The load always covers the current month, and the first argument to getMyDataMetaData is
        // null.
        val month = YearMonth.now()
        val myDataMetaData = getMyDataMetaData(
            null,
            month
        )
        val myCastingBadges = badgeManager.getSeriesBadges(NewXMyDataSeriesId.CASTING.seriesId)
        // Each source is turned into an Observable, so combineLatest emits once both have produced
        // a value and completes only when both have completed. That makes onComplete the point
        // where the full load has finished.
        Observables.combineLatest(myDataMetaData.toObservable(), myCastingBadges.toObservable())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onNext = { response ->
                    if (response.first.brakeModeRate.let { it.imzBrakeModeRate.isEmpty() && it.imz100BrakeModeRate.isNotEmpty() } && isInitFlag) {
                        binding.brakeModeRateTabLayout.getTabAt(1)?.select()
                    }
                    isInitFlag = false
                },
                onComplete = {
                    fetchCognitoIdAndNewBadgeNotify(true)
                    setCastDataRefreshTimerDisposable()
                },
                onError = {
                    Logger.e(it, "fetchData failed")
                    isFetching().accept(false)
                    val view = view ?: return@subscribeBy
                    val titleTextView = view.findViewById<TextView>(R.id.titleTextView) ?: return@subscribeBy
                    when (val error = NewXErrorViewErrorCode.buildFrom(it)) {
                        is NewXErrorViewErrorCode.NetworkFailure,
                        is NewXErrorViewErrorCode.Unauthorized -> {
                            // The parent must be a NewXMyDataFragment. Network and authorization
                            // failures switch the parent to its offline view, and every other
                            // error opens the error activity with the current screen title.
                            val parentFragmentRef = parentFragment as NewXMyDataFragment
                            parentFragmentRef.replaceOfflineView()
                        }
                        else -> {
                            startActivity(
                                NewXErrorActivity.createIntent(
                                    titleTextView.context,
                                    titleTextView.text.toString(),
                                    error,
                                    true
                                )
                            )
                        }
                    }
                }
            )
            .addTo(disposable)
    }

    /**
     * Sends the same current-month metadata request as the full load, but pairs it with
     * getBadgesNotRenew. It does not touch the fetching flag, the timer or isInitFlag, and errors
     * are ignored, so periodic refreshes never show loading or error screens.
     */
    private fun getListCastingsAndBadgesWithoutLoading() {
        val month = YearMonth.now()
        val myDataMetaData = getMyDataMetaData(
            null,
            month
        )
        val myCastingBadges = badgeManager.getBadgesNotRenew()
        Singles.zip(myDataMetaData, myCastingBadges)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {
                }
            )
            .addTo(disposable)
    }

    private fun presentFromReelDetail(selectedMyTackle: NewXMyTackleEntity) {
        // The parent must be a NewXMyDataFragment, which opens the tackle detail screen.
        val parentFragmentRef = parentFragment as NewXMyDataFragment
        parentFragmentRef.presentMyDataTackleFragment(selectedMyTackle)
    }

    private fun managePullToRefresh() {
        val swipeRefreshLayout =
            view?.findViewById<SwipeRefreshLayout>(R.id.my_data_summary_swiperefresh) ?: return
        swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is hidden at once. The full load then proceeds with its own
            // fetching state.
            swipeRefreshLayout.isRefreshing = false
            getListCastingsAndBadges()
            GlobalScope.launch {
                MReelManager.instance.mrAmplifyRestorationManager.sync({}, {}, true)
            }
        }
    }

    private fun subscribeBarChartError() {
        // Every error on this stream opens the error activity, with no offline-view case. The call
        // does nothing if the view or its title text is missing.
        fetchAdditionalFishingEventsError
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                val view = view ?: return@subscribeBy
                val titleTextView = view.findViewById<TextView>(R.id.titleTextView) ?: return@subscribeBy
                val error = NewXErrorViewErrorCode.buildFrom(it)
                startActivity(
                    NewXErrorActivity.createIntent(
                        titleTextView.context,
                        titleTextView.text.toString(),
                        error,
                        true
                    )
                )
            }
            .addTo(disposable)
    }

    private fun setCastDataRefreshTimerDisposable() {
        castDataRefreshTimerDisposable?.dispose()
        // Ticks every 5 seconds, but a light refresh runs only while the store reports Receiving.
        // Ticks in other states are dropped.
        castDataRefreshTimerDisposable = Observable.interval(5, TimeUnit.SECONDS)
            .filter { store.logDataStatus.value == NewXLogDataStatus.Receiving }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    getListCastingsAndBadgesWithoutLoading()
                }
            )
            .addTo(disposable)
    }

    private fun subscribeCastDataReceived() {
        store
            .logDataStatus
            .filter { it == NewXLogDataStatus.Received }
            .delay(3000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    getListCastingsAndBadgesWithoutLoading()
                }
            )
            .addTo(disposable)
    }

    private fun subscribeImz100Presenter() {
        store.imz100Presenter
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                binding.brakeModeRateTabLayout.isVisible = it
            })
            .addTo(disposable)
    }
}
