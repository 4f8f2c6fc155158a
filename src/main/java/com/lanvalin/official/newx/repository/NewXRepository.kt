/*
 * Declares the contract for a reel connection. It exposes the connection status as a stream and as
 * a current value, plus streams for connect results, unexpected disconnects, incoming reel
 * requests and timer resets. Requests and responses go out as Singles, and callers can optionally
 * receive progress for each packet.
 */
package com.lanvalin.official.newx.repository

import com.lanvalin.official.newx.model.NewXConnectingStatus
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.ble.NewXEventCode
import com.lanvalin.official.newx.model.ble.request.NewXAppRequest
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.ble.response.NewXResponse
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.Single

interface NewXRepository {

    val status: Observable<NewXConnectingStatus>
    val statusValue: NewXConnectingStatus
    val connectingResult: Observable<Result<Unit>>
    val unexpectedDisconnection: Observable<String>
    val receivedRequest: Observable<NewXReelRequest>
    val resetTimeoutForNoCommunicationTimer: Observable<Unit>

    val logDataFormatErrorBodyData: PublishRelay<ByteArray>
    val returnNAKForLogDataFormatError: BehaviorRelay<Int>

    @Throws(NewXMyTackleConnectionException.ConnectionNotPermitted::class, NewXMyTackleConnectionException.NotDisconnected::class)
    fun connect(address: String, timeoutMilliseconds: Long)

    fun disconnect()

    /**
     * progressHandler defaults to null, so a caller that needs no progress reports can leave it
     * out.
     */
    fun sendRequest(tackleId: String?, request: NewXAppRequest, progressHandler: ((SendPacketProgress) -> Unit)? = null): Single<Unit>
    fun sendResponse(tackleId: String?, eventCode: NewXEventCode, response: NewXResponse): Single<Unit>

    /**
     * adjustValue is the only mutable field and defaults to 90, so SendPacketProgress(0, 1)
     * carries 90. The version-up service builds some instances with 100 instead.
     */
    data class SendPacketProgress(
        val packetsSent: Int,
        val packetsSize: Int,
        var adjustValue: Int = 90
    )
}
