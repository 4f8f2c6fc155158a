/*
 * Builds the header that goes with each uploaded log record, taken from the same request that
 * carries the record's payload.
 */
package com.lanvalin.official.entity

import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import java.io.Serializable

data class UploadLogData(
    val serialNumber: String,
    val deviceId: String,
    val dataType: UInt,
    val ownerId: String,
    val time: String,
    val version: UInt,
    val tackleId: String,
) : Serializable {
    companion object {
        fun createFromLogData(logDataSendData: NewXReelRequest.LogDataSend) : UploadLogData {
            // deviceId is filled from modelNum, and both ownerId and tackleId are filled from
            // appId, so those two fields always hold the same value.
            return UploadLogData(
                logDataSendData.serialNum,
                logDataSendData.modelNum,
                logDataSendData.dataType,
                logDataSendData.appId,
                logDataSendData.castDateTime,
                logDataSendData.formatVersion,
                logDataSendData.appId
            )
        }
    }
}
