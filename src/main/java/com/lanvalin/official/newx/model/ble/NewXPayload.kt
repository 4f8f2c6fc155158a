/*
 * Splits an outgoing request body into NewXPackets of at most 80 body bytes, each carrying a data
 * point flag derived from its position. The sender walks them by offset with getPacket and
 * hasNext.
 */
package com.lanvalin.official.newx.model.ble

import com.lanvalin.official.newx.model.ble.request.NewXAppRequest

/**
 *　パケットリスト管理データクラス
 */
internal class NewXPayload(
    val eventCode: NewXEventCode,
    val tackleId: String?,
    private val sequenceNo: SequenceNo,
    source: ByteArray = byteArrayOf(),
) {
    private val packets = createPackets(source)

    /**
     * packets is never empty, because an empty source still becomes one empty chunk, so last()
     * always has an element.
     */
    val lastPacketSequenceNo: SequenceNo
        get() = packets.last().sequenceNo

    val packetsSize: Int
        get() = packets.size

    val body: List<Byte>
        get() = packets.flatMap { it.body.toList() }

    /**
     * 後続のパケットがあるか判定する。
     */
    fun hasNext(offset: Int): Boolean {
        return offset + 1 < packets.size
    }

    /**
     * Payload送信メッセージを取得する。
     */
    fun getPacket(offset: Int): NewXPacket {
        return packets[offset]
    }

    private fun createPackets(source: ByteArray): List<NewXPacket> {
        // A 200-byte source gives chunks of 80, 80 and 40 bytes, flagged BEGIN_CONTINUE, MIDDLE
        // and END.
        val chunkedBody = if (source.size > NewXPacket.MAX_PACKET_BODY_SIZE) {
            source.toList().chunked(NewXPacket.MAX_PACKET_BODY_SIZE)
        } else {
            listOf(source.toList())
        }

        var payload = sequenceNo
        return chunkedBody.mapIndexed { index, body ->
            val packet = NewXPacket(
                eventCode = eventCode,
                tackleId = tackleId,
                sequenceNo = payload,
                dataPointFlag = NewXDataPointFlag.from(index, chunkedBody.size),
                body = body.toByteArray(),
            )
            // F/W更新データ送信時のみパケットごとにシーケンス番号を進める
            if (eventCode == NewXEventCode.F_W_UPDATE_DATA_SEND) {
                // Other event codes reuse the starting sequenceNo on every packet. As a UByte, the
                // increment wraps from 255 back to 0.
                payload++
            }
            packet
        }
    }

    constructor(request: NewXAppRequest, tackleId: String?, sequenceNo: SequenceNo) : this(
        eventCode = request.eventCode,
        tackleId = tackleId,
        sequenceNo = sequenceNo,
        source = request.bodyData
    )
}
