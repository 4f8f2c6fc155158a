/*
 * Holds five text spool settings and round-trips them through an encrypted comma-separated record,
 * plus a JSON view built with Gson.
 */
package com.lanvalin.official.mreel.database.user

import com.lanvalin.official.mreel.database.MReelCrypto
import com.google.gson.Gson
import org.json.JSONObject

class MReelUserOfflineSettingReelSpoolCrypticParams(
    var reelSpoolMode: String = "",
    var reelSpoolLineTypeMemo: String = "",
    var reelSpoolLineWeightMemo: String = "",
    var reelSpoolLineLengthMemo: String = "",
    var reelSpoolCorrectionMode: String = "",
) {
    /**
     * A missing position becomes "0" rather than the empty default. A value that contains a comma
     * shifts every later field, since the split happens at every comma.
     */
    constructor(byteArray: ByteArray) : this() {
        val list: List<String> = MReelCrypto.getInstance().decrypt(byteArray).split(",")
        this.reelSpoolMode = list.getOrNull(0) ?: "0"
        this.reelSpoolLineTypeMemo = list.getOrNull(1) ?: "0"
        this.reelSpoolLineWeightMemo = list.getOrNull(2) ?: "0"
        this.reelSpoolLineLengthMemo = list.getOrNull(3) ?: "0"
        this.reelSpoolCorrectionMode = list.getOrNull(4) ?: "0"
    }

    /**
     * Values are joined in constructor index order, with no trailing comma after the last one.
     */
    fun toByteArray(): ByteArray {
        return MReelCrypto.getInstance().encrypt(
            "${this.reelSpoolMode}," +
                "${this.reelSpoolLineTypeMemo}," +
                "${this.reelSpoolLineWeightMemo}," +
                "${this.reelSpoolLineLengthMemo}," +
                this.reelSpoolCorrectionMode,
        )
    }

    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }
}
