package com.lanvalin.official.fragment

import com.lanvalin.official.newx.database.setting.NewXSetting

/**
 * Exposes the companion's create factory as a plain three-argument function.
 */
internal class NewXSettingCreator(
    private val companion: NewXSetting.Companion
) : (String, String?, String) -> NewXSetting {

    override fun invoke(
        param1: String,
        param2: String?,
        param3: String
    ): NewXSetting {
        return companion.create(param1, param2, param3)
    }
}
