/*
 * Wraps an Android BluetoothGatt link to a NewX reel and exposes it as Rx streams: connection
 * status, reel-initiated requests, connect results and unexpected disconnections. connect() sets
 * status to Connecting and opens GATT; the private callback class discovers services, enables TX
 * notifications and reports through connectedGatt, whose subscriber moves status to Connected or
 * resets everything with clear(). Outgoing requests and responses are split into packets by
 * NewXPayload and written one at a time to the RX characteristic, each write waiting for
 * onCharacteristicWrite and, depending on the event code, for an ACK. Incoming notifications are
 * reassembled per sequence number and routed either to a waiting sender or out as a parsed reel
 * request. Sends are serialised through the isWriteProcessing flag, and per-connection
 * subscriptions live in newXDisposable, which clear() empties.
 */
package com.lanvalin.official.newx.repository

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXConnectingStatus
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.ble.NewXEventCode
import com.lanvalin.official.newx.model.ble.NewXPacket
import com.lanvalin.official.newx.model.ble.NewXPayload
import com.lanvalin.official.newx.model.ble.NewXPayloadResponseType
import com.lanvalin.official.newx.model.ble.request.NewXAppRequest
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.ble.response.NewXResponse
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.repository.NewXRepository.SendPacketProgress
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * NewXのBluetoothGattをラップする.
 *
 * アプリが入っている端末とNewXのリールの間でBluetoothを使って通信するために使う.
 * NewXで使っているコマンド体系を理解していないと使えない.
 */
