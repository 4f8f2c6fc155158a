/*
 * Shared BLE service UUIDs, format-version markers for the clock, user and meijin configs, and the
 * charset used for app IDs.
 */
package com.lanvalin.official.wakasagi.model

import java.nio.charset.Charset
import java.util.UUID

object WakasagiConstants {
    val CLOCK_CONFIG_FORMAT_VERSION: UInt = 0x00u

    val BLE_SERVICE_UUID: UUID = UUID.fromString("c1511f28-374d-4edb-8709-10314c34dd5c")
    val BLE_DFU_SERVICE_UUID: UUID = UUID.fromString("00001530-1212-efde-1523-785feabcd123")

    val USER_CONFIG_FORMAT_VERSION: UInt = 0x11000000u
    val MEIJIN_CONFIG_FORMAT_VERSION: UInt = 0x01u
    val APP_ID_CHARSET: Charset = Charsets.US_ASCII
}
