/*
 * Carries the shipping_data fields; each @SerializedName ties a property to its capitalized JSON
 * key for Gson.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class ShippingDataParams (
    @SerializedName("ByteSum") var byteSum: UInt = 0u,
    @SerializedName("CounterType") var counterType: String = "",
    @SerializedName("CounterTypeV") var counterTypeV: String = "",
    @SerializedName("ManufactDate") var manufactDate: String = "",
    @SerializedName("ModelName") var modelName: String = "",
    @SerializedName("SerialNo") var serialNo: UInt = 0u,
)
