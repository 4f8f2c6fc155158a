package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

// モジュール型格
data class ModuleDataParams(
    // モジュールデータチェックサム
    @SerializedName("ByteSum")
    var byteSum: UInt = 0U,
    // モジュール型格
    @SerializedName("ModuleData")
    var moduleData: String = "")
