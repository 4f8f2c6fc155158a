/*
 * Holds the base information of one cast log and moves it between forms. It is built from a BLE
 * log-data request or a RelatedDataSet, stored as its Gson JSON encrypted by MReelCrypto, and
 * exported as a JSONObject. fromByteArray reverses toByteArray.
 */
package com.lanvalin.official.newx.database.cast

import com.lanvalin.official.entity.RelatedDataSet
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

data class NewXCastBaseInfoElement(
    val logDataFormatVer: Long = 0,
    val castModelNum: String = "",
    val castSerialNum: String = "",
    val castDataFormatVer: Long = 0,
    val tentativeCastNum: Long = 0
) {
    /**
     * Gson with default settings names JSON keys after the properties, so renaming a property
     * changes the stored format and old bytes no longer fill that field.
     */
    fun toByteArray(): ByteArray {
        val json = Gson().toJson(this)
        return MReelCrypto.instance.encrypt(json)
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = Gson().toJson(this)
        return JSONObject(json)
    }

    companion object {
        /**
         * Any failure in decryption or parsing yields a default instance with zero versions and
         * empty strings instead of throwing, so callers cannot tell a bad payload from an empty
         * one.
         */
        fun fromByteArray(byteArray: ByteArray): NewXCastBaseInfoElement {
            return try {
                val json = MReelCrypto.instance.decrypt(byteArray)
                Gson().fromJson(json, NewXCastBaseInfoElement::class.java)
            } catch (e: Exception) {
                NewXCastBaseInfoElement()
            }
        }

        /**
         * Both handled log data kinds supply a format version and a tentative cast number, which
         * are widened to Long. The outer formatVersion becomes logDataFormatVer.
         */
        fun fromLogDataSend(logDataSend: NewXReelRequest.LogDataSend): NewXCastBaseInfoElement {
            val logDataFormatVer = logDataSend.formatVersion.toLong()
            val pair = when (val logData = logDataSend.logData) {
                is NewXReelRequest.LogDataSend.LogData.CastingData -> {
                    logData.formatVersion to logData.tentativeCastNum
                }

                is NewXReelRequest.LogDataSend.LogData.BeforeCastingData -> {
                    logData.formatVersion to logData.tentativeCastNum
                }
            }
            return NewXCastBaseInfoElement(
                logDataFormatVer = logDataFormatVer,
                castModelNum = logDataSend.modelNum,
                castSerialNum = logDataSend.serialNum,
                castDataFormatVer = pair.first.toLong(),
                tentativeCastNum = pair.second.toLong()
            )
        }

        /**
         * Maps the header version, deviceId and serialNumber, plus the data version and
         * dummyNumber, onto the same fields that fromLogDataSend fills.
         */
        fun fromRelatedDataSet(relatedDataSet: RelatedDataSet): NewXCastBaseInfoElement {
            return NewXCastBaseInfoElement(
                logDataFormatVer = relatedDataSet.header.version.toLong(),
                castModelNum = relatedDataSet.header.deviceId,
                castSerialNum = relatedDataSet.header.serialNumber,
                castDataFormatVer = relatedDataSet.data.version.toLong(),
                tentativeCastNum = relatedDataSet.data.dummyNumber.toLong()
            )
        }
    }
}
