/*
 * Contract for reel requests: each one exposes the event code it carries.
 */
package com.lanvalin.official.newx.model.ble.request

import com.lanvalin.official.newx.model.ble.NewXEventCode

interface NewXRequest {
    val eventCode: NewXEventCode
}
