/*
 * Lists the event codes of the reel's BLE protocol, each with the 16-bit value carried in a packet
 * header and whether it is flagged as an app request. Packets write an entry's code into their
 * header when sending, and parsing maps a received header value back to an entry through from.
 */
package com.lanvalin.official.mreel.model.ble

import com.lanvalin.official.mreel.model.ble.request.BleEventCodeProtocol

/**
 * Every entry's code is distinct, so a header value matches at most one entry; a duplicate value
 * would make from return only the earlier entry.
 */
enum class MReelEventCode(
    override val code: Short,
    override val isAppRequest: Boolean
) : BleEventCodeProtocol {
    // リール情報問い合わせ
    MAIN_UNIT_INFORMATION_INQUIRY_REQUEST(0x0000.toShort(), true),

    // リール情報送信
    MAIN_UNIT_INFORMATION_TRANSMISSION(0x0900.toShort(), false),

    // 設定データ送信
    USER_CONFIG_SEND(0x0120.toShort(), true),

    // 設定データ問い合わせ
    USER_CONFIG_INQUIRY_REQUEST(0x0020.toShort(), true),

    // 設定データ送信（レスポンス）
    USER_CONFIG_TRANSMISSION(0x0920.toShort(), false),

    // クロック情報送信
    CLOCK_CONFIG_SEND(0x0102.toShort(), true),

    // クロック情報問い合わせ
    CLOCK_CONFIG_INQUIRY_REQUEST(0x0002.toShort(), true),

    // クロック情報送信（レスポンス）
    CLOCK_CONFIG_TRANSMISSION(0x0902.toShort(), false),

    // ステータス問い合わせ
    MAIN_UNIT_STATUS_INQUIRY_REQUEST(0x0001.toShort(), true),

    // ステータス送信
    MAIN_UNIT_STATUS_SEND(0x0901.toShort(), false),

    // F/W更新準備コマンド
    F_W_UPDATE_REQUEST(0x03F0.toShort(), true),

    // F/W更新準備コマンド（レスポンス）
    F_W_UPDATE_DATA_REQUEST(0x08F0.toShort(), false),

    // F/W更新データコマンド
    F_W_UPDATE_DATA_SEND(0x04F0.toShort(), true),

    // F/W更新実行コマンド
    F_W_UPDATE_DATA_EXEC_REQUEST(0x03F1.toShort(), true),

    // 初期化コマンド
    FACTORY_DEFAULT_RESET_REQUEST(0x030E.toShort(), true),

    // ジギングモード開始
    JIGGING_MODE_START(0x00a0.toShort(), true),

    // ジギングモード終了
    JIGGING_MODE_STOP(0x00a1.toShort(), true),

    // サービスデータ問い合わせ
    SERVICE_DATA_INQUIRY_REQUEST(0x0005.toShort(), true),

    // サービスデータ送信
    SERVICE_DATA_TRANSMISSION(0x0905.toShort(), false),

    // 糸長算出データ送信
    LINE_LENGTH_CALCULATION_SEND(0x01A2.toShort(), true),

    // 糸長算出データ問い合わせ
    LINE_LENGTH_CALCULATION_INQUIRY_REQUEST(0x00A2.toShort(), true),

    // 糸長算出データ送信（レスポンス）
    LINE_LENGTH_CALCULATION_TRANSMISSION(0x09A2.toShort(), false),

    // エラーログ問い合わせ
    ERROR_LOG_INQUIRY_REQUEST(0x000F.toShort(), true),

    // エラーログ送信（レスポンス）
    ERROR_LOG_TRANSMISSION(0x090F.toShort(), false),

    // エラーログ削除コマンド
    ERROR_LOG_DELETION(0x0305.toShort(), true),

    // 糸巻き量設定開始コマンド
    LINE_SETTING_MODE(0x0110.toShort(), true),

    // アラートレスポンス
    ALERT_NOTIFY(0x0711.toShort(), false),
    ;

    companion object {
        /**
         * Scans the entries in declaration order and returns null for a value no entry carries;
         * for example 0x0920 gives USER_CONFIG_TRANSMISSION, and the parsers in this package turn
         * a null into an exception with !!.
         */
        fun from(code: Short) = MReelEventCode.values().firstOrNull { it.code == code }
    }
}
