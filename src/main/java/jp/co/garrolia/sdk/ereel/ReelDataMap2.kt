package jp.co.garrolia.sdk.ereel

/**
 * Memory map of a reel whose shipping area carries the split serial number (models from 26y on,
 * see EReelModelName). Same areas as ReelDataMap, with the V2 layouts where they differ; the user
 * setting area starts at 512 here. ReelDataMapER500BLE supplies the remaining areas.
 */
abstract class ReelDataMap2 {

    // 全マップ情報: the whole 768-byte image
    open fun dataAllMapInformation(): ReelDataManager = DataAllMapInformation2()

    /**
     * Shipping (0x00, 32 bytes), software version (0x20, 16) and module model (0x30, 16) read as
     * one 0x40-byte block from 0.
     */
    open fun dataCommonMapInformation(): ReelDataManager {
        return object : ReelDataManager() {
            override val definition: Map<String, Any> = mapOf(
                "offset" to 0x00,
                "size" to 0x40
            )
        }
    }

    // 出荷ＴＲデータV2
    open fun dataShippingSetting(): ReelDataManager = DataShippingSetting2()

    // ソフトバージョンデータV2
    open fun dataSoftwareVersion(): ReelDataManager = DataSoftwareVersion2()

    // モジュール型格
    open fun dataModuleModel(): ReelDataManager = DataModuleModel2()

    // 登録名
    abstract fun dataRegistName(): ReelDataManager

    // 使用状況データ
    open fun dataStatusOfUse(): ReelDataManager = DataStatusOfUse2()

    // 一時データ
    open fun dataTemporary(): ReelDataManager = DataTemporary2()

    // 設定値
    open fun dataUserSetting(): ReelDataManager = DataUserSetting2()

    // 修理履歴
    abstract fun dataRepairHistory(): ReelDataManager

    // 糸入力履歴
    open fun dataInputLineHistory(): ReelDataManager = DataInputLineHistory2()

    // 指令なし
    abstract fun dataNoRequestCommand(): ReelDataManager

    // 線長セット指令データV2
    open fun dataSetLineLengthCommand(): ReelDataManager = DataSetLineLengthCommand2()

    // 設定リセット指令
    abstract fun dataResetSettingCommand(): ReelDataManager
}
