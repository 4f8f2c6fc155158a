package com.lanvalin.official.newx.model.entity.setting

import android.content.res.Resources

import androidx.annotation.StringRes

import com.lanvalin.official.R

import java.math.RoundingMode
import java.text.NumberFormat

/**
 * Represents the type of the fishing line
 * @property rawValue The raw value of this line type
 * @property sizeUnit The type of size unit of this line type
 */
enum class LineType(val rawValue: UShort, val sizeUnit: SizeUnit) {
    /** Not selected */
    NOTHING(0u, SizeUnit.GOU),

    /** Nylon type line */
    NYLON(1u, SizeUnit.LB),

    /** Fluorocarbon type line */
    FLUOROCARBON(2u, SizeUnit.LB),

    /** PE type line */
    PE(3u, SizeUnit.GOU),

    /** Polyester type line */
    POLYESTER(4u, SizeUnit.GOU),

    /** Other, generic line */
    OTHER(5u, SizeUnit.GOU);

    /** Display name of this item */
    val lineName: String
        get() {
            // These names are fixed strings, not resources, so they never follow the device
            // locale.
            return when (this) {
                NOTHING -> "未設定"
                NYLON -> "ナイロン"
                FLUOROCARBON -> "フロロ"
                PE -> "PE"
                POLYESTER -> "エステル"
                OTHER -> "その他"
            }
        }

    /** Represents type of size unit */
    enum class SizeUnit(@StringRes private val formatResId: Int) {
        /** Unit in pound */
        LB(R.string.pincushion_lb_size),

        /** Unit in gou */
        GOU(R.string.pincushion_gou_size);

        /**
         * Retrieves the localized label text
         * @param resources The resources the text should be retrieved from
         * @param size The size in double
         */
        fun getLabelText(resources: Resources, size: Double): CharSequence {
            return NumberFormat.getNumberInstance().apply {
                // Rounding down keeps the label at or below the real size. 2.99 lb shows as 2 and
                // 0.96 gou as 0.9.
                roundingMode = RoundingMode.FLOOR
                when (this@SizeUnit) {
                    LB -> {
                        minimumFractionDigits = 0
                        maximumFractionDigits = 0
                    }
                    GOU -> {
                        minimumFractionDigits = 1
                        maximumFractionDigits = 1
                    }
                }
            }.let { formatter ->
                resources.getString(
                    formatResId,
                    formatter.format(size)
                )
            }
        }

        /** Converts the size to the value used in the user configuration */
        fun getLineSizeForNewXBLEUserConfiguration(size: Double): UShort {
            return (
                when (this) {
                    // Pounds become a gou-based value by dividing by 4, then both are scaled by
                    // 100. 12 lb gives 300 and 1.5 gou gives 150.
                    LB -> size / 4.0
                    GOU -> size
                } * 100
            ).toInt().toShort().toUShort()
        }
    }

    companion object {
        /** Converts provided value to an instance of this class */
        fun from(rawValue: UShort): LineType {
            // Unknown raw values map to OTHER, never to NOTHING.
            return LineType.values().firstOrNull { it.rawValue == rawValue } ?: OTHER
        }
    }
}
