/*
 * Describes a 48-byte block at offset 640 that holds six 6-byte serial-number strings. The first
 * five are each followed by 2 hidden bytes, and the last is followed by the 2-byte checksum
 * instead. The class adds no behaviour of its own and only overrides definition from
 * ReelDataManager.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

class ReelDataMapER500BLEDataRepairHistory: ReelDataManager() {

    /**
     * The fields repeat on an 8-byte stride, so SerialNoN begins at 8×(N−1). For example,
     * SerialNo4 is at 24..29 and Dummy4 at 30..31. Each offset equals the previous offset plus its
     * size, so ByteSum lands at 46..47 and the last byte matches the outer size of 48. Resizing
     * any slot means shifting every later offset as well as the outer size. The values are Int and
     * String inside a Map<String, Any>, so a reader must cast them.
     */
    override val definition: Map<String, Any> = mapOf<String, Any>(
        "offset" to 640,
        "size" to 48,
        "definition" to listOf(
            mapOf(
                "offset" to 0,
                "size" to 6,
                "type" to "string",
                "name" to "SerialNo1",
            ),
            mapOf(
                "offset" to 6,
                "size" to 2,
                "type" to "hidden",
                "name" to "Dummy1",
            ),
            mapOf(
                "offset" to 8,
                "size" to 6,
                "type" to "string",
                "name" to "SerialNo2",
            ),
            mapOf(
                "offset" to 14,
                "size" to 2,
                "type" to "hidden",
                "name" to "Dummy2",
            ),
            mapOf(
                "offset" to 16,
                "size" to 6,
                "type" to "string",
                "name" to "SerialNo3",
            ),
            mapOf(
                "offset" to 22,
                "size" to 2,
                "type" to "hidden",
                "name" to "Dummy3",
            ),
            mapOf(
                "offset" to 24,
                "size" to 6,
                "type" to "string",
                "name" to "SerialNo4",
            ),
            mapOf(
                "offset" to 30,
                "size" to 2,
                "type" to "hidden",
                "name" to "Dummy4",
            ),
            mapOf(
                "offset" to 32,
                "size" to 6,
                "type" to "string",
                "name" to "SerialNo5",
            ),
            mapOf(
                "offset" to 38,
                "size" to 2,
                "type" to "hidden",
                "name" to "Dummy5",
            ),
            mapOf(
                "offset" to 40,
                "size" to 6,
                "type" to "string",
                "name" to "SerialNo6",
            ),
            mapOf(
                "offset" to 46,
                "size" to 2,
                "type" to "checksum",
                "name" to "ByteSum",
            ),
        )
    )

}
