/*
 * Holds the fishing line used for a cast: line type, size and condition. It is built from either
 * kind of cast log message or from a RelatedDataSet. It is stored by serialising to Gson JSON and
 * encrypting with MReelCrypto, and it is read back by decrypting and parsing. A plain JSONObject
 * form is also available.
 */
package com.lanvalin.official.newx.database.cast

import com.lanvalin.official.entity.RelatedDataSet
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.entity.setting.LineType
import com.google.gson.Gson
import org.json.JSONObject

/**
 * NewXCastDataのline(暗号化したバイト列と相互変換).
 */
data class NewXCastDataLineElement(
    // 糸種.
    val type: LineType = LineType.NOTHING,
    // 糸サイズ.
    val size: Int = 0,
    // 糸の状態.
    val condition: Int = 0
) {
    companion object {
        /**
         * データから生成.
         */
        fun fromByteArray(byteArray: ByteArray): NewXCastDataLineElement {
            // On any decrypt or parse failure, the result is the default instance: type NOTHING,
            // size 0 and condition 0.
            return try {
                val json = MReelCrypto.getInstance().decrypt(byteArray)
                Gson().fromJson(json, NewXCastDataLineElement::class.java)
            } catch (e: Exception) {
                NewXCastDataLineElement()
            }
        }

        /**
         *  [RelatedDataSet]から生成.
         */
        fun fromRelatedDataSet(relatedDataSet: RelatedDataSet): NewXCastDataLineElement {
            // The int type code is converted to UShort before the LineType lookup. size and
            // condition are copied unchanged.
            return NewXCastDataLineElement(
                type = LineType.from(relatedDataSet.data.type.toUShort()),
                size = relatedDataSet.data.size,
                condition = relatedDataSet.data.condition
            )
        }

        /**
         * [logData.BeforeCastingData]または[logData.CastingData]から生成.
         */
        fun fromLogDataSend(logDataSend: NewXReelRequest.LogDataSend): NewXCastDataLineElement {
            // The when has no else branch, so it compiles only because these two cases cover every
            // LogData subtype. As a result this method never returns null, unlike the other
            // elements' fromLogDataSend. Both payloads expose the same three line fields, which
            // are destructured from the Triple.
            val (type, size, condition) = when (val logData = logDataSend.logData) {
                is NewXReelRequest.LogDataSend.LogData.BeforeCastingData -> {
                    Triple(
                        logData.lineType,
                        logData.lineSize,
                        logData.lineCondition
                    )
                }
                is NewXReelRequest.LogDataSend.LogData.CastingData -> {
                    Triple(
                        logData.lineType,
                        logData.lineSize,
                        logData.lineCondition
                    )
                }
            }

            // The arguments are positional in declaration order (type, size, condition). The raw
            // type value goes through LineType.from, and the numbers are converted with toInt.
            return NewXCastDataLineElement(
                LineType.from(type),
                size.toInt(),
                condition.toInt()
            )
        }
    }

    /**
     * Encrypted Gson JSON, the format fromByteArray reads.
     */
    fun toByteArray(): ByteArray {
        val json = Gson().toJson(this)
        return MReelCrypto.getInstance().encrypt(json)
    }

    /**
     * Plain, unencrypted JSON of the same three fields.
     */
    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }
}
