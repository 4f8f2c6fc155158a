/*
 * Keeps one BLE link to a reel and moves framed packets over it. connect picks a GATT callback by
 * reel type and passes it this repository. The callback then reports back through the public
 * relays: connectedGatt, characteristicRead and characteristicWrite. The init-block subscriber on
 * connectedGatt moves _status from Connecting to Connected, or calls clear on failure. Outgoing
 * traffic runs sendRequest/sendResponse → lockWriteProcess → sendPacket → writeCharacteristic, and
 * waitResponse matches replies by event code. Per-connection subscriptions live in newXDisposable,
 * and clear disposes them and resets handles, buffers and status.
 */
package com.lanvalin.official.mreel.repository

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothStatusCodes
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

import com.lanvalin.official.mreel.model.ble.MReelEventCode
import com.lanvalin.official.mreel.model.ble.MReelInformationPacket
import com.lanvalin.official.mreel.model.ble.MReelPacket
import com.lanvalin.official.mreel.model.ble.MReelPayload
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.lanvalin.official.mreel.model.ble.request.BleEventCodeProtocol
import com.lanvalin.official.mreel.model.ble.request.MReelAppRequest
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.model.ble.response.MReelResponse
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.repository.MReelBLEGattCallback.Companion.rxCharacteristic
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXConnectingStatus
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.ble.NewXPayloadResponseType
import com.lanvalin.official.newx.model.ble.response.NewXResponse
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.wakasagi.model.WakasagiSensorPacket
import com.lanvalin.official.wakasagi.repository.WakasagiBLEGattCallback
import com.lanvalin.official.wakasagi.repository.WakasagiBLEGattCallback.Companion.rxCharacteristicWakasagi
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
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

/**
 * Implements MReelRepository. The only mutable status path is _status: Connecting is set by
 * connect, Connected by the connectedGatt subscriber, and Disconnected only by clear.
 */
