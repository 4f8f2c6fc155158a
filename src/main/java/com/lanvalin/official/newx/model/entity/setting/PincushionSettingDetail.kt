/*
 * Describes a line setting (type, name, size, condition, spool data) that is stored as JSON in a
 * tackle setting's dataDetail under the LINE data type, code 2. Instances are built from a master
 * line item plus the caller's choices, or from fixed defaults. toCrypticParams converts one into
 * database-layer params stamped with a creation time that the caller supplies.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.lanvalin.official.newx.database.setting.NewXReelSpoolCrypticParams
import com.google.gson.annotations.SerializedName
import java.time.format.DateTimeFormatter

data class PincushionSettingDetail(
    // フォーマットバージョン
    @SerializedName("formatVersion")
    var formatVersion: Int,
    // ライン種別
    @SerializedName("type")
    var type: Int,
    // ライン名
    @SerializedName("name")
    var name: String,
    // ライン規格
    @SerializedName("size")
    var size: Double,
    // ライン色：マスターライン設定に沿うとInt
    @SerializedName("condition")
    var condition: Int,
    @SerializedName("spoolData")
    var spoolData: String?
): SettingElementInterface {
    override val dataType: TackleSettingDataType
        get(){
            return DATA_TYPE
        }

    /**
     * size is narrowed from Double to Float, so 12.0 becomes 12.0f. A null spoolData becomes "".
     * createdAt is passed through as given.
     */
    fun toCrypticParams(createdAt: String): NewXReelSpoolCrypticParams {
        return NewXReelSpoolCrypticParams(
            formatVersion = formatVersion,
            type = type,
            name = name,
            size = size.toFloat(),
            condition = condition,
            spoolData = spoolData ?: "",
            createdAt = createdAt
        )
    }

    companion object {
        private val DATA_TYPE = TackleSettingDataType.LINE
        private const val CURRENT_FORMAT_VERSION = 0

        /**
         * ISO local date-time, with no zone or offset.
         */
        val DATE_TIME_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME

        /**
         * type and name come from the master item, size, condition and spoolData from the caller,
         * and formatVersion is always the current value 0.
         */
        fun createFromLineData(lineData: MasterLineSetting.LineDataItem,
                               size: Double,
                               condition: Int,
                               spoolData: String) : PincushionSettingDetail {
            return PincushionSettingDetail(
                formatVersion = CURRENT_FORMAT_VERSION,
                type = lineData.type,
                name = lineData.name,
                size = size,
                condition = condition,
                spoolData = spoolData
            )
        }

        fun createDefault(): PincushionSettingDetail {
            return PincushionSettingDetail(
                formatVersion = CURRENT_FORMAT_VERSION,
                type = 1,
                name = "フロロ",
                size = 12.0,
                condition = 50,
                spoolData = "IMZLB"
            )
        }
        /**
         * Same as createDefault except spoolData, which is "IMZ100".
         */
        fun createDefaultForIMZ100(): PincushionSettingDetail {
            return PincushionSettingDetail(
                formatVersion = CURRENT_FORMAT_VERSION,
                type = 1,
                name = "フロロ",
                size = 12.0,
                condition = 50,
                spoolData = "IMZ100"
            )
        }
    }
}
