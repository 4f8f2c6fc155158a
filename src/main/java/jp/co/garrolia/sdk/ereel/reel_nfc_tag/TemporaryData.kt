/*
 * Wraps one TemporaryDataParams, built by its no-argument constructor when none is given.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

data class TemporaryData (
  var params: TemporaryDataParams = TemporaryDataParams()
)
