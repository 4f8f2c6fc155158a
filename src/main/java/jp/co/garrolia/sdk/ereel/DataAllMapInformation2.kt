/*
 * Same layout as DataAllMapInformation: one 768-byte block at offset 0, no field list.
 */
package jp.co.garrolia.sdk.ereel

class DataAllMapInformation2: ReelDataManager() {

    override val definition = mapOf(
        "offset" to 0, "size" to 768
    )
}
