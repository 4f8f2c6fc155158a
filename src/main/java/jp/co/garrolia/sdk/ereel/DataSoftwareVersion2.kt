/*
 * Declares the same 16-byte layout at offset 0x20 as DataSoftwareVersion, field for field.
 */
package jp.co.garrolia.sdk.ereel

/// ソフトバージョンデータV2
class DataSoftwareVersion2 : ReelDataManager() {
    /**
     * SoftVersion takes 10 bytes; ByteSum takes the last two, 0x0e to 0x0f.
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
