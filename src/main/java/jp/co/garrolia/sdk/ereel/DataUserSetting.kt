/*
 * Describes the byte layout of one settings block as a table. The block sits at offset 0x0220 and
 * spans 0x0030 (48) bytes. Each entry gives a field's offset within the block, its byte size, a
 * type of integer, hidden or checksum, and a name. Integer entries also give a min and a max. The
 * class adds no logic of its own and only supplies this table to ReelDataManager.
 */
package jp.co.garrolia.sdk.ereel

/**
 * Internal, so only code in this module can create it; it overrides nothing but definition.
 */
internal class DataUserSetting : ReelDataManager() {
    /**
     * The entries cover all 48 bytes with no gaps or overlaps. For example, Dummy1 at 0x0014 with
     * size 4 ends where ParamN begins at 0x0018, and ByteSum at 0x002E with size 2 ends exactly at
     * 0x0030. Moving or resizing one field therefore means shifting the fields after it and the
     * block size. The map is typed Any, so offsets and sizes are Int while min and max are UInt.
     * Each bound fits its size, e.g. JiggingInterval 0x0001..0x03E7 (1..999) in two bytes. Hidden
     * and checksum entries carry no bounds.
     */
    override val definition: Map<String, Any> = mapOf(
        "offset" to 0x0220,
        "size" to 0x0030,
        "definition" to listOf(
            mapOf("offset" to 0x0000, "size" to 0x0001, "type" to "integer", "name" to "SubCounterDisp", "min" to 0x0000u, "max" to 0x0003u),
            mapOf("offset" to 0x0001, "size" to 0x0001, "type" to "integer", "name" to "Alarm", "min" to 0x0000u, "max" to 0x0001u),
            mapOf("offset" to 0x0002, "size" to 0x0001, "type" to "integer", "name" to "DragAlarm", "min" to 0x0000u, "max" to 0x0003u),
            mapOf("offset" to 0x0003, "size" to 0x0001, "type" to "hidden", "name" to "Dummy"),
            mapOf("offset" to 0x0004, "size" to 0x0001, "type" to "integer", "name" to "DepthAlarm", "min" to 0x0000u, "max" to 0x0001u),
            mapOf("offset" to 0x0005, "size" to 0x0001, "type" to "integer", "name" to "DepthFallAlarm", "min" to 0x0000u, "max" to 0x0003u),
            mapOf("offset" to 0x0006, "size" to 0x0001, "type" to "integer", "name" to "DepthUpAlarm", "min" to 0x0000u, "max" to 0x0003u),
            mapOf("offset" to 0x0007, "size" to 0x0001, "type" to "integer", "name" to "PickUpJigging", "min" to 0x0000u, "max" to 0x0003u),
            mapOf("offset" to 0x0008, "size" to 0x0001, "type" to "integer", "name" to "PickUpOutput", "min" to 0x0001u, "max" to 0x001fu),
            mapOf("offset" to 0x0009, "size" to 0x0001, "type" to "integer", "name" to "JiggingSpeed", "min" to 0x0000u, "max" to 0x001fu),
            mapOf("offset" to 0x000A, "size" to 0x0001, "type" to "integer", "name" to "JiggingLength", "min" to 0x0001u, "max" to 0x0064u),
            mapOf("offset" to 0x000B, "size" to 0x0001, "type" to "integer", "name" to "JiggingPattern", "min" to 0x0000u, "max" to 0x0003u),
            mapOf("offset" to 0x000C, "size" to 0x0002, "type" to "integer", "name" to "JiggingInterval", "min" to 0x0001u, "max" to 0x03E7u),
            mapOf("offset" to 0x000E, "size" to 0x0002, "type" to "integer", "name" to "JiggingRange", "min" to 0x0000u, "max" to 0x03E7u),
            mapOf("offset" to 0x0010, "size" to 0x0001, "type" to "integer", "name" to "KomaseTimer", "min" to 0x0000u, "max" to 0x0063u),
            mapOf("offset" to 0x0011, "size" to 0x0001, "type" to "integer", "name" to "AutoStop", "min" to 0x000Au, "max" to 0x0032u),
            mapOf("offset" to 0x0012, "size" to 0x0001, "type" to "integer", "name" to "Language", "min" to 0x0000u, "max" to 0x0005u),
            mapOf("offset" to 0x0013, "size" to 0x0001, "type" to "integer", "name" to "LengthUnit", "min" to 0x0000u, "max" to 0x0001u),
            mapOf("offset" to 0x0014, "size" to 0x0004, "type" to "hidden", "name" to "Dummy1"),
            mapOf("offset" to 0x0018, "size" to 0x0002, "type" to "integer", "name" to "ParamN", "min" to 0x0000u, "max" to 0xffffu),
            mapOf("offset" to 0x001A, "size" to 0x0002, "type" to "integer", "name" to "ParamNe", "min" to 0x0000u, "max" to 0xffffu),
            mapOf("offset" to 0x001C, "size" to 0x0002, "type" to "integer", "name" to "ParamNs", "min" to 0x0000u, "max" to 0xffffu),
            mapOf("offset" to 0x001E, "size" to 0x0002, "type" to "integer", "name" to "ParamH", "min" to 0x0000u, "max" to 0xffffu),
            mapOf("offset" to 0x0020, "size" to 0x0002, "type" to "integer", "name" to "ParamDs", "min" to 0x0000u, "max" to 0xffffu),
            mapOf("offset" to 0x0022, "size" to 0x0002, "type" to "integer", "name" to "DispCorrect", "min" to 0x0000u, "max" to 0xffffu),
            mapOf("offset" to 0x0024, "size" to 0x000a, "type" to "hidden", "name" to "Dummy2"),
            mapOf("offset" to 0x002E, "size" to 0x0002, "type" to "checksum", "name" to "ByteSum")
        )
    )
}
