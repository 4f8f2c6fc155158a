/*
 * Wraps the create call on the IMZ100Setting companion as a function object taking tackle id,
 * nullable cognito id and upload time, so it can be passed wherever such a creator function is
 * expected.
 */
package com.lanvalin.official.fragment

import com.lanvalin.official.imz100.database.setting.IMZ100Setting

internal class IMZ100SettingCreator(
    private val companion: IMZ100Setting.Companion
) : (String, String?, String) -> IMZ100Setting {

    override fun invoke(
        tackleId: String,
        cognitoId: String?,
        uploadedAt: String
    ): IMZ100Setting {
        return companion.create(tackleId, cognitoId, uploadedAt)
    }
}
