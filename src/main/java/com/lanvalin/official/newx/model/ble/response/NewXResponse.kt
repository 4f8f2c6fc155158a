/*
 * Builds and reads the nine-byte reply packet exchanged with the reel. The packet holds a sequence
 * number, a format version, a body size, and a two-byte body of code and detail. create pairs a
 * reply with the request it answers. createResponseBody serializes the reply little-endian, and
 * parse reads one back into the data class.
 */
package com.lanvalin.official.newx.model.ble.response

import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getUInt
import com.lanvalin.official.newx.utils.getUShort
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * リールに対するレスポンスデータ
 */
data class NewXResponse(
    val sequenceNo: UByte,
    val code: NewXResponseCode,
    val codeDetail: NewXResponseCodeDetail
) {

    companion object {
        // 固定7バイト+レスポンスボディのサイズ
        private const val DATA_SIZE = 9

        // レスポンスボディのサイズ
        private const val RESPONSE_BODY_SIZE = 2

        // フォーマットバージョン(今のところ0のみ)
        private const val FORMAT_VERSION: Short = 0

        /**
         * レスポンスデータパース
         */
        fun parse(source: ByteArray): NewXResponse {
            val buffer = ByteBuffer.wrap(source)
            // Format version and body size are read only to move the buffer past them; their
            // values are dropped.
            val sequenceNo = buffer.getUByte()
            @Suppress("UNUSED_VARIABLE")
            val formatVer = buffer.getUShort()
            @Suppress("UNUSED_VARIABLE")
            val responseBodySize = buffer.getUInt()
            // Unknown bytes map to null, which the return below turns into an exception.
            val code = NewXResponseCode.from(buffer.get())
            val codeDetail = NewXResponseCodeDetail.from(buffer.get())

            return NewXResponse(
                sequenceNo,
                code ?: throw Exception(),
                codeDetail ?: throw Exception()
            )
        }

        fun create(
            request: NewXReelRequest,
            code: NewXResponseCode,
            codeDetail: NewXResponseCodeDetail
        ) = NewXResponse(request.sequenceNo, code, codeDetail)
    }

    fun createResponseBody(): ByteArray {
        // The fields take 1 + 2 + 4 + 1 + 1 bytes, which fill DATA_SIZE exactly, so array()
        // returns the whole packet with no padding.
        val buffer = ByteBuffer.allocate(DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(sequenceNo.toByte())
        buffer.putShort(FORMAT_VERSION)
        buffer.putInt(RESPONSE_BODY_SIZE)
        buffer.put(code.code)
        buffer.put(codeDetail.code)

        return buffer.array()
    }
}