class NewXBLERepository (
    private val context: Context
): NewXRepository {

    /**
     * Current connection state; as a BehaviorRelay it gives new subscribers and statusValue the
     * latest value, starting at Disconnected.
     */
    private val _status = BehaviorRelay.createDefault<NewXConnectingStatus>(NewXConnectingStatus.Disconnected)
    /**
     * Emits each fully reassembled packet group that the reel sent on its own initiative, once it
     * parses as a NewXReelRequest.
     */
    private val _receivedRequest = PublishRelay.create<NewXReelRequest>()
    /**
     * Outcome of each connect attempt: success once connectedGatt reports a GATT while Connecting,
     * failure from any connectedGatt failure; subscribeConnectingTimeOut also listens here to stop
     * its timer.
     */
    private val _connectingResult = PublishRelay.create<Result<Unit>>()
    /**
     * Emits the address of a device whose established connection was lost, taken from
     * disconnectedDeviceAddress when the failure path runs.
     */
    private val _unexpectedDisconnection = PublishRelay.create<String>()
    /**
     * Fires after each packet is written, so an observer can restart a no-communication timer.
     */
    private val _resetTimeoutForNoCommunicationTimer = PublishRelay.create<Unit>()

    /**
     * Counter of log-data format errors answered so far; returnNAKForRequestFormatError reads it
     * and increments it after each LOG_DATA_SEND reply. Created without a value, so it reads as 0
     * until one is pushed.
     */
    override val returnNAKForLogDataFormatError: BehaviorRelay<Int> = BehaviorRelay.create()
    private val returnNAKForLogDataFormatErrorValue: Int
        get() = returnNAKForLogDataFormatError.value ?: 0
    /**
     * Receives the concatenated body of a LOG_DATA_SEND that failed to parse while the counter
     * equals 3.
     */
    override val logDataFormatErrorBodyData = PublishRelay.create<ByteArray>()

    private val disposable = CompositeDisposable()  // initで使う
    private var newXDisposable = CompositeDisposable()   // 一時的に使いたいのでNewXごとでリセットする

    private lateinit var bluetoothAdapter: BluetoothAdapter
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Address of a connected device whose link dropped, held until the failure handler publishes
     * it on unexpectedDisconnection; empty means nothing is pending.
     */
    private var disconnectedDeviceAddress = ""

    /**
     * GATT returned by connectGatt while the connection is still being set up; moved into
     * bluetoothGatt on success and closed by clear() otherwise.
     */
    private var gattTryingConnecting: BluetoothGatt? = null


    /**
     * Sequence number of the last packet sent. As a UByte it wraps, so 255u.inc() gives 0u.
     */
    private var latestSequenceNo: UByte = 0u

    /**
     * 書き込みプロセスが同時に実行されていないか確認するためのフラグ
     */
    private var isWriteProcessing = BehaviorRelay.createDefault(false)
    /**
     * Guards the check-and-set of isWriteProcessing in lockWriteProcess and the resets in the send
     * chains, so two waiters cannot both take the flag.
     */
    private var writeProcessingLock = ReentrantLock()

    /**
     * 接続結果を通知する
     */
    private val connectedGatt = PublishRelay.create<Result<BluetoothGatt>>()

    /**
     * 送信が完了するまで待つためのフラグ
     */
    private val characteristicWrite = PublishRelay.create<Unit>()

    /**
     * 受信したパケットを通知する
     */
    private val characteristicRead = PublishRelay.create<NewXPacket>()

    /**
     * リクエストに対するレスポンスを待つためのフラグ
     */
    private val receiveResponse = PublishRelay.create<List<NewXPacket>>()

    /**
     * Packets being reassembled, keyed by sequence number; an entry is removed once its end packet
     * arrives, and clear() drops all partial entries.
     */
    private var receivePackets: MutableMap<UByte, MutableList<NewXPacket>> = mutableMapOf()

    /**
     * Registers a receiver for adapter state changes and the single subscriber that turns
     * connectedGatt results into status changes; both are set up once for the repository.
     */
    init {
        // Bluetooth の状態が変わったときの動作を定義
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                        when (intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE, -1
                        )) {
                            BluetoothAdapter.STATE_OFF -> {
                                logStateChanged("STATE_OFF")

                                // Bluetooth Offになったら NewX との接続は切れるので、切断状態にする
                                val current = statusValue
                                // The address is kept only when a link was fully up, so the
                                // failure handler reports it on unexpectedDisconnection; a drop
                                // while still Connecting is reported only as a failed connection.
                                if (current is NewXConnectingStatus.Connected) disconnectedDeviceAddress = current.deviceAddress
                                // Already disconnected: just reset. Otherwise the failure goes
                                // through connectedGatt so the same path as a GATT failure runs:
                                // clear(), a failed connectingResult and, if an address was saved
                                // above, an unexpectedDisconnection.
                                if (current == NewXConnectingStatus.Disconnected) clear()
                                else connectedGatt.accept(Result.failure(Exception()))
                            }
                            BluetoothAdapter.STATE_TURNING_OFF -> logStateChanged("STATE_TURNING_OFF")
                            BluetoothAdapter.STATE_ON -> logStateChanged("STATE_ON")
                            BluetoothAdapter.STATE_TURNING_ON -> logStateChanged("STATE_TURNING_ON")
                        }
                    }
                }

                private fun logStateChanged(to: String) {
                    Logger.d("BluetoothAdapter.ACTION_STATE_CHANGED: $to")
                }
            },
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )

        // Every GATT success or failure, whether from the callback, the connect timeout or the
        // adapter receiver, arrives here and is judged against the current status.
        connectedGatt.subscribe { result ->
            result.onSuccess { connectedGatt ->
                when (statusValue) {
                    is NewXConnectingStatus.Connecting -> {
                        Logger.d("NewX（${connectedGatt.device.address}） connected")
                        val address = connectedGatt.device.address
                        // Status changes before connectingResult is emitted, so a subscriber
                        // reacting to the success already reads Connected.
                        _status.accept(NewXConnectingStatus.Connected(address))
                        _connectingResult.accept(Result.success(Unit))
                        // The GATT moves from the pending slot to bluetoothGatt, which
                        // writeCharacteristic reads.
                        gattTryingConnecting = null
                        bluetoothGatt = connectedGatt
                    }
                    is NewXConnectingStatus.Connected,
                    NewXConnectingStatus.Disconnected -> {
                        // 接続中でなければ、使用中でないGATTは閉じる
                        if (bluetoothGatt != connectedGatt) {
                            // A success that arrives after the attempt was given up, for example a
                            // descriptor write finishing after the timeout already ran clear(),
                            // leaves an open GATT nobody uses, so it is closed here; errors from
                            // close are ignored.
                            runCatching {
                                connectedGatt.close()
                            }
                        }
                    }
                }
            }

            result.onFailure { error ->
                Logger.e(error, "NewX connection failed")

                // Reset comes first: both GATTs are closed, newXDisposable is emptied (stopping
                // the timeout timer and reassembly) and status becomes Disconnected before
                // listeners hear of the failure.
                clear()
                _connectingResult.accept(Result.failure(error))

                // Only set when a Connected link was lost (see setDisconnectedDeviceIfNeeded and
                // the adapter receiver); emptying it afterwards reports each drop once.
                if (disconnectedDeviceAddress.isNotEmpty()) {
                    _unexpectedDisconnection.accept(disconnectedDeviceAddress)
                    disconnectedDeviceAddress = ""
                }
            }
        }.addTo(disposable)
    }

    override val status: Observable<NewXConnectingStatus> get() = _status.hide()
    /**
     * The relay is created with a default, so the fallback only covers the nullable type.
     */
    override val statusValue: NewXConnectingStatus get() = _status.value ?: NewXConnectingStatus.Disconnected
    override val receivedRequest: Observable<NewXReelRequest> get() = _receivedRequest.hide()
    override val connectingResult: Observable<Result<Unit>> get() = _connectingResult.hide()
    override val unexpectedDisconnection: Observable<String> get() = _unexpectedDisconnection.hide()
    override val resetTimeoutForNoCommunicationTimer: Observable<Unit> get() = _resetTimeoutForNoCommunicationTimer.hide()


    /**
     * 接続状態をリセットする.
     */
    private fun clear() {
        // clear() rather than dispose() keeps the container usable for the next connect(); this
        // stops reassembly, the connect timer, pending write waits, NAK replies and a pending
        // one-second success.
        newXDisposable.clear()
        // 受信途中のパケットを削除
        receivePackets.clear()

        gattTryingConnecting?.let {
            runCatching {
                it.close()
            }
        }
        gattTryingConnecting = null

        bluetoothGatt?.let {
            runCatching {
                it.close()
            }
        }
        bluetoothGatt = null

        // The send flag is released directly so a send cut off by the disconnect does not keep
        // later sends waiting in lockWriteProcess.
        isWriteProcessing.accept(false)

        // Status is set last, after the GATTs are released, so an observer of Disconnected can
        // call connect() again.
        _status.accept(NewXConnectingStatus.Disconnected)
    }

    /**
     * GATT接続処理.
     *
     * 通知の設定はonServicesDiscoveredの中で行う.
     */
    @Throws(
        NewXMyTackleConnectionException.ConnectionNotPermitted::class,
        NewXMyTackleConnectionException.NotDisconnected::class
    )
    override fun connect(address: String, timeoutMilliseconds: Long) {
        // Only one attempt at a time: Connecting and Connected both throw, so callers must
        // disconnect() first.
        if (statusValue != NewXConnectingStatus.Disconnected) throw NewXMyTackleConnectionException.NotDisconnected

        // BLUETOOTH_CONNECT : Android 12（API 31）以上で必須
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // The lateinit adapter is first assigned here.
        bluetoothAdapter = bluetoothManager.adapter
        val device = bluetoothAdapter.getRemoteDevice(address)

        // The permission check comes before any state change, so a refusal leaves status
        // Disconnected.
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) throw NewXMyTackleConnectionException.ConnectionNotPermitted

        Logger.d("connecting to $address")
        // Status must be Connecting before connectGatt, since the connectedGatt subscriber only
        // promotes a success to Connected from this state.
        _status.accept(NewXConnectingStatus.Connecting(address))

        // Reassembly is subscribed before the GATT exists so no later notification is dropped; it
        // is held in newXDisposable and ends with the next clear().
        subscribeCharacteristicRead()
        val callback = NewXBluetoothGattCallback(this)
        // autoConnect is false, so a direct connection attempt is made; the result comes back
        // through NewXBluetoothGattCallback, not from this call.
        gattTryingConnecting = device.connectGatt(context, false, callback)
        subscribeConnectingTimeOut(timeoutMilliseconds)
    }

    /**
     * Packets sharing a sequence number are collected until one carries the end flag. Example:
     * sequence 5 arrives as two packets; the first is stored, the second ends it and both go out
     * as one list. Lists whose event code is an app request are responses to our sends and go to
     * waitResponse; others are parsed as reel requests.
     */
    private fun subscribeCharacteristicRead() {
        Observable
            .concat(characteristicRead.map { Observable.just(it) })
            .subscribe { packet ->
                val sequenceNo = packet.sequenceNo
                val allPackets = receivePackets[packet.sequenceNo] ?: mutableListOf()

                allPackets.add(packet)

                if (packet.dataPointFlag.isEnd()) {
                    Logger.d("receive all packets: $allPackets")
                    // 全パケットを受信したのでここで削除
                    receivePackets.remove(packet.sequenceNo)

                    // requestなのかresponseなのかを判定して発行
                    if (packet.eventCode.isAppRequest) receiveResponse.accept(allPackets)
                    else try {
                        // The end packet's sequence number is used, which is also the key all
                        // packets in the list were grouped under.
                        val request = NewXReelRequest.parse(sequenceNo, allPackets)
                        _receivedRequest.accept(request)
                    } catch (e: Exception) {
                        // On a parse failure all bodies are concatenated in arrival order and
                        // handed to the NAK path, which may publish them on
                        // logDataFormatErrorBodyData.
                        val data = allPackets.map { it.body.toList() }.flatten().toByteArray()
                        returnNAKForRequestFormatError(sequenceNo, packet, data)
                    }

                } else {
                    // The list is stored back because a new one was created when none existed for
                    // this sequence number.
                    receivePackets[packet.sequenceNo] = allPackets
                }
            }
            .addTo(newXDisposable)
    }

    private fun subscribeConnectingTimeOut(timeoutMilliseconds: Long) {
        // Races a timer against the first connectingResult: a success before the delay emits false
        // first and take(1) ignores the timer; otherwise the timer's true pushes a Timeout
        // failure. A failure runs clear(), which disposes this chain before connectingResult is
        // emitted.
        Single.merge(
            Single.just(true)
                .delay(timeoutMilliseconds, TimeUnit.MILLISECONDS),
            _connectingResult
                .firstOrError()
                .filter { it.isSuccess }
                .map { false }
                .toSingle()
        )
            .take(1)
            .subscribe { isTimeout ->
                if (isTimeout) {
                    Logger.w("connecting timeout")

                    // Routed through connectedGatt so the normal failure path closes the pending
                    // GATT and reports the Timeout on connectingResult.
                    connectedGatt.accept(
                        Result.failure(NewXMyTackleConnectionException.Timeout)
                    )
                }
            }
            .addTo(newXDisposable)

    }

    /**
     * Runs clear() directly; no failure is published, so connectingResult and
     * unexpectedDisconnection stay silent.
     */
    override fun disconnect() {
        Logger.d("NewX disconnect")

        clear()
    }

    /**
     * Sends an app request as one or more packets after taking the send flag; the returned Single
     * completes after the last packet and any required ACK, and nothing is sent until it is
     * subscribed.
     */
    override fun sendRequest(
        tackleId: String?,
        request: NewXAppRequest,
        progressHandler: ((SendPacketProgress) -> Unit)?
    ): Single<Unit> {
        Logger.d("sendRequest\n${request.eventCode}")

        // The whole chain holds the write flag from lock to doOnEvent. doOnEvent runs on success
        // and on error, and doOnDispose on disposal, so a failed, timed-out or disposed send
        // still releases it for the next caller.
        val isLocked = AtomicBoolean(false)
        return lockWriteProcess()   // BLEの送信が多重にならないようにする
            .doOnSuccess { isLocked.set(true) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map {  // write main
                // 送信パケットに含まれるシーケンス番号を計算する
                val sequenceNo = latestSequenceNo.inc().toUByte()
                // The first packet takes the number after latestSequenceNo; NewXPayload decides
                // the numbers of later packets.
                val payload = NewXPayload(
                    request = request,
                    tackleId = tackleId,
                    sequenceNo = sequenceNo,
                )
                // latestSequenceNo is set to the number the payload reports for its last packet,
                // so the next send starts from the one after.
                latestSequenceNo = payload.lastPacketSequenceNo
                payload
            }
            .flatMap { payload ->   // write main
                sendPacket(
                    payload = payload,
                    offset = 0,
                    progressHandler = progressHandler,
                )
            }
            .doOnEvent { _, _ ->    // write main
                // 書き込みプロセスの終了を通知
                if (isLocked.getAndSet(false)) writeProcessingLock.withLock {
                    // isLocked is only true once lockWriteProcess granted the flag, and getAndSet
                    // makes this release happen once even if doOnDispose also fires; a caller
                    // disposed while still waiting never clears another sender's flag.
                    isWriteProcessing.accept(false)
                }
            }
            .doOnDispose {
                if (isLocked.getAndSet(false)) writeProcessingLock.withLock {
                    isWriteProcessing.accept(false)
                }
            }
    }

    /**
     * Sends a reply to a reel request through the same send flag as sendRequest. Here
     * latestSequenceNo grows by exactly one, the body comes from createResponseBody, no progress
     * is reported, and whether an ACK is awaited still follows getResponseType for the given event
     * code.
     */
    override fun sendResponse(tackleId: String?, eventCode: NewXEventCode, response: NewXResponse): Single<Unit> {
        Logger.d("sendResponse\n$eventCode : \n${response.code} / ${response.codeDetail}")

        val isLocked = AtomicBoolean(false)
        return lockWriteProcess()   // BLEの送信が多重にならないようにする
            .doOnSuccess { isLocked.set(true) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map {  // write main
                // 送信パケットに含まれるシーケンス番号を計算する
                latestSequenceNo = latestSequenceNo.inc()
                val payload = NewXPayload(
                    eventCode = eventCode,
                    tackleId = tackleId,
                    sequenceNo = latestSequenceNo,
                    source = response.createResponseBody(),
                )
                payload
            }
            .flatMap { payload ->   // write main
                sendPacket(
                    payload = payload,
                    offset = 0,
                    progressHandler = null,
                )
            }
            .doOnEvent { _, _ ->    // write main
                // 書き込みプロセスの終了を通知
                if (isLocked.getAndSet(false)) writeProcessingLock.withLock {
                    isWriteProcessing.accept(false)
                }
            }
            .doOnDispose {
                if (isLocked.getAndSet(false)) writeProcessingLock.withLock {
                    isWriteProcessing.accept(false)
                }
            }
    }

    /**
     * offset番目のパケットを送信し、続きがあれば次のパケットを送信する.
     */
    private fun sendPacket(
        payload: NewXPayload,
        offset: Int,
        progressHandler: ((SendPacketProgress) -> Unit)?,
    ): Single<Unit> {
        // Each step builds packet offset, writes it, signals the no-communication timer, waits for
        // a response if the event type asks for one, reports progress, then recurses with offset +
        // 1. Any error ends the chain, so later packets are not sent. Example: a three-packet
        // payload reports (1, 3), (2, 3), (3, 3).
        return Single
            .create<NewXPacket> { emitter -> emitter.onSuccess(payload.getPacket(offset)) } // offset番目のデータを作成
            .flatMap { packet ->  // write main
                Logger.d("sendPacket\n${packet.eventCode} : ${offset + 1} / ${payload.packetsSize} / ${packet.dataPointFlag}")
                writeCharacteristic(packet)
            }
            .doOnSuccess {  // write main
                // BLEタイムアウトタイマーリセット
                _resetTimeoutForNoCommunicationTimer.accept(Unit)
            }
            .flatMap {  // write main
                // Example for Required with three packets: offsets 0 and 1 continue at once and
                // only offset 2 waits for the ACK; RequiredEachTime waits after every packet.
                when (getResponseType(payload.eventCode)) {
                    NewXPayloadResponseType.Required -> {
                        if (payload.hasNext(offset)) Single.just(Unit)   // 最後のパケットでのみレスポンスを待つ
                        else waitResponse(payload, offset, progressHandler)
                    }

                    NewXPayloadResponseType.RequiredEachTime -> {
                        waitResponse(payload, offset, progressHandler)
                    }

                    NewXPayloadResponseType.NotRequired -> Single.just(Unit)
                }
            }
            .flatMap {
                // Progress is reported only after the packet's write and any response wait
                // succeed.
                progressHandler?.invoke(SendPacketProgress(offset + 1, payload.packetsSize))
                if (payload.hasNext(offset)) {
                    sendPacket(payload, offset + 1, progressHandler)
                } else {
                    Single.just(Unit)
                }
            }
    }

    /**
     * Responseを受け取るまで待つ.
     * ACK以外のレスポンスはエラーにする.
     */
    private fun waitResponse(payload: NewXPayload, offset: Int, progressHandler: ((SendPacketProgress) -> Unit)?): Single<Unit> {
        // 10秒でタイムアウトにする
        return receiveResponse
            .filter { packets -> payload.eventCode == packets[0].eventCode }
            .firstElement()
            .map { packets ->
                if (packets.size != 1) throw Exception("")
                // Responses are matched by event code only, taking the first list whose first
                // packet has the payload's code; since receiveResponse does not replay, only lists
                // arriving after this wait is subscribed, which follows the completed write, are
                // seen. A multi-packet response fails the wait, and after ten seconds the wait
                // fails with Timeout.
                NewXResponse.parse(packets[0].body)
            }
            .timeout(10, TimeUnit.SECONDS) { it.onError(NewXBLECommunicationException.Timeout) }
            .flatMapSingle { response ->
                Logger.d("${response.sequenceNo}: ${response.code} / ${response.codeDetail} response received")

                // ACK completes the step; any other code fails the send: BUSY detail becomes Busy,
                // anything else ResponseNotSuccessful, both carrying the parsed response.
                when (response.code) {
                    NewXResponseCode.ACK -> Single.just(Unit)
                    else -> {
                        when (response.codeDetail) {
                            NewXResponseCodeDetail.BUSY -> throw NewXBLECommunicationException.Busy(response)
                            else -> throw NewXBLECommunicationException.ResponseNotSuccessful(response)
                        }
                    }
                }
            }
    }

    /**
     * 書き込み処理が同時に実行されないようにするための処理.
     * 実行中の場合は終了するまで待つ.
     */
    private fun lockWriteProcess(): Single<Boolean> {
        // BehaviorRelay replays its current value on subscribe, so a free flag is taken at once;
        // if busy, each later emission, such as the false pushed when a send ends, retries the
        // claim.
        return isWriteProcessing
            .map {
                writeProcessingLock.withLock {
                    // Check and set under writeProcessingLock: when several callers see the same
                    // false, the first sets true and the rest map to false and keep waiting.
                    if (isWriteProcessing.value == true) {
                        false
                    } else {
                        isWriteProcessing.accept(true)
                        true
                    }
                }
            }
            .doOnNext { Logger.d("isWriteProcessing: $it")}
            .filter { it == true }
            .firstOrError()
    }

    /**
     * パケットデータの書き込み要求.
     */
    private fun writeCharacteristic(packet: NewXPacket): Single<Unit> {
        // Writes one packet to the RX characteristic and succeeds when onCharacteristicWrite fires
        // for RX.
        return Single.create<Unit> { emitter ->
            val gatt = bluetoothGatt
            // No active GATT (never connected, or cleared) fails at once with NotConnected.
            if (gatt == null) {
                emitter.onError(NewXBLECommunicationException.NotConnected)
                return@create
            }

            // The write callback is listened for before the write is issued so a fast callback is
            // not missed; the listener is held in newXDisposable and removed from it when this
            // Single is disposed.
            characteristicWrite
                .firstOrError()
                .subscribe(
                    {
                        Logger.d("characteristic write success")
                        emitter.onSuccess(it)
                    }, {
                        Logger.e(it, "characteristic write failed")
                        emitter.onError(NewXBLECommunicationException.WritingFailed)
                    }
                )
                .addTo(newXDisposable)
                .also { d -> emitter.setCancellable { newXDisposable.remove(d) } }

            // If the service is not found, getService returns null and the call throws;
            // Single.create turns that into an error.
            getNewXrxCharacteristic(gatt).also { characteristic ->
                characteristic.value = packet.createSendData()
                // With this write type the Single still waits for onCharacteristicWrite before
                // succeeding.
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE

                // A false return means the write was not started; the Single fails with
                // WritingFailed.
                if (!gatt.writeCharacteristic(characteristic)) {
                    Logger.w("characteristic write failed")
                    emitter.onError(NewXBLECommunicationException.WritingFailed)
                }
            }
        }
    }

    /**
     * Records the address only when the lost device is the one currently Connected, so drops
     * during Connecting do not lead to unexpectedDisconnection.
     */
    private fun setDisconnectedDeviceIfNeeded(device: BluetoothDevice) {
        val currentState = _status.value
        if (currentState is NewXConnectingStatus.Connected && device.address == currentState.deviceAddress) {
            disconnectedDeviceAddress = device.address
        }
    }

    // 全パケット受信後にリクエストの解析に失敗した場合、エラーレスポンスを返す.
    private fun returnNAKForRequestFormatError(
        sequenceNo: UByte,
        packet: NewXPacket,
        bodyData: ByteArray,
    ) {
        // Default reply to an unparsable request: NAK with INTERNAL_ERROR, echoing the request's
        // sequence number.
        val response = NewXResponse(
            sequenceNo = sequenceNo,
            code = NewXResponseCode.NAK,
            codeDetail = NewXResponseCodeDetail.INTERNAL_ERROR,
        )
        // Counter values: at 0, 1 and 2 a LOG_DATA_SEND gets a NAK; at exactly 3 the body is
        // published and an ACK sent; the counter then moves to 4 and NAKs resume unless a new
        // value is pushed into returnNAKForLogDataFormatError.
        val finalResponse = if (packet.eventCode == NewXEventCode.LOG_DATA_SEND
            && returnNAKForLogDataFormatErrorValue == 3) {
            // ログ転送のフォーマットエラーが規定回数に達した場合はボディデータを通知してACKを返す
            logDataFormatErrorBodyData.accept(bodyData)

            NewXResponse(
                sequenceNo = sequenceNo,
                code = NewXResponseCode.ACK,
                codeDetail = NewXResponseCodeDetail.SUCCESSFUL,
            )
        } else {
            response
        }

        // The reply waits for the send flag like any other send and is held in newXDisposable, so
        // clear() stops it.
        sendResponse(
            tackleId = packet.tackleId,
            eventCode = packet.eventCode,
            response = finalResponse
        ).doFinally {
            // doFinally runs on success, error or disposal, so the counter advances even when the
            // reply did not go out.
            when (packet.eventCode) {
            NewXEventCode.LOG_DATA_SEND -> returnNAKForLogDataFormatError.accept(
                returnNAKForLogDataFormatErrorValue + 1) // アクション終了時にインクリメント

            else -> {}
            }
        }.subscribe().addTo(newXDisposable)
    }

    /**
     * イベントに対してレスポンスが必要かどうかを取得。
     */
    private fun getResponseType(eventCode: NewXEventCode): NewXPayloadResponseType {
        return when {
            // Firmware update data expects an ACK after every packet.
            eventCode == NewXEventCode.F_W_UPDATE_DATA_SEND -> NewXPayloadResponseType.RequiredEachTime
            // Other app requests expect one ACK after the last packet; everything else, such as
            // replies to the reel, is sent without waiting.
            eventCode.isAppRequest -> NewXPayloadResponseType.Required
            else -> NewXPayloadResponseType.NotRequired
        }
    }

    /**
     * NewXとのGATT通信のコールバック
     */
    private class NewXBluetoothGattCallback(private val repository: NewXBLERepository) : BluetoothGattCallback() {

        /**
         * Bluetooth 接続状態が変わった場合に呼ばれる
         */
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // After a failure status the newState branch below is skipped, so the failure is
            // published only once.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // Any non-success status is treated as a failed or lost link, whatever newState
                // says.
                Logger.w("BluetoothGatt: connection failed")
                runCatching {
                    gatt.close()
                }

                // The address is recorded before publishing, as the failure handler reads it to
                // decide on unexpectedDisconnection.
                repository.setDisconnectedDeviceIfNeeded(gatt.device)
                repository.connectedGatt.accept(Result.failure(Exception()))
                return
            }

            when (newState) {
                // Connection alone is not reported as success; success is only published after
                // notifications are enabled in onDescriptorWrite.
                BluetoothProfile.STATE_CONNECTED -> {
                    Logger.d("BluetoothGatt: connected")

                    // 接続後にサービスの検索を開始する
                    gatt.discoverServices()
                }

                // A disconnect with a success status follows the same path as a failed status.
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Logger.w("BluetoothGatt: disconnected")
                    runCatching {
                        gatt.close()
                    }

                    repository.setDisconnectedDeviceIfNeeded(gatt.device)
                    repository.connectedGatt.accept(Result.failure(Exception()))
                }

                else -> Logger.w("BluetoothGatt: ignoreStatus($newState)")
            }
        }

        /**
         * サービスの検索が完了すると呼ばれる
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // Each failure below closes this GATT and publishes a failure, which makes the
            // connectedGatt subscriber run clear().
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Logger.w("BluetoothGatt: failed ServicesDiscovered $status")

                // close に失敗しても無視
                runCatching {
                    gatt.close()
                }
                repository.connectedGatt.accept(Result.failure(Exception()))
                return
            }

            Logger.d("BluetoothGatt: onServicesDiscovered")

            // A missing service makes getService return null and the chained call throw; the catch
            // below turns that into a failure.
            try {
                // 通知受信用(TX)のキャラクタリスティックを取得
                val row = getNewXtxCharacteristic(gatt)

                // CharacteristicUUIDTX通知受信の設定
                if (!gatt.setCharacteristicNotification(row, true)) {
                    Logger.w("BluetoothGatt: readCharacteristic setCharacteristicNotification failed")
                    runCatching {
                        gatt.close()
                    }
                    repository.connectedGatt.accept(Result.failure(Exception()))
                    return
                }

                // NewXからの通知を受ける設定を行う
                val descriptor = row.getDescriptor(NOTIFY_UUID)
                // Writing this descriptor is what makes the reel send notifications; the result
                // arrives in onDescriptorWrite.
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                if (!gatt.writeDescriptor(descriptor)) {
                    Logger.w("BluetoothGatt: readCharacteristic writeDescriptor failed")
                    runCatching {
                        gatt.close()
                    }
                    repository.connectedGatt.accept(Result.failure(Exception()))
                    return
                }

                Logger.d("BluetoothGatt: readCharacteristic writeDescriptor succeeded")

            } catch (e: Exception) {
                Logger.e(e, "BluetoothGatt: failed register notification ")
                runCatching {
                    gatt.close()
                }
                repository.connectedGatt.accept(Result.failure(e))
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Logger.w("BluetoothGatt: failed DescriptorWrite $status")
                runCatching {
                    gatt.close()
                }
                repository.connectedGatt.accept(Result.failure(Exception()))
                return
            }

            Logger.d("BluetoothGatt: onDescriptorWrite: ${descriptor.uuid}")

            // Success is published one second after the descriptor write, on a timer in
            // newXDisposable so a clear() within that second stops it; the connectedGatt
            // subscriber then promotes or closes the GATT depending on the status at that moment.
            Single.just(Unit)
                .delay(1, TimeUnit.SECONDS)
                .subscribe {
                    repository.connectedGatt.accept(Result.success(gatt))
                }
                .addTo(repository.newXDisposable)
        }

        /**
         * Notifyが設定されているCharacteristicの中身が変更されたときに呼ばれる
         */
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Only TX notifications carry reel data; they are parsed and fed to the reassembly in
            // subscribeCharacteristicRead.
            when (characteristic.uuid) {
                CHARACTERISTIC_UUID_TX -> {
                    Logger.d("tx onCharacteristicChanged")
                    val value = characteristic.value
                    val packet = NewXPacket.parse(value)
                    Logger.d("receive packet: $packet")
                    repository.characteristicRead.accept(packet)
                }

                CHARACTERISTIC_UUID_RX -> {
                    Logger.d("rx onCharacteristicChanged")
                }

                else -> {
                    Logger.d("unknown onCharacteristicChanged: ${characteristic.uuid}")
                }
            }
        }

        /**
         * 書き込みが完了すると呼ばれる
         */
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            when (characteristic.uuid) {
                CHARACTERISTIC_UUID_TX -> {
                    Logger.d("tx onCharacteristicWrite")
                }

                // Only RX write completions release writeCharacteristic, since RX is the
                // characteristic packets are written to.
                CHARACTERISTIC_UUID_RX -> {
                    Logger.d("rx onCharacteristicWrite")
                    repository.characteristicWrite.accept(Unit)
                }

                else -> {
                    Logger.d("unknown onCharacteristicWrite: ${characteristic.uuid}")
                }
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            when (characteristic.uuid) {
                CHARACTERISTIC_UUID_TX -> {
                    Logger.d("tx onCharacteristicRead")
                }

                CHARACTERISTIC_UUID_RX -> {
                    Logger.d("rx onCharacteristicRead")
                }

                else -> {
                    Logger.d("unknown onCharacteristicRead: ${characteristic.uuid}")
                }
            }
        }
    }

    private companion object {
        private const val SEND_PACKET_INTERVAL_MILLISECONDS = 50L
        private const val RETRY_INTERVAL_MILLISECONDS = 3000L

        /**
         * service UUID: NewXのサービスID
         */
        private val SERVICE_UUID: UUID =
            UUID.fromString("01a20001-5c28-4d94-92b2-c86d5ee925e0")

        /**
         * 通知受信用(TX)キャラクタリスティックのUUID
         */
        private val CHARACTERISTIC_UUID_TX: UUID =
            UUID.fromString("01a20004-5c28-4d94-92b2-c86d5ee925e0")

        /**
         * 書き込み用(RX)キャラクタリスティックのUUID
         */
        private val CHARACTERISTIC_UUID_RX: UUID =
            UUID.fromString("01a20005-5c28-4d94-92b2-c86d5ee925e0")

        /**
         * 通知設定用ディスクリプタ(Client Characteristic Configuration)のUUID
         */
        private val NOTIFY_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * SERVICE_UUIDのサービスからTXキャラクタリスティックを取得
         */
        private fun getNewXtxCharacteristic(gatt: BluetoothGatt): BluetoothGattCharacteristic {
            // Both helpers throw if the service is absent, since getService then returns null.
            return gatt.getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_TX)
        }

        /**
         * SERVICE_UUIDのサービスからRXキャラクタリスティックを取得
         */
        private fun getNewXrxCharacteristic(gatt: BluetoothGatt): BluetoothGattCharacteristic {
            return gatt.getService(SERVICE_UUID).getCharacteristic(CHARACTERISTIC_UUID_RX)
        }
    }
}
