/*
 * Describes the byte layout of a 96-byte user-settings block that starts at absolute byte 544 for
 * one reel model. It does this by overriding a single method of ReelDataMapER200 and inheriting
 * everything else. The override returns an anonymous ReelDataManager whose only shown member is a
 * definition map. That map holds the block's absolute offset and size plus an ordered list of
 * field descriptors. Each descriptor gives an offset relative to the block start, a byte size, a
 * type tag (integer, hidden, float or checksum), a name and, for integers, a min and max; how
 * these are applied is left to ReelDataManager.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

/**
 * Adds no state of its own; every table except the user-settings one comes unchanged from
 * ReelDataMapER200, so edits to the parent's other tables reach this model too.
 */
class ReelDataMapER1800BLE: ReelDataMapER200() {
    /**
     * Builds a new anonymous ReelDataManager and a new definition map on every call, because the
     * object expression is evaluated each time, so two calls never return the same instance.
     */
    override fun dataUserSetting(): ReelDataManager {
        // Local byte-width constants used as descriptor sizes, so each entry's width can be read
        // against its byte comment.
        val s1 = 1
        // Used for the 16-bit integer fields, none of whose max values exceed 65535, and for the
        // trailing checksum.
        val s2 = 2
        // Used only by the four float descriptors.
        val s4 = 4
        // Also serves as the relative offset of JiggingInterval, not only as the size of Dummy3,
        // so changing this value would move that field as well as resize the padding.
        val s12 = 12

        // The anonymous subclass overrides only definition; reading, checking or encoding the
        // table comes from ReelDataManager. The limits below are UInt literals such as 0u, so code
        // pulling them out of the Map<String, Any> receives UInt rather than Int. Hidden, float
        // and checksum entries carry no limits at all.
        return object : ReelDataManager() {
            /**
             * The descriptors tile the block with no gaps or overlaps. Single bytes and 2-byte
             * integers fill offsets 0 to 23, sixteen 2-byte integers fill 24 to 55, and four
             * 4-byte floats fill 56 to 71. Further fields and padding fill 72 to 93, and the
             * 2-byte checksum at 94 ends exactly at 96. An absolute byte is 544 plus the relative
             * offset, so JiggingRange at offset 14 with size 2 covers bytes 558 and 559. Adding or
             * resizing a field means shifting every later offset and keeping that last end equal
             * to size.
             */
            override val definition: Map<String, Any> = mapOf(
                // User Settings (offset 544, 96 bytes)
                "offset" to 544,
                "size" to 96,
                "definition" to listOf(
                    // byte 544
                    mapOf("offset" to 0, "size" to s1, "type" to "integer", "name" to "SubCounterDisp", "min" to 0u, "max" to 3u),
                    // byte 545
                    mapOf("offset" to 1, "size" to s1, "type" to "integer", "name" to "Alarm", "min" to 0u, "max" to 1u),
                    // byte 546
                    mapOf("offset" to 2, "size" to s1, "type" to "integer", "name" to "DragAlarm", "min" to 0u, "max" to 3u),
                    // byte 547 (hidden)
                    mapOf("offset" to 3, "size" to s1, "type" to "hidden", "name" to "DragAlarmType"),
                    // byte 548
                    mapOf("offset" to 4, "size" to s1, "type" to "integer", "name" to "DepthAlarm", "min" to 0u, "max" to 1u),
                    // byte 549
                    mapOf("offset" to 5, "size" to s1, "type" to "integer", "name" to "DepthFallAlarm", "min" to 0u, "max" to 3u),
                    // byte 550
                    mapOf("offset" to 6, "size" to s1, "type" to "integer", "name" to "DepthUpAlarm", "min" to 0u, "max" to 3u),
                    // byte 551
                    mapOf("offset" to 7, "size" to s1, "type" to "integer", "name" to "PickUpJigging", "min" to 0u, "max" to 3u),
                    // byte 552
                    mapOf("offset" to 8, "size" to s1, "type" to "integer", "name" to "PickUpOutput", "min" to 1u, "max" to 31u),
                    // byte 553
                    mapOf("offset" to 9, "size" to s1, "type" to "integer", "name" to "JiggingSpeed", "min" to 0u, "max" to 31u),
                    // byte 554
                    mapOf("offset" to 10, "size" to s1, "type" to "integer", "name" to "JiggingLength", "min" to 1u, "max" to 100u),
                    // byte 555
                    mapOf("offset" to 11, "size" to s1, "type" to "integer", "name" to "JiggingPattern", "min" to 0u, "max" to 3u),
                    // byte 556-557
                    mapOf("offset" to s12, "size" to s2, "type" to "integer", "name" to "JiggingInterval", "min" to 1u, "max" to 999u),
                    // byte 558-559
                    mapOf("offset" to 14, "size" to s2, "type" to "integer", "name" to "JiggingRange", "min" to 0u, "max" to 999u),
                    // byte 560
                    mapOf("offset" to 16, "size" to s1, "type" to "integer", "name" to "KomaseTimer", "min" to 0u, "max" to 99u),
                    // byte 561 (hidden)
                    mapOf("offset" to 17, "size" to s1, "type" to "hidden", "name" to "Dummy1"),
                    // byte 562
                    mapOf("offset" to 18, "size" to s1, "type" to "integer", "name" to "Language", "min" to 0u, "max" to 9u),
                    // byte 563
                    mapOf("offset" to 19, "size" to s1, "type" to "integer", "name" to "LengthUnit", "min" to 0u, "max" to 1u),
                    // byte 564
                    mapOf("offset" to 20, "size" to s1, "type" to "integer", "name" to "ConstSpeed", "min" to 0u, "max" to 1u),
                    // byte 565
                    mapOf("offset" to 21, "size" to s1, "type" to "integer", "name" to "Ble", "min" to 0u, "max" to 1u),
                    // byte 566
                    mapOf("offset" to 22, "size" to s1, "type" to "integer", "name" to "MegaTwin", "min" to 0u, "max" to 1u),
                    // byte 567 (hidden)
                    mapOf("offset" to 23, "size" to s1, "type" to "hidden", "name" to "Dummy2"),
                    // byte 568-569
                    mapOf("offset" to 24, "size" to s2, "type" to "integer", "name" to "ParamN", "min" to 0u, "max" to 65535u),
                    // byte 570-571
                    mapOf("offset" to 26, "size" to s2, "type" to "integer", "name" to "ParamNe", "min" to 0u, "max" to 65535u),
                    // byte 572-573
                    mapOf("offset" to 28, "size" to s2, "type" to "integer", "name" to "ParamNs", "min" to 0u, "max" to 65535u),
                    // byte 574-575
                    mapOf("offset" to 30, "size" to s2, "type" to "integer", "name" to "ParamH", "min" to 0u, "max" to 65535u),
                    // byte 576-577
                    mapOf("offset" to 32, "size" to s2, "type" to "integer", "name" to "ParamDs", "min" to 0u, "max" to 65535u),
                    // byte 578-579
                    mapOf("offset" to 34, "size" to s2, "type" to "integer", "name" to "DispCorrect", "min" to 0u, "max" to 65535u),
                    // byte 580-581
                    mapOf("offset" to 36, "size" to s2, "type" to "integer", "name" to "AutoStop", "min" to 0u, "max" to 300u),
                    // byte 582-583
                    mapOf("offset" to 38, "size" to s2, "type" to "integer", "name" to "P1_D0_Calc", "min" to 0u, "max" to 65535u),
                    // byte 584-585
                    mapOf("offset" to 40, "size" to s2, "type" to "integer", "name" to "P1_D0_Set", "min" to 0u, "max" to 65535u),
                    // byte 586-587
                    mapOf("offset" to 42, "size" to s2, "type" to "integer", "name" to "P1_H_Rev", "min" to 0u, "max" to 65535u),
                    // byte 588-589
                    mapOf("offset" to 44, "size" to s2, "type" to "integer", "name" to "P2_H_Calc", "min" to 0u, "max" to 65535u),
                    // byte 590-591
                    mapOf("offset" to 46, "size" to s2, "type" to "integer", "name" to "P2_H_Set", "min" to 0u, "max" to 65535u),
                    // byte 592-593
                    mapOf("offset" to 48, "size" to s2, "type" to "integer", "name" to "P2_D0_Rev", "min" to 0u, "max" to 65535u),
                    // byte 594-595
                    mapOf("offset" to 50, "size" to s2, "type" to "integer", "name" to "P3_H_Calc", "min" to 0u, "max" to 65535u),
                    // byte 596-597
                    mapOf("offset" to 52, "size" to s2, "type" to "integer", "name" to "P3_H_Set", "min" to 0u, "max" to 65535u),
                    // byte 598-599
                    mapOf("offset" to 54, "size" to s2, "type" to "integer", "name" to "P3_D0_Set", "min" to 0u, "max" to 65535u),
                    // byte 600-603
                    mapOf("offset" to 56, "size" to s4, "type" to "float", "name" to "P4_c1"),
                    // byte 604-607
                    mapOf("offset" to 60, "size" to s4, "type" to "float", "name" to "P4_c2"),
                    // byte 608-611
                    mapOf("offset" to 64, "size" to s4, "type" to "float", "name" to "P4_c3"),
                    // byte 612-615
                    mapOf("offset" to 68, "size" to s4, "type" to "float", "name" to "P4_c4"),
                    // byte 616-617
                    mapOf("offset" to 72, "size" to s2, "type" to "integer", "name" to "NeAutoNt", "min" to 0u, "max" to 65535u),
                    // byte 618-619
                    mapOf("offset" to 74, "size" to s2, "type" to "integer", "name" to "NeAutoNt0", "min" to 0u, "max" to 65535u),
                    // byte 620-621
                    mapOf("offset" to 76, "size" to s2, "type" to "integer", "name" to "NeAutoNu", "min" to 0u, "max" to 65535u),
                    // byte 622-623
                    mapOf("offset" to 78, "size" to s2, "type" to "integer", "name" to "OverloadSetting", "min" to 0u, "max" to 999u),
                    // byte 624
                    mapOf("offset" to 80, "size" to s1, "type" to "integer", "name" to "FirSetting", "min" to 3u, "max" to 99u),
                    // byte 625
                    mapOf("offset" to 81, "size" to s1, "type" to "integer", "name" to "DecSetting", "min" to 10u, "max" to 60u),
                    // byte 626-637 (hidden)
                    mapOf("offset" to 82, "size" to s12, "type" to "hidden", "name" to "Dummy3"),
                    // byte 638-639
                    mapOf("offset" to 94, "size" to s2, "type" to "checksum", "name" to "ByteSum")
                )
            )
        }
    }
}
