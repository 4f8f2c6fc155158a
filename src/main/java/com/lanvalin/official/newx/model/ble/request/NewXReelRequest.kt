/*
 * Turns the bytes the reel sends into typed messages. The companion parse joins the packet bodies
 * of one message, chooses a parser by the first packet's event code and stamps the sequence number
 * onto the result. Each message type reads its fields in a fixed order from a ByteBuffer, so
 * inserting or removing a field shifts every later read. Log uploads hold a nested body whose data
 * type selects the before-casting or the casting layout, and both layouts can also be rebuilt from
 * stored NewXCastData. Input that is too short surfaces as the buffer's underflow exception, and
 * the log parsers also reject leftover bytes.
 */
package com.lanvalin.official.newx.model.ble.request

import com.lanvalin.official.common.ble.ReelMainUnitInformationTransMissionRequest
import com.lanvalin.official.entity.BeforeCastingMeasuredData
import com.lanvalin.official.entity.BreakControlPatternData
import com.lanvalin.official.newx.database.cast.NewXCastData
import com.lanvalin.official.newx.model.NewXConstants
import com.lanvalin.official.newx.model.NewXUserConfig
import com.lanvalin.official.newx.model.ble.CastDataType
import com.lanvalin.official.newx.model.ble.NewXEventCode
import com.lanvalin.official.newx.model.ble.NewXPacket
import com.lanvalin.official.newx.model.entity.setting.LineType
import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getUInt
import com.lanvalin.official.newx.utils.getUShort
import com.lanvalin.official.newx.utils.toShort
import com.lanvalin.official.newx.utils.toUInt
import com.lanvalin.official.newx.utils.toUShort
import com.orhanobut.logger.Logger
import java.io.Serializable
import java.nio.ByteBuffer

sealed class NewXReelRequest(override val eventCode: NewXEventCode) : NewXRequest {

    /**
     * Assigned only by the companion parse after the message is built, so a request created any
     * other way keeps 0.
     */
    var sequenceNo: UByte = 0u
        private set

    /**
     * The private constructor means instances come only from parse, which takes appId from the
     * first packet's tackleId rather than from the body.
     */
    data class MainUnitInformationTransMissionRequest private constructor(
        override val appId: String?,
        override val formatVersion: UInt,
        override val modelNum: String,
        override val serialNo: String,
        override val fwVersion: String,
        override val bleName: String,
        override val managementNo: List<String>,
        override val repairHistory: List<String>
    ) : NewXReelRequest(NewXEventCode.MAIN_UNIT_INFORMATION_TRANSMISSION), Serializable, ReelMainUnitInformationTransMissionRequest {
        companion object {
            @Throws(Exception::class)
            fun parse(firstPacket: NewXPacket, body: List<Byte>): MainUnitInformationTransMissionRequest {

                // ,で分割されている
                val buffer = ByteBuffer.wrap(body.toByteArray())
                // Body layout: a 4-byte format version, one skipped byte, comma-separated UTF-8
                // text, and 4 final bytes that are left out of the text and never read.
                val formatVersion = buffer.getUInt()
                buffer.get()
                val managementNo = arrayListOf<String>()
                val repairHistory = arrayListOf<String>()
                // Throws NegativeArraySizeException when fewer than 4 bytes remain after the
                // version and the skipped byte.
                val restBody = ByteArray(buffer.remaining() - 4)
                buffer.get(restBody)
                val restString = restBody.toString(Charsets.UTF_8)
                var modelNum: String? = null
                var serialNo: String? = null
                var fwVersion: String? = null
                var bleName: String? = null
                // modelNum, serialNo, fwVersion
                restString.split(",").forEachIndexed { index, s ->
                    when (index) {
                        0 -> modelNum = s
                        1 -> serialNo = s
                        2 -> fwVersion = s
                        3 -> bleName = s
                        in 4..7 -> managementNo.add(s)
                        else -> repairHistory.add(s)
                    }
                }
                // split always returns at least one element, so modelNum is always set. These
                // checks reject text with fewer than four comma-separated fields.
                if (modelNum == null) throw Exception("")
                if (serialNo == null) throw Exception("")
                if (fwVersion == null) throw Exception("")
                if (bleName == null) throw Exception("")

                return MainUnitInformationTransMissionRequest(
                    appId = firstPacket.tackleId, formatVersion = formatVersion,
                    modelNum = modelNum!!, serialNo = serialNo!!, fwVersion = fwVersion!!, bleName = bleName!!,
                    managementNo = managementNo, repairHistory = repairHistory
                )
            }

        }
    }

