/*
 * Hosts a two-tab pager, with the timeline at position 0 and the calendar at every other position,
 * inside a pull-to-refresh wrapper. It also acts as the MyHistoryPresenter handed to the pager's
 * adapter. When a day is picked, it builds a day detail screen and swaps it into R.id.container of
 * the parent fragment manager. A refresh finds the TimelineFragment among the child fragments and
 * asks it to reload. The binding exists only from onCreateView to onDestroyView, so it must not be
 * touched outside that span.
 */
package com.lanvalin.official.newx.fragment.myhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.lanvalin.official.R
import com.lanvalin.official.databinding.FragmentMyHistoryBinding
import com.lanvalin.official.newx.adapter.MyHistoryAdapter
import com.lanvalin.official.newx.fragment.BadgeNotifyFragment
import com.google.android.material.tabs.TabLayoutMediator

class MyHistoryFragment : BadgeNotifyFragment(), MyHistoryPresenter {
    override fun onSelectedDay(
        castingCount: String,
        castingMaxLength: String,
        castingStartAt: String,
        castingEndAt: String,
        fishingEventId: String?
    ) {
        // create takes start and end times first, then count and max length, which differs from
        // this method's parameter order; keep both orders matched when editing.
        TheDayFragment.create(
            castingStartAt,
            castingEndAt,
            castingCount,
            castingMaxLength,
            fishingEventId
        ).also {
            // replace removes whatever fills the container, and addToBackStack(null) lets Back
            // return to this history screen.
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, it)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onSelectDayByTackle(
        castingCount: String,
        castingMaxLength: String,
        castingStartAt: String,
        castingEndAt: String,
        tackleId: String,
        fishingEventId: String?
    ) {
        // Same flow as onSelectedDay, but tackleId is also passed on so the day screen is narrowed
        // to one tackle.
        TheDayByTackleFragment.create(
            castingStartAt,
            castingEndAt,
            castingCount,
            castingMaxLength,
            tackleId,
            fishingEventId
        ).also {
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, it)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Automatically generated binding instance
     */
    private var _binding: FragmentMyHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding
        get() = _binding!!

    /**
     * onCreateView
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View?
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment system attaches the returned root itself.
        _binding = FragmentMyHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * View binding along with XML layout
     *
     * @param view View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MyHistoryAdapter(this)
        binding.pager.adapter = adapter
        // The label callback runs per tab: position 0 gets the timeline string and any other
        // position gets the calendar string.
        TabLayoutMediator(
            binding.myHistoryTabLayout,
            binding.pager
        ) { tab, position ->
            tab.text = if (position == 0) {
                getString(R.string.tab_my_history_timeline)
            } else {
                getString(R.string.tab_my_history_calendar)
            }
        }.attach()

        managePullToRefresh()
    }

    /**
     * Manage pull to refresh
     */
    private fun managePullToRefresh() {
        // The spinner is cleared at once, so it does not wait for the reload to finish.
        binding.swiperefresh.setOnRefreshListener {
            // Clear binding.swiperefresh.isRefreshing
            binding.swiperefresh.isRefreshing = false
            // Find all fragments in childFragmentManager
            val fragments = childFragmentManager.fragments
            // Filter fragments of type TimelineFragment
            var targetFragment: TimelineFragment? = null
            // Stops at the first TimelineFragment found; if none is attached, the refresh does
            // nothing.
            for (fragment in fragments) {
                if (fragment is TimelineFragment) {
                    targetFragment = fragment
                    if (targetFragment != null)
                        break
                }
            }
            // Call refresh to the target fragment
            targetFragment?.let { child ->
                child.getListMonthExistsFishing(child.currentTackleItem?.tackleId)
                // The month list always reloads, with a null tackle id when no tackle is chosen;
                // the tackle timeline is redrawn only when one is selected.
                if (child.currentTackleItem != null)
                    child.displayTimelineByTackle()
            }
        }
        binding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipe refresh works only on page 0, since the refresh listener only reaches a
                // TimelineFragment.
                binding.swiperefresh.isEnabled = position == 0
            }
        })
    }

    /**
     * Called when the fragment's view is destroyed
     *
     */
    override fun onDestroyView() {
        // The adapter and listener are released before _binding is nulled, so the pager and the
        // listener stop holding this fragment once its view is gone.
        binding.pager.adapter = null
        binding.swiperefresh.setOnRefreshListener(null)
        _binding = null
        super.onDestroyView()
    }
}
