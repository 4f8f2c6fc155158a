/*
 * Converts a wearable's alarm, vibration and sound settings between a Gson-serialized data class
 * and the stored wearable params. create unwraps each enum to its Int value, and
 * toMReelUserOfflineSettingReelWearableCrypticParams maps the Ints back to enum entries. A round
 * trip therefore keeps any value that matches an entry. The element is tagged MREEL_DEVICE.
 */
package com.lanvalin.official.mreel.model.entity.setting

import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams
import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.model.entity.setting.TackleSettingDataType
import com.google.gson.annotations.SerializedName

data class MReelMyTackleWearableSetting(
    @SerializedName("alarm_sound")
    val alarmSound: Int,
    @SerializedName("vibration")
    val vibration: Int,
    @SerializedName("depth_alarm_sound_fl")
    val depthAlarmSoundFl: Int,
    @SerializedName("depth_alarm_sound_up")
    val depthAlarmSoundUp: Int,
    @SerializedName("drag_sound")
    val dragSound: Int
) : SettingElementInterface {
    override val dataType: TackleSettingDataType
        get() = TackleSettingDataType.MREEL_DEVICE

    companion object {
        fun create(entity: MReelUserOfflineSettingReelWearableCrypticParams): MReelMyTackleWearableSetting =
            MReelMyTackleWearableSetting(
                alarmSound = entity.alarmSound,
                vibration = entity.vibration,
                depthAlarmSoundUp = entity.depthAlarmSoundUp.value,
                depthAlarmSoundFl = entity.depthAlarmSoundFl.value,
                dragSound = entity.dragSound.value
            )
    }

    fun toMReelUserOfflineSettingReelWearableCrypticParams(): MReelUserOfflineSettingReelWearableCrypticParams {
        val entity = MReelUserOfflineSettingReelWearableCrypticParams()
        entity.alarmSound = alarmSound
        entity.vibration = vibration
        // An Int that matches no DepthAlarmSoundUpType value becomes NONE instead of throwing. For
        // example, a value read from JSON that no entry carries is stored as NONE.
        entity.depthAlarmSoundUp =
            MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundUpType.values().firstOrNull {
                it.value == depthAlarmSoundUp
            } ?: MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundUpType.NONE

        entity.depthAlarmSoundFl =
            MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundFlType.values().firstOrNull {
                it.value == depthAlarmSoundFl
            } ?: MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundFlType.NONE
        // Drag sound falls back to the None entry in the same way, while alarmSound and vibration
        // are copied as plain Ints with no check.
        entity.dragSound = MReelUserOfflineSettingReelWearableCrypticParams.DragSoundType.values().firstOrNull {
            it.value == dragSound
        } ?: MReelUserOfflineSettingReelWearableCrypticParams.DragSoundType.None
        return entity
    }
}
