/*
 * Supplies the two pages of a ViewPager2, a timeline and a calendar, as fragments owned by the
 * given parent fragment.
 */
package com.lanvalin.official.newx.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanvalin.official.newx.fragment.myhistory.CalendarFragment
import com.lanvalin.official.newx.fragment.myhistory.TimelineFragment

class MyHistoryAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Only positions 0 and 1 exist; any other position yields null, and the !! then throws a
        // NullPointerException.
        return when (position) {
            0 -> TimelineFragment()
            1 -> CalendarFragment()
            else -> null
        }!!
    }
}
