/*
 * Supplies the byte layout of a 768-byte data image, one section per method, each wrapped in an
 * anonymous ReelDataManager whose definition map gives the section's offset and size and, for some
 * sections, a list of field maps with their own offset, size, type, name and, for integer fields,
 * min and max. The whole image, the input line history and the no-request command are written
 * inline here. The other sections take their definition from separate definition classes, which
 * are instantiated anew on every call. The methods share no state and need no call order, and each
 * call hands back a fresh object.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager
import jp.co.garrolia.sdk.ereel.ReelDataMap

/**
 * Open, so a subclass can replace single sections and inherit the rest. Every method here
 * overrides one declared by ReelDataMap, and none keeps a reference to the object it returns.
 */
open class ReelDataMapER200: ReelDataMap() {

    /**
     * Offset 0 with size 768 spans every byte of the image, and the inline sections below fit
     * inside it: the input line history ends at 688 + 80 = 768 and the no-request command ends at
     * 320 + 32 = 352. Unlike those two, this entry has no field list.
     */
    override fun dataAllMapInformation(): ReelDataManager {
        return object: ReelDataManager() {
            /**
             * The type is written out as Map<String, Any> here. The inline maps further down mix
             * Int and List values, so Kotlin infers the same type for them.
             */
            override val definition: Map<String, Any> = mapOf(
                "offset" to 0,
                "size" to 768
            )
        }
    }

    /**
     * Delegates the whole layout to DataRegistNameDefinition. A new instance is built on each call
     * and only its definition is kept, so any change to that class's map changes this section too.
     */
    override fun dataRegistName(): ReelDataManager {
        return object: ReelDataManager() {
            override val definition = DataRegistNameDefinition().definition
        }
    }

    /**
     * Same delegation pattern, with DataStatusOfUse supplying the map through its definition
     * property.
     */
    override fun dataStatusOfUse(): ReelDataManager {
        return object: ReelDataManager() {
            override val definition = DataStatusOfUse().definition
        }
    }

    /**
     * The definition initializer runs when the anonymous object is created. As a result, every
     * call builds a new ReelDataMapER200DataTemporary and reads its map.
     */
    override fun dataTemporary(): ReelDataManager {
        return object: ReelDataManager() {
            override val definition = ReelDataMapER200DataTemporary().definition
        }
    }

    /**
     * User-setting layout comes from ReelDataMapER200DataUserSetting, built fresh per call like
     * the sections above.
     */
    override fun dataUserSetting(): ReelDataManager {
        return object: ReelDataManager() {
            override val definition = ReelDataMapER200DataUserSetting().definition
        }
    }

    /**
     * Repair-history layout comes entirely from DataRepairHistoryDefinition.
     */
    override fun dataRepairHistory(): ReelDataManager {
        return object: ReelDataManager() {
            override val definition = DataRepairHistoryDefinition().definition
        }
    }

