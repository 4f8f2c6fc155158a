package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedFragmentSetupClickListener3ListItem51(
    private val value: Int
): SelectionPopupWindowListItem {
    override fun getPopupItemDisplayText(): String {
        // Shown as a plain decimal; zero prints as "0", not a dash.
        return "$value"
    }
}
