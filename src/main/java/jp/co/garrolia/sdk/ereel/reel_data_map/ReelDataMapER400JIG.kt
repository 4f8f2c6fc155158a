/*
 * ReelDataMapER200 is used below without an import, so it resolves from this same package; moving
 * this file to another package needs an import for it.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

/**
 * Extends ReelDataMapER200 and replaces only dataUserSetting, so every other member comes from
 * that parent unchanged. Because the override is an expression body built from an object
 * expression, each call to dataUserSetting returns a new anonymous ReelDataManager rather than one
 * shared instance. Its only customisation is the layout table below, a plain map of maps with no
 * code of its own. To change another block's layout, override that method here in the same way
 * instead of editing the parent.
 */
class ReelDataMapER400JIG : ReelDataMapER200() {
    // オーバライド
    override fun dataUserSetting() = object : ReelDataManager() {
        // Describes a 64-byte block starting at 0x220. Inner offsets start at 0 and the entries
        // tile the 64 bytes in order with no gap or overlap: 0–23 take one byte each, including
        // hidden Dummy1 at 23; six two-byte entries cover 24–35; 36–56 take one byte each; hidden
        // Dummy2 covers 57–61; and the ByteSum checksum covers 62–63, ending exactly at 64. Any
        // resize must keep that total and leave the checksum last. Integer entries carry UInt min
        // and max, while hidden and checksum entries carry none. Because values are typed Any,
        // writing 3 instead of 3u would store an Int instead of a UInt.
        override val definition = mapOf<String, Any>(
            "offset" to 0x220,
            "size" to 64,
            "definition" to listOf(
                mapOf<String, Any>("offset" to 0, "size" to 1, "type" to "integer", "name" to "SubCounterDisp", "min" to 0u, "max" to 3u),
                mapOf<String, Any>("offset" to 1, "size" to 1, "type" to "integer", "name" to "Alarm", "min" to 0u, "max" to 3u),
                mapOf<String, Any>("offset" to 2, "size" to 1, "type" to "integer", "name" to "DragAlarm", "min" to 0u, "max" to 3u),
                mapOf<String, Any>("offset" to 3, "size" to 1, "type" to "hidden", "name" to "DragAlarmType"),
                mapOf<String, Any>("offset" to 4, "size" to 1, "type" to "integer", "name" to "DepthAlarm", "min" to 0u, "max" to 1u),
                mapOf<String, Any>("offset" to 5, "size" to 1, "type" to "integer", "name" to "DepthFallAlarm", "min" to 0u, "max" to 3u),
                mapOf<String, Any>("offset" to 6, "size" to 1, "type" to "integer", "name" to "DepthUpAlarm", "min" to 0u, "max" to 3u),
                mapOf<String, Any>("offset" to 7, "size" to 1, "type" to "integer", "name" to "JiggingSpeed", "min" to 0u, "max" to 31u),
                mapOf<String, Any>("offset" to 8, "size" to 1, "type" to "integer", "name" to "JiggingLength", "min" to 1u, "max" to 100u),
                mapOf<String, Any>("offset" to 9, "size" to 1, "type" to "integer", "name" to "JiggingPattern", "min" to 0u, "max" to 3u),
                mapOf<String, Any>("offset" to 10, "size" to 2, "type" to "integer", "name" to "JiggingInterval", "min" to 1u, "max" to 999u),
                mapOf<String, Any>("offset" to 12, "size" to 2, "type" to "integer", "name" to "JiggingRange", "min" to 0u, "max" to 999u),
                mapOf<String, Any>("offset" to 14, "size" to 1, "type" to "integer", "name" to "KomaseTimer", "min" to 0u, "max" to 99u),
                mapOf<String, Any>("offset" to 15, "size" to 1, "type" to "integer", "name" to "AutoStop", "min" to 10u, "max" to 50u),
                mapOf<String, Any>("offset" to 16, "size" to 1, "type" to "integer", "name" to "FukaseMode", "min" to 0u, "max" to 1u),
                mapOf<String, Any>("offset" to 17, "size" to 1, "type" to "integer", "name" to "FukaseAlarm", "min" to 0u, "max" to 1u),
                mapOf<String, Any>("offset" to 18, "size" to 1, "type" to "integer", "name" to "FukaseSens", "min" to 1u, "max" to 10u),
                mapOf<String, Any>("offset" to 19, "size" to 1, "type" to "integer", "name" to "FukaseClick", "min" to 0u, "max" to 1u),
                mapOf<String, Any>("offset" to 20, "size" to 1, "type" to "integer", "name" to "ConstSpeed", "min" to 0u, "max" to 1u),
                mapOf<String, Any>("offset" to 21, "size" to 1, "type" to "integer", "name" to "Language", "min" to 0u, "max" to 5u),
                mapOf<String, Any>("offset" to 22, "size" to 1, "type" to "integer", "name" to "LengthUnit", "min" to 0u, "max" to 1u),
                mapOf<String, Any>("offset" to 23, "size" to 1, "type" to "hidden", "name" to "Dummy1"),
                mapOf<String, Any>("offset" to 24, "size" to 2, "type" to "integer", "name" to "ParamN", "min" to 0u, "max" to 65535u),
                mapOf<String, Any>("offset" to 26, "size" to 2, "type" to "integer", "name" to "ParamNe", "min" to 0u, "max" to 65535u),
                mapOf<String, Any>("offset" to 28, "size" to 2, "type" to "integer", "name" to "ParamNs", "min" to 0u, "max" to 65535u),
                mapOf<String, Any>("offset" to 30, "size" to 2, "type" to "integer", "name" to "ParamH", "min" to 0u, "max" to 65535u),
                mapOf<String, Any>("offset" to 32, "size" to 2, "type" to "integer", "name" to "ParamDs", "min" to 0u, "max" to 65535u),
                mapOf<String, Any>("offset" to 34, "size" to 2, "type" to "integer", "name" to "DispCorrect", "min" to 0u, "max" to 65535u),
                mapOf<String, Any>("offset" to 36, "size" to 1, "type" to "integer", "name" to "PickUpJigging", "min" to 0u, "max" to 5u),
                mapOf<String, Any>("offset" to 37, "size" to 1, "type" to "integer", "name" to "PickUpOutput", "min" to 1u, "max" to 31u),
                mapOf<String, Any>("offset" to 38, "size" to 1, "type" to "integer", "name" to "JigOnePitCus", "min" to 0u, "max" to 1u),
                mapOf<String, Any>("offset" to 39, "size" to 1, "type" to "integer", "name" to "JigOnePitLen", "min" to 1u, "max" to 100u),
                mapOf<String, Any>("offset" to 40, "size" to 1, "type" to "integer", "name" to "JigOnePitSpd", "min" to 1u, "max" to 31u),
                mapOf<String, Any>("offset" to 41, "size" to 1, "type" to "integer", "name" to "JigOnePitSpc", "min" to 1u, "max" to 100u),
                mapOf<String, Any>("offset" to 42, "size" to 1, "type" to "integer", "name" to "JigOnePitRan", "min" to 0u, "max" to 100u),
                mapOf<String, Any>("offset" to 43, "size" to 1, "type" to "integer", "name" to "JigOnePoseCus", "min" to 0u, "max" to 1u),
                mapOf<String, Any>("offset" to 44, "size" to 1, "type" to "integer", "name" to "JigOnePosePat", "min" to 0u, "max" to 3u),
                mapOf<String, Any>("offset" to 45, "size" to 1, "type" to "integer", "name" to "JigOnePoseLen", "min" to 1u, "max" to 100u),
                mapOf<String, Any>("offset" to 46, "size" to 1, "type" to "integer", "name" to "JigOnePoseSpd", "min" to 1u, "max" to 31u),
                mapOf<String, Any>("offset" to 47, "size" to 1, "type" to "integer", "name" to "JigOnePoseSpc", "min" to 1u, "max" to 100u),
                mapOf<String, Any>("offset" to 48, "size" to 1, "type" to "integer", "name" to "JigOnePoseRan", "min" to 0u, "max" to 100u),
                mapOf<String, Any>("offset" to 49, "size" to 1, "type" to "integer", "name" to "JigCombiCus", "min" to 0u, "max" to 1u),
                mapOf<String, Any>("offset" to 50, "size" to 1, "type" to "integer", "name" to "JigCombiMakiLen", "min" to 1u, "max" to 30u),
                mapOf<String, Any>("offset" to 51, "size" to 1, "type" to "integer", "name" to "JigCombiMakiSpd", "min" to 1u, "max" to 31u),
                mapOf<String, Any>("offset" to 52, "size" to 1, "type" to "integer", "name" to "JigCombiLen", "min" to 1u, "max" to 100u),
                mapOf<String, Any>("offset" to 53, "size" to 1, "type" to "integer", "name" to "JigCombiSpd", "min" to 1u, "max" to 31u),
                mapOf<String, Any>("offset" to 54, "size" to 1, "type" to "integer", "name" to "JigCombiSpc", "min" to 1u, "max" to 100u),
                mapOf<String, Any>("offset" to 55, "size" to 1, "type" to "integer", "name" to "JigCombiCnt", "min" to 1u, "max" to 10u),
                mapOf<String, Any>("offset" to 56, "size" to 1, "type" to "integer", "name" to "JigCombiRan", "min" to 0u, "max" to 100u),
                mapOf<String, Any>("offset" to 57, "size" to 5, "type" to "hidden", "name" to "Dummy2"),
                mapOf<String, Any>("offset" to 62, "size" to 2, "type" to "checksum", "name" to "ByteSum")
            ),
        )
    }
}
