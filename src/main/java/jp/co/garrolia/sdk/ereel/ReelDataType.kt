package jp.co.garrolia.sdk.ereel

/**
 * Areas of the reel memory map. AllMapInformation and CommonMapInformation stand for several
 * areas read in one session; the others name one area each, and the last three are the command
 * area written with a different Command byte. label is the key an area gets in an aggregate read,
 * the same key ReelNfcCommon and ReelNfcTag read with Gson.
 */
enum class ReelDataType(val label: String) {
    // 全マップ情報
    Reel_AllMapInformation("全マップ情報"),
    // 共通マップ情報 (出荷設定・ソフトウェアバージョン・モジュール型格)
    Reel_CommonMapInformation("共通マップ情報"),
    Reel_ShippingData("出荷設定"),
    Reel_SoftverData("ソフトウェアバージョン"),
    Reel_ModuleData("モジュール型格"),
    Reel_RegistName("登録名"),
    Reel_LogData("使用状況"),
    Reel_TemporaryData("一時保存"),
    Reel_SettingData("設定値"),
    Reel_RepairHistoryData("修理履歴"),
    Reel_LineInputHistoryData("糸入力履歴"),
    // 指令なし
    Reel_NoRequestData("指令なし"),
    // 線長セット指令
    Reel_InputLineLengthData("線長セット指令"),
    // 設定リセット指令
    Reel_FactoryResetData("設定リセット指令"),
}

/**
 * 領域のラベルを取得する
 */
fun getLabel(dataType: ReelDataType): String {
    return dataType.label
}