    data class AlertNotifyRequest(
        val alertReceiveFormatVer: UInt,
        val batteryWarning: Boolean,
        val temperatureWarning: Boolean,
        val logFull: Boolean,
        val mpuExternalICError: Boolean
    ) : NewXReelRequest(NewXEventCode.ALERT_NOTIFY) {

        companion object {
            fun parse(body: List<Byte>): AlertNotifyRequest {

                // Reads a 4-byte version, then four flag bytes, where any nonzero byte counts as
                // true. Bytes after the eighth are ignored.
                val buffer = ByteBuffer.wrap(body.toByteArray())
                val alertReceiveFormatVer = buffer.getUInt()
                val batteryWarning = buffer.getUByte().toBoolean()
                val temperatureWarning = buffer.getUByte().toBoolean()
                val logFull = buffer.getUByte().toBoolean()
                val mpuExternalICError = buffer.getUByte().toBoolean()
                return AlertNotifyRequest(alertReceiveFormatVer,
                    batteryWarning, temperatureWarning, logFull, mpuExternalICError)
            }
        }
    }

    object FirmWareUpdateDataRequest: NewXReelRequest(NewXEventCode.F_W_UPDATE_DATA_REQUEST)

    object LogDataNone: NewXReelRequest(NewXEventCode.LOG_DATA_NONE)

