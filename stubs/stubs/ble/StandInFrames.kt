// Stand-in for the packet layer of the reels' firmware (this machine has no reel): the frames a
// reel sends and reads, laid out byte for byte as the app's packet classes write and read them
// (NewXPacket, MReelPacket, NewXResponse/MReelResponse, MReelInformationPacket), little-endian,
// STX .. ETX, and scrambled with the app's own newXEncrypt/newXDecrypt.
package stubs.ble

import com.lanvalin.official.newx.model.ble.NewXDataPointFlag
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.utils.newXDecrypt
import com.lanvalin.official.newx.utils.newXEncrypt
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** One frame as read from the app: event code, app id (NewX frames only), sequence number, flag, body. */
class StandInFrame(
    val eventCode: Short,
    val appId: String?,
    val sequenceNo: Int,
    val flag: NewXDataPointFlag,
    val body: ByteArray,
)

internal object StandInFrames {
    private const val STX: Byte = 0x02
    private const val ETX: Byte = 0x03
    private const val CR: Byte = 0x0D
    private const val LF: Byte = 0x0A

    // ---- NewX / IMZ100 frames: 40 fixed bytes, bodies of at most 80 bytes ----
    private const val NEWX_FORMAT_VERSION: Short = 0
    private const val NEWX_APP_ID_SIZE = 20
    const val NEWX_MAX_BODY = 80

    fun readNewX(source: ByteArray): StandInFrame {
        val bb = ByteBuffer.wrap(source.newXDecrypt()).order(ByteOrder.LITTLE_ENDIAN)
        bb.get() // STX
        bb.short // format version
        val eventCode = bb.short
        val appId = ByteArray(NEWX_APP_ID_SIZE).also { bb.get(it) }
        bb.long // send time
        val sequenceNo = bb.get().toInt() and 0xFF
        val flag = NewXDataPointFlag.from(bb.get()) ?: NewXDataPointFlag.BEGIN_END
        val body = ByteArray(bb.int).also { bb.get(it) }
        return StandInFrame(eventCode, String(appId, Charsets.US_ASCII), sequenceNo, flag, body)
    }

    /** The frames of one NewX payload; [sequenceNo] is shared by all of them. */
    fun writeNewX(eventCode: Short, appId: String?, sequenceNo: Int, body: ByteArray): List<ByteArray> {
        val chunks = chunk(body, NEWX_MAX_BODY)
        val appIdBytes = (appId ?: "").padStart(NEWX_APP_ID_SIZE, '0').toByteArray(Charsets.US_ASCII)
        return chunks.mapIndexed { index, chunk ->
            ByteBuffer.allocate(40 + chunk.size).order(ByteOrder.LITTLE_ENDIAN)
                .put(STX)
                .putShort(NEWX_FORMAT_VERSION)
                .putShort(eventCode)
                .put(appIdBytes)
                .putLong(System.currentTimeMillis())
                .put(sequenceNo.toByte())
                .put(NewXDataPointFlag.from(index, chunks.size).flag)
                .putInt(chunk.size)
                .put(chunk)
                .put(ETX)
                .array().newXEncrypt()
        }
    }

    // ---- m-Reel / Wakasagi frames: 12 fixed bytes, bodies of at most 108 bytes ----
    private const val MREEL_FORMAT_VERSION: Short = 0x1000
    const val MREEL_MAX_BODY = 108

    fun readMReel(source: ByteArray): StandInFrame {
        val bb = ByteBuffer.wrap(source.newXDecrypt()).order(ByteOrder.LITTLE_ENDIAN)
        bb.get() // STX
        bb.short // format version
        val eventCode = bb.short
        val sequenceNo = bb.get().toInt() and 0xFF
        val flag = NewXDataPointFlag.from(bb.get()) ?: NewXDataPointFlag.BEGIN_END
        val body = ByteArray(bb.int).also { bb.get(it) }
        return StandInFrame(eventCode, null, sequenceNo, flag, body)
    }

    fun writeMReel(eventCode: Short, sequenceNo: Int, body: ByteArray): List<ByteArray> {
        val chunks = chunk(body, MREEL_MAX_BODY)
        return chunks.mapIndexed { index, chunk ->
            ByteBuffer.allocate(12 + chunk.size).order(ByteOrder.LITTLE_ENDIAN)
                .put(STX)
                .putShort(MREEL_FORMAT_VERSION)
                .putShort(eventCode)
                .put(sequenceNo.toByte())
                .put(NewXDataPointFlag.from(index, chunks.size).flag)
                .putInt(chunk.size)
                .put(chunk)
                .put(ETX)
                .array().newXEncrypt()
        }
    }

