/*
 * Keeps auto-speed settings for each pattern, keyed by local pattern id, together with the id of
 * the selected pattern, and exposes the selected pattern's values as properties. Data enters from
 * stored params through createFromParams. Field setters then edit it by copying the current
 * pattern's entry into a new map. It leaves either as a device config through
 * createWakasagiMeijinConfig or as params again through toCrypticParams. Reading a pattern that
 * has no entry returns a default built from that pattern, and that default is never stored. Each
 * field setter reselects the pattern and replaces the whole map, so one edit changes both
 * constructor properties.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingAutoSpeedCrypticParams
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingAutoSpeedPatternData
import com.lanvalin.official.wakasagi.model.WakasagiMeijinConfig

private const val PC_PATTERN_ID: Byte = 5

/**
 * selectedPatternId may name a pattern with no entry in patternSettings; every read path covers
 * that case with a default.
 */
data class WakasagiSettingAutoSpeedData(
    var selectedPatternId: Int = DEFAULT_PATTERN_ID,
    var patternSettings: Map<Int, WakasagiUserOfflineSettingAutoSpeedPatternData> = emptyMap(),
) {
    companion object {
        private const val DEFAULT_PATTERN_ID = 1

        /**
         * Builds a fresh mutable map and rebuilds each entry, so the result does not hold the same
         * entry objects as params; map keys stay unique, so each pattern id appears at most once.
         */
        fun createFromParams(params: WakasagiUserOfflineSettingAutoSpeedCrypticParams): WakasagiSettingAutoSpeedData {
            val newPatternSettings = mutableMapOf<Int, WakasagiUserOfflineSettingAutoSpeedPatternData>()
            params.patternSettings.forEach { (patternId, setting) ->
                newPatternSettings[patternId] = toPatternSetting(setting)
            }
            return WakasagiSettingAutoSpeedData(
                selectedPatternId = params.selectedPatternId,
                patternSettings = newPatternSettings,
            )
        }

        /**
         * Creates a new instance carrying the same listed field values as the source entry.
         */
        private fun toPatternSetting(setting: WakasagiUserOfflineSettingAutoSpeedPatternData): WakasagiUserOfflineSettingAutoSpeedPatternData {
            return WakasagiUserOfflineSettingAutoSpeedPatternData(
                reelAutoSpeedSettingPattern = setting.reelAutoSpeedSettingPattern,
                reelAutoSpeedSettingParameter1 = setting.reelAutoSpeedSettingParameter1,
                reelAutoSpeedSettingParameter2 = setting.reelAutoSpeedSettingParameter2,
                reelAutoSpeedSettingParameter4 = setting.reelAutoSpeedSettingParameter4,
                reelAutoSpeedSettingParameter5 = setting.reelAutoSpeedSettingParameter5,
                reelAutoSpeedSettingParameter6 = setting.reelAutoSpeedSettingParameter6,
                reelAutoSpeedSettingParameter7 = setting.reelAutoSpeedSettingParameter7,
                reelAutoSpeedSettingParameter8 = setting.reelAutoSpeedSettingParameter8,
                customName = setting.customName,
            )
        }
    }

    // 選択状態のみ
    var selectedPattern: Pattern
        get() = Pattern.fromLocalId(selectedPatternId)
        set(pattern) {
            // Only the selection changes here; the map is left as it is, so a newly selected
            // pattern reads its default until one of its fields is set.
            selectedPatternId = pattern.localId
        }

    /**
     * Recomputed on every access; a missing entry yields a new default each time, and nothing is
     * written to the map.
     */
    val currentPatternSetting: WakasagiUserOfflineSettingAutoSpeedPatternData
        get() = patternSettings[selectedPatternId] ?: WakasagiUserOfflineSettingAutoSpeedPatternData.createDefault(Pattern.fromLocalId(selectedPatternId))

    // パターンごとの設定取得
    fun getPatternSetting(pattern: Pattern): WakasagiUserOfflineSettingAutoSpeedPatternData {
        return patternSettings[pattern.localId] ?: WakasagiUserOfflineSettingAutoSpeedPatternData.createDefault(pattern)
    }

    // パターンごとの設定保存
    fun setPatternSetting(pattern: Pattern, setting: WakasagiUserOfflineSettingAutoSpeedPatternData) {
        // Storing a setting also selects its pattern, so later field getters read this entry.
        selectedPatternId = pattern.localId
        // toMutableMap copies the entries into a new map and only that copy is changed, so any
        // holder of the previous map does not see this write.
        patternSettings = patternSettings.toMutableMap().apply { this[pattern.localId] = setting }
    }

    private fun updateCurrentSetting(transform: WakasagiUserOfflineSettingAutoSpeedPatternData.() -> WakasagiUserOfflineSettingAutoSpeedPatternData) {
        // The transform runs on the stored entry, or on the default when none exists, so the first
        // edit of a pattern stores its default plus the one changed field.
        setPatternSetting(selectedPattern, currentPatternSetting.transform())
    }

    // フィールド
    var reelAutoSpeedSettingPattern: Pattern
        get() = Pattern.fromLocalId(currentPatternSetting.reelAutoSpeedSettingPattern)
        set(value) {
            // This changes only the selection, while the getter reads the pattern field stored in
            // the current entry, so the two can differ if that stored field differs from
            // selectedPatternId.
            selectedPattern = value
        }

    var reelAutoSpeedSettingParameter1: Int
        get() = currentPatternSetting.reelAutoSpeedSettingParameter1
        set(value) = updateCurrentSetting {
            copy(reelAutoSpeedSettingParameter1 = value)
        }

    var reelAutoSpeedSettingParameter2: Int
        get() = currentPatternSetting.reelAutoSpeedSettingParameter2
        set(value) = updateCurrentSetting {
            copy(reelAutoSpeedSettingParameter2 = value)
        }

    var reelAutoSpeedSettingParameter4: Int
        get() = currentPatternSetting.reelAutoSpeedSettingParameter4
        set(value) = updateCurrentSetting {
            copy(reelAutoSpeedSettingParameter4 = value)
        }

    var reelAutoSpeedSettingParameter5: Int
        get() = currentPatternSetting.reelAutoSpeedSettingParameter5
        set(value) = updateCurrentSetting {
            copy(reelAutoSpeedSettingParameter5 = value)
        }

    var reelAutoSpeedSettingParameter6: Int
        get() = currentPatternSetting.reelAutoSpeedSettingParameter6
        set(value) = updateCurrentSetting {
            copy(reelAutoSpeedSettingParameter6 = value)
        }

    var reelAutoSpeedSettingParameter7: Int
        get() = currentPatternSetting.reelAutoSpeedSettingParameter7
        set(value) = updateCurrentSetting {
            copy(reelAutoSpeedSettingParameter7 = value)
        }

    /**
     * Stored as an Int and converted through AutoSpeed.fromValue on read and through value on
     * write.
     */
    var reelAutoSpeedSettingParameter8: AutoSpeed
        get() = AutoSpeed.fromValue(currentPatternSetting.reelAutoSpeedSettingParameter8)
        set(value) = updateCurrentSetting {
            copy(reelAutoSpeedSettingParameter8 = value.value)
        }

    var customName: String
        get() = currentPatternSetting.customName
        set(value) = updateCurrentSetting {
            copy(customName = value)
        }

    // 状態取得
    val patternDisplayText: String
        get() = currentPatternSetting.patternDisplayText

    /**
     * Comes from the pattern stored in the current entry, not directly from selectedPatternId.
     */
    val patternDeviceId: UByte
        get() = reelAutoSpeedSettingPattern.deviceId

    /**
     * toUByte keeps the low 8 bits, for example 300 becomes 44 and -1 becomes 255, and the same
     * holds for the parameters below.
     */
    val parameter1: UByte
        get() = reelAutoSpeedSettingParameter1.toUByte()

    val parameter2: UByte
        get() = reelAutoSpeedSettingParameter2.toUByte()

    val parameter4: UByte
        get() = reelAutoSpeedSettingParameter4.toUByte()

    val parameter5: UByte
        get() = reelAutoSpeedSettingParameter5.toUByte()

    val parameter6: UByte
        get() = reelAutoSpeedSettingParameter6.toUByte()

    val parameter7: UByte
        get() = reelAutoSpeedSettingParameter7.toUByte()

    val parameter8: UByte
        get() = reelAutoSpeedSettingParameter8.value.toUByte()

    // Meijinへ反映
    fun createWakasagiMeijinConfig(): WakasagiMeijinConfig {
        // Each value is read through its getter, so currentPatternSetting is recomputed for every
        // assignment; all of them reflect the same selection because nothing changes it in
        // between.
        return WakasagiMeijinConfig.create().apply {
            patternID = patternDeviceId
            parameter1 = this@WakasagiSettingAutoSpeedData.parameter1
            parameter2 = this@WakasagiSettingAutoSpeedData.parameter2
            parameter4 = this@WakasagiSettingAutoSpeedData.parameter4
            parameter5 = this@WakasagiSettingAutoSpeedData.parameter5
            parameter6 = this@WakasagiSettingAutoSpeedData.parameter6
            parameter7 = this@WakasagiSettingAutoSpeedData.parameter7
            parameter8 = this@WakasagiSettingAutoSpeedData.parameter8
        }
    }

    // CrypticParamsに変換
    fun toCrypticParams(): WakasagiUserOfflineSettingAutoSpeedCrypticParams {
        // Hands over the selection and the map as they are, with no per-entry rebuild, unlike
        // createFromParams.
        return WakasagiUserOfflineSettingAutoSpeedCrypticParams(
            selectedPatternId = selectedPatternId,
            patternSettings = patternSettings,
        )
    }
}