class MReelBLERepository(
  private val context: Context,
) : MReelRepository {

  /**
   * Set only when a connection succeeds while the status is Connecting. writeCharacteristic fails
   * with NotConnected while it is null.
   */
  private var bluetoothGatt: BluetoothGatt? = null
  /**
   * Handle returned by connectGatt while an attempt is pending. While it is non-null, connect
   * starts no second attempt. It is nulled on success, and clear closes and nulls it.
   */
  private var gattTryingConnecting: BluetoothGatt? = null
  /**
   * Last device handed to connectGatt. clear does not reset it, so a later connect to the same
   * address can reuse it when the fresh device reports BOND_NONE.
   */
  var conenctDeviceBond: BluetoothDevice? = null
  private val _status = BehaviorRelay
    .createDefault<NewXConnectingStatus>(NewXConnectingStatus.Disconnected)
  override val status: Observable<NewXConnectingStatus> get() = _status.hide()
  /**
   * Falls back to Disconnected if the relay holds no value, so callers always get a status.
   */
  override val statusValue get() = _status.value ?: NewXConnectingStatus.Disconnected
  /**
   * Carries requests that the reel starts, after subscribeCharacteristicRead has reassembled and
   * parsed them.
   */
  private val _receivedRequest = PublishRelay.create<MReelReelRequest>()
  override val receivedRequest: Observable<MReelReelRequest> get() = _receivedRequest.hide()
  /**
   * Gets one Result per connection outcome. subscribeConnectingTimeOut listens for its first
   * emission to cancel the timer.
   */
  private val _connectingResult = PublishRelay.create<Result<Unit>>()
  override val connectingResult: Observable<Result<Unit>> get() = _connectingResult.hide()
  /**
   * Gets the address of a device that dropped after reaching Connected. It is emitted from the
   * connectedGatt failure branch, after clear.
   */
  private val _unexpectedDisconnection = PublishRelay.create<String>()
  override val unexpectedDisconnection: Observable<String> get() = _unexpectedDisconnection.hide()

  /**
   * Shared by sendRequest and sendResponse; the write lock serialises updates. UByte arithmetic
   * wraps: 255 plus 1 gives UInt 256, and toUByte turns that into 0.
   */
  private var latestSequenceNo: UByte = 0u

  override val returnNAKForLogDataFormatError = BehaviorRelay.create<Int>()
  override val logDataFormatErrorBodyData = PublishRelay.create<ByteArray>()

  /**
   * Reads 0 while the relay has not yet received a value.
   */
  private val returnNAKForLogDataFormatErrorValue: Int
    get() = returnNAKForLogDataFormatError.value ?: 0

  /**
   * Replaced from the system BluetoothManager on every connect.
   */
  @Volatile
  private var bluetoothAdapter: BluetoothAdapter =
    (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
  /**
   * Holds only the init-block subscription. clear leaves it alone, so the connectedGatt handler
   * survives every disconnect.
   */
  private val disposable = CompositeDisposable()

  // NewX専用のDisposable
  var newXDisposable = CompositeDisposable()

  // 送信処理中のフラグ
  private val isWriteProcessing = BehaviorRelay.createDefault(false)

  // 送信処理中のロックをできるようにする
  private val writeProcessingLock = ReentrantLock()

  // region BluetoothRx

  val connectedGatt = PublishRelay.create<Result<BluetoothGatt>>()

  /**
   * writeCharacteristic takes the first Unit here after issuing a write as that write's
   * confirmation.
   */
  val characteristicWrite = PublishRelay.create<Unit>()
  /**
   * Feeds subscribeCharacteristicRead, which groups packets until one carries the end flag.
   */
  val characteristicRead = PublishRelay.create<MReelPacket>()
  val characteristicSensorRead = PublishRelay.create<MReelSensorPacket>()
  val characteristicInformationRead = PublishRelay.create<MReelInformationPacket>()
  val characteristicWakasagiSensorRead = PublishRelay.create<WakasagiSensorPacket>()

  // endregion

  // [Sequence] -> Packet
  private var receivePackets = mutableMapOf<UByte, MutableList<MReelPacket>>()
  // [EventCode] -> Packet
  private var receivePacketsLong = mutableMapOf<BleEventCodeProtocol, MutableList<MReelPacket>>()
  /**
   * Carries complete packet lists whose event code is an app request, i.e. replies that
   * waitResponse is waiting for.
   */
  private val receiveResponse = PublishRelay.create<List<MReelPacket>>()

  /**
   * Guards the single _unexpectedDisconnection emission. connect also resets it and pauses a
   * second if it finds it set.
   */
  private var isReportingUnexpectedDisconnection : Boolean = false
  /**
   * True while the first connection failure is being handled. connect resets it and pauses a
   * second if it finds it set.
   */
  private var isHandlingConnectionFailure : Boolean = false

  /**
   * Chooses both the GATT callback class in connect and the target characteristic in
   * writeCharacteristic.
   */
  private var reelType = NewXMyTackleReelType.VERTICAL

  /**
   * ユーザーの明示的な切断操作（disconnect呼び出し）以外で、接続中に切断されたデバイスのアドレス
   */
  private var disconnectedDeviceAddress: String = ""
  /**
   * Holds the dropped address from the start of failure handling until it is reported. A nested
   * failure leaves it here for the next failure.
   */
  private var disconnectedDeviceAddressCopy: String = ""

  /**
   * Runs for the repository's lifetime: a receiver for adapter state changes, and the subscriber
   * that turns connectedGatt results into status changes.
   */
  init {
    context.registerReceiver(
      object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
          fun logStateChanged(to: String) {
            Logger.d("BluetoothAdapter.ACTION_STATE_CHANGED: $to")
          }

          if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // A missing extra gives -1, which matches no branch and does nothing.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
              BluetoothAdapter.STATE_OFF -> {
                logStateChanged("STATE_OFF")
                // When the radio goes off, clear closes both GATT handles and reports
                // Disconnected.
                clear()
              }

              BluetoothAdapter.STATE_ON -> logStateChanged("STATE_ON")
              BluetoothAdapter.STATE_TURNING_OFF -> logStateChanged("STATE_TURNING_OFF")
              BluetoothAdapter.STATE_TURNING_ON -> logStateChanged("STATE_TURNING_ON")
            }
          }
        }
      },
      IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
    )

    connectedGatt
      .subscribe {
        it
          .onSuccess { gatt ->
            when (statusValue) {
              is NewXConnectingStatus.Connecting -> {
                Logger.d("手巻き / クリスティア（${gatt.device.address}） connected")
                // The attempt handle is cleared and bluetoothGatt is set before listeners hear
                // about the connection.
                gattTryingConnecting = null
                bluetoothGatt = gatt
                // Status is emitted before the result, so anything reacting to the success result
                // already reads Connected from statusValue.
                _status.accept(NewXConnectingStatus.Connected(gatt.device.address))
                _connectingResult.accept(Result.success(Unit))
              }
              is NewXConnectingStatus.Connected, NewXConnectingStatus.Disconnected -> {
                // A success while Connected or Disconnected is ignored when it is the current
                // handle. Any other handle is closed, with errors swallowed by runCatching.
                if (bluetoothGatt != gatt) {
                  // 多重"接続"か、ユーザーの操作による切断。この端末自身の切断操作に起因するコールバックの場合にクローズする。
                  runCatching {
                    gatt.close()
                  }
                }
              }
            }
          }
          .onFailure {
            // Example: the reel at address A is Connected and drops, and
            // setDisconnectedDeviceIfNeeded stores A. The failure arrives, A moves into the copy
            // and the field empties. Then failure is emitted, clear sets Disconnected, and finally
            // A goes out on _unexpectedDisconnection. A timeout during Connecting stores no
            // address, so only the failure is emitted.
            Logger.e(it, "手巻き / クリスティア connection failed")

            // 切断されたデバイスのアドレスを退避しておく
            if (disconnectedDeviceAddress.isNotEmpty()) {
              disconnectedDeviceAddressCopy = disconnectedDeviceAddress
            }
            disconnectedDeviceAddress = ""

            // isHandlingConnectionFailure stays true while a failure is being handled. A second failure during that
            // window only reports and clears.
            if (isHandlingConnectionFailure){
              // This path returns before the report, so a stored copy is not emitted here and
              // stays for the next failure.
              _connectingResult.accept(Result.failure(it))
              clear()
              return@subscribe
            }
            isHandlingConnectionFailure = true
            _connectingResult.accept(Result.failure(it))
            clear()
              // The report is made after clear, so subscribers see Disconnected when they receive
              // the address.
              if (disconnectedDeviceAddressCopy.isNotEmpty() && !isReportingUnexpectedDisconnection){
                isReportingUnexpectedDisconnection = true
                _unexpectedDisconnection.accept(disconnectedDeviceAddressCopy)
                disconnectedDeviceAddressCopy = ""
                isReportingUnexpectedDisconnection = false
              }
            isHandlingConnectionFailure = false
          }
      }
      .addTo(disposable)
  }

  @Throws(
    NewXMyTackleConnectionException.ConnectionNotPermitted::class,
    NewXMyTackleConnectionException.NotBonding::class,
    NewXMyTackleConnectionException.NotDisconnected::class,
    InterruptedException::class,
  )
  /**
   * Must be called while Disconnected, or it throws NotDisconnected. It can block the calling
   * thread for up to two seconds through Thread.sleep, which is why InterruptedException is
   * declared. It returns once the attempt has started. The outcome arrives later on
   * connectingResult: through connectedGatt from the callback, or from the timeout.
   */
  override fun connect(
    address: String,
    timeoutMilliseconds: Long,
    unexpectedDisconnection: Boolean,
    initParing: Boolean,
    reelType:NewXMyTackleReelType,
  ) {
    this.reelType = reelType
    // Both Connecting and Connected are rejected, so a live or pending link must be cleared first.
    if (statusValue != NewXConnectingStatus.Disconnected) {
      throw NewXMyTackleConnectionException.NotDisconnected
    }

    // 接続対象デバイスの取得
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    bluetoothAdapter = bluetoothManager.adapter
    // A fresh device object for the address; its bond state decides whether a bonded copy must be
    // found below.
    var device = bluetoothAdapter.getRemoteDevice(address)

    // 接続
    if (initParing == false) {
      if (device.bondState == BluetoothDevice.BOND_NONE) {
        // For a new address, the adapter's bonded list is searched. The address is used as a
        // regular expression that must match the whole bonded address, so a plain address matches
        // only the identical string, letter case included.
        if (conenctDeviceBond?.address != address) {
          var bondDevice = false
          val bondedDevices = bluetoothAdapter.bondedDevices.toList()
          for (bondedDevice in bondedDevices) {
            bondDevice = Regex(address).matches(bondedDevice.address)
            if (bondDevice) {
              device = bondedDevice
              break
            }
          }
          if (!bondDevice) {
            //ペアリングの確認
            throw NewXMyTackleConnectionException.NotBonding
          }
        } else {
          // Same address as the last device: if that earlier object still reports a bond, it
          // replaces the fresh one and the connection goes ahead.
          if (conenctDeviceBond == null || conenctDeviceBond!!.bondState == BluetoothDevice.BOND_NONE) {
            var bondDevice = false
            val bondedDevices = bluetoothAdapter.bondedDevices.toList()
            for (bondedDevice in bondedDevices) {
              bondDevice = Regex(address).matches(bondedDevice.address)
              if (bondDevice) {
                device = bondedDevice
                break
              }
            }
            if (!bondDevice) {
              //ペアリングの確認
              throw NewXMyTackleConnectionException.NotBonding
            }
          } else {
            Logger.d("ペアリングなしだが接続処理実行")
            device = conenctDeviceBond!!
          }
        }
      }
    }
    // Checked after the bond checks, so an unbonded device reports NotBonding before a missing
    // permission is reported.
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
      throw NewXMyTackleConnectionException.ConnectionNotPermitted
    }
    // Both flags are reset here, so a failure still being handled on another thread finishes
    // without its guard.
    if (isHandlingConnectionFailure){
      isHandlingConnectionFailure=false
      Thread.sleep(1000L)
    }
    if (isReportingUnexpectedDisconnection){
      isReportingUnexpectedDisconnection=false
      Thread.sleep(1000L)
    }


    Logger.d("connecting to $address")

    // Set before connectGatt, so a success reaches the connectedGatt subscriber's Connecting
    // branch.
    _status.accept(
      NewXConnectingStatus.Connecting(
        deviceAddress = address,
      )
    )

    // Status only returns to Disconnected through clear, which disposes newXDisposable. So in this
    // class at most one reading subscription is active per connection.
    subscribeCharacteristicRead()
    // BLEデバイスへ接続要求
    conenctDeviceBond = device
    // If an attempt handle is already held, no new GATT call is made and no new timeout is armed.
    if (gattTryingConnecting == null) {
      if (reelType == NewXMyTackleReelType.WAKASAGI){
        val bluetoothGattCallback = WakasagiBLEGattCallback(this, unexpectedDisconnection)
        // With initParing on API level 36 or higher, two extra connectGatt calls share the
        // callback and their handles are not kept. If they report success, the first one seen
        // while Connecting becomes bluetoothGatt and the others are closed.
        if (initParing && android.os.Build.VERSION.SDK_INT >= 36 /* BAKLAVA */){
          device.connectGatt(context, false, bluetoothGattCallback)
          device.connectGatt(context, false, bluetoothGattCallback)
        }
        this.gattTryingConnecting = device.connectGatt(context, false, bluetoothGattCallback)
      }else{
        val bluetoothGattCallback = MReelBLEGattCallback(this, unexpectedDisconnection)
        if (initParing && android.os.Build.VERSION.SDK_INT >= 36 /* BAKLAVA */){
          device.connectGatt(context, false, bluetoothGattCallback)
          device.connectGatt(context, false, bluetoothGattCallback)
        }
        this.gattTryingConnecting = device.connectGatt(context, false, bluetoothGattCallback)
      }
      // Arms the timer only when a new attempt was started.
      subscribeConnectingTimeOut(timeoutMilliseconds)
    } else {
      // 既にconnect中なので、connectする必要はない。ロジック的に起きることはないが、多重に接続要求が呼ばれても耐えられるようにしている。
      Logger.d("多重接続（手巻き）")
    }
  }

  /**
   * Every packet is filed both under its sequence number and under its event code. When a packet
   * carrying the end flag arrives, both lists are dropped from the maps and one of them is
   * dispatched. Example: packets A (not end) and B (end) with sequence 5. A is stored under 5; B
   * completes [A, B], which goes to receiveResponse for an app-request code and to
   * MReelReelRequest.parse otherwise.
   */
  private fun subscribeCharacteristicRead() {
    // 受信処理
    Observable.concat(
      characteristicRead.map<Observable<MReelPacket>> {
        Observable.just(it)
      }
    )
      .subscribe {
        val sequenceNo = it.sequenceNo
        // A new list is put into the map only in the not-end branch, so a single end packet never
        // leaves an entry behind.
        val _packets = receivePackets[sequenceNo] ?: mutableListOf()
        _packets.add(it)
        val eventCode = it.eventCode
        val packetsLong = receivePacketsLong[eventCode] ?: mutableListOf()
        packetsLong.add(it)

        if (it.dataPointFlag.isEnd()) {
          Logger.d("receive all packets: $_packets")

          receivePackets.remove(sequenceNo)
          receivePacketsLong.remove(eventCode)

          // イベントコード 0x0900 はイベントコード単位で集めたパケットを使う
          val packets = if (eventCode.code.toInt() == 2304) packetsLong else _packets

          // リクエストパケット生成
          if (it.eventCode.isAppRequest) {
            receiveResponse.accept(packets)
          } else {
            try {
              val request =
                MReelReelRequest.parse(sequenceNo, packets)
              _receivedRequest.accept(request)
            } catch (e: Exception) {
              // Bodies are joined in arrival order across all packets of the request, for the NAK
              // path.
              val bodyData = packets
                .flatMap { b -> b.body.toList() }
                .toByteArray()
              returnNAKForRequestFormatError(
                sequenceNo,
                it,
                bodyData,
              )
            }
          }
        } else {
          receivePackets[sequenceNo] = _packets
          receivePacketsLong[eventCode] = packetsLong
        }
      }
      .addTo(newXDisposable)
  }

  /**
   * Example: with a 10000 ms timeout and a success after 3000 ms, false is taken and the timer is
   * ignored. With no result at all, true arrives after 10000 ms and a Timeout failure goes through
   * connectedGatt. That failure path calls clear and reports Disconnected.
   */
  private fun subscribeConnectingTimeOut(
    timeoutMilliseconds: Long,
  ) {
    // Whichever result comes first wins because of take(1). A connection result, success or
    // failure, emits false, and a timer that fires first emits true.
    Single.merge(
      // タイムアウト時間経過を通達
      Single.just(true)
        .delay(timeoutMilliseconds, TimeUnit.MILLISECONDS),
      // 接続成功/失敗で破棄
      _connectingResult
        .firstOrError()
        .filter { it.isSuccess }
        .map { false }
        .toSingle(false),
    )
      .take(1)
      .subscribe {
        // Only the timer branch emits true, so only it injects the Timeout failure.
        if (it) {
          Logger.w("connecting timeout")
          connectedGatt.accept(
            Result.failure(
              NewXMyTackleConnectionException.Timeout
            )
          )
        }
      }
      .addTo(newXDisposable)
  }

  // 送信単位のパケットをレスポンス取得する
  // イベントコードでマッピングをしているので、このメソッドを呼ぶタイミングに注意
  private fun waitResponse(
      payload: MReelPayload,
      sendingPacketsCount: Int,
      progressHandler: ((MReelRepository.SendPacketProgress) -> Unit)?,
  ): Single<Unit> {
    // Takes the first complete list whose first packet has the payload's event code. The listener
    // exists only while this Single is subscribed, i.e. after the preceding write has been
    // confirmed. A reply made of more than one packet is an error. Otherwise the single body is
    // parsed: ACK completes, BUSY maps to Busy, and any other code to ResponseNotSuccessful.
    return receiveResponse
      .filter {
        payload.eventCode == it[0].eventCode
      }
      .firstElement()
      .map {
        if (it.size != 1) {
          throw Exception("")
        }
        NewXResponse.parse(it[0].body)
      }
      .timeout(10, TimeUnit.SECONDS) {
        // No matching reply within 10 seconds ends the send with the Timeout error.
        it.onError(NewXBLECommunicationException.Timeout)
      }
      .flatMapSingle {
        Logger.d(
          "${it.sequenceNo}: ${it.code} / ${it.codeDetail} response received"
        )
        when (it.code) {
          NewXResponseCode.ACK -> {
            Single.just(Unit)
          }

          else -> {
            when (it.codeDetail) {
              NewXResponseCodeDetail.BUSY -> {
                throw NewXBLECommunicationException.Busy(
                  it
                )
              }

              else -> {
                throw NewXBLECommunicationException.ResponseNotSuccessful(
                  it
                )
              }
            }
          }
        }
      }
  }

  /**
   * connection to bluetooth device is cut.
   */
  override fun disconnect() {
    // Ends the link through the same clear path used for failures, so the connectedGatt failure
    // branch is not triggered.
    Logger.d("手巻き / クリスティア disconnect")
    clear()
  }

  /**
   * Also called from the radio-off receiver and the connection failure path.
   */
  fun clear() {

    // NewX専用DisposableのBLE要因の残留を削除する
    newXDisposable.clear()

    // 受信パケットの残留を削除する
    receivePackets.clear()
    receivePacketsLong.clear()

    // BLE切断とクライアント側の状態を切断に変更する
    gattTryingConnecting?.let {
      runCatching { it.close() }
    }
    gattTryingConnecting = null
    bluetoothGatt?.let {
      runCatching { it.close() }
    }
    bluetoothGatt = null
    // Releases the write flag even if a send was mid-flight, so callers waiting in
    // lockWriteProcess can go on.
    isWriteProcessing.accept(false)
    // Emitted last, so observers reacting to Disconnected find both handles already null.
    _status.accept(NewXConnectingStatus.Disconnected)
  }

  // 送信処理中でなくなるまで待ち、送信中フラグを立ててからtrueを返す
  private fun lockWriteProcess(): Single<Boolean> {
    // BehaviorRelay replays the current flag on subscription and each later change. Check-and-set
    // runs under the lock. accept(true) delivers synchronously to every subscriber, this one
    // included, so the lock must be reentrant: the nested pass sees true and is filtered out.
    // Example: two waiters are queued and the flag turns false. The first one sets true and
    // proceeds, and the second sees true and keeps waiting.
    return isWriteProcessing
      .map {
        writeProcessingLock.withLock {
          if (isWriteProcessing.value == true) {
            false
          } else {
            isWriteProcessing.accept(true)
            true
          }
        }
      }
      .doOnNext {
        Logger.d("isWriteProcessing: $it")
      }
      .filter { it }
      .firstOrError()
  }

  // タックルにリクエストを送信する
  override fun sendRequest(
    tackleId: String?,
    request: MReelAppRequest,
    progressHandler: ((MReelRepository.SendPacketProgress) -> Unit)?
  ): Single<Unit> {
    Logger.d("sendRequest\n${request.eventCode}")

    // Set only once the flag was actually taken, so a caller disposed while still waiting does not
    // release another caller's lock in doFinally.
    val writeLocked = AtomicBoolean(false)
    return lockWriteProcess()
      .doOnSuccess { writeLocked.set(true) }
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(Schedulers.io())
      .map {
        // シーケンス番号を採番してペイロードを生成する
        val sequenceNo = latestSequenceNo.plus(1u).toUByte()
        MReelPayload(
          request,
          tackleId,
          sequenceNo,
        )
      }
      .map { payload ->
        latestSequenceNo = payload.lastPacketSequenceNo
        payload
      }
      .flatMap {
        sendPacket(
          it,
          0,
          progressHandler,
        )
      }
      // このメソッドからのレスポンスを検知して、送信状態のフラグを解除する
      .doFinally {
        // doFinally runs on success, error and dispose alike, so the lock is released in every
        // outcome once it has been held.
        if (writeLocked.get()) {
          writeProcessingLock.withLock {
            isWriteProcessing.accept(false)
          }
        }
      }
  }

  // タックルにリクエストレスポンスを送る
  override fun sendResponse(
    tackleId: String?,
    eventCode: BleEventCodeProtocol,
    response: MReelResponse
  ): Single<Unit> {
    Logger.d("sendResponse\n$eventCode : \n${response.code} / ${response.codeDetail}")

    val writeLocked = AtomicBoolean(false)
    return lockWriteProcess()
      .doOnSuccess { writeLocked.set(true) }
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(Schedulers.io())
      .map {
        // シーケンス番号を採番してペイロードを生成する
        latestSequenceNo = latestSequenceNo.plus(1u).toUByte()
        MReelPayload(
          eventCode,
          tackleId,
          latestSequenceNo,
          response.createResponseBody()
        )
      }
      .flatMap {
        sendPacket(
          it,
          0,
          null,
        )
      }
      // このメソッドからのレスポンスを検知して、送信状態のフラグを解除する
      .doFinally {
        if (writeLocked.get()) {
          writeProcessingLock.withLock {
            isWriteProcessing.accept(false)
          }
        }
      }
  }

  // Packetの送信処理
  // タックルからの応答のレシーブまでの処理をする
  private fun sendPacket(
      payload: MReelPayload,
      sendingPacketsCount: Int,
      progressHandler: ((MReelRepository.SendPacketProgress) -> Unit)?,
  ): Single<Unit> {
    // Sends the packet at index sendingPacketsCount and then calls itself for the next index. The
    // code treats hasNext(i) as "a packet follows index i". Example: a Required payload of three
    // packets writes packets 0 and 1 without waiting and waits for a reply after packet 2.
    // RequiredEachTime waits after each packet.
    return Single
      .create<MReelPacket> { emitter ->
        payload.getPacket(sendingPacketsCount)?.let {
          emitter.onSuccess(it)
        }
          ?: run {
            emitter.onError(
              IllegalStateException(
                "このメソッド実行前にpayload.hasNext($sendingPacketsCount)を実行し、それがTrueとなる場合のみこのメソッドの機能は正常に行われます"
              )
            )
          }
      }
      .flatMap { packet ->
        Logger.d("sendPacket\n${packet.eventCode} : ${sendingPacketsCount + 1} / ${payload.packetsSize} / ${packet.dataPointFlag}")
        // Each packet waits for its write confirmation before any reply wait or the next packet.
        writeCharacteristic(packet)
      }
      .doOnSuccess {
      }
      .flatMap {
        when (getResponseType(payload.eventCode)) {
          NewXPayloadResponseType.Required -> {
            if (payload.hasNext(sendingPacketsCount)) {
              // レスポンスを待ち受けずに次のパケットを送信する
              Single.just(Unit)
            } else {
              // 最後のパケットなのでレスポンスを待ち受ける
              waitResponse(
                payload,
                sendingPacketsCount,
                progressHandler
              )
            }
          }

          NewXPayloadResponseType.RequiredEachTime -> {
            // 各パケットごとにレスポンスを受け取る
            waitResponse(
              payload,
              sendingPacketsCount,
              progressHandler
            )
          }

          NewXPayloadResponseType.NotRequired -> {
            Single.just(Unit)
          }
        }
      }
      .flatMap {
        // タックルからの応答も問題ないので、次の送信を行う
        progressHandler?.invoke(
          MReelRepository.SendPacketProgress(
            packetsSent = sendingPacketsCount + 1,
            packetsSize = payload.packetsSize,
          )
        )
        if (payload.hasNext(sendingPacketsCount)) {
          sendPacket(
            payload,
            sendingPacketsCount + 1,
            progressHandler,
          )
        } else {
          Single.just(Unit)
        }
      }
  }

  // Packetの送信のためBLEで送信を行う
  private fun writeCharacteristic(
    packet: MReelPacket,
  ): Single<Unit> {
    // The handle is copied once so that a concurrent clear cannot null it partway through; the
    // copy may still point at a closed handle. The confirmation listener is subscribed before the
    // write is issued, so a fast confirmation is not missed. API level 33 and above use the call
    // that returns a status code; older levels set the value on the characteristic and then write.
    return Single.create { emitter ->
      val bluetoothGatt = bluetoothGatt
      if (bluetoothGatt == null) {
        emitter.onError(NewXBLECommunicationException.NotConnected)
        return@create
      }

      characteristicWrite
        .firstOrError()
        .subscribe({
          Logger.d("characteristic write success")
          emitter.onSuccess(it)
        }, {
          Logger.e(it, "characteristic write failed")
          emitter.onError(NewXBLECommunicationException.WritingFailed)
        })
        .addTo(newXDisposable)
      if (reelType == NewXMyTackleReelType.WAKASAGI){
        Logger.d("クリスティア：Write Characteristic Target UUID${bluetoothGatt.rxCharacteristicWakasagi.uuid}")
        if (Build.VERSION.SDK_INT >= 33) {
          if (bluetoothGatt.writeCharacteristic(
            bluetoothGatt.rxCharacteristicWakasagi,
            packet.createSendData(),
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
          ) != BluetoothStatusCodes.SUCCESS) {
            Logger.w("characteristic write failed")
            // A rejected write call fails the Single right away, without waiting for a
            // confirmation.
            emitter.onError(NewXBLECommunicationException.WritingFailed)
          }
        } else {
          val rxCharacteristicWakasagi = bluetoothGatt.rxCharacteristicWakasagi
          @Suppress("DEPRECATION") rxCharacteristicWakasagi.value = packet.createSendData()
          @Suppress("DEPRECATION") rxCharacteristicWakasagi.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
          @Suppress("DEPRECATION") if (!bluetoothGatt.writeCharacteristic(rxCharacteristicWakasagi)) {
            Logger.w("characteristic write failed")
            emitter.onError(NewXBLECommunicationException.WritingFailed)
          }
        }
      }else{
        Logger.d("手巻き：Write Characteristic Target UUID${bluetoothGatt.rxCharacteristic.uuid}")
        if (Build.VERSION.SDK_INT >= 33) {
          if (bluetoothGatt.writeCharacteristic(
            bluetoothGatt.rxCharacteristic,
            packet.createSendData(),
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
          ) != BluetoothStatusCodes.SUCCESS) {
            Logger.w("characteristic write failed")
            emitter.onError(NewXBLECommunicationException.WritingFailed)
          }
        } else {
          val rxCharacteristic = bluetoothGatt.rxCharacteristic
          @Suppress("DEPRECATION") rxCharacteristic.value = packet.createSendData()
          @Suppress("DEPRECATION") rxCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
          @Suppress("DEPRECATION") if (!bluetoothGatt.writeCharacteristic(rxCharacteristic)) {
            Logger.w("characteristic write failed")
            emitter.onError(NewXBLECommunicationException.WritingFailed)
          }
        }
      }

    }
  }

  /**
   * リクエストのフォーマットエラー時のNAKレスポンスを生成する（送信はしない）
   */
  private fun returnNAKForRequestFormatError(
    sequence: UByte,
    packet: MReelPacket,
    logData: ByteArray?,
  ) {
    // The NAK carries the sequence number of the request that failed to parse.
    MReelResponse(
      sequence,
      NewXResponseCode.NAK,
      NewXResponseCodeDetail.INTERNAL_ERROR,
    )
  }

  /**
   * イベントコードによって「アプリレスポンス」の必要性を返却する。
   */
  private fun getResponseType(
    eventCode: BleEventCodeProtocol,
  ): NewXPayloadResponseType {
    // Decides when sendPacket waits: after every packet, after the last packet only, or never.
    return when (eventCode) {
      MReelEventCode.F_W_UPDATE_DATA_SEND -> NewXPayloadResponseType.RequiredEachTime
      else -> {
        // アプリリクエストの場合はレスポンスが必須
        if (eventCode.isAppRequest) {
          NewXPayloadResponseType.Required
        } else {
          NewXPayloadResponseType.NotRequired
        }
      }
    }
  }

  /**
   * Records the address only when it is Connected to exactly that address. A drop during
   * Connecting, or for another device, leaves the field empty, so the failure path then reports no
   * unexpected disconnection.
   */
  fun setDisconnectedDeviceIfNeeded(device: BluetoothDevice) {
    val currentState = _status.value
    // 接続完了してから切断が検知された場合
    if (
        currentState is NewXConnectingStatus.Connected &&
        device.address == currentState.deviceAddress
    ) {
      disconnectedDeviceAddress = device.address
    }
  }

  private companion object {
    private const val RETRY_INTERVAL_MILLISECONDS = 3000L
    private const val SEND_PACKET_INTERVAL_MILLISECONDS = 50L
  }
}
