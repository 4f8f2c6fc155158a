/*
 * Describes a 32-byte record starting at offset 0x00 as a table of string, integer, binary, hidden
 * and checksum fields, supplied through definition.
 */
package jp.co.garrolia.sdk.ereel

/// 出荷ＴＲデータ
class DataShippingSetting : ReelDataManager() {
    /**
     * The offsets chain without gaps: 0x0a+2=0x0c, 0x0c+4=0x10, and so on up to ByteSum at 0x1e,
     * whose 2 bytes end at 0x20, equal to size 32. SerialNo takes 4 bytes but is bounded to 0 to
     * 199999.
     */
    override val definition: Map<String, Any> = mapOf(
        "offset" to 0x00,
        "size" to 32,
        "definition" to listOf(
            mapOf("offset" to 0x00, "size" to 10, "type" to "string", "name" to "ModelName"),
            mapOf("offset" to 0x0a, "size" to 2,  "type" to "hidden", "name" to "Dummy1"),
            mapOf("offset" to 0x0c, "size" to 4,  "type" to "integer", "name" to "SerialNo", "min" to 0u, "max" to 199999u),
            mapOf("offset" to 0x10, "size" to 2,  "type" to "binary", "name" to "ManufactDate"),
            mapOf("offset" to 0x12, "size" to 9,  "type" to "string", "name" to "CounterType"),
            mapOf("offset" to 0x1b, "size" to 1,  "type" to "string", "name" to "CounterTypeV"),
            mapOf("offset" to 0x1c, "size" to 2,  "type" to "hidden", "name" to "Dummy2"),
            mapOf("offset" to 0x1e, "size" to 2,  "type" to "checksum", "name" to "ByteSum")
        )
    )
}
