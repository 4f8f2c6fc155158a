/*
 * Names the sound byte of a sensor packet, with 0xFF meaning no sound.
 */
package com.lanvalin.official.imz100.model.ble

/** センサーパケットのサウンドの種類  */
enum class IMZ100ReelSensorPacketSoundType(val rawValue: Byte) {
    NONE(0xFF.toByte()),
    DRAGALARM1(0x1F.toByte()),
    DRAGALARM2(0x20.toByte()),
    DRAGALARM3(0x21.toByte()),
    ;

    companion object {
        fun fromByte(value: Byte): IMZ100ReelSensorPacketSoundType {
            // Unknown bytes also map to NONE, so they are indistinguishable from 0xFF.
            return entries.find { it.rawValue == value } ?: NONE
        }
    }
}
