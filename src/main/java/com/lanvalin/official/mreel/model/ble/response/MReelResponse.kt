package com.lanvalin.official.mreel.model.ble.response

import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.utils.getUByte
import com.lanvalin.official.newx.utils.getUInt
import com.lanvalin.official.newx.utils.getUShort
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * M-REEL response.
 */
data class MReelResponse(
    val sequenceNo: UByte,
    val code: NewXResponseCode,
    val codeDetail: NewXResponseCodeDetail
) {
    companion object {
        /** Response body data size. */
        private const val RESPONSE_BODY_SIZE = 2

        /** Format version. */
        private const val FORMAT_VERSION: UShort = 0u

        /** Data size (sequence number, format version, body size and response body). */
        private const val DATA_SIZE = 9

        /**
         * Parses response body data.
         *
         * @param source Source data.
         *
         * @return Parsed response body data.
         */
        fun parse(source: ByteArray): MReelResponse {
            // Reads 9 bytes in the same order createResponseBody writes them, and a shorter source
            // throws BufferUnderflowException. Only single-byte fields are kept, so byte order
            // does not change the result.
            val buffer = ByteBuffer.wrap(source)

            // シーケンス番号
            val sequenceNo = buffer.getUByte()

            // Format version and body size are read but not used.
            buffer.getUShort()
            buffer.getUInt()

            // レスポンスコード
            val code = NewXResponseCode.from(buffer.get())

            // レスポンスコード詳細
            val codeDetail = NewXResponseCodeDetail.from(buffer.get())

            // A null from either from() call makes parsing fail with a plain Exception, so no
            // response is built with a missing code.
            if (code == null) {
                throw Exception()
            }

            if (codeDetail == null) {
                throw Exception()
            }

            return MReelResponse(
                sequenceNo,
                code,
                codeDetail
            )
        }

        /**
         * Creates a response for a request.
         *
         * @param request Request.
         * @param code Response code.
         * @param codeDetail Response code detail.
         *
         * @return Response.
         */
        fun create(
            request: MReelReelRequest,
            code: NewXResponseCode,
            codeDetail: NewXResponseCodeDetail
        ): MReelResponse {
            // The sequence number is copied from the request so the response can be paired with
            // it.
            return MReelResponse(request.sequenceNo, code, codeDetail)
        }
    }

    /**
     * Creates response body data.
     *
     * @return Response body data.
     */
    fun createResponseBody(): ByteArray {
        // 9 bytes: sequence number 1 + format version 2 + body size 4 + code 1 + detail 1.
        val buffer =
            ByteBuffer.allocate(DATA_SIZE)
                .order(ByteOrder.LITTLE_ENDIAN)

        buffer.put(sequenceNo.toByte())
        buffer.putShort(FORMAT_VERSION.toShort())
        // 2 counts only the code and detail bytes that follow.
        buffer.putInt(RESPONSE_BODY_SIZE)
        buffer.put(code.code)
        buffer.put(codeDetail.code)

        return buffer.array()
    }
}
