package com.lanvalin.official.newx.model.ble

/**
 * AppPayload識別用ID
 */
typealias SequenceNo = UByte
