/*
 * Splits one outgoing message body into MReelPacket frames at construction and lets a sender walk
 * them by index. Bodies over 108 bytes are cut into 108-byte chunks. Each chunk gets a data point
 * flag from its index and a sequence number that advances only for firmware data.
 */
package com.lanvalin.official.mreel.model.ble

import com.lanvalin.official.mreel.model.ble.request.BleEventCodeProtocol
import com.lanvalin.official.mreel.model.ble.request.MReelAppRequest
import com.lanvalin.official.newx.model.ble.NewXDataPointFlag

class MReelPayload(
    val eventCode: BleEventCodeProtocol,
    val tackleId: String?,
    private val sequenceNo: UByte,
    source: ByteArray = byteArrayOf(),
) {
    constructor(
        request: MReelAppRequest,
        tackleId: String?,
        sequenceNo: UByte,
    ) : this(
        request.eventCode,
        tackleId,
        sequenceNo,
        request.bodyData,
    )

    /**
     * Declared after the constructor properties, so eventCode and sequenceNo are already set when
     * createPackets runs.
     */
    private val packets = createPackets(source)

    private fun createPackets(source: ByteArray): List<MReelPacket> {
        val packetBodys = if (source.size > MReelPacket.MAX_PACKET_BODY_SIZE) {
            source.toList().windowed(
                MReelPacket.MAX_PACKET_BODY_SIZE,
                MReelPacket.MAX_PACKET_BODY_SIZE,
                true
            )
        } else {
            // Also covers an empty source, which gives one packet with an empty body, so packets
            // is never empty and last() in lastPacketSequenceNo cannot fail.
            listOf(source.toList())
        }

        var seqNo = this@MReelPayload.sequenceNo

        return packetBodys.mapIndexed { index, bytes ->
            MReelPacket(
                eventCode,
                seqNo,
                NewXDataPointFlag.from(index, packetBodys.size),
                bytes.toByteArray()
            ).also {
                // seqNo changes after each packet is built. For example, a 250-byte firmware body
                // starting at 10 gives bodies of 108, 108 and 34 bytes numbered 10, 11 and 12.
                // UByte wraps 255 to 0.
                seqNo = if (eventCode == MReelEventCode.F_W_UPDATE_DATA_SEND) {
                    // F/Wデータ送信時のみ1ずつインクリメントする
                    seqNo.inc()
                } else {
                    seqNo
                }
            }
        }
    }

    fun getPacket(offset: Int) = packets.getOrNull(offset)

    fun hasNext(offset: Int) = (offset + 1) < packets.size

    val lastPacketSequenceNo: UByte
        get() = packets.last().sequenceNo

    val packetsSize: Int
        get() = packets.size

    /**
     * Joins the packet bodies in order, which rebuilds the original source bytes.
     */
    val body: List<Byte>
        get() = packets.fold(listOf()) { dataStack, packet ->
            dataStack + packet.body.toList()
        }
}