    /**
     * Keeps the raw header values and the undecoded dataBody alongside the decoded logData.
     */
    data class LogDataSend(
        val formatVersion: UInt,
        val castDateTime: String,
        val modelNumLength: UShort,
        val modelNum: String,
        val serialNumLength: UShort,
        val serialNum: String,
        val appIdLength: UShort,
        val appId: String,
        val dataType: UInt,
        val dataBodyLength: UInt,
        val dataBody: ByteArray,
        val logData: LogData
    ) : NewXReelRequest(NewXEventCode.LOG_DATA_SEND) {

        /**
         * The decoded payload of a log upload. LogDataSend.parse picks the subtype from the data
         * type, and both subtypes can also be rebuilt from stored NewXCastData.
         */
        sealed class LogData : Serializable {
            data class BeforeCastingData private constructor(
                val formatVersion: UInt,
                val tentativeCastNum: UInt,
                val lineType: UShort,
                val lineSize: UShort,
                val lineCondition: UShort,
                val samplingPeriod: UShort,
                val gyroRange: UShort,
                val gyroResolution: UByte,
                val accelerationRange: UByte,
                val accelerationResolution: UByte,
                val measuredData: List<BeforeCastingMeasuredData>
            ) : LogData()  {

                companion object {
                    @Throws(Exception::class)
                    fun createFromData(data: ByteArray) : BeforeCastingData {
                        // Header is 21 bytes: a 4-byte version, a 4-byte cast number, five 2-byte
                        // fields and three 1-byte fields. Everything after it is measured data.
                        val buffer = ByteBuffer.wrap(data)

                        val formatVersion = ByteArray(4)
                        buffer.get(formatVersion)

                        val tentativeCastNum = ByteArray(4)
                        buffer.get(tentativeCastNum)

                        val lineType = ByteArray(2)
                        buffer.get(lineType)

                        val lineSize = ByteArray(2)
                        buffer.get(lineSize)

                        val lineCondition = ByteArray(2)
                        buffer.get(lineCondition)

                        val samplingPeriod = ByteArray(2)
                        buffer.get(samplingPeriod)

                        val gyroRange = ByteArray(2)
                        buffer.get(gyroRange)

                        // Single-byte fields are read directly. The multi-byte fields above are
                        // copied out and converted only when the result is built.
                        val gyroResolution = buffer.get().toUByte()

                        val accelerationRange = buffer.get().toUByte()

                        val accelerationResolution = buffer.get().toUByte()

                        val measuredDataBytes = ByteArray(buffer.remaining())
                        buffer.get(measuredDataBytes)
                        val measuredData = ArrayList<BeforeCastingMeasuredData>().apply {
                            // Split into 14-byte records. A length that is not a multiple of 14
                            // leaves a shorter last chunk, which is still passed on. For example,
                            // 30 bytes give chunks of 14, 14 and 2.
                            measuredDataBytes.toList().chunked(14).forEach {
                                add(BeforeCastingMeasuredData(it.toByteArray()))
                            }
                        }

                        if (buffer.hasRemaining()) throw Exception("ByteBuffer has remaining")

                        return BeforeCastingData(
                            formatVersion.toUInt(), tentativeCastNum.toUInt(), lineType.toUShort(), lineSize.toUShort(),
                            lineCondition.toUShort(), samplingPeriod.toUShort(), gyroRange.toUShort(), gyroResolution, accelerationRange,
                            accelerationResolution, measuredData
                        )
                    }

                    /**
                     * Returns null when base info, line setting or before-only data cannot be
                     * decrypted. Missing sensor data only gives an empty list.
                     */
                    fun createFromNewXCastData(newXCastData: NewXCastData): BeforeCastingData? {
                        val baseInfo = newXCastData.decryptBaseInfo ?: return null
                        val lineSetting = newXCastData.decryptLineSetting ?: return null
                        val beforeOnlyData = newXCastData.decryptCastBeforeOnlyData ?: return null
                        val sensor = newXCastData.decryptSensor

                        return BeforeCastingData(
                            baseInfo.castDataFormatVer.toUInt(),
                            baseInfo.tentativeCastNum.toUInt(),
                            lineSetting.type.rawValue,
                            lineSetting.size.toUShort(),
                            lineSetting.condition.toUShort(),
                            beforeOnlyData.samplingPeriod.toUShort(),
                            beforeOnlyData.gyroRange.toUShort(),
                            beforeOnlyData.gyroResolution.toUByte(),
                            beforeOnlyData.accelerationRange.toUByte(),
                            beforeOnlyData.accelerationResolution.toUByte(),
                            sensor ?: listOf()
                        )
                    }
                }
            }

            data class CastingData private constructor(
                val formatVersion: UInt,
                val tentativeCastNum: UInt,
                val lineType: UShort,
                val lineSize: UShort,
                val lineCondition: UShort,
                val breakActionMode: UShort,
                val breakControlPattern: BreakControlPatternData,
                val breakPowerNum: UByte,
                val samplingPeriod1: UShort,
                val samplingPeriod1DataCount: UShort,
                val samplingPeriod2: UShort,
                val samplingPeriod2DataCount: UShort,
                val spoolRotationCounts: List<Short> = arrayListOf()
            ) : LogData() {
                companion object {
                    @Throws(Exception::class)
                    fun createFromData(data: ByteArray): CastingData {
                        // Fixed header is 59 bytes (4+4+2+2+2+2, a 34-byte brake pattern, 1, then
                        // 2+2+2+2). It is followed by samplingPeriod1DataCount 2-byte rotation
                        // counts and then samplingPeriod2DataCount 2-byte values. For example,
                        // counts 3 and 2 need exactly 59 + 6 + 4 = 69 bytes.
                        val buffer = ByteBuffer.wrap(data)

                        val formatVersion = ByteArray(4)
                        buffer.get(formatVersion)

                        val tentativeCastNum = ByteArray(4)
                        buffer.get(tentativeCastNum)

                        val lineType = ByteArray(2)
                        buffer.get(lineType)

                        val lineSize = ByteArray(2)
                        buffer.get(lineSize)

                        val lineCondition = ByteArray(2)
                        buffer.get(lineCondition)

                        val breakActionMode = ByteArray(2)
                        buffer.get(breakActionMode)

                        // Kept raw here and handed to BreakControlPatternData.createFromData when
                        // the result is built.
                        val breakControlPattern = ByteArray(34)
                        buffer.get(breakControlPattern)

                        val breakPowerNum = buffer.get().toUByte()

                        val samplingPeriod1 = ByteArray(2)
                        buffer.get(samplingPeriod1)

                        val samplingPeriod1DataCount = ByteArray(2)
                        buffer.get(samplingPeriod1DataCount)

                        val samplingPeriod2 = ByteArray(2)
                        buffer.get(samplingPeriod2)

                        val samplingPeriod2DataCount = ByteArray(2)
                        buffer.get(samplingPeriod2DataCount)

                        val spoolRotationCounts = arrayListOf<Short>()
                        // The count comes from the data itself. A count larger than what remains
                        // throws BufferUnderflowException.
                        repeat(samplingPeriod1DataCount.toUShort().toInt()) {
                            ByteArray(2).apply {
                                buffer.get(this)
                                spoolRotationCounts.add(toShort())
                            }
                        }
                        // 2つ目のサンプリング周期のデータは読み飛ばす
                        repeat(samplingPeriod2DataCount.toUShort().toInt()) {
                            // The second period's values are consumed only to reach the end, so
                            // the leftover check below can pass.
                            buffer.get(ByteArray(2))
                        }

                        // Any byte beyond what the two counts declare rejects the whole log.
                        if (buffer.hasRemaining()) throw Exception("ByteBuffer has remaining")

                        return CastingData(formatVersion.toUInt(), tentativeCastNum.toUInt(), lineType.toUShort(), lineSize.toUShort(),
                            lineCondition.toUShort(), breakActionMode.toUShort(), BreakControlPatternData.createFromData(breakControlPattern),
                            breakPowerNum, samplingPeriod1.toUShort(), samplingPeriod1DataCount.toUShort(), samplingPeriod2.toUShort(),
                            samplingPeriod2DataCount.toUShort(), spoolRotationCounts
                        )
                    }

                    /**
                     * Returns null if any of the four decrypted parts is missing, or if the brake
                     * control pattern cannot be built. Unlike the before-casting variant, there is
                     * no empty-list fallback.
                     */
                    fun createFromNewXCastData(newXCastData: NewXCastData): CastingData? {
                        val baseInfo = newXCastData.decryptBaseInfo ?: return null
                        val lineSetting = newXCastData.decryptLineSetting ?: return null
                        val brakeSetting = newXCastData.decryptBrakeSetting ?: return null
                        val castOnlyData = newXCastData.decryptCastOnlyData ?: return null

                        return CastingData(
                            baseInfo.castDataFormatVer.toUInt(),
                            baseInfo.tentativeCastNum.toUInt(),
                            lineSetting.type.rawValue,
                            lineSetting.size.toUShort(),
                            lineSetting.condition.toUShort(),
                            brakeSetting.usedBrake.toUShort(),
                            BreakControlPatternData.createFromNewXCastData(newXCastData) ?: return null,
                            brakeSetting.castBrakePowerNum.toUByte(),
                            castOnlyData.samplingPeriod1.toUShort(),
                            castOnlyData.samplingPeriod1DataCount.toUShort(),
                            castOnlyData.samplingPeriod2.toUShort(),
                            castOnlyData.samplingPeriod2DataCount.toUShort(),
                            castOnlyData.spoolRotationCountArray.map { it.toShort() }.toMutableList()
                        )
                    }
                }
            }
        }

        companion object {
            @Throws(Exception::class)
            fun parse(body: List<Byte>): LogDataSend {
                // Read order: a 4-byte version, 23 bytes of cast date-time text, three strings
                // each with a 2-byte length prefix, a 4-byte data type, a 4-byte body length, the
                // body, and then CR and LF with nothing after them.
                val buffer = ByteBuffer.wrap(body.toByteArray())

                val formatVersionRaw = buffer.getUInt()
                // Fixed width with no length prefix, decoded with the app ID charset.
                val castDateTimeData = ByteArray(23)
                buffer.get(castDateTimeData)
                val castDateTime = String(castDateTimeData, NewXConstants.APP_ID_CHARSET)
                val modelNumLength = buffer.getUShort()
                val modelNumData = ByteArray(modelNumLength.toInt())
                buffer.get(modelNumData)
                val modelNum = String(modelNumData, NewXConstants.APP_ID_CHARSET)
                val serialNumLength = buffer.getUShort()
                val serialNumData = ByteArray(serialNumLength.toInt())
                buffer.get(serialNumData)
                val serialNum = String(serialNumData, NewXConstants.APP_ID_CHARSET)
                val appIdLength = buffer.getUShort()
                val appIdData = ByteArray(appIdLength.toInt())
                buffer.get(appIdData)
                val appId = String(appIdData, NewXConstants.APP_ID_CHARSET)
                val dataType = buffer.getUInt()
                val dataBodyLength = buffer.getUInt()
                // A length above Int.MAX_VALUE turns negative through toInt, and the allocation
                // throws.
                val dataBody = ByteArray(dataBodyLength.toInt())
                buffer.get(dataBody)

                // Only the two CastDataType values are accepted. Any other type aborts the parse
                // after the body has already been read.
                val data = when (dataType) {
                    CastDataType.BEFORE_CASTING.type -> {
                        LogData.BeforeCastingData.createFromData(dataBody)
                    }
                    CastDataType.CASTING.type -> {
                        LogData.CastingData.createFromData(dataBody)
                    }
                    else -> throw Exception("unknown CastDataType: $dataType")
                }

                // CR and LF must come right after the data body. A mismatch here means the
                // declared lengths do not fit the bytes received.
                if (buffer.getUByte() != NewXReelRequest.CR) throw Exception("CR is wrong")
                if (buffer.getUByte() != NewXReelRequest.LF) throw Exception("LF is wrong")

                if (buffer.hasRemaining()) throw Exception("ByteBuffer has remaining")
                // Calling toUInt or toUShort on values that are already unsigned leaves them
                // unchanged.
                return LogDataSend(
                    formatVersionRaw.toUInt(),
                    castDateTime,
                    modelNumLength.toUShort(),
                    modelNum,
                    serialNumLength.toUShort(),
                    serialNum,
                    appIdLength.toUShort(),
                    appId,
                    dataType,
                    dataBodyLength,
                    dataBody,
                    data
                )
            }
        }
    }

