/*
 * Holds shared BLE and data-format constants: the service UUID, the ASCII charset for app IDs, and
 * three format version numbers, each set to zero.
 */
package com.lanvalin.official.newx.model

import java.nio.charset.Charset
import java.util.UUID

object NewXConstants {

    val BLE_SERVICE_UUID: UUID = UUID.fromString("01a20001-5c28-4d94-92b2-c86d5ee925e0")

    val APP_ID_CHARSET: Charset = Charsets.US_ASCII

    val USER_CONFIG_FORMAT_VERSION: UInt = 0u

    val CLOCK_CONFIG_FORMAT_VERSION: UInt = 0u

    val BRAKE_INFORMATION_FORMAT_VERSION: UInt = 0u
}
