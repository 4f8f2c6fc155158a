/*
 * Wraps the repair-history parameters, defaulting to a newly constructed params object.
 */
package jp.co.garrolia.sdk.ereel.reel_nfc_tag

data class RepairHistoryData (
    var params: RepairHistoryDataParams = RepairHistoryDataParams()
)
