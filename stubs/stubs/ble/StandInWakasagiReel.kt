// Stand-in for a Wakasagi (smelt) electric reel, which this machine does not have: the m-Reel
// protocol of StandInMReel on the Wakasagi GATT service (c1511f28-..., RX write ...f29, TX notify
// ...f2a, information notify ...f2b, sensor notify ...f2c), with the Wakasagi settings layout, a
// 37-byte sensor packet every 100 ms as WakasagiSensorPacket reads it (time, depth in cm, pitch
// count, motion sensors, switch input, clutch, battery, sound, display mode, checksum, ETX) and:
//   0x0151 / 0x0051 master pattern   -> ACK (kept, by its 2-byte header) / ACK, 0x0951 the kept pattern
//                                       (one never written: the reel's factory pattern of that header)
//   0x0152 / 0x0052 pattern enable   -> ACK / ACK, 0x0952
//   0x0350, 0x8100, 0x81FF           -> ACK (play the settings sound, special modes)
//   catchFish()                      -> the next sensor packet carries the reel's switch input
// Its service needs an encrypted link, so the phone bonds with it on the first connection
// (bondsOnConnect): the app connects to a registered Wakasagi reel only once it is bonded.
// A test that fishes with two reels (main and sub) installs two of these.
package stubs.ble

import com.lanvalin.official.wakasagi.model.WakasagiConstants
import com.lanvalin.official.wakasagi.model.ble.WakasagiEventCode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

class StandInWakasagiReel(
    address: String,
    name: String,
    model: String = "WK0001",
    serial: String = "00000001",
    fwVersion: String = "1.00",
) : StandInMReel(
    address, name, model, serial, fwVersion,
    serviceUuid = WakasagiConstants.BLE_SERVICE_UUID,
    writeUuid = RX_UUID,
    txUuid = TX_UUID,
    informationUuid = INFORMATION_UUID,
    sensorUuid = SENSOR_UUID,
) {
    override val dfuName: String get() = "GR_CRYSTIA_DFU"

    override val bondsOnConnect: Boolean get() = true

    /** Display mode the sensor packets report. */
    @Volatile
    var viewMode: Int = 0

    /** Fish caught and reported through the switch input so far. */
    @Volatile
    var catches: Int = 0
        private set

    @Volatile
    private var switchPressed = false

    // master patterns the app wrote, by their 2-byte header
    private val patterns = mutableMapOf<Int, ByteArray>()

    /** A fish is caught: the reel's switch input is on in the next sensor packet. */
    fun catchFish() {
        catches++
        switchPressed = true
    }

    /** The settings (app id "0", everything off) in the layout the app writes them. */
    override fun defaultUserConfig(): ByteArray =
        StandInFrames.withSumAndCrLf(
            ByteBuffer.allocate(25).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(WakasagiConstants.USER_CONFIG_FORMAT_VERSION.toInt())
                .putShort(1).put('0'.code.toByte())
                .put(ByteArray(11)) // wind-up .. line size
                .putShort(0) // line length
                .put(ByteArray(3)) // eco power, alarm, backlight
                .putShort(0) // depth calibration
                .array()
        )

    override fun onOtherRequest(eventCode: Short, body: ByteArray) {
        when (eventCode) {
            WakasagiEventCode.MASTER_INVITATION_SETTINGS.code ->
                if (body.size > 2) patterns[header(body)] = body.copyOfRange(2, body.size)
            WakasagiEventCode.MASTER_INVITATION_SETTINGS_REQUEST.code ->
                send(WakasagiEventCode.MASTER_INVITATION_SETTINGS_SEND.code, patterns[header(body)] ?: factoryPattern(header(body)))
            WakasagiEventCode.MASTER_INVITATION_ENABLE_SETTINGS_REQUEST.code ->
                send(WakasagiEventCode.MASTER_INVITATION_ENABLE_SETTINGS_SEND.code, ByteArray(0))
            else -> super.onOtherRequest(eventCode, body)
        }
    }

    private fun header(body: ByteArray): Int =
        if (body.size >= 2) ((body[0].toInt() and 0xFF) shl 8) or (body[1].toInt() and 0xFF) else 0

    /** The master pattern kept under [header] (1 = P1), as the app wrote it, or null if never written. */
    fun pattern(header: Int): ByteArray? = patterns[header]

    // the patterns the reel holds from the factory, headers 1..6 (P1..P5, Pc): step length, wait
    // after winding (0.1 s), parameter 3, steps, repetition interval (0.1 s), repetitions, winding length, speed
    private val factoryPatterns = arrayOf(
        intArrayOf(10, 0, 0, 1, 30, 5, 30, 5),
        intArrayOf(10, 5, 0, 3, 30, 5, 60, 5),
        intArrayOf(10, 5, 0, 5, 30, 5, 90, 5),
        intArrayOf(5, 0, 0, 1, 30, 5, 30, 5),
        intArrayOf(10, 20, 0, 10, 30, 1, 0, 5),
        intArrayOf(10, 5, 0, 3, 30, 5, 60, 5),
    )

    // format version, pattern id (its header) and 8 parameters, 16-byte name, 48-byte explanation, sum, CR LF
    private fun factoryPattern(header: Int): ByteArray =
        StandInFrames.withSumAndCrLf(
            ByteBuffer.allocate(77).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(WakasagiConstants.MEIJIN_CONFIG_FORMAT_VERSION.toInt())
                .put(header.toByte())
                .put((factoryPatterns.getOrNull(header - 1) ?: IntArray(8)).map { it.toByte() }.toByteArray())
                .array()
        )

    override fun sensorPacket(now: Long): ByteArray {
        val sw = if (switchPressed) 1 else 0
        switchPressed = false
        val bb = ByteBuffer.allocate(37).order(ByteOrder.LITTLE_ENDIAN)
            .put(0x02)
            .putShort(0)
            .putLong(now / 1000)
            .put((now % 1000 / 10).toByte())
            .putInt(depthCm)
            .putShort(pulse.toShort())
            .putShort(0).putShort(0).putShort(0).putShort(0).putShort(0).putShort(0)
            .put(sw.toByte())
            .put(if (clutchOpen) 1 else 0)
            .put(battery.toByte())
            .put(0) // sound
            .put(viewMode.toByte())
        val sum = bb.array().take(bb.position()).sumOf { it.toInt() and 0xFF }
        return bb.put(sum.toByte()).put(0x03).array()
    }

    companion object {
        val RX_UUID: UUID = UUID.fromString("c1511f29-374d-4edb-8709-10314c34dd5c")
        val TX_UUID: UUID = UUID.fromString("c1511f2a-374d-4edb-8709-10314c34dd5c")
        val INFORMATION_UUID: UUID = UUID.fromString("c1511f2b-374d-4edb-8709-10314c34dd5c")
        val SENSOR_UUID: UUID = UUID.fromString("c1511f2c-374d-4edb-8709-10314c34dd5c")
    }
}
