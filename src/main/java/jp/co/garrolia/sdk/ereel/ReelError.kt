package jp.co.garrolia.sdk.ereel

/**
 * The only exception the SDK hands to its caller. code tells the kind of failure, and for
 * Error_Data invalidItems names the elements dic2bin rejected; it is null otherwise.
 */
class ReelError(
    val code: ReelErrorType,
    message: String,
    val invalidItems: List<String>?,
) : Exception(message)
