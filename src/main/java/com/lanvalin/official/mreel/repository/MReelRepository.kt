/*
 * Declares the connection contract for a reel: callers call connect, then watch status and
 * connectingResult, exchange packets with sendRequest and sendResponse, and read incoming reel
 * requests from receivedRequest. The two relays let callers set and observe how log-data format
 * errors are handled.
 */
package com.lanvalin.official.mreel.repository

import com.lanvalin.official.mreel.model.ble.request.BleEventCodeProtocol
import com.lanvalin.official.mreel.model.ble.request.MReelAppRequest
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.model.ble.response.MReelResponse
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.model.NewXConnectingStatus
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.Single

interface MReelRepository {
    val status: Observable<NewXConnectingStatus>
    val connectingResult: Observable<Result<Unit>>
    val unexpectedDisconnection: Observable<String>
    /**
     * Current status, read synchronously alongside the status stream.
     */
    val statusValue: NewXConnectingStatus
    val receivedRequest: Observable<MReelReelRequest>

    /**
     * リールから送られてきたパケット本文コンテンツが「log dataフォーマットにあってない」というエラーのためNG応答とするかどうか
     */
    val returnNAKForLogDataFormatError: BehaviorRelay<Int>

    /**
     * log dataフォーマットエラーとなったパケットのbodyデータを流す
     */
    val logDataFormatErrorBodyData: PublishRelay<ByteArray>

    /**
     * connect is declared to throw when connection is not permitted, the device is not bonded or
     * not disconnected, or the wait is interrupted.
     */
    @Throws(
        NewXMyTackleConnectionException.ConnectionNotPermitted::class,
        NewXMyTackleConnectionException.NotBonding::class,
        NewXMyTackleConnectionException.NotDisconnected::class,
        InterruptedException::class
    )
    fun connect(address: String,
                timeoutMilliseconds: Long,
                unexpectedDisconnection: Boolean = false,
                initPairing: Boolean = false,
                reelType: NewXMyTackleReelType = NewXMyTackleReelType.VERTICAL
    )
    fun disconnect()
    fun sendRequest(tackleId: String?, request: MReelAppRequest, progressHandler: ((SendPacketProgress) -> Unit)? = null): Single<Unit>
    fun sendResponse(tackleId: String?, eventCode: BleEventCodeProtocol, response: MReelResponse): Single<Unit>
    /**
     * Passed to progressHandler in sendRequest: packetsSent packets sent out of packetsSize in
     * total.
     */
    data class SendPacketProgress(val packetsSent: Int, val packetsSize: Int)
}
