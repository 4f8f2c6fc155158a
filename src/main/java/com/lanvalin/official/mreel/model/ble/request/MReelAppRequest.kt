/*
 * Encodes each command the app sends to the reel as an event code plus a body byte array. Each
 * subtype hands its event code to the sealed base and fixes bodyData when it is created.
 * Parameterless requests are singletons with an empty body, while the others fill an exactly sized
 * little-endian buffer from createByteBuffer in a fixed write order. The user-config, meijin and
 * line-length bodies end with the one-byte sum from getSum and then the shared CR_LF pair. Since
 * the layout is set by the order of puts, changing a field also means changing the matching size
 * constant.
 */
package com.lanvalin.official.mreel.model.ble.request

import java.nio.ByteBuffer
import java.nio.ByteOrder
import com.lanvalin.official.mreel.model.MReelConstants
import com.lanvalin.official.mreel.model.MReelUserConfig
import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.newx.utils.putUByte
import com.lanvalin.official.newx.utils.putUInt
import com.lanvalin.official.newx.utils.putUShort
import com.lanvalin.official.wakasagi.model.WakasagiConstants
import com.lanvalin.official.wakasagi.model.WakasagiMeijinConfig
import com.lanvalin.official.wakasagi.model.WakasagiUserConfig
import com.lanvalin.official.wakasagi.model.ble.WakasagiEventCode
import java.time.ZoneId
import java.time.ZonedDateTime

/** ByteBuffer 生成ショートカットファンクション */
fun createByteBuffer(size: Int): ByteBuffer =
    ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

/** バックバッファ中の値の合計を取得するショートカットファンクション */
fun ByteBuffer.getSum(): UByte =
    array().fold(0) { sum, byte ->
        sum + byte.toUByte().toInt()
    }.toByte().toUByte()

/**
 * M-REEL App から M-REEL Main へのリクエスト
 */
sealed class MReelAppRequest(override val eventCode: BleEventCodeProtocol) : MReelRequest {
    /// 本体データ部（ボディデータ部）
    abstract val bodyData: ByteArray

