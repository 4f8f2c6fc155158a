/*
 * Holds the lists of selectable values for each main-unit setting, and converts between their
 * display strings and typed values. Gson fills the data class using the snake_case keys, and
 * Serializable lets a whole instance be passed as one object. createDefault supplies the built-in
 * lists. Each FromString function maps a label to its type, and the getStringFromType overloads
 * map it back, so the same literals appear in three places and must stay identical for a round
 * trip to work.
 */
package com.lanvalin.official.wakasagi.model.entity.setting

import com.lanvalin.official.wakasagi.fragment.setting.DandanStopLength
import com.lanvalin.official.wakasagi.fragment.setting.DandanStopSpeed
import com.lanvalin.official.wakasagi.fragment.setting.FunaberiStopMode
import com.lanvalin.official.wakasagi.fragment.setting.FunaberiStopSlowdownRate
import com.lanvalin.official.wakasagi.fragment.setting.LineThickness
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each list is the ordered set of choices for one setting. Only five of them have typed converters
 * below; funaberiStopPosition and lineLength are used as raw numbers.
 */
data class WakasagiMasterMainUnitSetting(
    @SerializedName("dandan_stop_speed")
    val dandanStopSpeed: List<String>,
    @SerializedName("dandan_stop_length")
    val dandanStopLength: List<Double>,
    @SerializedName("funaberi_stop_mode")
    val funaberiStopMode: List<String>,
    @SerializedName("funaberi_stop_slowdown_rate")
    val funaberiStopSlowdownRate: List<String>,
    @SerializedName("funaberi_stop_position")
    val funaberiStopPosition: List<Int>,
    @SerializedName("line_thickness")
    val lineThickness: List<String>,
    @SerializedName("line_length")
    val lineLength: List<Int>,
) : Serializable {

    companion object {
        /**
         * The ranges are inclusive, so funaberiStopPosition has 21 entries (0 through 20) and
         * lineLength has 941 entries (50 through 990). The string lists use the exact labels that
         * the converters below match.
         */
        fun createDefault(): WakasagiMasterMainUnitSetting {
            return WakasagiMasterMainUnitSetting(
                dandanStopSpeed = listOf("Po1", "Po2", "Po3", "Po4", "Po5", "Po6"),
                dandanStopLength = listOf(0.3, 0.5, 0.7, 1.0, 1.5, 2.0),
                funaberiStopMode = listOf("F1 スイッチ", "F2 減速スイッチ", "F3 減速位置"),
                funaberiStopSlowdownRate = listOf("Po1", "Po2", "Po3"),
                funaberiStopPosition = (0..20).toList(),
                lineThickness = listOf("0.15", "0.2", "0.3", "0.4"),
                lineLength = (50..990).toList(),
            )
        }

        /**
         * Matching is exact and case-sensitive, so "po1" or " Po1" returns null. The same "Po1"
         * text maps to a different type in getFunaberiStopSlowdownRateFromString, so callers must
         * pick the function for the setting they mean.
         */
        fun getDandanStopSpeedFromString(text: CharSequence): DandanStopSpeed? {
            return when {
                text == "Po1" -> DandanStopSpeed.TypePo1
                text == "Po2" -> DandanStopSpeed.TypePo2
                text == "Po3" -> DandanStopSpeed.TypePo3
                text == "Po4" -> DandanStopSpeed.TypePo4
                text == "Po5" -> DandanStopSpeed.TypePo5
                text == "Po6" -> DandanStopSpeed.TypePo6
                else -> null
            }
        }

        /**
         * Kotlin formats the Double 1.0 as "1.0", so strings built from dandanStopLength entries
         * with toString match these branches. For example, 2.0 gives "2.0", which maps to Type20.
         */
        fun getDandanStopLengthFromString(value: CharSequence): DandanStopLength? {
            return when {
                value == "0.3" -> DandanStopLength.Type3
                value == "0.5" -> DandanStopLength.Type5
                value == "0.7" -> DandanStopLength.Type7
                value == "1.0" -> DandanStopLength.Type10
                value == "1.5" -> DandanStopLength.Type15
                value == "2.0" -> DandanStopLength.Type20
                else -> null
            }
        }

        /**
         * The full label, including its prefix and the text after the space, must match exactly.
         * For example, "F1" alone returns null.
         */
        fun getfunaberiStopModeFromString(text: CharSequence): FunaberiStopMode? {
            return when {
                text == "F1 スイッチ" -> FunaberiStopMode.TypeF1
                text == "F2 減速スイッチ" -> FunaberiStopMode.TypeF2
                text == "F3 減速位置" -> FunaberiStopMode.TypeF3
                else -> null
            }
        }

        fun getFunaberiStopSlowdownRateFromString(text: CharSequence): FunaberiStopSlowdownRate? {
            return when {
                text == "Po1" -> FunaberiStopSlowdownRate.TypePo1
                text == "Po2" -> FunaberiStopSlowdownRate.TypePo2
                text == "Po3" -> FunaberiStopSlowdownRate.TypePo3
                else -> null
            }
        }

        /**
         * Only four thicknesses are recognised, so any other string returns null.
         */
        fun getLineThicknessFromString(text: CharSequence): LineThickness? {
            return when {
                text == "0.15" -> LineThickness.Type0
                text == "0.2" -> LineThickness.Type1
                text == "0.3" -> LineThickness.Type2
                text == "0.4" -> LineThickness.Type3
                else -> null
            }
        }

        /**
         * This is a `when` expression with no else branch, so it compiles only while it covers
         * every DandanStopSpeed case. Adding a case to that type forces a new branch here.
         */
        fun getStringFromType(value: DandanStopSpeed): CharSequence {
            return when (value) {
                DandanStopSpeed.TypePo1 -> "Po1"
                DandanStopSpeed.TypePo2 -> "Po2"
                DandanStopSpeed.TypePo3 -> "Po3"
                DandanStopSpeed.TypePo4 -> "Po4"
                DandanStopSpeed.TypePo5 -> "Po5"
                DandanStopSpeed.TypePo6 -> "Po6"
            }
        }

        /**
         * Each output is the exact string that getDandanStopLengthFromString accepts, so
         * converting a value to a string and back returns the same value.
         */
        fun getStringFromType(value: DandanStopLength): CharSequence {
            return when (value) {
                DandanStopLength.Type3 -> "0.3"
                DandanStopLength.Type5 -> "0.5"
                DandanStopLength.Type7 -> "0.7"
                DandanStopLength.Type10 -> "1.0"
                DandanStopLength.Type15 -> "1.5"
                DandanStopLength.Type20 -> "2.0"
            }
        }

        /**
         * These labels must stay in sync with createDefault and getfunaberiStopModeFromString.
         */
        fun getStringFromType(value: FunaberiStopMode): CharSequence {
            return when (value) {
                FunaberiStopMode.TypeF1 -> "F1 スイッチ"
                FunaberiStopMode.TypeF2 -> "F2 減速スイッチ"
                FunaberiStopMode.TypeF3 -> "F3 減速位置"
            }
        }

        fun getStringFromType(value: FunaberiStopSlowdownRate): CharSequence {
            return when (value) {
                FunaberiStopSlowdownRate.TypePo1 -> "Po1"
                FunaberiStopSlowdownRate.TypePo2 -> "Po2"
                FunaberiStopSlowdownRate.TypePo3 -> "Po3"
            }
        }

        /**
         * Type0 to Type3 map in ascending order of thickness, from "0.15" to "0.4".
         */
        fun getStringFromType(value: LineThickness): CharSequence {
            return when (value) {
                LineThickness.Type0 -> "0.15"
                LineThickness.Type1 -> "0.2"
                LineThickness.Type2 -> "0.3"
                LineThickness.Type3 -> "0.4"
            }
        }
    }
}
