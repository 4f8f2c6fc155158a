/*
 * Holds the fishing memo that is stored encrypted inside NewXFishing.fishing, converting it to and
 * from encrypted Gson JSON.
 */
package com.lanvalin.official.newx.database.fishing

import com.lanvalin.official.mreel.database.MReelCrypto
import com.google.gson.Gson
import org.json.JSONObject

data class NewXFishingCrypticParams(
    var fishingMemo: String = "",
) {
    /**
     * Only parsing is guarded, so an exception thrown by decrypt still reaches the caller.
     */
    constructor(byteArray: ByteArray) : this() {
        val jsonStr = MReelCrypto.getInstance().decrypt(byteArray)
        fromJson(jsonStr)
    }

    // Failures while parsing are swallowed and leave the memo empty
    private fun fromJson(jsonStr: String) = kotlin.runCatching {
        val fishingParams = Gson().fromJson(jsonStr, NewXFishingCrypticParams::class.java)
        fishingMemo = fishingParams.fishingMemo
    }

    fun toByteArray(): ByteArray {
        return MReelCrypto.getInstance().encrypt(Gson().toJson(this))
    }

    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }
}
