/*
 * Scales selected reel settings between the tag's integer form in tenths and floating point
 * values. The fixed key list names the entries affected. Both directions copy the input map,
 * change only those keys whose value has a matching numeric type, and leave every other entry as
 * it is.
 */
package jp.co.garrolia.sdk.ereel

import kotlin.math.round

class ReelNumericalValueConverter {
    companion object {
        private val reelDataFloatValueKeys: List<String> = listOf(
            "LineGo1",
            "LineGo2",
            "LineGo3",
            "LineGo4",
            "LineGo5",
            "JiggingLength",
            "JigOnePitLen",
            "JigOnePitSpc",
            "JigOnePoseLen",
            "JigOnePoseSpc",
            "JigCombiLen",
            "JigCombiSpc",
        )

        /**
         * Int or UInt values are divided by 10, so 125 becomes 12.5f.
         */
        fun convertValueToFloat(
            map: Map<String, Any>
        ): Map<String, Any> {
            val converted = map.toMutableMap()
            for (key in reelDataFloatValueKeys) {
                when (converted[key]) {
                    is UInt -> converted[key] =(converted[key]!! as UInt).toFloat().div(10f)
                    is Int -> converted[key] = (converted[key]!! as Int).div(10f)
                }
            }
            return converted
        }

        /**
         * Float or Double values are multiplied by 10 and rounded, so 12.5 becomes 125u.
         */
        fun convertValueToUInt(
            map: Map<String, Any>
        ): Map<String, Any> {
            val converted = map.toMutableMap()
            for (key in reelDataFloatValueKeys) {
                when (converted[key]) {
                    is Float -> converted[key] = round((converted[key]!! as Float).times(10f)).toUInt()
                    is Double -> converted[key] = round((converted[key]!! as Double).times(10)).toUInt()
                }
            }
            return converted
        }
    }
}
