package com.lanvalin.official.mreel.database.user

import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleWearableSetting
import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.model.entity.setting.TackleSettingDataType

/**
 * Phone-side ("wearable") alarm settings of an MReel tackle: whether the phone plays sounds and
 * vibrates, and which sound type is played for depth-up, depth-fall and drag alarms.
 * The enum values of the depth types follow the reel's depth-alarm codes (Type3 is 2, Type5 is 3);
 * NONE is -1, which means the phone alarm is switched off for that direction.
 */
class MReelUserOfflineSettingReelWearableCrypticParams(
    var alarmSound: Int = 1,
    var vibration: Int = 1,
    var depthAlarmSoundUp: DepthAlarmSoundUpType = DepthAlarmSoundUpType.Type1,
    var depthAlarmSoundFl: DepthAlarmSoundFlType = DepthAlarmSoundFlType.Type3,
    var dragSound: DragSoundType = DragSoundType.Type1,
) : SettingElementInterface {

    enum class DepthAlarmSoundUpType(val value: Int) {
        NONE(value = -1),
        Type0(value = 0),
        Type1(value = 1),
        Type3(value = 2),
        Type5(value = 3),
    }

    enum class DepthAlarmSoundFlType(val value: Int) {
        NONE(value = -1),
        Type0(value = 0),
        Type1(value = 1),
        Type3(value = 2),
        Type5(value = 3),
    }

    enum class DragSoundType(val value: Int) {
        None(value = 0),
        Type1(value = 1),
        Type2(value = 2),
        Type3(value = 3),
    }

    constructor(byteArray: ByteArray) : this() {
        // Same comma-separated layout as the other offline setting parameters. A missing value
        // keeps the default; an unknown code reads as NONE/None.
        val list: List<String> = MReelCrypto.getInstance().decrypt(byteArray).split(",")
        list.getOrNull(0)?.toIntOrNull()?.let { this.alarmSound = it }
        list.getOrNull(1)?.toIntOrNull()?.let { this.vibration = it }
        list.getOrNull(2)?.toIntOrNull()?.let { code ->
            this.depthAlarmSoundUp = DepthAlarmSoundUpType.values().firstOrNull { it.value == code }
                ?: DepthAlarmSoundUpType.NONE
        }
        list.getOrNull(3)?.toIntOrNull()?.let { code ->
            this.depthAlarmSoundFl = DepthAlarmSoundFlType.values().firstOrNull { it.value == code }
                ?: DepthAlarmSoundFlType.NONE
        }
        list.getOrNull(4)?.toIntOrNull()?.let { code ->
            this.dragSound = DragSoundType.values().firstOrNull { it.value == code } ?: DragSoundType.None
        }
    }

    override val dataType: TackleSettingDataType
        get() = TackleSettingDataType.MREEL_DEVICE

    /**
     * The cloud keeps the wearable setting in MReelMyTackleWearableSetting's JSON form.
     */
    override fun buildDataDetail(): String = MReelMyTackleWearableSetting.create(this).buildDataDetail()

    /**
     * The field order must match the indices read in the byte constructor.
     */
    fun toByteArray(): ByteArray {
        return MReelCrypto.getInstance().encrypt(
            "${this.alarmSound}," +
                "${this.vibration}," +
                "${this.depthAlarmSoundUp.value}," +
                "${this.depthAlarmSoundFl.value}," +
                "${this.dragSound.value}"
        )
    }
}
