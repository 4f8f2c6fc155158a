// Stand-in for an electric reel's NFC side, which this machine does not have: the reel's ISO-DEP
// (NFC-A) tag and the 768-byte memory behind it, plus the reel's host as seen through the tag's
// tunnel mode (firmware update). It answers the APDUs the SDK's ReelNfcSessionManager sends:
//   00 A4 04 00 07 D2 76 00 00 85 01 01  select the reel application -> 90 00 / 67 00 Lc not the data's length
//   00 20 00 00 04 <passcode>       verify (a_code of the model)       -> 90 00 / 69 84 wrong passcode
//   00 B0 <addr> <Le>               read Le bytes (Le 0 = 256)         -> data 90 00
//   00 D6 <addr> <Lc> <data>        write (needs verify)               -> 90 00 / 69 82 not verified
// with <addr> = P1 P2; P1 | 0x40 is tunnel mode: a write hands one firmware frame to the host, a
// read returns the host's answer to the last frame (type, sequence, status).
//
// The memory is laid out with the SDK's own data maps: put(area, values) writes the named fields
// of one area (ReelDataMapER200().dataShippingSetting(), DataUserSetting2(), ...) where the map
// places them and updates the area's ByteSum; get(area) reads an area back as the SDK does.
//
// A test delivers the reel to the app's reader mode (ReelNfc.start) with Robolectric, with the
// IsoDep shadow that routes transceive here registered (src/test/java/stubs/ereel/
// ShadowStandInIsoDep.kt, e.g. @Config(shadows = [ShadowStandInIsoDep::class])):
//     ShadowNfcAdapter.setNfcHardwareExists(true)                    // before the activity starts
//     shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
//     shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)   // the screens' NFC check
//     val reel = StandInReel("0123ABCD")            // passcode: the model's a_code
//     reel.put(ReelDataMapER200().dataShippingSetting(), mapOf("ModelName" to "H02300J", ...))
//     ... tap the screen's receive/send button, then, while its work runs:
//     shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(reel.tag)
// ReelNfc waits up to 2 s for a tag before each read or write session, so hand the tag over
// again every few tens of milliseconds (and idle the main looper) until the screen has moved on.
package stubs.ereel

