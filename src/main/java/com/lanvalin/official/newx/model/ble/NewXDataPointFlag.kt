/*
 * Marks where a packet sits within a split payload: first with more to follow, last, sole packet
 * or middle. isEnd tells a receiver when the payload is complete.
 */
package com.lanvalin.official.newx.model.ble

/**
 * ペイロード部のデータポイントフラグ
 *
 * データの区切り・終端を示す。
 */
enum class NewXDataPointFlag(val flag: Byte) {

    /**
     * 先頭＋以降あり
     */
    BEGIN_CONTINUE(1),

    /**
     * 終端(終端電文)
     */
    END(2),

    /**
     * 先頭＋終端 ⇒　1つのパケットのみで構成
     */
    BEGIN_END(3),

    /**
     * 途中電文
     */
    MIDDLE(4);

    fun isEnd(): Boolean {
        return when (this) {
            END, BEGIN_END -> true
            BEGIN_CONTINUE, MIDDLE -> false
        }
    }

    companion object {
        fun from(flag: Byte): NewXDataPointFlag? {
            return values().firstOrNull { it.flag == flag }
        }

        /**
         * For 3 packets, offsets 0, 1 and 2 give BEGIN_CONTINUE, MIDDLE and END, while a single
         * packet is BEGIN_END.
         */
        fun from(offset: Int, packetSize: Int): NewXDataPointFlag {
            return when {
                packetSize == 1 -> BEGIN_END
                offset == 0 -> BEGIN_CONTINUE
                offset == packetSize - 1 -> END
                else -> MIDDLE
            }
        }
    }
}
