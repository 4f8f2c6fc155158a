/*
 * Defines a 32-byte command block at body address 0x140 whose only meaningful value is a one-byte
 * command code.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

class DataResetSettingCommandDefinition : ReelDataManager() {
    /**
     * Command has both min and max set to 2U, so 2 is the only value in range. Bytes 1 to 29 are
     * reserved, and bytes 30 and 31 hold the checksum.
     */
    override val definition = mapOf<String, Any>(
        "offset" to 0x140,                        // BODYデータ部のアドレス
        "size" to 32,                             // データサイズ
        "definition" to listOf(
            mapOf("offset" to  0,  "size" to  1, "type" to "integer", "name" to "Command", "min" to 2U, "max" to 2U),
            mapOf("offset" to  1,  "size" to 29, "type" to "hidden", "name" to "reserved"),
            mapOf("offset" to 30,  "size" to  2, "type" to "checksum", "name" to "ByteSum")
        )
    )
}
