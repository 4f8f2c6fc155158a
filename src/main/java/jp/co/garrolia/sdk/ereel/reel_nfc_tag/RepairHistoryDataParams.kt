package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * repair_history_data Params
 */
data class RepairHistoryDataParams (
    @SerializedName("ByteSum") var byteSum: UInt = 0u,
    @SerializedName("SerialNo1") var serialNo1: String = "",
    @SerializedName("SerialNo2") var serialNo2: String = "",
    @SerializedName("SerialNo3") var serialNo3: String = "",
    @SerializedName("SerialNo4") var serialNo4: String = "",
    @SerializedName("SerialNo5") var serialNo5: String = "",
    @SerializedName("SerialNo6") var serialNo6: String = "",
)
