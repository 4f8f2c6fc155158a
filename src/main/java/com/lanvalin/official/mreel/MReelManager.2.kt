package com.lanvalin.official.mreel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.work.WorkManager
import com.lanvalin.official.R
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.imz100.IMZ100ReelManager
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.repository.MReelBLERepository
import com.lanvalin.official.mreel.repository.MReelLocalStorageRepository
import com.lanvalin.official.mreel.repository.MReelRepository
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.model.NewXConnectingStatus
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.utils.mapNotNull
import com.lanvalin.official.repository.UpLoadToS3Repository
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.annotation.CheckReturnValue

class MReelManager(
    override val context: Context,
    private val store: NewXStorable,
    private val commonReelStore: CommonReelStore,
    private val mrStore: MReelStore,
    private val repository: MReelRepository,
    private val localStorageRepository: MReelLocalStorageRepository,
    private val bleDeviceLocalStorage: BleDeviceLocalStorage,
    private val upLoadToS3Repository: UpLoadToS3Repository
) : BLEReelManager, DefaultLifecycleObserver {
    companion object {
        private const val RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID =
            "ReconnectionCommunicationFailureNotification"
    }

    private var autoConnectDisposable: CompositeDisposable? = null
    private var cancelAutoConnectionAfterCompleteFlag = false
    private var reconnectWorkRequestId: UUID? = null
    private var wearableCrypticParams = MReelUserOfflineSettingReelWearableCrypticParams()

    private val disposable = CompositeDisposable()
    private var newXDisposable = CompositeDisposable()
    private val pendingSensorPacketList = mutableListOf<MReelSensorPacket>()

    init {
        subscribeConnectingStatus()
        subscribeUnexpectedDisconnection()
        createReconnectionCommunicationFailureChannel() // 再接続失敗通知の通知チャネルを作成
        getMyTackleSettingsFromLocalStorage()
    }

    private fun getMyTackleSettingsFromLocalStorage() {
        // With no connected tackle at construction, wearableCrypticParams keeps its defaults. A
        // null row or a read error also falls back to defaults.
        val connectedTackleId = commonReelStore.getConnectedTackleId().value?.toNullable() ?: return
        localStorageRepository.getUserOfflineSettingDao().get(connectedTackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { userOfflineSetting ->
                wearableCrypticParams =
                    userOfflineSetting?.reelWearableParams
                        ?: MReelUserOfflineSettingReelWearableCrypticParams()
            }, onError = {
                wearableCrypticParams = MReelUserOfflineSettingReelWearableCrypticParams()
            })
            .addTo(disposable)
    }

    private fun subscribeConnectingStatus() {
        // 最初の状態は無視する
        val status = repository.getStatus().distinctUntilChanged().subscribeOn(Schedulers.computation()).skip(1)
            .share()

        status.filter { it is NewXConnectingStatus.Disconnected }.subscribe {
            newXDisposable.clear()
        }.addTo(disposable)

        status.subscribe {
            when (it) {
                is NewXConnectingStatus.Connected -> {
                    // If no stored tackle matches the connected address, the connected tackle id
                    // is never published for this connection.
                    val connectedDevice =
                        getMyTacklesOfflineValue(store).find { tackle -> tackle.deviceAddress == it.deviceAddress }
                            ?: return@subscribe

                    // This holds the tackle id, not the BLE address, and that id is what gets
                    // published as the connected tackle.
                    val deviceAddress = connectedDevice.tackleId

                    // Errors from updateLocalStorage are swallowed, so the connected tackle id is
                    // still published 500 ms later even when that update fails.
                    upLoadToS3Repository.updateLocalStorage(deviceAddress)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .onErrorComplete()
                        .subscribeBy(onComplete = {
                            commonReelStore.getConnectedTackleId()
                                .accept(deviceAddress.toOptional())
                            if (connectedDevice.reelType == NewXMyTackleReelType.VERTICAL) getMyTackleWearableSettings()

                            cancelAutoConnectionAfterComplete()
                        })
                        .addTo(disposable)
                }

                is NewXConnectingStatus.Disconnected -> {
                    // 切断時に行うべきメモリ解放などを行う
                    commonReelStore.getConnectedTackleId().accept(None)
                    // These reset per-connection state, so the next connection starts with nothing
                    // left over from this one.
                    store.getLogDataStatus().accept(NewXLogDataStatus.UnReceived)
                    mrStore.clear()
                    pendingSensorPacketList.clear()
                }

                is NewXConnectingStatus.Connecting -> Unit
            }
        }.addTo(disposable)
    }

    private fun subscribeUnexpectedDisconnection() {
        // Every unexpected disconnection cancels all earlier work before starting a fresh
        // reconnect worker.
        repository.getUnexpectedDisconnection().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe {
                // 以前の Worker を全部消す
                resetAllWorker()

                // bluetooth 接続に対するリトライを始める
                startReconnectWorker(it)
            }.addTo(disposable)
    }

    private fun resetAllWorker() {
        // This cancels every WorkManager job of the app, not only reconnect workers.
        context?.let { WorkManager.getInstance(it).cancelAllWork() }
        reconnectWorkRequestId = null
    }

    /**
     * 再接続失敗通知の通知チャネルを作成
     */
    private fun createReconnectionCommunicationFailureChannel() {
        if (notificationManager.getNotificationChannel(
                RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID
            ) != null
        ) {
            // 再接続失敗通知の通知チャネルが存在すれば作成しない
            return
        }

        val reconnectionCommunicationFailureChannel = NotificationChannel(
            RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID,
            context.getString(R.string.newx_reconnection_communication_failure_notification_channel_title),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(reconnectionCommunicationFailureChannel)
    }

    /**
     * 自動接続（Bluetooth ペアリング済みでアプリに接続情報が登録済みのリールにつなぐ）
     */
    fun autoConnect() {
        // bluetooth が有効になっているか
        if (!bluetoothAdapter.isEnabled) {
            // bluetooth が有効化されていない
            return
        }

        cancelAutoConnectionAfterCompleteFlag = false // 自動接続のリトライ中止フラグをリセット

        // 未接続状態かどうかの判断をする
        if (repository.getStatusValue() != NewXConnectingStatus.Disconnected) {
            // 未接続状態ではない
            return
        }

        val myTackles = getMyTacklesOfflineValue(store)

        if (myTackles.isEmpty()) {
            // タックルが一つも保存されていない場合
            return
        }

        // 自動再接続対象のリールアドレスを探す
        val autoReconnectionTargetReelData =
            myTackles.mapNotNull {
                // Only tackles with a bonded device are candidates, and the one with the highest
                // tackleId wins.
                val bondedDevice = bleDeviceLocalStorage.getBondedDevice(it.tackleId) ?: return@mapNotNull null
                Pair(it, bondedDevice)
            }.sortedByDescending { pair -> pair.first.tackleId }.firstOrNull()
        if (autoReconnectionTargetReelData == null) {
            // The early returns above leave this flag untouched; only these two paths reset it.
            resetAddHitMarkerWaitFlag() // 接続対象がなければフラグをリセット
            return
        }

        val myTackle = autoReconnectionTargetReelData.first
        val deviceAddress = autoReconnectionTargetReelData.second.deviceAddress

        // cancelAutoConnectionImmediately clears only the disposable stored here, which is the one
        // from the latest autoConnect call.
        CompositeDisposable().also { autoConnectDisposable = it }
            .apply {
                autoConnectWithFallbacks(myTackle, deviceAddress).subscribeBy(
                    onError = {
                        Logger.e(it, "自動再接続エラー")
                    })
                    .addTo(this)
            }
        resetAddHitMarkerWaitFlag()
    }

    private fun autoConnectWithFallbacks(
        myTackle: NewXMyTackleEntity,
        deviceAddress: String,
    ): Completable {
        return when (myTackle.reelType) {
            NewXMyTackleReelType.CASTING -> {
                NewXManager.getInstance().connect(
                    myTackle,
                    10000L
                ).onErrorResumeNext {
                    // retryAutoConnection runs when the error arrives, before the 500 ms delay, so
                    // the cancel flag is read at failure time. The retries have no count limit and
                    // only stop on success or when that flag is set. For example, a casting reel
                    // that never answers retries about every 10.5 s.
                    Completable.complete()
                        .delay(500, TimeUnit.MILLISECONDS)
                        .andThen(retryAutoConnection(myTackle, deviceAddress))
                }
            }
            NewXMyTackleReelType.IMZ100 -> {
                IMZ100ReelManager.getInstance().connect(
                    myTackle,
                    15000L
                ).onErrorResumeNext {
                    Completable.complete()
                        .delay(500, TimeUnit.MILLISECONDS)
                        .andThen(retryAutoConnection(myTackle, deviceAddress))
                }
            }
            NewXMyTackleReelType.WAKASAGI,
            NewXMyTackleReelType.VERTICAL -> {
                // The connected tackle id is set only after main unit information arrives, not on
                // a bare connection.
                connectAndRequestMainUnitInformation(deviceAddress, type = myTackle.reelType)
                    .doOnSuccess { setConnectedTackleId(myTackle.tackleId) }
                    .toCompletable()
                    .onErrorResumeNext {
                        Completable.complete()
                            .delay(500, TimeUnit.MILLISECONDS)
                            .andThen(retryAutoConnection(myTackle, deviceAddress))
                    }
            }
            // ELECTRIC reels are never auto-connected; this completes at once.
            NewXMyTackleReelType.ELECTRIC -> Completable.complete()
        }
    }

    fun cancelAutoConnectionImmediately() {
        (repository as? MReelBLERepository)?.clear()
        autoConnectDisposable?.clear()
    }

    private fun retryAutoConnection(
        myTackle: NewXMyTackleEntity,
        deviceAddress: String
    ): Completable {
        // The flag is consumed here, so one cancel request stops one retry chain.
        if (cancelAutoConnectionAfterCompleteFlag) {
            // 自動接続をリトライしない
            cancelAutoConnectionAfterCompleteFlag = false
            return Completable.complete()
        }

        return autoConnectWithFallbacks(myTackle, deviceAddress)
    }

    /**
     * Any current connection is dropped first. defer makes the status check happen at subscription
     * time, not when connect is called.
     */
    @CheckReturnValue
    fun connect(
        myTackle: NewXMyTackleEntity,
        timeoutMilliseconds: Long = 10000L,
        unexpectedDisconnection: Boolean = false,
        reelType: NewXMyTackleReelType = NewXMyTackleReelType.VERTICAL
    ): Completable =
        Completable.defer {
            // 接続されていないなら何もしない
            if (repository.getStatusValue() == NewXConnectingStatus.Disconnected) {
                return@defer Completable.complete()
            }

            disconnect().onErrorComplete { true } // 切断時のエラーは無視
        }.andThen(Completable.create { emitter ->
            val deviceAddress = myTackle.deviceAddress

            // A blank address fails before any reel type is set or any BLE call is made.
            if (deviceAddress.isNullOrBlank()) {
                emitter.onError(NewXMyTackleConnectionException.NoDeviceAddress)
                return@create
            }

            commonReelStore.setTargetServiceReelType(reelType)
            // The result listener is registered before repository.connect, so a result emitted
            // during that call is not missed. Only the first result counts.
            emitter.setDisposable(
                repository.getConnectingResult().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .firstOrError().subscribe { result ->
                        result.fold(
                            onSuccess = { emitter.onComplete() },
                            onFailure = { emitter.tryOnError(it) }
                        )
                    }
            )

            repository.connect(
                deviceAddress,
                timeoutMilliseconds,
                autoConnect = unexpectedDisconnection,
                type = reelType
            )
        }).andThen(
            processAfterConnectedToRegisteredTackle(myTackle.tackleId, unexpectedDisconnection)
        )

    @CheckReturnValue
    override fun disconnect(): Completable = Completable.create { emitter ->
        repository.getStatus().mapNotNull { it as? NewXConnectingStatus.Disconnected }.take(1)
            .subscribeBy(onError = { emitter.tryOnError(it) }, onNext = { emitter.onComplete() })
            .addTo(disposable)

        repository.disconnect()
    }
}
