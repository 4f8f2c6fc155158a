/*
 * Holds the casting-only record data: two sampling periods, how many data points each covers, and
 * the spool rotation counts. It can be built from a reel casting log, a RelatedDataSet, or stored
 * bytes. For storage it is serialised with Gson and encrypted with MReelCrypto, and fromByteArray
 * reverses that.
 */
package com.lanvalin.official.newx.database.cast

import com.lanvalin.official.entity.RelatedDataSet
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.google.gson.Gson
import org.json.JSONObject

data class NewXCastOnlyDataElement(
    val samplingPeriod1: Int = 0, // 抽出周期1
    val samplingPeriod1DataCount: Int = 0, // 抽出周期1対象データ数
    val samplingPeriod2: Int = 0, // 抽出周期2
    val samplingPeriod2DataCount: Int = 0, // 抽出周期2対象データ数
    val spoolRotationCountArray: List<Int> = listOf(), // スプール回転数
) {
    companion object {
        fun fromByteArray(byteArray: ByteArray): NewXCastOnlyDataElement {
            // Any failure in decrypting or parsing gives an all-zero element with an empty list
            // rather than an exception. A null result from Gson also counts as a failure here.
            return kotlin.runCatching {
                val decryptStr = MReelCrypto.getInstance().decrypt(byteArray)
                Gson().fromJson(decryptStr, NewXCastOnlyDataElement::class.java)!!
            }
                .getOrElse { NewXCastOnlyDataElement() }
        }

        fun fromLogDataSend(logDataSend: NewXReelRequest.LogDataSend): NewXCastOnlyDataElement? {
            // Only casting log data can be converted, and any other kind of log data returns null.
            val castData = (logDataSend.logData as? NewXReelRequest.LogDataSend.LogData.CastingData)

            castData ?: return null

            // toUShort().toInt() reads each value as unsigned 16-bit, so a raw -1 becomes 65535
            // instead of staying negative.
            return NewXCastOnlyDataElement(
                samplingPeriod1 = castData.samplingPeriod1.toUShort().toInt(),
                samplingPeriod1DataCount = castData.samplingPeriod1DataCount.toUShort().toInt(),
                samplingPeriod2 = castData.samplingPeriod2.toUShort().toInt(),
                samplingPeriod2DataCount = castData.samplingPeriod2DataCount.toUShort().toInt(),
                spoolRotationCountArray = castData.spoolRotationCounts.map { it.toInt() }
            )
        }

        /**
         * Copies the values directly, with no unsigned conversion, mapping period1DataCount and
         * period2DataCount onto the count fields.
         */
        fun fromRelatedDataSet(relatedDataSet: RelatedDataSet): NewXCastOnlyDataElement {
            return NewXCastOnlyDataElement(
                samplingPeriod1 = relatedDataSet.data.samplingPeriod1,
                samplingPeriod1DataCount = relatedDataSet.data.period1DataCount,
                samplingPeriod2 = relatedDataSet.data.samplingPeriod2,
                samplingPeriod2DataCount = relatedDataSet.data.period2DataCount,
                spoolRotationCountArray = relatedDataSet.data.data
            )
        }
    }

    /**
     * The output is encrypted JSON of every field, and fromByteArray reads it back.
     */
    fun toByteArray(): ByteArray {
        return MReelCrypto.getInstance().encrypt(Gson().toJson(this))
    }

    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }
}
