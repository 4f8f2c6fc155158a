/*
 * Decodes requests the reel sends over BLE into typed values of a sealed hierarchy. The companion
 * `parse(sequenceNo, packets)` joins the bodies of all packets in order and picks a subtype from
 * the first packet's event code. That subtype's own `parse` then reads fields from a `ByteBuffer`
 * strictly in wire order. The shared `sequenceNo` is set only after decoding succeeds.
 */
package com.lanvalin.official.mreel.model.ble.request

import com.lanvalin.official.common.ble.ReelMainUnitInformationTransMissionRequest
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.database.information.MReelInformation
import com.lanvalin.official.mreel.model.MReelConstants
import com.lanvalin.official.mreel.model.MReelUserConfig
import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.mreel.model.ble.MReelPacket
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.model.entity.setting.MReelLineType
import com.lanvalin.official.mreel.utils.toBoolean
import com.lanvalin.official.newx.utils.uByte
import com.lanvalin.official.newx.utils.uInt
import com.lanvalin.official.newx.utils.uShort
import com.lanvalin.official.wakasagi.model.WakasagiConstants
import com.lanvalin.official.wakasagi.model.WakasagiMeijinConfig
import com.lanvalin.official.wakasagi.model.WakasagiUserConfig
import com.lanvalin.official.wakasagi.model.ble.WakasagiEventCode
import java.io.Serializable
import java.nio.ByteBuffer

/**
 * Every subtype carries its event code through the base constructor, so callers can route on
 * `eventCode` without checking the concrete type.
 */