    data class UserConfigTransMissionRequest(
        val tackleId: String?,
        val config: NewXUserConfig
    ) : NewXReelRequest(NewXEventCode.USER_CONFIG_TRANSMISSION) {
        companion object {
            fun parse(body: List<Byte>): UserConfigTransMissionRequest {
                // Layout: a 4-byte version, an app ID with a 2-byte length prefix, a 2-byte
                // battery threshold, five single bytes, 2-byte line type, size and condition, a
                // 4-byte sampling period, and three more single bytes.
                val buffer = ByteBuffer.wrap(body.toByteArray())
                val formatVersion = buffer.getUInt()
                val appIdLength = buffer.getUShort()
                val appIdData = ByteArray(appIdLength.toInt())
                buffer.get(appIdData)
                val appId = String(appIdData, NewXConstants.APP_ID_CHARSET)

                val batteryWarningThreshold = buffer.getUShort()
                val alertEnableIndependentLine = buffer.getUByte().toBoolean()
                val independentLineAlert = buffer.getUByte().toBoolean()
                val independentLineWarningThreshold = buffer.getUByte()
                val independentLineInsuranceLine = buffer.getUByte().toBoolean()
                val independentLineInsuranceLineThreshold = buffer.getUByte()
                val lineTypeRaw = buffer.getUShort()
                // An unknown raw line type falls back to LineType.NOTHING instead of failing.
                val lineType = LineType.values().firstOrNull { it.rawValue == lineTypeRaw } ?: LineType.NOTHING
                val lineSize = buffer.getUShort()
                val lineCondition = buffer.getUShort()
                val samplingPeriod = buffer.getUInt()
                val gyroRange = buffer.getUByte()
                val gyroResolution = buffer.getUByte()
                val accelerationRangeAndResolution = buffer.getUByte()
                val config = NewXUserConfig(
                    batteryWarningThreshold,
                    alertEnableIndependentLine,
                    independentLineAlert,
                    independentLineInsuranceLine,
                    lineType,
                    lineSize,
                    lineCondition,
                    samplingPeriod,
                    null
                )
                // "0" is what UserConfigSendRequest sends for a missing tackle ID, so here it
                // becomes null again.
                return UserConfigTransMissionRequest(
                    if (appId == "0") null else appId, config
                )
            }

        }
    }

