/*
 * Defines the user-setting memory layout for this model by subclassing ReelDataMapER200 and
 * overriding only dataUserSetting. The override returns a new anonymous ReelDataManager whose
 * definition map gives a block start offset, the block's byte length and an ordered list of field
 * entries. Each entry places one named field by offset and size inside the block and tags it with
 * a type. Integer entries also carry unsigned min and max bounds.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

/**
 * Every data map other than the user-setting one is inherited from ReelDataMapER200 unchanged, so
 * edits to the parent's other layouts also apply to this class.
 */
class ReelDataMapER100: ReelDataMapER200() {

    /**
     * Each call builds a new ReelDataManager, so callers never share one instance between calls.
     * The definition it holds is a read-only map literal.
     */
    override fun dataUserSetting(): ReelDataManager {
        // The anonymous subclass overrides only definition. Hidden, float and checksum entries
        // carry no min or max, while integer entries give their bounds as UInt literals. Two-byte
        // integers allowing 0 to 65535 span the full unsigned range of two bytes.
        return object : ReelDataManager() {
            /**
             * The block starts at offset 544 and spans 80 bytes, covering 544 through 623. Field
             * offsets are relative to the block start and sit back to back with no gaps: each
             * entry's offset plus size equals the next entry's offset. For example,
             * JiggingInterval at 12 with size 2 leads to JiggingRange at 14, and the final ByteSum
             * at 78 with size 2 ends exactly at 80. When adding or resizing a field, keep this
             * chain and the 80-byte total in step.
             */
            override val definition: Map<String, Any> = mapOf(
                "offset" to 544,
                "size" to 80,
                "definition" to listOf(
                    mapOf("offset" to 0, "size" to 1, "type" to "integer", "name" to "SubCounterDisp", "min" to 0u, "max" to 3u),
                    mapOf("offset" to 1, "size" to 1, "type" to "integer", "name" to "Alarm", "min" to 0u, "max" to 1u),
                    mapOf("offset" to 2, "size" to 1, "type" to "integer", "name" to "DragAlarm", "min" to 0u, "max" to 3u),
                    mapOf("offset" to 3, "size" to 1, "type" to "hidden", "name" to "DragAlarmType"),
                    mapOf("offset" to 4, "size" to 1, "type" to "integer", "name" to "DepthAlarm", "min" to 0u, "max" to 1u),
                    mapOf("offset" to 5, "size" to 1, "type" to "integer", "name" to "DepthFallAlarm", "min" to 0u, "max" to 3u),
                    mapOf("offset" to 6, "size" to 1, "type" to "integer", "name" to "DepthUpAlarm", "min" to 0u, "max" to 3u),
                    mapOf("offset" to 7, "size" to 1, "type" to "integer", "name" to "PickUpJigging", "min" to 0u, "max" to 3u),
                    mapOf("offset" to 8, "size" to 1, "type" to "integer", "name" to "PickUpOutput", "min" to 1u, "max" to 31u),
                    mapOf("offset" to 9, "size" to 1, "type" to "integer", "name" to "JiggingSpeed", "min" to 0u, "max" to 31u),
                    mapOf("offset" to 10, "size" to 1, "type" to "integer", "name" to "JiggingLength", "min" to 1u, "max" to 100u),
                    mapOf("offset" to 11, "size" to 1, "type" to "integer", "name" to "JiggingPattern", "min" to 0u, "max" to 3u),
                    mapOf("offset" to 12, "size" to 2, "type" to "integer", "name" to "JiggingInterval", "min" to 1u, "max" to 999u),
                    mapOf("offset" to 14, "size" to 2, "type" to "integer", "name" to "JiggingRange", "min" to 0u, "max" to 999u),
                    mapOf("offset" to 16, "size" to 1, "type" to "integer", "name" to "KomaseTimer", "min" to 0u, "max" to 99u),
                    mapOf("offset" to 17, "size" to 1, "type" to "integer", "name" to "AutoStop", "min" to 10u, "max" to 50u),
                    mapOf("offset" to 18, "size" to 1, "type" to "integer", "name" to "Language", "min" to 0u, "max" to 5u),
                    mapOf("offset" to 19, "size" to 1, "type" to "integer", "name" to "LengthUnit", "min" to 0u, "max" to 1u),
                    mapOf("offset" to 20, "size" to 4, "type" to "hidden", "name" to "Dummy1"),
                    mapOf("offset" to 24, "size" to 2, "type" to "integer", "name" to "ParamN", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 26, "size" to 2, "type" to "integer", "name" to "ParamNe", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 28, "size" to 2, "type" to "integer", "name" to "ParamNs", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 30, "size" to 2, "type" to "integer", "name" to "ParamH", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 32, "size" to 2, "type" to "integer", "name" to "ParamDs", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 34, "size" to 2, "type" to "integer", "name" to "DispCorrect", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 36, "size" to 2, "type" to "hidden", "name" to "Dummy2"),
                    mapOf("offset" to 38, "size" to 2, "type" to "integer", "name" to "P1_D0_Calc", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 40, "size" to 2, "type" to "integer", "name" to "P1_D0_Set", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 42, "size" to 2, "type" to "integer", "name" to "P1_H_Rev", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 44, "size" to 2, "type" to "integer", "name" to "P2_H_Calc", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 46, "size" to 2, "type" to "integer", "name" to "P2_H_Set", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 48, "size" to 2, "type" to "integer", "name" to "P2_D0_Rev", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 50, "size" to 2, "type" to "integer", "name" to "P3_H_Calc", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 52, "size" to 2, "type" to "integer", "name" to "P3_H_Set", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 54, "size" to 2, "type" to "integer", "name" to "P3_D0_Set", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 56, "size" to 4, "type" to "float", "name" to "P4_c1"),
                    mapOf("offset" to 60, "size" to 4, "type" to "float", "name" to "P4_c2"),
                    mapOf("offset" to 64, "size" to 4, "type" to "float", "name" to "P4_c3"),
                    mapOf("offset" to 68, "size" to 4, "type" to "float", "name" to "P4_c4"),
                    mapOf("offset" to 72, "size" to 2, "type" to "integer", "name" to "NeAutoNt", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 74, "size" to 2, "type" to "integer", "name" to "NeAutoNt0", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 76, "size" to 2, "type" to "integer", "name" to "NeAutoNu", "min" to 0u, "max" to 65535u),
                    mapOf("offset" to 78, "size" to 2, "type" to "checksum", "name" to "ByteSum")
                )
            )
        }
    }
}
