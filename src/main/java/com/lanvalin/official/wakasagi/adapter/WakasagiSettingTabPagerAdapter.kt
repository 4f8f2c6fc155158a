/*
 * Supplies the two pages of the wakasagi settings ViewPager2 and their tab titles: page 0 is the
 * main-unit settings and page 1 the user configuration. Pages are created by position, and titles
 * are looked up by the same positions.
 */
package com.lanvalin.official.wakasagi.adapter

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanvalin.official.R
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingMainUnitFragment
import com.lanvalin.official.wakasagi.fragment.setting.WakasagiSettingUserConfigFragment

class WakasagiSettingTabPagerAdapter(childFragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(childFragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 yields the user-config page, so adding a page means changing
        // this, getItemCount and the title mapping together.
        return when (position) {
            0 -> WakasagiSettingMainUnitFragment()
            else -> WakasagiSettingUserConfigFragment()
        }
    }

    @StringRes
    fun createResourceOfTitle(position: Int): Int {
        return when (position) {
            0 -> R.string.mreel_setting_main_unit_title
            else -> R.string.mreel_setting_user_config_title
        }
    }
}
