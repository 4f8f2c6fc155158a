/*
 * Holds the option lists offered for automatic speed settings, each read from a JSON key through
 * Gson names, with the pattern list stored under the key dandan_stop_speed. createDefault supplies
 * built-in lists, and getPatternTypeFromInt turns a selected index into a Pattern value. The index
 * mapping follows the order of the default pattern list, so the two must change together.
 */
package com.lanvalin.official.wakasagi.model.entity.setting

import com.lanvalin.official.wakasagi.fragment.setting.Pattern
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WakasagiMasterAutoSpeedSetting(
    @SerializedName("dandan_stop_speed")
    val pattern: List<String>,
    @SerializedName("parameter1")
    val parameter1: List<String>,
    @SerializedName("parameter2")
    val parameter2: List<String>,
    @SerializedName("parameter4")
    val parameter4: List<String>,
    @SerializedName("parameter5")
    val parameter5: List<String>,
    @SerializedName("parameter6")
    val parameter6: List<String>,
    @SerializedName("parameter7")
    val parameter7: List<String>,
    @SerializedName("parameter8")
    val parameter8: List<String>
) : Serializable {
    companion object {
        /**
         * Every option is a string, including the fractional value 0.5 in parameter2 and the
         * letters L and H at both ends of parameter8. There is no parameter3 list.
         */
        fun createDefault(): WakasagiMasterAutoSpeedSetting {
            return WakasagiMasterAutoSpeedSetting(
                pattern = listOf("P1", "P2", "P3", "P4", "P5", "Pc", "Pc1", "Pc2", "Pc3", "Pc4", "Pc5"),
                parameter1 = listOf("5", "10", "15", "20", "30", "40", "50", "100"),
                parameter2 = listOf("0.5", "1", "2", "3", "4", "5"),
                parameter4 = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"),
                parameter5 = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"),
                parameter6 = listOf("5"),
                parameter7 = listOf("30", "60", "100", "150", "200"),
                parameter8 = listOf("L", "1", "2", "3", "4", "5", "6", "7", "8", "H"),
            )
        }

        /**
         * Index 0 maps to TypeP1 and index 10 to TypePc5, matching positions in the default
         * pattern list. Any other value, such as -1 or 11, falls back to TypeP2 rather than
         * failing.
         */
        fun getPatternTypeFromInt(num: Int): Pattern {
            return when (num) {
                0 -> Pattern.TypeP1
                1 -> Pattern.TypeP2
                2 -> Pattern.TypeP3
                3 -> Pattern.TypeP4
                4 -> Pattern.TypeP5
                5 -> Pattern.TypePc
                6 -> Pattern.TypePc1
                7 -> Pattern.TypePc2
                8 -> Pattern.TypePc3
                9 -> Pattern.TypePc4
                10 -> Pattern.TypePc5
                else -> Pattern.TypeP2
            }
        }
    }
}
