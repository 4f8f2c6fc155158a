/*
 * Gives the byte layout of a 32-byte record at offset 320 as a table of fields, supplied through
 * the overridden definition property. The fields sit end to end with no gaps: bytes 0 to 9 hold
 * data, bytes 10 to 29 are a hidden reserved area, and bytes 30 to 31 hold the ByteSum checksum,
 * so the sizes add up to the declared 32.
 */
package jp.co.garrolia.sdk.ereel

/// 線長セット指令データV2
class DataSetLineLengthCommand2 : ReelDataManager() {
    /**
     * Ranges use unsigned literals. Command has min and max both 0x01, so 1 is its only in-range
     * value. Month and Day both allow 0, and the two-byte fields span 0 to 0xffff.
     */
    override val definition: Map<String, Any> = mapOf(
        "offset" to 320,
        "size" to 32,
        "definition" to listOf(
            mapOf("offset" to 0,  "size" to 1, "type" to "integer", "name" to "Command", "min" to 0x01u, "max" to 0x01u),
            mapOf("offset" to 1,  "size" to 1, "type" to "integer", "name" to "Type", "min" to 0u, "max" to 0xffu),
            mapOf("offset" to 2,  "size" to 1, "type" to "integer", "name" to "Year", "min" to 0u, "max" to 0xffu),
            mapOf("offset" to 3,  "size" to 1, "type" to "integer", "name" to "Month", "min" to 0u, "max" to 12u),
            mapOf("offset" to 4,  "size" to 1, "type" to "integer", "name" to "Day", "min" to 0u, "max" to 31u),
            mapOf("offset" to 5,  "size" to 1, "type" to "integer", "name" to "LineGo", "min" to 0u, "max" to 0xffu),
            mapOf("offset" to 6,  "size" to 2, "type" to "integer", "name" to "LineKind", "min" to 0u, "max" to 0xffffu),
            mapOf("offset" to 8,  "size" to 2, "type" to "integer", "name" to "LineLength", "min" to 0u, "max" to 0xffffu),
            mapOf("offset" to 10, "size" to 20, "type" to "hidden", "name" to "reserved"),
            mapOf("offset" to 30, "size" to 2, "type" to "checksum", "name" to "ByteSum")
        )
    )
}
