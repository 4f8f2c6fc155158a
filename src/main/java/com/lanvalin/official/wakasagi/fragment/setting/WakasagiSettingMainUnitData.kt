/*
 * Holds the reel's main-unit settings as typed values and converts them between raw numeric codes
 * and that typed form. createFromParams decodes a stored parameter record, mapping each code to an
 * enum case and falling back to a fixed case when a code is not recognised. The computed getters
 * encode each field again as an unsigned byte or short, and createWakasagiUserConfig copies those
 * encoded values into a WakasagiUserConfig. The properties are vars, so each getter reflects the
 * latest assignment.
 */
package com.lanvalin.official.wakasagi.fragment.setting

import com.lanvalin.official.mreel.utils.toUByte
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingReelSettingCrypticParams
import com.lanvalin.official.wakasagi.model.WakasagiUserConfig

/**
 * Each enum default equals the fallback case that createFromParams uses for that field, but
 * reelSettingAlarmSound defaults to true while decoding turns any code other than 0x01 into false.
 */
data class WakasagiSettingMainUnitData(
    var reelSettingDandanStop: Boolean = false,
    var reelSettingDandanStopSpeed: DandanStopSpeed = DandanStopSpeed.TypePo4,
    var reelSettingDandanStopLength: DandanStopLength = DandanStopLength.Type10,
    var reelSettingFunaberiStopMode: FunaberiStopMode = FunaberiStopMode.TypeF2,
    var reelSettingFunaberiStopSlowdownRate: FunaberiStopSlowdownRate = FunaberiStopSlowdownRate.TypePo2,
    var reelSettingFunaberiStopPosition: Int = 5,
    var reelSettingLineThickness: LineThickness = LineThickness.Type1,
    var reelSettingLineLength: Int = 300,
    var reelSettingMotorMode: Boolean = false,
    var reelSettingAlarmSound: Boolean = true,
    var reelSettingBackLight: BackLight = BackLight.TypeOn
) {
    /**
     * Each getter recomputes its encoded value from the current field on every read, and the
     * Boolean fields use the toUByte extension imported from mreel.utils.
     */
    val gradualDepthStopFunction: UByte
        get() = this.reelSettingDandanStop.toUByte()
    val gradualDepthStopSpeed: UByte
        get() = this.reelSettingDandanStopSpeed.value.toUByte()
    val gradualDepthStopSpeedM: UByte
        get() = this.reelSettingDandanStopLength.value.toUByte()
    val boatEdgeMode: UByte
        get() = this.reelSettingFunaberiStopMode.value.toUByte()
    val boatEdgeDeceleration: UByte
        get() = this.reelSettingFunaberiStopSlowdownRate.value.toUByte()
    /**
     * Kotlin's Int.toUByte keeps only the low 8 bits, so the default 5 stays 5 but 260 would
     * become 4.
     */
    val boatEdgeDecelerationStartPosition: UByte
        get() = this.reelSettingFunaberiStopPosition.toUByte()
    val lineSize: UByte
        get() = this.reelSettingLineThickness.value.toUByte()
    /**
     * The same narrowing to 16 bits applies here: the default 300 encodes as 300, while 70000
     * would wrap to 4464.
     */
    val lineLength: UShort
        get() = this.reelSettingLineLength.toUShort()
    val ecoPower: UByte
        get() = this.reelSettingMotorMode.toUByte()
    val alarm: UByte
        get() = this.reelSettingAlarmSound.toUByte()
    val backlight: UByte
        get() = this.reelSettingBackLight.value.toUByte()

    companion object {
        fun createFromParams(params: WakasagiUserOfflineSettingReelSettingCrypticParams): WakasagiSettingMainUnitData {
            // Only an exact 0x01 gives true, and 0x00, 0x02 or any other code gives false;
            // ecoPower and alarm below follow the same rule.
            val gradualDepthStopFunction = params.gradualDepthStopFunction == 0x01
            // Codes 0x00 to 0x05 select TypePo1 to TypePo6 in order, and any other code, such as
            // 0x09, becomes TypePo4.
            val gradualDepthStopSpeed: DandanStopSpeed = when (params.gradualDepthStopSpeed) {
                0x00 -> DandanStopSpeed.TypePo1
                0x01 -> DandanStopSpeed.TypePo2
                0x02 -> DandanStopSpeed.TypePo3
                0x03 -> DandanStopSpeed.TypePo4
                0x04 -> DandanStopSpeed.TypePo5
                0x05 -> DandanStopSpeed.TypePo6
                else -> DandanStopSpeed.TypePo4
            }
            // Each code's numeric value matches the case suffix, so 0xF gives Type15 and 0x14
            // gives Type20, while an unlisted value such as 0x08 falls back to Type10.
            val gradualDepthStopSpeedM: DandanStopLength = when (params.gradualDepthStopSpeedM) {
                0x3 -> DandanStopLength.Type3
                0x5 -> DandanStopLength.Type5
                0x7 -> DandanStopLength.Type7
                0xA -> DandanStopLength.Type10
                0xF -> DandanStopLength.Type15
                0x14 -> DandanStopLength.Type20
                else -> DandanStopLength.Type10
            }
            // Codes 0x00 to 0x02 select the three modes and other codes give TypeF2; the slowdown
            // rate below follows the same pattern with TypePo2 as its fallback.
            val boatEdgeMode: FunaberiStopMode = when (params.boatEdgeMode) {
                0x00 -> FunaberiStopMode.TypeF1
                0x01 -> FunaberiStopMode.TypeF2
                0x02 -> FunaberiStopMode.TypeF3
                else -> FunaberiStopMode.TypeF2
            }
            val boatEdgeDeceleration: FunaberiStopSlowdownRate = when (params.boatEdgeDeceleration) {
                0x00 -> FunaberiStopSlowdownRate.TypePo1
                0x01 -> FunaberiStopSlowdownRate.TypePo2
                0x02 -> FunaberiStopSlowdownRate.TypePo3
                else -> FunaberiStopSlowdownRate.TypePo2
            }
            // The position and, further down, the line length are copied without range checks, so
            // out-of-range numbers are only wrapped later, when the getters narrow them.
            val boatEdgeDecelerationStartPosition = params.boatEdgeDecelerationStartPosition
            val lineSize: LineThickness = when (params.lineSize) {
                0x00 -> LineThickness.Type0
                0x01 -> LineThickness.Type1
                0x02 -> LineThickness.Type2
                0x03 -> LineThickness.Type3
                else -> LineThickness.Type1
            }
            val lineLength = params.lineLength
            val ecoPower = params.ecoPower == 0x01
            val alarm = params.alarm == 0x01
            // 0x02 selects TypeAutoOff, and unknown codes decode to TypeOn.
            val backLight: BackLight = when (params.backlight) {
                0x00 -> BackLight.TypeOff
                0x01 -> BackLight.TypeOn
                0x02 -> BackLight.TypeAutoOff
                else -> BackLight.TypeOn
            }
            return WakasagiSettingMainUnitData(
                reelSettingDandanStop = gradualDepthStopFunction,
                reelSettingDandanStopSpeed = gradualDepthStopSpeed,
                reelSettingDandanStopLength = gradualDepthStopSpeedM,
                reelSettingFunaberiStopMode = boatEdgeMode,
                reelSettingFunaberiStopSlowdownRate = boatEdgeDeceleration,
                reelSettingFunaberiStopPosition = boatEdgeDecelerationStartPosition,
                reelSettingLineThickness = lineSize,
                reelSettingLineLength = lineLength,
                reelSettingMotorMode = ecoPower,
                reelSettingAlarmSound = alarm,
                reelSettingBackLight = backLight,
            )
        }
    }

    /**
     * Assigns each encoded getter value to the matching field of the config from
     * WakasagiUserConfig.create(). The values are read once at call time, so a later edit to this
     * instance needs a new call before the config reflects it.
     */
    fun createWakasagiUserConfig(): WakasagiUserConfig {
        val wakasagiUserConfig = WakasagiUserConfig.create()
        wakasagiUserConfig.gradualDepthStopFunction = this.gradualDepthStopFunction
        wakasagiUserConfig.gradualDepthStopSpeed = this.gradualDepthStopSpeed
        wakasagiUserConfig.gradualDepthStopSpeedM = this.gradualDepthStopSpeedM
        wakasagiUserConfig.boatEdgeMode = this.boatEdgeMode
        wakasagiUserConfig.boatEdgeDeceleration = this.boatEdgeDeceleration
        wakasagiUserConfig.boatEdgeDecelerationStartPosition = this.boatEdgeDecelerationStartPosition
        wakasagiUserConfig.lineSize = this.lineSize
        wakasagiUserConfig.lineLength = this.lineLength
        wakasagiUserConfig.ecoPower = this.ecoPower
        wakasagiUserConfig.alarm = this.alarm
        wakasagiUserConfig.backlight = this.backlight
        return wakasagiUserConfig
    }
}
