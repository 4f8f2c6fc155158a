/*
 * Holds shipping data read or written through Gson, whose JSON keys come from the @SerializedName
 * annotation on each field.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, and each
 * value starts at 0u or an empty string.
 */
data class ShippingDataParams2(
  @SerializedName("ByteSum")
  var byteSum: UInt = 0u,
  @SerializedName("ModelName")
  var modelName: String = "",
  @SerializedName("SerialNo0")
  var serialNo0: String = "",
  @SerializedName("SerialNo1")
  var serialNo1: String = "",
  @SerializedName("SerialNo2")
  var serialNo2: String = "",
  @SerializedName("SerialNo3")
  var serialNo3: String = "",
  @SerializedName("SerialNo4")
  var serialNo4: String = "",
  @SerializedName("SerialNo5_9")
  var serialNo5_9: String = ""
)
