/*
 * Describes a 32-byte block at 0x140: a one-byte Command whose range of 0 to 0 admits only zero,
 * 29 reserved bytes (0x1d) from offset 1, and ByteSum at bytes 30 and 31.
 */
package jp.co.garrolia.sdk.ereel

class DataNoRequestCommand:
    ReelDataManager() {
    override
    val definition =
        mapOf(
            "offset" to 0x140, "size" to 0x20,
            "definition" to listOf(
                mapOf("offset" to 0, "size" to 1, "type" to "integer", "name" to "Command", "min" to 0u, "max" to 0u),
                mapOf("offset" to 1, "size" to 0x1d, "type" to "hidden", "name" to "reserved"),
                mapOf("offset" to 30, "size" to 2, "type" to "checksum", "name" to "ByteSum"),
            )
        )
}
