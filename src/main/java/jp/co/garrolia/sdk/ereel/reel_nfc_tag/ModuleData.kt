package jp.co.garrolia.sdk.ereel.reel_nfc_tag

/**
 * モジュール型格
 */
data class ModuleData(
    var params: ModuleDataParams = ModuleDataParams()
)