    /**
     * The companion parse builds this for USER_CONFIG_TRANSMISSION when isIMZ100 is true, so its
     * eventCode is USER_CONFIG_TRANSMISSION_FOR_IMZ100 rather than the code that arrived.
     */
    data class UserConfigTransMissionRequestForIMZ100(
        val tackleId: String?,
        val config: NewXUserConfig
    ) : NewXReelRequest(NewXEventCode.USER_CONFIG_TRANSMISSION_FOR_IMZ100) {
        companion object {
            fun parse(body: List<Byte>): UserConfigTransMissionRequestForIMZ100 {
                val buffer = ByteBuffer.wrap(body.toByteArray())
                val formatVersion = buffer.getUInt()
                val appIdLength = buffer.getUShort()
                val appIdData = ByteArray(appIdLength.toInt())
                buffer.get(appIdData)
                val appId = String(appIdData, NewXConstants.APP_ID_CHARSET)

                val batteryWarningThreshold = buffer.getUShort()
                val alertEnableIndependentLine = buffer.getUByte().toBoolean()
                val independentLineAlert = buffer.getUByte().toBoolean()
                val independentLineWarningThreshold = buffer.getUByte()
                val independentLineInsuranceLine = buffer.getUByte().toBoolean()
                val independentLineInsuranceLineThreshold = buffer.getUByte()
                val lineTypeRaw = buffer.getUShort()
                val lineType = LineType.values().firstOrNull { it.rawValue == lineTypeRaw } ?: LineType.NOTHING
                val lineSize = buffer.getUShort()
                val lineCondition = buffer.getUShort()
                val samplingPeriod = buffer.getUInt()

                // ここから拡張部分
                val independentLine2Alert = buffer.getUShort()
                val independentLine2WarningThreshold = buffer.getUByte()
                val independentLine1WarnDistance = buffer.getUByte()
                val independentLine2WarnDistance = buffer.getUByte()
                val config = NewXUserConfig(
                    batteryWarningThreshold,
                    alertEnableIndependentLine,
                    independentLineAlert,
                    independentLineInsuranceLine,
                    lineType,
                    lineSize,
                    lineCondition,
                    samplingPeriod,
                    independentLine2Alert
                )
                return UserConfigTransMissionRequestForIMZ100(
                    if (appId == "0") null else appId, config
                )
            }
        }
    }

