/*
 * Shows the user's badges, optionally limited to one reel series, and keeps them fresh.
 * onViewCreated wires the buttons, subscribes to store.listBadgesEntity and starts a fetch through
 * NewXBadgeManager. This fragment reads only the error and completion of that fetch. The list
 * itself is rebuilt whenever the store stream emits: badges are sorted into ten groups and the
 * adapter receives the flattened result. isFetchMyData drives the loading dialog, and the shared
 * disposable holds the subscriptions until onDestroy. Fetches run on resume, on pull to refresh,
 * from the reload button and when a reel type is picked.
 */
package com.lanvalin.official.mreel.fragment.mydata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.databinding.FragmentMreelBadgeListBinding
import com.lanvalin.official.entity.BadgesEntity
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.adapter.BadgeOverviewAdapter
import com.lanvalin.official.mreel.model.entity.MReelMyDataReelType
import com.lanvalin.official.mreel.model.entity.NewXMyDataSeriesId
import com.lanvalin.official.mreel.utils.presentSelectionPopupWindow
import com.lanvalin.official.newx.NewXBadgeManager
import com.lanvalin.official.newx.fragment.NewXLoadingDialogFragment
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.ConnectingSystemLifecycleObserver
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.utils.isResuming
import com.gojuno.koptional.rxjava2.filterSome
import com.zalnevex.autobundle.AutoBundle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MReelBadgeListFragment : MReelMyDataBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FragmentMreelBadgeListBinding? = null

    private val badgeAdapter = BadgeOverviewAdapter()
    private val badgeManager: NewXBadgeManager by lazy { NewXBadgeManager.instance }
    /**
     * Chooses the fetch in getListBadges: NONE loads all badges, each other value loads one
     * series. It is changed by the selection popup.
     */
    var reelType: MReelMyDataReelType = MReelMyDataReelType.NONE

    /**
     * Disposed only in onDestroy, so it outlives each view, including the loading-dialog
     * subscription made in onCreate.
     */
    private val disposable = CompositeDisposable()

    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBundle.bind(this)
        // Runs in onCreate, not onViewCreated, so one loading-dialog subscription serves the
        // fragment's whole life rather than one per view.
        manageLoadingFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMreelBadgeListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsHelper.Companion.NewX.sendScreenName(getString(SCREEN_NAME))

        setupClickListener()

        setReelTypeSelectionButton()

        // The adapter is attached before subscribeBadges, so the first emission already has a list
        // to fill.
        binding.list.adapter = badgeAdapter

        managePullToRefresh()
        subscribeBadges()
        getListBadges()

        // 初回起動時
        binding.apply {
            // Sets the button label for the current reelType, which is NONE unless it was set
            // before the view was created.
            reelTypeSelectionButton?.text = setReelTypeSelectionText(reelType)
        }

        setUpOnBackPressedObserver()
    }

    private fun setUpOnBackPressedObserver() {
        // Pressing back pops this fragment off the parent back stack. The observer is tied to the
        // view lifecycle, so it stops when the view is destroyed.
        val observer = ConnectingSystemLifecycleObserver(activity as NewXActivity)
        observer.setOnBackPressedListener(object : ConnectingSystemLifecycleObserver.OnBackPressedListener {
            override fun onBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })
        activity?.let {
            viewLifecycleOwner.lifecycle.addObserver(observer)
        }
    }

    private fun setupClickListener() {
        binding.reloadButton?.setOnClickListener {
            resetTimeoutAndReload()
            // GlobalScope is not tied to the fragment, so the sync keeps running after the
            // fragment goes away. Its empty callbacks mean nothing here waits for its result.
            GlobalScope.launch {
                MReelManager.getInstance().mrAmplifyRestorationManager.sync({}, {}, true)
            }
        }
        binding.returnSummaryButton?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.faqLayout?.root?.setOnClickListener {
            (activity as NewXActivity).startFAQWebView()
        }
    }

    /**
     * Each emission replaces the whole adapter list, ordered first by acquired or not, then by
     * series group, then by a value within the group.
     */
    private fun subscribeBadges() {
        store.listBadgesEntity
            .filterSome()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy {
                binding.badgeCountText?.text = String.format(
                    getString(R.string.badge_count, it.count_is_acquired, it.count)
                )

                // Ten empty buckets, indexed 0 to 9, matching the numbered cases below.
                val badgeSeriesList = ArrayList<ArrayList<BadgesEntity>>()
                for (i in 1..10) {
                    badgeSeriesList.add(ArrayList())
                }

                // The branches are checked top-down and the first match wins. An acquired
                // "総飛距離100km達成" lands in bucket 1, the unacquired one in bucket 6. An acquired
                // badge with none of the four prefixes lands in bucket 4.
                it.listBadges.forEach { badge ->
                    when {
                        // 1. 達成済: 釣行回数
                        badge.name.startsWith("釣行回数") && badge.is_acquired -> {
                            badgeSeriesList[0].add(badge)
                        }
                        // 2. 達成済: 総飛距離
                        badge.name.startsWith("総飛距離") && badge.is_acquired -> {
                            badgeSeriesList[1].add(badge)
                        }
                        // 3. 達成済: キャスト数
                        badge.name.startsWith("キャスト数") && badge.is_acquired -> {
                            badgeSeriesList[2].add(badge)
                        }
                        // 4. 達成済: 釣行時間
                        badge.name.startsWith("釣行時間") && badge.is_acquired -> {
                            badgeSeriesList[3].add(badge)
                        }
                        // 5. 達成済: その他
                        badge.is_acquired -> {
                            badgeSeriesList[4].add(badge)
                        }
                        // 6. 未達成: 釣行回数
                        badge.name.startsWith("釣行回数") -> {
                            badgeSeriesList[5].add(badge)
                        }
                        // 7. 未達成: 総飛距離
                        badge.name.startsWith("総飛距離") -> {
                            badgeSeriesList[6].add(badge)
                        }
                        // 8. 未達成: キャスト数
                        badge.name.startsWith("キャスト数") -> {
                            badgeSeriesList[7].add(badge)
                        }
                        // 9. 未達成: 釣行時間
                        badge.name.startsWith("釣行時間") -> {
                            badgeSeriesList[8].add(badge)
                        }
                        // 10. 未達成: その他
                        else -> {
                            badgeSeriesList[9].add(badge)
                        }
                    }
                }
                // { IsAchieved, Series順, 固有項目の順 }
                val items = ArrayList<BadgesEntity>()
                // The distance buckets (1, 6) sort by the number inside the name: "総飛距離1,000km達成"
                // becomes "1000" and then 1000.0. The cast buckets (2, 7) do the same with
                // integers. The other buckets sort by badges_id as an integer, so names and ids in
                // these buckets must reduce to numbers.
                badgeSeriesList.forEachIndexed { index, arrayList ->
                    when (index) {
                        // 総飛距離
                        1, 6 -> items.addAll(
                            arrayList.sortedBy { item -> item.name.replace("総飛距離", "").replace("km達成", "").replace(",", "").toFloat() }
                        )
                        // キャスト数
                        2, 7 -> items.addAll(
                            arrayList.sortedBy { item -> item.name.replace("キャスト数", "").replace("回達成", "").replace(",", "").toInt() }
                        )
                        // それ以外
                        else -> items.addAll(
                            arrayList.sortedBy { item -> item.badges_id.toInt() }
                        )
                    }
                }
                // The adapter gets a fresh list each time; no diff against the previous items
                // happens here.
                badgeAdapter.items = items
            }
            .addTo(disposable)
    }

    /**
     * An exhaustive when over the enum, so adding a reel type forces a new label here.
     */
    private fun setReelTypeSelectionText(inputReelType: MReelMyDataReelType): String {
        return when (inputReelType) {
            MReelMyDataReelType.NONE -> "全て"
            MReelMyDataReelType.CASTING -> "IM Z"
            MReelMyDataReelType.VERTICAL -> "ソルトコネクテッド"
            MReelMyDataReelType.WAKASAGI -> "ワカサギコネクテッド"
        }
    }

    private fun setReelTypeSelectionButton() {
        binding.reelTypeSelectionButton?.setOnClickListener {
            // The popup offers every MReelMyDataReelType value, including NONE, which means all
            // series.
            binding.reelTypeSelectionButton?.presentSelectionPopupWindow(
                items = MReelMyDataReelType.values().asList(),
            ) { selectedType ->
                // 処理手順に注意
                val text: String = setReelTypeSelectionText(selectedType)
                // reelType must change before getListBadges runs, because that method reads it to
                // choose the request. The label is updated last.
                reelType = selectedType
                resetTimeoutAndReload()
                getListBadges()
                GlobalScope.launch {
                    MReelManager.getInstance().mrAmplifyRestorationManager.sync({}, {}, true)
                }
                binding.apply {
                    reelTypeSelectionButton?.text = text
                }
            }
        }
    }

    private fun getListBadges() {
        // Returns quietly when the fragment is detached.
        val context = context ?: return
        // タックル未登録、またはログアウト・オフライン時は取得しない
        if (store.myTacklesIncludingDeletedValue.isEmpty() || isLogoutOrOffline(Utils.checkLoginOnlineState(context))) {
            // Calls the base reload, not this class's override, because the override calls
            // getListBadges again and would loop.
            super.reload()
            return
        }
        // Turns the loading dialog on; it is turned off on error or on completion.
        isFetchMyData.accept(true)
        val observable = when (reelType) {
            MReelMyDataReelType.NONE -> badgeManager.getBadges().toObservable()
            MReelMyDataReelType.CASTING -> badgeManager.getSeriesBadges(NewXMyDataSeriesId.CASTING.seriesId).toObservable()
            MReelMyDataReelType.VERTICAL -> badgeManager.getSeriesBadges(NewXMyDataSeriesId.VERTICAL.seriesId).toObservable()
            MReelMyDataReelType.WAKASAGI -> badgeManager.getSeriesBadges(NewXMyDataSeriesId.WAKASAGI.seriesId).toObservable()
        }
        // After 30 s without completion the timeout raises an error, which takes the onError path.
        observable.timeout(30000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribeBy(
                onError = {
                    isFetchMyData.accept(false)
                    view?.apply {
                        // If the view has no titleTextView, the error is dropped after the loading
                        // flag is cleared.
                        val titleTextView = findViewById<TextView>(R.id.titleTextView) ?: return@apply

                        // Unauthorized and network failures fall back to the base reload. Any
                        // other error opens NewXErrorActivity with the screen title and the error
                        // code.
                        when (val errorCode = NewXErrorViewErrorCode.buildFrom(it)) {
                            is NewXErrorViewErrorCode.Unauthorized,
                            is NewXErrorViewErrorCode.NetworkFailure -> {
                                // The qualified super again avoids this class's reload, so an
                                // error does not start another fetch.
                                super@MReelBadgeListFragment.reload()
                            }
                            else -> {
                                val intent = NewXErrorActivity.createIntent(
                                    titleTextView.context,
                                    titleTextView.text.toString(),
                                    errorCode,
                                    true
                                )
                                startActivity(intent)
                            }
                        }
                    }
                },
                onComplete = {
                    isFetchMyData.accept(false)
                }
            ).addTo(disposable)
    }

    private fun managePullToRefresh() {
        //プルしてリロードする用
        binding.swiperefresh?.apply {
            setOnRefreshListener {
                // The swipe spinner is hidden at once; progress shows through the loading dialog
                // driven by isFetchMyData.
                isRefreshing = false
                resetTimeoutAndReload()
                getListBadges()
                GlobalScope.launch {
                    MReelManager.getInstance().mrAmplifyRestorationManager.sync({}, {}, true)
                }
            }
        }
    }

    private fun manageLoadingFragment() {
        // The dialog is presented while isFetchMyData is true, and the subscription is added to
        // the fragment-long disposable.
        with(NewXLoadingDialogFragment) { childFragmentManager.subscribePresentingLoading(listOf(isFetchMyData), isResuming()) }.addTo(disposable)
    }

    /**
     * Base reload first, then a fresh fetch for the current reelType.
     */
    override fun reload() {
        super.reload()
        getListBadges()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onDestroyView() {
        // The adapter and refresh listener are detached before the binding is cleared, so the old
        // view holds no references to them.
        binding.list.adapter = null
        binding.swiperefresh?.setOnRefreshListener(null)
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private val SCREEN_NAME = R.string.badge_overview_list_screen_name
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen starts a new fetch.
        reload()
    }
}
