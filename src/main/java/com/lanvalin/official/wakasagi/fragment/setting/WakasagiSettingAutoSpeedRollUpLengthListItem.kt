/*
 * Shows a roll-up length choice in a selection popup as its number, except that 0 is shown as a
 * dash.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedRollUpLengthListItem(
    private val value: Int
): SelectionPopupWindowListItem {
    override val popupItemDisplayText: String get() {
        return if(value == 0) "-" else "$value"
    }
}
