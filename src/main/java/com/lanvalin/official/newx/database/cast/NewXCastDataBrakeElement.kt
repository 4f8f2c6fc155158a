/*
 * Holds the brake settings used for a cast: the brake mode, an optional control pattern and a
 * brake power number. It can be built from a CastingData log message or from a RelatedDataSet. It
 * is stored by serialising to Gson JSON and encrypting with MReelCrypto, and it is read back by
 * decrypting and parsing. A plain JSONObject form is also available.
 */
package com.lanvalin.official.newx.database.cast

import com.lanvalin.official.entity.BreakControlPatternData
import com.lanvalin.official.entity.RelatedDataSet
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.google.gson.Gson
import org.json.JSONObject

/**
 * NewXCastDataのbrake(暗号化したバイト列と相互変換).
 */
data class NewXCastDataBrakeElement(
    // 使用ブレーキ.
    val usedBrake: Int = 1,
    // キャスティングコントロール設定.
    val castBreakControlPattern: BreakControlPatternData? = null,
    // キャスト時のブレーキ力.
    val castBrakePowerNum: Int = 0
) {
    companion object {
        /**
         * データから生成.
         */
        fun fromByteArray(byteArray: ByteArray): NewXCastDataBrakeElement {
            // If decryption or parsing fails, the result is the default instance: usedBrake 1, no
            // control pattern and brake power 0.
            return try {
                val json = MReelCrypto.getInstance().decrypt(byteArray)
                Gson().fromJson(json, NewXCastDataBrakeElement::class.java)
            } catch (e: Exception) {
                NewXCastDataBrakeElement()
            }
        }

        /**
         * [logData.CastingData]から生成.
         */
        fun fromLogDataSend(logDataSend: NewXReelRequest.LogDataSend): NewXCastDataBrakeElement? {
            val logData = logDataSend.logData
            // Only CastingData carries brake fields, and every other payload returns null.
            if (logData is NewXReelRequest.LogDataSend.LogData.CastingData) {
                // The request's breakActionMode becomes usedBrake, and its breakControlPattern is
                // kept as the same object.
                return NewXCastDataBrakeElement(
                    usedBrake = logData.breakActionMode.toInt(),
                    castBreakControlPattern = logData.breakControlPattern,
                    castBrakePowerNum = logData.breakPowerNum.toInt()
                )
            }
            return null
        }

        /**
         * [RelatedDataSet]から生成.
         */
        fun fromRelatedDataSet(relatedDataSet: RelatedDataSet): NewXCastDataBrakeElement {
            // usedBrake comes from executionMode. Brake power uses castBrakePowerNum first, then
            // castBreakPowerNum, then 0. For example, null and 5 give 5, and two nulls give 0.
            return NewXCastDataBrakeElement(
                usedBrake = relatedDataSet.data.executionMode,
                castBreakControlPattern = BreakControlPatternData.createFromRelatedDataSet(
                    relatedDataSet = relatedDataSet
                ),
                castBrakePowerNum = relatedDataSet.data.castBrakePowerNum
                    ?: relatedDataSet.data.castBreakPowerNum ?: 0
            )
        }
    }

    /**
     * Output is encrypted JSON that fromByteArray can read back.
     */
    fun toByteArray(): ByteArray {
        val json = Gson().toJson(this)
        return MReelCrypto.getInstance().encrypt(json)
    }

    /**
     * Same JSON as toByteArray, but left unencrypted.
     */
    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }
}
