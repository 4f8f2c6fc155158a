/*
 * Shows the wakasagi "my data" summary screen: bar charts for monthly fishing events, fishing time
 * and catch count, a tackle-usage pie chart, and a sorted horizontal badge list, optionally
 * narrowed to one tackle. onViewCreated wires the listeners and store subscriptions, then
 * getListCastingsAndBadges combines the metadata query with the series-badge request. The
 * metadata's doOnSuccess fills the charts, while badges are drawn separately from whatever
 * store.listBadgesEntity emits. selectedMyTackle decides the tackle id of every fetch,
 * isFetchMyData drives the loading dialog, and disposable holds the subscriptions until onDestroy.
 */
package com.lanvalin.official.wakasagi.fragment.mydata

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentWakasagiMyDataSummaryBinding
import com.lanvalin.official.entity.BadgesEntity
import com.lanvalin.official.entity.ListBadgesEntity
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.fragment.mydata.MReelBadgeListFragment
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataBaseFragment
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataCommonFragment
import com.lanvalin.official.mreel.fragment.mydata.MReelMyDataSummaryFragment
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import com.lanvalin.official.mreel.model.entity.NewXMyDataSeriesId
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.NewXBadgeManager
import com.lanvalin.official.newx.adapter.BadgeAdapter
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.fragment.mydata.MyDataSummaryFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.model.entity.mydata.WakasagiMyDataMetaData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.gojuno.koptional.None
import com.gojuno.koptional.rxjava2.filterSome
import com.zalnevex.autobundle.AutoBundle
import com.zalnevex.autobundle.AutoBundleField
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A my-data screen for the WAKASAGI reel type; the reel-type popup lets the user swap it for the
 * screen of another reel type.
 */
class WakasagiMyDataSummaryFragment : MReelMyDataBaseFragment() {

    companion object {

        /**
         * Without a tackle the fragment gets no arguments; otherwise the AutoBundle builder stores
         * the tackle in the arguments, and AutoBundle.bind in onCreate reads it back into
         * selectedMyTackle.
         */
        fun create(selectedMyTackle: NewXMyTackleEntity?): WakasagiMyDataSummaryFragment = when (selectedMyTackle) {
            null -> WakasagiMyDataSummaryFragment()
            else -> WakasagiMyDataSummaryFragmentAutoBundle.builder().selectedMyTackle(selectedMyTackle).build()
        }
    }

    private var _binding: FragmentWakasagiMyDataSummaryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding: FragmentWakasagiMyDataSummaryBinding get() = _binding!!
    /**
     * Null means the data covers all tackles; the tackleId of this value is passed to every fetch,
     * including those made by reload.
     */
    @AutoBundleField(required = false)
    var selectedMyTackle: NewXMyTackleEntity? = null
    /**
     * Created once per fragment instance; onViewCreated attaches it to each new list view and
     * onDestroyView detaches it.
     */
    private val badgeAdapter = BadgeAdapter()
    private val badgeManager by lazy { NewXBadgeManager.instance }
    /**
     * Disposed only in onDestroy, not onDestroyView, so it also holds the loading-dialog
     * subscription made in onCreate.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated reads selectedMyTackle, otherwise a tackle passed through
        // create would be ignored.
        AutoBundle.bind(this)

        // Subscribed in onCreate so the loading dialog follows isFetchMyData for the fragment's
        // whole life, across view recreation.
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so layout params from the parent are not applied to the
        // root.
        _binding = FragmentWakasagiMyDataSummaryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_data_summary_screen_name))

        setupClickListener()

        setReelTypeSelectionButton()

        binding.tackleSelectionButton.isEnabled = true
        binding.tackleSelectionButton.setTextColor(Color.WHITE)

        // If a tackle was selected for MyData in the store, it becomes the selected tackle and is
        // cleared from the store.
        if (store.selectedMyTackleForMyData.value?.toNullable() != null) {
            // A tackle from the store overrides one passed in the arguments; clearing the store
            // afterwards means a later view recreation keeps the current selection instead of
            // reapplying this value.
            selectedMyTackle = store.selectedMyTackleForMyData.value?.toNullable()
            // 選択されたタックルをリセットする
            store.selectedMyTackleForMyData.accept(None)
        }

        // Horizontal, non-reversed list, so the badge order built in subscribeBadges reads left to
        // right.
        binding.badgeListView.list.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = badgeAdapter
        }

        // Tackle and badge subscriptions are set up before the first fetch. Since onResume also
        // calls reload, the first display fetches twice: once here and once on resume.
        managePullToRefresh()
        subscribeMyTackles()

        subscribeBadges()

        getListCastingsAndBadges(selectedMyTackle?.tackleId)

        setUpOnBackPressedObserver()
    }

    /**
     * Pressing back pops the parent fragment manager's back stack; the observer is registered on
     * this fragment's lifecycle, and the activity must be a NewXActivity for the cast to succeed.
     */
    private fun setUpOnBackPressedObserver() {
        val activity = this.activity
        val owner = ConnectingSystemLifecycleObserver((activity as NewXActivity))
        owner.setOnBackPressedListener(object :
            ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })

