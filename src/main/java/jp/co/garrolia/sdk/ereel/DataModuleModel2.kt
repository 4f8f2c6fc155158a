/*
 * Declares the same 16-byte layout at 0x30 as DataModuleModel: ModuleData in bytes 0 to 9, hidden
 * bytes 10 to 13, and ByteSum at 0xe and 0xf.
 */
package jp.co.garrolia.sdk.ereel

class DataModuleModel2: ReelDataManager() {
    override val definition =
        mapOf(
            "offset" to 0x30, "size" to 0x10,
            "definition" to listOf(
                mapOf("offset" to 0, "size" to 10, "type" to "string", "name" to "ModuleData"),
                mapOf("offset" to 0xa, "size" to 4, "type" to "hidden", "name" to "Dummy"),
                mapOf("offset" to 0xe, "size" to 2, "type" to "checksum", "name" to "ByteSum"),
            )
        )

}
