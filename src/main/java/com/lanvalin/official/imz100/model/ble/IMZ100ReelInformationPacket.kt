/*
 * Decodes a reel-to-app message frame into its header fields and raw TLV body. parse runs the
 * input through newXDecrypt, then reads it little-endian in this order: a 1-byte lead, a 2-byte
 * format version, a 2-byte event code, a 1-byte body length, that many body bytes and a 1-byte
 * trailer. parseForAlertNotifyRequest takes an already parsed packet and hands its body on.
 */
package com.lanvalin.official.imz100.model.ble

import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getUShort
import com.lanvalin.official.newx.utils.newXDecrypt
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** リールとスマホ・アプリ間でのやりとりするパケット。TLV形式  */
data class IMZ100ReelInformationPacket(
    /** Packet Header Version  */
    val formatVersion: UShort,
    /** イベントコード  */
    val eventCode: MReelEventCode,
    /** TLVのパケットボディのLength  */
    val bodySize: UByte,
    val body: ByteArray,
) {
    companion object {
        private const val BLE_ENCRYPT_FLAG: Boolean = true
        private val STX: Byte = 0x02
        private val ETX: Byte = 0x03
        private const val PACKET_FIX_VALUE_SIZE: Int = 7
        const val MAX_PACKET_BODY_SIZE: Int = 33
        /**
         * Six header bytes plus one trailer byte make the fixed 7, so a frame with the largest
         * body is 33 + 7 = 40 bytes.
         */
        private const val MAX_PACKET_SIZE: Int =
            IMZ100ReelInformationPacket.MAX_PACKET_BODY_SIZE + IMZ100ReelInformationPacket.PACKET_FIX_VALUE_SIZE
        private val FORMAT_VERSION: Short = 0x1000

        fun parse(source: ByteArray): IMZ100ReelInformationPacket {
            val decrypted: ByteArray = if (IMZ100ReelInformationPacket.BLE_ENCRYPT_FLAG) source.newXDecrypt() else source

            // Little-endian order means the bytes 0x00 0x10 in the version field read as 0x1000.
            val byteBuffer: ByteBuffer = ByteBuffer.wrap(decrypted)
                .order(ByteOrder.LITTLE_ENDIAN) // リトルエンディアンで読み取る

            /*6byte: ヘッダ*/
            // 1byte: 先頭バイト (読み捨て)
            byteBuffer.getUByte()
            // 2byte: フォーマットバージョン
            val formatVersion = byteBuffer.getUShort()
            // 2byte: イベント
            val eventCode: MReelEventCode = MReelEventCode.from(byteBuffer.getUShort().toShort())!!
            // 1byte: ボディ長さ
            val bodySize = byteBuffer.getUByte()

            /*bodySize byte: ボディ*/
            val body = ByteArray(bodySize.toInt())
            // This copies exactly bodySize bytes and advances the position to the trailer; it
            // throws BufferUnderflowException if fewer bytes remain, so a truncated frame never
            // yields a partial packet.
            byteBuffer[body]

            /*1byte: フッタ (読み捨て)*/
            byteBuffer.getUByte()

            return IMZ100ReelInformationPacket(
                formatVersion = formatVersion,
                eventCode = eventCode,
                bodySize = bodySize,
                body = body
            )
        }

        /**
         * 掛けアラート通知のbodyからアラートデータを抜き出す
         */
        fun parseForAlertNotifyRequest(data: IMZ100ReelInformationPacket): NewXReelRequest.AlertNotifyRequest {
            // The body is only converted to a List here; AlertNotifyRequest.parse does the actual
            // decoding.
            return NewXReelRequest.AlertNotifyRequest.parse(data.body.toList())
        }
    }
}
