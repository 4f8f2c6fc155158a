/*
 * Represents one chosen line setting (mode, size, product type code, condition) as a tackle
 * setting element that always reports the LINE data type. Instances come from fixed defaults or
 * from stored offline spool parameters, whose text memo fields are parsed into numbers.
 */
package com.lanvalin.official.mreel.model.entity.setting

import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelSpoolCrypticParams
import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.model.entity.setting.TackleSettingDataType
import com.google.gson.annotations.SerializedName

class MReelMyTackleLineSetting(
    @SerializedName("mode") val mode: String,
    @SerializedName("size") val size: Double,
    @SerializedName("type") val type: Int,
    @SerializedName("condition") val condition: Int
) : SettingElementInterface {

    companion object {
        private const val CURRENT_FORMAT_VERSION: Int = 0

        fun createDefault(): MReelMyTackleLineSetting {
            // Default type 0 matches MReelMasterLineProduct.NOTHING, and mode "P1" is the first
            // entry of the master mode list.
            return MReelMyTackleLineSetting(
                mode = "P1",
                size = 0.0,
                type = 0,
                condition = 0
            )
        }

        /**
         * Each memo is parsed leniently: text that is not a plain number, such as "1.5号" or an
         * empty string, becomes 0, while "12" becomes 12. The mode is copied unchecked.
         */
        fun create(entity: MReelUserOfflineSettingReelSpoolCrypticParams): MReelMyTackleLineSetting = MReelMyTackleLineSetting(
            mode = entity.reelSpoolMode,
            size = entity.reelSpoolLineWeightMemo.toDoubleOrNull() ?: 0.0,
            type = entity.reelSpoolLineTypeMemo.toIntOrNull() ?: 0,
            condition = entity.reelSpoolLineLengthMemo.toIntOrNull() ?: 0
        )

    }

    override val dataType: TackleSettingDataType get() = TackleSettingDataType.LINE
}
