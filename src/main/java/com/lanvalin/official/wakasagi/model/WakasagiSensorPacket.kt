/*
 * Decodes one Wakasagi smart-sensor BLE payload into a record of its fields. parse decrypts the
 * raw bytes with newXDecrypt, reads the fields in a fixed little-endian order, builds the packet
 * and then sets the private ETX flag that isValid exposes, so isValid is only meaningful for
 * packets obtained through parse.
 */
package com.lanvalin.official.wakasagi.model

import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getULong
import com.lanvalin.official.newx.utils.getUShort
import com.lanvalin.official.newx.utils.newXDecrypt
import java.nio.ByteBuffer
import java.nio.ByteOrder

//ワカサギスマートセンサー
data class WakasagiSensorPacket(
    val formatver : UShort,      // BLE送信フォルムバージョン
    val createdAt : ULong,       // タイムスタンプ
    val msec : UByte,            // タイムスタンプの秒未満
    val depth : Int,  // 水深センサ
    val pulse : Short,            // ワカサギのピッチ数
    val acX : Short,              // 加速度センサー（X）
    val acY : Short,              // 加速度センサー（Y）
    val acZ : Short,              // 加速度センサー（Z）
    val anX : Short,              // 角速度センサー（X）
    val anY : Short,              // 角速度センサー（Y）
    val anZ : Short,              // 角速度センサー（Z）
    val sw : UByte,               // スイッチ入力
    val clutch : UByte,           // クラッチ状態
    val battery : UByte,          // バッテリー電圧
    val sound : UByte,            // サウンド結果
    val view_mode : UByte,        // 表示モード
    val checksum : UByte,         // チェックサム
) {
    /**
     * Not a constructor property, so equals, hashCode, toString and copy ignore it; a copy or a
     * directly constructed packet reports false.
     */
    private var etxValid: Boolean = false

    /**
     * Reports whether this packet ended with the expected ETX when it was parsed.
     */
    val isValid: Boolean
        get() = etxValid

    companion object {

        //呼び出し先で暗号化=false とする場合は、読み込み時の復号コードを適切に変更すること
        private const val BLE_ENCRYPT_FLAG = true

        //バイト配列解析
        //newXDecryptで復号してから解析する
        public fun parse(source: ByteArray): WakasagiSensorPacket? {
            // All offsets below refer to the decrypted bytes, not to source.
            val data = source.newXDecrypt()

            val byteBuffer: ByteBuffer = ByteBuffer.wrap(data)
            // Multi-byte fields are little-endian: bytes 0x34 0x12 at offset 1 give formatver
            // 0x1234.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)

            //先頭の1文字は読み飛ばす
            var localByteArray: UByte = byteBuffer.getUByte()

            // Fields are read back to back from offset 1: formatver at 1, createdAt at 3, msec at
            // 11, depth at 12, pulse at 16, acceleration at 18 to 22, angular rate at 24 to 28,
            // then six single bytes from 30 to 35.
            val formatver : UShort = byteBuffer.getUShort()
            val createdAt : ULong = byteBuffer.getULong()
            val msec : UByte = byteBuffer.getUByte()
            // If the decrypted data is too short, the standard int and short getters throw
            // BufferUnderflowException rather than returning null.
            val depth : Int = byteBuffer.int
            val pulse: Short = byteBuffer.short
            val acX: Short = byteBuffer.short
            val acY: Short = byteBuffer.short
            val acZ: Short = byteBuffer.short
            val anX: Short = byteBuffer.short
            val anY: Short = byteBuffer.short
            val anZ: Short = byteBuffer.short
            val sw: UByte = byteBuffer.getUByte()
            val clutch: UByte = byteBuffer.getUByte()
            val battery: UByte = byteBuffer.getUByte()
            val sound: UByte = byteBuffer.getUByte()
            val view_mode: UByte= byteBuffer.getUByte()
            val checksum: UByte= byteBuffer.getUByte()

            //最後の1文字はETXのはず
            localByteArray = byteBuffer.getUByte()

            // The packet is built even when ETX does not match, so callers check isValid. Only the
            // terminator at offset 36 is compared to 0x03.
            return WakasagiSensorPacket(
                formatver = formatver,
                createdAt = createdAt,
                msec = msec,
                depth = depth,
                pulse = pulse,
                acX = acX,
                acY = acY,
                acZ = acZ,
                anX = anX,
                anY = anY,
                anZ = anZ,
                sw = sw,
                clutch = clutch,
                battery = battery,
                sound = sound,
                view_mode = view_mode,
                checksum = checksum
            ).also { it.etxValid = localByteArray == 0x03u.toUByte() }
        }
    }

}
