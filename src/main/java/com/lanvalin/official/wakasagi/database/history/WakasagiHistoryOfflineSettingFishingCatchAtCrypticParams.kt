/*
 * Holds one catch entry, stamps its update time on every construction and serializes itself with
 * Gson, either encrypted through MReelCrypto or as a JSONObject.
 */
package com.lanvalin.official.wakasagi.database.history

import com.lanvalin.official.mreel.database.MReelCrypto
import com.google.gson.Gson
import org.json.JSONObject
import java.time.LocalDateTime

data class WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams (

    // 釣果UNIXTIME
    var fishingCatchAt: Long = 0,

    // 釣果数
    var fishingCount: Int = 0,

    // メインタイムラインか、釣果タイムーライン
    var isMain: Boolean = false,

    // データ更新時間
    var updatedAt: String = "",

) {

    init {
        // Runs on every construction, including copy(), so any updatedAt passed in is replaced
        // with the current time.
        updateTimestamp()
    }

    // データ更新時間のアップデート
    fun updateTimestamp() {
        // Converting back with the same offset yields a UTC Instant, so the text is ISO-8601
        // ending in Z whatever the offset is.
        this.updatedAt = LocalDateTime.now(WakasagiHistoryOfflineSetting.DATE_TIME_ZONE_OFFSET).toInstant(WakasagiHistoryOfflineSetting.DATE_TIME_ZONE_OFFSET).toString()
    }

    fun toByteArray(): ByteArray {
        return MReelCrypto.getInstance().encrypt(Gson().toJson(this))
    }

    // JSONObjectへのキャスト
    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }

    companion object {
        const val MIN_FISHING_COUNT = 0L // 釣果数の最小値
        const val MAX_FISHING_COUNT = 9999999999999L // 釣果数の最大値
    }
}
