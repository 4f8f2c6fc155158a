/*
 * Builds the byte bodies the app sends to the reel, with one subtype of a sealed hierarchy per
 * event code. Requests without parameters are singletons with an empty body. The requests that
 * carry data fill an exactly sized little-endian buffer in their init block, so bodyData is
 * computed once, when the request is constructed. The configuration and brake bodies end with a
 * one-byte checksum over every earlier byte, followed by CR LF. The clock and firmware bodies have
 * no such trailer.
 */
package com.lanvalin.official.newx.model.ble.request

import com.lanvalin.official.imz100.model.ble.IMZ100ReelConstants
import com.lanvalin.official.newx.model.NewXConstants
import com.lanvalin.official.newx.model.NewXUserConfig
import com.lanvalin.official.newx.model.ble.NewXEventCode
import com.lanvalin.official.newx.utils.putUByte
import com.lanvalin.official.newx.utils.putUInt
import com.lanvalin.official.newx.utils.putUShort
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The event code is fixed per subtype and final, so a subtype's code is decided only by the
 * argument it passes here.
 */
sealed class NewXAppRequest(
    final override val eventCode: NewXEventCode
) : NewXRequest {

    /**
     * Payload bytes only. Each subtype assigns this once at construction.
     */
    abstract val bodyData: ByteArray

    companion object {
        /**
         * Appended after the checksum byte, so these two bytes are never part of the sum.
         */
        private val CR_LF = byteArrayOf(0x0D, 0x0A)
    }

    /**
     * ログデータ送信要求
     */
    object LogDataSendRequest : NewXAppRequest(NewXEventCode.LOG_DATA_SEND_REQUEST) {
        /**
         * An empty body means the event code alone carries the request. The same holds for the
         * other singleton requests below.
         */
        override val bodyData: ByteArray = byteArrayOf()
    }

    /**
     * NewX情報照会要求
     */
    object MainUnitInformationInquiryRequest :
        NewXAppRequest(NewXEventCode.MAIN_UNIT_INFORMATION_INQUIRY_REQUEST) {
        override val bodyData: ByteArray = byteArrayOf()
    }

    /**
     * NewX状態照会要求
     */
    object MainUnitStatusInquiryRequest :
        NewXAppRequest(NewXEventCode.MAIN_UNIT_STATUS_INQUIRY_REQUEST) {
        override val bodyData: ByteArray = byteArrayOf()
    }

    /**
     * 設定情報取得要求
     */
    object UserConfigInquiryRequest : NewXAppRequest(NewXEventCode.USER_CONFIG_INQUIRY_REQUEST) {
        override val bodyData: ByteArray = byteArrayOf()
    }

    /**
     * 設定情報送信
     */
    data class UserConfigSendRequest(val tackleId: String?, val config: NewXUserConfig) :
        NewXAppRequest(NewXEventCode.USER_CONFIG_SEND) {

        companion object {
            /**
             * Fixed bytes around the variable-length ID: 4 version + 2 ID length + 2 sleep time +
             * 5 one-byte flags + 2 line type + 2 line size + 2 line condition + 4 pulse count + 1
             * checksum + 2 CR LF = 26. The buffer is therefore exactly full after the last put.
             */
            private const val FIX_VALUE_SIZE = 26
            /**
             * Same layout plus the 2-byte drag sound value before the checksum, giving 28.
             */
            private const val FIX_VALUE_SIZE_IMZ100 = 28
            /**
             * Written as a constant rather than taken from config, so this flag byte is always 1.
             */
            private const val ENABLE_CAST_LOG = true

            /**
             * Likewise a constant, so this flag byte is always 0.
             */
            private const val ENABLE_QUICK_CAST_NOTIFY = false
        }

        override val bodyData: ByteArray

        init {
            // A null tackle ID is sent as the text "0". Both reel-side config parsers turn an app
            // ID of "0" back into null.
            val tackleIdBytes =
                (tackleId ?: "0").toByteArray(NewXConstants.APP_ID_CHARSET)
            // The length prefix counts encoded bytes, not characters. A byte length above 65535
            // would wrap when narrowed to UShort.
            val tackleIdSize = tackleIdBytes.size.toUShort()

            // A null dragSound selects the 26-byte layout with the NewX format version. Any value
            // selects the 28-byte layout with the IMZ100 format version.
            if (config.dragSound == null) {
                createByteBuffer(FIX_VALUE_SIZE + tackleIdBytes.size)
                    .apply {
                        putUInt(NewXConstants.USER_CONFIG_FORMAT_VERSION)
                        putUShort(tackleIdSize) // ユーザーIDサイズ(2バイト)
                        put(tackleIdBytes) // ユーザーID(可変長)
                        putUShort(config.autoSleepTime) // スリープ移行時間(2バイト)
                        put(config.enableAlertSound.toByte()) // アラート音の設定有無(1バイト)
                        put(config.enableOtherSound.toByte()) // アラート音以外の音の設定有無(1バイト)
                        put(ENABLE_CAST_LOG.toByte()) // キャストログの自動記録の有効/無効(1バイト)
                        put(config.enableNotifyAlert.toByte()) // 通知アラートの有効/無効(1バイト)
                        put(ENABLE_QUICK_CAST_NOTIFY.toByte()) // 即キャスト通知の有効/無効(1バイト)
                        putUShort(config.lineType.rawValue) // ＰＥの種類(2バイト)
                        putUShort(config.lineSize) // ＰＥの太さ(2バイト)
                        putUShort(config.lineCondition) // 連続キャスト間隔(2バイト)
                        putUInt(config.maximumPulseCount) // パルス存在最大距離(4バイト)
                        // getSum runs before the checksum byte is written, and the unwritten tail
                        // of the array is still zero. The sum therefore covers exactly the bytes
                        // put so far.
                        putUByte(getSum()) // チェックサム(1バイト)
                        put(CR_LF)
                    }.also { bodyData = it.array() }
            } else {
                createByteBuffer(FIX_VALUE_SIZE_IMZ100 + tackleIdBytes.size)
                    .apply {
                        putUInt(IMZ100ReelConstants.USER_CONFIG_FORMAT_VERSION)
                        putUShort(tackleIdSize) // ユーザーIDサイズ(2バイト)
                        put(tackleIdBytes) // ユーザーID(可変長)
                        putUShort(config.autoSleepTime) // スリープ移行時間(2バイト)
                        put(config.enableAlertSound.toByte()) // アラート音の設定有無(1バイト)
                        put(config.enableOtherSound.toByte()) // アラート音以外の音の設定有無(1バイト)
                        put(ENABLE_CAST_LOG.toByte()) // キャストログの自動記録の有効/無効(1バイト)
                        put(config.enableNotifyAlert.toByte()) // 通知アラートの有効/無効(1バイト)
                        put(ENABLE_QUICK_CAST_NOTIFY.toByte()) // 即キャスト通知の有効/無効(1バイト)
                        putUShort(config.lineType.rawValue) // ＰＥの種類(2バイト)
                        putUShort(config.lineSize) // ＰＥの太さ(2バイト)
                        putUShort(config.lineCondition) // 連続キャスト間隔(2バイト)
                        putUInt(config.maximumPulseCount) // パルス存在最大距離(4バイト)
                        // This branch is entered only after dragSound was checked as non-null.
                        putUShort(config.dragSound!!) // ドラグ音(2バイト)
                        putUByte(getSum()) // チェックサム(1バイト)
                        put(CR_LF)
                    }.also { bodyData = it.array() }
            }
        }

    }

    /**
     * 時刻設定情報送信
     */
    data class ClockConfigSendRequest(val dateTime: ZonedDateTime) :
        NewXAppRequest(NewXEventCode.CLOCK_CONFIG_SEND) {
        companion object {
            /**
             * ZoneId.SHORT_IDS maps "JST" to Asia/Tokyo, so every clock body is encoded in Japan
             * time, whatever zone the device uses.
             */
            private val ZONE_ID = ZoneId.of("JST", ZoneId.SHORT_IDS)
            fun now() = ClockConfigSendRequest(ZonedDateTime.now(ZONE_ID))

            /**
             * 4 version + 2 year + 5 single bytes (month to second) + 2 milliseconds = 13. There
             * is no checksum or CR LF in this body.
             */
            private const val BODY_SIZE = 13
        }

        override val bodyData: ByteArray

        init {
            // 時間をJSTに設定
            val time = dateTime.withZoneSameInstant(ZONE_ID)

            createByteBuffer(BODY_SIZE).apply {
                // 時刻設定情報のフォーマットバージョン(4バイト)
                putUInt(NewXConstants.CLOCK_CONFIG_FORMAT_VERSION)
                putUShort(time.year.toUShort()) // 年(2バイト)
                putUByte(time.monthValue.toUByte()) // 月(1バイト)
                putUByte(time.dayOfMonth.toUByte()) // 日(1バイト)
                putUByte(time.hour.toUByte()) // 時(1バイト)
                putUByte(time.minute.toUByte()) // 分(1バイト)
                putUByte(time.second.toUByte()) // 秒(1バイト)
                // Truncates to whole milliseconds, giving 0 to 999. For example, 123_456_789 ns
                // becomes 123.
                val ms: Int = time.nano / 1_000_000
                putUShort(ms.toUShort()) // 秒の小数点以下(2バイト)

                bodyData = array()
            }
        }

    }

    /**
     * 時刻設定情報取得要求
     */
    object ClockConfigInquiryRequest :
        NewXAppRequest(NewXEventCode.CLOCK_CONFIG_INQUIRY_REQUEST) {
        override val bodyData: ByteArray = byteArrayOf()
    }

    /**
     * ブレーキ動作パターン情報送信
     */
    data class BrakeInformationSend private constructor(
        val actionMode: UShort,
        val maxControlPatternCount: UByte,
    ) :
        NewXAppRequest(NewXEventCode.BREAK_INFORMATION_SEND) {

        companion object {
            fun createDefault() = BrakeInformationSend(
                actionMode = 1u,
                maxControlPatternCount = 4u,
            )

            /**
             * toUByte keeps the low 8 bits: 4 stays 4, 260 becomes 4 and -1 becomes 255.
             */
            fun create(maxControlPatternCount: Int): BrakeInformationSend {
                return BrakeInformationSend(
                    actionMode = 1u,
                    maxControlPatternCount = maxControlPatternCount.toUByte(),
                )
            }

            /**
             * 4 version + 2 mode + 1 pattern count + 1 checksum + 2 CR LF = 10.
             */
            private const val BODY_SIZE = 10
        }

        override val bodyData: ByteArray

        init {
            createByteBuffer(BODY_SIZE).apply {
                // ブレーキ動作パターン情報のフォーマットバージョン(4バイト)
                putUInt(NewXConstants.BRAKE_INFORMATION_FORMAT_VERSION)
                putUShort(actionMode) // ブレーキモード(2バイト)
                putUByte(maxControlPatternCount) // ブレーキ動作パターン(1バイト)

                // The low byte of the sum of the seven bytes written so far.
                getSum().also { putUByte(it) } // チェックサム(1バイト)
                put(CR_LF)

                bodyData = array()
            }
        }

    }

    /**
     * ファームウェア更新要求
     */
    object FirmWareUpdateRequest : NewXAppRequest(NewXEventCode.F_W_UPDATE_REQUEST) {
        override val bodyData: ByteArray = byteArrayOf()
    }

    /**
     * ファームウェア更新データ送信要求
     */
    data class FirmWareSendRequest(val firmWareBinaryData: ByteArray) :
        NewXAppRequest(NewXEventCode.F_W_UPDATE_DATA_SEND) {

        companion object {
            /**
             * A 4-byte data length and a 4-byte checksum sit ahead of the raw firmware bytes.
             */
            private const val HEADER_SIZE = 8
        }

        override val bodyData: ByteArray

        init {
            createByteBuffer(HEADER_SIZE + firmWareBinaryData.size)
                .apply {
                    putUInt(firmWareBinaryData.size.toUInt()) // ファームウェア更新データサイズ(4バイト)
                    // The full 32-bit sum is written, not just its low byte as in the other
                    // bodies.
                    putInt(calcCheckSum()) // ファームウェア更新データチェックサム(4バイト)
                    put(firmWareBinaryData) // ファームウェア更新データ(可変長)
                }.also { bodyData = it.array() }
        }

        /**
         * チェックサムは　全てのデータを足した合計
         */
        private fun calcCheckSum(): Int {
            // Each byte is added as an unsigned 0..255 value, so 0xFF counts as 255, not -1. Past
            // Int.MAX_VALUE the sum wraps, and putInt writes those same 32 bits.
            var checkSum = 0
            for (b in firmWareBinaryData) {
                checkSum += b.toUByte().toInt()
            }
            return checkSum
        }

    }

    /**
     * ファームウェア更新実行要求
     */
    object FirmWareUpdateExecRequest : NewXAppRequest(NewXEventCode.F_W_UPDATE_DATA_EXEC_REQUEST) {

        /**
         * Sent unchanged as the whole 4-byte body, little-endian like every buffer here.
         */
        private const val INITIALIZE_FLAG = 0x1007FFFEu

        override val bodyData: ByteArray

        init {
            createByteBuffer(4).apply {
                // ファームウェア更新初期化フラグ(4バイト)
                putUInt(INITIALIZE_FLAG)
                bodyData = array()
            }
        }
    }

}

/**
 * Every body here is little-endian and allocated at an exact size. A put beyond that size throws
 * BufferOverflowException, so each size constant must match its puts.
 */
private fun createByteBuffer(size: Int): ByteBuffer =
    ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

/**
 * バッファ全体のバイトを足した合計の下位1バイト
 */
private fun ByteBuffer.getSum(): UByte {
    var sum = 0u
    for (b in array()) {
        sum += b.toUByte().toUInt()
    }
    return sum.toUByte()
}

/**
 * true is sent as 1 and false as 0.
 */
private fun Boolean.toByte(): Byte = if (this) 1 else 0
