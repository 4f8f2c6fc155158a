package jp.co.garrolia.sdk.ereel

/**
 * Setting block whose whole byte layout is the table below; the behaviour comes from
 * ReelDataManager, and this class only supplies the layout through definition.
 */
class DataUserSetting2 : ReelDataManager() {

    /**
     * The outer "offset" (512) and "size" (128) describe the block as a whole. "definition" lists
     * one map per field, in ascending offset order, and each offset equals the previous offset
     * plus its size. For example, the four 4-byte floats start at 80, 84, 88 and 92, and the next
     * field starts at 80 + 4 * 4 = 96. Inserting, resizing or removing an entry shifts every later
     * field, so later offsets must be edited along with it.
     */
    override val definition: Map<String, Any> = mapOf(
        "offset" to 512,
        "size" to 128,
        "definition" to listOf(
            mapOf(
                "offset" to 0,
                "size" to 1,
                "type" to "integer",
                "name" to "SubCounterDisp",
                "min" to 0.toUInt(),
                "max" to 3.toUInt()
            ),
            mapOf(
                "offset" to 1,
                "size" to 1,
                "type" to "integer",
                "name" to "AutoStop",
                "min" to 10.toUInt(),
                "max" to 50.toUInt()
            ),
            mapOf(
                "offset" to 2,
                "size" to 1,
                "type" to "hidden",
                "name" to "Dummy1"
            ),
            mapOf(
                "offset" to 3,
                "size" to 1,
                "type" to "integer",
                "name" to "PickUpJigging",
                "min" to 0.toUInt(),
                "max" to 5.toUInt()
            ),
            mapOf(
                "offset" to 4,
                "size" to 1,
                "type" to "integer",
                "name" to "PickUpOutput",
                "min" to 1.toUInt(),
                "max" to 31.toUInt()
            ),
            mapOf(
                "offset" to 5,
                "size" to 1,
                "type" to "integer",
                "name" to "JiggingSpeed"
            ),
            mapOf(
                "offset" to 6,
                "size" to 1,
                "type" to "integer",
                "name" to "JiggingLength"
            ),
            mapOf(
                "offset" to 7,
                "size" to 1,
                "type" to "integer",
                "name" to "JiggingPattern"
            ),
            mapOf(
                "offset" to 8,
                "size" to 2,
                "type" to "integer",
                "name" to "JiggingInterval"
            ),
            mapOf(
                "offset" to 10,
                "size" to 2,
                "type" to "integer",
                "name" to "JiggingRange"
            ),
            mapOf(
                "offset" to 12,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePitCus",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 13,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePitLen",
                "min" to 1.toUInt(),
                "max" to 100.toUInt()
            ),
            mapOf(
                "offset" to 14,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePitSpd",
                "min" to 1.toUInt(),
                "max" to 31.toUInt()
            ),
            mapOf(
                "offset" to 15,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePitSpc",
                "min" to 1.toUInt(),
                "max" to 100.toUInt()
            ),
            mapOf(
                "offset" to 16,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePitRan",
                "min" to 0.toUInt(),
                "max" to 100.toUInt()
            ),
            mapOf(
                "offset" to 17,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePoseCus",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 18,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePosePat",
                "min" to 0.toUInt(),
                "max" to 3.toUInt()
            ),
            mapOf(
                "offset" to 19,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePoseLen",
                "min" to 1.toUInt(),
                "max" to 100.toUInt()
            ),
            mapOf(
                "offset" to 20,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePoseSpd",
                "min" to 1.toUInt(),
                "max" to 31.toUInt()
            ),
            mapOf(
                "offset" to 21,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePoseSpc",
                "min" to 1.toUInt(),
                "max" to 100.toUInt()
            ),
            mapOf(
                "offset" to 22,
                "size" to 1,
                "type" to "integer",
                "name" to "JigOnePoseRan",
                "min" to 0.toUInt(),
                "max" to 100.toUInt()
            ),
            mapOf(
                "offset" to 23,
                "size" to 1,
                "type" to "integer",
                "name" to "JigCombiCus",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 24,
                "size" to 1,
                "type" to "integer",
                "name" to "JigCombiMakiLen",
                "min" to 1.toUInt(),
                "max" to 30.toUInt()
            ),
            mapOf(
                "offset" to 25,
                "size" to 1,
                "type" to "integer",
                "name" to "JigCombiMakiSpd",
                "min" to 1.toUInt(),
                "max" to 31.toUInt()
            ),
            mapOf(
                "offset" to 26,
                "size" to 1,
                "type" to "integer",
                "name" to "JigCombiLen",
                "min" to 1.toUInt(),
                "max" to 100.toUInt()
            ),
            mapOf(
                "offset" to 27,
                "size" to 1,
                "type" to "integer",
                "name" to "JigCombiSpd",
                "min" to 1.toUInt(),
                "max" to 31.toUInt()
            ),
            mapOf(
                "offset" to 28,
                "size" to 1,
                "type" to "integer",
                "name" to "JigCombiSpc",
                "min" to 1.toUInt(),
                "max" to 100.toUInt()
            ),
            mapOf(
                "offset" to 29,
                "size" to 1,
                "type" to "integer",
                "name" to "JigCombiCnt",
                "min" to 1.toUInt(),
                "max" to 10.toUInt()
            ),
            mapOf(
                "offset" to 30,
                "size" to 1,
                "type" to "integer",
                "name" to "JigCombiRan",
                "min" to 0.toUInt(),
                "max" to 100.toUInt()
            ),
            mapOf(
                "offset" to 31,
                "size" to 1,
                "type" to "integer",
                "name" to "FallAssist",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 32,
                "size" to 1,
                "type" to "integer",
                "name" to "KomaseTimer",
                "min" to 0.toUInt(),
                "max" to 99.toUInt()
            ),
            mapOf(
                "offset" to 33,
                "size" to 1,
                "type" to "integer",
                "name" to "FukaseMode",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 34,
                "size" to 1,
                "type" to "integer",
                "name" to "FukaseAlarm",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 35,
                "size" to 1,
                "type" to "integer",
                "name" to "FukaseAlarmSound",
                "min" to 0.toUInt(),
                "max" to 2.toUInt()
            ),
            mapOf(
                "offset" to 36,
                "size" to 1,
                "type" to "integer",
                "name" to "FukaseClutch",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 37,
                "size" to 1,
                "type" to "integer",
                "name" to "FukaseSens",
                "min" to 1.toUInt(),
                "max" to 10.toUInt()
            ),
            mapOf(
                "offset" to 38,
                "size" to 1,
                "type" to "integer",
                "name" to "FukaseClick",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 39,
                "size" to 1,
                "type" to "integer",
                "name" to "FukaseClickSound",
                "min" to 0.toUInt(),
                "max" to 2.toUInt()
            ),
            mapOf(
                "offset" to 40,
                "size" to 1,
                "type" to "integer",
                "name" to "Alarm",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 41,
                "size" to 1,
                "type" to "integer",
                "name" to "ConstSpeed",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 42,
                "size" to 1,
                "type" to "integer",
                "name" to "DragAlarm",
                "min" to 0.toUInt(),
                "max" to 3.toUInt()
            ),
            mapOf(
                "offset" to 43,
                "size" to 1,
                "type" to "integer",
                "name" to "DepthAlarm",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 44,
                "size" to 1,
                "type" to "integer",
                "name" to "DepthFallAlarm",
                "min" to 0.toUInt(),
                "max" to 3.toUInt()
            ),
            mapOf(
                "offset" to 45,
                "size" to 1,
                "type" to "integer",
                "name" to "DepthUpAlarm",
                "min" to 0.toUInt(),
                "max" to 3.toUInt()
            ),
            mapOf(
                "offset" to 46,
                "size" to 1,
                "type" to "integer",
                "name" to "Language",
                "min" to 0.toUInt(),
                "max" to 9.toUInt()
            ),
            mapOf(
                "offset" to 47,
                "size" to 1,
                "type" to "integer",
                "name" to "LengthUnit",
                "min" to 0.toUInt(),
                "max" to 1.toUInt()
            ),
            mapOf(
                "offset" to 48,
                "size" to 2,
                "type" to "integer",
                "name" to "ParamN",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 50,
                "size" to 2,
                "type" to "integer",
                "name" to "ParamNe",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 52,
                "size" to 2,
                "type" to "integer",
                "name" to "ParamNs",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 54,
                "size" to 2,
                "type" to "integer",
                "name" to "ParamH",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 56,
                "size" to 2,
                "type" to "integer",
                "name" to "ParamDs",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 58,
                "size" to 2,
                "type" to "integer",
                "name" to "DispCorrect",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 60,
                "size" to 2,
                "type" to "hidden",
                "name" to "Dummy2"
            ),
            mapOf(
                "offset" to 62,
                "size" to 2,
                "type" to "integer",
                "name" to "P1_D0_Calc",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 64,
                "size" to 2,
                "type" to "integer",
                "name" to "P1_D0_Set",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 66,
                "size" to 2,
                "type" to "integer",
                "name" to "P1_H_Rev",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 68,
                "size" to 2,
                "type" to "integer",
                "name" to "P2_H_Calc",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 70,
                "size" to 2,
                "type" to "integer",
                "name" to "P2_H_Set",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 72,
                "size" to 2,
                "type" to "integer",
                "name" to "P2_D0_Rev",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 74,
                "size" to 2,
                "type" to "integer",
                "name" to "P3_H_Calc",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 76,
                "size" to 2,
                "type" to "integer",
                "name" to "P3_H_Set",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 78,
                "size" to 2,
                "type" to "integer",
                "name" to "P3_D0_Set",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 80,
                "size" to 4,
                "type" to "float",
                "name" to "P4_c1"
            ),
            mapOf(
                "offset" to 84,
                "size" to 4,
                "type" to "float",
                "name" to "P4_c2"
            ),
            mapOf(
                "offset" to 88,
                "size" to 4,
                "type" to "float",
                "name" to "P4_c3"
            ),
            mapOf(
                "offset" to 92,
                "size" to 4,
                "type" to "float",
                "name" to "P4_c4"
            ),
            mapOf(
                "offset" to 96,
                "size" to 2,
                "type" to "integer",
                "name" to "NeAutoNt",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 98,
                "size" to 2,
                "type" to "integer",
                "name" to "NeAutoNt0",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 100,
                "size" to 2,
                "type" to "integer",
                "name" to "NeAutoNu",
                "min" to 0.toUInt(),
                "max" to 65535.toUInt()
            ),
            mapOf(
                "offset" to 102,
                "size" to 2,
                "type" to "integer",
                "name" to "OverloadSetting",
                "min" to 0.toUInt(),
                "max" to 999.toUInt()
            ),
            mapOf(
                "offset" to 104,
                "size" to 1,
                "type" to "integer",
                "name" to "FirSetting",
                "min" to 3.toUInt(),
                "max" to 99.toUInt()
            ),
            mapOf(
                "offset" to 105,
                "size" to 1,
                "type" to "integer",
                "name" to "DecSetting",
                "min" to 10.toUInt(),
                "max" to 60.toUInt()
            ),
            mapOf(
                "offset" to 106,
                "size" to 1,
                "type" to "integer",
                "name" to "LowPlConstF",
                "min" to 0.toUInt(),
                "max" to 30.toUInt()
            ),
            mapOf(
                "offset" to 107,
                "size" to 1,
                "type" to "integer",
                "name" to "BleAddress0",
                "min" to 0.toUInt(),
                "max" to 255.toUInt()
            ),
            mapOf(
                "offset" to 108,
                "size" to 1,
                "type" to "integer",
                "name" to "BleAddress1",
                "min" to 0.toUInt(),
                "max" to 255.toUInt()
            ),
            mapOf(
                "offset" to 109,
                "size" to 1,
                "type" to "integer",
                "name" to "BleAddress2",
                "min" to 0.toUInt(),
                "max" to 255.toUInt()
            ),
            mapOf(
                "offset" to 110,
                "size" to 1,
                "type" to "integer",
                "name" to "BleAddress3",
                "min" to 0.toUInt(),
                "max" to 255.toUInt()
            ),
            mapOf(
                "offset" to 111,
                "size" to 1,
                "type" to "integer",
                "name" to "BleAddress4",
                "min" to 0.toUInt(),
                "max" to 255.toUInt()
            ),
            mapOf(
                "offset" to 112,
                "size" to 1,
                "type" to "integer",
                "name" to "BleAddress5",
                "min" to 0.toUInt(),
                "max" to 255.toUInt()
            ),
            mapOf(
                "offset" to 113,
                "size" to 13,
                "type" to "hidden",
                "name" to "Dummy3"
            ),
            mapOf(
                "offset" to 126,
                "size" to 2,
                "type" to "checksum",
                "name" to "ByteSum"
            )
        )
    )
}
