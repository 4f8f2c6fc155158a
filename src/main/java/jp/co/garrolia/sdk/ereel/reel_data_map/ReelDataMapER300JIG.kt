/*
 * Describes the byte layout of a 64-byte user-settings block as a nested map held by a
 * ReelDataManager. This subclass overrides only dataUserSetting, so every other member comes from
 * ReelDataMapER300 unchanged. Each call builds a fresh anonymous manager. Its definition gives the
 * block's start and length, then lists each field's offset, width, kind and name. Integer fields
 * also carry an inclusive unsigned range.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

/**
 * The class adds no state of its own, so an instance differs from its parent only in the table
 * dataUserSetting returns. Code holding a ReelDataMapER300 reference reaches this table through
 * dynamic dispatch. Editing a field here leaves the parent's table untouched.
 */
class ReelDataMapER300JIG : ReelDataMapER300() {
    /**
     * The body is an object expression, so every call allocates a new ReelDataManager subclass
     * with its own definition map. Two calls never return the same instance. The outer entry
     * places the block at 0x220 with size 0x40, and the inner offsets run from 0x00 to 0x3F to
     * match that size. Read against the 0x220 start, the first field SubCounterDisp sits at 0x220.
     * The closing ByteSum at 0x3E covers 0x25E and 0x25F, the last two bytes of the block.
     */
    override fun dataUserSetting(): ReelDataManager =
        object : ReelDataManager() {
            // The fields tile the 64 bytes with no gap or overlap. Most are single bytes. The
            // two-byte fields are JiggingInterval at 0x0A, JiggingRange at 0x0C, the six words
            // ParamN through DispCorrect at 0x18 to 0x23, and ByteSum at 0x3E. Dummy2 fills the
            // five bytes from 0x39 to 0x3D. Changing any size means shifting every later offset to
            // keep this tiling. Limits are UInt literals; JiggingInterval, for example, spans
            // 0x0001 to 0x03E7, that is 1 to 999. The three hidden entries and the checksum entry
            // carry no min or max.
            override val definition: Map<String, Any> =
                mapOf(
                    "offset" to 0x220,
                    "size" to 0x40, // 64
                    "definition" to listOf(
                        mapOf("offset" to 0x00, "size" to 1, "type" to "integer", "name" to "SubCounterDisp", "min" to 0x00u, "max" to 0x03u),
                        mapOf("offset" to 0x01, "size" to 1, "type" to "integer", "name" to "Alarm", "min" to 0x00u, "max" to 0x03u),
                        mapOf("offset" to 0x02, "size" to 1, "type" to "integer", "name" to "DragAlarm", "min" to 0x00u, "max" to 0x03u),
                        mapOf("offset" to 0x03, "size" to 1, "type" to "hidden", "name" to "DragAlarmType"),
                        mapOf("offset" to 0x04, "size" to 1, "type" to "integer", "name" to "DepthAlarm", "min" to 0x00u, "max" to 0x01u),
                        mapOf("offset" to 0x05, "size" to 1, "type" to "integer", "name" to "DepthFallAlarm", "min" to 0x00u, "max" to 0x03u),
                        mapOf("offset" to 0x06, "size" to 1, "type" to "integer", "name" to "DepthUpAlarm", "min" to 0x00u, "max" to 0x03u),
                        mapOf("offset" to 0x07, "size" to 1, "type" to "integer", "name" to "JiggingSpeed", "min" to 0x00u, "max" to 0x1Fu),
                        mapOf("offset" to 0x08, "size" to 1, "type" to "integer", "name" to "JiggingLength", "min" to 0x01u, "max" to 0x64u),
                        mapOf("offset" to 0x09, "size" to 1, "type" to "integer", "name" to "JiggingPattern", "min" to 0x00u, "max" to 0x03u),
                        mapOf("offset" to 0x0A, "size" to 2, "type" to "integer", "name" to "JiggingInterval", "min" to 0x01u, "max" to 0x03E7u),
                        mapOf("offset" to 0x0C, "size" to 2, "type" to "integer", "name" to "JiggingRange", "min" to 0x00u, "max" to 0x03E7u),
                        mapOf("offset" to 0x0E, "size" to 1, "type" to "integer", "name" to "KomaseTimer", "min" to 0x00u, "max" to 0x63u),
                        mapOf("offset" to 0x0F, "size" to 1, "type" to "integer", "name" to "AutoStop", "min" to 0x0Au, "max" to 0x32u),
                        mapOf("offset" to 0x10, "size" to 1, "type" to "integer", "name" to "FukaseMode", "min" to 0x00u, "max" to 0x01u),
                        mapOf("offset" to 0x11, "size" to 1, "type" to "integer", "name" to "FukaseAlarm", "min" to 0x00u, "max" to 0x01u),
                        mapOf("offset" to 0x12, "size" to 1, "type" to "integer", "name" to "FukaseSens", "min" to 0x01u, "max" to 0x0Au),
                        mapOf("offset" to 0x13, "size" to 1, "type" to "integer", "name" to "FukaseClick", "min" to 0x00u, "max" to 0x01u),
                        mapOf("offset" to 0x14, "size" to 1, "type" to "integer", "name" to "ConstSpeed", "min" to 0x00u, "max" to 0x01u),
                        mapOf("offset" to 0x15, "size" to 1, "type" to "integer", "name" to "Language", "min" to 0x00u, "max" to 0x03u),
                        mapOf("offset" to 0x16, "size" to 1, "type" to "integer", "name" to "LengthUnit", "min" to 0x00u, "max" to 0x01u),
                        mapOf("offset" to 0x17, "size" to 1, "type" to "hidden", "name" to "Dummy1"),
                        mapOf("offset" to 0x18, "size" to 2, "type" to "integer", "name" to "ParamN", "min" to 0x0000u, "max" to 0xFFFFu),
                        mapOf("offset" to 0x1A, "size" to 2, "type" to "integer", "name" to "ParamNe", "min" to 0x0000u, "max" to 0xFFFFu),
                        mapOf("offset" to 0x1C, "size" to 2, "type" to "integer", "name" to "ParamNs", "min" to 0x0000u, "max" to 0xFFFFu),
                        mapOf("offset" to 0x1E, "size" to 2, "type" to "integer", "name" to "ParamH", "min" to 0x0000u, "max" to 0xFFFFu),
                        mapOf("offset" to 0x20, "size" to 2, "type" to "integer", "name" to "ParamDs", "min" to 0x0000u, "max" to 0xFFFFu),
                        mapOf("offset" to 0x22, "size" to 2, "type" to "integer", "name" to "DispCorrect", "min" to 0x0000u, "max" to 0xFFFFu),
                        mapOf("offset" to 0x24, "size" to 1, "type" to "integer", "name" to "PickUpJigging", "min" to 0x00u, "max" to 0x05u),
                        mapOf("offset" to 0x25, "size" to 1, "type" to "integer", "name" to "PickUpOutput", "min" to 0x01u, "max" to 0x1Fu),
                        mapOf("offset" to 0x26, "size" to 1, "type" to "integer", "name" to "JigOnePitCus", "min" to 0x00u, "max" to 0x01u),
                        mapOf("offset" to 0x27, "size" to 1, "type" to "integer", "name" to "JigOnePitLen", "min" to 0x01u, "max" to 0x64u),
                        mapOf("offset" to 0x28, "size" to 1, "type" to "integer", "name" to "JigOnePitSpd", "min" to 0x01u, "max" to 0x1Fu),
                        mapOf("offset" to 0x29, "size" to 1, "type" to "integer", "name" to "JigOnePitSpc", "min" to 0x01u, "max" to 0x64u),
                        mapOf("offset" to 0x2A, "size" to 1, "type" to "integer", "name" to "JigOnePitRan", "min" to 0x00u, "max" to 0x64u),
                        mapOf("offset" to 0x2B, "size" to 1, "type" to "integer", "name" to "JigOnePoseCus", "min" to 0x00u, "max" to 0x01u),
                        mapOf("offset" to 0x2C, "size" to 1, "type" to "integer", "name" to "JigOnePosePat", "min" to 0x00u, "max" to 0x03u),
                        mapOf("offset" to 0x2D, "size" to 1, "type" to "integer", "name" to "JigOnePoseLen", "min" to 0x01u, "max" to 0x64u),
                        mapOf("offset" to 0x2E, "size" to 1, "type" to "integer", "name" to "JigOnePoseSpd", "min" to 0x01u, "max" to 0x1Fu),
                        mapOf("offset" to 0x2F, "size" to 1, "type" to "integer", "name" to "JigOnePoseSpc", "min" to 0x01u, "max" to 0x64u),
                        mapOf("offset" to 0x30, "size" to 1, "type" to "integer", "name" to "JigOnePoseRan", "min" to 0x00u, "max" to 0x64u),
                        mapOf("offset" to 0x31, "size" to 1, "type" to "integer", "name" to "JigCombiCus", "min" to 0x00u, "max" to 0x01u),
                        mapOf("offset" to 0x32, "size" to 1, "type" to "integer", "name" to "JigCombiMakiLen", "min" to 0x01u, "max" to 0x1Eu),
                        mapOf("offset" to 0x33, "size" to 1, "type" to "integer", "name" to "JigCombiMakiSpd", "min" to 0x01u, "max" to 0x1Fu),
                        mapOf("offset" to 0x34, "size" to 1, "type" to "integer", "name" to "JigCombiLen", "min" to 0x01u, "max" to 0x64u),
                        mapOf("offset" to 0x35, "size" to 1, "type" to "integer", "name" to "JigCombiSpd", "min" to 0x01u, "max" to 0x1Fu),
                        mapOf("offset" to 0x36, "size" to 1, "type" to "integer", "name" to "JigCombiSpc", "min" to 0x01u, "max" to 0x64u),
                        mapOf("offset" to 0x37, "size" to 1, "type" to "integer", "name" to "JigCombiCnt", "min" to 0x01u, "max" to 0x0Au),
                        mapOf("offset" to 0x38, "size" to 1, "type" to "integer", "name" to "JigCombiRan", "min" to 0x00u, "max" to 0x64u),
                        mapOf("offset" to 0x39, "size" to 5, "type" to "hidden", "name" to "Dummy2"),
                        mapOf("offset" to 0x3E, "size" to 2, "type" to "checksum", "name" to "ByteSum")
                    )
                )
        }
}
