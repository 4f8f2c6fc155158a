/*
 * Shows a repetition-interval value as a popup choice with no decimals, so 1.4f reads "1" and 1.5f
 * reads "2".
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedRepetitionIntervalP1P5ListItem(
    private val value: Float
): SelectionPopupWindowListItem {
    override val popupItemDisplayText: String get() {
        return "%.0f".format(value)
    }
}
