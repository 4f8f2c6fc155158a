/*
 * Holds a format version and a list of brake settings, stored as Gson JSON encrypted by the
 * MReelCrypto singleton. The byte constructor decrypts the bytes, parses them into a temporary
 * instance and copies its fields into this one. toByteArray reverses that path, toJson gives the
 * same Gson JSON as a JSONObject, and toBrakeSettingDetail copies both fields into the model type.
 */
package com.lanvalin.official.newx.database.setting

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingData
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

data class NewXReelBrakeCrypticParams(
    var formatVersion: Int = 0,
    var data: List<BrakeSettingData> = emptyList()
) {

    constructor(byteArray: ByteArray): this() {
        val json = MReelCrypto.getInstance().decrypt(byteArray)
        fromJson(json)
    }

    /**
     * Any throwable is caught and returned as a failed Result. The constructor does not check that
     * Result, so after a failed parse both fields keep their defaults.
     */
    private fun fromJson(jsonStr: String): Result<Unit> {
        return try {
            val parsed = Gson().fromJson(jsonStr, NewXReelBrakeCrypticParams::class.java)
            formatVersion = parsed.formatVersion
            data = parsed.data
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    fun toByteArray(): ByteArray {
        val json = Gson().toJson(this)
        return MReelCrypto.getInstance().encrypt(json)
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }

    fun toBrakeSettingDetail(): BrakeSettingDetail {
        return BrakeSettingDetail(
            formatVersion = formatVersion,
            data = data
        )
    }
}
