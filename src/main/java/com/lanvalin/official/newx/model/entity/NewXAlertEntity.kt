/*
 * Alert record holding the reel's warning flags and in-app error flags. The companion builds it in
 * three ways. From a reel alert notification, it copies the format version and the four warning
 * flags and leaves both in-app flags off. The other two give a bare alert with version 0 and only
 * the cast log format flag or only the clock reset flag on. All three leave internalError at its
 * default false, and as a var it is the only flag that can change after creation.
 */
package com.lanvalin.official.newx.model.entity

import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.google.gson.annotations.SerializedName

/**
 * [デバイス]	NewX 異常通知受信応答
 */
data class NewXAlertEntity(
    @SerializedName("alertReceiveFormatVer")
    val alertReceiveFormatVer: UInt,   //異常通知受信応答フォーマットバージョン
    @SerializedName("batteryWarning")
    val batteryWarning: Boolean,   //電池電圧異常 0：正常, 1：異常
    @SerializedName("temperatureWarning")
    val temperatureWarning: Boolean,   //内部温度異常 0：正常, 1：異常
    @SerializedName("logFull")
    val logFull: Boolean,   //キャストログ、不感帯ログFULL 0：正常, 1：異常
    @SerializedName("mpuExternalICError")   //MPU外部IC(BMI160)異常 0：正常, 1：異常
    val mpuExternalICError: Boolean,
    //[デバイス内エラー]キャストログフォーマット異常
    val castLogDataFormatError: Boolean,
    //[デバイス内エラー]内部エラー
    var internalError: Boolean = false,
    //[デバイス内エラー]リール時刻リセットエラー
    val reelClockResetError: Boolean,
) {
    /**
     * Each factory passes castLogDataFormatError and reelClockResetError explicitly because,
     * unlike internalError, they have no default value.
     */
    companion object {
        /**
         * Bluetoothレスポンス応答の情報で作成
         */
        fun createFromReelRequest(request: NewXReelRequest.AlertNotifyRequest)
                = NewXAlertEntity(
            alertReceiveFormatVer = request.alertReceiveFormatVer,
            batteryWarning = request.batteryWarning,
            temperatureWarning = request.temperatureWarning,
            logFull = request.logFull,
            mpuExternalICError = request.mpuExternalICError,
            castLogDataFormatError = false,
            reelClockResetError = false
        )

        /**
         * デバイス内エラーのｷｬｽﾄﾛｸﾞﾌｫｰﾏｯﾄ異常フラグをオン
         */
        fun createLogDataFormatErrorAlert()
                = NewXAlertEntity(
            alertReceiveFormatVer = 0U,
            batteryWarning = false,
            temperatureWarning = false,
            logFull = false,
            mpuExternalICError = false,
            castLogDataFormatError = true,
            reelClockResetError = false
        )

        /**
         * デバイス内エラーのリールクロックリセットエラーフラグをオン
         */
        fun createReelClockResetAlert()
                = NewXAlertEntity(
            alertReceiveFormatVer = 0U,
            batteryWarning = false,
            temperatureWarning = false,
            logFull = false,
            mpuExternalICError = false,
            castLogDataFormatError = false,
            reelClockResetError = true
        )
    }
}
