/*
 * Holds a reel series name as a setting element tagged MREEL_SERIES, and create just wraps the
 * given name.
 */
package com.lanvalin.official.mreel.model.entity.setting

import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.model.entity.setting.TackleSettingDataType

/**
 * Being a data class, two settings with the same name compare equal.
 */
data class MReelMyTackleSeriesSetting(
    val name: String
) : SettingElementInterface {
    override val dataType: TackleSettingDataType
        get() = TackleSettingDataType.MREEL_SERIES

    companion object {
        private const val CURRENT_FORMAT_VERSION = 0
        fun create(name: String): MReelMyTackleSeriesSetting =
            MReelMyTackleSeriesSetting(
                name = name
            )
    }
}
