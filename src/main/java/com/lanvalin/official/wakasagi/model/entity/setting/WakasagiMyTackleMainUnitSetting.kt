/*
 * Holds eleven integer reel settings that Gson reads and writes as JSON, and converts them to and
 * from the WakasagiUserOfflineSettingReelSettingCrypticParams entity. create builds the setting
 * from a stored entity, and toCrypticParams turns it back into one, copying the same eleven fields
 * in each direction. It implements SettingElementInterface and always reports the DEVICE data
 * type.
 */
package com.lanvalin.official.wakasagi.model.entity.setting

import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.model.entity.setting.TackleSettingDataType
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSettingReelSettingCrypticParams
import com.google.gson.annotations.SerializedName

data class WakasagiMyTackleMainUnitSetting(
        @SerializedName("gradualDepthStopFunction")
        val gradualDepthStopFunction: Int,
        @SerializedName("gradualDepthStopSpeed")
        val gradualDepthStopSpeed: Int,
        @SerializedName("gradualDepthStopSpeedM")
        val gradualDepthStopSpeedM: Int,
        @SerializedName("boatEdgeMode")
        val boatEdgeMode: Int,
        @SerializedName("boatEdgeDeceleration")
        val boatEdgeDeceleration: Int,
        @SerializedName("boatEdgeDecelerationStartPosition")
        val boatEdgeDecelerationStartPosition: Int,
        @SerializedName("lineSize")
        val lineSize: Int,
        @SerializedName("lineLength")
        val lineLength: Int,
        @SerializedName("ecoPower")
        val ecoPower: Int,
        @SerializedName("alarm")
        val alarm: Int,
        @SerializedName("backlight")
        val backlight: Int
) : SettingElementInterface {

    /**
     * Fixed to DEVICE for every instance, whatever the field values.
     */
    override val dataType: TackleSettingDataType
        get() = TackleSettingDataType.DEVICE

    companion object {
        /**
         * Arguments are passed by position, so their order must match the constructor. Every field
         * is an Int, so swapping two of them would still compile and silently mix up settings.
         */
        fun create(entity: WakasagiUserOfflineSettingReelSettingCrypticParams): WakasagiMyTackleMainUnitSetting {
            return WakasagiMyTackleMainUnitSetting(
                    entity.gradualDepthStopFunction,
                    entity.gradualDepthStopSpeed,
                    entity.gradualDepthStopSpeedM,
                    entity.boatEdgeMode,
                    entity.boatEdgeDeceleration,
                    entity.boatEdgeDecelerationStartPosition,
                    entity.lineSize,
                    entity.lineLength,
                    entity.ecoPower,
                    entity.alarm,
                    entity.backlight
            )
        }
    }

    /**
     * Starts from a new params object made by its no-argument constructor and sets the eleven
     * fields by name. Any other field on the params keeps whatever that constructor gives it.
     */
    fun toCrypticParams(): WakasagiUserOfflineSettingReelSettingCrypticParams {
        val params = WakasagiUserOfflineSettingReelSettingCrypticParams()
        params.gradualDepthStopFunction = this.gradualDepthStopFunction
        params.gradualDepthStopSpeed = this.gradualDepthStopSpeed
        params.gradualDepthStopSpeedM = this.gradualDepthStopSpeedM
        params.boatEdgeMode = this.boatEdgeMode
        params.boatEdgeDeceleration = this.boatEdgeDeceleration
        params.boatEdgeDecelerationStartPosition = this.boatEdgeDecelerationStartPosition
        params.lineSize = this.lineSize
        params.lineLength = this.lineLength
        params.ecoPower = this.ecoPower
        params.alarm = this.alarm
        params.backlight = this.backlight
        return params
    }
}
