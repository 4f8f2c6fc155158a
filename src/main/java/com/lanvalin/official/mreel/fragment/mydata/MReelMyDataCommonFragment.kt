/*
 * Shows My Data for all reel families together: a monthly trip-count bar chart and a badge strip,
 * plus a popup to switch to one family's summary. Each onResume, and each pull or reload tap,
 * fetches the common metadata and the badges together under one 30-second timeout; the metadata
 * fills the chart as a side effect, while the strip is drawn separately from
 * store.listBadgesEntity. isFetchMyData drives a loading dialog for the whole fetch. All
 * subscriptions share one CompositeDisposable that is disposed only in onDestroy, so it outlives
 * each view.
 */
package com.lanvalin.official.mreel.fragment.mydata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentMreelMyDataCommonBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.NewXBadgeManager
import com.lanvalin.official.newx.adapter.BadgeAdapter
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.fragment.mydata.MyDataSummaryFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.isResuming
import com.lanvalin.official.wakasagi.fragment.mydata.WakasagiMyDataSummaryFragment
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * My Data across every reel family: fishing trips per month and all badges. The reel-type button
 * leads to each family's own My Data.
 */
class MReelMyDataCommonFragment : MReelMyDataBaseFragment() {

    private var _binding: FragmentMreelMyDataCommonBinding? = null
    private val binding: FragmentMreelMyDataCommonBinding get() = _binding!!
    private val badgeAdapter = BadgeAdapter()
    private val badgeManager by lazy { NewXBadgeManager.instance }
    /**
     * Holds every subscription made here, including the loading-dialog one from onCreate.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate, before any view exists, so the loading dialog follows
        // isFetchMyData across view recreations.
        manageLoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMreelMyDataCommonBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsHelper.Companion.NewX.sendScreenName(getString(R.string.my_data_summary_screen_name))

        binding.badgeListView.list.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = badgeAdapter
        }
        // Per-tackle data exists only inside a reel family.
        binding.tackleSelectionButton.isEnabled = false

        setupClickListener()
        setReelTypeSelectionButton()
        managePullToRefresh()
        subscribeBadges()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen refetches, because reload below adds getMyDataAndBadges to
        // the base reload.
        reload()
    }

    override fun onDestroyView() {
        // The chart listener, adapter and refresh listener are detached before the binding is
        // dropped, so those views keep no callbacks into this fragment.
        binding.fishingMonthlyCountView.barChart.setOnChartGestureListener(null)
        binding.fishingMonthlyCountView.barChart.clear()
        binding.badgeListView.list.adapter = null
        binding.swiperefresh.setOnRefreshListener(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done here rather than in onDestroyView so the loading subscription made in onCreate
        // survives a recreated view.
        disposable.dispose()
    }

    override fun reload() {
        super.reload()
        getMyDataAndBadges()
    }

    private fun setupClickListener() {
        binding.reloadButton.setOnClickListener {
            // The restoration sync runs alongside the reload and does not wait for it.
            resetTimeoutAndReload()
            syncRestorations()
        }
        binding.badgeListView.badgeListButton.setOnClickListener {
            // NONE is the same type this screen shows, so the badge list is opened for every
            // family.
            replaceFragment(MReelBadgeListFragment().apply { reelType = MReelMyDataReelType.NONE })
        }
        binding.faqLayout.root.setOnClickListener {
            (activity as? NewXActivity)?.startFAQWebView()
        }
    }

    private fun setReelTypeSelectionButton() {
        binding.reelTypeSelectionButton.text = MReelMyDataReelType.NONE.popupItemDisplayText
        binding.reelTypeSelectionButton.setOnClickListener {
            binding.reelTypeSelectionButton.presentSelectionPopupWindow(
                items = MReelMyDataReelType.values().toList(),
            ) { myDataReelType ->
                when (myDataReelType) {
                    // Any family choice replaces this screen with that family's own summary
                    // fragment.
                    MReelMyDataReelType.CASTING -> replaceFragment(MyDataSummaryFragment())
                    MReelMyDataReelType.VERTICAL -> replaceFragment(MReelMyDataSummaryFragment())
                    MReelMyDataReelType.WAKASAGI -> replaceFragment(WakasagiMyDataSummaryFragment())
                    // This screen already shows every family.
                    MReelMyDataReelType.NONE -> {}
                }
            }
        }
    }

    private fun subscribeBadges() {
        // Empty values are skipped; each badge entity updates the acquired-of-total counter and
        // the strip, ordered by sortBadgesForMyData.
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

    private fun getMyDataAndBadges() {
        // Raised before the request; both onError and onComplete lower it again.
        isFetchMyData.accept(true)
        // Only completion and errors are used: combineLatest emits once both the metadata and the
        // badge fetch have succeeded, and an error from either ends the whole stream. A gap of
        // over 30 seconds before a value or between events ends it with a timeout error.
        Observables.combineLatest(
            graphQLQueryRepository.getMyDataCommonMetaData()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { myDataMetaData ->
                    val binding = _binding ?: return@doOnSuccess
                    // Reached only while the view still exists; the label is the sum over all
                    // months, e.g. counts 3, 0 and 5 give 8.
                    binding.fishingMonthlyCountView.countTextView.text = getString(
                        R.string.mreel_mydata_fishing_by_month_sum_label,
                        myDataMetaData.monthlyFishingEventCount.sumOf { it.fishingEventCount }.toString()
                    )
                    settingBarChart(
                        myDataMetaData.monthlyFishingEventCount,
                        binding.fishingMonthlyCountView.barChart,
                        binding.fishingMonthlyCountView.visibleRangeTextView
                    )
                }
                .toObservable(),
            badgeManager.getBadges().toObservable()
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
                            // Network and authorization failures call the base reload and show no
                            // error screen; other errors open it only while the fragment has a
                            // context.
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
            // The swipe spinner stops at once; the loading dialog shows progress instead.
            binding.swiperefresh.isRefreshing = false
            resetTimeoutAndReload()
            syncRestorations()
        }
    }

    private fun syncRestorations() {
        // GlobalScope is not tied to this fragment, so the sync continues after it is gone; both
        // callbacks are empty, so its outcome does not change this screen.
        GlobalScope.launch {
            MReelManager.instance.mrAmplifyRestorationManager.sync({}, {}, true)
        }
    }

    private fun manageLoadingFragment() {
        with(NewXLoadingDialogFragment) {
            // isResuming() is read once, when this is set up in onCreate.
            childFragmentManager.subscribePresentingLoading(listOf(isFetchMyData), isResuming())
                .addTo(disposable)
        }
    }
}