import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import jp.co.garrolia.sdk.ereel.DataSoftwareVersion
import jp.co.garrolia.sdk.ereel.ReelDataManager
import jp.co.garrolia.sdk.ereel.bin2data_integer
import jp.co.garrolia.sdk.ereel.float2data
import jp.co.garrolia.sdk.ereel.number2data
import jp.co.garrolia.sdk.ereel.str2data
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class StandInReel(passcodeHex: String) {

    private val passcode: ByteArray = str2data(passcodeHex)

    // 電子深賞: the reel's memory image, the whole of DataAllMapInformation
    val memory = ByteArray(MEMORY_SIZE)

    /** The tag the reel shows to a phone held against it (NFC-A with ISO-DEP). */
    val tag: Tag

    /** The firmware the host took in the last completed update, or null. */
    var installedFirmware: ByteArray? = null
        private set

    /** The software version the reel reports once it has taken a complete firmware update. */
    var softVersionAfterUpdate: String? = null

    // session state, from connect to the next connect
    private var selected = false
    private var verified = false

    // the host's firmware receiver (tunnel mode)
    private var answer = ByteArray(ANSWER_SIZE)
    private var firmware = ByteArrayOutputStream()
    private var firmwareSize = 0
    private var firmwareSum = 0
    private var nextSequence = -1

    init {
        val id = number2data(nextId.incrementAndGet(), 4) + byteArrayOf(0x52, 0x4C, 0x53)
        tag = Tag.createMockTag(
            id,
            intArrayOf(TagTechnology.NFC_A, TagTechnology.ISO_DEP),
            arrayOf(Bundle(), Bundle()),
            0L
        )
        reels[key(tag)] = this
    }

    // ---- memory, as the data maps lay it out ----

    /**
     * Writes the given fields of area (by their names in the area's definition) into the memory and
     * then the area's checksum, the 16-bit sum of the bytes of the fields before it, as dic2bin
     * does. Values: String for string and binary (hex) fields, a number (or UInt) for integer,
     * signedInteger and float fields, Boolean for bool fields.
     */
    @Synchronized
    fun put(area: ReelDataManager, values: Map<String, Any>) {
        val base = area.definition["offset"].toString().toInt()
        for (element in elements(area)) {
            val name = element["name"] as String
            val value = values[name] ?: continue
            val size = element["size"] as Int
            val bytes = when (element["type"] as String) {
                "string" -> (value as String).padEnd(size, '\u0000').toByteArray().copyOf(size)
                "binary" -> str2data(value as String)
                "integer", "signedInteger", "checksum" -> number2data(if (value is UInt) value.toInt() else (value as Number).toInt(), size)
                "float" -> float2data(if (value is UInt) value.toFloat() else (value as Number).toFloat(), size)
                "bool" -> number2data(if (value as Boolean) 1 else 0, size)
                else -> continue
            }
            bytes.copyInto(memory, base + (element["offset"] as Int))
        }
        for (element in elements(area)) {
            if (element["type"] != "checksum") continue
            var sum = 0
            for (e in elements(area)) {
                if (e === element) break
                if (e["type"] == "hidden") continue
                val start = base + (e["offset"] as Int)
                for (i in start until start + (e["size"] as Int)) sum += memory[i].toInt() and 0xFF
            }
            number2data(sum and 0xFFFF, element["size"] as Int).copyInto(memory, base + (element["offset"] as Int))
        }
    }

    /** Reads area from the memory the way the SDK does (bin2dic). */
    @Synchronized
    fun get(area: ReelDataManager): Map<String, Any> {
        val offset = area.definition["offset"].toString().toInt()
        return area.bin2dic(memory.copyOfRange(offset, offset + (area.definition["size"] as Int)))
    }

    // ---- the tag ----

    /** A new connection to the tag: the application must be selected (and verified) again. */
    @Synchronized
    fun connect() {
        selected = false
        verified = false
    }

    /** Answers one APDU. */
    @Synchronized
    fun transceive(command: ByteArray): ByteArray {
        if (command.size < 4 || command[0] != 0x00.toByte()) return SW_CLA_NOT_SUPPORTED
        val p1 = command[2].toInt() and 0xFF
        val p2 = command[3].toInt() and 0xFF
        return when (command[1]) {
            INS_SELECT -> {
                // Lc gives the AID's length; one Le byte may follow the AID
                val length = if (command.size > 4) command[4].toInt() and 0xFF else 0
                if (command.size != 5 + length && command.size != 6 + length) return SW_WRONG_LENGTH
                val aid = command.copyOfRange(5, 5 + length)
                if (p1 == 0x04 && aid.contentEquals(AID)) {
                    selected = true
                    SW_OK
                } else {
                    SW_NOT_FOUND
                }
            }
            INS_VERIFY -> {
                val data = command.copyOfRange(minOf(5, command.size), command.size)
                if (data.contentEquals(passcode)) {
                    verified = true
                    SW_OK
                } else {
                    verified = false
                    SW_WRONG_PASSCODE
                }
            }
            INS_READ -> {
                if (!selected) return SW_NOT_SELECTED
                val length = if (command.size > 4 && command[4] != 0.toByte()) command[4].toInt() and 0xFF else 256
                if (p1 and TUNNEL != 0) return answer.copyOf(length) + SW_OK
                val address = (p1 shl 8) or p2
                if (address + length > memory.size) return SW_WRONG_ADDRESS
                memory.copyOfRange(address, address + length) + SW_OK
            }
            INS_WRITE -> {
                if (!selected) return SW_NOT_SELECTED
                if (!verified) return SW_NOT_VERIFIED
                if (command.size < 5) return SW_WRONG_LENGTH
                val length = command[4].toInt() and 0xFF
                if (command.size != 5 + length) return SW_WRONG_LENGTH
                val data = command.copyOfRange(5, 5 + length)
                if (p1 and TUNNEL != 0) {
                    hostFrame(data)
                    return SW_OK
                }
                val address = (p1 shl 8) or p2
                if (address + length > memory.size) return SW_WRONG_ADDRESS
                data.copyInto(memory, address)
                SW_OK
            }
            else -> SW_INS_NOT_SUPPORTED
        }
    }

    // ---- the host's firmware receiver ----

    // One frame: type, sequence (2, little-endian), payload length, payload, ByteSum (2) of the rest.
    private fun hostFrame(frame: ByteArray) {
        if (frame.size < 6) return
        val type = frame[0]
        val sequence = bin2data_integer(frame.sliceArray(1..2)).toInt()
        val body = frame.copyOf(frame.size - 2)
        val intact = (frame[3].toInt() and 0xFF) == frame.size - 6 &&
                bin2data_integer(frame.sliceArray(frame.size - 2 until frame.size)).toInt() == byteSum(body)
        val payload = frame.copyOfRange(4, frame.size - 2)
        val accepted = intact && when (type) {
            FRAME_START -> {
                if (sequence == 0 && payload.size == 6) {
                    firmware = ByteArrayOutputStream()
                    firmwareSize = bin2data_integer(payload.sliceArray(0..3)).toInt()
                    firmwareSum = bin2data_integer(payload.sliceArray(4..5)).toInt()
                    nextSequence = 1
                    true
                } else false
            }
            FRAME_DATA -> when (sequence) {
                nextSequence -> {
                    firmware.write(payload)
                    nextSequence += 1
                    true
                }
                // the same frame again, after its answer was lost with the tag
                nextSequence - 1 -> nextSequence > 1
                else -> false
            }
            FRAME_END -> {
                val image = firmware.toByteArray()
                if (nextSequence > 0 && sequence == nextSequence && image.size == firmwareSize && byteSum(image) == firmwareSum) {
                    installedFirmware = image
                    softVersionAfterUpdate?.let { put(DataSoftwareVersion(), mapOf("SoftVersion" to it)) }
                    nextSequence = -1
                    true
                } else {
                    // the end frame again, after its answer was lost
                    nextSequence == -1 && installedFirmware != null
                }
            }
            else -> false
        }
        answer = byteArrayOf(type) + number2data(sequence, 2) + (if (accepted) STATUS_OK else STATUS_ERROR)
    }

    private fun byteSum(bytes: ByteArray): Int {
        var sum = 0
        for (b in bytes) sum += b.toInt() and 0xFF
        return sum and 0xFFFF
    }

    @Suppress("UNCHECKED_CAST")
    private fun elements(area: ReelDataManager) = area.definition["definition"] as List<Map<String, Any>>

    companion object {
        const val MEMORY_SIZE = 768

        private const val INS_SELECT = 0xA4.toByte()
        private const val INS_VERIFY = 0x20.toByte()
        private const val INS_READ = 0xB0.toByte()
        private const val INS_WRITE = 0xD6.toByte()
        private const val TUNNEL = 0x40
        private val AID = byteArrayOf(0xD2.toByte(), 0x76, 0x00, 0x00, 0x85.toByte(), 0x01, 0x01)

        private const val FRAME_START: Byte = 0x01
        private const val FRAME_DATA: Byte = 0x02
        private const val FRAME_END: Byte = 0x03
        private const val ANSWER_SIZE = 4
        private const val STATUS_OK: Byte = 0x00
        private const val STATUS_ERROR: Byte = 0x02

        private val SW_OK = byteArrayOf(0x90.toByte(), 0x00)
        private val SW_NOT_VERIFIED = byteArrayOf(0x69, 0x82.toByte())
        private val SW_WRONG_PASSCODE = byteArrayOf(0x69, 0x84.toByte())
        private val SW_NOT_SELECTED = byteArrayOf(0x69, 0x85.toByte())
        private val SW_NOT_FOUND = byteArrayOf(0x6A, 0x82.toByte())
        private val SW_WRONG_LENGTH = byteArrayOf(0x67, 0x00)
        private val SW_WRONG_ADDRESS = byteArrayOf(0x6B, 0x00)
        private val SW_INS_NOT_SUPPORTED = byteArrayOf(0x6D, 0x00)
        private val SW_CLA_NOT_SUPPORTED = byteArrayOf(0x6E, 0x00)

        private val nextId = AtomicInteger()
        private val reels = ConcurrentHashMap<String, StandInReel>()

        private fun key(tag: Tag) = tag.id.joinToString("") { "%02X".format(it) }

        /** The stand-in reel behind tag, or null for any other tag. */
        fun forTag(tag: Tag): StandInReel? = reels[key(tag)]
    }
}
