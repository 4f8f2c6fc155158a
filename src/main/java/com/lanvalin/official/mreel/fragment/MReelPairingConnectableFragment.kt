/*
 * Declares the callbacks a fragment implements to pair with an MReel over BLE: connect and request
 * main-unit information, accept that information with a reel type, then update an existing tackle
 * with it.
 */
package com.lanvalin.official.mreel.fragment

import com.amazonaws.amplify.generated.graphql.MyTacklesQuery
import com.lanvalin.official.entity.BleDevice
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType

interface MReelPairingConnectableFragment {

    /**
     * reelType falls back to VERTICAL when callers omit it.
     */
    fun updateExistingMyTackleForMReel(existingMyTackle: MyTacklesQuery.MyTackle, bleDevice: BleDevice, mainUnitInformation: MReelReelRequest.MainUnitInformationTransMissionRequest, reelType: NewXMyTackleReelType = NewXMyTackleReelType.VERTICAL)
    fun connectAndRequestMainUnitInformationForMReel(bleDevice: BleDevice)
    fun mainUnitInformationAcceptedForMReel(bleDevice: BleDevice, request: MReelReelRequest.MainUnitInformationTransMissionRequest, reelType: NewXMyTackleReelType)
}
