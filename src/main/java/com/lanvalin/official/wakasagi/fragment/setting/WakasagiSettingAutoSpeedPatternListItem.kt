/*
 * Labels one pattern in a selection popup with the display text of that pattern's setting, which
 * it looks up in the fragment's params.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

class WakasagiSettingAutoSpeedPatternListItem(
    private val fragment: WakasagiSettingAutoSpeedFragment,
    private val pattern: Pattern
): SelectionPopupWindowListItem {
    /**
     * The text is looked up on every read and never cached, so the label follows whatever setting
     * params holds for this pattern at that moment.
     */
    override val popupItemDisplayText: String get() {
        val patternSetting = fragment.params.getPatternSetting(pattern)

        return patternSetting.patternDisplayText
    }
}
