/*
 * Declares the 16-byte block at offset 64 as a 10-byte string, 4 hidden bytes and a 2-byte
 * checksum, handed to ReelDataManager by overriding definition.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

class ReelDataMapER500BLEDataRegistName: ReelDataManager() {

    /**
     * Inner offsets start at 0 and the sizes 10+4+2 add up to the outer 16, so NameData covers
     * absolute bytes 64 to 73 and ByteSum 78 to 79.
     */
    override val definition: Map<String, Any> = mapOf<String, Any>(
        "offset" to 64,
        "size" to 16,
        "definition" to listOf(
            mapOf(
                "offset" to 0,
                "size" to 10,
                "type" to "string",
                "name" to "NameData",
            ),
            mapOf(
                "offset" to 10,
                "size" to 4,
                "type" to "hidden",
                "name" to "Dummy",
            ),
            mapOf(
                "offset" to 14,
                "size" to 2,
                "type" to "checksum",
                "name" to "ByteSum",
            )
        )
    )
}
