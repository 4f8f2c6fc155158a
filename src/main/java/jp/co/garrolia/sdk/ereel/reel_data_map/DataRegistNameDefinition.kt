/*
 * Describes a 16-byte block at body address 0x40 as a field table: a 10-byte name string, 4 hidden
 * bytes and a 2-byte checksum.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

/**
 *
 *  レコードユーザー登録データ
 *
 */
class DataRegistNameDefinition: ReelDataManager() {
    /**
     * Field offsets count from the block start, and the sizes 10+4+2 add up to the declared 16, so
     * the checksum fills the last two bytes, 14 and 15.
     */
    override val definition = mapOf<String, Any>(
        "offset" to 0x40,                         // BODYデータ部のアドレス
        "size" to 16,                             // データサイズ
        "definition" to listOf(
            mapOf("offset" to  0,  "size" to 10, "type" to "string", "name" to "NameData"),
            mapOf("offset" to 10,  "size" to  4, "type" to "hidden", "name" to "Dummy"),
            mapOf("offset" to 14,  "size" to  2, "type" to "checksum", "name" to "ByteSum")
        )
    )
}
