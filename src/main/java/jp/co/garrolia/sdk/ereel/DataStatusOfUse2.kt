/*
 * Describes the byte layout of one 208-byte record as plain data, with no parsing or validation
 * logic of its own. The subclass hands the base class ReelDataManager a map that holds a
 * block-level "offset" and "size" plus a "definition" list of per-field descriptors. Each
 * descriptor gives a field's byte offset, its byte width, a type tag, a name and, for numeric
 * types, "min" and "max" bounds. Whatever reads or checks the record does so through the base
 * class, so this layout table is the only part a maintainer edits when the record format changes.
 */
package jp.co.garrolia.sdk.ereel

/**
 * Overrides nothing but the layout, so its behaviour comes entirely from ReelDataManager together
 * with the map below. Four type tags appear: "integer", "signedInteger", "hidden" and "checksum".
 * The "hidden" and "checksum" entries carry only offset, size and name, with no bounds. The inner
 * offsets run from 0 with no gaps or overlaps, and the last entry, ByteSum at 206 with size 2,
 * ends at byte 208, which equals the block "size". Inserting, widening or removing a field means
 * shifting every later offset and updating "size", so that this tiling still holds.
 */
class DataStatusOfUse2 : ReelDataManager() {
    /**
     * The values are typed Any, so the Kotlin type of each literal matters to any code that casts
     * them. Bounds on "integer" entries are UInt literals, such as 0u and 65535u, while the two
     * "signedInteger" entries use plain Int, -50 to 512. Writing 0 in place of 0u would therefore
     * change the runtime type a reader gets. Many maxima are the full unsigned range for the
     * width: 255u for 1 byte, 65535u for 2 bytes and 4294967295u for 4 bytes. ClutchNum is
     * narrower at 999999999u, and JogAdMax and JogAdMin start at 1u. The 32 one-byte OverHistry
     * entries bound 0..9 and add a "range" list holding 255u.
     */
    override val definition: Map<String, Any> = mapOf(
            "offset" to 80,
            "size" to 208,
            "definition" to listOf(
                mapOf(
                    "offset" to 0,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxVoltHist(0)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 2,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxVoltHist(1)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 4,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxVoltHist(2)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 6,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxVoltHist(3)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 8,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxVoltHist(4)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 10,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxVoltHist(5)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 12,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxVoltHist(6)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 14,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxVoltHist(7)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 16,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MinVoltHist(0)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 18,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MinVoltHist(1)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 20,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MinVoltHist(2)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 22,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MinVoltHist(3)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 24,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MinVoltHist(4)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 26,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MinVoltHist(5)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 28,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MinVoltHist(6)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 30,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MinVoltHist(7)",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 32,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "TotalTime",
                    "min" to 0u,
                    "max" to 65535u
                ),
                mapOf(
                    "offset" to 34,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxVolt",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 36,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MinVolt",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 38,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "FishingCount1",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 40,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "FishingCount2",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 42,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "FishingCount3",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 44,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "FishingCount4",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 46,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "FishingCount5",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 48,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "FishingCount6",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 50,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "FishingCount7",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 52,
                    "size" to 4,
                    "type" to "hidden",
                    "name" to "BatteryCount1"
                ),
                mapOf(
                    "offset" to 56,
                    "size" to 4,
                    "type" to "hidden",
                    "name" to "BatteryCount2"
                ),
                mapOf(
                    "offset" to 60,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxCurr",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 62,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxCurrDuty",
                    "min" to 0u,
                    "max" to 1000u
                ),
                mapOf(
                    "offset" to 64,
                    "size" to 2,
                    "type" to "signedInteger",
                    "name" to "MaxTemp",
                    "min" to -50,
                    "max" to 512
                ),
                mapOf(
                    "offset" to 66,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MaxTempDuty",
                    "min" to 0u,
                    "max" to 1000u
                ),
                mapOf(
                    "offset" to 68,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverTempProtect",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 69,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverVoltProtect",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 70,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverloadProtect1",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 71,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverloadProtect2",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 72,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverloadProtect3",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 73,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverloadProtect4",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 74,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverloadProtect5",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 75,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverloadProtect6",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 76,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverloadProtect7",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 77,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverloadProtect8",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 78,
                    "size" to 2,
                    "type" to "hidden",
                    "name" to "Dummy1"
                ),
                mapOf(
                    "offset" to 80,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(0)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 81,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(1)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 82,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(2)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 83,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(3)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 84,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(4)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 85,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(5)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 86,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(6)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 87,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(7)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 88,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(8)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 89,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(9)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 90,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(10)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 91,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(11)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 92,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(12)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 93,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(13)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 94,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(14)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 95,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(15)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 96,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(16)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 97,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(17)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 98,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(18)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 99,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(19)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 100,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(20)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 101,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(21)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 102,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(22)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 103,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(23)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 104,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(24)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 105,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(25)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 106,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(26)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 107,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(27)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 108,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(28)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 109,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(29)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 110,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(30)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 111,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "OverHistry(31)",
                    "min" to 0u,
                    "max" to 9u,
                    "range" to listOf(255u)
                ),
                mapOf(
                    "offset" to 112,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen00_05",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 116,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen05_10",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 120,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen10_15",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 124,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen15_20",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 128,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen20_25",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 132,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen25_30",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 136,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen30_35",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 140,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen35_40",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 144,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen40_45",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 148,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen45_50",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 152,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "LoadRollLen50_",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 156,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "CrutchDownLength",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 160,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "ResetSwNum",
                    "min" to 0u,
                    "max" to 65535u
                ),
                mapOf(
                    "offset" to 162,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "PickUpSwNum",
                    "min" to 0u,
                    "max" to 65535u
                ),
                mapOf(
                    "offset" to 164,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "MemoSwNum",
                    "min" to 0u,
                    "max" to 65535u
                ),
                mapOf(
                    "offset" to 166,
                    "size" to 2,
                    "type" to "hidden",
                    "name" to "Dummy2"
                ),
                mapOf(
                    "offset" to 168,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "ClutchNum",
                    "min" to 0u,
                    "max" to 999999999u
                ),
                mapOf(
                    "offset" to 172,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "InputAveCurr",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 174,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "InputAveDuty",
                    "min" to 0u,
                    "max" to 1000u
                ),
                mapOf(
                    "offset" to 176,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "InputAveVolt",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 178,
                    "size" to 2,
                    "type" to "signedInteger",
                    "name" to "InputMaxTemp",
                    "min" to -50,
                    "max" to 512
                ),
                mapOf(
                    "offset" to 180,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "InputMaxTempCurr",
                    "min" to 0u,
                    "max" to 999u
                ),
                mapOf(
                    "offset" to 182,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "InputMaxTempDuty",
                    "min" to 0u,
                    "max" to 1000u
                ),
                mapOf(
                    "offset" to 184,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "TotalDnRotat",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 188,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "TotalUpRotat",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 192,
                    "size" to 4,
                    "type" to "integer",
                    "name" to "TotalUpL",
                    "min" to 0u,
                    "max" to 4294967295u
                ),
                mapOf(
                    "offset" to 196,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "InputMode",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 197,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "InputLineGo",
                    "min" to 0u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 198,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "InputLineKind",
                    "min" to 0u,
                    "max" to 65535u
                ),
                mapOf(
                    "offset" to 200,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "InputLineLength",
                    "min" to 0u,
                    "max" to 65535u
                ),
                mapOf(
                    "offset" to 202,
                    "size" to 2,
                    "type" to "integer",
                    "name" to "RemainingLineLen",
                    "min" to 0u,
                    "max" to 65535u
                ),
                mapOf(
                    "offset" to 204,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "JogAdMax",
                    "min" to 1u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 205,
                    "size" to 1,
                    "type" to "integer",
                    "name" to "JogAdMin",
                    "min" to 1u,
                    "max" to 255u
                ),
                mapOf(
                    "offset" to 206,
                    "size" to 2,
                    "type" to "checksum",
                    "name" to "ByteSum"
                )
            )
        )
}
