/*
 * Builds the device user configuration from the stored tackle and line setting details plus a
 * maximum pulse count. The companion factory is the only conversion path: it resolves the line
 * type, derives the size from that type, converts numeric settings to unsigned shorts and copies
 * the boolean flags straight through.
 */
package com.lanvalin.official.newx.model

import com.lanvalin.official.newx.model.entity.setting.LineType
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail

data class NewXUserConfig(
    val autoSleepTime: UShort,
    val enableAlertSound: Boolean,
    val enableOtherSound: Boolean,
    val enableNotifyAlert: Boolean,
    val lineType: LineType,
    val lineSize: UShort,
    val lineCondition: UShort,
    var maximumPulseCount: UInt,
    var dragSound: UShort?
) {
    companion object {
        fun createFromSettingDetails(
            device: MyTackleSettingDetail,
            line: PincushionSettingDetail,
            maximumPulseCount: UInt
        ): NewXUserConfig {
            // The line's type is matched against each LineType rawValue, and an unmatched value
            // falls back to LineType.OTHER rather than failing.
            val lineType = LineType.values().firstOrNull { it.rawValue == line.type.toUShort() } ?: LineType.OTHER
            // The size conversion uses the resolved type's size unit, so it must run after the
            // type lookup above.
            val lineSize = lineType.sizeUnit.getLineSizeForNewXBLEUserConfiguration(line.size)
            // A missing drag sound stays null instead of becoming a default value.
            val dragSound = device.dragSound?.toUShort()
            return NewXUserConfig(
                autoSleepTime = device.autoSleep.toUShort(),
                enableAlertSound = device.alertSound,
                enableOtherSound = device.deviceSound,
                enableNotifyAlert = device.notification,
                lineType = lineType,
                lineSize = lineSize,
                lineCondition = line.condition.toUShort(),
                maximumPulseCount = maximumPulseCount,
                dragSound = dragSound
            )
        }
    }
}