        if (this.activity != null) {
            lifecycle.addObserver(owner)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, so returning from another screen
        // refetches the data for the current selection.
        reload()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable.dispose()
    }

    override fun onDestroyView() {
        // Listeners, chart data and the adapter are released while the binding still exists; after
        // _binding is nulled the binding getter would throw.
        binding.fishingMonthlyCountView.barChart.setOnChartGestureListener(null)
        binding.fishingMonthlyCountView.barChart.clear()
        binding.badgeListView.list.adapter = null
        binding.swiperefresh.setOnRefreshListener(null)

        _binding = null
        super.onDestroyView()
    }

    private fun setupClickListener() {

        // Refreshes this screen, then starts a sync in GlobalScope with empty callbacks, so the
        // sync is not tied to this fragment's lifecycle and its outcome does not touch the screen
        // directly.
        binding.reloadButton.setOnClickListener {
            reload()

            // MRTの同期処理
            GlobalScope.launch {
                MReelManager.instance.mrAmplifyRestorationManager.sync(
                    success = {},
                    failure = {},
                    withSensorData = true
                )
            }
        }

        binding.badgeListView.badgeListButton.setOnClickListener {
            // Opens the shared badge list, preset to the WAKASAGI reel type.
            replaceFragment(
                MReelBadgeListFragment().apply {
                    reelType = MReelMyDataReelType.WAKASAGI
                }
            )
        }

        binding.returnButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.faqLayout.root.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }

