// Stand-in for an m-Reel (electric depth-counter reel), which this machine does not have: the
// m-Reel GATT service (9c388ef0-..., RX write ...ef1, TX notify ...ef2, information notify ...ef3,
// sensor notify ...ef4) with the m-Reel frames (StandInFrames) and the shared requests of
// StandInProtocolReel, plus:
//   0x0001 status                -> ACK, 0x0901 format, firmware (12 ASCII bytes), battery, diagnostics
//   0x0120 / 0x0020 settings     -> kept and sent back as the app wrote them
//   0x01A2 / 0x00A2 line length  -> ACK (mode kept) / ACK, 0x09A2 the mode
//   0x030E factory reset         -> ACK, settings forgotten
//   0x00A0 / 0x00A1 / 0x0110     -> ACK (jigging mode on / off, line setting mode)
//   sensor characteristic        -> every 100 ms while the app listens, 36 bytes as
//                                   MReelSensorPacket reads them: time (s, 1/100 s), depth in cm,
//                                   pulse, motion sensors, button, clutch (1 engaged, 0 open),
//                                   battery, sound
//   information characteristic   -> alert() sends an 0x0711 information packet (battery, error)
//   0x03F0 firmware update       -> ACK, 0x08F0; once the app has ACKed that and let the reel go, the
//                                   reel restarts in its update loader (StandInSecureDfu, which the
//                                   DFU library's service talks to) and advertises as dfuName with the
//                                   loader's service; once the loader has the image, the reel installs
//                                   it, restarts (the connection ends) and reports fwVersionAfterUpdate
// The depth moves by windingSpeed every sample (m/s; positive winds the line in, so the depth
// shrinks; negative lets it out), and stops at 0.
package stubs.ble

import com.lanvalin.official.mreel.model.MReelConstants
import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.newx.utils.newXEncrypt
import com.lanvalin.official.wakasagi.model.ble.WakasagiEventCode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

