/*
 * Pairs the registered-name parameters with a string-to-string types map; both start empty.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

data class RegistName (
    var params : RegistNameParams = RegistNameParams(),
    var types : Map<String, String > = mapOf()
)
