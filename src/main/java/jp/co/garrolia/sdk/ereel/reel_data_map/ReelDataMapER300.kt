/*
 * Extends the ER200 layouts and replaces only the user-setting layout. It returns an anonymous
 * ReelDataManager whose definition describes the ER300 arrangement of the same 48-byte block at
 * byte 544. Every other layout is inherited unchanged from ReelDataMapER200. Callers get the ER300
 * table through the same dataUserSetting call they use for ER200, with no type of their own to
 * check.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

/**
 * Open so later models can build on this layout set; a subclass keeps the ER300 user-setting table
 * unless it overrides dataUserSetting again.
 */
open class ReelDataMapER300 : ReelDataMapER200() {

    /**
     * Each call creates a new anonymous object holding its own definition map, and nothing is
     * cached here. Because the return type is ReelDataManager, callers see only the base type.
     */
    override fun dataUserSetting(): ReelDataManager {
        // Field names kept from ER200 now point to different bytes. For example, JiggingInterval
        // moves from 0x0c to 0x0a, so it covers absolute bytes 554 and 555 instead of 556 and 557.
        // Some ranges narrow as well: PickUpJigging now stops at 2. Dummy1 shrinks from four bytes
        // to one at 0x17 so the reordered first part still ends at 0x18. When editing, keep
        // entries in offset order with sizes summing to 48, and keep ByteSum in the last two
        // bytes.
        return object : ReelDataManager() {
            /**
             * Keeps the same start (544) and size (48) as ReelDataMapER200DataUserSetting, but
             * reorders the first 0x18 bytes. Alarm allows 0 to 3, and bytes 2 and 3 are reserved.
             * The drag and depth alarms are gone, and the Fukase and ConstSpeed fields are added.
             * PickUpOutput may be 0, and Language allows only 0 or 1. Most shared fields move to
             * lower offsets, so JiggingSpeed goes from 0x09 to 0x07. From 0x18 on, ParamN through
             * ByteSum keep the same offsets and sizes, and the fields still fill all 48 bytes
             * without gaps.
             */
            override val definition: Map<String, Any> = mapOf(
                    "offset" to 544,
                    "size" to 48,
                    "definition" to listOf<Map<String, Any>>(
                        mapOf("offset" to 0x0000, "size" to 0x0001, "type" to "integer", "name" to "SubCounterDisp", "min" to 0u, "max" to 3u ),
                        mapOf("offset" to 0x0001, "size" to 0x0001, "type" to "integer", "name" to "Alarm", "min" to 0u, "max" to 3u ),
                        mapOf("offset" to 0x0002, "size" to 0x0001, "type" to "hidden", "name" to "AlarmReserve1" ),
                        mapOf("offset" to 0x0003, "size" to 0x0001, "type" to "hidden", "name" to "AlarmReserve2" ),
                        mapOf("offset" to 0x0004, "size" to 0x0001, "type" to "integer", "name" to "FallAssist", "min" to 0u, "max" to 1u ),
                        mapOf("offset" to 0x0005, "size" to 0x0001, "type" to "integer", "name" to "PickUpJigging", "min" to 0u, "max" to 2u ),
                        mapOf("offset" to 0x0006, "size" to 0x0001, "type" to "integer", "name" to "PickUpOutput", "min" to 0u, "max" to 31u ),
                        mapOf("offset" to 0x0007, "size" to 0x0001, "type" to "integer", "name" to "JiggingSpeed", "min" to 0u, "max" to 31u ),
                        mapOf("offset" to 0x0008, "size" to 0x0001, "type" to "integer", "name" to "JiggingLength", "min" to 1u, "max" to 100u ),
                        mapOf("offset" to 0x0009, "size" to 0x0001, "type" to "integer", "name" to "JiggingPattern", "min" to 0u, "max" to 3u ),
                        mapOf("offset" to 0x000a, "size" to 0x0002, "type" to "integer", "name" to "JiggingInterval", "min" to 1u, "max" to 999u ),
                        mapOf("offset" to 0x000c, "size" to 0x0002, "type" to "integer", "name" to "JiggingRange", "min" to 0u, "max" to 999u ),
                        mapOf("offset" to 0x000e, "size" to 0x0001, "type" to "integer", "name" to "KomaseTimer", "min" to 0u, "max" to 99u ),
                        mapOf("offset" to 0x000f, "size" to 0x0001, "type" to "integer", "name" to "AutoStop", "min" to 10u, "max" to 50u ),
                        mapOf("offset" to 0x0010, "size" to 0x0001, "type" to "integer", "name" to "FukaseMode", "min" to 0u, "max" to 1u ),
                        mapOf("offset" to 0x0011, "size" to 0x0001, "type" to "integer", "name" to "FukaseAlarm", "min" to 0u, "max" to 1u ),
                        mapOf("offset" to 0x0012, "size" to 0x0001, "type" to "integer", "name" to "FukaseSens", "min" to 1u, "max" to 10u ),
                        mapOf("offset" to 0x0013, "size" to 0x0001, "type" to "integer", "name" to "FukaseClick", "min" to 0u, "max" to 1u ),
                        mapOf("offset" to 0x0014, "size" to 0x0001, "type" to "integer", "name" to "ConstSpeed", "min" to 0u, "max" to 1u ),
                        mapOf("offset" to 0x0015, "size" to 0x0001, "type" to "integer", "name" to "Language", "min" to 0u, "max" to 1u ),
                        mapOf("offset" to 0x0016, "size" to 0x0001, "type" to "integer", "name" to "LengthUnit", "min" to 0u, "max" to 1u ),
                        mapOf("offset" to 0x0017, "size" to 0x0001, "type" to "hidden", "name" to "Dummy1" ),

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
    }

}
