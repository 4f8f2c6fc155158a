/*
 * Carries a ByteSum value and a software version string, with Gson annotations naming their JSON
 * keys.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

import com.google.gson.annotations.SerializedName

data class SoftverDataParams(
  @SerializedName("ByteSum")
  var byteSum: UInt = 0u,
  @SerializedName("SoftVersion")
  var softVersion: String = ""
)
