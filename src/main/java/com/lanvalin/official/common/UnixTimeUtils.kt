package com.lanvalin.official.common

/**
 * UNIX時間（秒）を操作するためのユーティリティクラス。
 *
 * 時刻を30秒単位に丸めて「同じ区間か」を判定する機能を提供します。
 *
 * 【正規化の基準】
 * - 1分単位で [00-15)秒 の範囲   → :00
 * - 1分単位で [15-45)秒 の範囲   → :30
 * - 1分単位で [45-60)秒 の範囲   → 次の分の :00
 *
 */
object UnixTimeUtils {

    /**
     * 2つのUNIX時間（秒）が'同じ時間区間'にあるかを判定します
     *
     * @param timeA 判定対象のUNIX時間（秒）A
     * @param timeB 判定対象のUNIX時間（秒）B
     * @return Aを30秒区間に丸めた値とBを丸めた値が等しい場合 true
     */
    fun isSameTimeSegment(timeA: Long, timeB: Long): Boolean {
        return normalizeTime(timeA) == normalizeTime(timeB)
    }

    /**
     * UNIX時間（秒）を正規化します。
     *
     * 秒単位の値を「:00」または「:30」に丸め込みます。
     *
     * @param time 正規化対象のUNIX時間（秒）
     * @return 秒単位が:00か:30に丸められたUNIX時間
     */
    private fun normalizeTime(time: Long): Long {
        // 1分未満の端数と、その分の先頭時刻を算出
        val remainder = time % 60L
        // Kotlin's % keeps the dividend's sign, so negative times always take the first branch:
        // -59 through 0 all map to 0.
        val baseMinute = time - remainder

        // Segments are 30 seconds wide and centred on :00 and :30. For example, 74 maps to 60 but
        // 75 maps to 90, so times one second apart can differ.
        return when {
            // 0:15秒未満
            remainder < 15L -> baseMinute
            // 0:15秒~0:45秒
            remainder < 45L -> baseMinute + 30L
            // 0:45秒~0:60秒
            else -> baseMinute + 60L
        }
    }
}
