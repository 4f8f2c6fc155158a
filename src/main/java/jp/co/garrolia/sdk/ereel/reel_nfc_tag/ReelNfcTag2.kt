/*
 * Models the reel NFC tag's contents as nine sections for Gson. Each section is read and written
 * under its Japanese JSON key through @SerializedName, and each one starts as a fresh default
 * instance.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so ReelNfcTag2() needs no arguments and builds a tag with all nine
 * sections at their defaults.
 */
data class ReelNfcTag2 (
    //糸入力履歴
    @SerializedName("糸入力履歴")
    val lineInputHistoryData : LineInputHistoryData = LineInputHistoryData(),
    //使用状況
    @SerializedName("使用状況")
    val logData : LogData = LogData(),
    //モジュール型格
    @SerializedName("モジュール型格")
    val moduleData : ModuleData = ModuleData(),
    //登録名
    @SerializedName("登録名")
    val registName : RegistName = RegistName(),
    //修理履歴
    @SerializedName("修理履歴")
    val repairHistoryData : RepairHistoryData = RepairHistoryData(),
    //設定値
    @SerializedName("設定値")
    val settingData : SettingData = SettingData(),
    //出荷設定
    @SerializedName("出荷設定")
    val shippingData : ShippingData2 = ShippingData2(),
    //ソフトウェアバージョン
    @SerializedName("ソフトウェアバージョン")
    val softverData : SoftverData = SoftverData(),
    //一時保存
    @SerializedName("一時保存")
    val temporaryData : TemporaryData  = TemporaryData(),
)
