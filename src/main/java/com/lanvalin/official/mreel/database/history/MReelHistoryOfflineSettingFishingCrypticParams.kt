/*
 * Holds the offline fishing settings for a history entry (inn, type, memo and timestamped
 * markings) and stores them as an encrypted byte array. The byte-array constructor decrypts with
 * MReelCrypto, then tries the current Gson JSON shape, then an older JSON shape that has only a
 * list of times, then comma-separated text. Each step overwrites the fields it reads. toByteArray
 * is the matching writer. Marking edits replace the list, and entries are matched by
 * fishingCatchAt.
 */
package com.lanvalin.official.mreel.database.history

import com.lanvalin.official.mreel.database.MReelCrypto
import com.google.gson.Gson
import org.json.JSONObject

data class MReelHistoryOfflineSettingFishingCrypticParams(
    var fishingInn: String = "",
    var fishingType: String = "",
    var fishingMemo: String = "",
    var fishingMarkings: List<MReelHistoryFishingMarking> = emptyList()
) {
    // ブックマークした時間をunixtimeのリストだけとして扱いたい
    val fishingMarkingTimeList: List<Long> get() = fishingMarkings.map { it.fishingCatchAt }

    constructor(byteArray: ByteArray) : this() {
        val json = MReelCrypto.getInstance().decrypt(byteArray)

        // JSONとして解析
        val result = fromJson(json)
        // Stay on the Gson result only if it parsed and the old "fishingMarkingTimeList" key is
        // absent, because Gson does not read that key into fishingMarkings.
        if (result.isSuccess && !hasOldMarkingTimeList(json)) return

        // 旧JSON形式の移行
        val resultOldJson = migrateFromOldJson(json)
        if (resultOldJson.isSuccess) return

        // 旧csv形式の移行
        runCatching { migrateFromCsv(json) }
    }

    private fun fromJson(jsonStr: String): Result<Unit> {
        return runCatching {
            val params = Gson().fromJson(jsonStr, MReelHistoryOfflineSettingFishingCrypticParams::class.java)
            fishingInn = params.fishingInn
            fishingType = params.fishingType
            fishingMemo = params.fishingMemo
            fishingMarkings = params.fishingMarkings
        }
    }

    // 旧csv形式からの移行
    private fun migrateFromCsv(csv: String) {
        // With limit 4, everything after the third comma is the marking part, e.g. "a,b,c,100,200"
        // gives markings "100,200".
        val csvList = csv.split(",", limit = 4)
        fishingInn = if (0 < csvList.size) csvList[0] else ""
        fishingType = if (1 < csvList.size) csvList[1] else ""
        fishingMemo = if (2 < csvList.size) csvList[2] else ""

        val markings = if (3 < csvList.size) csvList[3] else ""
        // One non-numeric time empties the whole list rather than keeping a partial one.
        fishingMarkings = runCatching {
            if (markings.isEmpty()) {
                emptyList()
            } else {
                markings.split(",").map {
                    MReelHistoryFishingMarking(
                        fishingCatchAt = it.toLong(),
                        note = "",
                    )
                }
            }
        }.getOrNull() ?: emptyList()
    }

    fun toByteArray(): ByteArray {
        val json = Gson().toJson(this)
        return MReelCrypto.getInstance().encrypt(json)
    }

    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }

    fun getFishingMarking(unixTime: Long): MReelHistoryFishingMarking? {
        return fishingMarkings.firstOrNull { it.fishingCatchAt == unixTime }
    }

    fun saveFishingMarking(unixTime: Long, memo: String = "") {
        val markings = fishingMarkings.toMutableList()
        markings.add(
            MReelHistoryFishingMarking(
                fishingCatchAt = unixTime,
                note = memo,
            )
        )
        // distinctBy keeps the first entry, so saving an existing time keeps its old note and
        // drops the new memo.
        fishingMarkings = markings.distinctBy { it.fishingCatchAt }
    }

    /**
     * Stops at the first time not found and returns false, but removals before it are still
     * written back. For example, with [100,200] and a request for [100,300], the list becomes
     * [200] and the method returns false. An empty request also returns false.
     */
    fun removeFishingMarkingTimes(unixTimes: List<Long>): Boolean {
        var isDeleted = false
        val markings = fishingMarkings.toMutableList()
        for (time in unixTimes) {
            val index = markings.indexOfFirst { it.fishingCatchAt == time }
            if (index < 0) {
                // 見つからない時間があれば失敗として扱う
                isDeleted = false
                break
            }
            markings.removeAt(index)
            isDeleted = true
        }
        fishingMarkings = markings
        return isDeleted
    }

    private fun hasOldMarkingTimeList(jsonStr: String): Boolean {
        // Text that is not valid JSON counts as not having the key.
        return runCatching { JSONObject(jsonStr).has("fishingMarkingTimeList") }.getOrDefault(false)
    }

    // 旧JSON形式の移行
    private fun migrateFromOldJson(jsonStr: String): Result<Unit> {
        return runCatching {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("fishingInn")) fishingInn = jsonObject.optString("fishingInn", "")
            if (jsonObject.has("fishingType")) fishingType = jsonObject.optString("fishingType", "")
            if (jsonObject.has("fishingMemo")) fishingMemo = jsonObject.optString("fishingMemo", "")
            if (jsonObject.has("fishingMarkingTimeList")) {
                // optLong yields 0 for an element that is not a number.
                jsonObject.optJSONArray("fishingMarkingTimeList")?.let { array ->
                    fishingMarkings = (0 until array.length()).map {
                        MReelHistoryFishingMarking(
                            fishingCatchAt = array.optLong(it),
                            note = "",
                        )
                    }
                }
            }
        }
    }

}