    /**
     * The fields match the 13-byte layout that ClockConfigSendRequest writes: version, year, five
     * single-byte parts and milliseconds.
     */
    data class ClockConfigTransmissionRequest private constructor(
        val formatVersion: UInt,
        val year: UShort,
        val month: UByte,
        val day: UByte,
        val hour: UByte,
        val minute: UByte,
        val second: UByte,
        val millisecond: UShort,
    ) : NewXReelRequest(NewXEventCode.CLOCK_CONFIG_TRANSMISSION), Serializable {
        companion object {
            fun parse(body: List<Byte>): ClockConfigTransmissionRequest {
                val buffer = ByteBuffer.wrap(body.toByteArray())
                return buffer.run {
                    // Kotlin evaluates arguments left to right, so the reads follow the
                    // constructor parameter order. Reordering the parameters would change the
                    // layout being read.
                    ClockConfigTransmissionRequest(
                        getUInt(),
                        getUShort(),
                        getUByte(),
                        getUByte(),
                        getUByte(),
                        getUByte(),
                        getUByte(),
                        getUShort(),
                    )
                }
            }
        }
    }


    object CastLogDataSendRequest: NewXReelRequest(NewXEventCode.CAST_LOG_DATA_SEND)

    object EventInformationNotifyRequest: NewXReelRequest(NewXEventCode.EVENT_INFORMATION_NOTIFY)