sealed class MReelReelRequest(
    override val eventCode: BleEventCodeProtocol
) : MReelRequest {

    /**
     * The private constructor means instances come only from `parse`, which reads the fields in
     * declaration order.
     */
    data class ClockConfigTransmissionRequest private constructor(
        /// 表記バージョン
        val formatVersion: UInt,
        /// 年
        val year: UShort,
        /// 月
        val month: UByte,
        /// 日
        val day: UByte,
        /// 時間
        val hour: UByte,
        /// 分
        val minute: UByte,
        /// 秒
        val second: UByte,
        /// ミリ秒
        val millisecond: UShort
    ) : MReelReelRequest(MReelEventCode.CLOCK_CONFIG_TRANSMISSION), Serializable {

        companion object {
            /**
             * Fields are read back to back with no skipping, so the body must list them in exactly
             * this order. Swapping two reads shifts every field after them.
             */
            fun parse(body: List<Byte>): ClockConfigTransmissionRequest {
                val buffer = ByteBuffer.wrap(body.toByteArray())

                val formatVersion = buffer.uInt
                val year = buffer.uShort
                val month = buffer.uByte
                val day = buffer.uByte
                val hour = buffer.uByte
                val minute = buffer.uByte
                val second = buffer.uByte
                val millisecond = buffer.uShort

                return ClockConfigTransmissionRequest(
                    formatVersion = formatVersion,
                    year = year,
                    month = month,
                    day = day,
                    hour = hour,
                    minute = minute,
                    second = second,
                    millisecond = millisecond
                )
            }
        }
    }

    /**
     * The two flags can come from a live BLE body or from a stored `MReelInformation` record. Both
     * sources produce the same value type.
     */
    data class AlertNotifyRequest(
        /// 電池残量が少ないフラグ
        val batteryWarning: Boolean,
        /// 内部エラー
        val internalError: Boolean
    ) : MReelReelRequest(MReelEventCode.ALERT_NOTIFY) {

        companion object {
            /**
             * The first byte is the battery flag and the second is the internal-error flag. Any
             * bytes after the second are ignored.
             */
            fun parse(body: List<Byte>): AlertNotifyRequest {
                val buffer = ByteBuffer.wrap(body.toByteArray())

                val batteryWarning = buffer.uByte.toBoolean()
                val internalError = buffer.uByte.toBoolean()

                return AlertNotifyRequest(batteryWarning, internalError)
            }

            @JvmName("parse_MReelInformation")
            fun parse(body: MReelInformation): AlertNotifyRequest {
                val batteryWarning = body.batteryWarning.toInt() == 1
                val internalError = body.internalError.toInt() == 1

                return AlertNotifyRequest(batteryWarning, internalError)
            }
        }
    }

    data class MainUnitStatusSend private constructor(
        /// 表記バージョン
        val formatVersion: UInt,
        /// ファームウェアバージョン
        val firmwareVersion: String,
        /// 電池残量
        val remainingBattery: UByte,
        /// 診断情報
        val diagnostics: UInt,
        /// MPU&外部IC エラー
        val mpuExternalICError: Boolean,
        /// 温度警告
        val temperatureWarning: Boolean
    ) : MReelReelRequest(MReelEventCode.MAIN_UNIT_STATUS_SEND) {

        companion object {
            /**
             * The firmware version is a fixed 12-byte field, not a length-prefixed one, so the
             * fields after it are found at a constant position.
             */
            fun parse(body: List<Byte>): MainUnitStatusSend {
                val buffer = ByteBuffer.wrap(body.toByteArray())

                val formatVersion = buffer.uInt
                val tempFirmwareVersion = ByteArray(12)
                buffer.get(tempFirmwareVersion)
                // The whole 12 bytes are decoded, so any padding bytes stay in the string as
                // characters. Callers comparing versions may need to trim them.
                val firmwareVersion = String(tempFirmwareVersion, charset = MReelConstants.APP_ID_CHARSET)
                val remainingBattery = buffer.uByte
                val diagnostics = buffer.uInt
                // The two booleans are derived from bits of `diagnostics`, which is also kept raw.
                // For example, 0x3 sets both flags, 0x2 sets only `temperatureWarning`, and 0x0
                // sets neither.
                val mpuExternalICError: Boolean = (diagnostics and MReelReelRequest.MainUnitStatusSend.DiagnosticsFlag.MPU_EXTERNAL_IC_ERROR) != (0u).toUInt()
                val temperatureWarning: Boolean = (diagnostics and MReelReelRequest.MainUnitStatusSend.DiagnosticsFlag.TEMPERATURE_WARNING) != (0u).toUInt()

                return MainUnitStatusSend(
                    formatVersion = formatVersion,
                    firmwareVersion = firmwareVersion,
                    remainingBattery = remainingBattery,
                    diagnostics = diagnostics,
                    mpuExternalICError = mpuExternalICError,
                    temperatureWarning = temperatureWarning
                )
            }
        }

        /**
         * Bit masks within the diagnostics word: bit 0 is the MPU/external-IC error and bit 1 is
         * the temperature warning.
         */
        private object DiagnosticsFlag {
            val MPU_EXTERNAL_IC_ERROR: UInt = 0x00000001u
            val TEMPERATURE_WARNING: UInt = 0x00000002u
        }
    }

    data class LineLengthCalculationTransMissionRequest private constructor(
        /// 計算モード
        val mode: UInt,
        /// 可変N
        val variationN: UByte,
        /// Ne
        val variationNe: UByte,
        /// 可変H
        val variationH: UByte,
        /// 可変D
        val variationD: UByte
    ) : MReelReelRequest(MReelEventCode.LINE_LENGTH_CALCULATION_TRANSMISSION), Serializable {

        companion object {
            /**
             * Only the mode and the four variation values are kept. The other fields are still
             * read so that each kept value is taken from its proper position.
             */
            fun parse(body: List<Byte>): LineLengthCalculationTransMissionRequest {
                val buffer = ByteBuffer.wrap(body.toByteArray())

                @Suppress("UNUSED_VARIABLE")
                val formatVersion = buffer.uInt
                @Suppress("UNUSED_VARIABLE")
                val dataType = buffer.get()
                val mode = buffer.uInt
                val variationN = buffer.uByte
                val variationNe = buffer.uByte
                val variationH = buffer.uByte
                val variationD = buffer.uByte
                // The reads from here to the end consume the trailing fields. They do not affect
                // the result unless the body runs short.
                @Suppress("UNUSED_VARIABLE")
                val reserved = buffer.uShort
                @Suppress("UNUSED_VARIABLE")
                val spoolTurn = buffer.uByte
                @Suppress("UNUSED_VARIABLE")
                val maxSpoolSpeed = buffer.uByte
                @Suppress("UNUSED_VARIABLE")
                val sensorErrorCount = buffer.uByte

                return LineLengthCalculationTransMissionRequest(
                    mode = mode,
                    variationN = variationN,
                    variationNe = variationNe,
                    variationH = variationH,
                    variationD = variationD
                )
            }
        }
    }

    data class MasterInvitationSettingsSend(
        val config: WakasagiMeijinConfig
    ) : MReelReelRequest(WakasagiEventCode.MASTER_INVITATION_SETTINGS_SEND), Serializable {

        companion object {
            /**
             * Kotlin evaluates constructor arguments left to right, so the buffer is read in the
             * order listed. This is 4-byte-style header fields first, then nine single bytes, then
             * a 16-byte array and a 48-byte array. Reordering the arguments changes which bytes
             * land where.
             */
            fun parse(body: List<Byte>): MasterInvitationSettingsSend {
                val buffer = ByteBuffer.wrap(body.toByteArray())

                val config = WakasagiMeijinConfig(
                    buffer.uInt,
                    buffer.uByte,
                    buffer.uByte,
                    buffer.uByte,
                    buffer.uByte,
                    buffer.uByte,
                    buffer.uByte,
                    buffer.uByte,
                    buffer.uByte,
                    buffer.uByte,
                    UByteArray(16) { buffer.uByte },
                    UByteArray(48) { buffer.uByte }
                )

                return MasterInvitationSettingsSend(config)
            }
        }
    }

    /**
     * Carries no payload, so the dispatcher returns this shared instance without reading the body.
     */
    data object MasterInvitationEnableSettingsSend : MReelReelRequest(WakasagiEventCode.MASTER_INVITATION_ENABLE_SETTINGS_SEND)

    /// ファームウェアアップデート
    data object FirmWareUpdateDataRequest : MReelReelRequest(MReelEventCode.F_W_UPDATE_DATA_REQUEST)

    data class MainUnitInformationTransMissionRequest private constructor(
        /// アプリケーションID
        override val appId: String?,
        /// 表記バージョン
        override val formatVersion: UInt,
        /// モデル型番
        override val modelNum: String,
        /// シリアル番号
        override val serialNo: String,
        /// ファームウェアバージョン
        override val fwVersion: String,
        /// BLE名
        override val bleName: String,
        /// 管理番号
        override val managementNo: List<String>,
        /// 修理履歴
        override val repairHistory: List<String>
    ) : MReelReelRequest(MReelEventCode.MAIN_UNIT_INFORMATION_TRANSMISSION), Serializable, ReelMainUnitInformationTransMissionRequest {

        companion object {
            /**
             * The body layout is the format version, then one byte that is skipped, then UTF-8
             * comma-separated text, then 4 trailing bytes that are not decoded.
             */
            fun parse(firstPacket: MReelPacket, body: List<Byte>): MainUnitInformationTransMissionRequest {
                val buffer = ByteBuffer.wrap(body.toByteArray())

                val formatVersion = buffer.uInt
                buffer.get()
                val managementNo = mutableListOf<String>()
                val repairHistory = mutableListOf<String>()
                // 末尾4バイトを除いた残りをカンマ区切りの文字列として読む
                val tempInformation = ByteArray(buffer.remaining() - 4)
                buffer.get(tempInformation)
                var modelNum: String? = null
                var serialNo: String? = null
                var fwVersion: String? = null
                var bleName: String? = null
                // Position decides meaning: fields 0–3 are the fixed fields, 4–7 are management
                // numbers, and 8 onward are repair history. For example, "M,S,F,B,a,b" gives
                // `managementNo` [a, b] and an empty `repairHistory`.
                for ((index, value) in String(tempInformation, Charsets.UTF_8).split(",").withIndex()) {
                    when (index) {
                        0 -> modelNum = value
                        1 -> serialNo = value
                        2 -> fwVersion = value
                        3 -> bleName = value
                        in 4..7 -> managementNo.add(value)
                        else -> repairHistory.add(value)
                    }
                }
                if (modelNum == null) {
                    throw Exception("")
                }
                // A text with fewer than four comma-separated fields leaves a fixed field null,
                // which ends the parse here. For example, "M,S" fails at this check.
                if (serialNo == null) {
                    throw Exception("")
                }
                if (fwVersion == null) {
                    throw Exception("")
                }
                if (bleName == null) {
                    throw Exception("")
                }

                return MainUnitInformationTransMissionRequest(
                    appId = "",
                    formatVersion = formatVersion,
                    modelNum = modelNum,
                    serialNo = serialNo,
                    fwVersion = fwVersion,
                    bleName = bleName,
                    managementNo = managementNo,
                    repairHistory = repairHistory
                )
            }
        }
    }

    data class UserConfigTransMissionRequest(
        /// アプリケーションID
        val tackleId: String?,
        val config: MReelUserConfig
    ) : MReelReelRequest(MReelEventCode.USER_CONFIG_TRANSMISSION) {

        companion object {
            /**
             * The body starts with the format version, which is read and dropped. It is followed
             * by an unsigned-short length and then that many bytes of application ID. The settings
             * begin right after the ID.
             */
            fun parse(body: List<Byte>): UserConfigTransMissionRequest {
                val buffer = ByteBuffer.wrap(body.toByteArray())

                @Suppress("UNUSED_VARIABLE")
                val formatVersion = buffer.uInt
                val applicationIdLength = buffer.uShort
                // A length of 0 gives an empty ID string. It does not mean the ID is absent, since
                // only the literal "0" is treated that way below.
                val tempApplicationId = ByteArray(applicationIdLength.toInt())
                buffer.get(tempApplicationId)
                val applicationId = String(tempApplicationId, charset = MReelConstants.APP_ID_CHARSET)
                // The reel sends the settings back in the layout UserConfigSendRequest writes them.
                val screenOnDuration = buffer.uShort
                val displayMode = buffer.uByte
                val displayModeLineWindingSpeedEnable = buffer.uByte
                val displayModeLineFallingSpeedEnable = buffer.uByte
                val screenBackLightOn = buffer.uByte
                val alarmEnable = buffer.uByte
                val depthAlarmFallType = buffer.uByte
                val depthAlarmUpType = buffer.uByte
                val electronicDragSound = buffer.uByte
                val systemAlertEnable = buffer.uByte
                val lineRawValue = buffer.uShort
                // A raw line-type value that matches no entry falls back to `NOTHING` instead of
                // failing.
                val lineType = MReelLineType.entries
                    .find { it.rawValue == lineRawValue } ?: MReelLineType.NOTHING
                val lineSize = buffer.uShort
                val lineLength = buffer.uShort

                val config = MReelUserConfig(
                    screenOnDuration = screenOnDuration,
                    displayMode = displayMode,
                    displayModeLineWindingSpeedEnable = displayModeLineWindingSpeedEnable,
                    displayModeLineFallingSpeedEnable = displayModeLineFallingSpeedEnable,
                    screenBackLightOn = screenBackLightOn,
                    alarmEnable = alarmEnable,
                    depthAlarmFallType = depthAlarmFallType,
                    depthAlarmUpType = depthAlarmUpType,
                    electronicDragSound = electronicDragSound,
                    systemAlertEnable = systemAlertEnable,
                    lineType = lineType,
                    lineSize = lineSize,
                    lineLength = lineLength
                )
                return UserConfigTransMissionRequest(
                    tackleId = if (applicationId == "0") null else applicationId,
                    config = config
                )
            }
        }
    }

    data class UserConfigTransMissionRequestForWakasagi(
        /// アプリケーションID
        val tackleId: String?,
        val config: WakasagiUserConfig
    ) : MReelReelRequest(MReelEventCode.USER_CONFIG_TRANSMISSION) {

        companion object {
            /**
             * Uses the same header as `UserConfigTransMissionRequest`, a length-prefixed
             * application ID. Unlike that parser, it keeps the format version and ID inside the
             * config as well.
             */
            fun parse(body: List<Byte>): UserConfigTransMissionRequestForWakasagi {
                val buffer = ByteBuffer.wrap(body.toByteArray())

                val formatVersion = buffer.uInt
                val applicationIdLength = buffer.uShort
                val tempApplicationId = ByteArray(applicationIdLength.toInt())
                buffer.get(tempApplicationId)
                val applicationId = String(tempApplicationId, charset = WakasagiConstants.APP_ID_CHARSET)
                // The reel sends the settings back in the layout UserConfigSendRequestForWakasagi
                // writes them.
                val defaultWindUp = buffer.uByte
                val chaseWindUp = buffer.uByte
                val autoSpeed = buffer.uByte
                val gradualDepthStopFunction = buffer.uByte
                val gradualDepthStopSpeed = buffer.uByte
                val gradualDepthStopSpeedM = buffer.uByte
                val autoWaitingPattern = buffer.uByte
                val boatEdgeMode = buffer.uByte
                val boatEdgeDeceleration = buffer.uByte
                val boatEdgeDecelerationStartPosition = buffer.uByte
                // Here the line size is a single byte, whereas the other user-config layout reads
                // it as an unsigned short. The two parsers are not interchangeable on the same
                // body.
                val lineSize = buffer.uByte
                val lineLength = buffer.uShort
                val ecoPower = buffer.uByte
                val alarm = buffer.uByte
                val backlight = buffer.uByte
                val depthCalibration = buffer.uShort

                val config = WakasagiUserConfig(
                    formatVersion = formatVersion,
                    reelAppID = applicationId,
                    defaultWindUp = defaultWindUp,
                    chaseWindUp = chaseWindUp,
                    autoSpeed = autoSpeed,
                    gradualDepthStopFunction = gradualDepthStopFunction,
                    gradualDepthStopSpeed = gradualDepthStopSpeed,
                    gradualDepthStopSpeedM = gradualDepthStopSpeedM,
                    autoWaitingPattern = autoWaitingPattern,
                    boatEdgeMode = boatEdgeMode,
                    boatEdgeDeceleration = boatEdgeDeceleration,
                    boatEdgeDecelerationStartPosition = boatEdgeDecelerationStartPosition,
                    lineSize = lineSize,
                    lineLength = lineLength,
                    ecoPower = ecoPower,
                    alarm = alarm,
                    backlight = backlight,
                    depthCalibration = depthCalibration,
                )
                return UserConfigTransMissionRequestForWakasagi(
                    tackleId = if (applicationId == "0") null else applicationId,
                    config = config
                )
            }
        }
    }

    /// シーケンスNo
    var sequenceNo: UByte = 0u
        private set

    companion object {

        /**
         * Packet bodies are joined in list order before decoding, so a field may span packet
         * boundaries. An empty packet list throws at `first()`, before anything is parsed.
         */
        fun parse(sequenceNo: UByte, packets: List<MReelPacket>): MReelReelRequest {
            val firstPacket = packets.first()
            val body = packets.flatMap { packet -> packet.body.toList() }
            // The sequence number is assigned only after the subtype parse returns. If decoding
            // throws, no object is produced and nothing is set.
            return MReelReelRequest.parse(firstPacket, body).also { it.sequenceNo = sequenceNo }
        }

        private fun parse(firstPacket: MReelPacket, body: List<Byte>): MReelReelRequest {
            // Dispatch looks only at the first packet's event code. Any event codes on later
            // packets are not checked.
            return when (firstPacket.eventCode) {
                MReelEventCode.MAIN_UNIT_INFORMATION_TRANSMISSION -> {
                    MReelReelRequest.MainUnitInformationTransMissionRequest.parse(firstPacket, body)
                }
                MReelEventCode.USER_CONFIG_TRANSMISSION -> {
                    // The same event code has two body layouts. The choice depends on the reel
                    // type held in the shared `CommonReelStore` at parse time, so that store must
                    // be set before configuration packets arrive.
                    if (CommonReelStore.instance.targetServiceReelType == NewXMyTackleReelType.WAKASAGI) {
                        MReelReelRequest.UserConfigTransMissionRequestForWakasagi.parse(body)
                    } else {
                        MReelReelRequest.UserConfigTransMissionRequest.parse(body)
                    }
                }
                MReelEventCode.LINE_LENGTH_CALCULATION_TRANSMISSION -> {
                    MReelReelRequest.LineLengthCalculationTransMissionRequest.parse(body)
                }
                MReelEventCode.F_W_UPDATE_DATA_REQUEST -> {
                    // Returned as-is without reading the body.
                    MReelReelRequest.FirmWareUpdateDataRequest
                }
                MReelEventCode.MAIN_UNIT_STATUS_SEND -> {
                    MReelReelRequest.MainUnitStatusSend.parse(body)
                }
                MReelEventCode.ALERT_NOTIFY -> {
                    MReelReelRequest.AlertNotifyRequest.parse(body)
                }
                MReelEventCode.CLOCK_CONFIG_TRANSMISSION -> {
                    MReelReelRequest.ClockConfigTransmissionRequest.parse(body)
                }
                WakasagiEventCode.MASTER_INVITATION_SETTINGS_SEND -> {
                    MReelReelRequest.MasterInvitationSettingsSend.parse(body)
                }
                WakasagiEventCode.MASTER_INVITATION_ENABLE_SETTINGS_SEND -> {
                    MReelReelRequest.MasterInvitationEnableSettingsSend
                }
                else -> {
                    // Event codes not matched above end in an exception instead of producing a
                    // request.
                    if (firstPacket.eventCode.isAppRequest) {
                        throw Exception("")
                    } else {
                        TODO("まだ未実装")
                    }
                }
            }
        }

        private const val CR: Byte = 0x0D
        private const val LF: Byte = 0x0A
    }
}
