/*
 * Builds brake setting details from master brake items, from stored JSON in a tackle setting
 * query, or as four default slots, then passes them on as cryptic reel parameters. Each instance
 * reports the brake data type.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.amazonaws.amplify.generated.graphql.MyTackleSettingQuery
import com.lanvalin.official.newx.database.setting.NewXReelBrakeCrypticParams
import com.lanvalin.official.utils.Settings
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A wrapper for brake setting data */
data class BrakeSettingDetail(
    /** Format version */
    @SerializedName("formatVersion")
    var formatVersion: Int,

    /** The info of the brake settings */
    @SerializedName("data")
    var data: List<BrakeSettingData>
) : SettingElementInterface {

    override val dataType: TackleSettingDataType
        get() = DATA_TYPE

    companion object {
        private const val CURRENT_FORMAT_VERSION = 0

        fun createFromBrakeDataList(
            brakeDataList: List<MasterBrakeSetting.BrakeDataItem>
        ): BrakeSettingDetail {
            val converted = brakeDataList.map { BrakeSettingData(it.id, it.name) }
            return BrakeSettingDetail(CURRENT_FORMAT_VERSION, converted)
        }

        fun createFromQuery(myTackleSetting: MyTackleSettingQuery.MyTackleSetting): BrakeSettingDetail {
            // Gson maps the dataDetail JSON by the SerializedName keys formatVersion and data, so
            // those keys must match.
            return Gson().fromJson(myTackleSetting.dataDetail(), BrakeSettingDetail::class.java)
        }

        fun createDefault(): BrakeSettingDetail {
            val brakeList = (1..4).map { BrakeSettingData(it, Settings.getBrakeModeName(it).brakeModeName) }
            // Version -1 marks built-in defaults, apart from details built from brake data, which
            // use version 0.
            return BrakeSettingDetail(-1, brakeList)
        }

        private val DATA_TYPE = TackleSettingDataType.BRAKE
    }

    fun toCrypticParams(): NewXReelBrakeCrypticParams {
        // Version and slots pass through unchanged, so a default yields version -1.
        return NewXReelBrakeCrypticParams(formatVersion, data)
    }
}
