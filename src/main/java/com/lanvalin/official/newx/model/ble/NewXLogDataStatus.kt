/*
 * Tracks receipt progress of log data: not received, receiving, received.
 */
package com.lanvalin.official.newx.model.ble

enum class NewXLogDataStatus {
    /**
     * 未受信
     */
    UnReceived,
    /**
     * 受信中
     */
    Receiving,
    /**
     * 受信完了
     */
    Received,
}
