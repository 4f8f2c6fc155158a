/*
 * Pairs a log record's payload with its header so both are sent together, picking the payload type
 * from the kind of log data in the request.
 */
package com.lanvalin.official.entity

import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import java.io.Serializable

/**
 * The constructor is private, so createFrom is the only way to build one, and the payload type is
 * fixed there.
 */
class UploadLogDataEntity<DataType: Serializable> private constructor(val data: DataType, val header: UploadLogData) : Serializable {
    companion object {
        fun createFrom(logDataSendData: NewXReelRequest.LogDataSend): UploadLogDataEntity<*> {
            return UploadLogDataEntity(
                when (logDataSendData.logData) {
                    is NewXReelRequest.LogDataSend.LogData.CastingData -> UploadCastingData.createFromLogData(
                        logDataSendData.logData
                    )
                    is NewXReelRequest.LogDataSend.LogData.BeforeCastingData -> UploadBeforeCastingData.createFromLogData(
                        logDataSendData.logData
                        )
                },
                UploadLogData.createFromLogData(logDataSendData)
            )
        }
    }
}
