/*
 * Holds the reel device settings (auto sleep timer, alarm, drag sound switch, notification, drag
 * sound) that Gson writes into a tackle setting's dataDetail JSON and reads back from a query
 * result. Instances come from the companion factories or createFromQuery. Either conversion method
 * turns one into database-layer params for a reel family. dataType tags every instance as DEVICE,
 * so SettingElementInterface sends data code 1 with it.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.amazonaws.amplify.generated.graphql.MyTackleSettingQuery
import com.lanvalin.official.imz100.database.setting.IMZ100ReelSettingCrypticParams
import com.lanvalin.official.newx.database.setting.NewXReelSettingCrypticParams
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class MyTackleSettingDetail (
    // フォーマットバージョン
    @SerializedName("formatVersion")
    var formatVersion: Int = CURRENT_FORMAT_VERSION,
    // オートスリープタイマ
    @SerializedName("autoSleep")
    var autoSleep: Int,
    // アラームアクティブ
    @SerializedName("alertSound")
    var alertSound: Boolean,
    // ドラグ音有効
    @SerializedName("deviceSound")
    var deviceSound: Boolean,
    // 通知OFF
    @SerializedName("notification")
    var notification: Boolean,
    // ドラグ音
    @SerializedName("dragSound")
    var dragSound: Int?
): SettingElementInterface {
    override val dataType: TackleSettingDataType
        get(){
            return DATA_TYPE
        }

    /**
     * dragSound is not carried over, so the value held here is lost in this conversion.
     */
    fun toCrypticParamsIMZ(): NewXReelSettingCrypticParams {
        return NewXReelSettingCrypticParams(
            formatVersion = formatVersion,
            autoSleep = autoSleep,
            alertSound = alertSound,
            deviceSound = deviceSound,
            notification = notification
        )
    }
    /**
     * A null dragSound becomes 0, so an instance from createDefault yields dragSound 0 here, the
     * same as one from createDefaultForIMZ100.
     */
    fun toCrypticParamsIMZ100(): IMZ100ReelSettingCrypticParams {
        return IMZ100ReelSettingCrypticParams(
            formatVersion = formatVersion,
            autoSleep = autoSleep,
            alertSound = alertSound,
            deviceSound = deviceSound,
            notification = notification,
            dragSound = dragSound ?: 0
        )
    }

    companion object {
        /**
         * Any constructor call that omits formatVersion, including both default factories, gets 0.
         */
        private const val CURRENT_FORMAT_VERSION = 0

        private val DATA_TYPE = TackleSettingDataType.DEVICE

        fun createDefault(): MyTackleSettingDetail {
            return MyTackleSettingDetail(
                autoSleep = 300,
                alertSound = true,
                deviceSound = true,
                notification = true,
                dragSound = null
            )
        }
        /**
         * Differs from createDefault only in dragSound, which is 0 instead of null.
         */
        fun createDefaultForIMZ100(): MyTackleSettingDetail {
            return MyTackleSettingDetail(
                autoSleep = 300,
                alertSound = true,
                deviceSound = true,
                notification = true,
                dragSound = 0
            )
        }
        /**
         * Gson matches the SerializedName keys by reflection, so keys missing from the JSON leave
         * fields at 0, false or null rather than at the constructor's default values.
         */
        fun createFromQuery(myTackleSetting: MyTackleSettingQuery.MyTackleSetting): MyTackleSettingDetail {
            return Gson().fromJson(myTackleSetting.dataDetail(), MyTackleSettingDetail::class.java)
        }
    }
}
