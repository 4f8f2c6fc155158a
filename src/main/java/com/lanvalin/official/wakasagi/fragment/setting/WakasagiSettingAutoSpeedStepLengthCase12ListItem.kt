/*
 * Shows a Case12 step-length choice in a selection popup as the plain decimal text of its integer
 * value.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedStepLengthCase12ListItem(
    private val value: Int
): SelectionPopupWindowListItem {
    override val popupItemDisplayText: String get() {
        return "$value"
    }
}
