/*
 * Keeps a single Bluetooth LE link to a reel and turns it into reactive streams for connecting,
 * receiving requests and sending requests or responses. connect() checks state, bonding and
 * permission, moves the status to Connecting and opens a GATT connection with an
 * IMZ100ReelBLEGattCallback that is given this repository; the public relays connectedGatt,
 * characteristicWrite, characteristicRead and characteristicInformationRead are the inputs the
 * class reacts to. Incoming packets are grouped by sequence number until an end flag, then routed
 * either to a waiting sender or parsed as a reel request. Outgoing payloads take a write flag, go
 * out packet by packet and wait for an ACK where the event code needs one. clear() tears
 * everything down and is reached from disconnect(), from a failed connection and from the adapter
 * turning off.
 */
package com.lanvalin.official.imz100.repository

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import com.lanvalin.official.imz100.model.ble.IMZ100ReelInformationPacket
import com.lanvalin.official.imz100.model.ble.IMZ100ReelSensorPacket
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
import com.lanvalin.official.newx.repository.NewXRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

/**
 * Connection state lives in plain vars; only the write-in-progress flag is changed under
 * writeProcessingLock.
 */
class IMZ100ReelBLERepository(
    private val context: Context
) : IMZ100ReelRepository {
    private companion object {
        private const val SEND_PACKET_INTERVAL_MILLISECONDS = 50L
        private const val RETRY_INTERVAL_MILLISECONDS = 3000L
    }

    /**
     * Assigned from the system BluetoothManager on every connect() call, before its first use
     * there.
     */
    private lateinit var bluetoothAdapter: BluetoothAdapter
    /**
     * Set only once a successful connectedGatt result arrives while the status is Connecting;
     * writeCharacteristic fails with NotConnected while it is null.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Holds the handle returned by connectGatt until the connection is confirmed, so clear() can
     * close it if the connection never completes.
     */
    private var gattTryingConnecting: BluetoothGatt? = null

    /**
     * Wraps on overflow like any UByte: from 255, sendRequest computes (255u + 1u).toUByte() = 0
     * and sendResponse's ++ also gives 0.
     */
    private var latestSequenceNo: UByte = 0u

    /**
     * Starts as Disconnected, and connect() refuses to run in any other status, so every teardown
     * must end by setting Disconnected again.
     */
    private val _status = BehaviorRelay.createDefault<NewXConnectingStatus>(NewXConnectingStatus.Disconnected)
    override val status: Observable<NewXConnectingStatus> get() = _status.hide()
    override val statusValue: NewXConnectingStatus get() = _status.value ?: NewXConnectingStatus.Disconnected

    private val _receivedRequest = PublishRelay.create<NewXReelRequest>()
    override val receivedRequest: Observable<NewXReelRequest> get() = _receivedRequest.hide()

    private val _connectingResult = PublishRelay.create<Result<Unit>>()
    override val connectingResult: Observable<Result<Unit>> get() = _connectingResult.hide()
    private val _unexpectedDisconnection = PublishRelay.create<String>()
    override val unexpectedDisconnection: Observable<String> get() = _unexpectedDisconnection.hide()
    private val _resetTimeoutForNoCommunicationTimer = PublishRelay.create<Unit>()
    override val resetTimeoutForNoCommunicationTimer: Observable<Unit> get() = _resetTimeoutForNoCommunicationTimer.hide()

    override val returnNAKForLogDataFormatError : BehaviorRelay<Int> =
        BehaviorRelay.create<Int>()
    override val logDataFormatErrorBodyData = PublishRelay.create<ByteArray>()

    private val returnNAKForLogDataFormatErrorValue: Int
        get() = returnNAKForLogDataFormatError.value ?: 0

    private val disposable = CompositeDisposable()
    /**
     * Holds the subscriptions of one connection (packet reading, connect timeout, pending write
     * waits); clear() disposes them but keeps the container usable for the next connect, while
     * disposable keeps the init subscription for the repository's lifetime.
     */
    var newXDisposable = CompositeDisposable()

    /**
     * True while one sendRequest or sendResponse chain owns the characteristic; lockWriteProcess
     * waits on it and every chain resets it to false when it ends or is disposed.
     */
    private val isWriteProcessing = BehaviorRelay.createDefault(false)
    /**
     * Makes the read-then-set of isWriteProcessing atomic between concurrent senders.
     */
    private var writeProcessingLock = ReentrantLock()

    val connectedGatt = PublishRelay.create<Result<BluetoothGatt>>()
    val characteristicWrite = PublishRelay.create<Unit>()
    val characteristicRead = PublishRelay.create<NewXPacket>()
    val characteristicSensorRead = PublishRelay.create<IMZ100ReelSensorPacket>()
    val characteristicInformationRead = PublishRelay.create<IMZ100ReelInformationPacket>()

    override val receivedIMZ100AlertData: Observable<IMZ100ReelInformationPacket>
        get() = characteristicInformationRead.hide()

    /**
     * Emits complete packet groups whose event code is an app request, i.e. replies to what this
     * app sent; waitResponse picks the group with its own event code.
     */
    private val receiveResponse = PublishRelay.create<List<NewXPacket>>()
    /**
     * Partial groups keyed by sequence number; a key is removed as soon as its end packet arrives,
     * and clear() drops all of them.
     */
    private val receivePackets: MutableMap<UByte, MutableList<NewXPacket>> = mutableMapOf()

    /**
     * Filled by setDisconnectedDeviceIfNeeded while connected and consumed by the failure path in
     * init, which reports it through unexpectedDisconnection.
     */
    private var disconnectedDeviceAddress = ""
    private var disconnectedDeviceAddressCopy = ""
    private var isReportingUnexpectedDisconnection = false
    private var isReportingConnectionFailure = false

    init {
        // set Bluetooth status event
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                            BluetoothAdapter.STATE_ON -> {
                                logStateChanged("STATE_ON")
                            }
                            BluetoothAdapter.STATE_TURNING_OFF -> {
                                logStateChanged("STATE_TURNING_OFF")
                            }
                            BluetoothAdapter.STATE_OFF -> {
                                logStateChanged("STATE_OFF")
                                // Turning the adapter off closes both GATT handles and resets the
                                // status, so connect() can be called again afterwards.
                                clear()
                            }
                            BluetoothAdapter.STATE_TURNING_ON -> {
                                logStateChanged("STATE_TURNING_ON")
                            }
                        }
                    }
                }

                private fun logStateChanged(to: String) {
                    Logger.d("BluetoothAdapter.ACTION_STATE_CHANGED: $to")
                }
            },
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )

        // Success in Connecting promotes the GATT to the live connection; success in any other
        // status only closes a stray handle that is not the live one. A failure tears down and
        // reports.
        connectedGatt
            .subscribe { result ->
                result.onSuccess { gatt ->
                    val currentStatus = statusValue
                    when (currentStatus) {
                        is NewXConnectingStatus.Connecting -> {
                            // ① Connecting 状態での接続
                            Logger.d("NewX（${gatt.device.address}） connected")
                            _status.accept(NewXConnectingStatus.Connected(gatt.device.address))
                            _connectingResult.accept(Result.success(Unit))
                            gattTryingConnecting = null
                            // From here the handle is owned by bluetoothGatt, so clear() closes it
                            // exactly once through that field.
                            bluetoothGatt = gatt
                        }
                        is NewXConnectingStatus.Connected, NewXConnectingStatus.Disconnected -> {
                            // 接続中の gatt と異なる gatt object は不要なので close() する
                            if (bluetoothGatt != gatt) {
                                // Exceptions from closing are ignored, since the object is being
                                // discarded anyway.
                                runCatching { gatt.close() }
                            }
                        }
                    }
                }
                result.exceptionOrNull()?.let { throwable ->
                    Logger.e(throwable, "NewX connection failed")
                    // clean-up
                    clear()
                    // The copy is replaced only when a new address exists, so an address saved by
                    // a failure that skipped reporting is still reported by the next failure.
                    // Example: connected to A, A is recorded, the link fails, the copy becomes A
                    // and unexpectedDisconnection emits A.
                    if (disconnectedDeviceAddress.isNotEmpty()) {
                        disconnectedDeviceAddressCopy = disconnectedDeviceAddress
                    }
                    disconnectedDeviceAddress = ""
                    // isReportingConnectionFailure is true only while this block is emitting. A
                    // failure pushed again from inside a subscriber skips reporting, and connect()
                    // called from a subscriber sees the flag and waits one second first.
                    if (!isReportingConnectionFailure) {
                        isReportingConnectionFailure = true
                        _connectingResult.accept(Result.failure(throwable))
                        // isReportingUnexpectedDisconnection marks the unexpectedDisconnection
                        // emission the same way, so connect() called from that subscriber also
                        // waits one second.
                        if (disconnectedDeviceAddressCopy.isNotEmpty() && !isReportingUnexpectedDisconnection) {
                            isReportingUnexpectedDisconnection = true
                            _unexpectedDisconnection.accept(disconnectedDeviceAddressCopy)
                            disconnectedDeviceAddressCopy = ""
                            isReportingUnexpectedDisconnection = false
                        }
                        isReportingConnectionFailure = false
                    }
                }
            }
            .addTo(disposable)
    }

    @Throws(
        NewXMyTackleConnectionException.ConnectionNotPermitted::class,
        NewXMyTackleConnectionException.NotBonding::class,
        NewXMyTackleConnectionException.NotDisconnected::class,
        InterruptedException::class
    )
    /**
     * Checks run in order: status, bonding (skipped when initParing is true), BLUETOOTH_CONNECT
     * permission. Each throws before any state is changed, so a rejected call leaves the
     * repository untouched.
     */
    override fun connect(
        address: String,
        timeoutMilliseconds: Long,
        unexpectedDisconnection: Boolean,
        initParing: Boolean
    ) {
        if (statusValue != NewXConnectingStatus.Disconnected) {
            throw NewXMyTackleConnectionException.NotDisconnected
        }
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        val remoteDevice = bluetoothAdapter.getRemoteDevice(address)
        // A device reporting BOND_NONE is still accepted if the adapter's bonded-device list
        // contains an address that matches.
        if (!initParing && (remoteDevice.bondState == BluetoothDevice.BOND_NONE)) {
            val isBonding = bluetoothAdapter.bondedDevices.any {
                    device -> Regex(address).matches(device.address)
            }
            if (!isBonding) {
                throw NewXMyTackleConnectionException.NotBonding
            }
        }
        if (
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            throw NewXMyTackleConnectionException.ConnectionNotPermitted
        }

        if (isReportingConnectionFailure) {
            isReportingConnectionFailure = false
            // The sleep blocks the thread that is emitting the failure relay, because the
            // subscriber calls connect() synchronously.
            Thread.sleep(1_000)
        }
        if (isReportingUnexpectedDisconnection) {
            isReportingUnexpectedDisconnection = false
            Thread.sleep(1_000)
        }

        Logger.d("connecting to $address")
        // Must precede connectGatt so that the success result lands in the Connecting branch of
        // the init subscription rather than being closed as a stray handle.
        _status.accept(NewXConnectingStatus.Connecting(address))

        // Subscribing before connecting means no early packet is missed; the subscription lives in
        // newXDisposable and ends with clear().
        subscribeCharacteristicRead()

        val callback = IMZ100ReelBLEGattCallback(
            this,
            unexpectedDisconnection
        )
        // autoConnect is false, so this is a direct connection attempt, bounded by the timeout
        // subscribed next.
        gattTryingConnecting = remoteDevice
            .connectGatt(
                context,
                false,
                callback
            )

        subscribeConnectingTimeOut(timeoutMilliseconds)
    }

    /**
     * Packets sharing a sequence number are collected until one carries the end flag. Example:
     * sequence 7 arrives as start, middle, end; the first two are stored under key 7, the third
     * completes a list of three, key 7 is removed and the list is dispatched. A single packet that
     * is already the end is dispatched without being stored.
     */
    private fun subscribeCharacteristicRead() {
        Observable.concat(
            characteristicRead
                .map { Observable.just(it) }
        )
            .subscribe { receivedPacket ->
                val sequenceNo = receivedPacket.sequenceNo
                // getOrElse returns the stored list itself when the key exists, so add() extends
                // it in place.
                val newXPackets: MutableList<NewXPacket> =
                    receivePackets.getOrElse(receivedPacket.sequenceNo) { mutableListOf() }
                    .apply { add(receivedPacket) }
                if (receivedPacket.dataPointFlag.isEnd()) {
                    Logger.d("receive all packets: $newXPackets")
                    receivePackets.remove(receivedPacket.sequenceNo)
                    // App-request event codes mean this group answers something the app sent; any
                    // other event code is a request started by the reel.
                    if (receivedPacket.eventCode.isAppRequest) {
                        receiveResponse.accept(newXPackets)
                    } else {
                        // A group that fails to parse is not passed to subscribers of
                        // receivedRequest.
                        try {
                            val sendRequest = NewXReelRequest.parse(sequenceNo, newXPackets, true)
                            _receivedRequest.accept(sendRequest)
                        } catch (e: Exception) {
                            returnNAKForRequestFormatError(sequenceNo, receivedPacket, newXPackets.map { it.body.toList() }.flatten().toByteArray())
                        }
                    }
                } else {
                    receivePackets[receivedPacket.sequenceNo] = newXPackets
                }
            }
            .addTo(newXDisposable)
    }

    /**
     * Races a timer against the first connectingResult. Example: with 10000 ms and a success at
     * 3000 ms, false wins, take(1) ends the merge and the timer is dropped. If the timer wins, a
     * Timeout failure is pushed into connectedGatt, which runs the teardown and reporting path in
     * init. clear() also cancels the timer.
     */
    private fun subscribeConnectingTimeOut(timeoutMilliseconds: Long) {
        Single.merge(
            Single.just(true).delay(timeoutMilliseconds, TimeUnit.MILLISECONDS),
            _connectingResult
                .firstOrError()
                .filter { it.isSuccess }
                .map { false }
                .toSingle()
        )
            .take(1)
            .subscribe { timeout ->
                if (timeout) {
                    Logger.w("connecting timeout")
                    connectedGatt.accept(Result.failure(NewXMyTackleConnectionException.Timeout))
                }
            }
            .addTo(newXDisposable)
    }

    /**
     * Takes the first complete reply group with the payload's event code, which must be a single
     * packet, and parses it as a response. ACK completes; a BUSY detail fails with Busy and any
     * other non-ACK with ResponseNotSuccessful. No matching reply within 10 seconds fails with
     * Timeout.
     */
    private fun waitResponse(payload: NewXPayload, offset: Int, progressHandler: ((NewXRepository.SendPacketProgress) -> Unit)?): Single<Unit> {
        return receiveResponse
            .filter { receivePackets ->
                payload.eventCode == receivePackets[0].eventCode
            }
            .firstElement()
            .map { receivePackets ->
                if (receivePackets.size != 1) {
                    throw Exception("")
                }
                NewXResponse.parse(receivePackets[0].body)
            }
            .timeout(10, TimeUnit.SECONDS) {
                it.onError(NewXBLECommunicationException.Timeout)
            }
            .flatMapSingle { response ->
                Logger.d("${response.sequenceNo}: ${response.code} / ${response.codeDetail} response received")
                when (response.code) {
                    NewXResponseCode.ACK -> {
                        Single.just(Unit)
                    }
                    else -> when (response.codeDetail) {
                        NewXResponseCodeDetail.BUSY -> {
                            throw NewXBLECommunicationException.Busy(response)
                        }
                        else -> {
                            throw NewXBLECommunicationException.ResponseNotSuccessful(response)
                        }
                    }
                }
            }
    }

    /**
     * Only tears down; it emits neither connectingResult nor unexpectedDisconnection.
     */
    override fun disconnect() {
        Logger.d("NewX disconnect")
        clear()
    }

    /**
     * Per-connection subscriptions are disposed first so that no pending write wait or connect
     * timer fires during teardown. Resetting the write flag lets a sender blocked in
     * lockWriteProcess proceed, and Disconnected is set last.
     */
    private fun clear() {
        newXDisposable.clear()
        receivePackets.clear()
        gattTryingConnecting?.runCatching { close() }
        gattTryingConnecting = null
        bluetoothGatt?.runCatching { close() }
        bluetoothGatt = null
        isWriteProcessing.accept(false)

        Logger.d("Gatt clear")

        _status.accept(NewXConnectingStatus.Disconnected)
    }

    /**
     * Subscribing reads the relay's current value immediately. If it is false, the lock ensures
     * only one caller flips it to true and gets true; a caller that sees true gets false, which is
     * filtered out, so it waits for the flag's next change.
     */
    private fun lockWriteProcess(): Single<Boolean> {
        return isWriteProcessing
            .map { isWriteProcessing ->
                writeProcessingLock.withLock {
                    if (isWriteProcessing) false else {
                        this.isWriteProcessing.accept(true)
                        true
                    }
                }
            }
            .doOnNext { isWriteProcessing ->
                Logger.d("isWriteProcessing: $isWriteProcessing")
            }
            .filter { it }
            .firstOrError()
    }


    /**
     * Runs the lock on the main thread and everything after on the io scheduler. The payload
     * starts at latestSequenceNo + 1, which then advances to the payload's lastPacketSequenceNo
     * rather than by one. Example: at 10 the payload starts at 11.
     */
    override fun sendRequest(tackleId: String?, request: NewXAppRequest, progressHandler: ((NewXRepository.SendPacketProgress) -> Unit)?): Single<Unit> {
        Logger.d("sendRequest\n${request.eventCode}")
        return lockWriteProcess()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map {
                NewXPayload(
                    request,
                    tackleId,
                    (latestSequenceNo + 1u).toUByte()
                ).also { payload ->
                    latestSequenceNo = payload.lastPacketSequenceNo
                }
            }
            .flatMap { payload ->
                sendPacket(payload, 0, progressHandler)
                    .doOnDispose {
                        // Releases the flag if the subscriber cancels while packets are still in
                        // flight.
                        writeProcessingLock.withLock {
                            isWriteProcessing.accept(false)
                        }
                    }
            }
            .doOnEvent { _, _ ->
                writeProcessingLock.withLock {
                    // Releases the flag after success or error, so a failed send never leaves the
                    // characteristic locked.
                    isWriteProcessing.accept(false)
                }
            }
    }


    /**
     * Same locking and release as sendRequest, but the sequence number advances by exactly one and
     * the body comes from the response itself.
     */
    override fun sendResponse(tackleId: String?, eventCode: NewXEventCode, response: NewXResponse): Single<Unit> {
        Logger.d("sendResponse\n$eventCode : \n${response.code} / ${response.codeDetail}")
        return lockWriteProcess()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map {
                latestSequenceNo++
                NewXPayload(
                    eventCode,
                    tackleId,
                    latestSequenceNo,
                    response.createResponseBody()
                )
            }
            .flatMap { payload ->
                sendPacket(payload, 0, null)
                    .doOnDispose {
                        writeProcessingLock.withLock {
                            isWriteProcessing.accept(false)
                        }
                    }
            }
            .doOnEvent { _, _ ->
                writeProcessingLock.withLock {
                    isWriteProcessing.accept(false)
                }
            }
    }

    /**
     * Firmware-update data needs an ACK after every packet, other app requests need one only after
     * the last packet, and everything else, such as replies to the reel, needs none.
     */
    private fun getResponseType(eventCode: NewXEventCode): NewXPayloadResponseType {
        return if (eventCode == NewXEventCode.F_W_UPDATE_DATA_SEND) {
            NewXPayloadResponseType.RequiredEachTime
        } else if (eventCode.isAppRequest) {
            NewXPayloadResponseType.Required
        } else {
            NewXPayloadResponseType.NotRequired
        }
    }

    /**
     * Sends one packet per call and recurses with offset + 1. Each successful write resets the
     * no-communication timer, then waits as getResponseType requires, then reports progress offset
     * + 1 of packetsSize. Example: three packets of a Required payload are written at offsets 0
     * and 1 without waiting, an ACK is awaited after offset 2, and progress goes 1/3, 2/3, 3/3.
     * Any error ends the chain before later packets are sent.
     */
    private fun sendPacket(payload: NewXPayload, offset: Int, progressHandler: ((NewXRepository.SendPacketProgress) -> Unit)?): Single<Unit> {
        return Single
            .create { emitter ->
                emitter.onSuccess(payload.getPacket(offset))
            }
            .flatMap { packet ->
                Logger
                    .d(
                        "sendPacket\n${packet.eventCode} : ${offset+1} / ${payload.packetsSize} / ${packet.dataPointFlag}"
                    )
                writeCharacteristic(packet)
            }
            .doOnSuccess {
                _resetTimeoutForNoCommunicationTimer.accept(Unit)
            }
            .flatMap {
                when (getResponseType(payload.eventCode)) {
                    NewXPayloadResponseType.Required -> {
                        if (payload.hasNext(offset)) {
                            Single.just(Unit)
                        } else {
                            waitResponse(payload, offset, progressHandler)
                        }
                    }
                    NewXPayloadResponseType.RequiredEachTime -> waitResponse(payload, offset, progressHandler)
                    NewXPayloadResponseType.NotRequired -> {
                        Single.just(Unit)
                    }
                }
            }
            .flatMap {
                progressHandler?.invoke(NewXRepository.SendPacketProgress(offset + 1, payload.packetsSize))
                if (payload.hasNext(offset)) {
                    sendPacket(payload, offset + 1, progressHandler)
                } else {
                    Single.just(Unit)
                }
            }
    }

    /**
     * The wait on characteristicWrite is subscribed before the write starts, so a completion
     * signal that arrives quickly is not missed. The Single succeeds only when that relay emits
     * after the write. The wait lives in newXDisposable, so clear() cancels it.
     */
    private fun writeCharacteristic(packet: NewXPacket): Single<Unit> {
        return Single.create<Unit> { emitter ->
            val gatt = bluetoothGatt
            if (gatt == null) {
                emitter.onError(NewXBLECommunicationException.NotConnected)
                return@create
            }

            characteristicWrite
                .firstOrError()
                .subscribe(
                    {
                        Logger.d("characteristic write success")
                        emitter.onSuccess(it)
                    },
                    {
                        Logger.e(it, "characteristic write failed")
                        emitter.onError(NewXBLECommunicationException.WritingFailed)
                    }
                )
                .addTo(newXDisposable)

            // with() puts the callback's companion in scope as receiver, which makes its
            // rxCharacteristic extension on BluetoothGatt available.
            val rxCharacteristic = with(IMZ100ReelBLEGattCallback) { gatt.rxCharacteristic }
            rxCharacteristic.value = packet.createSendData()
            rxCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            val isCharacteristicWrite = gatt.writeCharacteristic(rxCharacteristic)
            // A false return means the write was not started, so no completion will come and the
            // Single fails at once.
            if (!isCharacteristicWrite) {
                Logger.w("characteristic write failed")
                emitter.onError(NewXBLECommunicationException.WritingFailed)
            }
        }
    }

    /**
     * Records the address only while connected to that same device, so the failure path can later
     * report an unexpected disconnection for it.
     */
    fun setDisconnectedDeviceIfNeeded(device: BluetoothDevice) {
        val status = _status.value
        if (status is NewXConnectingStatus.Connected && device.address == status.deviceAddress) {
            disconnectedDeviceAddress = device.address
        }
    }

    private fun returnNAKForRequestFormatError(sequenceNo: UByte, packet: NewXPacket, bodyData: ByteArray) {
        NewXResponse(
            sequenceNo = sequenceNo,
            code = NewXResponseCode.NAK,
            codeDetail = NewXResponseCodeDetail.INTERNAL_ERROR
        )
    }
}
