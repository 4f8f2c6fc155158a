/*
 * Holds the reel settings a user edits as plain flags and enum choices, and converts them in both
 * directions. createFromParams builds an instance from stored offline setting codes, mapping each
 * numeric code to an enum value and forcing dependent switches off when the master alarm is off.
 * The computed properties turn the flags and choices into the byte and 16-bit fields that
 * createMReelUserConfig copies onto a fresh MReelUserConfig. Every derived property is a getter,
 * so it reflects the current mutable fields and later edits show up in the next config built.
 */
package com.lanvalin.official.mreel.fragment.setting

import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelSettingCrypticParams
import com.lanvalin.official.mreel.model.MReelUserConfig
import com.lanvalin.official.mreel.utils.toUByte

/**
 * [データクラス]
 * ユーザー指定のリール設定項目
 *
 * @property reelSettingAlarm アラーム設定
 * @property reelSettingDepthAlarm 水深アラームの降下・上昇への設定
 * @property reelSettingDepthAlarmUp 水深アラームの上昇時の項目
 * @property reelSettingDepthAlarmFall 水深アラームの降下時の項目
 * @property reelSettingDragSound 電動ドラグ設定
 * @property reelSettingDragSoundType 電動ドラグ音
 * @property reelSettingAutoSleep 自動スリープ
 * @property reelSettingFunctionDisplay 機能表示
 * @property reelSettingFunctionDisplayType 機能表示: タイプ
 * @property reelSettingBackLight バックライト
 * @property reelSettingBackLightType バックライト: タイプ
 */