    data class MainUnitStatusSend private constructor(
        val formatVersion: UInt,
        val firmwareVersion: UInt,
        val remainingBattery: UByte,
        val temperature: UShort,
        val mpuExternalICError: Boolean,
        val temperatureWarning: Boolean,
        val batteryWarning: Boolean,
        val logFull: Boolean,
        val unsentNumberOfReelLogs: UInt,
        val diagnostics: UInt
    ) : NewXReelRequest(NewXEventCode.MAIN_UNIT_STATUS_SEND) {

        companion object {
            fun parse(body: List<Byte>): MainUnitStatusSend {
                val buffer = ByteBuffer.wrap(body.toByteArray())
                // Wire order is version, firmware version, battery, temperature, diagnostics and
                // then the unsent log count, which differs from the constructor order.
                val formatVersionLong = buffer.getUInt()
                val firmwareVersionLong = buffer.getUInt()
                val remainingBattery = buffer.getUByte()
                val temperature = buffer.getUShort()
                val diagnostics = buffer.getUInt()
                val unsentNumberOfReelLogs = buffer.getUInt()
                // Each flag is one bit of diagnostics. For example, diagnostics 5 (bits 1 and 4)
                // sets mpuExternalICError and batteryWarning and leaves the other two false.
                val mpuExternalICError =
                    (DiagnosticsFlag.MPU_EXTERNAL_IC_ERROR and diagnostics) != 0u
                val temperatureWarning =
                    (DiagnosticsFlag.TEMPERATURE_WARNING and diagnostics) != 0u
                val batteryWarning =
                    (DiagnosticsFlag.BATTERY_WARNING and diagnostics) != 0u
                val logFull =
                    (DiagnosticsFlag.LOG_FULL and diagnostics) != 0u
                return MainUnitStatusSend(
                    formatVersionLong, firmwareVersionLong, remainingBattery, temperature,
                    mpuExternalICError, temperatureWarning, batteryWarning, logFull,
                    unsentNumberOfReelLogs, diagnostics)

            }
        }

        /**
         * Single-bit masks, one per flag, tested against the diagnostics word.
         */
        private object DiagnosticsFlag {
            val MPU_EXTERNAL_IC_ERROR = 1u;
            val TEMPERATURE_WARNING = 2u;
            val BATTERY_WARNING = 4u;
            val LOG_FULL = 8u;
        }
    }

    companion object {
        /**
         * Expected as the last two bytes of a log upload.
         */
        private const val CR: UByte = 0x0du
        private const val LF: UByte = 0x0au

        @Throws(Exception::class)
        fun parse(sequenceNo: UByte, packets: List<NewXPacket>, isIMZ100: Boolean = false): NewXReelRequest {
            val body = packets.flatMap { it.body.toList() }
            return parse(packets.first(), body, isIMZ100).also {
                // Set after the specific parser returns. Results that are singleton objects share
                // one instance, so each new message overwrites their sequenceNo.
                it.sequenceNo = sequenceNo
            }
        }

        @Throws(Exception::class)
        private fun parse(firstPacket: NewXPacket, body: List<Byte>, isIMZ100: Boolean): NewXReelRequest {
            return when (firstPacket.eventCode) {
                NewXEventCode.MAIN_UNIT_INFORMATION_TRANSMISSION -> {
                    MainUnitInformationTransMissionRequest.parse(firstPacket, body)
                }
                NewXEventCode.USER_CONFIG_TRANSMISSION -> {
                    // isIMZ100 is consulted only for this event code.
                    if (isIMZ100) {
                        UserConfigTransMissionRequestForIMZ100.parse(body)
                    } else {
                        UserConfigTransMissionRequest.parse(body)
                    }
                }
                NewXEventCode.F_W_UPDATE_DATA_REQUEST -> {
                    FirmWareUpdateDataRequest
                }
                NewXEventCode.EVENT_INFORMATION_NOTIFY -> {
                    EventInformationNotifyRequest
                }
                NewXEventCode.CAST_LOG_DATA_SEND -> {
                    CastLogDataSendRequest
                }
                NewXEventCode.LOG_DATA_NONE -> {
                    Logger.v("LogDataNone")
                    LogDataNone
                }
                NewXEventCode.LOG_DATA_SEND -> {
                    LogDataSend.parse(body)
                }
                NewXEventCode.MAIN_UNIT_STATUS_SEND -> {
                    MainUnitStatusSend.parse(body)
                }
                NewXEventCode.ALERT_NOTIFY -> {
                    AlertNotifyRequest.parse(body)
                }
                NewXEventCode.CLOCK_CONFIG_TRANSMISSION -> {
                    ClockConfigTransmissionRequest.parse(body)
                }
                else -> {
                    if (!firstPacket.eventCode.isAppRequest) {
                        TODO("まだ未実装")
                    } else {
                        throw Exception("")
                    }
                }
            }
        }
    }
}

// 0以外をtrueとして扱う
private fun UByte.toBoolean(): Boolean = this.toInt() != 0
