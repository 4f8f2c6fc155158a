/*
 * Lays out a 48-byte block at body address 0x280 as six 6-byte serial-number strings, each
 * followed by 2 bytes, in repeating 8-byte slots.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

/**
 * Overrides only the layout map and leaves the other inherited ReelDataManager members as they
 * are.
 */
class DataRepairHistoryDefinition: ReelDataManager() {
    /**
     * Slot n starts at (n-1)*8, so SerialNo6 starts at 40. Its trailing 2 bytes at 46 and 47 hold
     * the checksum instead of a hidden filler, and 6*8 equals the declared 48.
     */
    override val definition = mapOf<String, Any>(
        "offset" to 0x280,                        // BODYデータ部のアドレス
        "size" to 48,                             // データサイズ
        "definition" to listOf(
            mapOf("offset" to  0,  "size" to 6, "type" to "string", "name" to "SerialNo1"),
            mapOf("offset" to  6,  "size" to 2, "type" to "hidden", "name" to "Dummy1"),
            mapOf("offset" to  8,  "size" to 6, "type" to "string", "name" to "SerialNo2"),
            mapOf("offset" to 14,  "size" to 2, "type" to "hidden", "name" to "Dummy2"),
            mapOf("offset" to 16,  "size" to 6, "type" to "string", "name" to "SerialNo3"),
            mapOf("offset" to 22,  "size" to 2, "type" to "hidden", "name" to "Dummy3"),
            mapOf("offset" to 24,  "size" to 6, "type" to "string", "name" to "SerialNo4"),
            mapOf("offset" to 30,  "size" to 2, "type" to "hidden", "name" to "Dummy4"),
            mapOf("offset" to 32,  "size" to 6, "type" to "string", "name" to "SerialNo5"),
            mapOf("offset" to 38,  "size" to 2, "type" to "hidden", "name" to "Dummy5"),
            mapOf("offset" to 40,  "size" to 6, "type" to "string", "name" to "SerialNo6"),
            mapOf("offset" to 46,  "size" to 2, "type" to "checksum", "name" to "ByteSum")
        )
    )
}
