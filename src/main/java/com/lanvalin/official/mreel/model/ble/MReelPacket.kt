/*
 * Frames and unframes the reel's larger BLE packets. createSendData writes start byte, format
 * version, event code, sequence number, data point flag, a four-byte body length, body and end
 * byte in little-endian order, then encrypts the result. parse decrypts and reads the same fields
 * back, taking event codes from either MReelEventCode or WakasagiEventCode.
 */
package com.lanvalin.official.mreel.model.ble

import com.lanvalin.official.mreel.model.ble.request.BleEventCodeProtocol
import com.lanvalin.official.newx.model.ble.NewXDataPointFlag
import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getUInt
import com.lanvalin.official.newx.utils.getUShort
import com.lanvalin.official.newx.utils.newXDecrypt
import com.lanvalin.official.newx.utils.newXEncrypt
import com.lanvalin.official.wakasagi.model.ble.WakasagiEventCode
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class MReelPacket(
    val eventCode: BleEventCodeProtocol,
    val sequenceNo: UByte,
    val dataPointFlag: NewXDataPointFlag,
    val body: ByteArray,
) {

    companion object {
        private const val STX = 0x02.toByte()
        private const val ETX = 0x03.toByte()

        private const val FORMAT_VERSION = 0x1000.toShort()

        const val MAX_PACKET_BODY_SIZE = 108

        private const val MAX_PACKET_SIZE = 120

        /**
         * 1 + 2 + 2 + 1 + 1 + 4 + 1 = 12 framing bytes, so a full 108-byte body gives the 120-byte
         * MAX_PACKET_SIZE.
         */
        private const val PACKET_FIX_VALUE_SIZE = 12

        private const val BLE_ENCRYPT_FLAG = true

        fun parse(source: ByteArray) = source.newXDecrypt().run {
            val buffer = ByteBuffer.wrap(this)
            val startData = buffer.get()

            val formatVersion = buffer.getUShort()
            val eventCodeShort = buffer.getUShort().toShort()
            // Falls back to WakasagiEventCode when MReelEventCode has no match, and throws
            // NullPointerException if neither has one.
            val eventCode = MReelEventCode.from(eventCodeShort) ?: WakasagiEventCode.from(eventCodeShort)!!
            val sequenceNo = buffer.getUByte()
            val dataPointFlag = buffer.get().let {
                // フラグ5はフラグ1として扱う
                if (it == 5.toByte()) {
                    1.toByte()
                } else {
                    it
                }
            }.let {
                NewXDataPointFlag.from(it)!!
            }
            val bodySize = buffer.getUInt()
            // Checked before allocating, so a corrupt length fails with BufferUnderflowException
            // instead of sizing an array from it.
            if (bodySize > buffer.remaining().toUInt()) {
                throw BufferUnderflowException()
            }
            val body = ByteArray(bodySize.toInt()).apply { buffer.get(this) }
            // Consumes the trailing end byte without checking its value.
            buffer.get()
            MReelPacket(eventCode, sequenceNo, dataPointFlag, body)
        }
    }

    fun createSendData(): ByteArray {
        val data = ByteBuffer.allocate(body.size + PACKET_FIX_VALUE_SIZE).order(ByteOrder.LITTLE_ENDIAN)
            .put(STX)
            .putShort(FORMAT_VERSION)
            .putShort(eventCode.code)
            .put(sequenceNo.toByte())
            .put(dataPointFlag.flag)
            .putInt(body.size)
            .put(body)
            .put(ETX)
            .array()
        return data.newXEncrypt()
    }
}