    /**
     * M-REEL Main へ U/I の設定内容を送信する
     */
    data class UserConfigSendRequest(
            val tackleId: String?,
            val config: MReelUserConfig
    ) : MReelAppRequest(MReelEventCode.USER_CONFIG_SEND) {

        /// 本体データ部
        override val bodyData: ByteArray

        /**
         * Runs once per instance, so bodyData is an encoded snapshot of tackleId and config taken
         * at construction; later changes to config do not alter it.
         */
        init {
            // A null tackle ID is sent as the string "0", so the ID field is never empty in this
            // request.
            val tackleIdStr: String = tackleId ?: "0"
            val tackleIDStrByte: ByteArray = tackleIdStr.toByteArray(MReelConstants.APP_ID_CHARSET)
            val tackleIDStrByteCount: UShort = tackleIDStrByte.size.toUShort()
            // FIX_VALUE_SIZE counts every fixed field, so adding the ID length gives the exact
            // body size; a 5-byte ID, for example, gives 31 bytes.
            val dataSize = FIX_VALUE_SIZE + tackleIDStrByte.size
            val buffer = createByteBuffer(dataSize)

            buffer.putUInt(MReelConstants.USER_CONFIG_FORMAT_VERSION)
            // The byte count comes before the ID bytes, so the variable-length ID can be skipped
            // to reach the settings after it.
            buffer.putUShort(tackleIDStrByteCount)
            buffer.put(tackleIDStrByte)
            buffer.putUShort(config.screenOnDuration)
            buffer.put(config.displayMode.toByte())
            buffer.put(config.displayModeLineWindingSpeedEnable.toByte())
            buffer.put(config.displayModeLineFallingSpeedEnable.toByte())
            buffer.put(config.screenBackLightOn.toByte())
            buffer.put(config.alarmEnable.toByte())
            buffer.put(config.depthAlarmFallType.toByte())
            buffer.put(config.depthAlarmUpType.toByte())
            buffer.put(config.electronicDragSound.toByte())
            buffer.put(config.systemAlertEnable.toByte())
            buffer.putUShort(config.lineType.rawValue)
            buffer.putUShort(config.lineSize)
            buffer.putUShort(config.lineLength)

            // getSum adds every byte of the whole backing array as 0..255 and keeps the low 8
            // bits: 0x01, 0xFF and 0x02 sum to 258 and store 2. Positions not yet written are
            // still zero, so the result equals the sum of the fields written so far. That is why
            // it must run here, after the last field and before CR LF.
            buffer.putUByte(buffer.getSum())
            // CR LF closes the body and is not included in the sum.
            buffer.put(CR_LF)

            // The position now equals the capacity, so the backing array holds exactly the encoded
            // body with no spare bytes.
            bodyData = buffer.array()
        }

        companion object {
            /**
             * 26 = 4 version + 2 ID count + 2 screen-on duration + 9 single-byte settings + 3
             * two-byte line values + 1 sum + 2 CR LF.
             */
            private const val FIX_VALUE_SIZE = 26
        }
    }
    ///ワカサギ用
    data class UserConfigSendRequestForWakasagi(
        val tackleId: String?,
        val config: WakasagiUserConfig
    ) : MReelAppRequest (MReelEventCode.USER_CONFIG_SEND) {
        override val bodyData: ByteArray

        init {
            // Unlike the standard config, a null ID here becomes an empty string, so the count is
            // 0 and the body is exactly FIX_VALUE_SIZE bytes.
            val tackleIdStr: String = tackleId ?: ""
            val tackleIDStrByte: ByteArray = tackleIdStr.toByteArray(WakasagiConstants.APP_ID_CHARSET)
            val tackleIDStrByteCount: UShort = tackleIDStrByte.size.toUShort()
            val dataSize = FIX_VALUE_SIZE + tackleIDStrByte.size
            val buffer = createByteBuffer( dataSize )

            buffer.putUInt(WakasagiConstants.USER_CONFIG_FORMAT_VERSION)
            buffer.putUShort(tackleIDStrByteCount)
            buffer.put(tackleIDStrByte)
            buffer.put(config.defaultWindUp.toByte())
            buffer.put(config.chaseWindUp.toByte())
            buffer.put(config.autoSpeed.toByte())
            buffer.put(config.gradualDepthStopFunction.toByte())
            buffer.put(config.gradualDepthStopSpeed.toByte())
            buffer.put(config.gradualDepthStopSpeedM.toByte())
            buffer.put(config.autoWaitingPattern.toByte())
            buffer.put(config.boatEdgeMode.toByte())
            buffer.put(config.boatEdgeDeceleration.toByte())
            buffer.put(config.boatEdgeDecelerationStartPosition.toByte())
            buffer.put(config.lineSize.toByte())
            buffer.putUShort(config.lineLength)
            buffer.put(config.ecoPower.toByte())
            buffer.put(config.alarm.toByte())
            buffer.put(config.backlight.toByte())
            buffer.putUShort(config.depthCalibration)

            buffer.putUByte(buffer.getSum())
            buffer.put(CR_LF)

            bodyData = buffer.array()
        }


        companion object {
            /**
             * 27 = 4 version + 2 ID count + 11 single-byte settings up to lineSize + 2 line length
             * + 3 single bytes + 2 depth calibration + 1 sum + 2 CR LF.
             */
            private const val FIX_VALUE_SIZE = 27
        }
    }


    /**
     * M-REEL Main へ「主電源情報要求」を送信する
     */
    object MainUnitInformationInquiryRequest : MReelAppRequest(MReelEventCode.MAIN_UNIT_INFORMATION_INQUIRY_REQUEST) {
        /**
         * The body is empty, so the reel receives only the event code for this inquiry.
         */
        override val bodyData: ByteArray = byteArrayOf()

