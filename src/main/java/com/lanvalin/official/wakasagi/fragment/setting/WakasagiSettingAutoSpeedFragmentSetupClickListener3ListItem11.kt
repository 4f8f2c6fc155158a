package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedFragmentSetupClickListener3ListItem11(
    private val value: Int
): SelectionPopupWindowListItem {
    override val popupItemDisplayText: String get() {
        // Shown as a plain decimal with no unit, e.g. 5 shows "5".
        return "$value"
    }
}
