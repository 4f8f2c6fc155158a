/*
 * Labels a repetition-interval choice in a selection popup with the float rounded to a whole
 * number, so 2.5f shows "3".
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedRepetitionIntervalListItem(
    private val value: Float
): SelectionPopupWindowListItem {
    override val popupItemDisplayText: String get() {
        return "%.0f".format(value)
    }
}
