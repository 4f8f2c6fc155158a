/*
 * Holds a reel's general settings and moves them between an encrypted byte form, a JSON object and
 * a MyTackleSettingDetail. The byte-array constructor decrypts with MReelCrypto, parses the text
 * with Gson and copies the six fields onto this instance. toByteArray takes the reverse path,
 * serialising with Gson and then encrypting, so both directions depend on the same field names.
 */
package com.lanvalin.official.imz100.database.setting

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.database.imzCommon.IMZReelSettingCrypticParams
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.google.gson.Gson
import org.json.JSONObject

data class IMZ100ReelSettingCrypticParams(
    override var formatVersion: Int = 0,
    override var autoSleep: Int = 0,
    override var alertSound: Boolean = false,
    override var deviceSound: Boolean = false,
    override var notification: Boolean = false,
    override var dragSound: Int = 0
) : IMZReelSettingCrypticParams {
    constructor(byteArray: ByteArray) : this() {
        byteArray.let {
            val data = MReelCrypto.instance.decrypt(byteArray)
            // If parsing fails, the failure stays inside the ignored Result and every field keeps
            // its default of 0 or false.
            fromJson(data)
        }
    }

    // Parse failures are captured in the returned Result instead of being thrown
    private fun fromJson(jsonStr: String): Result<Unit> {
        return runCatching {
            // Gson builds a separate instance, so its values are copied one by one onto this
            // object.
            Gson().fromJson(jsonStr, IMZ100ReelSettingCrypticParams::class.java).let {
                formatVersion = it.formatVersion
                autoSleep = it.autoSleep
                alertSound = it.alertSound
                deviceSound = it.deviceSound
                notification = it.notification
                dragSound = it.dragSound
            }
        }
    }

    override fun toByteArray(): ByteArray {
        val json = Gson().toJson(this)
        return MReelCrypto.instance.encrypt(json)
    }

    override fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }

    override fun toMyTackleSettingDetail(): MyTackleSettingDetail {
        // The arguments are positional, so their order must match MyTackleSettingDetail's
        // constructor parameters.
        return MyTackleSettingDetail(
            formatVersion,
            autoSleep,
            alertSound,
            deviceSound,
            notification,
            dragSound,
        )
    }
}
