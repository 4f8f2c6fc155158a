package jp.co.garrolia.sdk.ereel.reel_nfc_tag

/**
 * 使用状況
 *
 * Built without arguments, params starts as a new default LogDataParams, not null.
 */
data class LogData (
    var params: LogDataParams = LogDataParams()
)
