package com.lanvalin.official.mreel.model.ble.request

/** m-Reel BLE 接続の送受信コード型安定のためのインターフェース */
interface BleEventCodeProtocol {
    /**
     * Two-byte event code; isAppRequest marks which codes the app sends.
     */
    val code: Short

    /** App 側から送信する目的のイベントコードかを返す */
    val isAppRequest: Boolean
}
