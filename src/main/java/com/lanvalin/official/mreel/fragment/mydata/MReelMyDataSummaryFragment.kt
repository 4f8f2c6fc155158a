/*
 * Shows vertical-reel My Data (trips, fishing time and catches as monthly bar charts, usage-rate
 * pie charts and the vertical series badges) for every vertical tackle or for selectedMyTackle.
 * The tackle can come from the bundle argument, from store.selectedMyTackleForMyData or from the
 * tackle popup; reload and each popup choice pass its id to getMyDataAndBadges, which combines the
 * metadata Single, filling every chart as a side effect, with the badge fetch. The badge strip
 * itself is drawn from store.listBadgesEntity. sortBadgesForMyData at the end orders badges for
 * this screen and MReelMyDataCommonFragment.
 */
package com.lanvalin.official.mreel.fragment.mydata

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentMreelMyDataSummaryBinding
import com.lanvalin.official.entity.BadgesEntity
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import com.lanvalin.official.mreel.model.entity.NewXMyDataSeriesId
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.model.entity.mydata.MReelMyDataMetaData
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.NewXBadgeManager
import com.lanvalin.official.newx.adapter.BadgeAdapter
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.fragment.mydata.MyDataSummaryFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.fragment.mydata.WakasagiMyDataSummaryFragment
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
 * My Data of the vertical (MReel) reels: trips, fishing time and catches per month, and the usage
 * rates of tackles, boats and fishing types, for all vertical tackles or the selected one.
 */
class MReelMyDataSummaryFragment : MReelMyDataBaseFragment() {

    private var _binding: FragmentMreelMyDataSummaryBinding? = null
    private val binding: FragmentMreelMyDataSummaryBinding get() = _binding!!

