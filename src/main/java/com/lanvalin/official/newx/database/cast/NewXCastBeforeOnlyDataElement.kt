/*
 * Holds the sensor settings recorded before a cast (sampling period plus gyro and acceleration
 * range and resolution) and converts them between three forms. It can be built from a
 * BeforeCastingData log message or read back from stored bytes. It can be written out as encrypted
 * bytes or as a plain JSONObject. Storage goes object → Gson JSON string → MReelCrypto encrypt,
 * and reading runs the same steps in reverse.
 */
package com.lanvalin.official.newx.database.cast

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.google.gson.Gson
import org.json.JSONObject

/**
 * NewXCastDataのbeforeOnlyData(暗号化したバイト列と相互変換).
 */
data class NewXCastBeforeOnlyDataElement(
    // サンプリング周期.
    val samplingPeriod: Int = 0,
    // ジャイロレンジ.
    val gyroRange: Int = 0,
    // ジャイロ分解能.
    val gyroResolution: Int = 0,
    // 加速度レンジ.
    val accelerationRange: Int = 0,
    // 加速度分解能.
    val accelerationResolution: Int = 0
) {
    companion object {
        /**
         * データから生成.
         */
        fun fromByteArray(byteArray: ByteArray): NewXCastBeforeOnlyDataElement {
            // Any exception from decryption or JSON parsing is swallowed, so corrupt or unreadable
            // bytes give an instance with all five fields at 0, not an error.
            return try {
                val json = MReelCrypto.getInstance().decrypt(byteArray)
                Gson().fromJson(json, NewXCastBeforeOnlyDataElement::class.java)
            } catch (e: Exception) {
                NewXCastBeforeOnlyDataElement()
            }
        }

        /**
         * [logData.BeforeCastingData]から生成.
         */
        fun fromLogDataSend(
            logDataSend: NewXReelRequest.LogDataSend
        ): NewXCastBeforeOnlyDataElement? {
            val logData = logDataSend.logData
            // Only a BeforeCastingData payload has these fields, so any other log data type falls
            // through to null.
            if (logData is NewXReelRequest.LogDataSend.LogData.BeforeCastingData) {
                // Each source field is converted with toInt, so whatever numeric type the request
                // uses becomes a plain Int here.
                return NewXCastBeforeOnlyDataElement(
                    samplingPeriod = logData.samplingPeriod.toInt(),
                    gyroRange = logData.gyroRange.toInt(),
                    gyroResolution = logData.gyroResolution.toInt(),
                    accelerationRange = logData.accelerationRange.toInt(),
                    accelerationResolution = logData.accelerationResolution.toInt()
                )
            }
            return null
        }
    }

    /**
     * Produces the input that fromByteArray expects: the Gson JSON of this object, encrypted.
     */
    fun toByteArray(): ByteArray {
        val json = Gson().toJson(this)
        return MReelCrypto.getInstance().encrypt(json)
    }

    /**
     * Unlike toByteArray, this output is not encrypted.
     */
    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }
}
