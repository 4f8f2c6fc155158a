/*
 * Holds the selectable values for the main unit's drag sound, alarm sound and the two depth alarm
 * sounds, filled by Gson from snake_case keys.
 */
package com.lanvalin.official.mreel.model.entity.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MReelMasterMainUnitSetting(
    @SerializedName("drag_sound") val dragSound: List<Int>,
    @SerializedName("alarm_sound") val alarmSound: List<Int>,
    @SerializedName("depth_alarm_sound_fl") val depthAlarmSoundFl: List<Int>,
    @SerializedName("depth_alarm_sound_up") val depthAlarmSoundUp: List<Int>
) : Serializable
