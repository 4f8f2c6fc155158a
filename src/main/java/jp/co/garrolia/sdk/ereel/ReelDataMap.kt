package jp.co.garrolia.sdk.ereel

/**
 * Memory map of a reel whose shipping area carries a counter type (models before 26y). Each
 * function returns the layout of one area. The areas every model shares have their layout here;
 * the model maps in reel_data_map supply the rest, starting from ReelDataMapER200.
 */
abstract class ReelDataMap {

    // 全マップ情報: the whole 768-byte image
    open fun dataAllMapInformation(): ReelDataManager = DataAllMapInformation()

    /**
     * The three areas at the start of the image read as one block: shipping (0x00, 32 bytes),
     * software version (0x20, 16) and module model (0x30, 16), so 0x40 bytes from 0.
     */
    open fun dataCommonMapInformation(): ReelDataManager {
        return object : ReelDataManager() {
            override val definition: Map<String, Any> = mapOf(
                "offset" to 0x00,
                "size" to 0x40
            )
        }
    }

    // 出荷ＴＲデータ
    open fun dataShippingSetting(): ReelDataManager = DataShippingSetting()

    // ソフトバージョンデータ
    open fun dataSoftwareVersion(): ReelDataManager = DataSoftwareVersion()

    // モジュール型格
    open fun dataModuleModel(): ReelDataManager = DataModuleModel()

    // 登録名
    abstract fun dataRegistName(): ReelDataManager

    // 使用状況データ
    open fun dataStatusOfUse(): ReelDataManager = DataStatusOfUse()

    // 一時データ
    open fun dataTemporary(): ReelDataManager = DataTemporary()

    // 設定値
    open fun dataUserSetting(): ReelDataManager = DataUserSetting()

    // 修理履歴
    abstract fun dataRepairHistory(): ReelDataManager

    // 糸入力履歴
    open fun dataInputLineHistory(): ReelDataManager = DataInputLineHistory()

    // 指令なし
    open fun dataNoRequestCommand(): ReelDataManager = DataNoRequestCommand()

    // 線長セット指令
    abstract fun dataSetLineLengthCommand(): ReelDataManager

    // 設定リセット指令
    abstract fun dataResetSettingCommand(): ReelDataManager
}
