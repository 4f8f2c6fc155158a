/*
 * Provides the two pages of a ViewPager2 settings screen. Position 0 is the main unit page and any
 * other position is the user config page. Tab titles use the same position split, so the titles
 * match the pages only while both conditions and the fixed count agree.
 */
package com.lanvalin.official.mreel.adapter

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lanvalin.official.R
import com.lanvalin.official.mreel.fragment.setting.MReelSettingMainUnitFragment
import com.lanvalin.official.mreel.fragment.setting.MReelSettingUserConfigFragment

class MReelSettingTabPagerAdapter(
    childFragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(childFragmentManager, lifecycle) {
    @StringRes
    fun createResourceOfTitle(position: Int): Int {
        return if (position == 0) {
            R.string.mreel_setting_main_unit_title
        } else {
            R.string.mreel_setting_user_config_title
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // A new fragment is created on each call, and FragmentStateAdapter saves and restores the
        // fragment state.
        return if (position == 0) {
            MReelSettingMainUnitFragment()
        } else {
            MReelSettingUserConfigFragment()
        }
    }
}
