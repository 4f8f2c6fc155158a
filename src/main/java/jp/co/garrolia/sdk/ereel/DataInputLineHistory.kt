/*
 * Describes an 80-byte block at offset 0x02B0 as five 16-byte history records followed by a
 * two-byte checksum, by overriding definition from ReelDataManager. Each record holds, in order, a
 * one-byte input type, a hidden pad byte, one-byte year, month and day, a one-byte LineGo, and
 * two-byte LineKind and LineLength, then six hidden bytes. Every entry carries offset, size, type
 * and name, and integer entries also carry unsigned min and max bounds. The fifth record's
 * trailing pad is four bytes instead of six, which leaves room for ByteSum at 78.
 */
package jp.co.garrolia.sdk.ereel

/**
 * Adds no code of its own beyond definition, so how the type strings "integer", "hidden" and
 * "checksum" and the min/max bounds are acted on is left to ReelDataManager.
 */
class DataInputLineHistory: ReelDataManager() {

    /**
     * Each entry starts where the previous one ends, with no gaps or overlaps, so record n (1 to
     * 5) begins at 16 × (n − 1): Year3 sits at 32 + 2 = 34 and LineLength4 at 48 + 8 = 56. The
     * last entry ends at 78 + 2 = 80 = 0x50, matching the block size, and 0x02B0 + 0x50 = 0x300 =
     * 768, the size declared for DataAllMapInformation. Bounds on one-byte fields reach 255 and on
     * two-byte fields 65535, the full unsigned range, except Month (0 to 12) and Day (0 to 31),
     * which both still allow 0.
     */
    override val definition = mapOf(
        "offset" to 0x02B0, "size" to 0x50, "definition" to listOf(
            mapOf("offset" to 0, "size" to 1, "type" to "integer", "name" to "InputType1", "min" to 0u, "max" to 255u),
            mapOf("offset" to 1, "size" to 1, "type" to "hidden", "name" to "Dummy1-1"),
            mapOf("offset" to 2, "size" to 1, "type" to "integer", "name" to "Year1", "min" to 0u, "max" to 255u),
            mapOf("offset" to 3, "size" to 1, "type" to "integer", "name" to "Month1", "min" to 0u, "max" to 12u),
            mapOf("offset" to 4, "size" to 1, "type" to "integer", "name" to "Day1", "min" to 0u, "max" to 31u),
            mapOf("offset" to 5, "size" to 1, "type" to "integer", "name" to "LineGo1", "min" to 0u, "max" to 255u),
            mapOf("offset" to 6, "size" to 2, "type" to "integer", "name" to "LineKind1", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 8, "size" to 2, "type" to "integer", "name" to "LineLength1", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 10, "size" to 6, "type" to "hidden", "name" to "Dummy1-2"),
            mapOf("offset" to 16, "size" to 1, "type" to "integer", "name" to "InputType2", "min" to 0u, "max" to 255u),
            mapOf("offset" to 17, "size" to 1, "type" to "hidden", "name" to "Dummy2-1"),
            mapOf("offset" to 18, "size" to 1, "type" to "integer", "name" to "Year2", "min" to 0u, "max" to 255u),
            mapOf("offset" to 19, "size" to 1, "type" to "integer", "name" to "Month2", "min" to 0u, "max" to 12u),
            mapOf("offset" to 20, "size" to 1, "type" to "integer", "name" to "Day2", "min" to 0u, "max" to 31u),
            mapOf("offset" to 21, "size" to 1, "type" to "integer", "name" to "LineGo2", "min" to 0u, "max" to 255u),
            mapOf("offset" to 22, "size" to 2, "type" to "integer", "name" to "LineKind2", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 24, "size" to 2, "type" to "integer", "name" to "LineLength2", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 26, "size" to 6, "type" to "hidden", "name" to "Dummy2-2"),
            mapOf("offset" to 32, "size" to 1, "type" to "integer", "name" to "InputType3", "min" to 0u, "max" to 255u),
            mapOf("offset" to 33, "size" to 1, "type" to "hidden", "name" to "Dummy3-1"),
            mapOf("offset" to 34, "size" to 1, "type" to "integer", "name" to "Year3", "min" to 0u, "max" to 255u),
            mapOf("offset" to 35, "size" to 1, "type" to "integer", "name" to "Month3", "min" to 0u, "max" to 12u),
            mapOf("offset" to 36, "size" to 1, "type" to "integer", "name" to "Day3", "min" to 0u, "max" to 31u),
            mapOf("offset" to 37, "size" to 1, "type" to "integer", "name" to "LineGo3", "min" to 0u, "max" to 255u),
            mapOf("offset" to 38, "size" to 2, "type" to "integer", "name" to "LineKind3", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 40, "size" to 2, "type" to "integer", "name" to "LineLength3", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 42, "size" to 6, "type" to "hidden", "name" to "Dummy3-2"),
            mapOf("offset" to 48, "size" to 1, "type" to "integer", "name" to "InputType4", "min" to 0u, "max" to 255u),
            mapOf("offset" to 49, "size" to 1, "type" to "hidden", "name" to "Dummy4-1"),
            mapOf("offset" to 50, "size" to 1, "type" to "integer", "name" to "Year4", "min" to 0u, "max" to 255u),
            mapOf("offset" to 51, "size" to 1, "type" to "integer", "name" to "Month4", "min" to 0u, "max" to 12u),
            mapOf("offset" to 52, "size" to 1, "type" to "integer", "name" to "Day4", "min" to 0u, "max" to 31u),
            mapOf("offset" to 53, "size" to 1, "type" to "integer", "name" to "LineGo4", "min" to 0u, "max" to 255u),
            mapOf("offset" to 54, "size" to 2, "type" to "integer", "name" to "LineKind4", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 56, "size" to 2, "type" to "integer", "name" to "LineLength4", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 58, "size" to 6, "type" to "hidden", "name" to "Dummy4-2"),
            mapOf("offset" to 64, "size" to 1, "type" to "integer", "name" to "InputType5", "min" to 0u, "max" to 255u),
            mapOf("offset" to 65, "size" to 1, "type" to "hidden", "name" to "Dummy5-1"),
            mapOf("offset" to 66, "size" to 1, "type" to "integer", "name" to "Year5", "min" to 0u, "max" to 255u),
            mapOf("offset" to 67, "size" to 1, "type" to "integer", "name" to "Month5", "min" to 0u, "max" to 12u),
            mapOf("offset" to 68, "size" to 1, "type" to "integer", "name" to "Day5", "min" to 0u, "max" to 31u),
            mapOf("offset" to 69, "size" to 1, "type" to "integer", "name" to "LineGo5", "min" to 0u, "max" to 255u),
            mapOf("offset" to 70, "size" to 2, "type" to "integer", "name" to "LineKind5", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 72, "size" to 2, "type" to "integer", "name" to "LineLength5", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 74, "size" to 4, "type" to "hidden", "name" to "Dummy5-2"),
            mapOf("offset" to 78, "size" to 2, "type" to "checksum", "name" to "ByteSum")
        )
    )
}
