/*
 * Holds eleven integer reel settings with defaults. It converts them to and from a comma-separated
 * text that MReelCrypto encrypts, and it also gives a JSON view.
 */
package com.lanvalin.official.wakasagi.database.user

import com.lanvalin.official.mreel.database.MReelCrypto
import com.google.gson.Gson
import org.json.JSONObject

data class WakasagiUserOfflineSettingReelSettingCrypticParams(
    var gradualDepthStopFunction: Int = 0,
    var gradualDepthStopSpeed: Int = 3,
    var gradualDepthStopSpeedM: Int = 10,
    var boatEdgeMode: Int = 1,
    var boatEdgeDeceleration: Int = 1,
    var boatEdgeDecelerationStartPosition: Int = 5,
    var lineSize: Int = 1,
    var lineLength: Int = 300,
    var ecoPower: Int = 0,
    var alarm: Int = 1,
    var backlight: Int = 1,
) {
    /**
     * Decrypts the bytes to text, splits it on commas and reads the fields by position. A missing
     * position keeps the primary constructor's default, so "0,5" gives gradualDepthStopSpeed 5 and
     * defaults for the rest. A non-numeric piece makes toInt throw NumberFormatException.
     */
    constructor(byteArray: ByteArray) : this() {
        val array = MReelCrypto.instance.decrypt(byteArray).split(",")
        gradualDepthStopFunction = (array.getOrNull(0) ?: "0").toInt()
        gradualDepthStopSpeed = (array.getOrNull(1) ?: "3").toInt()
        gradualDepthStopSpeedM = (array.getOrNull(2) ?: "10").toInt()
        boatEdgeMode = (array.getOrNull(3) ?: "1").toInt()
        boatEdgeDeceleration = (array.getOrNull(4) ?: "1").toInt()
        boatEdgeDecelerationStartPosition = (array.getOrNull(5) ?: "5").toInt()
        lineSize = (array.getOrNull(6) ?: "1").toInt()
        lineLength = (array.getOrNull(7) ?: "300").toInt()
        ecoPower = (array.getOrNull(8) ?: "0").toInt()
        alarm = (array.getOrNull(9) ?: "1").toInt()
        backlight = (array.getOrNull(10) ?: "1").toInt()
    }

    /**
     * The field order here must match the indices the byte constructor reads, or a round trip
     * would move values into the wrong fields.
     */
    fun toByteArray(): ByteArray {
        val text = "$gradualDepthStopFunction," +
                "$gradualDepthStopSpeed," +
                "$gradualDepthStopSpeedM," +
                "$boatEdgeMode," +
                "$boatEdgeDeceleration," +
                "$boatEdgeDecelerationStartPosition," +
                "$lineSize," +
                "$lineLength," +
                "$ecoPower," +
                "$alarm," +
                "$backlight"
        return MReelCrypto.instance.encrypt(text)
    }

    /**
     * Gson serializes the properties under their names, and the JSON text is then parsed into a
     * JSONObject.
     */
    fun toJson(): JSONObject = JSONObject(Gson().toJson(this))
}
