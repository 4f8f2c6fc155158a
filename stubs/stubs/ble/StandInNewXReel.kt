// Stand-in for a NewX (baitcasting) reel, which this machine does not have: the NewX GATT service
// (01a20001-..., TX notify 01a20004, RX write 01a20005) with the NewX frames (StandInFrames) and
// the shared requests of StandInProtocolReel, plus what the NewX reel keeps and sends on its own:
//   0x0001 status          -> ACK, 0x0901 format, firmware (u32), battery, temperature, diagnostics, unsent logs
//   0x0130 brake pattern   -> ACK (kept in brakeInformation: the action mode and how many brake modes the reel
//                             offers); a cast log reports that action mode and the mode picked on the reel
//                             (brakeMode, within the count the app set)
//   0x0010 log request     -> ACK, then the oldest cast log as 0x0910, or 0x0911 "no more logs";
//                             a log the app ACKs is gone from the reel (the app asks for the next)
//   recordCast()           -> the reel keeps a before-casting and a casting log and, while
//                             connected, tells the app with 0x0710 (event information)
//   alert()                -> 0x0711 alert (battery, temperature, log full, internal error)
// User settings (0x0120/0x0020) are kept and sent back as the app wrote them.
package stubs.ble

import com.lanvalin.official.newx.model.NewXConstants
import com.lanvalin.official.newx.model.ble.NewXEventCode
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

