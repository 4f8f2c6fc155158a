/*
 * Shows a small-step rate choice in a selection popup as the plain decimal text of its integer, so
 * 3 shows "3".
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedSmallStepRateListItem(
    private val value: Int
): SelectionPopupWindowListItem {
    override val popupItemDisplayText: String get() {
        return "$value"
    }
}
