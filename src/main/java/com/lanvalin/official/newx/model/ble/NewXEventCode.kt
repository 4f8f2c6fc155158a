package com.lanvalin.official.newx.model.ble

/**
 * code is the 16-bit event value sent in a NewX/IMZ100 packet header, and isAppRequest is true for
 * events the app sends. As with the m-Reel codes, a reel transmission has 0x09 in the high byte and
 * the inquiry's low byte, so 0x0020 is answered by 0x0920.
 */
enum class NewXEventCode(
    val code: Short,
    val isAppRequest: Boolean
) {
    // リール情報問い合わせ
    MAIN_UNIT_INFORMATION_INQUIRY_REQUEST(0x0000.toShort(), true),

    // リール情報送信
    MAIN_UNIT_INFORMATION_TRANSMISSION(0x0900.toShort(), false),

    // ステータス問い合わせ
    MAIN_UNIT_STATUS_INQUIRY_REQUEST(0x0001.toShort(), true),

    // ステータス送信
    MAIN_UNIT_STATUS_SEND(0x0901.toShort(), false),

    // クロック情報送信
    CLOCK_CONFIG_SEND(0x0102.toShort(), true),

    // クロック情報問い合わせ
    CLOCK_CONFIG_INQUIRY_REQUEST(0x0002.toShort(), true),

    // クロック情報送信（レスポンス）
    CLOCK_CONFIG_TRANSMISSION(0x0902.toShort(), false),

    // 設定データ送信
    USER_CONFIG_SEND(0x0120.toShort(), true),

    // 設定データ問い合わせ
    USER_CONFIG_INQUIRY_REQUEST(0x0020.toShort(), true),

    // 設定データ送信（レスポンス）
    USER_CONFIG_TRANSMISSION(0x0920.toShort(), false),

    // 設定データ送信（レスポンス、IMZ100）: the same wire code, declared after
    // USER_CONFIG_TRANSMISSION so that from() returns that one; the parser picks the IMZ100 form.
    USER_CONFIG_TRANSMISSION_FOR_IMZ100(0x0920.toShort(), false),

    // ブレーキ情報送信
    BREAK_INFORMATION_SEND(0x0130.toShort(), true),

    // ログデータ送信要求
    LOG_DATA_SEND_REQUEST(0x0010.toShort(), true),

    // ログデータ送信
    LOG_DATA_SEND(0x0910.toShort(), false),

    // ログデータなし
    LOG_DATA_NONE(0x0911.toShort(), false),

    // キャストログデータ送信
    CAST_LOG_DATA_SEND(0x0912.toShort(), false),

    // イベント情報通知
    EVENT_INFORMATION_NOTIFY(0x0710.toShort(), false),

    // アラート通知
    ALERT_NOTIFY(0x0711.toShort(), false),

    // F/W更新準備コマンド
    F_W_UPDATE_REQUEST(0x03F0.toShort(), true),

    // F/W更新準備コマンド（レスポンス）
    F_W_UPDATE_DATA_REQUEST(0x08F0.toShort(), false),

    // F/W更新データコマンド
    F_W_UPDATE_DATA_SEND(0x04F0.toShort(), true),

    // F/W更新実行コマンド
    F_W_UPDATE_DATA_EXEC_REQUEST(0x03F1.toShort(), true),
    ;

    companion object {
        /**
         * Returns null for an unknown code; on a shared code, the first declared entry wins.
         */
        fun from(code: UShort) = entries.firstOrNull { it.code == code.toShort() }
    }
}
