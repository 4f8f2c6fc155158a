// Stand-in for the request/response layer of the reels' firmware (this machine has no reel),
// shared by the NewX/IMZ100 and the m-Reel/Wakasagi families, whose event codes agree: the reel
// gathers the frames of one payload (by sequence number, up to the end flag), answers each app
// request (event code with isAppRequest) with a response frame under the request's event code
// (ACK, echoing the request's sequence number), and sends its own transmissions (0x09xx for the
// inquiry 0x00xx) after it; the app's responses to those come back under the transmission's code.
//   0x0000 main-unit information inquiry  -> ACK, 0x0900 model, serial, firmware, BLE name
//   0x0001 status inquiry                 -> ACK, 0x0901 (layout per family)
//   0x0102 clock send / 0x0002 inquiry    -> ACK / ACK, 0x0902 the reel's clock
//   0x0120 user config send / 0x0020      -> ACK (kept as sent) / ACK, 0x0920 the kept settings
//   0x03F0 firmware update request        -> ACK, 0x08F0 (ready for data)
//   0x04F0 firmware data                  -> ACK for every frame; size and sum checked at the end
//   0x03F1 firmware update execution      -> ACK, then the reel installs the data and restarts
// Other app requests are acknowledged, and the family's subclass does what they ask.
package stubs.ble

import java.io.ByteArrayOutputStream
import java.util.UUID