open class StandInNewXReel(
    address: String,
    name: String,
    model: String = "NX0001",
    serial: String = "00000001",
    fwVersion: String = "1.00",
    serviceUuid: UUID = NewXConstants.BLE_SERVICE_UUID,
    writeUuid: UUID = RX_UUID,
    txUuid: UUID = TX_UUID,
    notifyUuids: List<UUID> = listOf(TX_UUID),
) : StandInProtocolReel(address, name, serviceUuid, writeUuid, txUuid, notifyUuids, model, serial, fwVersion) {

    /** Firmware version as the status transmission carries it (a number). */
    var fwVersionNumber: Int = 100

    /** Temperature the status reports. */
    var temperature: Int = 25

    /**
     * Warnings the reel has not reported yet, as the status's diagnostics bits (1 IC error, 2 temperature,
     * 4 battery, 8 log full); the app's ACK of the status takes them.
     */
    var diagnostics: Int = 0

    /** The brake pattern body the app last sent (0x0130), or null. */
    var brakeInformation: ByteArray? = null
        private set

    /** The brake mode the angler picked on the reel (1 to the count the app set); the cast logs carry it. */
    var brakeMode: Int = 1

    /** The brake mode id as the cast logs carry it (the IMZ100 numbers its modes from 101). */
    protected open val brakeModeId: Int get() = brakeMode.coerceIn(1, brakePatternCount)

    // the app's 0x0130 body: format version (4), action mode (2), brake pattern count (1); before any, the
    // reel's own default of action mode 1 and four patterns
    private val brakeActionMode: Int
        get() = brakeInformation?.let { ByteBuffer.wrap(it, 4, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() } ?: 1
    private val brakePatternCount: Int
        get() = brakeInformation?.let { it[6].toInt() and 0xFF }?.coerceAtLeast(1) ?: 4

    /** The cast logs the reel holds and has not handed over yet (LogDataSend bodies). */
    val logs: MutableList<ByteArray> = java.util.Collections.synchronizedList(mutableListOf())

    private var sendingLog: ByteArray? = null

    /** The reel's transmissions the app acknowledged (event codes), in order. */
    val acknowledged: MutableList<Short> = java.util.Collections.synchronizedList(mutableListOf())

    /** The app id (the tackle id) in the settings the app last wrote (0x0120), or null before any. */
    val settingsAppId: String? get() = appId

    override val appId: String?
        get() = userConfig?.let { config ->
            val bb = ByteBuffer.wrap(config).order(ByteOrder.LITTLE_ENDIAN)
            bb.int
            val id = ByteArray(bb.short.toInt()).also { bb.get(it) }
            String(id, Charsets.US_ASCII)
        }

    override fun readFrame(value: ByteArray) = StandInFrames.readNewX(value)

    override fun writeFrames(eventCode: Short, sequenceNo: Int, body: ByteArray) =
        StandInFrames.writeNewX(eventCode, appId, sequenceNo, body)

    override fun isAppRequest(eventCode: Short) =
        NewXEventCode.entries.firstOrNull { it.code == eventCode }?.isAppRequest ?: false

    override fun statusBody(): ByteArray =
        ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0)
            .putInt(fwVersionNumber)
            .put(battery.toByte())
            .putShort(temperature.toShort())
            .putInt(diagnostics)
            .putInt(logs.size)
            .array()

    override fun defaultUserConfig(): ByteArray = userConfigBody(dragSound = null)

    /** The settings body (app id "0", sleep after 300 s, sounds and alerts on, no line) in the app's layout. */
    protected fun userConfigBody(dragSound: Int?): ByteArray {
        val bb = ByteBuffer.allocate(if (dragSound == null) 24 else 26).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(if (dragSound == null) 0 else 1)
            .putShort(1).put('0'.code.toByte())
            .putShort(300) // sleep time
            .put(1).put(1).put(1).put(1).put(0) // alert sound, other sound, cast log, notify alert, quick cast
            .putShort(0).putShort(0).putShort(0) // line type, size, condition
            .putInt(0) // maximum pulse count
        dragSound?.let { bb.putShort(it.toShort()) }
        return StandInFrames.withSumAndCrLf(bb.array().copyOf(bb.position()))
    }

    override fun onOtherRequest(eventCode: Short, body: ByteArray) {
        when (eventCode) {
            NewXEventCode.BREAK_INFORMATION_SEND.code -> brakeInformation = body
            NewXEventCode.LOG_DATA_SEND_REQUEST.code -> sendNextLog()
        }
    }

    override fun onAppResponse(eventCode: Short, ack: Boolean) {
        if (ack) acknowledged.add(eventCode)
        if (eventCode == STATUS_SEND && ack) diagnostics = 0
        if (eventCode == NewXEventCode.LOG_DATA_SEND.code) {
            // an acknowledged log is handed over; a refused one is sent again on the next request
            if (ack) sendingLog?.let { logs.remove(it) }
            sendingLog = null
        }
    }

    private fun sendNextLog() {
        val log = logs.firstOrNull()
        sendingLog = log
        if (log == null) send(NewXEventCode.LOG_DATA_NONE.code, ByteArray(0))
        else send(NewXEventCode.LOG_DATA_SEND.code, log)
    }

    /**
     * A cast on the reel: it keeps a before-casting log and a casting log with [spoolRotationCounts]
     * (spool turns per sampling period, 1 ms) and, while connected, tells the app (0x0710).
     */
    @Synchronized
    fun recordCast(castNumber: Int, spoolRotationCounts: List<Short>, at: Date = Date()) {
        logs.add(logBody(at, BEFORE_CASTING, beforeCastingData(castNumber)))
        logs.add(logBody(at, CASTING, castingData(castNumber, spoolRotationCounts)))
        if (isConnected) send(NewXEventCode.EVENT_INFORMATION_NOTIFY.code, ByteArray(0))
    }

    /** The reel reports an alert (0x0711). */
    @Synchronized
    fun alert(batteryWarning: Boolean = false, temperatureWarning: Boolean = false, logFull: Boolean = false, internalError: Boolean = false) {
        send(NewXEventCode.ALERT_NOTIFY.code, alertBody(batteryWarning, temperatureWarning, logFull, internalError))
    }

    protected fun alertBody(batteryWarning: Boolean, temperatureWarning: Boolean, logFull: Boolean, internalError: Boolean): ByteArray =
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0)
            .put(batteryWarning.toByte()).put(temperatureWarning.toByte()).put(logFull.toByte()).put(internalError.toByte())
            .array()

    private fun logBody(at: Date, dataType: Int, data: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        fun field(text: String) {
            val bytes = text.toByteArray(Charsets.US_ASCII)
            out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(bytes.size.toShort()).array())
            out.write(bytes)
        }
        out.write(ByteArray(4)) // format version
        out.write(SimpleDateFormat("yyyy/MM/dd,HH:mm:ss:SSS").format(at).toByteArray(Charsets.US_ASCII))
        field(model)
        field(serial)
        field(appId ?: "0")
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(dataType).putInt(data.size).array())
        out.write(data)
        out.write(0x0D)
        out.write(0x0A)
        return out.toByteArray()
    }

    private fun lineSetting(bb: ByteBuffer) {
        val config = userConfig
        if (config == null) {
            bb.putShort(0).putShort(0).putShort(0)
        } else {
            // line type, size and condition as the app's settings hold them
            val idLength = ByteBuffer.wrap(config, 4, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
            bb.put(config, 6 + idLength + 7, 6)
        }
    }

    private fun beforeCastingData(castNumber: Int): ByteArray {
        val bb = ByteBuffer.allocate(21 + 14).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0)
            .putInt(castNumber)
        lineSetting(bb)
        bb.putShort(1) // sampling period
            .putShort(2000) // gyro range
            .put(16).put(16).put(16) // gyro resolution, acceleration range, resolution
            .put(ByteArray(14)) // one sample: gyro x y z, acceleration x y z, time
        return bb.array()
    }

    private fun castingData(castNumber: Int, spoolRotationCounts: List<Short>): ByteArray {
        val bb = ByteBuffer.allocate(59 + 2 * spoolRotationCounts.size).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0)
            .putInt(castNumber)
        lineSetting(bb)
        bb.putShort(brakeModeId.toShort()) // the brake mode used (the app reads it as the cast's brake)
        bb.put(brakePattern())
        bb.put(1) // brake power
            .putShort(1).putShort(spoolRotationCounts.size.toShort()) // sampling period 1 and its count
            .putShort(10).putShort(0) // sampling period 2 and its count
        spoolRotationCounts.forEach { bb.putShort(it) }
        return bb.array()
    }

    // the 34-byte brake control pattern (format version, supported action mode, brake id, pattern data)
    private fun brakePattern(): ByteArray =
        ByteBuffer.allocate(34).order(ByteOrder.LITTLE_ENDIAN).putInt(0)
            .putShort(brakeActionMode.toShort()).putShort(brakeModeId.toShort()).array()

    private fun Boolean.toByte(): Byte = if (this) 1 else 0

    companion object {
        val TX_UUID: UUID = UUID.fromString("01a20004-5c28-4d94-92b2-c86d5ee925e0")
        val RX_UUID: UUID = UUID.fromString("01a20005-5c28-4d94-92b2-c86d5ee925e0")
        private const val BEFORE_CASTING = 1
        private const val CASTING = 2
    }
}