    /**
     * filterSome drops None values, so only a present ListBadgesEntity is rendered; each emission
     * rebuilds the whole list on the main thread.
     */
    private fun subscribeBadges() {
        // バッジの表示をする処理
        store.listBadgesEntity
            .filterSome()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(onNext = { listBadgesEntity: ListBadgesEntity ->

                val count = listBadgesEntity.count
                val countIsAcquired = listBadgesEntity.count_is_acquired

                binding.badgeListView.badgeCountText.text =
                    String.format(
                        getString(
                            R.string.badge_count,
                            countIsAcquired,
                            count
                        )
                    )

                // 取得済みのバッジを種類別に0〜4、取得していないバッジを5〜9に振り分ける
                // 種類: 釣行回数、総飛距離、キャスト数、釣行時間、その他
                val batchList = ArrayList<MutableList<BadgesEntity>>()
                for (i in 1..10) {
                    // Ten buckets: indices 0–4 hold acquired badges per category and 5–9 hold
                    // unacquired ones in the same category order, so every acquired badge precedes
                    // every unacquired one.
                    batchList.add(mutableListOf())
                }

                listBadgesEntity.listBadges.forEach {
                    // The first matching name prefix wins; names matching none of the four
                    // prefixes go to bucket 4 or 9.
                    when {
                        it.name.startsWith("釣行回数") -> {
                            if (it.is_acquired) {
                                batchList[0].add(it)
                            } else {
                                batchList[5].add(it)
                            }
                        }
                        it.name.startsWith("総飛距離") -> {
                            if (it.is_acquired) {
                                batchList[1].add(it)
                            } else {
                                batchList[6].add(it)
                            }
                        }
                        it.name.startsWith("キャスト数") -> {
                            if (it.is_acquired) {
                                batchList[2].add(it)
                            } else {
                                batchList[7].add(it)
                            }
                        }
                        it.name.startsWith("釣行時間") -> {
                            if (it.is_acquired) {
                                batchList[3].add(it)
                            } else {
                                batchList[8].add(it)
                            }
                        }
                        else -> {
                            if (it.is_acquired) {
                                batchList[4].add(it)
                            } else {
                                batchList[9].add(it)
                            }
                        }
                    }
                }

                val sortedList = ArrayList<BadgesEntity>()
                batchList.forEachIndexed { index, list ->
                    when (index) {
                        // Distance buckets are ordered by the number left after stripping the
                        // prefix, suffix and commas, e.g. "総飛距離1,000km達成" becomes "1000" and sorts
                        // as 1000.0; a name leaving other text makes toFloat throw
                        // NumberFormatException.
                        1, 6 -> {
                            sortedList.addAll(list.sortedBy {
                                it.name.replace("総飛距離", "").replace("km達成", "")
                                    .replace(",", "").toFloat()
                            })
                        }
                        // Cast-count buckets are ordered the same way as integers, e.g.
                        // "キャスト数10,000回達成" becomes 10000; any leftover text makes toInt throw
                        // NumberFormatException.
                        2, 7 -> {
                            sortedList.addAll(list.sortedBy {
                                it.name.replace("キャスト数", "").replace("回達成", "")
                                    .replace(",", "").toInt()
                            })
                        }
                        else -> {
                            // Trip-count, trip-time and other buckets are ordered by badges_id,
                            // which must parse as an Int.
                            sortedList.addAll(list.sortedBy { it.badges_id.toInt() })
                        }
                    }
                }

                badgeAdapter.items = sortedList
            })
            .addTo(disposable)
    }

    private fun setReelTypeSelectionButton() {

        // The label always shows WAKASAGI, because this fragment exists only for that type.
        binding.reelTypeSelectionButton.text = NewXMyTackleReelType.WAKASAGI.popupItemDisplayText
        binding.reelTypeSelectionButton.setOnClickListener {
            // Every choice, even WAKASAGI, replaces this screen with a new fragment; a new
            // WAKASAGI fragment is built without a tackle, so the selection resets unless the
            // store supplies one.
            binding.reelTypeSelectionButton.presentSelectionPopupWindow(
                items = MReelMyDataReelType.values().toList(),
                onItemClick = { myDataReelType ->
                    val fragment = when(myDataReelType) {
                        MReelMyDataReelType.CASTING -> MyDataSummaryFragment()
                        MReelMyDataReelType.VERTICAL -> MReelMyDataSummaryFragment()
                        MReelMyDataReelType.NONE -> MReelMyDataCommonFragment()
                        MReelMyDataReelType.WAKASAGI -> WakasagiMyDataSummaryFragment()
                    }
                    replaceFragment(fragment)
                }
            )
        }
    }

