/*
 * Shows a two-tab history pager, with the timeline at position 0 and the calendar on every other
 * position, plus pull-to-refresh, a reload button and an offline notice. A reload resets the
 * timeout flag, refreshes the notice, starts a background sync, and asks the child page on the
 * current tab to reload. Taps on timeline items arrive through the presenter callbacks, which pick
 * a detail fragment by item type and swap it into the parent's container on the back stack.
 * offlineCastingDataExists tells its caller whether local sensor records exist for a trip's day
 * while offline. The binding lives only between onCreateView and onDestroyView, and the disposable
 * lives until onDestroy.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXActivity
import com.lanvalin.official.databinding.FragmentMreelMyHistoryTabPagerBinding
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.fragment.myhistory.model.FishingTripProtocol
import com.lanvalin.official.newx.fragment.myhistory.TheDayByTackleFragment
import com.lanvalin.official.newx.fragment.myhistory.TheDayFragment
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiFishingTrip
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiTheDayFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MReelMyHistoryTabPagerFragment : RxFragment(), MReelMyHistoryPresenter {

    /**
     * Holds the view binding; it is null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentMreelMyHistoryTabPagerBinding? = null
    /**
     * The getter asserts non-null, so any binding?. call made outside the view lifecycle still
     * throws, because ?. is applied to a non-null type.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMreelMyHistoryTabPagerBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView has set _binding, because the swipe layout is
        // dereferenced with !!.
        managePullToRefresh()

        // Swiping between pages is turned off, so pages change only through tab taps or
        // setCurrentItem.
        binding?.pager?.isUserInputEnabled = false
        // Pages are hosted by childFragmentManager and tied to the view lifecycle, which is why
        // reloadData can find them in childFragmentManager.fragments.
        binding?.pager?.adapter = MReelMyHistoryAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // Position 0 is labelled timeline and any other position is labelled calendar.
        TabLayoutMediator(binding?.myHistoryTabLayout!!, binding?.pager!!) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.tab_my_history_timeline)
                else -> getString(R.string.tab_my_history_calendar)
            }
        }.attach()

        binding?.reloadButton?.setOnClickListener {
            this.reloadData()
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? NewXActivity)?.let { xActivity ->
            if (xActivity.isTackleListTimelineClicked) {
                // Jumps to the timeline tab without animation when the host activity has flagged a
                // timeline tap.
                binding?.pager?.setCurrentItem(0, false)
            }
            // The flag is cleared on every resume, so a flagged jump happens at most once per flag
            // set.
            xActivity.isTackleListTimelineClicked = false
        }

        // This runs on each resume so the notice matches the current login, connectivity and
        // timeout state.
        updateOfflineView()
    }

    override fun onDestroy() {
        // Cancels any local count queries started by offlineCastingDataExists, which can run past
        // onDestroyView.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The refresh listener and the pager adapter are detached before the binding is dropped.
        binding?.swiperefresh?.setOnRefreshListener(null)
        binding?.pager?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    // --- Private
    private fun reloadData() {
        // The timeout must be cleared before updateOfflineView, or the notice stays visible even
        // when online.
        AmplifyManager.timeout = false
        updateOfflineView()

        // The sync runs in GlobalScope with empty callbacks. The child reload below does not wait
        // for it.
        GlobalScope.launch {
            MReelManager.instance.mrAmplifyRestorationManager
                .sync(success = {}, failure = {}, withSensorData = true)
        }
        // Only the page on the current tab reloads. firstOrNull makes this a no-op if that page
        // has not been created yet.
        if (binding?.pager?.currentItem == 0) {
            childFragmentManager.fragments
                .filterIsInstance<MReelTimelineFragment>()
                .firstOrNull()?.reload()
        } else {
            childFragmentManager.fragments
                .filterIsInstance<MReelCalendarFragment>()
                .firstOrNull()?.reload()
        }
    }

    /**
     * Collects the Rx subscriptions made by offlineCastingDataExists, which are disposed together
     * in onDestroy.
     */
    private val disposable = CompositeDisposable()

    private fun managePullToRefresh() = with(binding?.swiperefresh!!) {
        setOnRefreshListener {
            // The spinner is hidden at once instead of when the reload finishes.
            isRefreshing = false
            reloadData()
        }
    }

    private fun updateOfflineView() {
        // The notice is hidden only when the user is logged in online and no timeout is set. For
        // example, online with timeout true shows the notice.
        binding?.offlineNoticeTextView?.visibility =
            if ((Utils.checkLoginOnlineState(requireContext()) == LoginOnlineState.LoginOnline) && !AmplifyManager.timeout) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }
    // --- Private end


    // --- MReelMyHistoryPresenter
    override fun onSelectedDay(item: MReelTimelineItem) {

        // Branches are checked in order: m-REEL trip type, Wakasagi trip type, castingDate, then
        // timeLineCastDataItem. A trip-typed item with a null trip opens nothing and does not fall
        // through.
        if (item.type == MReelTimelineType.MReelFishingTrip) {
            if (item.fishingTrip != null) {
                // m-REELのデータ
                val tackleIds = ArrayList(item.fishingTrip.myTackles.map { it.tackleId() })

                // 釣行を含むテーマ
                val theme = item.castingDate?.fishingEvent?.id()
                // 釣行のEvent選択時動作
                val fragment = MReelTheDayFragment.create(
                    selectedTackleId = null,
                    orderedTackleIds = tackleIds,
                    selectedFishingEventId = theme,
                    fromDate = item.fishingTrip.fishingStartAt
                )

                // Replaces the parent's container, not a pager page, so Back returns to this
                // pager.
                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        } else if (item.type == MReelTimelineType.WakasagiFishingTrip) {
            if (item.wakasagiFishingTrip != null) {
                // 小魚釣り竿のデータ
                val tackleIds = ArrayList(item.wakasagiFishingTrip.myTackles.map { it.tackleId() })
                // 釣行を含むテーマ
                val theme = item.castingDate?.fishingEvent?.id()
                // 釣行のEvent選択時動作
                val fragment = WakasagiTheDayFragment.create(
                    selectedTackleId = null,
                    selectedTackleIds = tackleIds,
                    selectedFishingEventId = theme,
                    selectedFishingEventStartAt = item.wakasagiFishingTrip.fishingStartAt
                )

                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }

        } else if (item.castingDate != null){
            // The !! cannot fail here because the branch condition already checked castingDate for
            // null.
            val castingDate = item.castingDate!!
            // 遡り同期時点
            val count = castingDate.castingCount.toString()
            // Uses the default locale. For example, 12.34 becomes "12.3", and some locales write a
            // comma instead.
            val length = castingDate.maxLength.let { "%.1f".format(it) }
            val castingStartAt = castingDate.castingStartAt
            val castingEndAt = castingDate.castingEndAt
            // キャスティングに紐づくテーマ
            val theme = castingDate.fishingEvent?.id()
            // キャスティング時のEvent選択時動作
            val fragment = TheDayFragment.create(
                castingStartAt,
                castingEndAt,
                count,
                length,
                theme
            )

            parentFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
        } else if (item.timeLineCastDataItem != null) {
            // NewX同期時点
            val count = item.timeLineCastDataItem.castingCount.toString()
            val length = item.timeLineCastDataItem.maxLength.let { "%.1f".format(it) }

            // castingDateText must be ISO yyyy-MM-dd; any other format makes LocalDate.parse
            // throw.
            val castingDate = LocalDate.parse(item.timeLineCastDataItem.castingDateText)
            // The range covers the whole calendar day, starting at 00:00:00.
            val castingStartAt = castingDate.atStartOfDay().let {
                val pattern = "yyyy-MM-dd'T'HH:mm:ss"
                it.format(DateTimeFormatter.ofPattern(pattern))
            }
            // LocalTime.MAX is 23:59:59.999999999. withNano(0) trims it to 23:59:59, so it fits
            // the seconds-only pattern.
            val castingEndAt = castingDate.atTime(LocalTime.MAX).withNano(0).let {
                val pattern = "yyyy-MM-dd'T'HH:mm:ss"
                it.format(DateTimeFormatter.ofPattern(pattern))
            }
            // NewX Casting はテーマなし
            val theme: String? = null
            // NewX Casting のEvent選択時動作
            val fragment = TheDayFragment.create(
                castingStartAt,
                castingEndAt,
                count,
                length,
                theme
            )

            parentFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Matches onSelectedDay but passes the chosen tackleId. There is no castingDate-only branch,
     * so such items open nothing here.
     */
    override fun onSelectDayByTackle(item: MReelTimelineItem, tackleId: String) {
        if (item.type == MReelTimelineType.MReelFishingTrip) {
            if (item.fishingTrip != null) {
                // m-REELのデータ
                val tackleIds = ArrayList(item.fishingTrip.myTackles.map { it.tackleId() })

                // 釣行を含むテーマ
                val theme = item.castingDate?.fishingEvent?.id()
                // 釣行のEvent選択時動作
                val fragment = MReelTheDayFragment.create(
                    selectedTackleId = tackleId,
                    orderedTackleIds = tackleIds,
                    selectedFishingEventId = theme,
                    fromDate = item.fishingTrip.fishingStartAt
                )

                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        } else if (item.type == MReelTimelineType.WakasagiFishingTrip) {
            if (item.wakasagiFishingTrip != null) {
                // 小魚釣り竿のデータ
                val tackleIds = ArrayList(item.wakasagiFishingTrip.myTackles.map { it.tackleId() })
                // 釣行を含むテーマ
                val theme = item.castingDate?.fishingEvent?.id()
                // 釣行のEvent選択時動作
                val fragment = WakasagiTheDayFragment.create(
                    selectedTackleId = tackleId,
                    selectedTackleIds = tackleIds,
                    selectedFishingEventId = theme,
                    selectedFishingEventStartAt = item.wakasagiFishingTrip.fishingStartAt
                )

                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }

        } else if (item.timeLineCastDataItem != null) {
            // NewX同期時点
            val count = item.timeLineCastDataItem.castingCount.toString()
            val length = item.timeLineCastDataItem.maxLength.let { "%.1f".format(it) }

            // Uses the item's own start and end instead of deriving a whole-day range from
            // castingDateText.
            val from = item.startAt
            val to = item.endAt
            // 釣行を含むテーマ
            val theme = item.castingDate?.fishingEvent?.id()

            // NewX Casting のEvent選択時動作
            val fragment = TheDayByTackleFragment.create(
                castingStartAt = from,
                castingEndAt = to,
                castingCount = count,
                castingMaxLength = length,
                tackleId = tackleId,
                fishingEventId = theme
            )

            parentFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onSelectedDayByTackles(tab: Int) {
        // Switches tabs with the default smooth scroll.
        binding?.pager?.setCurrentItem(tab)
    }

    /**
     * The result is always delivered through completion, either synchronously, on the main thread
     * after a DB query, or posted via runOnUiThread.
     */
    fun offlineCastingDataExists(
        fishingTrip: FishingTripProtocol?,
        completion: (Boolean) -> Unit
    ) {
        // With no trip, the result is false at once.
        if (fishingTrip == null) {
            completion(false)
            return
        }
        // A detached fragment reports false, because requireContext would throw below.
        context ?: run {
            completion(false)
            return
        }


        // Only non-online or logged-out states query local storage. Online users get true without
        // a lookup.
        if (Utils.checkLoginOnlineState(
                requireContext()
            ) != LoginOnlineState.LoginOnline
        ) {
            // 非ログイン or オフライン
            val dateTime = LocalDateTime.parse(
                fishingTrip.fishingStartAt,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            )
                .atZone(ZoneId.systemDefault()) // システムのタイムゾーンの時刻として扱う
                .withZoneSameInstant(ZoneOffset.UTC) // UTCに変換
                .toLocalDateTime()

            // dateTime above treats fishingStartAt as system-zone local time and then converts it
            // to UTC. For example, 08:00 in a UTC+9 zone becomes 23:00 UTC the previous day, so
            // the previous day's year, month and day are queried.
            val tackleIds = fishingTrip.myTackles.map { it.tackleId() }

            // Wakasagi trips are counted in the Wakasagi sensor table, and every other
            // FishingTripProtocol is counted in the reel sensor table.
            val observer: Single<Int> = when (fishingTrip) {
                is WakasagiFishingTrip -> {
                    MReelManager.instance.localStorageRepository.wakasagiSensorDao.getExistingCount(
                        tackleIds,
                        dateTime.year,
                        dateTime.monthValue,
                        dateTime.dayOfMonth
                    )
                }

                else -> {
                    MReelManager.instance.localStorageRepository.reelSensorDao.getExistingCount(
                        tackleIds,
                        dateTime.year,
                        dateTime.monthValue,
                        dateTime.dayOfMonth
                    )
                }
            }
            // The count runs on the io scheduler and is delivered on the main thread. An error
            // gives false, and any count above zero gives true.
            observer
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        completion(false)
                    },
                    onSuccess = { count ->
                        completion(count > 0)
                    }
                ).addTo(disposable)

        } else {
            // ログイン済み&&オンライン
            activity?.runOnUiThread {
                // The online result is posted to the UI thread. If activity is null, completion is
                // not called on this path.
                completion(true)
            }
        }
    }
    // --- MReelMyHistoryPresenter end
}
