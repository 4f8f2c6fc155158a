/*
 * Wraps the create call on the NewXSetting companion as a function object taking tackle id,
 * nullable cognito id and upload time, so it can be passed wherever such a creator function is
 * expected.
 */
package com.lanvalin.official.fragment

import com.lanvalin.official.newx.database.setting.NewXSetting

internal class NewXSettingCreator(
    private val companion: NewXSetting.Companion
) : (String, String?, String) -> NewXSetting {

    override fun invoke(
        tackleId: String,
        cognitoId: String?,
        uploadedAt: String
    ): NewXSetting {
        return companion.create(tackleId, cognitoId, uploadedAt)
    }
}
