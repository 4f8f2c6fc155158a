/*
 * Supplies the two history pages of a ViewPager2, creating a new fragment for each. Position 0
 * gives the timeline page and position 1 the calendar page.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MReelMyHistoryAdapter(
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(
    childFragmentManager,
    lifecycle
) {

    override fun createFragment(position: Int): Fragment {
        // Any other position reaches the !! and throws, so getItemCount must stay 2.
        return when (position) {
            0 -> {
                MReelTimelineFragment()
            }

            1 -> {
                MReelCalendarFragment()
            }

            else -> null
        }!!
    }

    override fun getItemCount(): Int {
        return 2
    }
}
