/*
 * Overrides definition with a single 768-byte block at offset 0 that has no field list.
 */
package jp.co.garrolia.sdk.ereel

class DataAllMapInformation: ReelDataManager() {

    override val definition = mapOf(
        "offset" to 0, "size" to 768
    )
}
