/*
 * Lays out the 32-byte set-line-length command block. It shares offset 320 and size 32 with the
 * reset command map, and differs by declaring Command as exactly 1. Eight integer fields fill
 * bytes 0 to 9, twenty hidden bytes follow, and a 2-byte checksum ends the block.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

class ReelDataMapER500BLEDataSetLineLengthCommand: ReelDataManager() {

    /**
     * One-byte fields are bounded at 255 and the two-byte LineKind and LineLength at 65535, the
     * most each size can hold. Month is narrowed to 0..12 and Day to 0..31, and both still allow
     * 0. Offsets chain with no gaps: LineLength at 8 plus size 2 reaches 10, where reserved
     * starts, and 10+20 reaches the checksum at 30. Changing any field's size therefore means
     * moving every later offset.
     */
    override val definition: Map<String, Any> = mapOf<String, Any>(
        "offset" to 320,
        "size" to 32,
        "definition" to listOf(
            mapOf(
                "offset" to 0,
                "size" to 1,
                "type" to "integer",
                "name" to "Command",
                "min" to 1u,
                "max" to 1u,
            ),
            mapOf(
                "offset" to 1,
                "size" to 1,
                "type" to "integer",
                "name" to "Type",
                "min" to 0u,
                "max" to 255u,
            ),
            mapOf(
                "offset" to 2,
                "size" to 1,
                "type" to "integer",
                "name" to "Year",
                "min" to 0u,
                "max" to 255u,
            ),
            mapOf(
                "offset" to 3,
                "size" to 1,
                "type" to "integer",
                "name" to "Month",
                "min" to 0u,
                "max" to 12u,
            ),
            mapOf(
                "offset" to 4,
                "size" to 1,
                "type" to "integer",
                "name" to "Day",
                "min" to 0u,
                "max" to 31u,
            ),
            mapOf(
                "offset" to 5,
                "size" to 1,
                "type" to "integer",
                "name" to "LineGo",
                "min" to 0u,
                "max" to 255u,
            ),
            mapOf(
                "offset" to 6,
                "size" to 2,
                "type" to "integer",
                "name" to "LineKind",
                "min" to 0u,
                "max" to 65535u,
            ),
            mapOf(
                "offset" to 8,
                "size" to 2,
                "type" to "integer",
                "name" to "LineLength",
                "min" to 0u,
                "max" to 65535u,
            ),
            mapOf(
                "offset" to 10,
                "size" to 20,
                "type" to "hidden",
                "name" to "reserved",
            ),
            mapOf(
                "offset" to 30,
                "size" to 2,
                "type" to "checksum",
                "name" to "ByteSum",
            )
        )
    )

}
