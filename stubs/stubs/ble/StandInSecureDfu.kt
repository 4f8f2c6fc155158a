// Stand-in for the update loader of a Bluetooth LE reel (Nordic Secure DFU, the service the DFU
// library's DfuService talks to), which this machine does not have: the DFU service 0xFE59 with its
// control point (8ec90001-..., write, notify) and packet characteristic (8ec90002-..., write without
// response). The loader keeps the bytes the app writes and answers on the control point (0x60, the
// request's op code, 0x01 success, then the values):
//   0x06 select (1 init packet, 2 image)  -> maximum object size, bytes received, CRC32 of them
//   0x01 create (type, size)              -> a new object; bytes of an image object not executed are dropped
//   0x02 set PRN (uint16)                 -> every that many packets a checksum notification follows
//   0x03 calculate checksum               -> bytes received, CRC32 of them
//   0x04 execute                          -> the init packet is taken, or the image object so far; once
//                                            the image has the size and CRC32 the init packet names,
//                                            the loader hands it to onImage after the answer (the reel
//                                            restarts on it)
// The init packet of the stand-in reels' firmware packages is the image size and its CRC32 (two
// uint32, little endian); any other bytes or an image that differs answer 0x05 (invalid object).
package stubs.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.zip.CRC32

class StandInSecureDfu(private val onImage: (ByteArray) -> Unit) {
    private var initPacket = ByteArray(0)
    private var image = ByteArray(0)
    private var executed = 0
    private var selected = COMMAND
    private var prn = 0
    private var packets = 0
    private var complete = false

    fun newService(): BluetoothGattService =
        BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(
                BluetoothGattCharacteristic(
                    CONTROL_POINT_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE,
                ).apply {
                    addDescriptor(
                        BluetoothGattDescriptor(
                            StandInBleReel.CCCD_UUID,
                            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE,
                        )
                    )
                }
            )
            addCharacteristic(
                BluetoothGattCharacteristic(
                    PACKET_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE,
                )
            )
        }

    /** One write of the app on [uuid]; [respond] sends a notification on the control point. */
    @Synchronized
    fun onWrite(uuid: UUID, value: ByteArray, respond: (ByteArray) -> Unit) {
        if (uuid == PACKET_UUID) {
            if (selected == COMMAND) initPacket += value else image += value
            if (prn > 0 && ++packets % prn == 0) respond(checksumResponse(CHECKSUM))
            return
        }
        if (uuid != CONTROL_POINT_UUID || value.isEmpty()) return
        val op = value[0].toInt()
        val args = ByteBuffer.wrap(value, 1, value.size - 1).order(ByteOrder.LITTLE_ENDIAN)
        when (op) {
            SELECT -> {
                selected = args.get().toInt()
                respond(response(op, SUCCESS, if (selected == COMMAND) 256 else 4096) + checksumValues())
            }
            CREATE -> {
                selected = args.get().toInt()
                if (selected == COMMAND) initPacket = ByteArray(0) else image = image.copyOf(executed)
                respond(response(op, SUCCESS))
            }
            SET_PRN -> {
                prn = args.short.toInt() and 0xFFFF
                packets = 0
                respond(response(op, SUCCESS))
            }
            CHECKSUM -> respond(checksumResponse(op))
            EXECUTE -> {
                val status = execute()
                respond(response(op, status))
                if (status == SUCCESS && complete) onImage(image)
            }
            else -> respond(response(op, OP_CODE_NOT_SUPPORTED))
        }
    }

    private fun execute(): Int {
        val init = ByteBuffer.wrap(initPacket).order(ByteOrder.LITTLE_ENDIAN)
        if (initPacket.size != 8) return INVALID_OBJECT
        if (selected == COMMAND) return SUCCESS
        val size = init.int
        val crc = init.int
        if (image.size > size) return INVALID_OBJECT
        executed = image.size
        if (image.size < size) return SUCCESS
        if (crc32(image) != crc) return INVALID_OBJECT
        complete = true
        return SUCCESS
    }

    private fun received() = if (selected == COMMAND) initPacket else image

    private fun checksumValues(): ByteArray =
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(received().size).putInt(crc32(received())).array()

    private fun checksumResponse(op: Int) = response(op, SUCCESS) + checksumValues()

    private fun response(op: Int, status: Int, maxSize: Int? = null): ByteArray =
        byteArrayOf(RESPONSE, op.toByte(), status.toByte()) +
            (maxSize?.let { ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(it).array() } ?: ByteArray(0))

    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb")
        val CONTROL_POINT_UUID: UUID = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50")
        val PACKET_UUID: UUID = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50")

        private fun crc32(bytes: ByteArray) = CRC32().apply { update(bytes) }.value.toInt()

        private const val RESPONSE: Byte = 0x60
        private const val CREATE = 0x01
        private const val SET_PRN = 0x02
        private const val CHECKSUM = 0x03
        private const val EXECUTE = 0x04
        private const val SELECT = 0x06
        private const val COMMAND = 0x01
        private const val SUCCESS = 0x01
        private const val OP_CODE_NOT_SUPPORTED = 0x02
        private const val INVALID_OBJECT = 0x05
    }
}
