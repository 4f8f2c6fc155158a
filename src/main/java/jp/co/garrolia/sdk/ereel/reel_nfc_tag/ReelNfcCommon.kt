/*
 * Gson model for the shipping, module model and software version sections, each read from its
 * Japanese JSON key and null when absent.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * The keys match those in ReelNfcTag, so one tag JSON can fill both.
 */
data class ReelNfcCommon (

    // 出荷情報
    @SerializedName("出荷設定")
    var shippingData: ShippingData? = null,
    // モジュール型格
    @SerializedName("モジュール型格")
    var moduleData: ModuleData? = null,
    // ソフトウェアバージョン
    @SerializedName("ソフトウェアバージョン")
    var softverData: SoftverData? = null
)
