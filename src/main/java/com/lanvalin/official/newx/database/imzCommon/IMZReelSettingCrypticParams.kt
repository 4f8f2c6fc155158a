/*
 * Declares the shared contract for reel-setting parameters: six read-write values, conversion to a
 * byte array or JSONObject, and mapping to a MyTackleSettingDetail.
 */
package com.lanvalin.official.newx.database.imzCommon

import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import org.json.JSONException
import org.json.JSONObject

interface IMZReelSettingCrypticParams {
    var formatVersion: Int
    var autoSleep: Int
    var alertSound: Boolean
    var deviceSound: Boolean
    var notification: Boolean
    var dragSound: Int

    fun toByteArray(): ByteArray
    @Throws(JSONException::class)
    fun toJson(): JSONObject
    fun toMyTackleSettingDetail(): MyTackleSettingDetail
}
