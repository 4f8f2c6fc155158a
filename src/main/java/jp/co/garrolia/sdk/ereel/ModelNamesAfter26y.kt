/*
 * Holds the single model name array that EReelModelName copies out.
 */
package jp.co.garrolia.sdk.ereel

internal object ModelNamesAfter26y {
    val modelNamesAfter26y: Array<String> = arrayOf(
        "H02309N",
        "H03309N",
        "H02308J",
        "H03308J",
        "H02501J"
    )
}
