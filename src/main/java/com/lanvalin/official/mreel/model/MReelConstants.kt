/*
 * Groups fixed values for the reel model: two BLE service UUIDs, two configuration format version
 * numbers and the charset for app IDs.
 */
package com.lanvalin.official.mreel.model

import java.nio.charset.Charset
import java.util.UUID

object MReelConstants {
	val BLE_SERVICE_UUID: UUID = UUID.fromString("9c388ef0-02bc-4fac-a72d-2642ba85f0e0")
	val BLE_DFU_SERVICE_UUID: UUID = UUID.fromString("00001530-1212-efde-1523-785feabcd123")

	val CLOCK_CONFIG_FORMAT_VERSION: UInt = 0u
	val USER_CONFIG_FORMAT_VERSION: UInt = 0x10000000u
	val APP_ID_CHARSET: Charset = Charsets.US_ASCII
}
