/*
 * Describes the user-setting block for the ER-400 series by overriding one mapping of
 * ReelDataMapER200, while every other mapping is inherited unchanged. dataUserSetting builds an
 * anonymous ReelDataManager whose definition map gives the block's offset (544) and size (48) and
 * an ordered list of field entries. Each entry is keyed by offset, size, type and name, and
 * integer entries also carry an allowed min and max as UInt. The code here does no reading or
 * writing itself; it only supplies this layout table to the ReelDataManager that consumes
 * definition.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

import jp.co.garrolia.sdk.ereel.ReelDataManager

/**
 * ER-400系列用データマップ
 */
class ReelDataMapER400 : ReelDataMapER200() {
    /**
     * ユーザー設定用データマッピング
     */
    override fun dataUserSetting(): ReelDataManager {
        // The object expression creates a new ReelDataManager subclass instance on every call.
        // Overriding definition is the only change made to it here, so any other behaviour of the
        // returned manager comes from ReelDataManager itself. Calling dataUserSetting twice
        // therefore yields two separate objects carrying equal tables. Allowed ranges differ per
        // field and do not always start at zero: AutoStop accepts 10 through 50, PickUpOutput 1
        // through 31 and JiggingLength 1 through 100, while most on/off style entries span 0 to 1.
        return object : ReelDataManager() {
            /**
             * The inner entries tile the outer size of 48 bytes exactly, in ascending offset with
             * no gaps or overlaps. For example, JiggingInterval at 12 with size 2 ends just before
             * JiggingRange at 14, Dummy2 spans bytes 38 to 45, and ByteSum at 46 with size 2 ends
             * at 48. Changing a width or adding a field means keeping that total and shifting
             * every later offset. Two bytes are needed wherever max exceeds 255, as with 999 for
             * JiggingInterval and JiggingRange. ParamN through DispCorrect use 65535, the full
             * two-byte unsigned range. Hidden and checksum entries carry no min or max.
             */
            override val definition = mapOf(
                    "offset" to 544,
                    "size" to 48,
                    "definition" to listOf(
                            mapOf(
                                    "offset" to 0,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "SubCounterDisp",
                                    "min" to 0.toUInt(),
                                    "max" to 3.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 1,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "Alarm",
                                    "min" to 0.toUInt(),
                                    "max" to 1.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 2,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "DragAlarm",
                                    "min" to 0.toUInt(),
                                    "max" to 3.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 3,
                                    "size" to 1,
                                    "type" to "hidden",
                                    "name" to "DragAlarmType",
                            ),
                            mapOf(
                                    "offset" to 4,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "DepthAlarm",
                                    "min" to 0.toUInt(),
                                    "max" to 1.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 5,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "DepthFallAlarm",
                                    "min" to 0.toUInt(),
                                    "max" to 3.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 6,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "DepthUpAlarm",
                                    "min" to 0.toUInt(),
                                    "max" to 3.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 7,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "PickUpJigging",
                                    "min" to 0.toUInt(),
                                    "max" to 3.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 8,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "PickUpOutput",
                                    "min" to 1.toUInt(),
                                    "max" to 31.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 9,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "JiggingSpeed",
                                    "min" to 0.toUInt(),
                                    "max" to 31.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 10,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "JiggingLength",
                                    "min" to 1.toUInt(),
                                    "max" to 100.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 11,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "JiggingPattern",
                                    "min" to 0.toUInt(),
                                    "max" to 3.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 12,
                                    "size" to 2,
                                    "type" to "integer",
                                    "name" to "JiggingInterval",
                                    "min" to 1.toUInt(),
                                    "max" to 999.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 14,
                                    "size" to 2,
                                    "type" to "integer",
                                    "name" to "JiggingRange",
                                    "min" to 0.toUInt(),
                                    "max" to 999.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 16,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "KomaseTimer",
                                    "min" to 0.toUInt(),
                                    "max" to 99.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 17,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "AutoStop",
                                    "min" to 10.toUInt(),
                                    "max" to 50.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 18,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "FukaseMode",
                                    "min" to 0.toUInt(),
                                    "max" to 1.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 19,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "FukaseAlarm",
                                    "min" to 0.toUInt(),
                                    "max" to 1.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 20,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "FukaseSens",
                                    "min" to 1.toUInt(),
                                    "max" to 10.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 21,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "FukaseClick",
                                    "min" to 0.toUInt(),
                                    "max" to 1.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 22,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "ConstSpeed",
                                    "min" to 0.toUInt(),
                                    "max" to 1.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 23,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "Language",
                                    "min" to 0.toUInt(),
                                    "max" to 5.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 24,
                                    "size" to 1,
                                    "type" to "integer",
                                    "name" to "LengthUnit",
                                    "min" to 0.toUInt(),
                                    "max" to 1.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 25,
                                    "size" to 1,
                                    "type" to "hidden",
                                    "name" to "Dummy1",
                            ),
                            mapOf(
                                    "offset" to 26,
                                    "size" to 2,
                                    "type" to "integer",
                                    "name" to "ParamN",
                                    "min" to 0.toUInt(),
                                    "max" to 65535.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 28,
                                    "size" to 2,
                                    "type" to "integer",
                                    "name" to "ParamNe",
                                    "min" to 0.toUInt(),
                                    "max" to 65535.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 30,
                                    "size" to 2,
                                    "type" to "integer",
                                    "name" to "ParamNs",
                                    "min" to 0.toUInt(),
                                    "max" to 65535.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 32,
                                    "size" to 2,
                                    "type" to "integer",
                                    "name" to "ParamH",
                                    "min" to 0.toUInt(),
                                    "max" to 65535.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 34,
                                    "size" to 2,
                                    "type" to "integer",
                                    "name" to "ParamDs",
                                    "min" to 0.toUInt(),
                                    "max" to 65535.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 36,
                                    "size" to 2,
                                    "type" to "integer",
                                    "name" to "DispCorrect",
                                    "min" to 0.toUInt(),
                                    "max" to 65535.toUInt(),
                            ),
                            mapOf(
                                    "offset" to 38,
                                    "size" to 8,
                                    "type" to "hidden",
                                    "name" to "Dummy2",
                            ),
                            mapOf(
                                    "offset" to 46,
                                    "size" to 2,
                                    "type" to "checksum",
                                    "name" to "ByteSum",
                            ),
                    ),
            )
        }
    }
}
