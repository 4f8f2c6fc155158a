package com.lanvalin.official.newx.model

/**
 * 【MyTackleにおける接続/切断時に発生するエラー】
 */
abstract class NewXMyTackleConnectionException(cause: Throwable? = null,) : Exception(cause) {
    /**
     * 接続時のネットワークがないエラー
     */
    object NetworkUnavailable : NewXMyTackleConnectionException()

    /**
     * NewXとの接続が許可されていない
     */
    object ConnectionNotPermitted : NewXMyTackleConnectionException()

    /**
     * bondingできなかった
     */
    object NotBonding : NewXMyTackleConnectionException()

    /**
     * 切断できなかった
     */
    object NotDisconnected : NewXMyTackleConnectionException()

    /**
     * NewXのアドレスが取得できなかった
     */
    object NoDeviceAddress : NewXMyTackleConnectionException()

    /**
     * タイムアウト
     */
    object Timeout : NewXMyTackleConnectionException()
}
