package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * 使用状況データ Params; Gson reads only the keys below and skips the rest of the area.
 */
data class LogDataParams(
    // 総使用時間
    @SerializedName("TotalTime")
    var totalTime: UInt = 0u,

    // 総巻上量
    @SerializedName("TotalUpL")
    var totalUpL: UInt = 0u,
)
