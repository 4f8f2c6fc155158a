/*
 * Shows a speed-setting choice in a selection popup, using the given string unchanged as its
 * label.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedSpeedSettingListItem(
    private val value: String
): SelectionPopupWindowListItem {
    override val popupItemDisplayText: String get() {
        return value
    }
}