        /**
         * Equality is by type, and an object has only one instance, so this matches identity.
         */
        override fun equals(other: Any?): Boolean {
            return other is MainUnitInformationInquiryRequest
        }

        /**
         * A fixed hash stays consistent with the type-based equals.
         */
        override fun hashCode(): Int {
            return 1314324162
        }

        override fun toString(): String {
            return "MainUnitInformationInquiryRequest"
        }
    }

    /*
     * M-REEL Main へ「ユーザーコンフィグ要求」を送信する
     */
    object UserConfigInquiryRequest: MReelAppRequest(MReelEventCode.USER_CONFIG_INQUIRY_REQUEST) {
        override val bodyData: ByteArray = byteArrayOf()

        override fun equals(other: Any?): Boolean {
            return other is UserConfigInquiryRequest
        }

        override fun hashCode(): Int {
            return -1621207382
        }

        override fun toString(): String {
            return "UserConfigInquiryRequest"
        }
    }

    // Sends the factory-default reset event code with no body.
    object allresetSendRequest : MReelAppRequest(MReelEventCode.FACTORY_DEFAULT_RESET_REQUEST) {

        /// 本体データ部
        override val bodyData: ByteArray = byteArrayOf()

        override fun equals(other: Any?): Boolean {
            return other is allresetSendRequest
        }

        override fun hashCode(): Int {
            return -77596636
        }

        override fun toString(): String {
            return "allresetSendRequest"
        }
    }

    /**
     * M-REEL Main へ「主電源状態要求」を送信する
     */
    object MainUnitStatusInquiryRequest: MReelAppRequest(MReelEventCode.MAIN_UNIT_STATUS_INQUIRY_REQUEST) {
        override val bodyData: ByteArray = byteArrayOf()

        override fun equals(other: Any?): Boolean {
            return other is MainUnitStatusInquiryRequest
        }

        override fun hashCode(): Int {
            return 1100841708
        }

        override fun toString(): String {
            return "MainUnitStatusInquiryRequest"
        }
    }

    /**
     * M-REEL Main へ「時計コンフィグ要求」を送信する
     */
    object ClockConfigInquiryRequest: MReelAppRequest(MReelEventCode.CLOCK_CONFIG_INQUIRY_REQUEST) {
        /**
         * No body: the clock settings are asked for by event code alone.
         */
        override val bodyData: ByteArray = byteArrayOf()

        override fun equals(other: Any?): Boolean {
            return other is ClockConfigInquiryRequest
        }

        override fun hashCode(): Int {
            return 750015203
        }

        override fun toString(): String {
            return "ClockConfigInquiryRequest"
        }
    }

    /**
     * M-REEL Main へ時計コンフィグを送信する
     */
    data class ClockConfigSendRequest(
            val dateTime: ZonedDateTime
    ) : MReelAppRequest(MReelEventCode.CLOCK_CONFIG_SEND) {
        companion object {
            /**
             * All clock fields are encoded in UTC.
             */
            private val ZONE_ID: ZoneId = ZoneId.of("UTC")

            /**
             * [ZonedDateTime.now] を使用して新しい [ClockConfigSendRequest] を生成する
             *
             * @return [ClockConfigSendRequest]
             */
            fun now(): ClockConfigSendRequest {
                // Captures the current time in UTC; the init block would convert any other zone
                // anyway.
                return ClockConfigSendRequest(ZonedDateTime.now(ZONE_ID))
            }

            /** 本体データ部のサイズ */
            private const val BODY_SIZE = 13
        }

        /// 本体データ部
        override val bodyData: ByteArray

        init {
            // Converting to UTC keeps the same instant, so callers may pass any zone. A value at
            // +09:00 is written with its hour 9 lower, rolling back into the previous day when
            // needed.
            val time = dateTime.withZoneSameInstant(ZONE_ID)
            // 13 bytes: 4 version, 2 year, one byte each for month, day, hour, minute and second,
            // and 2 for milliseconds. This body has no sum or CR LF.
            val buffer = createByteBuffer(BODY_SIZE)

            buffer.putUInt(MReelConstants.CLOCK_CONFIG_FORMAT_VERSION)
            buffer.putUShort(time.year.toUShort())
            buffer.putUByte(time.monthValue.toUByte())
            buffer.putUByte(time.dayOfMonth.toUByte())
            buffer.putUByte(time.hour.toUByte())
            buffer.putUByte(time.minute.toUByte())
            buffer.putUByte(time.second.toUByte())
            // Only whole milliseconds are kept: 123_456_789 ns becomes 123.
            buffer.putUShort((time.nano / 1_000_000).toUShort())

            bodyData = buffer.array()
        }
    }