open class StandInMReel(
    address: String,
    name: String,
    model: String = "MR0001",
    serial: String = "00000001",
    fwVersion: String = "1.00",
    serviceUuid: UUID = MReelConstants.BLE_SERVICE_UUID,
    writeUuid: UUID = RX_UUID,
    txUuid: UUID = TX_UUID,
    protected val informationUuid: UUID = INFORMATION_UUID,
    protected val sensorUuid: UUID = SENSOR_UUID,
) : StandInProtocolReel(
    address, name, serviceUuid, writeUuid, txUuid, listOf(txUuid, informationUuid, sensorUuid), model, serial, fwVersion,
) {
    /** Depth of the rig in centimetres, as the sensor packets carry it. */
    @Volatile
    var depthCm: Int = 0

    /** Speed the line is wound in, m/s (negative: let out). */
    @Volatile
    var windingSpeed: Double = 0.0

    /** True while the clutch is off (the rig falls). */
    @Volatile
    var clutchOpen: Boolean = false

    /** Pulse count of the line counter, as the sensor packets carry it. */
    @Volatile
    var pulse: Int = 0

    private var lineLengthMode: Int = 0
    private var sensorTask: ScheduledFuture<*>? = null
    private var depthRest = 0.0

    /** Sets the depth in metres, e.g. setDepth(12.3). */
    fun setDepth(meters: Double) {
        depthCm = Math.round(meters * 100).toInt()
    }

    override fun readFrame(value: ByteArray) = StandInFrames.readMReel(value)

    override fun writeFrames(eventCode: Short, sequenceNo: Int, body: ByteArray) =
        StandInFrames.writeMReel(eventCode, sequenceNo, body)

    override fun isAppRequest(eventCode: Short) =
        (MReelEventCode.from(eventCode) ?: WakasagiEventCode.from(eventCode))?.isAppRequest ?: false

    override fun statusBody(): ByteArray =
        ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0)
            .put(fwVersion.toByteArray(Charsets.US_ASCII).copyOf(12))
            .put(battery.toByte())
            .putInt(0)
            .array()

    /** The settings (app id "0", screen on 3600 s, no line) in the layout the app writes them. */
    override fun defaultUserConfig(): ByteArray =
        StandInFrames.withSumAndCrLf(
            ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(MReelConstants.USER_CONFIG_FORMAT_VERSION.toInt())
                .putShort(1).put('0'.code.toByte())
                .putShort(3600) // screen on duration
                .put(ByteArray(9)) // display mode .. system alert
                .putShort(0).putShort(0).putShort(0) // line type, size, length
                .array()
        )

    override fun onOtherRequest(eventCode: Short, body: ByteArray) {
        when (eventCode) {
            MReelEventCode.FACTORY_DEFAULT_RESET_REQUEST.code -> userConfig = null
            MReelEventCode.LINE_LENGTH_CALCULATION_SEND.code -> if (body.size > 4) lineLengthMode = body[4].toInt() and 0xFF
            MReelEventCode.LINE_LENGTH_CALCULATION_INQUIRY_REQUEST.code ->
                send(
                    MReelEventCode.LINE_LENGTH_CALCULATION_TRANSMISSION.code,
                    ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(0).put(0).putInt(lineLengthMode)
                        .array()
                )
        }
    }

    /** The name the reel's update loader advertises. */
    protected open val dfuName: String get() = "GRFIT_DFU"

    override fun onAppResponse(eventCode: Short, ack: Boolean) {
        if (eventCode != FW_UPDATE_DATA_REQUEST || !ack) return
        // the app accepted the update: once it has let the reel go, the reel restarts in its update loader
        val restarted = AtomicBoolean()
        var waiting: ScheduledFuture<*>? = null
        waiting = every(INTERVAL_MS) {
            if (!isConnected && restarted.compareAndSet(false, true)) {
                waiting?.cancel(false)
                loader = StandInSecureDfu { image -> post { install(image) } }
                advertiser?.invoke(dfuName, StandInSecureDfu.SERVICE_UUID)
            }
        }
    }

    /** The loader took [image]: the reel restarts on it, as itself again. */
    private fun install(image: ByteArray) {
        installedFirmware = image
        fwVersionAfterUpdate?.let { fwVersion = it }
        loader = null
        dropConnections()
    }

    /** The reel reports an alert on its information characteristic (0x0711). */
    @Synchronized
    fun alert(batteryWarning: Boolean = false, internalError: Boolean = false) {
        notify(informationUuid, StandInFrames.writeInformation(MReelEventCode.ALERT_NOTIFY.code, byteArrayOf(batteryWarning.toByte(), internalError.toByte())))
    }

    override fun onSubscribed(uuid: UUID) {
        if (uuid == sensorUuid) startSensor()
    }

    @Synchronized
    private fun startSensor() {
        if (sensorTask != null) return
        sensorTask = every(SENSOR_PERIOD_MS) {
            move()
            if (isSubscribed(sensorUuid)) notify(sensorUuid, sensorPacket(System.currentTimeMillis()).newXEncrypt())
        }
    }

    private fun move() {
        depthRest += -windingSpeed * 100 * SENSOR_PERIOD_MS / 1000.0
        val step = depthRest.toInt()
        depthRest -= step
        depthCm = maxOf(0, depthCm + step)
    }

    /** One sensor packet before scrambling. */
    protected open fun sensorPacket(now: Long): ByteArray =
        ByteBuffer.allocate(36).order(ByteOrder.LITTLE_ENDIAN)
            .put(0x02)
            .putShort(0)
            .putLong(now / 1000)
            .put((now % 1000 / 10).toByte())
            .putInt(depthCm)
            .putShort(pulse.toShort())
            .putShort(0).putShort(0).putShort(0).putShort(0).putShort(0).putShort(0)
            .put(0) // button
            .put(if (clutchOpen) 0 else 1)
            .put(battery.toByte())
            .put(0) // sound
            .put(0)
            .put(0x03)
            .array()

    override fun onDisconnected() {
        super.onDisconnected()
        synchronized(this) {
            sensorTask?.cancel(false)
            sensorTask = null
        }
    }

    protected fun Boolean.toByte(): Byte = if (this) 1 else 0

    companion object {
        val RX_UUID: UUID = UUID.fromString("9c388ef1-02bc-4fac-a72d-2642ba85f0e0")
        val TX_UUID: UUID = UUID.fromString("9c388ef2-02bc-4fac-a72d-2642ba85f0e0")
        val INFORMATION_UUID: UUID = UUID.fromString("9c388ef3-02bc-4fac-a72d-2642ba85f0e0")
        val SENSOR_UUID: UUID = UUID.fromString("9c388ef4-02bc-4fac-a72d-2642ba85f0e0")
        const val SENSOR_PERIOD_MS = 100L
    }
}
