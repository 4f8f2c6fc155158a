/*
 * Holds one recorded cast (tackle, product, date string, distance) and turns it into display
 * values. The distance is formatted to exactly one fractional digit with half-up rounding, and the
 * label variant puts that text into the distance_meter string resource. The date string is parsed
 * with a custom slash-and-comma pattern first, falling back to ISO date-time.
 */
package com.lanvalin.official.entity

import android.content.res.Resources
import com.lanvalin.official.R
import java.io.Serializable
import java.math.RoundingMode
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * 投的記録のサマリーエンティティ.
 * @property tackleId タックルID
 * @property tackleName タックル名
 * @property productName 製品名
 * @property castingDate 投的日時
 * @property castingLength 飛距離
 * @property relatedDataSet 関連データセット
 */
data class CastHistory(
    var tackleId: String,
    var tackleName: String,
    var productName: String,
    var castingDate: String,
    var castingLength: Double,
    val relatedDataSet: String?
) : Serializable {
    /**
     * Shortcut that passes this record's own castingLength to the companion function.
     */
    fun getCastingLengthLabelText(resources: Resources): CharSequence
        = getCastingLengthLabelText(resources, castingLength)

    companion object {
        fun getCastingLengthLabelText(resources: Resources, castingLength: Double): CharSequence =
            resources.getString(R.string.distance_meter, getCastingLengthText(castingLength))

        // Uses the default locale's number format, so separators follow the device; 12.25 becomes
        // "12.3" and 12.0 becomes "12.0".
        fun getCastingLengthText(castingLength: Double): CharSequence {
            val formatter = NumberFormat.getNumberInstance()
            formatter.minimumFractionDigits = 1
            formatter.maximumFractionDigits = 1
            formatter.roundingMode = RoundingMode.HALF_UP
            return formatter.format(castingLength)
        }
    }

    /**
     * 投的日時をLocalDateTime形式で取得する.
     */
    fun getCastingLocalDateTime(): LocalDateTime =
            try {
                // Any exception from this pattern falls through to ISO_DATE_TIME, and a failure
                // there propagates to the caller.
                LocalDateTime.parse(castingDate,
                        DateTimeFormatter.ofPattern("yyyy/MM/dd,HH:mm:ss:SSS"))
            } catch (e: Exception) {
                // 独自形式にマッチしない場合は ISO_DATE_TIME で解析する.
                LocalDateTime.parse(castingDate, DateTimeFormatter.ISO_DATE_TIME)
            }
    
    /**
     * Same text as the label but without the unit string.
     */
    val castingLengthText: CharSequence
        get() = getCastingLengthText(castingLength)
}
