/*
 * Declares the byte layout of an 80-byte history block by overriding the definition map inherited
 * from ReelDataManager, and any use of that table lies outside this class. The table holds five
 * 16-byte line records followed by a two-byte ByteSum field. Each record stores an input type, a
 * year, month and day, a LineGo value, and two-byte LineKind and LineLength values, with padding
 * bytes marked hidden.
 */
package jp.co.garrolia.sdk.ereel

/**
 * The definition override is this class's only addition to ReelDataManager, so editing it changes
 * only the described layout. Any added, moved or resized field must keep the offsets contiguous
 * and the total at 80 bytes, or ByteSum no longer lands on the last two bytes.
 */
class DataInputLineHistory2: ReelDataManager() {
    /**
     * The outer offset 688 and size 80 place and size the block, and the inner entries tile those
     * 80 bytes with no gaps or overlap. Record n (1 to 5) begins at (n - 1) * 16, so Year3 sits at
     * 32 + 2 = 34 and LineLength3 at bytes 40 and 41. The fifth record's trailing hidden field is
     * 4 bytes instead of 6 and ends at 78, which leaves bytes 78 and 79 for ByteSum. Month allows
     * 0 to 12 and Day 0 to 31. One-byte integers cap at 255 and two-byte ones at 65535, the
     * largest unsigned values those widths hold.
     */
    override val definition =
        mapOf(
            "offset" to 688, "size" to 80,
            "definition" to listOf(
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
