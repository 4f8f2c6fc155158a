/*
 * Detail codes that accompany a reply code, each stored as its wire byte.
 */
package com.lanvalin.official.newx.model.ble.response

/**
 * リールのレスポンス詳細内容
 */
enum class NewXResponseCodeDetail(val code: Byte) {
    SUCCESSFUL(0),
    INVALID_FORMAT(1),
    INTERNAL_ERROR(2),
    BUSY(3),
    INVALID_SEQUENCE(4),
    TIME_OUT(5),

    /**
     * 正常(要求パケットが複数ある場合)
     */
    ONE_PACKET_ACK(0x80.toByte());

    companion object {
        /**
         * 0x80.toByte() is -128, so a received 0x80 byte still matches ONE_PACKET_ACK in this
         * comparison.
         */
        fun from(code: Byte) = values().firstOrNull { it.code == code }
    }
}
