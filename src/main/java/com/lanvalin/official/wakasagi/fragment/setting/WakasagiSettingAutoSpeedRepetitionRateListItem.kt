/*
 * Shows a repetition-rate choice in a selection popup as the plain decimal text of its integer, so
 * 12 shows "12".
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedRepetitionRateListItem(
    private val value: Int
): SelectionPopupWindowListItem {
    override val popupItemDisplayText: String get() {
        return "$value"
    }
}
