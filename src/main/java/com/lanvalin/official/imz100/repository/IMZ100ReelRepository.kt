/*
 * Declares how the app talks to an IMZ-100 reel over BLE. A caller connects to an address and
 * follows the connection through the status, connecting-result and unexpected-disconnection
 * streams. Once connected, it sends requests or replies as Single operations and receives reel
 * requests and alert packets as observables. Connection state is offered both as a current value
 * and as a stream. The two log-format-error members are relays rather than plain observables, so
 * holders can push values into them as well as observe them.
 */
package com.lanvalin.official.imz100.repository

import com.lanvalin.official.imz100.model.ble.IMZ100ReelInformationPacket
import com.lanvalin.official.newx.model.NewXConnectingStatus
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.ble.NewXEventCode
import com.lanvalin.official.newx.model.ble.request.NewXAppRequest
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.ble.response.NewXResponse
import com.lanvalin.official.newx.repository.NewXRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.Single

/**
 * IMZ-100リール とのBLE通信に関するインターフェイス定義
 */
interface IMZ100ReelRepository {
    /**
     * 接続状態
     */
    val statusValue: NewXConnectingStatus
    /**
     * 接続状態
     */
    val status: Observable<NewXConnectingStatus>

    /**
     * 無通信タイムアウト用タイマーのリセット通知
     */
    val resetTimeoutForNoCommunicationTimer: Observable<Unit>

    /**
     * 予期せぬ切断をした、またはタイムアウトをした
     */
    val unexpectedDisconnection: Observable<String>
    /**
     * 接続結果
     */
    val connectingResult: Observable<Result<Unit>>

    /**
     * 返信結果
     */
    val returnNAKForLogDataFormatError : BehaviorRelay<Int>

    /**
     * ログの書式エラー
     */
    val logDataFormatErrorBodyData : PublishRelay<ByteArray>
    /**
     * 受信アラートデータ
     */
    val receivedIMZ100AlertData : Observable<IMZ100ReelInformationPacket>

    /**
     * 受信リクエスト
     */
    val receivedRequest: Observable<NewXReelRequest>

    /**
     * 接続
     * @param address 接続先アドレス
     * @param timeoutMilliseconds 接続完了タイムアウト(ms)
     * @param unexpectedDisconnection 切断後の再接続フラグ
     * @param initPairing ペアリング有効化フラグ
     */
    @Throws(
            NewXMyTackleConnectionException.ConnectionNotPermitted::class,
            NewXMyTackleConnectionException.NotBonding::class,
            NewXMyTackleConnectionException.NotDisconnected::class,
            InterruptedException::class
    )
    /**
     * With the default flags, a plain call is a first connection with pairing off.
     * InterruptedException is declared along with the permission, bonding and not-disconnected
     * failures, so Java callers must handle all four.
     */
    fun connect(
            address: String,
            timeoutMilliseconds: Long,

            unexpectedDisconnection: Boolean = false,
            initPairing: Boolean = false)

    /**
     * Returns nothing, so the outcome is seen only through the status and disconnection streams.
     */
    fun disconnect()

    /**
     * データ送信
     * @param tackleId タックルID
     * @param request リクエスト
     * @param progressHandler 送信進捗通知ハンドラ
     */
    fun sendRequest(
            tackleId: String?,
            request: NewXAppRequest,
            progressHandler: ((NewXRepository.SendPacketProgress) -> Unit)? = null
    ): Single<Unit>

    /**
     * Replies to a reel event identified by eventCode. Unlike sendRequest, it takes no progress
     * handler, and tackleId may be null.
     */
    fun sendResponse(
            tackleId: String?,
            eventCode: NewXEventCode,
            response: NewXResponse
    ): Single<Unit>
}
