package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedFragmentSetupClickListener3ListItem21(
    private val value: Int
): SelectionPopupWindowListItem {
    override fun getPopupItemDisplayText(): String {
        // Plain decimal text with no unit or padding, so 12 shows "12".
        return "$value"
    }
}
