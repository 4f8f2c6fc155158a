/*
 * Holds the reel's user settings as unsigned numeric fields, with factory methods that build a
 * default instance and derived flags that read the depth-alarm and drag-sound bytes as booleans.
 */
package com.lanvalin.official.mreel.model

import com.lanvalin.official.mreel.model.entity.setting.MReelLineType
import com.lanvalin.official.newx.model.entity.setting.LineType
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail

data class MReelUserConfig(
	var screenOnDuration: UShort,
	var displayMode: UByte,
	var displayModeLineWindingSpeedEnable: UByte,
	var displayModeLineFallingSpeedEnable: UByte,
	var screenBackLightOn: UByte,
	var alarmEnable: UByte,
	var depthAlarmFallType: UByte,
	var depthAlarmUpType: UByte,
	var electronicDragSound: UByte,
	var systemAlertEnable: UByte,
	var lineType: MReelLineType,
	var lineSize: UShort,
	var lineLength: UShort,
)
{
	var maximumPulseCount: UInt = 0u
		private set

	companion object
	{
		// Every numeric field starts at zero except systemAlertEnable, which starts at 1, and
		// lineType starts as NOTHING.
		fun create(): MReelUserConfig
		{
			return MReelUserConfig(
				0u,
				0u,
				0u,
				0u,
				0u,
				0u,
				0u,
				0u,
				0u,
				1u,
				MReelLineType.NOTHING,
				0u,
				0u,
			)
		}

		fun createFromSettingDetails(device: MyTackleSettingDetail, line: PincushionSettingDetail, maximumPulseCount: UInt): MReelUserConfig
		{
			// Compares line.type, widened to UShort, with each LineType rawValue; the first match
			// wins, and OTHER is used when none matches.
			val lineType         = LineType.values().firstOrNull { it.rawValue == line.type.toUShort() } ?: LineType.OTHER
			lineType.sizeUnit.getLineSizeForNewXBLEUserConfiguration(line.size)
			// TODO: 値の変換を実装した方が良い
			return create()
		}
	}
	/**
	 * Either direction turns the alarm on: up 0 and fall 2 gives true, and both 0 gives false.
	 */
	val depthAlarmEnable: Boolean get() = (this.depthAlarmUpType > 0u) || (this.depthAlarmFallType > 0u)
	val electronicDragSoundEnable: Boolean get() = (this.electronicDragSound > 0u)
}
