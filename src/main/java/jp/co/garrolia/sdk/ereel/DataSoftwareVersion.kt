/*
 * Describes a 16-byte record at offset 0x20, directly after a 32-byte span starting at 0x00.
 */
package jp.co.garrolia.sdk.ereel

/// ソフトバージョンデータ
class DataSoftwareVersion : ReelDataManager() {
    /**
     * Sizes 10+4+2 fill the 16 bytes, with the checksum at 0x0e.
     */
    override val definition: Map<String, Any> = mapOf(
        "offset" to 0x20,
        "size" to 16,
        "definition" to listOf(
            mapOf("offset" to 0x00, "size" to 10, "type" to "string", "name" to "SoftVersion"),
            mapOf("offset" to 0x0a, "size" to 4,  "type" to "hidden", "name" to "Dummy"),
            mapOf("offset" to 0x0e, "size" to 2,  "type" to "checksum", "name" to "ByteSum")
        )
    )
}
