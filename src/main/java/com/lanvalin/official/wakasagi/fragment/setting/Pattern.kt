/*
 * Lists the patterns, each with a local id, a one-byte device id and display text. P1 to P5 and Pc
 * have distinct device ids, but Pc1 to Pc5 all share Pc's 0x05.
 */
package com.lanvalin.official.wakasagi.fragment.setting

enum class Pattern(val localId: Int, val deviceId: UByte, val text: String) {
    TypeP1(0, 0x00u, "P1"),
    TypeP2(1, 0x01u, "P2"),
    TypeP3(2, 0x02u, "P3"),
    TypeP4(3, 0x03u, "P4"),
    TypeP5(4, 0x04u, "P5"),
    TypePc(5, 0x05u, "Pc"),
    TypePc1(6, 0x05u, "Pc1"),
    TypePc2(7, 0x05u, "Pc2"),
    TypePc3(8, 0x05u, "Pc3"),
    TypePc4(9, 0x05u, "Pc4"),
    TypePc5(10, 0x05u, "Pc5");

    fun isCustomPcPattern(): Boolean {
        return (this == TypePc1) || (this == TypePc2) || (this == TypePc3) || (this == TypePc4) || (this == TypePc5)
    }

    fun isPcPattern(): Boolean {
        return (this == TypePc) || this.isCustomPcPattern()
    }

    companion object {
        /**
         * All three lookups fall back to TypeP2 when nothing matches, such as local id 11.
         */
        fun fromLocalId(value: Int): Pattern {
            return Pattern.values().firstOrNull { it.localId == value } ?: TypeP2
        }

        /* 同じ deviceId を持つ値が複数ある場合は先頭の値を返す */
        fun fromDeviceId(value: UByte): Pattern {
            // Device id 0x05 always returns TypePc, because it is declared before the custom Pc
            // entries.
            return Pattern.values().firstOrNull { it.deviceId == value } ?: TypeP2
        }

        fun fromText(text: String): Pattern {
            // Only the trimmed text before a parenthesis is compared, so "Pc3 (x)" gives TypePc3.
            val pattern = text.substringBefore("(").trim()
            return Pattern.values().firstOrNull { it.text == pattern } ?: TypeP2
        }
    }
}
