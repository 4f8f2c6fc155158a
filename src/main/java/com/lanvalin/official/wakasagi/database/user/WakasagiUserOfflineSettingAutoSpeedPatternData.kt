/*
 * Holds the settings of one auto-speed pattern: its pattern ID, seven integer parameters and an
 * optional custom name. Instances come from three places: createDefault reads defaults from
 * parallel arrays by the pattern's device ID, from copies values out of a WakasagiMeijinConfig,
 * and the params class builds one when it migrates CSV data. patternDisplayText turns the stored
 * ID back into a Pattern to build a label.
 */
package com.lanvalin.official.wakasagi.database.user

import com.lanvalin.official.wakasagi.fragment.setting.Pattern
import com.lanvalin.official.wakasagi.model.WakasagiMeijinConfig

data class WakasagiUserOfflineSettingAutoSpeedPatternData(
    val reelAutoSpeedSettingPattern: Int,
    var reelAutoSpeedSettingParameter1: Int,
    var reelAutoSpeedSettingParameter2: Int,
    var reelAutoSpeedSettingParameter4: Int,
    var reelAutoSpeedSettingParameter5: Int,
    var reelAutoSpeedSettingParameter6: Int,
    var reelAutoSpeedSettingParameter7: Int,
    var reelAutoSpeedSettingParameter8: Int,
    var customName: String = "",
) {

    /**
     * パターンの表示用文字列を取得する
     * カスタムパターンかつ名前がある場合は「パターン名(カスタム名)」、それ以外は「パターン名」を返す
     */
    val patternDisplayText: String get() {
        // The custom name is added only for a custom PC pattern with a non-empty name; for
        // example, pattern text "A" with the name "B" gives "A(B)".
        val pattern = Pattern.fromLocalId(reelAutoSpeedSettingPattern)
        return if (pattern.isCustomPcPattern() && customName.isNotEmpty()) {
            "${pattern.text}($customName)"
        } else {
            pattern.text.toString()
        }
    }

    companion object {
        /**
         * These arrays are parallel, with six entries each. Index i of every array holds one
         * default for the same pattern. In order, the arrays feed parameters 1, 2, 4, 5, 6, 7 and
         * 8 in createDefault.
         */
        private val stepLength_defaultSetting = arrayOf(10, 10, 10, 5, 10, 10,)
        private val rollUpWaiting_defaultSetting = arrayOf(0, 5, 5, 0, 20, 5,)
        private val smallStepRate_defaultSetting = arrayOf(1, 3, 5, 1, 10, 3,)
        private val repititionInterval_defaultSetting = arrayOf(30, 30, 30, 30, 30, 30,)
        private val repititionRate_defaultSetting = arrayOf(5, 5, 5, 5, 1, 5,)
        private val rollUpLength_defaultSetting = arrayOf(30, 60, 90, 30, 0, 60,)
        private val speed_defaultSetting = arrayOf(5, 5, 5, 5, 5, 5,)

        /**
         * 各パターンのデフォルト値を返すヘルパー
         */
        fun createDefault(pattern: Pattern): WakasagiUserOfflineSettingAutoSpeedPatternData {
            // デバイスIDをインデックスとしてデフォルト値を割り当てる
            val patternId = pattern.localId
            // deviceId must convert to a value from 0 to 5, or the array reads throw. For example,
            // 2 gives parameter1 10, parameter2 5, parameter4 5, parameter5 30, parameter6 5,
            // parameter7 90 and parameter8 5. The stored ID is localId; deviceId only selects the
            // column.
            val displayNumber = pattern.deviceId.toInt()
            return WakasagiUserOfflineSettingAutoSpeedPatternData(
                reelAutoSpeedSettingPattern = patternId,
                reelAutoSpeedSettingParameter1 = stepLength_defaultSetting[displayNumber],
                reelAutoSpeedSettingParameter2 = rollUpWaiting_defaultSetting[displayNumber],
                reelAutoSpeedSettingParameter4 = smallStepRate_defaultSetting[displayNumber],
                reelAutoSpeedSettingParameter5 = repititionInterval_defaultSetting[displayNumber],
                reelAutoSpeedSettingParameter6 = repititionRate_defaultSetting[displayNumber],
                reelAutoSpeedSettingParameter7 = rollUpLength_defaultSetting[displayNumber],
                reelAutoSpeedSettingParameter8 = speed_defaultSetting[displayNumber],
            )
        }

        /**
         * WakasagiMeijinConfig から生成する
         */
        fun from(config: WakasagiMeijinConfig, customName: String = ""): WakasagiUserOfflineSettingAutoSpeedPatternData {
            // The config carries no custom name, so the caller passes it separately. patternID is
            // stored as given, without being checked against Pattern.
            return WakasagiUserOfflineSettingAutoSpeedPatternData(
                reelAutoSpeedSettingPattern = config.patternID.toInt(),
                reelAutoSpeedSettingParameter1 = config.parameter1.toInt(),
                reelAutoSpeedSettingParameter2 = config.parameter2.toInt(),
                reelAutoSpeedSettingParameter4 = config.parameter4.toInt(),
                reelAutoSpeedSettingParameter5 = config.parameter5.toInt(),
                reelAutoSpeedSettingParameter6 = config.parameter6.toInt(),
                reelAutoSpeedSettingParameter7 = config.parameter7.toInt(),
                reelAutoSpeedSettingParameter8 = config.parameter8.toInt(),
                customName = customName
            )
        }
    }
}
