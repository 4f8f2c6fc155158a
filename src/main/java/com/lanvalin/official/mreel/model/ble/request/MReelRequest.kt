package com.lanvalin.official.mreel.model.ble.request

/** m-Reel に送信する各リクエストに対応するリクエストインターフェース */
interface MReelRequest {
    /** リクエストのイベントコード */
    val eventCode: BleEventCodeProtocol
}
