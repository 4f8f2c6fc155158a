package com.lanvalin.official.mreel.utils

import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.newx.model.entity.NewXAlertEntity

fun NewXAlertEntity.Companion.createFromMReelReelRequest(request: MReelReelRequest.AlertNotifyRequest): NewXAlertEntity {
    // Only batteryWarning and internalError come from the request. The format version is 0 and the
    // other flags are false.
    return NewXAlertEntity(
        0u,
        request.batteryWarning,
        false,
        false,
        false,
        false,
        request.internalError,
        false
    )
}