    /**
     * Filled by AutoBundle.bind in onCreate when passed; null means all vertical tackles.
     */
    @AutoBundleField(required = false)
    var selectedMyTackle: NewXMyTackleEntity? = null
    private val badgeAdapter = BadgeAdapter()
    private val badgeManager by lazy { NewXBadgeManager.instance }
    /**
     * Disposed only in onDestroy, so the loading subscription made in onCreate outlives each view.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds before reload in onResume reads selectedMyTackle.
        AutoBundle.bind(this)
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelMyDataSummaryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_data_summary_screen_name))

        // A tackle chosen for My Data elsewhere (tackle detail) starts this screen on it.
        store.selectedMyTackleForMyData.value?.toNullable()?.let {
            // Cleared so the hand-off applies once; the store choice replaces any bundle argument.
            store.selectedMyTackleForMyData.accept(None)
            selectedMyTackle = it
        }

        binding.badgeListView.list.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = badgeAdapter
        }
        // Unlike the all-families screen, tackles can be chosen here.
        binding.tackleSelectionButton.isEnabled = true
        binding.tackleSelectionButton.setTextColor(Color.WHITE)

        setupClickListener()
        setReelTypeSelectionButton()
        managePullToRefresh()
        subscribeMyTackles()
        subscribeBadges()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume for the current selection.
        reload()
    }

    override fun onDestroyView() {
        // Detached before the binding is dropped so the chart, list and refresh layout keep no
        // callbacks into this fragment.
        binding.fishingMonthlyCountView.barChart.setOnChartGestureListener(null)
        binding.fishingMonthlyCountView.barChart.clear()
        binding.badgeListView.list.adapter = null
        binding.swiperefresh.setOnRefreshListener(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here rather than in onDestroyView keeps the loading-dialog subscription alive
        // while the view is recreated.
        disposable.dispose()
    }

    override fun reload() {
        super.reload()
        // A null id asks for all vertical tackles.
        getMyDataAndBadges(selectedMyTackle?.tackleId)
    }

    private fun setupClickListener() {
        binding.reloadButton.setOnClickListener {
            resetTimeoutAndReload()
            // Reload and restoration sync start together; the sync does not wait.
            syncRestorations()
        }
        binding.badgeListView.badgeListButton.setOnClickListener {
            replaceFragment(MReelBadgeListFragment().apply { reelType = MReelMyDataReelType.VERTICAL })
        }
        binding.returnButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.faqLayout.root.setOnClickListener {
            (activity as? NewXActivity)?.startFAQWebView()
        }
    }

    private fun setReelTypeSelectionButton() {
        binding.reelTypeSelectionButton.text = MReelMyDataReelType.VERTICAL.popupItemDisplayText
        binding.reelTypeSelectionButton.setOnClickListener {
            binding.reelTypeSelectionButton.presentSelectionPopupWindow(
                items = MReelMyDataReelType.values().toList(),
            ) { myDataReelType ->
                val fragment = when (myDataReelType) {
                    MReelMyDataReelType.CASTING -> MyDataSummaryFragment()
                    // Choosing VERTICAL again gives a fresh instance, which starts with no tackle
                    // selected unless the store holds one.
                    MReelMyDataReelType.VERTICAL -> MReelMyDataSummaryFragment()
                    MReelMyDataReelType.WAKASAGI -> WakasagiMyDataSummaryFragment()
                    // NONE opens the all-families screen.
                    MReelMyDataReelType.NONE -> MReelMyDataCommonFragment()
                }
                replaceFragment(fragment)
            }
        }
    }

    private fun subscribeMyTackles() {
        // Errors are ignored, leaving the button as it was; only VERTICAL tackles reach the popup
        // even if the stream holds others.
        store.myVerticalTackles
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {},
                onNext = {
                    setTackleSelectionButton(it.filter { tackle -> tackle.reelType == NewXMyTackleReelType.VERTICAL })
                }
            )
            .addTo(disposable)
    }

    private fun setTackleSelectionButton(myTackleList: List<NewXMyTackleEntity>) {
        // With no tackle chosen the button keeps its current text.
        selectedMyTackle?.let {
            binding.tackleSelectionButton.text = it.tackleName
        }
        if (myTackleList.isEmpty()) {
            // No tackles: a tap does nothing, though a chosen tackle's name still shows.
            binding.tackleSelectionButton.setOnClickListener(null)
            return
        }
        // The "none" entry comes first so the selection can be cleared.
        val dataSource = listOf(NewXMyTackleEntity.createNoneItemForMyData()) + myTackleList
        binding.tackleSelectionButton.setOnClickListener {
            binding.tackleSelectionButton.presentSelectionPopupWindow(
                items = dataSource,
                selectedValue = selectedMyTackle?.tackleId ?: "",
            ) {
                // An entry named "-" clears the choice and puts back the default title.
                if (it.tackleName == "-") {
                    selectedMyTackle = null
                    binding.tackleSelectionButton.text = getString(R.string.mreel_mydata_select_data_by_reel_title)
                } else {
                    selectedMyTackle = it
                }
                // Fetches at once for the new choice instead of waiting for the next resume.
                getMyDataAndBadges(selectedMyTackle?.tackleId)
            }
        }
    }

    private fun subscribeBadges() {
        store.listBadgesEntity
            .filterSome()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(onNext = { listBadgesEntity ->
                binding.badgeListView.badgeCountText.text = getString(
                    R.string.badge_count,
                    listBadgesEntity.count_is_acquired,
                    listBadgesEntity.count
                )
                badgeAdapter.items = sortBadgesForMyData(listBadgesEntity.listBadges)
            })
            .addTo(disposable)
    }

    private fun getMyDataMetaData(tackleId: String?): Single<MReelMyDataMetaData> {
        // tackleId picks one tackle's data or, when null, all of them; the charts are filled on
        // the main thread in doOnSuccess, and the callback does nothing once the view is gone,
        // while the Single still succeeds.
        return graphQLQueryRepository.getMyDataTEMAKIMetaData(tackleId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { myDataMetaData ->
                val binding = _binding ?: return@doOnSuccess

                // 釣行回数グラフ
                binding.fishingMonthlyCountView.countTextView.text = getString(
                    R.string.mreel_mydata_fishing_by_month_sum_label,
                    myDataMetaData.fishingEventPerYearMonth.sumOf { it.fishingEventCount }.toString()
                )
                settingBarChart(
                    myDataMetaData.fishingEventPerYearMonth,
                    binding.fishingMonthlyCountView.barChart,
                    binding.fishingMonthlyCountView.visibleRangeTextView
                )

                // 釣行時間グラフ (minutes, labelled in hours)
                binding.fishingTimeView.barChart.axisLeft.valueFormatter = object : ValueFormatter() {
                    // Values are minutes; the axis shows whole hours rounded down, e.g. 150 gives
                    // floor(2.5) = 2.
                    override fun getFormattedValue(value: Float): String =
                        floor(value / 60.0).toInt().toString()
                }
                // Total minutes become hours cut to one decimal: 135 minutes is 2.25 h, times 10
                // is 22.5, floored to 22, shown as 2.2. Here fishingEventCount holds the minutes
                // of each month.
                binding.fishingTimeView.countTextView.text = getString(
                    R.string.mreel_mydata_fishing_time_sum_label,
                    String.format(
                        "%.1f",
                        floor(myDataMetaData.fishingTimePerYearMonth.sumOf { it.fishingEventCount } / 60.0 * 10) / 10
                    )
                )
                settingBarChart(
                    myDataMetaData.fishingTimePerYearMonth,
                    binding.fishingTimeView.barChart,
                    binding.fishingTimeView.visibleRangeTextView
                )

                // 釣果回数
                binding.fishingCountView.countTextView.text = getString(
                    R.string.mreel_mydata_fishing_count_sum_label,
                    myDataMetaData.fishingCatchCountPerYearMonth.sumOf { it.fishingEventCount }.toString()
                )
                settingBarChart(
                    myDataMetaData.fishingCatchCountPerYearMonth,
                    binding.fishingCountView.barChart,
                    binding.fishingCountView.visibleRangeTextView
                )

                // 使用率 (the base puts everything after the top five into one slice)
                settingPieChart(myDataMetaData.tackleUsageRate, binding.usedTackleView.pieChart)
                settingPieChart(myDataMetaData.boatUsageRate, binding.boatUsageRateView.pieChart)
                settingPieChart(myDataMetaData.fishingTypeUsageRate, binding.fishingTypeUsageRateView.pieChart)

                // The per-tackle chart is hidden while one tackle is selected.
                binding.usedTackleView.root.visibility = if (tackleId != null) View.GONE else View.VISIBLE
            }
    }

    private fun getMyDataAndBadges(tackleId: String?) {
        // Raised before the request; onError and onComplete both lower it, which hides the loading
        // dialog.
        isFetchMyData.accept(true)
        // combineLatest emits once both the metadata and the VERTICAL series badges have arrived;
        // an error in either, or a gap of over 30 seconds before a value or between events, goes
        // to onError. The emitted pair itself is not used.
        Observables.combineLatest(
            getMyDataMetaData(tackleId).toObservable(),
            badgeManager.getSeriesBadges(NewXMyDataSeriesId.VERTICAL.seriesId).toObservable()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { exception ->
                    isFetchMyData.accept(false)
                    when (val errorCode = NewXErrorViewErrorCode.buildFrom(exception)) {
                        is NewXErrorViewErrorCode.NetworkFailure,
                        is NewXErrorViewErrorCode.Unauthorized -> super.reload()
                        else -> {
                            // Network and authorization failures call the base reload instead;
                            // other errors open the error screen only while the fragment still has
                            // a context.
                            val context = context ?: return@subscribeBy
                            startActivity(
                                NewXErrorActivity.createIntent(
                                    context,
                                    getString(R.string.title_my_data),
                                    errorCode,
                                    true
                                )
                            )
                        }
                    }
                },
                onComplete = {
                    isFetchMyData.accept(false)
                }
            )
            .addTo(disposable)
    }

    private fun managePullToRefresh() {
        binding.swiperefresh.setOnRefreshListener {
            // The swipe spinner stops at once; the loading dialog follows isFetchMyData instead.
            binding.swiperefresh.isRefreshing = false
            resetTimeoutAndReload()
            syncRestorations()
        }
    }

    private fun syncRestorations() {
        // Runs in GlobalScope, so it keeps going after this fragment is destroyed; both callbacks
        // are empty.
        GlobalScope.launch {
            MReelManager.instance.mrAmplifyRestorationManager.sync({}, {}, true)
        }
    }

    private fun manageLoadingFragment() {
        with(NewXLoadingDialogFragment) {
            // Set up from onCreate, so isResuming() is read once at that point.
            childFragmentManager.subscribePresentingLoading(listOf(isFetchMyData), isResuming())
                .addTo(disposable)
        }
    }
}

/**
 * Badge order of the My Data screens: acquired badges first, each part grouped as trips, total
 * distance, casts, fishing time and others; distance and cast badges by the number in their name,
 * the rest by id.
 */
internal fun sortBadgesForMyData(badges: List<BadgesEntity>): List<BadgesEntity> {
    // The order gives the kind index 0 to 3; a name starting with none of them is kind 4.
    val prefixes = listOf("釣行回数", "総飛距離", "キャスト数", "釣行時間")
    // Buckets 0 to 4 hold acquired badges by kind and 5 to 9 unacquired ones, so flattening puts
    // every acquired badge before any unacquired one.
    val groups = List(10) { mutableListOf<BadgesEntity>() }
    badges.forEach { badge ->
        val kind = prefixes.indexOfFirst { badge.name.startsWith(it) }.let { if (it == -1) 4 else it }
        // For example, an unacquired cast badge has kind 2 and goes to bucket 7.
        groups[if (badge.is_acquired) kind else kind + 5].add(badge)
    }
    // Buckets are joined in index order, each sorted on its own; kinds 0, 3 and 4 sort by
    // badges_id as a number.
    return groups.flatMapIndexed { index, list ->
        when (index) {
            // The distance is what remains after removing the prefix, the suffix and commas, e.g.
            // "総飛距離1,500km達成" becomes 1500.0; every name in these buckets has to reduce to a
            // number, or parsing throws.
            1, 6 -> list.sortedBy {
                it.name.replace("総飛距離", "").replace("km達成", "").replace(",", "").toFloat()
            }
            // Same for casts as whole numbers, e.g. "キャスト数10,000回達成" becomes 10000.
            2, 7 -> list.sortedBy {
                it.name.replace("キャスト数", "").replace("回達成", "").replace(",", "").toInt()
            }
            else -> list.sortedBy { it.badges_id.toInt() }
        }
    }
}