    /**
     * Five records start at offsets 0, 16, 32, 48 and 64 within the section. Each has InputType (1
     * byte), a hidden pad byte, then Year, Month, Day and LineGo (1 byte each), then LineKind and
     * LineLength (2 bytes each), then hidden padding. The first four trailing pads are 6 bytes, so
     * each of those records is 16 bytes. The fifth pad is only 4 bytes (74 to 77), which frees
     * offsets 78 and 79 for the 2-byte checksum, so the list ends exactly at the section size of
     * 80.
     */
    override fun dataInputLineHistory(): ReelDataManager {
        return object: ReelDataManager() {
            /**
             * Field offsets count from the section start, so a field's place in the image is the
             * section offset plus its own: LineKind2 at 22 sits at 688 + 22 = 710 and takes bytes
             * 710 and 711. Bounds are unsigned literals. Month runs 0x00 to 0x0c (0 to 12) and Day
             * runs 0x00 to 0x1f (0 to 31), so zero is in range for both. Year, InputType and
             * LineGo span 0 to 255, and the 2-byte fields span 0 to 65535. The entries tile all 80
             * bytes with no gap or overlap, so resizing one field needs a matching change to a
             * pad.
             */
            override val definition = mapOf(
                "offset"   to 688,
                "size" to 80,
                "definition" to listOf(
                    mapOf(
                        "offset" to 0,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "InputType1",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 1,
                        "size" to 1,
                        "type" to "hidden",
                        "name" to "Dummy1-1"
                    ),
                    mapOf(
                        "offset" to 2,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Year1",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 3,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Month1",
                        "min" to 0x00u,
                        "max" to 0x0cu
                    ),
                    mapOf(
                        "offset" to 4,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Day1",
                        "min" to 0x00u,
                        "max" to 0x1fu
                    ),
                    mapOf(
                        "offset" to 5,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "LineGo1",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 6,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineKind1",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 8,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineLength1",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 10,
                        "size" to 6,
                        "type" to "hidden",
                        "name" to "Dummy1-2"
                    ),
                    mapOf(
                        "offset" to 16,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "InputType2",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 17,
                        "size" to 1,
                        "type" to "hidden",
                        "name" to "Dummy2-1"
                    ),
                    mapOf(
                        "offset" to 18,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Year2",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 19,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Month2",
                        "min" to 0x00u,
                        "max" to 0x0cu
                    ),
                    mapOf(
                        "offset" to 20,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Day2",
                        "min" to 0x00u,
                        "max" to 0x1fu
                    ),
                    mapOf(
                        "offset" to 21,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "LineGo2",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 22,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineKind2",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 24,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineLength2",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 26,
                        "size" to 6,
                        "type" to "hidden",
                        "name" to "Dummy2-2"
                    ),
                    mapOf(
                        "offset" to 32,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "InputType3",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 33,
                        "size" to 1,
                        "type" to "hidden",
                        "name" to "Dummy3-1"
                    ),
                    mapOf(
                        "offset" to 34,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Year3",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 35,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Month3",
                        "min" to 0x00u,
                        "max" to 0x0cu
                    ),
                    mapOf(
                        "offset" to 36,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Day3",
                        "min" to 0x00u,
                        "max" to 0x1fu
                    ),
                    mapOf(
                        "offset" to 37,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "LineGo3",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 38,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineKind3",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 40,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineLength3",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 42,
                        "size" to 6,
                        "type" to "hidden",
                        "name" to "Dummy3-2"
                    ),
                    mapOf(
                        "offset" to 48,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "InputType4",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 49,
                        "size" to 1,
                        "type" to "hidden",
                        "name" to "Dummy4-1"
                    ),
                    mapOf(
                        "offset" to 50,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Year4",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 51,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Month4",
                        "min" to 0x00u,
                        "max" to 0x0cu
                    ),
                    mapOf(
                        "offset" to 52,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Day4",
                        "min" to 0x00u,
                        "max" to 0x1fu
                    ),
                    mapOf(
                        "offset" to 53,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "LineGo4",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 54,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineKind4",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 56,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineLength4",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 58,
                        "size" to 6,
                        "type" to "hidden",
                        "name" to "Dummy4-2"
                    ),
                    mapOf(
                        "offset" to 64,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "InputType5",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 65,
                        "size" to 1,
                        "type" to "hidden",
                        "name" to "Dummy5-1"
                    ),
                    mapOf(
                        "offset" to 66,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Year5",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 67,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Month5",
                        "min" to 0x00u,
                        "max" to 0x0cu
                    ),
                    mapOf(
                        "offset" to 68,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Day5",
                        "min" to 0x00u,
                        "max" to 0x1fu
                    ),
                    mapOf(
                        "offset" to 69,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "LineGo5",
                        "min" to 0x00u,
                        "max" to 0xffu
                    ),
                    mapOf(
                        "offset" to 70,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineKind5",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 72,
                        "size" to 2,
                        "type" to "integer",
                        "name" to "LineLength5",
                        "min" to 0x0000u,
                        "max" to 0xffffu
                    ),
                    mapOf(
                        "offset" to 74,
                        "size" to 4,
                        "type" to "hidden",
                        "name" to "Dummy5-2"
                    ),
                    mapOf(
                        "offset" to 78,
                        "size" to 2,
                        "type" to "checksum",
                        "name" to "ByteSum"
                    )
                )
            )
        }
    }

    /**
     * The section occupies bytes 320 to 351 of the image and does not overlap the input line
     * history at 688 to 767.
     */
    override fun dataNoRequestCommand(): ReelDataManager {
        return object: ReelDataManager() {
            /**
             * The Command byte has min and max both 0x00, so 0 is the only value inside its
             * bounds. The hidden reserved block covers offsets 1 to 29, and the checksum sits at
             * 30 and 31, giving 1 + 29 + 2 = 32 to match the section size. The trailing commas
             * after the last entries are allowed by Kotlin and change nothing.
             */
            override val definition = mapOf(
                "offset" to 320,
                "size" to 32,
                "definition" to listOf(
                    mapOf(
                        "offset" to 0,
                        "size" to 1,
                        "type" to "integer",
                        "name" to "Command",
                        "min" to 0x00u,
                        "max" to 0x00u,
                    ),
                    mapOf(
                        "offset" to 1,
                        "size" to 29,
                        "type" to "hidden",
                        "name" to "reserved",
                    ),
                    mapOf(
                        "offset" to 30,
                        "size" to 2,
                        "type" to "checksum",
                        "name" to "ByteSum",
                    )
                )
            )
        }
    }

    /**
     * Set-line-length command layout comes from DataSetLineLengthCommandDefinition. Of the three
     * command sections, only the no-request command is spelled out inline in this class.
     */
    override fun dataSetLineLengthCommand(): ReelDataManager {
        return object: ReelDataManager() {
            override val definition = DataSetLineLengthCommandDefinition().definition
        }
    }

    /**
     * Reset-setting command layout comes from DataResetSettingCommandDefinition, built fresh on
     * each call like the other delegating sections.
     */
    override fun dataResetSettingCommand(): ReelDataManager {
        return object: ReelDataManager() {
            override val definition = DataResetSettingCommandDefinition().definition
        }
    }
}