    ///wakasagi専用
    data class MeijinConfigSendRequest(
        val tackleId: String?,
        val config: WakasagiMeijinConfig,
        val setting_header: UByteArray = ubyteArrayOf(0u, 1u)
    ) : MReelAppRequest(WakasagiEventCode.MASTER_INVITATION_SETTINGS) {

        override val bodyData: ByteArray

        init {
            // The buffer is fixed at 80 bytes. 4 version + 9 pattern bytes + 1 sum + 2 CR LF leave
            // 64 bytes for name and explanation together. Shorter text leaves zero bytes after CR
            // LF, and longer text makes put throw BufferOverflowException.
            val dataSize = FIX_VALUE_SIZE
            val buffer = createByteBuffer( dataSize )

            buffer.putUInt(WakasagiConstants.MEIJIN_CONFIG_FORMAT_VERSION)

            buffer.put(config.patternID.toByte())
            buffer.put(config.parameter1.toByte())
            buffer.put(config.parameter2.toByte())
            buffer.put(config.parameter3.toByte())
            buffer.put(config.parameter4.toByte())
            buffer.put(config.parameter5.toByte())
            buffer.put(config.parameter6.toByte())
            buffer.put(config.parameter7.toByte())
            buffer.put(config.parameter8.toByte())

            // toByteArray without a charset uses UTF-8, so one character may take several of the
            // 64 available bytes.
            buffer.put(config.name.toByteArray())

            buffer.put(config.explanation.toByteArray())
            // Zero padding does not change the sum, so it reflects only the version, the pattern
            // bytes and the text.
            buffer.putUByte(buffer.getSum())
            buffer.put(CR_LF)

           val sendData = buffer.array()
            // The two header bytes are placed in front of the summed buffer, so the body is 82
            // bytes and the header is not in the sum. setting_header needs at least two elements,
            // or indexing throws.
            bodyData = byteArrayOf(setting_header[0].toByte(), setting_header[1].toByte()) + sendData
        }

        companion object {
            /**
             * This is the buffer size only, not counting the two-byte header prefix.
             */
            private const val FIX_VALUE_SIZE = 80
        }

    }
    // A parameterless wakasagi request with an empty body.
    object MasterInvitationEnableSettings : MReelAppRequest(WakasagiEventCode.MASTER_INVITATION_ENABLE_SETTINGS) {

        override val bodyData: ByteArray = byteArrayOf()
        override fun equals(other: Any?): Boolean {
            // Reference equality is enough because an object has exactly one instance.
            return this === other
        }
        override fun hashCode(): Int {
            return 1159819030
        }
        override fun toString(): String {
            return "MasterInvitationEnableSettings"
        }
    }
    // A data class compares setting_header by array reference, not content, so two requests built
    // from distinct but equal arrays are unequal.
    data class MasterInvitationSettingsRequest (
        val setting_header: UByteArray = ubyteArrayOf(0u, 1u)
    ) : MReelAppRequest(WakasagiEventCode.MASTER_INVITATION_SETTINGS_REQUEST) {
        override val bodyData: ByteArray
        init {

            // The body is only the two header bytes, 0x00 0x01 by default.
            bodyData = byteArrayOf(setting_header[0].toByte(), setting_header[1].toByte())
        }
    }
    object PlaySettingsSound : MReelAppRequest(WakasagiEventCode.PLAY_SETTINGS_SOUND) {

