/*
 * Process-wide holder of the latest reel alert and setting entities. Each is a BehaviorRelay
 * seeded with None, so subscribers get the current value at once, and None means nothing has been
 * received or loaded. The reel request service reads the alert relay, and clear puts every relay
 * back to None.
 */
package com.lanvalin.official.mreel.store

import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterLineSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterMainUnitSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMasterSeriesSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleLineSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleSeriesSetting
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay

class MReelStore {
    companion object {
        /**
         * The property's getter would otherwise compile to getInstance() and clash on the JVM with
         * the explicit function below.
         */
        @get:JvmName("instanceValue")
        val instance: MReelStore by lazy { MReelStore() }
        fun getInstance() = instance
    }

    /**
     * A plain field, not a relay, so changes notify no one; clear resets it to false.
     */
    var jiggingModeIsStarting: Boolean = false

    val receivedInformationAlert = BehaviorRelay.createDefault<Optional<MReelReelRequest.AlertNotifyRequest>>(None)
    val masterDeviceSetting = BehaviorRelay.createDefault<Optional<MReelMasterMainUnitSetting>>(None)
    val masterSeriesSetting = BehaviorRelay.createDefault<Optional<MReelMasterSeriesSetting>>(None)
    val masterLineSetting = BehaviorRelay.createDefault<Optional<MReelMasterLineSetting>>(None)
    val myTackleSeriesSetting = BehaviorRelay.createDefault<Optional<MReelMyTackleSeriesSetting>>(None)
    val myTackleLineSetting = BehaviorRelay.createDefault<Optional<MReelMyTackleLineSetting>>(None)

    /**
     * Emitting None, instead of leaving old values, tells current subscribers that the data was
     * reset.
     */
    fun clear() {
        jiggingModeIsStarting = false
        receivedInformationAlert.accept(None)
        masterDeviceSetting.accept(None)
        masterSeriesSetting.accept(None)
        masterLineSetting.accept(None)
        myTackleSeriesSetting.accept(None)
        myTackleLineSetting.accept(None)
    }
}
