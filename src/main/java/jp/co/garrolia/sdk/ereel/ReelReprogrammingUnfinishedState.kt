/*
 * Holds reprogramming progress and sequence counts, each defaulting to zero.
 */
package jp.co.garrolia.sdk.ereel

data class ReelReprogrammingUnfinishedState(
    val progress: Int = 0,
    val sequence: Int = 0,
)