data class MReelSettingMainUnitData(
    var reelSettingAlarm: Boolean = true,
    var reelSettingDepthAlarm: Boolean = true,
    var reelSettingDepthAlarmUp: DepthAlarm = DepthAlarm.Type1,
    var reelSettingDepthAlarmFall: DepthAlarm = DepthAlarm.Type3,
    var reelSettingDragSound: Boolean = true,
    var reelSettingDragSoundType: DragSound = DragSound.Type1,
    var reelSettingAutoSleep: AutoSleep = AutoSleep.Type3600,
    var reelSettingFunctionDisplay: Boolean = true,
    var reelSettingFunctionDisplayType: FunctionDisplay = FunctionDisplay.TypeUP,
    var reelSettingBackLight: Boolean = false,
    var reelSettingBackLightType: BackLight = BackLight.None
) {

    /**
     * スクリーンON秒数
     */
    val screenOnDuration: UShort
        get() = reelSettingAutoSleep.value.toShort().toUShort()

    /**
     * タイプ別のリール表示モード
     */
    val displayMode: UByte
        get() {
            // With the display switch off, the stored type is ignored and FunctionDisplay.None is
            // sent, so the chosen type survives turning the switch off and on again.
            val type = if(reelSettingFunctionDisplay) {
                reelSettingFunctionDisplayType
            } else {
                FunctionDisplay.None
            }
            // Narrowing through Byte before UByte keeps only the low 8 bits of the enum value.
            return type.value.toByte().toUByte()
        }

    /**
     * 実巻上速度表示モード
     */
    val displayModeLineWindingSpeedEnable: UByte
        get() {
            // Winding speed is shown for both TypeUP and TypeUPDOWN; TypeKomase, None or a
            // switched-off display give false whatever type is stored.
            val isWindingSpeed = reelSettingFunctionDisplay && (reelSettingFunctionDisplayType == FunctionDisplay.TypeUP || reelSettingFunctionDisplayType == FunctionDisplay.TypeUPDOWN)
            return isWindingSpeed.toUByte()
        }

    /**
     * リール逆転実巻上速度表示モード
     */
    val displayModeLineFallingSpeedEnable: UByte
        get() {
            // Falling speed needs TypeUPDOWN itself; for example TypeUP yields winding enabled but
            // falling disabled.
            val isFallingSpeed = reelSettingFunctionDisplay && reelSettingFunctionDisplayType == FunctionDisplay.TypeUPDOWN
            return isFallingSpeed.toUByte()
        }

    /**
     * タイプ別のバックライト電灯モード
     */
    val screenBackLightOn: UByte
        get() {
            // Same switch-over-type rule as displayMode: with the back light off, BackLight.None
            // is sent even if a type is stored.
            val type = if(reelSettingBackLight) {
                reelSettingBackLightType
            } else {
                BackLight.None
            }
            return type.value.toByte().toUByte()
        }

    /**
     * アラーム設定
     */
    val alarmEnable: UByte
        get() = reelSettingAlarm.toUByte()

    /**
     * 深度アラーム: 降下時
     */
    val depthAlarmFallType: UByte
        get() {
            // The master alarm switch is checked before the depth alarm switch; either being off
            // reports DepthAlarm.Type0 instead of the stored fall choice.
            if(!reelSettingAlarm) {
                return DepthAlarm.Type0.value.toByte().toUByte()
            }

            if(!reelSettingDepthAlarm) {
                return DepthAlarm.Type0.value.toByte().toUByte()
            }

            return reelSettingDepthAlarmFall.value.toByte().toUByte()
        }

    /**
     * 深度アラーム: 上昇時
     */
    val depthAlarmUpType: UByte
        get() {
            // Same precedence as depthAlarmFallType, applied to the rising choice.
            if(!reelSettingAlarm) {
                return DepthAlarm.Type0.value.toByte().toUByte()
            }

            if(!reelSettingDepthAlarm) {
                return DepthAlarm.Type0.value.toByte().toUByte()
            }

            return reelSettingDepthAlarmUp.value.toByte().toUByte()
        }

    /**
     * 電動ドラグモード
     */
    val electronicDragSound: UByte
        get() {
            // Drag sound is gated first by the master alarm switch, then by its own switch,
            // falling back to DragSound.None.
            if(!reelSettingAlarm) {
                return DragSound.None.value.toByte().toUByte()
            }

            if(!reelSettingDragSound) {
                return DragSound.None.value.toByte().toUByte()
            }

            return reelSettingDragSoundType.value.toByte().toUByte()
        }

    /**
     * 設定項目から MReelUserConfig を生成する
     */
    fun createMReelUserConfig() : MReelUserConfig {
        // Only these nine fields are set here; anything else on the config keeps what
        // MReelUserConfig.create gives it.
        val mreel = MReelUserConfig.create()
        mreel.screenOnDuration = this.screenOnDuration
        mreel.displayMode = this.displayMode
        mreel.displayModeLineFallingSpeedEnable = this.displayModeLineFallingSpeedEnable
        mreel.displayModeLineWindingSpeedEnable = this.displayModeLineWindingSpeedEnable
        mreel.screenBackLightOn = this.screenBackLightOn
        mreel.alarmEnable = this.alarmEnable
        mreel.depthAlarmFallType = this.depthAlarmFallType
        mreel.depthAlarmUpType = this.depthAlarmUpType
        mreel.electronicDragSound = this.electronicDragSound
        return mreel
    }

    companion object {

        /**
         * ユーザー設定から, MReelSettingMainUnitData に変換する
         */
        fun createFromParams(params: MReelUserOfflineSettingReelSettingCrypticParams) : MReelSettingMainUnitData {
            // Only the code 1 counts as on; any other stored value, including 2, reads as off.
            val reelSettingAlarm = (params.reelSettingAlarm == 1)
            // A disabled master alarm forces the depth alarm switch off regardless of its stored
            // code.
            val reelSettingDepthAlarm = if(reelSettingAlarm) {
                (params.reelSettingDepthAlarm == 1)
            } else {
                false
            }
            // Stored codes 1, 2 and 3 map to Type1, Type3 and Type5; any other code, such as 0,
            // falls back to Type0. The choice is kept even when the switches above are off.
            val reelSettingDepthAlarmUp = when(params.reelSettingDepthAlarmUp) {
                1 -> DepthAlarm.Type1
                2 -> DepthAlarm.Type3
                3 -> DepthAlarm.Type5
                else -> DepthAlarm.Type0
            }

            val reelSettingDepthAlarmFall = when(params.reelSettingDepthAlarmFall) {
                1 -> DepthAlarm.Type1
                2 -> DepthAlarm.Type3
                3 -> DepthAlarm.Type5
                else -> DepthAlarm.Type0
            }


            // Like the depth alarm, the drag sound switch is forced off when the master alarm is
            // off.
            val reelSettingDragSound = if(reelSettingAlarm) {
                (params.reelSettingDragSound == 1)
            } else {
                false
            }

            // Codes 1 to 3 map one-to-one onto Type1 to Type3; anything else gives DragSound.None.
            val reelSettingDragSoundType = when(params.reelSettingDragSoundType) {
                1 -> DragSound.Type1
                2 -> DragSound.Type2
                3 -> DragSound.Type3
                else -> DragSound.None
            }

            // Only the four exact values listed are accepted; a stored 120, for example, becomes
            // AutoSleep.None rather than the nearest option.
            val reelSettingAutoSleep = when(params.reelSettingAutoSleep.toInt()) {
                60 -> AutoSleep.Type60
                300 -> AutoSleep.Type300
                1800 -> AutoSleep.Type1800
                3600 -> AutoSleep.Type3600
                else -> AutoSleep.None
            }

            // Unlike the alarm flags, any nonzero code turns the function display on, so code 2
            // enables it and selects TypeKomase below.
            val reelSettingFunctionDisplay = (params.reelSettingFunctionDisplay != 0)
            // For code 1, both the winding and falling flags must equal 1 to get TypeUPDOWN;
            // winding 1 with falling 0, or winding 0 with falling 1, gives TypeUP. A nonzero code
            // other than 1 or 2 leaves the switch on with type None.
            val reelSettingFunctionDisplayType = when(params.reelSettingFunctionDisplay.toInt()) {
                1 -> {
                    if(params.reelSettingFunctionDisplayWinding == 1 && params.reelSettingFunctionDisplayFalling == 1) { FunctionDisplay.TypeUPDOWN }
                    else { FunctionDisplay.TypeUP }
                }
                2 -> FunctionDisplay.TypeKomase
                else -> FunctionDisplay.None
            }

            // Any nonzero code switches the back light on; code 1 picks Type5s, 2 picks
            // TypeAlways, and other nonzero codes leave it on with type None.
            val reelSettingBackLight = (params.reelSettingBackLight != 0)
            val reelSettingBackLightType = when(params.reelSettingBackLight.toInt()) {
                1 -> BackLight.Type5s
                2 -> BackLight.TypeAlways
                else -> BackLight.None
            }

            // Named arguments keep each converted value on its matching property, since several
            // share the same Boolean or enum type.
            return MReelSettingMainUnitData(
                reelSettingAlarm = reelSettingAlarm,
                reelSettingDepthAlarm = reelSettingDepthAlarm,
                reelSettingDepthAlarmUp = reelSettingDepthAlarmUp,
                reelSettingDepthAlarmFall = reelSettingDepthAlarmFall,
                reelSettingDragSound = reelSettingDragSound,
                reelSettingDragSoundType = reelSettingDragSoundType,
                reelSettingAutoSleep = reelSettingAutoSleep,
                reelSettingFunctionDisplay = reelSettingFunctionDisplay,
                reelSettingFunctionDisplayType = reelSettingFunctionDisplayType,
                reelSettingBackLight = reelSettingBackLight,
                reelSettingBackLightType = reelSettingBackLightType
            )
        }

    }

}
