/*
 * Wraps the tackle record that registering a tackle with settings returns.
 */
package com.lanvalin.official.newx.model.entity.apimutate

data class NewXRegisterMyTackleWithSettingsMutationResponseData(
    val registerMyTackleWithSettings: RegisterMyTackleWithSettingsData
)
