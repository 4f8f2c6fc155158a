package com.lanvalin.official.imz100.model.ble

import java.nio.charset.Charset
import java.util.UUID
import kotlin.text.Charsets

object IMZ100ReelConstants {
    /** BLE アドバタイズのサービスID  */
    val BLE_SERVICE_UUID: UUID = UUID.fromString("5130a710-b134-473c-93ec-ea9357c8ac00")

    /** The character set used for AppId and UserId that the app has.  */
    val APP_ID_CHARSET: Charset = Charsets.US_ASCII
    /**
     * Format version per payload kind: user config is at 1, while brake information and clock
     * config stay at 0.
     */
    val BRAKE_INFORMATION_FORMAT_VERSION: UInt = 0u
    val CLOCK_CONFIG_FORMAT_VERSION: UInt = 0u
    val USER_CONFIG_FORMAT_VERSION: UInt = 1u
}