abstract class StandInProtocolReel(
    address: String,
    name: String,
    serviceUuid: UUID,
    writeUuid: UUID,
    /** The characteristic the reel's packets (responses and transmissions) go out on. */
    private val txUuid: UUID,
    notifyUuids: List<UUID>,
    /** Model number the reel reports, e.g. "A00001". */
    var model: String,
    /** Serial number the reel reports. */
    var serial: String,
    /** Firmware version the reel reports. */
    var fwVersion: String,
) : StandInBleReel(address, name, serviceUuid, writeUuid, notifyUuids) {

    /** Management numbers the main-unit information carries after the BLE name. */
    var managementNo: List<String> = emptyList()

    /** Battery level in percent. */
    @Volatile
    var battery: Int = 100

    /** The user config body as the app last sent it (0x0120), or null before the first. */
    var userConfig: ByteArray? = null
        protected set

    /** The firmware the reel took in its last update, or null. */
    var installedFirmware: ByteArray? = null
        protected set

    /** The firmware version the reel reports after it has installed an update (null: unchanged). */
    var fwVersionAfterUpdate: String? = null

    /** The requests the app sent, in order (event codes), for tests that check what the app asked. */
    val receivedRequests: MutableList<Short> = java.util.Collections.synchronizedList(mutableListOf())

    // the reel's clock: the phone's time plus this offset
    private var clockOffsetMillis = 0L
    private var sequenceNo = 0
    private val partial = mutableMapOf<Int, MutableList<StandInFrame>>()
    private val firmwareData = ByteArrayOutputStream()
    private var receivedFirmware: ByteArray? = null

    protected abstract fun readFrame(value: ByteArray): StandInFrame
    protected abstract fun writeFrames(eventCode: Short, sequenceNo: Int, body: ByteArray): List<ByteArray>
    protected abstract fun isAppRequest(eventCode: Short): Boolean

    /** The status transmission's body (0x0901). */
    protected abstract fun statusBody(): ByteArray

    /** The settings the reel holds before the app has sent any (0x0920 body). */
    protected abstract fun defaultUserConfig(): ByteArray

    /** The app id the reel's own frames carry (NewX frames only). */
    protected open val appId: String? get() = null

    /** Handles an app request the shared layer does not know; the ACK is already sent. */
    protected open fun onOtherRequest(eventCode: Short, body: ByteArray) {}

    /** The app answered a transmission of the reel with [ack] (true: ACK). */
    protected open fun onAppResponse(eventCode: Short, ack: Boolean) {}

    override fun onWrite(value: ByteArray) {
        val frame = readFrame(value)
        if (frame.eventCode == FW_DATA_SEND) {
            onFirmwareFrame(frame)
            return
        }
        val frames = partial.getOrPut(frame.sequenceNo) { mutableListOf() }
        frames.add(frame)
        if (!frame.flag.isEnd()) return
        partial.remove(frame.sequenceNo)
        val body = frames.fold(ByteArray(0)) { acc, f -> acc + f.body }
        if (isAppRequest(frame.eventCode)) {
            receivedRequests.add(frame.eventCode)
            onRequest(frame.eventCode, frame.sequenceNo, body, frame.appId)
        } else {
            onAppResponse(frame.eventCode, StandInFrames.responseCode(body)?.name == "ACK")
        }
    }

    private fun onRequest(eventCode: Short, requestSequenceNo: Int, body: ByteArray, requestAppId: String?) {
        send(eventCode, StandInFrames.ack(requestSequenceNo))
        when (eventCode) {
            MAIN_UNIT_INFORMATION_INQUIRY ->
                send(MAIN_UNIT_INFORMATION_TRANSMISSION, StandInFrames.mainUnitInformation(model, serial, fwVersion, name, managementNo))
            STATUS_INQUIRY -> send(STATUS_SEND, statusBody())
            CLOCK_CONFIG_SEND -> StandInFrames.clockMillis(body)?.let { clockOffsetMillis = it - System.currentTimeMillis() }
            CLOCK_CONFIG_INQUIRY -> send(CLOCK_CONFIG_TRANSMISSION, StandInFrames.clock(System.currentTimeMillis() + clockOffsetMillis))
            USER_CONFIG_SEND -> userConfig = body
            USER_CONFIG_INQUIRY -> send(USER_CONFIG_TRANSMISSION, userConfig ?: defaultUserConfig())
            FW_UPDATE_REQUEST -> {
                firmwareData.reset()
                receivedFirmware = null
                send(FW_UPDATE_DATA_REQUEST, ByteArray(0))
            }
            FW_UPDATE_EXEC -> receivedFirmware?.let { firmware ->
                // the reel installs the firmware and restarts, which ends the connection
                installedFirmware = firmware
                fwVersionAfterUpdate?.let { fwVersion = it }
                receivedFirmware = null
                dropConnections()
            }
            else -> onOtherRequest(eventCode, body)
        }
    }

    private fun onFirmwareFrame(frame: StandInFrame) {
        if (frame.flag == com.lanvalin.official.newx.model.ble.NewXDataPointFlag.BEGIN_CONTINUE ||
            frame.flag == com.lanvalin.official.newx.model.ble.NewXDataPointFlag.BEGIN_END
        ) firmwareData.reset()
        firmwareData.write(frame.body)
        send(FW_DATA_SEND, StandInFrames.ack(frame.sequenceNo))
        if (frame.flag.isEnd()) {
            receivedFirmware = StandInFrames.firmware(firmwareData.toByteArray())
            firmwareData.reset()
        }
    }

    /** Sends one payload of the reel under [eventCode] on the TX characteristic. */
    protected fun send(eventCode: Short, body: ByteArray) {
        sequenceNo = (sequenceNo + 1) and 0xFF
        writeFrames(eventCode, sequenceNo, body).forEach { notify(txUuid, it) }
    }

    override fun onDisconnected() {
        synchronized(this) { partial.clear() }
    }

    companion object {
        const val MAIN_UNIT_INFORMATION_INQUIRY: Short = 0x0000
        const val MAIN_UNIT_INFORMATION_TRANSMISSION: Short = 0x0900
        const val STATUS_INQUIRY: Short = 0x0001
        const val STATUS_SEND: Short = 0x0901
        const val CLOCK_CONFIG_SEND: Short = 0x0102
        const val CLOCK_CONFIG_INQUIRY: Short = 0x0002
        const val CLOCK_CONFIG_TRANSMISSION: Short = 0x0902
        const val USER_CONFIG_SEND: Short = 0x0120
        const val USER_CONFIG_INQUIRY: Short = 0x0020
        const val USER_CONFIG_TRANSMISSION: Short = 0x0920
        const val FW_UPDATE_REQUEST: Short = 0x03F0
        const val FW_UPDATE_DATA_REQUEST: Short = 0x08F0
        const val FW_DATA_SEND: Short = 0x04F0
        const val FW_UPDATE_EXEC: Short = 0x03F1
    }
}
