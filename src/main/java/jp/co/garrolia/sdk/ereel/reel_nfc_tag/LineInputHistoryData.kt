package jp.co.garrolia.sdk.ereel.reel_nfc_tag

/**
 * 糸入力履歴
 */
data class LineInputHistoryData (
    var params: LineInputHistoryDataParams = LineInputHistoryDataParams())
