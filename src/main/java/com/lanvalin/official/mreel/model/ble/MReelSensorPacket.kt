/*
 * Decodes one encrypted BLE sensor record into a value holding a timestamp, depth, pulse,
 * three-axis acceleration and angular velocity, and four status bytes. parse decrypts the raw
 * bytes, reads each field in a fixed little-endian order, and passes the results to the
 * constructor. Callers then use isValid to reject a record with a non-positive timestamp or an X
 * acceleration of Short.MIN_VALUE.
 */
package com.lanvalin.official.mreel.model.ble

import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getULong
import com.lanvalin.official.newx.utils.getUShort
import com.lanvalin.official.newx.utils.newXDecrypt
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** m-Reel デバイスセッション内に書き込まれたセンサーパケットデータ */
data class MReelSensorPacket(
    /** パケットデータのフォーマットバージョン */
    val formatVersion: Short,
    /** パケットの作成時間[s] */
    val createdAt: Long,
    /** パケットの作成時間(ms 部分)[ms] */
    val msec: Byte,
    /** 水深 */
    val depth: Int,
    /** パルス値 */
    val pulse: Short,
    /** X軸加速度 */
    val acX: Short,
    /** Y軸加速度 */
    val acY: Short,
    /** Z軸加速度 */
    val acZ: Short,
    /** X軸角速度 */
    val anX: Short,
    /** Y軸角速度 */
    val anY: Short,
    /** Z軸角速度 */
    val anZ: Short,
    /** ボタンフラグ */
    val button: Byte,
    /** クラッチ状態 */
    val clutch: Byte,
    /** バッテリー残量 */
    val battery: Byte,
    /** アラームタイプ */
    val sound: Byte
) {
    /**
     * Both checks must pass: for example, createdAt 0 or acX -32768 makes the record invalid
     * whatever the other fields hold.
     */
    val isValid: Boolean
        get() = createdAt > 0L && acX != Short.MIN_VALUE

    companion object {
        /** BLE データの暗号化フラグ */
        private val BLE_ENCRYPT_FLAG = true

        /** 受信したバイト列から MReelSensorPacket を生成するファクトリーメソッド */
        fun parse(source: ByteArray): MReelSensorPacket {
            // Decryption runs before any field is read, and the buffer wraps the decrypted result
            // rather than source.
            val decryptedBytes = source.newXDecrypt()
            // Little-endian order applies to the 16- and 32-bit reads below. A decrypted array too
            // short for all fields makes one of the reads throw BufferUnderflowException.
            val buffer = ByteBuffer.wrap(decryptedBytes).order(ByteOrder.LITTLE_ENDIAN)

            buffer.getUByte() // 先頭 1 バイトは読み飛ばす

            // Several fields come from unsigned reads narrowed to signed types, so the high bit
            // becomes a sign: an unsigned 40000 becomes -25536 as a Short.
            val formatVersion = buffer.getUShort().toShort()
            val createdAt = buffer.getULong().toLong()
            val msec = buffer.getUByte().toByte()
            val depth = buffer.int.toInt()
            val pulse = buffer.short
            val acX = buffer.short
            val acY = buffer.short
            val acZ = buffer.short
            val anX = buffer.short
            val anY = buffer.short
            val anZ = buffer.short
            val button = buffer.getUByte().toByte()
            val clutch = buffer.getUByte().toByte()
            val battery = buffer.getUByte().toByte()
            val sound = buffer.getUByte().toByte()
            val unUsed01 = buffer.getUByte()
            val unUsed02 = buffer.getUByte()

            return MReelSensorPacket(
                formatVersion = formatVersion, createdAt = createdAt, msec = msec, depth = depth,
                pulse = pulse, acX = acX, acY = acY, acZ = acZ, anX = anX, anY = anY, anZ = anZ,
                button = button, clutch = clutch, battery = battery, sound = sound
            )
        }
    }
}
