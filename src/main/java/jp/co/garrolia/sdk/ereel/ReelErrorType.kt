package jp.co.garrolia.sdk.ereel

/**
 * Where a ReelError comes from: the NFC link (no tag, lost tag, a status word other than 90 00),
 * the data (a dictionary that does not fit the map), or the reel itself (unknown model, no
 * passcode, firmware that cannot be used).
 */
enum class ReelErrorType {
    Error_NFC,
    Error_Data,
    Error_Reel,
}
