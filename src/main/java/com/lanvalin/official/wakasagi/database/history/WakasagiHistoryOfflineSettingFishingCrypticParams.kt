/*
 * Holds the spot, total count and memo of a catch as strings and stores them as encrypted Gson
 * JSON. The byte constructor decrypts its input and accepts either that JSON or plain
 * comma-separated text, so anything it reads is written back as JSON by toByteArray.
 */
package com.lanvalin.official.wakasagi.database.history

import com.lanvalin.official.mreel.database.MReelCrypto
import com.google.gson.Gson
import org.json.JSONObject

data class WakasagiHistoryOfflineSettingFishingCrypticParams(

    // 詳しい釣った場所
    var fishingSpot: String = "",

    // 全ポケットの釣果合計
    var fishingTotalCount: String = "",

    // 釣果メモ
    var fishingMemo: String = "",

) {

    constructor(byteArray: ByteArray): this() {

        // 一度JSON型にマッピングされたかの確認
        val paramsJson = MReelCrypto.getInstance().decrypt(byteArray)
        // A parse failure gives null and so takes the comma path; Gson also returns null for empty
        // text, which leaves all three fields empty.
        val paramsModel = try {
            Gson().fromJson(paramsJson, WakasagiHistoryOfflineSettingFishingCrypticParams::class.java)
        } catch (e: java.lang.Exception) {
            null
        }

        // すでにマッピングされていた場合はそのまま代入
        if(paramsModel != null) {

            this.fishingSpot = paramsModel.fishingSpot
            this.fishingTotalCount = paramsModel.fishingTotalCount
            this.fishingMemo = paramsModel.fishingMemo

        // されていない場合はカンマ区切りとして分割して代入
        } else {
            // With limit 3, later commas stay in the memo: "pier,12,calm, cold" gives spot "pier",
            // count "12" and memo "calm, cold".
            val params = paramsJson.split(",", limit = 3)
            this.fishingSpot = if(0 < params.size) params[0] else ""
            this.fishingTotalCount = if(1 < params.size) params[1] else ""
            this.fishingMemo = if(2 < params.size) params[2] else ""
        }
    }

    fun toByteArray(): ByteArray {
        return MReelCrypto.getInstance().encrypt(Gson().toJson(this))
    }

    // JSONObjectへのキャスト
    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }

}
