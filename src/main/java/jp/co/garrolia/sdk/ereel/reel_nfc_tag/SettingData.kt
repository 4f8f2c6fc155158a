/*
 * Pairs the setting_data parameters with a types map of string keys to string values.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

data class SettingData (
    /** setting_data Params */
    var params: SettingDataParams = SettingDataParams(),
    var types: Map<String, String> = mapOf(),
)
