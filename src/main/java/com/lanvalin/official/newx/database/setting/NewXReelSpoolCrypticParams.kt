/*
 * Holds one spool entry: its type, name, size, condition, optional spool data and creation-time
 * string. The entry is stored as Gson JSON encrypted by the MReelCrypto singleton. The byte
 * constructor decrypts the bytes and copies every field from a parsed temporary instance, while
 * toByteArray and toJson serialize the whole object. toPincushionSettingDetail builds the model
 * with a rounded size, and getCreatedAtDateTime reads createdAt as a date-time, giving null when
 * it cannot.
 */
package com.lanvalin.official.newx.database.setting

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONException
import org.json.JSONObject

data class NewXReelSpoolCrypticParams(
    var formatVersion: Int = 0,
    var type: Int = 0,
    var name: String = "",
    var size: Float = 0f,
    var condition: Int = 0,
    var spoolData: String? = null,
    var createdAt: String = ""  // 作成日時
) {

    // コンストラクタでバイト配列から復号
    constructor(byteArray: ByteArray) : this() {
        val json = MReelCrypto.getInstance().decrypt(byteArray)
        fromJson(json)
    }

    // 内部処理：JSONからデータを戻す
    private fun fromJson(jsonStr: String): Result<Unit> {
        // Any exception from Gson becomes a failed Result. The constructor does not check it, so
        // after a failed parse every field keeps its default.
        return try {
            val parsed = Gson().fromJson(jsonStr, NewXReelSpoolCrypticParams::class.java)
            formatVersion = parsed.formatVersion
            type = parsed.type
            name = parsed.name
            size = parsed.size
            condition = parsed.condition
            spoolData = parsed.spoolData
            createdAt = parsed.createdAt
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    // データをバイト配列へ
    fun toByteArray(): ByteArray {
        // Serializes all seven fields, including a null spoolData, through Gson's default rules
        // before encrypting.
        val json = Gson().toJson(this)
        return MReelCrypto.getInstance().encrypt(json)
    }

    // データをJSONへ
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }

    fun toPincushionSettingDetail(): PincushionSettingDetail {
        // The BigDecimal built from the double keeps the float's exact binary value before HALF_UP
        // rounding to two places, so 0.125f becomes 0.13. A NaN or infinite size makes the
        // BigDecimal constructor throw NumberFormatException.
        val roundedSize = BigDecimal(size.toDouble()).setScale(2, RoundingMode.HALF_UP).toDouble()
        
        // A null spoolData is passed on as an empty string, so the detail never receives null.
        return PincushionSettingDetail(
            formatVersion = formatVersion,
            type = type,
            name = name,
            size = roundedSize,
            condition = condition,
            spoolData = spoolData ?: "",
        )
    }

    // createdAt文字列をLocalDateTime型で取得するヘルパーメソッド
    fun getCreatedAtDateTime(): LocalDateTime? {
        // A blank or empty createdAt returns null without any parsing.
        return if (!createdAt.isNullOrBlank()) {
            try {
                // ISO 8601形式を優先的に試す
                val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
                // ISO_LOCAL_DATE_TIME needs a 'T' between the date and the time; seconds and
                // fractional seconds are optional.
                LocalDateTime.parse(createdAt, formatter)
            } catch (e: Exception) {
                try {
                    // フォールバック: 他の形式も試す
                    val fallbackFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                    // This pattern needs a space separator and only hours and minutes, so text
                    // with seconds or a 'T' fails here as well and yields null.
                    LocalDateTime.parse(createdAt, fallbackFormatter)
                } catch (e: Exception) {
                    // パースに失敗した場合はnullを返す
                    null
                }
            }
        } else {
            null
        }
    }
}

/**
 * One locally stored spool entry as a line setting record: no server id, and the entry's own
 * creation time as both timestamps.
 */
fun MyTackleSetting.Companion.createFromCrypticParams(tackleId: String, params: NewXReelSpoolCrypticParams)
        : MyTackleSetting<PincushionSettingDetail> =
        MyTackleSetting(
            id = "",
            tackleId = tackleId,
            createdAt = params.createdAt,
            updatedAt = params.createdAt,
            dataDetail = params.toPincushionSettingDetail()
        )
