/*
 * Lays out the 32-byte reset-setting command block at offset 320. It holds one integer Command
 * byte, then 29 hidden bytes, then a 2-byte checksum at bytes 30 and 31.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

class ReelDataMapER500BLEDataResetSettingCommand: ReelDataManager() {

    /**
     * Command's min and max are both 2u, so its range holds a single value. These bounds are UInt,
     * while the offsets and sizes are Int.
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
                "min" to 2u,
                "max" to 2u,
            ),
            mapOf(
                "offset" to 1,
                "size" to 29,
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
