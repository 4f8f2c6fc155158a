/*
 * Keeps the currently selected auto-speed pattern ID and a map of settings for each pattern, and
 * converts both to and from encrypted bytes. The byte-array constructor decrypts with MReelCrypto,
 * parses the text as JSON with Gson, and falls back to a nine-field comma-separated layout when
 * parsing throws or returns null. toByteArray does the reverse: it writes this object as JSON and
 * then encrypts it. updatePattern puts an updated copy of the map in place of the old one.
 */
package com.lanvalin.official.wakasagi.database.user

import com.lanvalin.official.mreel.database.MReelCrypto
import com.google.gson.Gson

data class WakasagiUserOfflineSettingAutoSpeedCrypticParams(
    // 現在選択中のパターンID
    var selectedPatternId: Int = 1,
    // パターンごとの設定を保持するMap
    var patternSettings: Map<Int, WakasagiUserOfflineSettingAutoSpeedPatternData> = emptyMap(),
) {

    /**
     * バイナリデータから生成するセカンダリコンストラクタ
     */
    constructor(byteArray: ByteArray) : this() {
        // Decryption runs outside runCatching, so an error here leaves the constructor rather than
        // reaching the CSV fallback.
        val jsonString = MReelCrypto.getInstance().decrypt(byteArray)
        runCatching {
            // Gson builds a separate instance, so its values are copied onto this one below.
            val parsed = Gson().fromJson(jsonString, WakasagiUserOfflineSettingAutoSpeedCrypticParams::class.java)
            // A null result means the payload held no JSON object, so it is read as the older
            // CSV layout instead.
            if (parsed != null) {
                this.selectedPatternId = parsed.selectedPatternId
                this.patternSettings = parsed.patternSettings
            } else {
                migrateFromCsv(jsonString)
            }
        }.onFailure {
            // JSONとして解析できない場合は旧CSV形式として扱う
            migrateFromCsv(jsonString)
        }
    }

    /**
     * 旧CSV形式からのデータ移行（9要素のCSV形式を解析してMapに復元）
     */
    private fun migrateFromCsv(csvData: String) {
        // Missing or non-numeric fields take defaults; for example, "2,abc" gives pattern 2 with
        // parameter1 10 and every other value at its default. A name that contains commas keeps
        // only its text up to the first comma.
        val fields = csvData.split(",")
        val pattern = fields.getOrNull(0)?.toIntOrNull() ?: 1
        val p1 = fields.getOrNull(1)?.toIntOrNull() ?: 10
        val p2 = fields.getOrNull(2)?.toIntOrNull() ?: 5
        val p4 = fields.getOrNull(3)?.toIntOrNull() ?: 3
        val p5 = fields.getOrNull(4)?.toIntOrNull() ?: 30
        val p6 = fields.getOrNull(5)?.toIntOrNull() ?: 5
        val p7 = fields.getOrNull(6)?.toIntOrNull() ?: 60
        val p8 = fields.getOrNull(7)?.toIntOrNull() ?: 5
        val name = fields.getOrNull(8) ?: ""

        selectedPatternId = pattern

        val patternData = WakasagiUserOfflineSettingAutoSpeedPatternData(
            pattern, p1, p2, p4, p5, p6, p7, p8, name
        )

        // The migrated map has exactly one entry, the selected pattern, so no other pattern has
        // saved settings afterwards.
        patternSettings = mapOf(pattern to patternData)
    }

    /**
     * バイナリデータを生成する
     */
    fun toByteArray(): ByteArray {
        val jsonString = Gson().toJson(this)
        return MReelCrypto.getInstance().encrypt(jsonString)
    }

    /**
     * 特定のパターンの設定を更新する
     */
    fun updatePattern(newData: WakasagiUserOfflineSettingAutoSpeedPatternData) {
        val newMap = patternSettings.toMutableMap()
        // The key is the pattern ID held in the data, so an entry with the same ID is replaced,
        // while a new ID adds an entry; selectedPatternId is left unchanged.
        newMap[newData.reelAutoSpeedSettingPattern] = newData
        patternSettings = newMap
    }
}