    /**
     * Nothing is queried until getListCastingsAndBadges subscribes; every view update happens in
     * doOnSuccess on the main thread, so the emitted value itself is not used afterwards.
     */
    private fun getMyDataMetaData(tackleId: String?): Single<WakasagiMyDataMetaData> {
        return graphQLQueryRepository.getMyDataWAKASAGIMetaData(tackleId)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnSuccess { myDataMetaData: WakasagiMyDataMetaData ->

                // 釣行回数グラフ
                myDataMetaData.fishingEventPerYearMonth
                    .sumOf { it.fishingEventCount }
                    .also {
                        // The total is the sum of the monthly counts, shown through the label
                        // resource.
                        binding.fishingMonthlyCountView.countTextView.text =
                            getString(
                                R.string.mreel_mydata_fishing_by_month_sum_label,
                                it.toString()
                            )
                    }

                // Draws the monthly series into the bar chart and updates the text showing the
                // visible range.
                settingBarChart(
                    barChartView = binding.fishingMonthlyCountView.barChart,
                    monthlyFishingEventCount = myDataMetaData.fishingEventPerYearMonth,
                    rangeTextView = binding.fishingMonthlyCountView.visibleRangeTextView
                )

                // 釣行時間グラフ
                binding.fishingTimeView.barChart.axisLeft.valueFormatter = object : ValueFormatter() {
                    // Each label is its value divided by 60 and floored, e.g. 150 gives "2". Every
                    // call also resets the forced label count to that quotient plus one (3 here),
                    // so the final count depends on the last value formatted.
                    override fun getFormattedValue(value: Float): String {
                        binding.fishingTimeView.barChart.axisLeft.setLabelCount(floor(value / 60.0).toInt() + 1, true)
                        return floor(value / 60.0).toInt().toString()
                    }
                }

                myDataMetaData.fishingTimePerYearMonth
                    .sumOf { it.fishingEventCount }
                    .also {
                        // The sum is divided by 60 and truncated, not rounded, to one decimal,
                        // e.g. 125 → 2.083 → 20.83 → floor 20 → 2.0.
                        binding.fishingTimeView.countTextView.text =
                            // 小数点第1位まで表示
                            getString(
                                R.string.mreel_mydata_fishing_time_sum_label,
                                String.format("%.1f", floor(it / 60.0 * 10) / 10)
                            )
                    }

                settingBarChart(
                    barChartView = binding.fishingTimeView.barChart,
                    monthlyFishingEventCount = myDataMetaData.fishingTimePerYearMonth,
                    rangeTextView = binding.fishingTimeView.visibleRangeTextView
                )

                // 釣果回数
                myDataMetaData.fishingCatchCountPerYearMonth
                    .sumOf { it.fishingEventCount }
                    .also {
                        // Catch counts use the same sum-and-chart steps as the fishing-event chart
                        // above.
                        binding.fishingCountView.countTextView.text =
                            getString(
                                R.string.mreel_mydata_fishing_count_sum_label,
                                it.toString()
                            )
                    }

                settingBarChart(
                    barChartView = binding.fishingCountView.barChart,
                    monthlyFishingEventCount = myDataMetaData.fishingCatchCountPerYearMonth,
                    rangeTextView = binding.fishingCountView.visibleRangeTextView
                )

                // タックル別
                // % でソートして上位5つ
                val allPieEntryList = myDataMetaData.tackleUsageRate.sortedByDescending { it.rate }

                // At most five slices come from real tackles, taken in descending rate order.
                var pieEntryList = myDataMetaData.tackleUsageRate.sortedByDescending { it.rate }
                    .take(5)

                // 全てのタックルを対象にした場合に5つを超える場合
                if (allPieEntryList.size > 5) {

                    // 6位以降を合算してその他にする
                    val totalRate = allPieEntryList
                        .drop(pieEntryList.size)
                        .fold(0f) { total, item -> total + item.rate }

                    // Rates from the sixth entry onward are summed into one "その他" slice with an
                    // empty tackle_id, e.g. rates 30, 20, 15, 10, 10, 8, 7 give five slices plus
                    // one of 15, so the pie never exceeds six slices.
                    pieEntryList =
                        pieEntryList.plus(
                            WakasagiMyDataMetaData.TackleUsageRateItem_wakasagi(
                                tackle_id = "",
                                tackle_name = "その他",
                                rate = totalRate
                            )
                        )
                }

                // Drawn even when the section is hidden just below, so the chart always holds the
                // latest data.
                settingPieChart_wakasagi(pieEntryList, binding.usedTackleView.pieChart)

                // タックル選択時はタックル別グラフを非表示にする
                binding.usedTackleView.root.visibility = if (tackleId != null) View.GONE else View.VISIBLE
            }
    }

