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

        fun convertValueToFloat(
            map: Map<String, Any>
        ): Map<String, Any> {
            val map2 = map.toMutableMap()
            for (key in reelDataFloatValueKeys) {
                when (map2[key]) {
                    is UInt -> map2[key] =(map2[key]!! as UInt).toFloat().div(10f)
                    is Int -> map2[key] = (map2[key]!! as Int).div(10f)
                }
            }
            return map2
        }

        fun convertValueToUInt(
            map: Map<String, Any>
        ): Map<String, Any> {
            val map2 = map.toMutableMap()
            for (key in reelDataFloatValueKeys) {
                when (map2[key]) {
                    is Float -> map2[key] = round((map2[key]!! as Float).times(10f)).toUInt()
                    is Double -> map2[key] = round((map2[key]!! as Double).times(10)).toUInt()
                }
            }
            return map2
        }
    }
}
