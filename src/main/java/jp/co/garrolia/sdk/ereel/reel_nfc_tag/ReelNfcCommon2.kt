/*
 * Gson model for the same three sections as ReelNfcCommon under the same keys, but shipping is
 * read into ShippingData2.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * Sections missing from the JSON stay null rather than taking an empty default.
 */
data class ReelNfcCommon2 (

    // 出荷情報
    @SerializedName("出荷設定")
    var shippingData: ShippingData2? = null,
    // モジュール型格
    @SerializedName("モジュール型格")
    var moduleData: ModuleData? = null,
    // ソフトウェアバージョン
    @SerializedName("ソフトウェアバージョン")
    var softverData: SoftverData? = null
)
