package com.lanvalin.official.mreel.database.user

import com.lanvalin.official.mreel.database.MReelCrypto
import com.google.gson.Gson

import org.json.JSONObject

data class MReelUserOfflineSettingReelInfoCrypticParams(
    var reelInfoId: String = "",
    var reelInfoSerialNo: String = "",
    var reelInfoName: String = "",
    var reelInfoMemo: String = "",
    var reelMyTackleCurrentModel: String = ""
) {
    // Decrypts the JSON array of values produced by toByteArray()
    constructor(byteArray: ByteArray) : this()  {
        // Values stored before as comma-joined text are still read by splitting on commas; their
        // first value, a tackle id, never starts with "[".
        // Missing fields read as "0", except the last, which reads as "".
        val decryptText = MReelCrypto.getInstance().decrypt(byteArray)
        val decryptValue = if (decryptText.startsWith("[")) Gson().fromJson(decryptText, Array<String>::class.java).toList() else decryptText.split(",")
            reelInfoId = decryptValue.getOrNull(0) ?: "0"
            reelInfoSerialNo = decryptValue.getOrNull(1) ?: "0"
            reelInfoName = decryptValue.getOrNull(2) ?: "0"
            reelInfoMemo = decryptValue.getOrNull(3) ?: "0"
            reelMyTackleCurrentModel = decryptValue.getOrNull(4) ?: ""
    }

    fun toByteArray(): ByteArray {
        val encryptValue = Gson().toJson(listOf(reelInfoId, reelInfoSerialNo, reelInfoName, reelInfoMemo, reelMyTackleCurrentModel))

        return MReelCrypto.getInstance().encrypt(encryptValue)
    }

    fun toJson(): JSONObject {
        val gson = Gson()
        // Gson maps the property names straight to JSON keys.
        return JSONObject(gson.toJson(this))
    }
}
