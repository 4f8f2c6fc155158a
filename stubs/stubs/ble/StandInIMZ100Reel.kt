// Stand-in for an IMZ100 reel, which this machine does not have: the NewX protocol of
// StandInNewXReel (same frames, requests, logs, firmware update) on the IMZ100 GATT service
// (5130a710-..., TX notify 5130a711, RX write 5130a712, information notify 5130a713, sensor
// notify 5130a714), with the IMZ100 settings layout (drag sound after the pulse count), alerts on
// the information characteristic (0x0711 information packet) and a sensor packet every 100 ms
// while the app listens: 36 bytes as IMZ100ReelSensorPacket reads them (time in s and ms, pulse
// count, its change since the last packet, motion sensors, button, clutch, battery, sound).
// Its service needs an encrypted link, so the phone bonds with it on the first connection
// (bondsOnConnect): the app connects to a registered IMZ100 only once it is bonded.
package stubs.ble

import com.lanvalin.official.imz100.model.ble.IMZ100ReelConstants
import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.newx.utils.newXEncrypt
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ScheduledFuture

class StandInIMZ100Reel(
    address: String,
    name: String,
    model: String = "IMZ100",
    serial: String = "00000001",
    fwVersion: String = "1.00",
) : StandInNewXReel(
    address, name, model, serial, fwVersion,
    serviceUuid = IMZ100ReelConstants.BLE_SERVICE_UUID,
    writeUuid = RX_UUID,
    txUuid = TX_UUID,
    notifyUuids = listOf(TX_UUID, INFORMATION_UUID, SENSOR_UUID),
) {
    /** Line out, in spool pulses; the sensor packets carry it and its change. */
    @Volatile
    var pulse: Int = 0

    /** True while the clutch is open (free spool). */
    @Volatile
    var clutchOpen: Boolean = false

    private var lastPulse = 0
    private var sensorTask: ScheduledFuture<*>? = null

    override val bondsOnConnect: Boolean get() = true

    override fun defaultUserConfig(): ByteArray = userConfigBody(dragSound = 0)

    // the IMZ100's brake modes are 101 onwards (its brake master's ids)
    override val brakeModeId: Int get() = 100 + super.brakeModeId

    /** The reel reports an alert on its information characteristic. */
    @Synchronized
    fun informationAlert(batteryWarning: Boolean = false, temperatureWarning: Boolean = false, logFull: Boolean = false, internalError: Boolean = false) {
        notify(INFORMATION_UUID, StandInFrames.writeInformation(MReelEventCode.ALERT_NOTIFY.code, alertBody(batteryWarning, temperatureWarning, logFull, internalError)))
    }

    override fun onSubscribed(uuid: UUID) {
        if (uuid == SENSOR_UUID) startSensor()
    }

    @Synchronized
    private fun startSensor() {
        if (sensorTask != null) return
        sensorTask = every(SENSOR_PERIOD_MS) {
            if (isSubscribed(SENSOR_UUID)) {
                val now = System.currentTimeMillis()
                val current = pulse
                val packet = ByteBuffer.allocate(36).order(ByteOrder.LITTLE_ENDIAN)
                    .put(0x02)
                    .putShort(0)
                    .putLong(now / 1000)
                    .put((now % 1000 / 10).toByte())
                    .putInt(current)
                    .putShort((current - lastPulse).toShort())
                    .putShort(0).putShort(0).putShort(0).putShort(0).putShort(0).putShort(0)
                    .put(0) // button
                    .put(if (clutchOpen) 1 else 0)
                    .put(battery.toByte())
                    .put(0) // sound
                    .put(0)
                    .put(0x03)
                    .array()
                lastPulse = current
                notify(SENSOR_UUID, packet.newXEncrypt())
            }
        }
    }

    override fun onDisconnected() {
        super.onDisconnected()
        synchronized(this) {
            sensorTask?.cancel(false)
            sensorTask = null
        }
    }

    companion object {
        val TX_UUID: UUID = UUID.fromString("5130a711-b134-473c-93ec-ea9357c8ac00")
        val RX_UUID: UUID = UUID.fromString("5130a712-b134-473c-93ec-ea9357c8ac00")
        val INFORMATION_UUID: UUID = UUID.fromString("5130a713-b134-473c-93ec-ea9357c8ac00")
        val SENSOR_UUID: UUID = UUID.fromString("5130a714-b134-473c-93ec-ea9357c8ac00")
        const val SENSOR_PERIOD_MS = 100L
    }
}
