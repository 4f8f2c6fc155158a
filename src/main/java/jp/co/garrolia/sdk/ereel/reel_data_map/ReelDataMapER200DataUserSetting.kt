/*
 * Describes the reel's 48-byte user-setting block, which starts at byte 544, as a table of fields
 * that a ReelDataManager subclass supplies by overriding definition. Each entry gives an offset
 * relative to the block start, a byte size, a type and a name. Integer fields also carry an
 * unsigned min and max. The entries are in offset order and cover the whole block with no gaps or
 * overlaps, ending with a two-byte checksum field.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

/**
 * Only definition is overridden, so everything else comes from ReelDataManager unchanged; the
 * class is internal and so cannot be used outside its module.
 */
internal class ReelDataMapER200DataUserSetting : ReelDataManager() {

    /**
     * A field's absolute position is 544 plus its offset, so ByteSum at 0x2e covers bytes 590 and
     * 591, the last two of the block (0x2e + 2 = 0x30 = 48). Two-byte sizes are used where max
     * exceeds 255, as with JiggingInterval's 999, and 65535 on the Param fields is the full 16-bit
     * range. Entries typed hidden or checksum have no min or max keys. Any edit must keep the
     * offsets and sizes adding up to exactly 48.
     */
    override val definition : Map<String, Any> = mapOf(
            "offset" to 544,
            "size" to 48,
            "definition" to listOf<Map<String, Any>>(
                mapOf("offset" to 0x0000, "size" to 0x0001, "type" to "integer", "name" to "SubCounterDisp", "min" to 0u, "max" to 3u ),
                mapOf("offset" to 0x0001, "size" to 0x0001, "type" to "integer", "name" to "Alarm", "min" to 0u, "max" to 1u ),
                mapOf("offset" to 0x0002, "size" to 0x0001, "type" to "integer", "name" to "DragAlarm", "min" to 0u, "max" to 3u ),
                mapOf("offset" to 0x0003, "size" to 0x0001, "type" to "hidden", "name" to "DragAlarmType" ),
                mapOf("offset" to 0x0004, "size" to 0x0001, "type" to "integer", "name" to "DepthAlarm", "min" to 0u, "max" to 1u ),
                mapOf("offset" to 0x0005, "size" to 0x0001, "type" to "integer", "name" to "DepthFallAlarm", "min" to 0u, "max" to 3u ),
                mapOf("offset" to 0x0006, "size" to 0x0001, "type" to "integer", "name" to "DepthUpAlarm", "min" to 0u, "max" to 3u ),
                mapOf("offset" to 0x0007, "size" to 0x0001, "type" to "integer", "name" to "PickUpJigging", "min" to 0u, "max" to 3u ),
                mapOf("offset" to 0x0008, "size" to 0x0001, "type" to "integer", "name" to "PickUpOutput", "min" to 1u, "max" to 31u ),
                mapOf("offset" to 0x0009, "size" to 0x0001, "type" to "integer", "name" to "JiggingSpeed", "min" to 0u, "max" to 31u ),
                mapOf("offset" to 0x000a, "size" to 0x0001, "type" to "integer", "name" to "JiggingLength", "min" to 1u, "max" to 100u ),
                mapOf("offset" to 0x000b, "size" to 0x0001, "type" to "integer", "name" to "JiggingPattern", "min" to 0u, "max" to 3u ),
                mapOf("offset" to 0x000c, "size" to 0x0002, "type" to "integer", "name" to "JiggingInterval", "min" to 1u, "max" to 999u ),
                mapOf("offset" to 0x000e, "size" to 0x0002, "type" to "integer", "name" to "JiggingRange", "min" to 0u, "max" to 999u ),
                mapOf("offset" to 0x0010, "size" to 0x0001, "type" to "integer", "name" to "KomaseTimer", "min" to 0u, "max" to 99u ),
                mapOf("offset" to 0x0011, "size" to 0x0001, "type" to "integer", "name" to "AutoStop", "min" to 10u, "max" to 50u ),
                mapOf("offset" to 0x0012, "size" to 0x0001, "type" to "integer", "name" to "Language", "min" to 0u, "max" to 5u ),
                mapOf("offset" to 0x0013, "size" to 0x0001, "type" to "integer", "name" to "LengthUnit", "min" to 0u, "max" to 1u ),
                mapOf("offset" to 0x0014, "size" to 0x0004, "type" to "hidden", "name" to "Dummy1" ),

                mapOf("offset" to 0x0018, "size" to 0x0002, "type" to "integer", "name" to "ParamN", "min" to 0u, "max" to 65535u, ),
                mapOf("offset" to 0x001a, "size" to 0x0002, "type" to "integer", "name" to "ParamNe", "min" to 0u, "max" to 65535u, ),
                mapOf("offset" to 0x001c, "size" to 0x0002, "type" to "integer", "name" to "ParamNs", "min" to 0u, "max" to 65535u, ),
                mapOf("offset" to 0x001e, "size" to 0x0002, "type" to "integer", "name" to "ParamH", "min" to 0u, "max" to 65535u, ),
                mapOf("offset" to 0x0020, "size" to 0x0002, "type" to "integer", "name" to "ParamDs", "min" to 0u, "max" to 65535u, ),
                mapOf("offset" to 0x0022, "size" to 0x0002, "type" to "integer", "name" to "DispCorrect", "min" to 0u, "max" to 65535u, ),

                mapOf("offset" to 0x0024, "size" to 0x000a, "type" to "hidden", "name" to "Dummy2" ),

                mapOf("offset" to 0x002e, "size" to 0x0002, "type" to "checksum", "name" to "ByteSum" ),
            )
        )

}