        override val bodyData: ByteArray = byteArrayOf()
        override fun equals(other: Any?): Boolean {
            return this === other
        }
        override fun hashCode(): Int {
            return 549817827
        }
        override fun toString(): String {
            return "PlaySettingsSound"
        }
    }
    object MasterInvitationEnableSettingsRequest :
        MReelAppRequest(WakasagiEventCode.MASTER_INVITATION_ENABLE_SETTINGS_REQUEST) {

        override val bodyData: ByteArray = byteArrayOf()
        override fun equals(other: Any?): Boolean {
            return this === other
        }
        override fun hashCode(): Int {
            return 404035225
        }
        override fun toString(): String {
            return "MasterInvitationEnableSettingsRequest"
        }
    }
    object MainUnitInformationSpecial : MReelAppRequest(WakasagiEventCode.MAIN_UNIT_INFORMATION_SPECIAL) {

        override val bodyData: ByteArray = byteArrayOf()
        override fun equals(other: Any?): Boolean {
            return this === other
        }
        override fun hashCode(): Int {
            return -1501615617
        }
        override fun toString(): String {
            return "MainUnitInformationSpecial"
        }
    }
    // No body; the request is identified by its event code alone.
    object TransitionSpecialReceptionMode : MReelAppRequest(WakasagiEventCode.TRANSITION_SPECIAL_RECEPTION_MODE) {

        override val bodyData: ByteArray = byteArrayOf()
        override fun equals(other: Any?): Boolean {
            return this === other
        }
        override fun hashCode(): Int {
            return 2100045219
        }
        override fun toString(): String {
            return "TransitionSpecialReceptionMode"
        }
    }
    // Jigging start and stop both carry no body; only their event codes differ.
    object JiggingModeStart : MReelAppRequest(MReelEventCode.JIGGING_MODE_START) {

        override val bodyData: ByteArray = byteArrayOf()
        override fun equals(other: Any?): Boolean {
            return this === other
        }

        override fun hashCode(): Int {
            return -1024207055
        }

        override fun toString(): String {
            return "JiggingModeStart"
        }
    }

    object JiggingModeStop : MReelAppRequest(MReelEventCode.JIGGING_MODE_STOP) {

        override val bodyData: ByteArray = byteArrayOf()
        override fun equals(other: Any?): Boolean {
            return this === other
        }

        override fun hashCode(): Int {
            return -33038509
        }

        override fun toString(): String {
            return "JiggingModeStop"
        }
    }

    /**
     * M-REEL Main へ送信
     */
    object FirmWareUpdateRequest : MReelAppRequest(MReelEventCode.F_W_UPDATE_REQUEST) {
        override val bodyData: ByteArray = byteArrayOf()

        override fun equals(other: Any?): Boolean {
            return other is FirmWareUpdateRequest
        }

        override fun hashCode(): Int {
            return 1416136694
        }

        override fun toString(): String {
            return "FirmWareUpdateRequest"
        }
    }

    /**
     * M-REEL Main へ送信
     */
    data class FirmWareSendRequest(
            val firmWareBinaryData: ByteArray
    ) : MReelAppRequest(MReelEventCode.F_W_UPDATE_DATA_SEND) {

        /// 本体データ部
        override val bodyData: ByteArray

        init {
            // The 8-byte header is followed by the image, so a 1000-byte image gives a 1008-byte
            // body.
            val buffer = createByteBuffer(HEADER_SIZE + firmWareBinaryData.size)

            // The image length in bytes comes first, then the checksum, both little-endian, then
            // the raw image. This body has no sum byte or CR LF.
            buffer.putUInt(firmWareBinaryData.size.toUInt())
            buffer.putInt(calcCheckSum())
            buffer.put(firmWareBinaryData)

            bodyData = buffer.array()
        }

        /**
         * checkSum の計算
         */
        private fun calcCheckSum(): Int {
            // Adds each byte as unsigned 0..255 into a full Int: 0xFF and 0x01 give 256. Unlike
            // getSum, the result is not cut to 8 bits.
            var checkSum = 0

            for (b in firmWareBinaryData) {
                checkSum += b.toInt() and 0xff
            }

            return checkSum
        }

        companion object {
            /**
             * 4 bytes of length plus 4 bytes of checksum.
             */
            private const val HEADER_SIZE = 8
        }
    }