    /**
     * Sets isFetchMyData to true so the loading dialog appears. combineLatest emits once both
     * single-value sources succeed and then completes, which clears the flag. The 30-second
     * timeout covers the whole combined request.
     */
    private fun getListCastingsAndBadges(tackleId: String?) {
        isFetchMyData.accept(true)

        Observables.combineLatest(
            getMyDataMetaData(tackleId).toObservable(),
            badgeManager.getSeriesBadges(NewXMyDataSeriesId.WAKASAGI.seriesId).toObservable()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { exception ->
                    isFetchMyData.accept(false)
                    view?.let { v ->

                        v.findViewById<TextView>(R.id.titleTextView)
                            ?.let { titleTextView ->

                                when(val errorCode = NewXErrorViewErrorCode.buildFrom(exception)) {
                                    is NewXErrorViewErrorCode.NetworkFailure,
                                    is NewXErrorViewErrorCode.Unauthorized -> {
                                        // Network and authorization failures call the base class
                                        // reload, not this override, so no new fetch starts from
                                        // here. Any other error opens the error activity titled
                                        // with the screen title.
                                        super.reload()
                                    }
                                    else -> {
                                        startActivity(
                                            NewXErrorActivity.createIntent(
                                                titleTextView.context,
                                                titleTextView.text.toString(),
                                                errorCode,
                                                true
                                            )
                                        )
                                    }
                                }
                            }
                    }
                },
                onComplete = {
                    isFetchMyData.accept(false)
                }
            )
            .addTo(disposable)
    }

    /**
     * The tackle list is narrowed to WAKASAGI reel tackles before the button is rebuilt. The empty
     * onError means a store error ends this subscription silently, leaving the button as last set.
     */
    private fun subscribeMyTackles() {

        // There is no timeout, so the button keeps following tackle changes while the view lives,
        // however long the store stays silent.
        store.myWakasagiTackles
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {

                },
                onNext = {
                    setTackleSelectionButton(myTackleList = it.filter { tackle -> tackle.reelType == NewXMyTackleReelType.WAKASAGI })
                }
            )
            .addTo(disposable)
    }

    /**
     * Runs on each tackle-list emission. The button shows the selected tackle's name, if any, and
     * otherwise keeps its current text. A newly picked tackle's name appears only when this method
     * runs again.
     */
    private fun setTackleSelectionButton(myTackleList: List<NewXMyTackleEntity>) {

        selectedMyTackle?.let {
            binding.tackleSelectionButton.text = it.tackleName
        }

        // With no tackles the popup is disabled entirely by removing the click listener.
        if (myTackleList.isEmpty()) {
            binding.tackleSelectionButton.setOnClickListener(null)
            return
        }

        // The "none" entry comes first, followed by the tackles in store order.
        val dataSource = mutableListOf(NewXMyTackleEntity.createNoneItemForMyData())
        dataSource.addAll(myTackleList)

        binding.tackleSelectionButton.setOnClickListener {
            binding.tackleSelectionButton.presentSelectionPopupWindow(
                items = dataSource,
                selectedValue = selectedMyTackle?.tackleId ?: "",
                onItemClick = {

                    if (it.tackleName == "-") {
                        // An item named "-" means "no tackle", so the selection is cleared and the
                        // button label falls back to the generic title.
                        selectedMyTackle = null
                        binding.tackleSelectionButton.text = requireContext().getString(R.string.mreel_mydata_select_data_by_reel_title)
                    } else {
                        selectedMyTackle = it
                    }

                    getListCastingsAndBadges(tackleId = selectedMyTackle?.tackleId)
                }
            )
        }
    }

    private fun managePullToRefresh() {
        binding.swiperefresh.setOnRefreshListener {
            // The swipe spinner is hidden at once; progress is shown by the loading dialog, which
            // follows isFetchMyData.
            binding.swiperefresh.isRefreshing = false

            // Same behavior as the reload button: refetch, then a detached sync with sensor data.
            reload()

            // MRTの同期処理
            GlobalScope.launch {
                MReelManager.instance.mrAmplifyRestorationManager.sync(
                    success = {},
                    failure = {},
                    withSensorData = true
                )
            }
        }
    }

    private fun manageLoadingFragment() {
        // isResuming is read once here in onCreate and passed as a value, not re-evaluated later.
        NewXLoadingDialogFragment.subscribePresentingLoading(
            fragmentManager = childFragmentManager,
            conditions = listOf(isFetchMyData),
            isResuming = isResuming()
        ).addTo(disposable)
    }

    /**
     * Called from onResume, the reload button and pull-to-refresh. It runs the base reload, then
     * refetches charts and badges for the current tackle selection.
     */
    override fun reload() {
        super.reload()
        getListCastingsAndBadges(tackleId = selectedMyTackle?.tackleId)
    }
}
