/*
 * Holds one packet of the NewX framing and converts it to and from bytes. createSendData lays the
 * fixed header, the body and ETX into a little-endian buffer, then passes the whole array through
 * newXEncrypt because BLE_ENCRYPT_FLAG is true. parse runs newXDecrypt first and reads the fields
 * back in the same order. The tackleId travels as a 20-byte, zero-padded ASCII field, computed
 * once per instance as appId.
 */
package com.lanvalin.official.newx.model.ble

import com.lanvalin.official.newx.utils.newXDecrypt
import com.lanvalin.official.newx.utils.newXEncrypt
import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getUInt
import com.lanvalin.official.newx.utils.getULong
import com.lanvalin.official.newx.utils.getUShort
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * newXパケットフォーマットを保持する。
 * - [eventCode]: イベントコード
 * - [tackleId]: NewXアプリが管理するタックルID（nullable）
 * - [sequenceNo]: サーバ、NewXアプリが管理するシーケンス番号
 * - [dataPointFlag]: データポイントフラグ（データの区切り/終端を表す）
 * - [body]: ペイロード本体部
*/
data class NewXPacket(
    /**
     * イベントコード
     */
    val eventCode: NewXEventCode,

    /**
     * タックルID
     */
    val tackleId: String?,

    /**
     * AppPayload-ID
     * サーバ、BLEアプリが管理するシーケンス番号
     */
    val sequenceNo: SequenceNo,

    /**
     * データポイントフラグ (データの区切り/終端を表す)
     */
    val dataPointFlag: NewXDataPointFlag,

    /**
     * ペイロード本体部
     */
    val body: ByteArray,
) {
    private val appId = createAppId(tackleId ?: "")

    fun createSendData(): ByteArray {
        // The 40 fixed bytes are STX 1 + version 2 + event code 2 + appId 20 + timestamp 8 +
        // sequence 1 + flag 1 + body length 4 + ETX 1, so an 80-byte body gives a 120-byte frame.
        // appId must be exactly 20 bytes, which holds only when tackleId has at most 20 ASCII
        // characters.
        val bb = ByteBuffer.allocate(PACKET_FIX_VALUE_SIZE + body.size).order(ByteOrder.LITTLE_ENDIAN)
        bb.put(STX)
        bb.putShort(FORMAT_VERSION)
        bb.putShort(eventCode.code)
        bb.put(appId)
        // The timestamp is taken on each call, so two calls for the same packet produce different
        // bytes.
        bb.putLong(System.currentTimeMillis()) // AppPayload送信日時(UNIX時間)
        bb.put(sequenceNo.toByte())
        bb.put(dataPointFlag.flag)
        bb.putInt(body.size)
        bb.put(body)
        bb.put(ETX)

        return if(BLE_ENCRYPT_FLAG) {
            bb.array().newXEncrypt()
        } else {
            bb.array()
        }
    }

    /**
     * - NewX仕様: タックルIDを最大20桁の数値文字列に変換。
     * - 変更仕様: 数値以外の文字列にも対応可能。
     */
    private fun createAppId(tackleId: String): ByteArray {
        // padStart only lengthens, so "123" becomes seventeen zeros followed by 123.
        return tackleId.padStart(APP_ID_SIZE, '0')
            .toByteArray(APP_ID_CHARSET)
    }

    companion object {


        /**
         * NewXパケットフォーマットからパースして、NewXパケットを生成
         */
        fun parse(source: ByteArray): NewXPacket{
            val originalPayloadSize = source.size

            val bb = ByteBuffer.wrap(if(BLE_ENCRYPT_FLAG) {
                source.newXDecrypt()
            } else {
                source
            })

            // 固定パケット
            bb.get() // STX
            bb.getUShort() // Format Version
            // An event code or data point flag not found in its enum is rejected with
            // NullPointerException.
            val eventCode = NewXEventCode.from(bb.getUShort()) ?: throw NullPointerException()
            val appIdBytes = ByteArray(APP_ID_SIZE)
            bb.get(appIdBytes)
            // アプリで保持するタックルIDの形式に依存している
            val tackleId = String(appIdBytes, APP_ID_CHARSET).toULongOrNull()?.toString()
            val timestamp = bb.getULong()
            val sequenceNo = bb.getUByte()
            val dataPoint = NewXDataPointFlag.from(bb.get()) ?: throw NullPointerException()
            // body部
            val bodyLength = bb.getUInt().toInt()
            // A length above Int.MAX_VALUE turns negative through toInt, and any length beyond the
            // remaining bytes is rejected before the body is allocated.
            if (bodyLength < 0 || bodyLength > bb.remaining()) {
                throw BufferUnderflowException()
            }
            val body = ByteArray(bodyLength)
            bb.get(body)
            bb.get() // ETX

            return NewXPacket(eventCode, tackleId, sequenceNo, dataPoint, body)
        }

        /**
         * 1パケット当たりのペイロード部の最大サイズ
         */
        const val MAX_PACKET_BODY_SIZE = 80

        /**
         * 1パケット当たりの最大サイズ
         */
        private const val MAX_PACKET_SIZE = 120

        // ---------- 固定値 ----------

        /**
         * 固定パラメータフィールドのサイズ
         * (固定パラメータフィールドのサイズ + ペイロード本体部(body)のサイズ] = パケットサイズ
         * (STX + formatVersion + eventCode + appId + timestamp + appPayloadId + dataFlag + payloadSize + ETX)
         */
        private const val PACKET_FIX_VALUE_SIZE = 40

        /**
         * 1 AppId当たりのサイズ
         */
        private const val APP_ID_SIZE = 20

        /**
         * 暗号化を有効にするか
         */
        private const val BLE_ENCRYPT_FLAG = true

        /**
         * テキスト開始
         */
        private const val STX: Byte = 0x02

        /**
         * テキスト終了
         */
        private const val ETX: Byte = 0x03

        /**
         * パケットフォーマット バージョン
         */
        private const val FORMAT_VERSION: Short = 0

        /**
         * AppID文字エンコード
         */
        private val APP_ID_CHARSET = Charsets.US_ASCII
    }
}
