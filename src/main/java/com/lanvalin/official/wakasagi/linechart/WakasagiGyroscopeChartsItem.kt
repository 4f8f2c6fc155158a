/*
 * Holds one gyroscope chart sample and a shared scale constant.
 */
package com.lanvalin.official.wakasagi.linechart

data class WakasagiGyroscopeChartsItem(val msec: Float, val createdAt: Long, val gyroscopeY: Float) {

    companion object {
        const val gyroNumerator = 2000.0
        private const val gyroDenominator = 65536.0 // 16bit
        /**
         * 2000 / 65536 ≈ 0.0305.
         */
        const val gyroResult = gyroNumerator / gyroDenominator
    }
}
