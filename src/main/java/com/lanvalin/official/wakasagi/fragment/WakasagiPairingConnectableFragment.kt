/*
 * Declares two methods an implementer must provide: one takes only a BleDevice, and the other
 * takes a BleDevice plus a MainUnitInformationTransMissionRequest.
 */
package com.lanvalin.official.wakasagi.fragment

import com.lanvalin.official.entity.BleDevice
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest

interface WakasagiPairingConnectableFragment {
    fun connectAndRequestMainUnitInformationForWakasagi(bleDevice: BleDevice)
    fun mainUnitInformationAcceptedForWakasagi(
        bleDevice: BleDevice,
        request: MReelReelRequest.MainUnitInformationTransMissionRequest
    )
}
