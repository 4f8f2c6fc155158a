/*
 * Decodes one reel sensor frame into a timestamp, a pulse count, two three-axis readings and
 * status bytes. parse runs the input through newXDecrypt, then reads fixed little-endian fields in
 * order, 36 bytes in all. A lead byte and two reserved bytes are read and discarded. isValid lets
 * callers reject frames whose timestamp or acX value marks missing data.
 */
package com.lanvalin.official.imz100.model.ble

import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getUInt
import com.lanvalin.official.newx.utils.getULong
import com.lanvalin.official.newx.utils.getUShort
import com.lanvalin.official.newx.utils.newXDecrypt
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Unsigned wire fields are kept in signed types with the same bits, so a pulse of 0xFFFFFFFF
 * appears as -1 and a battery byte of 200 appears as -56.
 */
data class IMZ100ReelSensorPacket(
    // ヘッダ
    val formatVersion: Short,

    // 時間
    val createdAt: Long,
    val msec: Byte,

    val pulse: Int,
    val pulseDif: Short,
    val acX: Short,
    val acY: Short,
    val acZ: Short,

    val anX: Short,
    val anY: Short,
    val anZ: Short,

    val button: Byte,
    val clutch: Byte,
    val battery: Byte,
    val sound: Byte
) {
    companion object {
        private const val BLE_ENCRYPT_FLAG: Boolean = true

        /**
         * createdAt comes from a ULong, so a timestamp with its top bit set turns negative and
         * fails isValid; the acX marker 0x8000 is Short.MIN_VALUE, -32768.
         */
        fun parse(source: ByteArray): IMZ100ReelSensorPacket {
            val decrypted = if (IMZ100ReelSensorPacket.BLE_ENCRYPT_FLAG) source.newXDecrypt() else source
            // Offsets are fixed: createdAt starts at byte 3, pulse at 12, acX at 18, anX at 24,
            // button at 30 and sound at 33; bytes after the 36th are ignored.
            val byteBuffer: ByteBuffer = ByteBuffer.wrap(decrypted)
                .order(ByteOrder.LITTLE_ENDIAN) // リトルエンディアンで読み取る
            // UInt8: 先頭バイト (読み捨て)
            byteBuffer.getUByte()
            // UInt16: フォーマットバージョン
            val formatVersion = byteBuffer.getUShort().toShort()
            // UInt64: 作成日時
            val createdAt = byteBuffer.getULong().toLong()
            // UInt8: msec
            val msec = byteBuffer.getUByte().toByte()
            // UInt32: パルス
            val pulse = byteBuffer.getUInt().toInt()
            // Int16_LE: パルス差分
            val pulseDif = byteBuffer.getShort()
            // Int16_LE: acX
            val acX = byteBuffer.getShort()
            // Int16_LE: acY
            val acY = byteBuffer.getShort()
            // Int16_LE: acZ
            val acZ = byteBuffer.getShort()

            // Int16_LE: anX
            val anX = byteBuffer.getShort()
            // Int16_LE: anY
            val anY = byteBuffer.getShort()
            // Int16_LE: anZ
            val anZ = byteBuffer.getShort()

            // UInt8: 各種ボタン
            val button = byteBuffer.getUByte().toByte()

            // UInt8: クラッチ
            val clutch = byteBuffer.getUByte().toByte()
            // UInt8: バッテリー
            val battery = byteBuffer.getUByte().toByte()

            // UInt8: サウンドの種類
            val sound = byteBuffer.getUByte().toByte()

            // UInt8: リザーブ
            byteBuffer.getUByte()

            // UInt8: リザーブ
            byteBuffer.getUByte()

            // The arguments are positional, so their order must match the constructor's field
            // order exactly.
            return IMZ100ReelSensorPacket(
                formatVersion,
                createdAt,
                msec,
                pulse,
                pulseDif,
                acX,
                acY,
                acZ,
                anX,
                anY,
                anZ,
                button,
                clutch,
                battery,
                sound
            )
        }
    }

    /**
     * 作成日時が正で、acXが無効値(0x8000)でない場合に有効
     */
    val isValid: Boolean
        get() = (this.createdAt > 0) && (this.acX != (0x8000.toShort()))
}
