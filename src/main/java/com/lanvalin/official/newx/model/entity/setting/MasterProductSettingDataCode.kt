/*
 * Maps each kind of master setting to the numeric data code that tags it and to the class Gson
 * decodes it into. Each singleton object fixes both the entity type and the code. A caller picks
 * one object and hands it a query result: either the single-setting payload, which is decoded
 * directly, or the multi-setting list, which is first searched by code. Both paths end in the
 * shared decode, and a missing payload or bad JSON is raised as a
 * NewXJsonElementDecodingException.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.amazonaws.amplify.generated.graphql.MasterProductSettingQuery
import com.amazonaws.amplify.generated.graphql.MasterProductSettingsQuery
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterLineSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterMainUnitSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterSeriesSetting
import com.lanvalin.official.newx.model.entity.NewXJsonElementDecodingException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

@Suppress("unused")
sealed class MasterProductSettingDataCode<EntityType>(
    private val entityClass: Class<EntityType>
) {
    abstract val dataCode: Int

    object Product: MasterProductSettingDataCode<MasterProductSetting>(MasterProductSetting::class.java) {
        override val dataCode = TackleSettingDataType.PRODUCT.dataCode
    }

    object Line: MasterProductSettingDataCode<MasterLineSetting>(MasterLineSetting::class.java) {
        override val dataCode = TackleSettingDataType.LINE.dataCode
    }

    object Device: MasterProductSettingDataCode<MasterDeviceSetting>(MasterDeviceSetting::class.java) {
        override val dataCode = TackleSettingDataType.DEVICE.dataCode
    }

    object Brake: MasterProductSettingDataCode<MasterBrakeSetting>(MasterBrakeSetting::class.java) {
        override val dataCode = TackleSettingDataType.BRAKE.dataCode
    }

    object MReelSeries: MasterProductSettingDataCode<MReelMasterSeriesSetting>(MReelMasterSeriesSetting::class.java) {
        override val dataCode = TackleSettingDataType.MREEL_SERIES.dataCode
    }

    object MReelDevice: MasterProductSettingDataCode<MReelMasterMainUnitSetting>(MReelMasterMainUnitSetting::class.java) {
        override val dataCode = TackleSettingDataType.MREEL_DEVICE.dataCode
    }

    /**
     * Shares the LINE code with Line, so both objects select the same entry in findAndDecodeFrom.
     */
    object MReelLine: MasterProductSettingDataCode<MReelMasterLineSetting>(MReelMasterLineSetting::class.java) {
        override val dataCode = TackleSettingDataType.LINE.dataCode
    }

    /**
     * dataCode is not checked here; the payload is decoded as this object's entity class whatever
     * it holds.
     */
    fun decodeFrom(data: MasterProductSettingQuery.Data): EntityType {
        val jsonString = data.masterProductSetting()
            ?: throw NewXJsonElementDecodingException.DataNotFound(entityClass)
        return decode(jsonString)
    }

    /**
     * Takes the first entry whose code matches; no match, or a match with a null detail, throws
     * DataNotFound.
     */
    fun findAndDecodeFrom(data: MasterProductSettingsQuery.Data): EntityType {
        val jsonString = data.masterProductSettings()
            .find { it.dataCode() == dataCode }
            ?.dataDetail()
            ?: throw NewXJsonElementDecodingException.DataNotFound(entityClass)
        return decode(jsonString)
    }

    /**
     * Only JsonSyntaxException is wrapped as JsonDecode; other exceptions from Gson pass through
     * unchanged.
     */
    private fun decode(jsonString: String): EntityType =
        try {
            Gson().fromJson(jsonString, entityClass)
        } catch (e: JsonSyntaxException) {
            throw NewXJsonElementDecodingException.JsonDecode(e)
        }
}
