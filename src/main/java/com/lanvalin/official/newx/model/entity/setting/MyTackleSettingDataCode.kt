/*
 * Maps each kind of tackle setting to a numeric data code and to the entity class its JSON detail
 * decodes into, and turns GraphQL query results into MyTackleSetting values of that class. Each
 * singleton object fixes one (code, class) pair. The decode methods pick records by that code,
 * delegate to MyTackleSetting.createFrom, and turn Gson syntax errors and absent data into
 * NewXJsonElementDecodingException. Several objects share the DEVICE or LINE code and differ only
 * in target class, so the caller's choice of object, not the data, decides the decoded type.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.amazonaws.amplify.generated.graphql.MyTackleSettingHistoryQuery
import com.amazonaws.amplify.generated.graphql.MyTackleSettingQuery
import com.amazonaws.amplify.generated.graphql.MyTackleSettingsQuery
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleLineSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleMainUnitSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleSeriesSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleWearableSetting
import com.lanvalin.official.newx.model.entity.NewXJsonElementDecodingException
import com.lanvalin.official.wakasagi.model.entity.setting.WakasagiMyTackleMainUnitSetting
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * entityClass is both the Gson target and the class reported by DataNotFound.
 */
sealed class MyTackleSettingDataCode<EntityType> (
    private val entityClass: Class<EntityType>
) {

    abstract val dataCode: Int

    /**
     * The single returned setting is decoded without comparing its data code to dataCode. A null
     * setting throws DataNotFound.
     */
    fun decodeFrom(data: MyTackleSettingQuery.Data): MyTackleSetting<EntityType> =
        data.myTackleSetting()?.let {
            try {
                MyTackleSetting.createFrom(it, entityClass)
            } catch (e: JsonSyntaxException) {
                throw NewXJsonElementDecodingException.JsonDecode(e)
            }
        } ?: throw NewXJsonElementDecodingException.DataNotFound(entityClass)

    /**
     * Only the first record whose code matches is decoded, and later duplicates are ignored. A
     * null list and a list with no match both throw DataNotFound.
     */
    fun findAndDecodeFrom(data: MyTackleSettingsQuery.Data): MyTackleSetting<EntityType> =
        data.myTackleSettings()?.firstOrNull { it.dataCode() == dataCode }?.let {
            try {
                MyTackleSetting.createFrom(it, entityClass)
            } catch (e: JsonSyntaxException) {
                throw NewXJsonElementDecodingException.JsonDecode(e)
            }
        } ?: throw NewXJsonElementDecodingException.DataNotFound(entityClass)

    /**
     * If nothing matches, the result is an empty list rather than DataNotFound. Only a null
     * history throws. One malformed entry fails the whole list with JsonDecode.
     */
    fun decodeFromHistoryList(data: MyTackleSettingHistoryQuery.Data): List<MyTackleSetting<EntityType>> =
        data.myTackleSettingHistory()?.filter { it.dataCode() == dataCode }?.let { list ->
            try {
                list.map { MyTackleSetting.createFrom(it, entityClass) }
            } catch (e: JsonSyntaxException) {
                throw NewXJsonElementDecodingException.JsonDecode(e)
            }
        } ?: throw NewXJsonElementDecodingException.DataNotFound(entityClass)

    private fun decode(jsonString: String): EntityType =
        try {
            // Converts a Gson syntax error into the module's JsonDecode exception, the same as the
            // query-based methods.
            Gson().fromJson(jsonString, entityClass)
        } catch (e: JsonSyntaxException) {
            throw NewXJsonElementDecodingException.JsonDecode(e)
        }

    object Device : MyTackleSettingDataCode<MyTackleSettingDetail>(
        MyTackleSettingDetail::class.java
    ) {
        override val dataCode = TackleSettingDataType.DEVICE.dataCode
    }

    object Brake : MyTackleSettingDataCode<BrakeSettingDetail>(
        BrakeSettingDetail::class.java
    ) {
        override val dataCode = TackleSettingDataType.BRAKE.dataCode
    }

    object Line : MyTackleSettingDataCode<PincushionSettingDetail>(
        PincushionSettingDetail::class.java
    ) {
        override val dataCode = TackleSettingDataType.LINE.dataCode
    }

    object MReelDevice : MyTackleSettingDataCode<MReelMyTackleMainUnitSetting>(
        MReelMyTackleMainUnitSetting::class.java
    ) {
        /**
         * Shares the DEVICE code with Device and WakakasagiDevice, so the same record is read as a
         * different class depending on which object the caller uses.
         */
        override val dataCode = TackleSettingDataType.DEVICE.dataCode
    }

    object MReelWearableDevice : MyTackleSettingDataCode<MReelMyTackleWearableSetting>(
        MReelMyTackleWearableSetting::class.java
    ) {
        /**
         * The wearable setting is selected by MREEL_DEVICE, not DEVICE, so it is stored under its
         * own code.
         */
        override val dataCode = TackleSettingDataType.MREEL_DEVICE.dataCode
    }

    object MReelLine : MyTackleSettingDataCode<MReelMyTackleLineSetting>(
        MReelMyTackleLineSetting::class.java
    ) {
        /**
         * Shares the LINE code with Line, but decodes into the MReel line class instead of
         * PincushionSettingDetail.
         */
        override val dataCode = TackleSettingDataType.LINE.dataCode
    }

    object MReelSeries : MyTackleSettingDataCode<MReelMyTackleSeriesSetting>(
        MReelMyTackleSeriesSetting::class.java
    ) {
        override val dataCode = TackleSettingDataType.MREEL_SERIES.dataCode
    }

    object WakakasagiDevice : MyTackleSettingDataCode<WakasagiMyTackleMainUnitSetting>(
        WakasagiMyTackleMainUnitSetting::class.java
    ) {
        /**
         * Same DEVICE code as Device and MReelDevice, decoded into the Wakasagi main unit class.
         */
        override val dataCode = TackleSettingDataType.DEVICE.dataCode
    }
}
