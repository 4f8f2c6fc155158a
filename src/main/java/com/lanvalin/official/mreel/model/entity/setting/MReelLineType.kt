/*
 * Maps stored line-type codes to enum constants, each paired with a size unit that formats a line
 * size for display and converts it to the hundredths value used by the XBLE configuration. All six
 * constants currently use GOU, so the LB branches below are reached only through SizeUnit.LB
 * directly.
 */
package com.lanvalin.official.mreel.model.entity.setting

import android.content.res.Resources
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import com.lanvalin.official.R
import java.math.RoundingMode
import java.text.NumberFormat

// 00 = なし
// 05 = フロロカーボン
// 0A = ナイロン
// 0B = PE
// 0C = ポリエステル
// 0D = その他
enum class MReelLineType(
    val rawValue: UShort,
    val sizeUnit: SizeUnit
) {

    NOTHING(rawValue = 0x0000u, sizeUnit = SizeUnit.GOU),
    FLUOROCARBON(rawValue = 0x0005u, sizeUnit = SizeUnit.GOU),
    NYLON(rawValue = 0x000Au, sizeUnit = SizeUnit.GOU),
    PE(rawValue = 0x000Bu, sizeUnit = SizeUnit.GOU),
    POLYESTER(rawValue = 0x000Cu, sizeUnit = SizeUnit.GOU),
    OTHER(rawValue = 0x000Du, sizeUnit = SizeUnit.GOU);

    /**
     * Each unit holds the string resource used as the display template; the format string receives
     * the already-formatted number as its only argument.
     */
    enum class SizeUnit(
        @StringRes private val formatResId: Int
    ) {
        LB(formatResId = R.string.pincushion_lb_size),
        GOU(formatResId = R.string.pincushion_gou_size);

        fun getLabelText(resources: Resources, size: Double): CharSequence {
            val numberFormat = NumberFormat.getNumberInstance()
            // FLOOR truncates rather than rounds, so a GOU size of 1.29 shows as "1.2" and an LB
            // size of 12.9 shows as "12".
            numberFormat.roundingMode = RoundingMode.FLOOR

            @IntRange(from = 0L, to = 1L) val minimumFractionDigits: Int =
                when (this) {
                    LB -> 0
                    GOU -> 1
                }
            // Min and max fraction digits are set equal, which fixes the digit count: GOU 2.0
            // prints "2.0", not "2".
            numberFormat.minimumFractionDigits = minimumFractionDigits
            numberFormat.maximumFractionDigits = minimumFractionDigits

            return resources.getString(formatResId, numberFormat.format(size))
        }

        /**
         * M-Reel用のラインサイズを、XBLE用のラインサイズ設定に変換する
         *
         * XBLEで12号が12.0ではなく1200となっているので変換する
         *
         */
        fun getLineSizeForNewXBLEUserConfiguration(size: Double): UShort {
            // LB is divided by 4 before scaling, so LB 20.0 gives 500, while GOU 1.5 gives 150.
            // toInt truncates toward zero before the UShort conversion.
            return (
                    when (this) {
                        LB -> size / 4.0
                        GOU -> size
                    } * 100.0
                    ).toInt().toUShort()
        }
    }
}
