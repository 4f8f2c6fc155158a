/*
 * Holds one set of user settings in mutable unsigned fields, with a factory that sets every number
 * to zero except alarm, which starts at one.
 */
package com.lanvalin.official.wakasagi.model

/**
 * Because this is a data class with var properties, equals, hashCode and copy cover all eighteen
 * constructor fields, and any holder can change a field in place.
 */
data class WakasagiUserConfig(
    var formatVersion: UInt,
    var reelAppID: String?,
    var defaultWindUp: UByte,
    var chaseWindUp: UByte,
    var autoSpeed: UByte,
    var gradualDepthStopFunction: UByte,
    var gradualDepthStopSpeed: UByte,
    var gradualDepthStopSpeedM: UByte,
    var autoWaitingPattern: UByte,
    var boatEdgeMode: UByte,
    var boatEdgeDeceleration: UByte,
    var boatEdgeDecelerationStartPosition: UByte,
    var lineSize: UByte,
    var lineLength: UShort,
    var ecoPower: UByte,
    var alarm: UByte,
    var backlight: UByte,
    var depthCalibration: UShort
) {
    companion object {
        /**
         * Each call builds a new instance, so editing one result never changes another; reelAppID
         * starts non-null even though its type allows null.
         */
        fun create(): WakasagiUserConfig {
            return WakasagiUserConfig(
                formatVersion = 0u,
                reelAppID = "",
                defaultWindUp = 0u,
                chaseWindUp = 0u,
                autoSpeed = 0u,
                gradualDepthStopFunction = 0u,
                gradualDepthStopSpeed = 0u,
                gradualDepthStopSpeedM = 0u,
                autoWaitingPattern = 0u,
                boatEdgeMode = 0u,
                boatEdgeDeceleration = 0u,
                boatEdgeDecelerationStartPosition = 0u,
                lineSize = 0u,
                lineLength = 0u,
                ecoPower = 0u,
                alarm = 1u,
                backlight = 0u,
                depthCalibration = 0u
            )
        }
    }
}
