package com.lanvalin.official.mreel.utils

import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.newx.model.entity.NewXAlertEntity

fun NewXAlertEntity.Companion.createFromMReelReelRequest(request: MReelReelRequest.AlertNotifyRequest): NewXAlertEntity {
    // Only batteryWarning and internalError come from the request. The id is 0, the other flags
    // are false and the last field is null.
    return NewXAlertEntity(
        0,
        request.batteryWarning,
        false,
        false,
        false,
        false,
        request.internalError,
        false,
        null
    )
}
