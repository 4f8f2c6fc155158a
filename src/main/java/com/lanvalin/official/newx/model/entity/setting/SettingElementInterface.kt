/*
 * Gives each setting entity one way to render itself as JSON and to build the two GraphQL register
 * inputs, each pairing the implementer's dataType code with that JSON.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.orhanobut.logger.Logger
import java.io.Serializable
import type.RegisterMyTackleSettingAssociatedInput
import type.RegisterMyTackleSettingInput

interface SettingElementInterface : Serializable {
    val dataType: TackleSettingDataType

    /**
     * Only JsonIOException is caught; it is logged and "" is sent as the detail.
     */
    fun buildDataDetail(): String {
        return try {
            Gson().toJson(this)
        }catch (e: JsonIOException) {
            Logger.e(e, "")
            ""
        }
    }

    /**
     * Carries no tackleId, unlike createRegisterMyTackleSettingInput.
     */
    fun createRegisterMyTackleSettingAssociatedInput(): RegisterMyTackleSettingAssociatedInput {
        return RegisterMyTackleSettingAssociatedInput.builder()
            .dataCode(dataType.dataCode)
            .dataDetail(buildDataDetail())
            .build()
    }
    fun createRegisterMyTackleSettingInput(tackleId: String): RegisterMyTackleSettingInput {
        return RegisterMyTackleSettingInput.builder()
            .tackleId(tackleId)
            .dataCode(dataType.dataCode)
            .dataDetail(buildDataDetail())
            .build()
    }
}
