/*
 * Links each model constant to the raw model number string that selects it.
 */
package com.lanvalin.official.mreel.fragment.setting

enum class MReelProductNameMasterModelNumber(val rawValue: String) {
    tierraR("H10304J"),
    tierraL("H11304J"),
    kougaR("H16101J"),
    kougaL("H17101J"),
    saltga100R("H12106J"),
    saltga300R("H12306J"),
    saltga100L("H13106J"),
    saltga300L("H13306J"),
    tierra150R("H16104J"),
    tierra150L("H17104J");

    companion object {
        // Unknown model numbers fall back to tierraR
        fun getModelNumber(rawValue: String): MReelProductNameMasterModelNumber {
            // The match is exact and case-sensitive; all raw values are distinct, so at most one
            // constant matches.
            val matchingModelNumbers = values().filter { rawValue == it.rawValue }
            return matchingModelNumbers.firstOrNull() ?: tierraR
        }
    }
}
