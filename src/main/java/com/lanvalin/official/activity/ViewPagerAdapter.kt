/*
 * Gives ViewPager2 a new fragment for each of the three tab positions. FragmentStateAdapter keeps
 * and restores those fragments and calls createFragment when it needs a fresh one.
 */
package com.lanvalin.official.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanvalin.official.newx.fragment.NewXSettingFragment
import com.lanvalin.official.newx.fragment.mydata.NewXMyDataFragment
import com.lanvalin.official.newx.fragment.myhistory.NewXMyHistoryFragment

/**
 * The three tab pages of NewXActivity: 0 fishing history, 1 My Data, 2 My Tackle / settings.
 */
class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Fixed at three, matching the branches of createFragment.
     */
    override fun getItemCount(): Int = PAGE_COUNT

    override fun createFragment(position: Int): Fragment {
        // Every position other than 0 and 1 falls to the settings page, so raising PAGE_COUNT
        // without adding a branch would repeat that page.
        return when (position) {
            0 -> NewXMyHistoryFragment()
            1 -> NewXMyDataFragment()
            else -> NewXSettingFragment()
        }
    }

    companion object {
        private const val PAGE_COUNT = 3
    }
}
