/*
 * Holds the selectable option lists for line settings: modes, sizes, product types and condition
 * limits. Gson fills it through the SerializedName keys, and createDefault supplies the same shape
 * locally. The companion also maps mode codes to Japanese display labels and back, so a UI can
 * show labels and store codes.
 */
package com.lanvalin.official.mreel.model.entity.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MReelMasterLineSetting(
    @SerializedName("mode") val mode: List<String>,
    @SerializedName("size") val size: List<Double>,
    @SerializedName("type") val type: List<Int>,
    @SerializedName("condition") val condition: List<Int>
) : Serializable {
    companion object {
        /**
         * Five modes, thirteen sizes from 0.0 to 6.0, and type codes taken from
         * MReelMasterLineProduct in declaration order (0, 5, 11, 12, 13). The condition list holds
         * 0 and 990.
         */
        fun createDefault(): MReelMasterLineSetting {
            return MReelMasterLineSetting(
                mode = listOf("P1", "P2", "P3", "P4", "P5"),
                size = listOf(
                    0.0, 0.4, 0.6, 0.8, 1.0,
                    1.2, 1.5, 2.0, 2.5, 3.0,
                    4.0, 5.0, 6.0
                ),
                type = listOf(
                    MReelMasterLineProduct.NOTHING.type,
                    MReelMasterLineProduct.OTHER.type,
                    MReelMasterLineProduct.PE04.type,
                    MReelMasterLineProduct.PE08.type,
                    MReelMasterLineProduct.PE12.type
                ),
                condition = listOf(0, 990)
            )
        }

        /**
         * 選択値を表示用テキストに変換する
         */
        fun getTypeFromDetailedName(name: String): String {
            // Any unlisted code, for example "P6" or an empty string, yields "なし". "P5" has no
            // separate label and maps to itself.
            return when (name) {
                "P1" -> "糸長入力(P1)"
                "P2" -> "下巻き入力(P2)"
                "P3" -> "引き出し入力(P3)"
                "P4" -> "10m引き出し入力(P4)"
                "P5" -> "P5"
                else -> "なし"
            }
        }

        /**
         * 表示用テキストから選択値を取得する
         */
        fun getDetailedNameFromType(name: CharSequence): CharSequence {
            // Inverse of getTypeFromDetailedName. Matching uses equals against the exact label
            // text, so any other input returns "なし", which is not itself a mode code.
            return when (name) {
                "糸長入力(P1)" -> "P1"
                "下巻き入力(P2)" -> "P2"
                "引き出し入力(P3)" -> "P3"
                "10m引き出し入力(P4)" -> "P4"
                "P5" -> "P5"
                else -> "なし"
            }
        }
    }
}
