/*
 * Describes one fixed-size binary block as plain data: where the block sits and how its 112 bytes
 * divide into named fields, each tagged with a width, a type label and sometimes a value range.
 * The class has no logic of its own and only overrides the definition property inherited from
 * ReelDataManager. Entries are listed in ascending byte order and tile the block with no gaps or
 * overlaps, ending with a two-byte checksum field. Reserved spans are kept as "hidden" entries so
 * that the fields after them stay at their offsets.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

// Field layout of the ER200 temporary data block: block offset and size, then each field's byte offset, size and type.
class ReelDataMapER200DataTemporary : ReelDataManager() {

    /**
     * Each entry's offset equals the previous offset plus its size: OverloadTime1 through
     * OverloadTime8 run from 28 in steps of 4 to end at 60, and the final ByteSum at 110 + 2 = 112
     * matches the top-level size. With a top-level offset of 352, the block spans absolute bytes
     * 352 to 463. Resizing or adding a field therefore means shifting every later offset and
     * keeping the total at 112. Bounds use UInt literals for unsigned fields (0u to 999u), Int for
     * signed ones (-50 to 512) and Double for floats, and entries without bounds have no min or
     * max key at all, so values read from this Map<String, Any> need casting and a null check.
     */
    override val definition: Map<String, Any> = mapOf(
        "offset" to 352,
        "size" to 112,
        "definition" to listOf(
            mapOf("offset" to 0, "size" to 2, "type" to "integer", "name" to "FishingMaxVolt", "min" to 0u, "max" to 999u),
            mapOf("offset" to 2, "size" to 2, "type" to "integer", "name" to "FishingMinVolt", "min" to 0u, "max" to 999u),
            mapOf("offset" to 4, "size" to 4, "type" to "float", "name" to "Na", "min" to 0.0, "max" to 160000.0),
            mapOf("offset" to 8, "size" to 4, "type" to "float", "name" to "flBtmCt_ZeroL"),
            mapOf("offset" to 12, "size" to 2, "type" to "signedInteger", "name" to "ssBtmCt_ZeroL"),
            mapOf("offset" to 14, "size" to 2, "type" to "signedInteger", "name" to "ssBtmCt_ZeroL_ft"),
            mapOf("offset" to 16, "size" to 2, "type" to "integer", "name" to "usMSec", "min" to 0u, "max" to 99u),
            mapOf("offset" to 18, "size" to 1, "type" to "integer", "name" to "ucSec", "min" to 0u, "max" to 59u),
            mapOf("offset" to 19, "size" to 1, "type" to "integer", "name" to "ucMin", "min" to 0u, "max" to 99u),
            mapOf("offset" to 20, "size" to 2, "type" to "integer", "name" to "usHMin", "min" to 0u, "max" to 65535u),
            mapOf("offset" to 22, "size" to 1, "type" to "bool", "name" to "ucTimerFlg"),
            mapOf("offset" to 23, "size" to 1, "type" to "bool", "name" to "ucZeroResetExe"),
            mapOf("offset" to 24, "size" to 1, "type" to "integer", "name" to "ucFishingTimeMSec", "min" to 0u, "max" to 99u),
            mapOf("offset" to 25, "size" to 1, "type" to "integer", "name" to "ucFishingTimeSec", "min" to 0u, "max" to 59u),
            mapOf("offset" to 26, "size" to 1, "type" to "integer", "name" to "ucFishingTimeMin", "min" to 0u, "max" to 99u),
            mapOf("offset" to 27, "size" to 1, "type" to "integer", "name" to "ucFishingTimeHour", "min" to 0u, "max" to 255u),
            mapOf("offset" to 28, "size" to 4, "type" to "integer", "name" to "OverloadTime1", "min" to 0u, "max" to 999999999u),
            mapOf("offset" to 32, "size" to 4, "type" to "integer", "name" to "OverloadTime2", "min" to 0u, "max" to 999999999u),
            mapOf("offset" to 36, "size" to 4, "type" to "integer", "name" to "OverloadTime3", "min" to 0u, "max" to 999999999u),
            mapOf("offset" to 40, "size" to 4, "type" to "integer", "name" to "OverloadTime4", "min" to 0u, "max" to 999999999u),
            mapOf("offset" to 44, "size" to 4, "type" to "integer", "name" to "OverloadTime5", "min" to 0u, "max" to 999999999u),
            mapOf("offset" to 48, "size" to 4, "type" to "integer", "name" to "OverloadTime6", "min" to 0u, "max" to 999999999u),
            mapOf("offset" to 52, "size" to 4, "type" to "integer", "name" to "OverloadTime7", "min" to 0u, "max" to 999999999u),
            mapOf("offset" to 56, "size" to 4, "type" to "integer", "name" to "OverloadTime8", "min" to 0u, "max" to 999999999u),
            mapOf("offset" to 60, "size" to 4, "type" to "float", "name" to "flP1P2P3_Union1"),
            mapOf("offset" to 64, "size" to 4, "type" to "float", "name" to "flP1P2P3_Union2"),
            mapOf("offset" to 68, "size" to 4, "type" to "float", "name" to "flP1P2P3_Union3"),
            mapOf("offset" to 72, "size" to 2, "type" to "integer", "name" to "usMenu_Union"),
            mapOf("offset" to 74, "size" to 1, "type" to "integer", "name" to "ucMenuState"),
            mapOf("offset" to 75, "size" to 1, "type" to "integer", "name" to "ucMenuStateReq"),
            mapOf("offset" to 76, "size" to 1, "type" to "integer", "name" to "ucMenuStateInitFlag"),
            mapOf("offset" to 77, "size" to 1, "type" to "integer", "name" to "ucMenuStep"),
            mapOf("offset" to 78, "size" to 1, "type" to "integer", "name" to "ucLineState"),
            mapOf("offset" to 79, "size" to 1, "type" to "integer", "name" to "ucLineStateReq"),
            mapOf("offset" to 80, "size" to 1, "type" to "integer", "name" to "ucLineStateInitFlag"),
            mapOf("offset" to 81, "size" to 1, "type" to "integer", "name" to "ucLineStep"),
            mapOf("offset" to 82, "size" to 8, "type" to "hidden", "name" to "TBD(8)"),
            mapOf("offset" to 90, "size" to 2, "type" to "integer", "name" to "LogDuty", "min" to 0u, "max" to 1000u),
            mapOf("offset" to 92, "size" to 2, "type" to "integer", "name" to "LogVolt", "min" to 0u, "max" to 999u),
            mapOf("offset" to 94, "size" to 2, "type" to "integer", "name" to "LogCurr", "min" to 0u, "max" to 999u),
            mapOf("offset" to 96, "size" to 2, "type" to "signedInteger", "name" to "LogTemp", "min" to -50, "max" to 512),
            mapOf("offset" to 98, "size" to 2, "type" to "signedInteger", "name" to "LogSpeed", "min" to -32768, "max" to 32767),
            mapOf("offset" to 100, "size" to 1, "type" to "integer", "name" to "LogPL", "min" to 0u, "max" to 31u),
            mapOf("offset" to 101, "size" to 1, "type" to "bool", "name" to "LogJigging"),
            mapOf("offset" to 102, "size" to 1, "type" to "bool", "name" to "LogPickup"),
            mapOf("offset" to 103, "size" to 1, "type" to "bool", "name" to "LogTimer"),
            mapOf("offset" to 104, "size" to 1, "type" to "bool", "name" to "LogFallAssist"),
            mapOf("offset" to 105, "size" to 1, "type" to "bool", "name" to "LogFukase"),
            mapOf("offset" to 106, "size" to 1, "type" to "bool", "name" to "LogAutostop"),
            mapOf("offset" to 107, "size" to 1, "type" to "bool", "name" to "LogConstant"),
            mapOf("offset" to 108, "size" to 1, "type" to "integer", "name" to "LogMode", "min" to 0u, "max" to 6u),
            mapOf("offset" to 109, "size" to 1, "type" to "hidden", "name" to "Dummy1"),
            mapOf("offset" to 110, "size" to 2, "type" to "checksum", "name" to "ByteSum")
        )
    )
}
