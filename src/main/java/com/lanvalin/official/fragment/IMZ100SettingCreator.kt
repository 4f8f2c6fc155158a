package com.lanvalin.official.fragment

import com.lanvalin.official.imz100.database.setting.IMZ100Setting

/**
 * Exposes the companion's create factory as a plain three-argument function.
 */
internal class IMZ100SettingCreator(
    private val companion: IMZ100Setting.Companion
) : (String, String?, String) -> IMZ100Setting {

    override fun invoke(
        param1: String,
        param2: String?,
        param3: String
    ): IMZ100Setting {
        return companion.create(param1, param2, param3)
    }
}