    /**
     * M-REEL Main へ送信
     */
    object FirmWareUpdateExecRequest : MReelAppRequest(MReelEventCode.F_W_UPDATE_DATA_EXEC_REQUEST) {
        /** 初期化フラグの定数*/
        private const val INITIALIZE_FLAG = 0x1007FFFE

        /// 本体データ部
        override val bodyData: ByteArray

        init {
            // The body is just the 4-byte INITIALIZE_FLAG value, with no sum or CR LF.
            val buffer = createByteBuffer(4)

            buffer.putUInt(INITIALIZE_FLAG.toUInt())
            bodyData = buffer.array()
        }

        override fun equals(other: Any?): Boolean {
            return other is FirmWareUpdateExecRequest
        }

        override fun hashCode(): Int {
            return -1472870747
        }

        override fun toString(): String {
            return "FirmWareUpdateExecRequest"
        }
    }
    /**
     * M-REEL Main へ送信
     */
    data class LineSettingModeRequest(
            val mode: UByte
    ) : MReelAppRequest(MReelEventCode.LINE_SETTING_MODE) {

        /// 本体データ部
        override val bodyData: ByteArray

        init {
            // 5 bytes: a fixed 4-byte leading value, then the mode byte, with no sum or CR LF.
            val buffer = createByteBuffer(BODY_SIZE)

            buffer.putUInt(268435456u)
            buffer.putUByte(mode)

            bodyData = buffer.array()
        }

        companion object {
            /** 本体データ部のデータバイト数（1行）*/
            private const val BODY_SIZE = 5
        }
    }
    /**
     * M-REEL Main へ送信
     */
    object LineLengthCalculationInquiryRequest : MReelAppRequest(MReelEventCode.LINE_LENGTH_CALCULATION_INQUIRY_REQUEST) {
        override val bodyData: ByteArray = byteArrayOf()

        override fun equals(other: Any?): Boolean {
            return other is LineLengthCalculationInquiryRequest
        }

        override fun hashCode(): Int {
            return -332905374
        }

        override fun toString(): String {
            return "LineLengthCalculationInquiryRequest"
        }
    }

    /**
     * M-REEL Main へ送信
     */
    data class LineLengthCalculationSendRequest(
            val mode: UByte
    ) : MReelAppRequest(MReelEventCode.LINE_LENGTH_CALCULATION_SEND) {

        /// 本体データ部
        override val bodyData: ByteArray

        init {
            // 18 = 4 zero version + 1 mode + five 2-byte values + 1 sum + 2 CR LF.
            val buffer = createByteBuffer(BODY_SIZE)

            buffer.putUInt(0U)
            buffer.putUByte(mode)
            buffer.putUShort(0U)
            buffer.putUShort(0U)
            buffer.putUShort(0U)
            buffer.putUShort(0U)
            buffer.putUShort(1000U)
            // Everything except mode is fixed, so the sum is (mode + 235) mod 256, where 235 is
            // 0xE8 + 0x03 from the value 1000. Mode 1, for example, gives 236.
            buffer.putUByte(buffer.getSum())
            buffer.put(CR_LF)

            bodyData = buffer.array()
        }

        companion object {
            /** 本体データ部のデータバイト数（1行）*/
            private const val BODY_SIZE = 18
        }
    }

    // CR_LF is shared by every body that ends in a line terminator. put copies its bytes, so the
    // shared array itself is never written to.
    companion object {
        /** CR + LF の BYTE ARRAY */
        private val CR_LF: ByteArray = byteArrayOf(0x0D, 0x0A)
    }
}
