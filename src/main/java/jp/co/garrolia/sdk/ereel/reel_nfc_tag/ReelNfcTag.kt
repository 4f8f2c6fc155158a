/*
 * Gson model of a reel NFC tag's whole contents, with one property per section, each under its
 * Japanese JSON key. ReelNfcCommon and ReelNfcCommon2 read a subset of these keys.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * Every section is a read-only reference that defaults to an empty instance, so an instance built
 * in code always has all nine sections present.
 */
data class ReelNfcTag(
    // 糸入力履歴
    @SerializedName("糸入力履歴")
    val lineInputHistoryData: LineInputHistoryData = LineInputHistoryData(),
    // 使用状況
    @SerializedName("使用状況")
    val logData: LogData = LogData(),
        // モジュール型格
    @SerializedName("モジュール型格")
    val moduleData: ModuleData = ModuleData(),
    // 登録名
    @SerializedName("登録名")
    val registName: RegistName = RegistName(),
    // 修理履歴
    @SerializedName("修理履歴")
    val repairHistoryData: RepairHistoryData = RepairHistoryData(),
    // 設定値
    @SerializedName("設定値")
    val settingData: SettingData = SettingData(),
    // 出荷設定
    @SerializedName("出荷設定")
    val shippingData: ShippingData = ShippingData(),
    // ソフトウェアバージョン
    @SerializedName("ソフトウェアバージョン")
    val softverData: SoftverData = SoftverData(),
    // 一時保存
    @SerializedName("一時保存")
    val temporaryData: TemporaryData = TemporaryData()
)
