/*
 * Defines a 32-byte command block at body address 0x140, the same address and size as the reset
 * command layout. It carries command code 1 plus date and line fields.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

class DataSetLineLengthCommandDefinition : ReelDataManager() {
    /**
     * Command is pinned to 1U because min equals max, unlike the 2U at the same offset 0 in the
     * reset layout. LineKind and LineLength span 2 bytes each, with ranges up to 65535U. Month and
     * Day accept 0, so their allowed ranges are 0 to 12 and 0 to 31. The reserved bytes end at 30,
     * which leaves bytes 30 and 31 for the checksum.
     */
    override val definition = mapOf<String, Any>(
        "offset" to 0x140,                        // BODYデータ部のアドレス
        "size" to 32,                             // データサイズ
        "definition" to listOf(
            mapOf("offset" to  0,  "size" to  1, "type" to "integer", "name" to "Command", "min" to 1U, "max" to 1U),
            mapOf("offset" to  1,  "size" to  1, "type" to "integer", "name" to "Type", "min" to 0U, "max" to 255U),
            mapOf("offset" to  2,  "size" to  1, "type" to "integer", "name" to "Year", "min" to 0U, "max" to 255U),
            mapOf("offset" to  3,  "size" to  1, "type" to "integer", "name" to "Month", "min" to 0U, "max" to 12U),
            mapOf("offset" to  4,  "size" to  1, "type" to "integer", "name" to "Day", "min" to 0U, "max" to 31U),
            mapOf("offset" to  5,  "size" to  1, "type" to "integer", "name" to "LineGo", "min" to 0U, "max" to 255U),
            mapOf("offset" to  6,  "size" to  2, "type" to "integer", "name" to "LineKind", "min" to 0U, "max" to 65535U),
            mapOf("offset" to  8,  "size" to  2, "type" to "integer", "name" to "LineLength", "min" to 0U, "max" to 65535U),
            mapOf("offset" to 10,  "size" to 20, "type" to "hidden", "name" to "reserved"),
            mapOf("offset" to 30,  "size" to  2, "type" to "checksum", "name" to "ByteSum")
        )
    )
}
