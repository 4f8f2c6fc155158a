/*
 * Stores eleven integer reel settings and converts them to and from an encrypted comma-separated
 * record, and to JSON. The byte-array constructor decrypts through the MReelCrypto singleton,
 * splits on commas and assigns fields by position. toByteArray writes the same fields in the same
 * order and encrypts them, so the two index orders must stay in step.
 */
package com.lanvalin.official.mreel.database.user

import com.lanvalin.official.mreel.database.MReelCrypto
import com.google.gson.Gson
import org.json.JSONObject

data class MReelUserOfflineSettingReelSettingCrypticParams(
    var reelSettingAlarm: Int = 1,
    var reelSettingDepthAlarm: Int = 1,
    var reelSettingDepthAlarmUp: Int = 1,
    var reelSettingDepthAlarmFall: Int = 3,
    var reelSettingDragSound: Int = 1,
    var reelSettingDragSoundType: Int = 1,
    var reelSettingAutoSleep: Int = 3600,
    var reelSettingFunctionDisplay: Int = 1,
    var reelSettingFunctionDisplayWinding: Int = 1,
    var reelSettingFunctionDisplayFalling: Int = 0,
    var reelSettingBackLight: Int = 0,
) {
    /**
     * Positions missing from the decrypted text become 0, not the primary constructor defaults:
     * decrypting "1,1" gives alarm 1, depth alarm 1 and auto sleep 0 rather than 3600. Any entry
     * that is not an integer makes toInt throw NumberFormatException.
     */
    constructor(byteArray: ByteArray) : this() {
        val list: List<String> = MReelCrypto.getInstance().decrypt(byteArray).split(",")
        this.reelSettingAlarm = (list.getOrNull(0) ?: "0").toInt()
        this.reelSettingDepthAlarm = (list.getOrNull(1) ?: "0").toInt()
        this.reelSettingDepthAlarmUp = (list.getOrNull(2) ?: "0").toInt()
        this.reelSettingDepthAlarmFall = (list.getOrNull(3) ?: "0").toInt()
        this.reelSettingDragSound = (list.getOrNull(4) ?: "0").toInt()
        this.reelSettingDragSoundType = (list.getOrNull(5) ?: "0").toInt()
        this.reelSettingAutoSleep = (list.getOrNull(6) ?: "0").toInt()
        this.reelSettingFunctionDisplay = (list.getOrNull(7) ?: "0").toInt()
        this.reelSettingFunctionDisplayWinding = (list.getOrNull(8) ?: "0").toInt()
        this.reelSettingFunctionDisplayFalling = (list.getOrNull(9) ?: "0").toInt()
        this.reelSettingBackLight = (list.getOrNull(10) ?: "0").toInt()
    }

    fun toByteArray(): ByteArray {
        // The field order here is the position order the byte-array constructor reads, so
        // reordering either side swaps values on the next load.
        return MReelCrypto.getInstance().encrypt(
            "${this.reelSettingAlarm}," +
                    "${this.reelSettingDepthAlarm}," +
                    "${this.reelSettingDepthAlarmUp}," +
                    "${this.reelSettingDepthAlarmFall}," +
                    "${this.reelSettingDragSound}," +
                    "${this.reelSettingDragSoundType}," +
                    "${this.reelSettingAutoSleep}," +
                    "${this.reelSettingFunctionDisplay}," +
                    "${this.reelSettingFunctionDisplayWinding}," +
                    "${this.reelSettingFunctionDisplayFalling}," +
                    "${this.reelSettingBackLight}"
        )
    }

    fun toJson(): JSONObject {
        // Gson serialises the properties by reflection, so JSON keys follow the property names.
        return JSONObject(Gson().toJson(this))
    }
}
