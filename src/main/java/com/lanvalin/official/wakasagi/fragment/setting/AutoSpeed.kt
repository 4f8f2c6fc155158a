/*
 * Lists the ten auto speed settings, L, 1 to 8 and H, each with a value from 0 to 9 and display
 * text.
 */
package com.lanvalin.official.wakasagi.fragment.setting

enum class AutoSpeed(val value: Int, val text: String) {
    TypeL(0, "L"),
    Type1(1, "1"),
    Type2(2, "2"),
    Type3(3, "3"),
    Type4(4, "4"),
    Type5(5, "5"),
    Type6(6, "6"),
    Type7(7, "7"),
    Type8(8, "8"),
    TypeH(9, "H");

    companion object {
        /**
         * An unknown value, such as 12, falls back to Type5.
         */
        fun fromValue(value: Int): AutoSpeed {
            val filteredEntry = entries.firstOrNull { it.value == value }
            return filteredEntry ?: Type5
        }

        /**
         * Unlike fromValue, returns null when no text matches.
         */
        fun fromText(text: String): AutoSpeed? {
            return AutoSpeed.values().firstOrNull { it.text == text }
        }
    }
}
