package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.DataNoRequestCommand
import jp.co.garrolia.sdk.ereel.ReelDataManager
import jp.co.garrolia.sdk.ereel.ReelDataMap2

/**
 * ER-500BLE系列用データマップ
 *
 * The default map for models from 26y on. Shipping, software version, module model, user
 * setting and line history come from ReelDataMap2; the areas below use this model's layouts. The
 * command area at 320 is shared: Command 0 (no request), 1 (set line length) or 2 (reset).
 */
open class ReelDataMapER500BLE : ReelDataMap2() {

    override fun dataRegistName(): ReelDataManager = ReelDataMapER500BLEDataRegistName()

    override fun dataStatusOfUse(): ReelDataManager = ReelDataMapER500BLEDataStatusOfUse()

    override fun dataTemporary(): ReelDataManager = ReelDataMapER500BLEDataTemporary()

    override fun dataRepairHistory(): ReelDataManager = ReelDataMapER500BLEDataRepairHistory()

    override fun dataNoRequestCommand(): ReelDataManager = DataNoRequestCommand()

    override fun dataSetLineLengthCommand(): ReelDataManager = ReelDataMapER500BLEDataSetLineLengthCommand()

    override fun dataResetSettingCommand(): ReelDataManager = ReelDataMapER500BLEDataResetSettingCommand()
}