    /** The information characteristic's packet: STX, version, event code, 1-byte size, body, ETX. */
    fun writeInformation(eventCode: Short, body: ByteArray): ByteArray =
        ByteBuffer.allocate(7 + body.size).order(ByteOrder.LITTLE_ENDIAN)
            .put(STX)
            .putShort(MREEL_FORMAT_VERSION)
            .putShort(eventCode)
            .put(body.size.toByte())
            .put(body)
            .put(ETX)
            .array().newXEncrypt()

    /** The body of a response (ACK/NAK) to the request whose sequence number is [sequenceNo]. */
    fun response(sequenceNo: Int, code: NewXResponseCode, detail: NewXResponseCodeDetail): ByteArray =
        ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
            .put(sequenceNo.toByte())
            .putShort(0)
            .putInt(2)
            .put(code.code)
            .put(detail.code)
            .array()

    fun ack(sequenceNo: Int) = response(sequenceNo, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL)

    /** The response code of a response body the app sent. */
    fun responseCode(body: ByteArray): NewXResponseCode? =
        if (body.size >= 9) NewXResponseCode.from(body[7]) else null

    /**
     * The main-unit information body: format version, one byte, the comma-separated text
     * (model, serial, firmware version, BLE name, then management numbers) and 4 closing bytes
     * (2-byte sum, CR LF), which the app's parser skips.
     */
    fun mainUnitInformation(model: String, serial: String, fwVersion: String, bleName: String, managementNo: List<String>): ByteArray {
        val text = (listOf(model, serial, fwVersion, bleName) + managementNo).joinToString(",").toByteArray(Charsets.UTF_8)
        return withSumAndCrLf(
            ByteBuffer.allocate(5 + text.size).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(0)
                .put(0)
                .put(text)
                .array(),
            sumBytes = 2,
        )
    }

    /** [body] followed by the low [sumBytes] bytes of the sum of its bytes and CR LF. */
    fun withSumAndCrLf(body: ByteArray, sumBytes: Int = 1): ByteArray {
        val sum = body.sumOf { it.toInt() and 0xFF }
        val out = ByteArrayOutputStream()
        out.write(body)
        repeat(sumBytes) { out.write((sum shr (8 * it)) and 0xFF) }
        out.write(CR.toInt())
        out.write(LF.toInt())
        return out.toByteArray()
    }

    /** The clock body (format version 0, year .. second, milliseconds) of [millis] in Japan time. */
    fun clock(millis: Long): ByteArray {
        val time = java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.of("Asia/Tokyo"))
        return ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0)
            .putShort(time.year.toShort())
            .put(time.monthValue.toByte())
            .put(time.dayOfMonth.toByte())
            .put(time.hour.toByte())
            .put(time.minute.toByte())
            .put(time.second.toByte())
            .putShort((time.nano / 1_000_000).toShort())
            .array()
    }

    /** The time a clock body (as the app sends it, in Japan time) stands for, in epoch milliseconds. */
    fun clockMillis(body: ByteArray): Long? {
        if (body.size < 13) return null
        val bb = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN)
        bb.int
        val year = bb.short.toInt()
        val month = bb.get().toInt()
        val day = bb.get().toInt()
        val hour = bb.get().toInt()
        val minute = bb.get().toInt()
        val second = bb.get().toInt()
        val ms = bb.short.toInt()
        return runCatching {
            java.time.ZonedDateTime.of(year, month, day, hour, minute, second, ms * 1_000_000, java.time.ZoneId.of("Asia/Tokyo"))
                .toInstant().toEpochMilli()
        }.getOrNull()
    }

    /** The firmware of a complete firmware payload (4-byte size, 4-byte sum, data), or null if size or sum is wrong. */
    fun firmware(payload: ByteArray): ByteArray? {
        if (payload.size < 8) return null
        val bb = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
        val size = bb.int
        val sum = bb.int
        if (size != payload.size - 8) return null
        val data = payload.copyOfRange(8, payload.size)
        return if (data.sumOf { it.toInt() and 0xFF } == sum) data else null
    }

    /** Size of a firmware payload once complete: its 4-byte size plus the 8 header bytes. */
    fun firmwarePayloadSize(firstBody: ByteArray): Int =
        ByteBuffer.wrap(firstBody, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int + 8

    private fun chunk(body: ByteArray, size: Int): List<ByteArray> =
        if (body.size <= size) listOf(body)
        else (body.indices step size).map { body.copyOfRange(it, minOf(it + size, body.size)) }
}
