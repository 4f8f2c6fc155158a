/*
 * Converts a reel main unit's settings between a Gson-serialized data class and the stored reel
 * setting params. create reads the stored params into Int fields, and toCrypticParams writes them
 * back, deriving the summary flags that the store keeps beside each detail value. The third method
 * copies only the sound fields into wearable params. The dataType getter tags the element as
 * DEVICE.
 */
package com.lanvalin.official.mreel.model.entity.setting

import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelSettingCrypticParams
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams
import com.lanvalin.official.mreel.utils.toInt
import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.model.entity.setting.TackleSettingDataType
import com.google.gson.annotations.SerializedName

data class MReelMyTackleMainUnitSetting(
    @SerializedName("timer")
    val timer: Int,
    @SerializedName("autoSleep")
    val autoSleep: Int,
    @SerializedName("drag_sound")
    val dragSound: Int,
    @SerializedName("alarm_sound")
    val alarmSound: Int,
    @SerializedName("ledBacklight")
    val ledBacklight: Int,
    @SerializedName("fallingSpeedDisplay")
    val fallingSpeedDisplay: Int,
    @SerializedName("depth_alarm_sound_fl")
    val depthAlarmSoundFl: Int,
    @SerializedName("depth_alarm_sound_up")
    val depthAlarmSoundUp: Int,
    @SerializedName("windReelSpeedDisplay")
    val windReelSpeedDisplay: Int,
    @SerializedName("batteryAlertNotification")
    val batteryAlertNotification: Int
) : SettingElementInterface {
    override val dataType: TackleSettingDataType
        get() = TackleSettingDataType.DEVICE

    companion object {
        /**
         * Timer is set from whether the stored function display equals 2, so the winding and
         * falling display modes land only in their own fields. batteryAlertNotification is fixed
         * at 1 here, and no method writes it back.
         */
        fun create(entity: MReelUserOfflineSettingReelSettingCrypticParams): MReelMyTackleMainUnitSetting =
            MReelMyTackleMainUnitSetting(
                timer = (entity.reelSettingFunctionDisplay == 2).toInt(),
                autoSleep = entity.reelSettingAutoSleep,
                dragSound = entity.reelSettingDragSoundType,
                alarmSound = entity.reelSettingAlarm,
                ledBacklight = entity.reelSettingBackLight,
                fallingSpeedDisplay = entity.reelSettingFunctionDisplayFalling,
                depthAlarmSoundFl = entity.reelSettingDepthAlarmFall,
                depthAlarmSoundUp = entity.reelSettingDepthAlarmUp,
                windReelSpeedDisplay = entity.reelSettingFunctionDisplayWinding,
                batteryAlertNotification = 1
            )
    }

    fun toCrypticParams(): MReelUserOfflineSettingReelSettingCrypticParams {
        val entity = MReelUserOfflineSettingReelSettingCrypticParams()
        // Picks one display mode from three flags, and a speed display wins over the timer. For
        // example, timer 1 with windReelSpeedDisplay 0 and fallingSpeedDisplay 0 gives 2, which
        // create turns back into timer; timer 1 with fallingSpeedDisplay 1 gives 1.
        val reelSettingFunctionDisplay = when {
            windReelSpeedDisplay == 1 || fallingSpeedDisplay == 1 -> 1
            timer == 1 -> 2
            else -> 0
        }

        entity.reelSettingAlarm = alarmSound
        // The combined depth alarm flag is on if either direction is above 0, while the
        // per-direction values are still stored below.
        entity.reelSettingDepthAlarm = (depthAlarmSoundUp > 0 || depthAlarmSoundFl > 0).toInt()
        entity.reelSettingDepthAlarmUp = depthAlarmSoundUp
        entity.reelSettingDepthAlarmFall = depthAlarmSoundFl
        // Any nonzero drag sound type switches the drag sound flag on, and the type itself is kept
        // in the next field.
        entity.reelSettingDragSound = (dragSound != 0).toInt()
        entity.reelSettingDragSoundType = dragSound
        entity.reelSettingAutoSleep = autoSleep
        entity.reelSettingFunctionDisplay = reelSettingFunctionDisplay
        entity.reelSettingFunctionDisplayWinding = windReelSpeedDisplay
        entity.reelSettingFunctionDisplayFalling = fallingSpeedDisplay
        entity.reelSettingBackLight = ledBacklight
        return entity
    }

    fun toMReelUserOfflineSettingReelWearableCrypticParams(): MReelUserOfflineSettingReelWearableCrypticParams {
        val entity = MReelUserOfflineSettingReelWearableCrypticParams()
        entity.alarmSound = alarmSound
        // Each enum is looked up by its value. A value that matches no entry falls back to Type1
        // for the rise alarm and drag sound and to Type3 for the fall alarm, unlike the NONE
        // defaults in the wearable setting class.
        entity.depthAlarmSoundUp =
            MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundUpType.values().firstOrNull {
                it.value == depthAlarmSoundUp
            } ?: MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundUpType.Type1

        entity.depthAlarmSoundFl =
            MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundFlType.values().firstOrNull {
                it.value == depthAlarmSoundFl
            } ?: MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundFlType.Type3
        entity.dragSound = MReelUserOfflineSettingReelWearableCrypticParams.DragSoundType.values().firstOrNull {
            it.value == dragSound
        } ?: MReelUserOfflineSettingReelWearableCrypticParams.DragSoundType.Type1
        return entity
    }
}
