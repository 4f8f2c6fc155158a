/*
 * Wraps one SoftverDataParams, which defaults to a new instance with empty values.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

data class SoftverData(
  var params: SoftverDataParams = SoftverDataParams()
) {
}
