/*
 * Lays out the same 32-byte record at offset 0x00 as DataShippingSetting, but stores the serial
 * number as string pieces rather than a bounded integer.
 */
package jp.co.garrolia.sdk.ereel

/// 出荷ＴＲデータV2
class DataShippingSetting2 : ReelDataManager() {
    /**
     * Dummy1 widens to 6 bytes, so the serial starts at 0x10. Five one-byte strings plus the
     * five-byte SerialNo5_9 fill 0x10 to 0x19. The 4-byte Dummy2 then places ByteSum at 0x1e,
     * ending at 0x20, which is 32.
     */
    override val definition: Map<String, Any> = mapOf(
        "offset" to 0x00,
        "size" to 32,
        "definition" to listOf(
            mapOf("offset" to 0x00, "size" to 10, "type" to "string", "name" to "ModelName"),
            mapOf("offset" to 0x0a, "size" to 6,  "type" to "hidden", "name" to "Dummy1"),
            mapOf("offset" to 0x10, "size" to 1,  "type" to "string", "name" to "SerialNo0"),
            mapOf("offset" to 0x11, "size" to 1,  "type" to "string", "name" to "SerialNo1"),
            mapOf("offset" to 0x12, "size" to 1,  "type" to "string", "name" to "SerialNo2"),
            mapOf("offset" to 0x13, "size" to 1,  "type" to "string", "name" to "SerialNo3"),
            mapOf("offset" to 0x14, "size" to 1,  "type" to "string", "name" to "SerialNo4"),
            mapOf("offset" to 0x15, "size" to 5,  "type" to "string", "name" to "SerialNo5_9"),
            mapOf("offset" to 0x1a, "size" to 4,  "type" to "hidden", "name" to "Dummy2"),
            mapOf("offset" to 0x1e, "size" to 2,  "type" to "checksum", "name" to "ByteSum")
        )
    )
}
