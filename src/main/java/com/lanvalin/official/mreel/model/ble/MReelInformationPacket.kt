/*
 * Decodes a short encrypted reel information frame: parse decrypts the bytes, then reads them
 * little-endian as start byte, format version, event code, one-byte body size, body and end byte.
 */
package com.lanvalin.official.mreel.model.ble

import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getUShort
import com.lanvalin.official.newx.utils.newXDecrypt
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class MReelInformationPacket private constructor(
    val formatVersion: UShort,
    val eventCode: MReelEventCode,
    val bodySize: UByte,
    val body: ByteArray,
) {
    companion object {
        private const val STX = 0x02.toByte()
        private const val ETX = 0x03.toByte()

        private const val FORMAT_VERSION = 0x1000.toShort()

        private const val MAX_PACKET_SIZE = 40

        /**
         * Start byte 1 + version 2 + event code 2 + size 1 + end byte 1 = 7, so a 40-byte frame
         * leaves 33 bytes for the body.
         */
        private const val PACKET_FIX_VALUE_SIZE = 7

        const val MAX_PACKET_BODY_SIZE = MAX_PACKET_SIZE - PACKET_FIX_VALUE_SIZE

        private const val BLE_ENCRYPT_FLAG = true

        fun parse(source: ByteArray) = source.newXDecrypt().run {
            val buffer = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN)
            val startData = buffer.getUByte()

            val formatVersion = buffer.getUShort()
            val eventCode = MReelEventCode.from(buffer.getUShort().toShort())!!

            val bodySize = buffer.getUByte()
            // A body size larger than the bytes left makes buffer.get throw
            // BufferUnderflowException.
            val body = ByteArray(bodySize.toInt()).apply { buffer.get(this) }
            val endData = buffer.getUByte()
            MReelInformationPacket(formatVersion, eventCode, bodySize, body)
        }
    }
}
