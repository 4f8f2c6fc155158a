package com.lanvalin.official.mreel.model.ble

/** m-Reel デバイスセッション内に書き込まれたセンサーパケットの発した警報タイプ */
@Suppress("unused")
enum class MReelSensorPacketSoundType(val rawValue: Byte) {
    /** 無音 */
    NONE(0x00),

    /** 通知アラーム1 */
    ALARM1(0x11),
    /** 通知アラーム2 */
    ALARM2(0x12),

    /** 落下アラーム1 */
    FALLALARM1(0x21),
    /** 落下アラーム2 */
    FALLALARM2(0x22),
    /** 落下アラーム3 */
    FALLALARM3(0x23),
    /** 落下アラーム4 */
    FALLALARM4(0x24),
    /** 落下アラーム5 */
    FALLALARM5(0x25),

    /** 巻上アラーム1 */
    UPALARM1(0x31),
    /** 巻上アラーム2 */
    UPALARM2(0x32),
    /** 巻上アラーム3 */
    UPALARM3(0x33),
    /** 巻上アラーム4 */
    UPALARM4(0x34),
    /** 巻上アラーム5 */
    UPALARM5(0x35),

    /** 引きアラーム1 */
    DRAGALARM1(0x41),
    /** 引きアラーム2 */
    DRAGALARM2(0x42),
    /** 引きアラーム3 */
    DRAGALARM3(0x43);

    companion object {
        /** Byte 値から MReelSensorPacketSoundType へ変換するファクトリーメソッド */
        fun fromByte(value: Byte): MReelSensorPacketSoundType =
            values().firstOrNull { it.rawValue == value } ?: NONE
    }
}
