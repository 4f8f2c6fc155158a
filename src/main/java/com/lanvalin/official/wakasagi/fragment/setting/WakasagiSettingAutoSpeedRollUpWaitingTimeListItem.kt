/*
 * Shows a roll-up waiting-time choice in its Float string form, so decimals stay: 1f shows "1.0"
 * and 0.5f shows "0.5".
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedRollUpWaitingTimeListItem(
    private val value: Float
): SelectionPopupWindowListItem {
    override val popupItemDisplayText: String get() {
        return "$value"
    }
}
