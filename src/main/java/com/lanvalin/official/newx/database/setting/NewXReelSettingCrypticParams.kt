/*
 * Holds the reel's general settings, stored as Gson JSON encrypted by the MReelCrypto singleton.
 * Decoding runs from bytes to decrypt, then parses into a temporary instance whose fields are
 * copied into this one. Encoding reverses that path, and toMyTackleSettingDetail maps the values
 * onto the model. dragSound is marked @Transient, so Gson leaves it out of both the encrypted
 * output and the JSONObject output.
 */
package com.lanvalin.official.newx.database.setting

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.database.imzCommon.IMZReelSettingCrypticParams
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

data class NewXReelSettingCrypticParams(
    override var formatVersion: Int = 0,
    override var autoSleep: Int = 0,
    override var alertSound: Boolean = false,
    override var deviceSound: Boolean = false,
    override var notification: Boolean = false,
    @Transient override var dragSound: Int = 0
): IMZReelSettingCrypticParams {

    constructor(byteArray: ByteArray): this() {
        val json = MReelCrypto.getInstance().decrypt(byteArray)
        fromJson(json)
    }

    /**
     * Copies five fields but not dragSound, which the stored JSON never carries, so a decoded
     * instance keeps dragSound at 0. A parse error is returned as a failed Result. The constructor
     * ignores that Result, so every field stays at its default.
     */
    private fun fromJson(jsonStr: String): Result<Unit> {
        return try {
            val parsed = Gson().fromJson(jsonStr, NewXReelSettingCrypticParams::class.java)
            formatVersion = parsed.formatVersion
            autoSleep = parsed.autoSleep
            alertSound = parsed.alertSound
            deviceSound = parsed.deviceSound
            notification = parsed.notification
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * With default values, the JSON carries only the formatVersion, autoSleep, alertSound,
     * deviceSound and notification keys, because dragSound is transient.
     */
    override fun toByteArray(): ByteArray {
        val json = Gson().toJson(this)
        return MReelCrypto.getInstance().encrypt(json)
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }

    /**
     * dragSound has no counterpart in these parameters, so the detail's dragSound is null.
     */
    override fun toMyTackleSettingDetail(): MyTackleSettingDetail {
        return MyTackleSettingDetail(
            formatVersion = formatVersion,
            autoSleep = autoSleep,
            alertSound = alertSound,
            deviceSound = deviceSound,
            notification = notification,
            dragSound = null
        )
    }
}
