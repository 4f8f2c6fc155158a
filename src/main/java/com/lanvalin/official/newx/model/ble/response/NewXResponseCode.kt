/*
 * Reply codes sent to the reel, each tied to the byte written on the wire.
 */
package com.lanvalin.official.newx.model.ble.response

/**
 * リールに対するレスポンスコード
 */
enum class NewXResponseCode(val code: Byte) {
    /**
     * 正常
     */
    ACK(6),

    /**
     * 異常
     */
    NAK(0x14),

    /**
     * 後続データあり
     */
    BUSY_ACK(0x86.toByte());

    companion object {
        /**
         * Returns null when no constant matches the byte.
         */
        fun from(code: Byte) = values().firstOrNull { it.code == code }
    }
}
