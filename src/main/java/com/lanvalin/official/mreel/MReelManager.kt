/*
 * Drives a Bluetooth reel as a process-wide singleton: it connects or auto-connects to saved
 * tackles, runs a post-connection handshake (main unit information, firmware check, initial
 * configuration, clock) and exchanges request/ACK pairs with the reel. Sensor, alert and Wakasagi
 * packets from the repository relays are buffered and written in batches to Room, and the database
 * size then drives old-day purging and capacity alerts. A short press of the reel switch becomes a
 * hit marker. Connection status and the connected tackle id in the common store tie these flows
 * together, and network and login changes start or stop a periodic save timer.
 */
package com.lanvalin.official.mreel

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.database.MReelRoomDatabase
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams
import com.lanvalin.official.mreel.fragment.live.MReelLiveFishingCatchCongratulationsFragment
import com.lanvalin.official.mreel.model.ble.MReelInformationPacket
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleWearableSetting
import com.lanvalin.official.mreel.repository.MReelBLERepository
import com.lanvalin.official.mreel.repository.MReelLocalStorageRepository
import com.lanvalin.official.mreel.repository.MReelRepository
import com.lanvalin.official.mreel.repository.MReelS3SensorDataRepository
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.repository.UpLoadToS3Repository
import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.model.WakasagiSensorPacket
import com.lanvalin.official.wakasagi.repository.WakasagiS3SensorDataRepository
import com.gojuno.koptional.toOptional
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Timer
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.CopyOnWriteArrayList
import android.app.NotificationChannel
import androidx.work.WorkManager
import com.lanvalin.official.R
import com.lanvalin.official.imz100.IMZ100ReelManager
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.model.NewXConnectingStatus
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.utils.mapNotNull
import com.gojuno.koptional.None
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.annotation.CheckReturnValue
import com.lanvalin.official.mreel.model.ble.request.MReelAppRequest
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.utils.compareVersions
import io.reactivex.Single
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.absoluteValue
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.VibratorManager
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundFlType
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DepthAlarmSoundUpType
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelWearableCrypticParams.DragSoundType
import com.lanvalin.official.mreel.model.ble.MReelSensorPacketSoundType
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import java.time.ZoneOffset
import java.util.TimerTask
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.room.EmptyResultSetException
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.mreel.database.sensor.MReelSensor
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensor
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import java.time.Instant
import java.time.format.DateTimeFormatter
import type.FishingCatchInput
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.lanvalin.official.mreel.database.information.MReelInformation
import com.lanvalin.official.mreel.utils.toInt
import com.lanvalin.official.utils.Settings
import com.gojuno.koptional.Optional
import io.reactivex.functions.BiFunction
import java.time.LocalTime
import kotlin.Pair
import com.lanvalin.official.mreel.model.MReelUserConfig
import com.lanvalin.official.newx.model.NewXAppException
import com.lanvalin.official.newx.model.NewXVersionUpConditionException
import com.lanvalin.official.wakasagi.model.WakasagiUserConfig
import com.lanvalin.official.mreel.model.ble.response.MReelResponse
import com.lanvalin.official.mreel.repository.MReelBLEUnexpectedReconnectWorker
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.utils.flatMapOptional
import com.lanvalin.official.wakasagi.model.WakasagiMeijinConfig
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.lanvalin.official.mreel.utils.createFromMReelReelRequest
import com.lanvalin.official.newx.model.entity.NewXAlertEntity

/**
 * The constructor is internal, and the companion builds the single shared instance with the
 * concrete BLE repository, Room-backed local storage and the GraphQL and S3 repositories. The
 * class also observes the process lifecycle through DefaultLifecycleObserver so it knows whether
 * the app is in the foreground. Most work is started from init, so creating the instance already
 * subscribes to connection status, packet relays and network changes.
 */
class MReelManager internal constructor(
    internal val context: Context,
    private val store: NewXStorable,
    private val commonReelStore: CommonReelStore,
    private val mrStore: MReelStore,
    private val myTackleManager: NewXMyTackleManager,
    private val repository: MReelRepository,
    val localStorageRepository: MReelLocalStorageRepository,
    val graphQLQueryRepository: GraphQLQueryRepository,
    private val bleDeviceLocalStorage: BleDeviceLocalStorage,
    val upLoadToS3Repository: UpLoadToS3Repository,
    val mrSensorDataRepository: MReelS3SensorDataRepository,
    val wakasagiSensorDataRepository: WakasagiS3SensorDataRepository,
    val mrAmplifyRestorationManager: MReelAmplifyRestorationManager,
) : BLEReelManager,DefaultLifecycleObserver {

    /**
     * Foreground state from the process lifecycle. registerFishingMark hands a marker to the live
     * screen only when liveDisplayingFlag is true and this flag is false. The flag starts as false
     * until the first lifecycle callback arrives.
     */
    private var isBackGround:Boolean = false
    /**
     * ProcessLifecycleOwner calls this when the app's first activity starts, so the app counts as
     * foreground again.
     */
    override fun onStart(owner: LifecycleOwner) {
        isBackGround = false
    }
    /**
     * ProcessLifecycleOwner calls this once no activity of the app is started, which marks the app
     * as backgrounded for hit-marker handling.
     */
    override fun onStop(owner: LifecycleOwner) {
        isBackGround = true
    }

    /**
     * Receiver for S3 upload start and stop events and for sensor capacity alerts. While it is
     * null, those events are dropped without error.
     */
    private var listener: MReelManagerListener? = null
    /**
     * Holds subscriptions meant to live as long as the manager. The Room insert subscriptions
     * remove themselves again through delete in doFinally, so repeated batch saves do not pile up
     * here.
     */
    private val disposable = CompositeDisposable()
    /**
     * Holds subscriptions tied to one connection, such as the waits for a reel reply in
     * sendRequestWithWaitReelRequest and for the connecting result in
     * connectAndRequestMainUnitInformation. It is cleared whenever the status becomes
     * Disconnected.
     */
    private var newXDisposable = CompositeDisposable()

    /**
     * 受信した要求に対してNAKを返した回数
     */
    private val returnNAKForReceivedRequest: BehaviorRelay<Int> = BehaviorRelay.create()
    /**
     * The relay is created without an initial value, so the count reads 0 until something is
     * accepted. requestLogDataSend sets it back to 0 each time a log transfer starts.
     */
    private val returnNAKForReceivedRequestCount: Int
        get() = this.returnNAKForReceivedRequest.value ?: 0
    /**
     * Subscription of the chain started by reconnectUnexpectedDisconnection.
     * cancelReconnectingUnexpectedDisconnection disposes it, and each new reconnect attempt does
     * so first.
     */
    private var reconnectUnexpectedDisconnectionDisposable: Disposable? = null
    /**
     * Id of the WorkManager request enqueued by startReconnectWorker. A successful reconnect
     * cancels that work by this id, and resetAllWorker sets the field back to null.
     */
    private var reconnectWorkRequestId: UUID? = null
    /**
     * Each autoConnect call stores a new container here. cancelAutoConnectionImmediately clears
     * it, which disposes the running connect-and-retry chain.
     */
    private var autoConnectDisposable: CompositeDisposable? = null
    /**
     * When this is true, the next retryAutoConnection stops instead of connecting again. The flag
     * is set when a Connected status has finished processing, reset at the start of autoConnect,
     * and cleared again when a retry consumes it.
     */
    private var cancelAutoConnectionAfterCompleteFlag: Boolean = false
    /**
     * Resolved lazily on first use. The !! throws if the platform offers no BluetoothManager, so
     * autoConnect fails on such devices.
     */
    private val bluetoothAdapter: BluetoothAdapter by
    lazy {
        (ContextCompat.getSystemService(context, BluetoothManager::class.java)!!).adapter
    }

    /**
     * Resolved lazily. It is used here only to look up and create the reconnection failure
     * notification channel.
     */
    private val notificationManager: NotificationManager by
    lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * This relay exists only when the repository is the BLE implementation. With any other
     * repository it is null, and subscribeCharacteristicRead then subscribes to nothing.
     */
    val characteristicSensorRead: PublishRelay<MReelSensorPacket>?
        get() = (repository as? MReelBLERepository)?.characteristicSensorRead
    private val characteristicInformationRead: PublishRelay<MReelInformationPacket>?
        get() = (repository as? MReelBLERepository)?.characteristicInformationRead

    val characteristicWakasagiSensorRead: PublishRelay<WakasagiSensorPacket>?
        get() = (repository as? MReelBLERepository)?.characteristicWakasagiSensorRead

    /**
     * Wearable settings that control vibration and alarm sounds in sound(). While this is null,
     * sensor packets produce no sound or vibration. getMyTackleSettingsFromLocalStorage replaces
     * it with default params when no stored row exists.
     */
    private var wearableCrypticParams: MReelUserOfflineSettingReelWearableCrypticParams? =
        null

    /**
     * Reads the repository's current status value synchronously rather than subscribing to the
     * status stream.
     */
    override fun isConnected(): Boolean = repository.statusValue.isConnected

    fun setConnectedTackleId(tackleId: String) {
        // Publishes the tackle id to the shared store. Sensor saving, hit markers and
        // tackle-addressed requests read their target from this value.
        commonReelStore.connectedTackleId.accept(tackleId.toOptional())
    }

    fun updateWearableCrypticParams(wearableCrypticParams: MReelUserOfflineSettingReelWearableCrypticParams?) {
        // Replaces the settings used by sound() directly, without saving them anywhere.
        this.wearableCrypticParams = wearableCrypticParams
    }

    // ログイン・オンライン状態に応じて設定の取得元を切り替える
    private fun getMyTackleWearableSettings() {
        // Only the LoginOnline state fetches the settings from the server. Any other state, such
        // as logged out or offline, reads the copy saved in Room.
        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOnline -> {
                getMyTackleSettings()
            }
            else -> {
                getMyTackleSettingsFromLocalStorage()
            }
        }
    }

    /**
     * Does nothing when no tackle is connected. The server data is decoded as wearable device
     * settings and converted to the offline params form, so sound() works the same whichever
     * source supplied them.
     */
    private fun getMyTackleSettings() {
        commonReelStore.connectedTackleId.value?.toNullable()?.let { tackleId ->
            val effectiveId = Utils.getEffectiveId(context, tackleId)
            // The timeout comes after observeOn, so 30 s without a reply is treated like any other
            // error and falls back to the local copy.
            graphQLQueryRepository.getWearableSettings(effectiveId)
                .map { data ->
                    MyTackleSettingDataCode.MReelWearableDevice.decodeFrom(data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30000, TimeUnit.MILLISECONDS)
                .subscribeBy(onError = {
                    getMyTackleSettingsFromLocalStorage()
                },
                    onSuccess = {
                        wearableCrypticParams =
                            (it.dataDetail as MReelMyTackleWearableSetting).toMReelUserOfflineSettingReelWearableCrypticParams()
                    }).addTo(disposable)
        }
    }


    companion object {
        /**
         * Auto-connect timeout for CASTING reels handed to NewXManager, and also the value used
         * for the other non-IMZ100 types' default paths.
         */
        private const val AUTO_CONNECTING_TIMEOUT_MILLISECONDS = 10000L
        /**
         * IMZ100 reels get a longer auto-connect timeout, 15 s instead of 10 s.
         */
        private const val AUTO_CONNECTING_TIMEOUT_MILLISECONDS_IMZ100 = 15000L
        /**
         * Pause before each automatic retry after a failed auto-connect attempt.
         */
        const val AUTO_CONNECT_DELAY_MILLI_SECOND = 500L
        private const val AUTO_CONNECT_MAX_RETRY = 1
        private const val CONNECTING_TIMEOUT_MILLISECONDS = 10000L
        private const val FIREBASE_EVENT_LOG_ALERT = "MReel_alert"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_BATTERY_WARNING = "batteryWarning"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_CAST_LOG_DATA_FORMAT_ERROR = "castLogDataFormatError"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_LOG_FULL = "logFull"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_MPU_EXTERNAL_IC_ERROR = "mpuExternalICError"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_TEMPERATURE_WARNING = "temperatureWarning"
        private const val LOG_DATA_FORMAT_ERROR_NOTIFICATION_CHANNEL_ID = "LogDataFormatErrorNotification"
        const val LOG_DATA_SEND_DELAY_MILLI_SECOND = 200L
        /**
         * Used by connectAndRequestMainUnitInformation. That path covers pairing and the WAKASAGI
         * and VERTICAL auto-connects, so those connects may take up to 30 s.
         */
        private const val PAIRING_CONNECTING_TIMEOUT_MILLISECONDS = 30000L
        private const val RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID = "ReconnectionCommunicationFailureNotification"
        private const val RETRY_REEL_SEND_REQUEST_COUNT = 4
        /**
         * Period of the timer that flushes buffered sensor packets: 600000 ms is 10 minutes.
         */
        private const val S3_UPLOAD_INTERVAL = 600000L
        /**
         * First flush runs 30 s after the timer starts.
         */
        private const val S3_UPLOAD_START_DELAY = 30000L
        /**
         * Below this many bytes of data not yet uploaded, the shown-once flags of both capacity
         * alerts are reset so the alerts can appear again.
         */
        private const val SENSOR_DATA_200_MB = 200000000
        /**
         * Above 240,000,000 bytes of data not yet uploaded, the Type80 alert is shown, since 240
         * MB is 80 % of the 300 MB limit.
         */
        private const val SENSOR_DATA_240_MB = 240000000
        /**
         * Above 300,000,000 bytes of data not yet uploaded, the Type100 alert is shown as well.
         */
        private const val SENSOR_DATA_300_MB = 300000000
        const val THRESHOLD_FOR_CONSECUTIVE_COUNT_OF_CAST_LOG_DATA_FORMAT_ERROR = 4
        private const val TIMEOUT_FOR_NO_CONNECTION_MILLISECONDS = 1800000L
        /**
         * Delay inserted after the connect step of reconnectUnexpectedDisconnection, before the
         * jigging start request is sent.
         */
        private const val UNEXPECTED_DISCONNECTION_DELAY = 1000L
        private const val UNEXPECTED_DISCONNECTION_TIMEOUT_MILLISECONDS = 5000L

        /**
         * Kotlin's lazy is synchronized by default, so the instance is built once on the first
         * access, on whatever thread makes it. The local storage object is shared by the manager
         * and both S3 sensor repositories.
         */
        private val instanceHolder = lazy {
            val context: Context = LanvalinApplication.getInstance()
            val localStorage = MReelLocalStorageRepository(
                context, MReelRoomDatabase.getDatabase(context)
            )
            MReelManager(
                context = context,
                store = NewXStore.getInstance(),
                commonReelStore = CommonReelStore.instance,
                myTackleManager = NewXMyTackleManager.instance,
                mrStore = MReelStore.getInstance(),
                repository = MReelBLERepository(context),
                localStorageRepository = localStorage,
                graphQLQueryRepository = GraphQLQueryRepository(context),
                bleDeviceLocalStorage = BleDeviceLocalStorage(context),
                upLoadToS3Repository = UpLoadToS3Repository(context),
                mrSensorDataRepository = MReelS3SensorDataRepository(context, localStorage),
                wakasagiSensorDataRepository = WakasagiS3SensorDataRepository(
                    context,
                    localStorage
                ),
                mrAmplifyRestorationManager = MReelAmplifyRestorationManager(
                    context,
                    NewXStore.getInstance()
                )
            )
        }

        /**
         * The JvmName makes the Kotlin property appear to Java as instanceValue(), so it does not
         * clash with the explicit getInstance() below.
         */
        @get:JvmName("instanceValue")
        val instance: MReelManager by instanceHolder

        /**
         * シングルトンからの取得
         */
        fun getInstance(): MReelManager = instance
    }

    /**
     * How markers move through these states: UNREGISTERED is the start and reset value, and
     * IS_REGISTERING is set while a marker is processed. CANNOT_REGISTER means there is no packet
     * time or no connected tackle, and ALREADY_REGISTERED means the same timestamp was already
     * marked. REGISTRATION_COMPLETE_LIVE goes to a foreground live screen, while
     * REGISTRATION_COMPLETE and REGISTRATION_FAILED report the Room write.
     */
    enum class AddHitMarkerStatus {
        UNREGISTERED, REGISTRATION_COMPLETE,
        ALREADY_REGISTERED, CANNOT_REGISTER, REGISTRATION_FAILED, REGISTRATION_COMPLETE_LIVE, IS_REGISTERING
    }

    /**
     * Created with a default value, so new subscribers of addHitMarkerStatus get the current state
     * at once. hide() keeps callers from pushing states themselves.
     */
    private val _addHitMarkerStatus: BehaviorSubject<AddHitMarkerStatus>
    val addHitMarkerStatus: Observable<AddHitMarkerStatus>

    /**
     * Marker timestamps (packet epoch seconds) of the current UTC day, loaded from the history row
     * in sendJiggingStartToReel. registerFishingMark checks them to refuse duplicates.
     */
    private var fishingMarkingTimeList: MutableList<Long>
    private var fishingCatchAt = 0L //釣果発生時間

    /**
     * Set by the live screen. Combined with the foreground check, it makes registerFishingMark
     * report REGISTRATION_COMPLETE_LIVE instead of writing the marker itself.
     */
    var liveDisplayingFlag: Boolean // ライブ画面を表示している
    /**
     * Counts sensor packets handled while addHitMarkerWaitFlag is set. When it reaches 150, the
     * wait flag is released, so a press that never finishes registering cannot block markers for
     * good.
     */
    private var waitFlag_count: Int
    /**
     * createdAt of the latest sensor packet after the first one. registerFishingMark uses it as
     * the catch time, and 0 means no time is known yet, which gives CANNOT_REGISTER.
     */
    private var oldPacketDate: Long

    /**
     * Guards the upload timer so a second start does nothing and a cancel runs only while the
     * timer is running.
     */
    private var isTimerRunning = false
    private var firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
    /**
     * Epoch second at which the reel button was first seen pressed. 0 means no press is pending.
     */
    private var pushedSwTime: Int
    private var pushedSwCnt: Int
    /**
     * False until the first sensor packet arrives. That packet only resets the marker state and
     * does not check the button.
     */
    private var initFlag: Boolean
    /**
     * While this is set, further short presses are ignored. It is cleared by a failed jigging
     * start, by the back-light check, by the 150-packet counter, or when autoConnect runs.
     */
    private var addHitMarkerWaitFlag:Boolean = false
    /**
     * A cancelled java.util.Timer cannot take new tasks, which is why startS3UploadIntervalTimer
     * replaces this object each time.
     */
    private var uploadTimer: Timer = Timer()
    /**
     * Set while a batch insert of sensor packets is in flight. The 100-packet trigger checks it so
     * two writes of the same buffer do not overlap.
     */
    private var isWritingSensorPaket = false
    private var isWritingWakasagiSensorPaket = false
    /**
     * Copy-on-write lists let packets be added from the relay thread while a save takes a snapshot
     * with toList() and later calls removeAll from the Room callback thread.
     */
    private val pendingSensorPacketList: MutableList<MReelSensorPacket> = CopyOnWriteArrayList()
    private val pendingWakasagiSensorPacketList: MutableList<WakasagiSensorPacket> = CopyOnWriteArrayList()

    init {
        // The subjects are created first because several init steps below and the relay callbacks
        // emit into them.
        _addHitMarkerStatus = BehaviorSubject.createDefault(AddHitMarkerStatus.UNREGISTERED)
        addHitMarkerStatus = _addHitMarkerStatus.hide()
        this.fishingMarkingTimeList = mutableListOf() // アワセ登録時間を格納する

        // From here the instance reacts to connection changes. The first status value is skipped
        // there, so creating the singleton does not count as a disconnect.
        subscribeConnectingStatus()
        // Each unexpected disconnection reported by the repository starts a WorkManager reconnect
        // for that address.
        subscribeUnexpectedDisconnection()
        createReconnectionCommunicationFailureChannel() // 再接続失敗通知の通知チャネルを作成
        // Does nothing unless a tackle id is already in the common store when the manager is
        // created.
        getMyTackleSettingsFromLocalStorage()
        // Registers the network callback and the login-status subscription that start and stop the
        // periodic sensor flush.
        registerNetworkCallBack()

        // Needs the repository built, which the constructor guarantees. Packets arriving from now
        // on are buffered and may trigger sounds.
        subscribeCharacteristicRead()
        pushedSwTime = 0
        pushedSwCnt = 0
        this.initFlag = false
        resetAddHitMarkerWaitFlag()
        _addHitMarkerStatus.onNext(AddHitMarkerStatus.UNREGISTERED)
        fishingCatchAt = 0 //釣果発生時間
        liveDisplayingFlag = false //ライブの画面を表示中の状態を格納する
        // Clears a flag kept by the congratulations screen, so a new manager starts with that
        // screen not marked as shown.
        MReelLiveFishingCatchCongratulationsFragment.initDisplayingFlag()
        this.waitFlag_count = 0
        this.oldPacketDate = 0

        // Cancels every WorkManager job of this app, including a reconnect worker left by an
        // earlier process, and forgets the stored request id.
        resetAllWorker()

        // Lifecycle observers must be added on the main thread, but lazy init may run on any
        // thread, so registration is posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }

    }

    /**
     * Reads the offline settings row of the connected tackle from Room. If there is no row, no
     * wearable params in it, or an error, default params are used, so sound() has settings
     * afterwards either way. When no tackle is connected, nothing changes.
     */
    private fun getMyTackleSettingsFromLocalStorage() {
        val connectedTackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: return
        localStorageRepository.userOfflineSettingDao.get(connectedTackleId)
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

    /**
     * distinctUntilChanged drops repeated statuses, and share() lets the two subscribers below see
     * one upstream subscription with the same order of events.
     */
    private fun subscribeConnectingStatus() {
        // 最初の状態は無視する
        val status = repository.status.distinctUntilChanged().subscribeOn(Schedulers.computation()).skip(1)
            .share()

        // Clearing newXDisposable on disconnect ends the pending reply waits and connect waits
        // that belong to the lost connection.
        status.filter { it is NewXConnectingStatus.Disconnected }.subscribe {
            newXDisposable.clear()
        }.addTo(disposable)

        status.subscribe {
            when (it) {
                is NewXConnectingStatus.Connected -> {
                    // Finds the saved tackle by BLE address. If none matches, the Connected status
                    // is ignored and no tackle id is published.
                    val connectedDevice =
                        getMyTacklesOfflineValue(store).find { tackle -> tackle.deviceAddress == it.deviceAddress }
                            ?: return@subscribe

                    // Despite its name, this holds the tackle id, which becomes the connected
                    // tackle id below.
                    val deviceAddress = connectedDevice.tackleId

                    // Local data of this tackle is uploaded first. onErrorComplete turns a failed
                    // upload into completion, so the tackle id is still published, about 500 ms
                    // later on success. Only VERTICAL reels then load wearable settings. The
                    // auto-connect retry flag is set last, so a pending retry chain stops.
                    upLoadToS3Repository.updateLocalStorage(deviceAddress)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .onErrorComplete()
                        .subscribeBy(onComplete = {
                            commonReelStore.connectedTackleId
                                .accept(deviceAddress.toOptional())
                            if (connectedDevice.reelType == NewXMyTackleReelType.VERTICAL) getMyTackleWearableSettings()

                            cancelAutoConnectionAfterComplete()
                        })
                        .addTo(disposable)
                }

                is NewXConnectingStatus.Disconnected -> {
                    // 切断時に行うべきメモリ解放などを行う
                    commonReelStore.connectedTackleId.accept(None)
                    // Log transfer state goes back to UnReceived, so the next registered connect
                    // starts a new transfer in processAfterConnectedToRegisteredTackle.
                    store.logDataStatus.accept(NewXLogDataStatus.UnReceived)
                    // Per-connection data in the reel store is dropped together with the tackle
                    // id.
                    mrStore.clear()
                    // Packets not yet written to Room are discarded here, because they belong to a
                    // tackle that is no longer connected.
                    pendingSensorPacketList.clear()
                    pendingWakasagiSensorPacketList.clear()
                }

                is NewXConnectingStatus.Connecting -> Unit
            }
        }.addTo(disposable)
    }

    private fun subscribeUnexpectedDisconnection() {
        // Runs on the io scheduler. Each emitted address first cancels all existing work, so only
        // one reconnect worker is queued at a time.
        repository.unexpectedDisconnection.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe {
                // 以前の Worker を全部消す
                resetAllWorker()

                // bluetooth 接続に対するリトライを始める
                startReconnectWorker(it)
            }.addTo(disposable)
    }

    private fun resetAllWorker() {
        // cancelAllWork cancels every job of the app, not only reconnect workers.
        context?.let { WorkManager.getInstance(it).cancelAllWork() }
        reconnectWorkRequestId = null
    }

    /**
     * 再接続失敗通知の通知チャネルを作成
     */
    private fun createReconnectionCommunicationFailureChannel() {
        // Creating the channel is skipped when it already exists, so repeated manager creation
        // does not reset user changes to the channel.
        if (notificationManager.getNotificationChannel(
                RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID
            ) != null
        ) {
            // 再接続失敗通知の通知チャネルが存在すれば作成しない
            return
        }

        // High importance lets reconnection failure notices show as heads-up notifications.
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

        // The stop flag is reset before the status check, so even a call that returns early
        // because the reel is connected clears a stale flag.
        cancelAutoConnectionAfterCompleteFlag = false // 自動接続のリトライ中止フラグをリセット

        // 未接続状態かどうかの判断をする
        if (repository.statusValue != NewXConnectingStatus.Disconnected) {
            // 未接続状態ではない
            return
        }

        // Saved tackles as last held in the store. An empty list ends auto-connect.
        val myTackles = getMyTacklesOfflineValue(store)

        if (myTackles.isEmpty()) {
            // タックルが一つも保存されていない場合
            return
        }

        // 自動再接続対象のリールアドレスを探す
        val autoReconnectionTargetReelData =
            myTackles.mapNotNull {
                // Only tackles with a bonded-device record in local storage qualify, and each is
                // paired with that record for its device address.
                val bondedDevice = bleDeviceLocalStorage.getBondedDevice(it.tackleId) ?: return@mapNotNull null
                Pair(it, bondedDevice)
            }.sortedByDescending { pair -> pair.first.tackleId }.firstOrNull()
        // Of the qualifying tackles, the one whose tackleId sorts last as a string is taken; for
        // example, "B2" beats "A9". No candidate means nothing to connect, and the marker wait
        // flag is reset.
        if (autoReconnectionTargetReelData == null) {
            resetAddHitMarkerWaitFlag() // 接続対象がなければフラグをリセット
            return
        }

        val myTackle = autoReconnectionTargetReelData.first
        // The address comes from the bonded-device record, not from the tackle entity.
        val deviceAddress = autoReconnectionTargetReelData.second.deviceAddress

        // A new container is stored before subscribing, so cancelAutoConnectionImmediately can
        // stop this chain, including any retry that is waiting.
        CompositeDisposable().also { autoConnectDisposable = it }
            .apply {
                // Failures are only logged. Retries live inside autoConnectWithFallbacks, so an
                // error reaching this point is not retried again.
                autoConnectWithFallbacks(myTackle, deviceAddress).subscribeBy(
                    onError = {
                        Logger.e(it, "自動再接続エラー")
                    })
                    .addTo(this)
            }
        // Runs right after subscribing, not after the connect finishes.
        resetAddHitMarkerWaitFlag()
    }

    /**
     * Connects by reel type. On any error it waits 500 ms and calls retryAutoConnection, which
     * calls this method again, so retries repeat with no count limit. They end when a connect
     * succeeds, when the stop flag is seen at retry time, or when autoConnectDisposable is
     * cleared.
     */
    private fun autoConnectWithFallbacks(
        myTackle: NewXMyTackleEntity,
        deviceAddress: String,
    ): Completable {
        return when (myTackle.reelType) {
            // CASTING reels are connected by NewXManager, not by this manager's repository.
            NewXMyTackleReelType.CASTING -> {
                NewXManager.getInstance().connect(
                    myTackle,
                    AUTO_CONNECTING_TIMEOUT_MILLISECONDS
                ).onErrorResumeNext {
                    Completable.complete()
                        .delay(AUTO_CONNECT_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                        .andThen(retryAutoConnection(myTackle, deviceAddress))
                }
            }
            // IMZ100 reels are connected by their own manager with the 15 s timeout.
            NewXMyTackleReelType.IMZ100 -> {
                IMZ100ReelManager.getInstance().connect(
                    myTackle,
                    AUTO_CONNECTING_TIMEOUT_MILLISECONDS_IMZ100
                ).onErrorResumeNext {
                    Completable.complete()
                        .delay(AUTO_CONNECT_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                        .andThen(retryAutoConnection(myTackle, deviceAddress))
                }
            }
            // Both types use this manager's pairing-style connect, which also sends jigging start,
            // clock and main unit information requests. The tackle id is published only after all
            // of those succeed.
            NewXMyTackleReelType.WAKASAGI,
            NewXMyTackleReelType.VERTICAL -> {
                connectAndRequestMainUnitInformation(deviceAddress, reelType = myTackle.reelType)
                    .doOnSuccess { setConnectedTackleId(myTackle.tackleId) }
                    .toCompletable()
                    .onErrorResumeNext {
                        Completable.complete()
                            .delay(AUTO_CONNECT_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                            .andThen(retryAutoConnection(myTackle, deviceAddress))
                    }
            }
            // ELECTRIC reels are not auto-connected. The chain completes at once, without an
            // attempt.
            NewXMyTackleReelType.ELECTRIC -> Completable.complete()
        }
    }

    /**
     * Stops the connect in the BLE repository and disposes the auto-connect chain. It does not
     * touch the stop flag, so a later autoConnect starts fresh.
     */
    fun cancelAutoConnectionImmediately() {
        (repository as? MReelBLERepository)?.clear()
        autoConnectDisposable?.clear()
    }

    private fun retryAutoConnection(
        myTackle: NewXMyTackleEntity,
        deviceAddress: String
    ): Completable {
        // The flag is consumed: one set stops exactly one retry and is then cleared.
        if (cancelAutoConnectionAfterCompleteFlag) {
            // 自動接続をリトライしない
            cancelAutoConnectionAfterCompleteFlag = false
            return Completable.complete()
        }

        return autoConnectWithFallbacks(myTackle, deviceAddress)
    }

    /**
     * Any existing connection is closed first. The wait for the connecting result is subscribed
     * before repository.connect is called, so a fast result cannot be missed. After a successful
     * connect, the post-connection handshake for the tackle runs.
     */
    @CheckReturnValue
    fun connect(
        myTackle: NewXMyTackleEntity,
        timeoutMilliseconds: Long = CONNECTING_TIMEOUT_MILLISECONDS,
        unexpectedDisconnection: Boolean = false,
        reelType: NewXMyTackleReelType = NewXMyTackleReelType.VERTICAL
    ): Completable =
        Completable.defer {
            // 接続されていないなら何もしない
            if (repository.statusValue == NewXConnectingStatus.Disconnected) {
                return@defer Completable.complete()
            }

            // Errors while disconnecting are ignored, so a failed disconnect still lets the new
            // connect go ahead.
            disconnect().onErrorComplete { true } // 切断時のエラーは無視
        }.andThen(Completable.create { emitter ->
            val deviceAddress = myTackle.deviceAddress

            // A tackle without a stored address fails with NoDeviceAddress before the repository
            // is touched.
            if (deviceAddress.isNullOrBlank()) {
                emitter.onError(NewXMyTackleConnectionException.NoDeviceAddress)
                return@create
            }

            // The reel type is written to the common store before connecting, so the repository
            // can pick the matching service.
            commonReelStore.targetServiceReelType = reelType
            // Only the first connecting result counts. tryOnError is used because the outer
            // Completable may already be disposed when a failure arrives.
            emitter.setDisposable(
                repository.connectingResult.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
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
                unexpectedDisconnection = unexpectedDisconnection,
                reelType = reelType
            )
        }).andThen(
            processAfterConnectedToRegisteredTackle(myTackle.tackleId, unexpectedDisconnection)
        )

    @CheckReturnValue
    override fun disconnect(): Completable = Completable.create { emitter ->
        repository.status.mapNotNull { it as? NewXConnectingStatus.Disconnected }.take(1)
            .subscribeBy(onError = { emitter.tryOnError(it) }, onNext = { emitter.onComplete() })
            .addTo(disposable)

        repository.disconnect()
    }

    /**
     * Sends the clock inquiry, waits for the reel's clock transmission, answers it with ACK, then
     * hands the reel's values to the caller.
     */
    private fun requestClockConfig(requireTackleId: Boolean): Single<MReelReelRequest.ClockConfigTransmissionRequest> =
            Single.defer {
                sendRequestWithWaitReelRequest<MReelReelRequest.ClockConfigTransmissionRequest>(MReelAppRequest.ClockConfigInquiryRequest, requireTackleId)
            }.flatMap { request ->
                sendResponse(request, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                        .map { request }
            }

    /**
     * Thanks to defer, the time is taken when the Single is subscribed, not when it is built, so a
     * request that runs later in a chain still sends the current time.
     */
    fun sendClockConfigWithCurrent(tackleId: String?): Single<Unit> = Single.defer {
        val request = MReelAppRequest.ClockConfigSendRequest.now()
        repository.sendRequest(tackleId, request)
    }

    /**
     * Used for pairing and for WAKASAGI or VERTICAL auto-connects. It continues once the
     * repository reports its first connecting result, then runs in order: jigging mode start,
     * clock set with the current time, main unit information. An error in any step fails the whole
     * Single.
     */
    fun connectAndRequestMainUnitInformation(address: String, initPairing: Boolean = false, reelType: NewXMyTackleReelType = NewXMyTackleReelType.VERTICAL): Single<MReelReelRequest.MainUnitInformationTransMissionRequest> =
            Single.create<Unit> { emitter ->
                commonReelStore.targetServiceReelType = reelType
                // This wait belongs to the connection, so it is ended by the disconnect clearing
                // of newXDisposable.
                repository.connectingResult.firstOrError().subscribe { emitter.onSuccess(Unit) }
                        .addTo(newXDisposable)
                // Uses the 30 s pairing timeout, with unexpectedDisconnection false and the
                // caller's initPairing flag.
                repository.connect(address, PAIRING_CONNECTING_TIMEOUT_MILLISECONDS, false, initPairing, reelType)
            }
                    .flatMap { requestJiggingStart(false) }
                    .flatMap { sendClockConfigWithCurrent(null) }
                    .flatMap { requestMainUnitInformation(false) }

    /**
     * Runs after a connect to a saved tackle. It does nothing unless the state is LoginOnline and
     * a bonded-device record exists. The steps are: read main unit information, report a newer
     * firmware, send initial settings, check the clock after an unexpected disconnection, send the
     * clock, then start log transfer. Errors of the later steps are logged and swallowed.
     */
    fun processAfterConnectedToRegisteredTackle(tackleId: String, unexpectedDisconnection: Boolean = false): Completable =
            Completable.defer {
                when (Utils.checkLoginOnlineState(context)) {
                    LoginOnlineState.LoginOnline -> Unit
                    else -> return@defer Completable.complete()
                }
                val bondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId) ?: return@defer Completable.complete()
                // Filled from the main unit information; it stays null when that reply carries no
                // app id.
                var reelAppID: String? = null
                // Starts true and is only cleared after an unexpected disconnection, when the
                // reel's clock is within 10 s of UTC or cannot be read.
                var requireClockConfig = true
                Single.defer {
                    Logger.d("リール側のappIDとファームウェアバージョンを取得するため、本体情報照会を実行します")
                    // retry(1) allows up to two attempts of the main unit information request. An
                    // error after both attempts fails the whole handshake.
                    requestMainUnitInformation(requireTackleId = true).map { it.toOptional() }.retry(1)
                }.flatMapCompletable { optional ->
                    val informationRequest = optional.toNullable().also { Logger.d(it) }
                    reelAppID = informationRequest?.appId.also { id -> Logger.d("reelAppID: " + id) }
                    // Without a firmware version from the reel, a saved tackle or its recorded
                    // firmware version, the firmware step is skipped, but the following steps
                    // still run.
                    val nonNullReelFirmwareVersion = informationRequest?.fwVersion ?: return@flatMapCompletable Completable.complete()
                    val tackle = store.myTacklesValue.firstOrNull { tackle -> tackle.tackleId == tackleId } ?: return@flatMapCompletable Completable.complete()
                    val nonNullTackleFirmwareVersion = tackle.firmwareVersion ?: return@flatMapCompletable Completable.complete()
                    // The flag is computed only while it is false: it becomes true when
                    // compareVersions of the reel version against the tackle's recorded version
                    // returns 1. It then stays set until sendInitialConfiguration clears it.
                    if (!bondedDevice.isFirmwareUpdated) {
                        bondedDevice.isFirmwareUpdated = nonNullReelFirmwareVersion.compareVersions(nonNullTackleFirmwareVersion) == 1
                        bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                    }
                    if (bondedDevice.isFirmwareUpdated) {
                        // While the flag is set, the reel's version is sent through
                        // myTackleManager. A failure is logged and treated as done.
                        return@flatMapCompletable Logger.d("APIにファームウェアバージョンを送信します")
                                .run {
                                    myTackleManager.updateFirmwareVersion(tackleId, nonNullReelFirmwareVersion)
                                            .doOnError { Logger.e(it, "updateFirmwareVersion failed") }
                                            .onErrorComplete()
                                }
                    } else {
                        return@flatMapCompletable Completable.complete()
                    }
                }.andThen(Completable.defer {
                    // Initial settings are sent only to tackles whose setup is marked completed in
                    // local storage. Failures do not stop the handshake.
                    if (bleDeviceLocalStorage.isSetupCompleted(tackleId)) {
                        Logger.d("タックルに初期設定を送信します")
                        fetchAndSendInitialConfiguration(tackleId)
                                .doOnError { Logger.e(it, "fetchAndSendInitialConfiguration failed") }
                                .onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                }).andThen(Completable.defer {
                    // A reel whose app id differs from the tackle id, including a missing app id,
                    // is marked as not initialized. sendInitialConfiguration then skips the
                    // maximum pulse read and clears the mark after sending.
                    if (tackleId != reelAppID) {
                        bondedDevice.isInitializationNotCompleted = true
                        bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                    }
                    if (bleDeviceLocalStorage.isSetupCompleted(tackleId)) {
                        Logger.d("タックルに初期設定を送信します")
                        fetchAndSendInitialConfiguration(tackleId)
                                .doOnError { Logger.e(it, "fetchAndSendInitialConfiguration failed") }
                                .onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                }).andThen(Completable.defer {
                    // The clock check runs only after an unexpected disconnection. A fresh connect
                    // always resets the reel clock.
                    if (unexpectedDisconnection) {
                        requestClockConfig(requireTackleId = false)
                                .doOnSuccess {
                                    // The reel clock is set again only when it is more than 10 seconds off the current UTC time
                                    val localDateTime = LocalDateTime.now().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("UTC")).toLocalDateTime()
                                    // The masking in the parser keeps fields in byte range. A
                                    // value LocalDateTime.of rejects, such as month 0, throws
                                    // here, and the doOnError below then skips the clock reset.
                                    val clockSettingLocalDateTime = parseClockConfigToLocalDateTime(it)
                                    // Both times are in UTC. For example, reel 12:00:05 against
                                    // now 12:00:20 is 15 s apart, which is more than 10, so the
                                    // clock is sent again. At 12:00:15 the gap is 5 s, so it is
                                    // not.
                                    val clockTimeUnknown = (ChronoUnit.SECONDS.between(localDateTime, clockSettingLocalDateTime).absoluteValue > 10)
                                    requireClockConfig = clockTimeUnknown
                                }.doOnError {
                                    Logger.e(it, "requestClockConfig failed")
                                    // If the reel's clock cannot be read, no clock is sent either.
                                    requireClockConfig = false
                                }.ignoreElement().onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                }).andThen(Completable.defer {
                    if (requireClockConfig) {
                        Logger.d("タックルの時刻設定を行います")
                        // The tackle id is passed, so the send is addressed to this tackle rather
                        // than to whatever is connected.
                        sendClockConfigWithCurrent(tackleId).ignoreElement()
                                .doOnError { Logger.e(it, "sendClockConfigWithCurrent failed") }
                                .onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                }).doOnComplete {
                    // Runs after the whole chain. It starts a log transfer unless one is already
                    // marked as Receiving.
                    if (store.logDataStatusValue != NewXLogDataStatus.Receiving) requestLogDataSend()
                }
            }

    /**
     * Loads the tackle's settings from the server, picks the device, line and brake entries, casts
     * their details to the expected types, and sends them through sendInitialConfiguration. A
     * missing entry or wrong type surfaces as an error of this Completable.
     */
    private fun fetchAndSendInitialConfiguration(tackleId: String): Completable =
            graphQLQueryRepository.getMyTackleSettings(tackleId)
                    .map { settings ->
                        Triple(MyTackleSettingDataCode.Device.findAndDecodeFrom(settings),
                                MyTackleSettingDataCode.Line.findAndDecodeFrom(settings),
                                MyTackleSettingDataCode.Brake.findAndDecodeFrom(settings))
                    }.flatMap { (deviceSetting, lineSetting, brakeSetting) ->
                        sendInitialConfiguration(tackleId, deviceSetting.dataDetail as MyTackleSettingDetail,
                                lineSetting.dataDetail as PincushionSettingDetail,
                                brakeSetting.dataDetail as BrakeSettingDetail)
                    }.ignoreElement()

    /**
     * Year is masked to 16 bits and the other fields to 8 bits, giving ranges of 0..65535 and
     * 0..255 before LocalDateTime.of validates them.
     */
    private fun parseClockConfigToLocalDateTime(clockConfig: MReelReelRequest.ClockConfigTransmissionRequest): LocalDateTime =
            LocalDateTime.of(
                    clockConfig.year.toInt() and 0x0000FFFF, clockConfig.month.toInt() and 0x000000FF, clockConfig.day.toInt() and 0x000000FF,
                    clockConfig.hour.toInt() and 0x000000FF, clockConfig.minute.toInt() and 0x000000FF, clockConfig.second.toInt() and 0x000000FF)

    private fun subscribeCharacteristicRead() {
        // subscribeOn only moves the subscription call. Packets are handled on whichever thread
        // feeds the relay. Each sensor packet is buffered first and then may trigger vibration and
        // sound.
        characteristicSensorRead?.apply {
            subscribeOn(Schedulers.io())
                .subscribeBy(
                    onNext = {
                        onSensorPacketReceived(it)
                        sound(it)
                    },
                    onComplete = { },
                    onError = { }
                )
                .addTo(disposable)
        }

        // Information packets carry alert notices from the reel, handled by
        // onInformationPacketReceived.
        characteristicInformationRead?.apply {
            subscribeOn(Schedulers.io())
                .subscribeBy(
                    onNext = {
                        onInformationPacketReceived(it)
                    },
                    onComplete = { },
                    onError = { }
                )
                .addTo(disposable)
        }

        characteristicWakasagiSensorRead?.apply {
            // Compares seconds against seconds. For example, with now at 1,700,003,700 and
            // createdAt at 1,700,000,000 the gap is 3,700 s, so the packet is dropped; the check
            // works in both directions.
            subscribeOn(Schedulers.io())
                .filter {
                    // 1時間以上ずれたパケットは除外する
                    abs(System.currentTimeMillis() / 1000 - it.createdAt.toLong()) <= 3600
                }
                .subscribeBy(
                    onNext = {
                        onWakasagiSensorPacketReceived(it)
                    },
                    onComplete = { },
                    onError = { }
                )
                .addTo(disposable)
        }
    }

    /**
     * Only one timer runs at a time. It first fires after 30 s and then every 10 minutes. Each run
     * flushes the sensor buffer to Room through saveSensorDataToLocalData on the timer's own
     * thread.
     */
    private fun startS3UploadIntervalTimer() {
        if (isTimerRunning) {
            return
        }
        isTimerRunning = true
        // The old timer is cancelled before a new one replaces it, so no earlier schedule keeps
        // firing.
        uploadTimer.cancel()
        uploadTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                instance.saveSensorDataToLocalData()
            }
        }
        uploadTimer.schedule(task, S3_UPLOAD_START_DELAY, S3_UPLOAD_INTERVAL)
    }

    /**
     * Runs only while a timer is active. It also ends the sensor upload stream and tells the
     * listener that uploading stopped.
     */
    private fun cancelS3UploadIntervalTimer() {
        if (isTimerRunning) {
            uploadTimer.cancel()
            isTimerRunning = false
            instance.mrAmplifyRestorationManager.finishUploadSensorStream()
            stoppedS3Upload()
        }
    }
    private fun sound(sensor: MReelSensorPacket) {
        // The sound code is sent by the reel in the packet. The settings only choose whether, and
        // which variant of, sound or vibration to play for it.
        val sound = MReelSensorPacketSoundType.fromByte(sensor.sound)
        val depth = sensor.depth
        // With no wearable params loaded, packets produce no feedback at all.
        wearableCrypticParams?.run {
            // 音が鳴る場合のみ
            if (sound != MReelSensorPacketSoundType.NONE) {
                // 1 means a 300 ms one-shot vibration at default strength. Other values do
                // nothing.
                when (vibration) {
                    0 -> {
                        // バイブレーションしない
                    }
                    1 -> {
                        when (sound) {
                            MReelSensorPacketSoundType.NONE -> {
                                // バイブレーション鳴らさない
                            }
                            else -> {
                                // バイブレーションする
                                val vibrator = (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)
                                    ?.defaultVibrator
                                vibrator?.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
                            }
                        }
                    }
                }

                // 1 enables alarm sounds. Other values keep every alarm silent.
                when (alarmSound) {
                    0 -> {
                        // サウンド鳴らさない
                    }
                    1 -> {
                        when (sound) {
                            MReelSensorPacketSoundType.NONE -> {
                                // サウンド鳴らさない
                            }
                            MReelSensorPacketSoundType.ALARM1 -> {
                                playSound(R.raw.sound_alarm1)
                            }
                            MReelSensorPacketSoundType.ALARM2 -> {
                                playSound(R.raw.sound_alarm2)
                            }
                            // Fall alarms pick a file by depth band. Type3 takes depth modulo
                            // 3000: 4000 gives 1000, so fl1; 5000 gives 2000, so fl2; 5700 gives
                            // 2700, which is outside both bands, so fl3. A negative depth keeps
                            // its sign under % and also lands in the else branch.
                            MReelSensorPacketSoundType.FALLALARM1, MReelSensorPacketSoundType.FALLALARM2,
                            MReelSensorPacketSoundType.FALLALARM3, MReelSensorPacketSoundType.FALLALARM4, MReelSensorPacketSoundType.FALLALARM5 -> {
                                when(depthAlarmSoundFl) {
                                    DepthAlarmSoundFlType.Type0, DepthAlarmSoundFlType.NONE -> {

                                    }
                                    DepthAlarmSoundFlType.Type1 -> {
                                        playSound(R.raw.sound_debs_fl1)
                                    }
                                    DepthAlarmSoundFlType.Type3 -> {
                                        when(depth % 3000) {
                                            in 800..1500-> {
                                                playSound(R.raw.sound_debs_fl1)
                                            }
                                            in 1800..2500-> {
                                                playSound(R.raw.sound_debs_fl2)
                                            }
                                            else -> {
                                                playSound(R.raw.sound_debs_fl3)
                                            }
                                        }
                                    }
                                    // Type5 uses modulo 5000 with four bands: 13000 gives 3000, so
                                    // fl3; 9000 gives 4000, so fl4; 4700 falls between bands, so
                                    // fl5.
                                    DepthAlarmSoundFlType.Type5 -> {
                                        when(depth % 5000) {
                                            in 800..1500-> {
                                                playSound(R.raw.sound_debs_fl1)
                                            }
                                            in 1800..2500-> {
                                                playSound(R.raw.sound_debs_fl2)
                                            }
                                            in 2800..3500-> {
                                                playSound(R.raw.sound_debs_fl3)
                                            }
                                            in 3800..4500-> {
                                                playSound(R.raw.sound_debs_fl4)
                                            }
                                            else -> {
                                                playSound(R.raw.sound_debs_fl5)
                                            }
                                        }
                                    }
                                }
                            }
                            // Up alarms use the same files and depth bands as fall alarms. Only
                            // the chosen setting, depthAlarmSoundUp, differs.
                            MReelSensorPacketSoundType.UPALARM1, MReelSensorPacketSoundType.UPALARM2,
                            MReelSensorPacketSoundType.UPALARM3, MReelSensorPacketSoundType.UPALARM4, MReelSensorPacketSoundType.UPALARM5 -> {
                                when(depthAlarmSoundUp) {
                                    DepthAlarmSoundUpType.Type0, DepthAlarmSoundUpType.NONE -> {

                                    }
                                    DepthAlarmSoundUpType.Type1 -> {
                                        playSound(R.raw.sound_debs_fl1)
                                    }
                                    DepthAlarmSoundUpType.Type3 -> {
                                        when(depth % 3000) {
                                            in 800..1500-> {
                                                playSound(R.raw.sound_debs_fl1)
                                            }
                                            in 1800..2500-> {
                                                playSound(R.raw.sound_debs_fl2)
                                            }
                                            else -> {
                                                playSound(R.raw.sound_debs_fl3)
                                            }
                                        }
                                    }
                                    DepthAlarmSoundUpType.Type5 -> {
                                        when(depth % 5000) {
                                            in 800..1500-> {
                                                playSound(R.raw.sound_debs_fl1)
                                            }
                                            in 1800..2500-> {
                                                playSound(R.raw.sound_debs_fl2)
                                            }
                                            in 2800..3500-> {
                                                playSound(R.raw.sound_debs_fl3)
                                            }
                                            in 3800..4500-> {
                                                playSound(R.raw.sound_debs_fl4)
                                            }
                                            else -> {
                                                playSound(R.raw.sound_debs_fl5)
                                            }
                                        }
                                    }
                                }
                            }
                            // All three drag alarm codes play the same file for a given drag sound
                            // type.
                            MReelSensorPacketSoundType.DRAGALARM1, MReelSensorPacketSoundType.DRAGALARM2, MReelSensorPacketSoundType.DRAGALARM3 -> {
                                when(dragSound) {
                                    DragSoundType.None -> {

                                    }
                                    DragSoundType.Type1 -> {
                                        playSound(R.raw.sound_drag_1_1)
                                    }
                                    DragSoundType.Type2 -> {
                                        playSound(R.raw.sound_drag_2_1)
                                    }
                                    DragSoundType.Type3 -> {
                                        playSound(R.raw.sound_drag_3_1)
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
     * plays. The loop keeps the coroutine alive while playing, so invokeOnCompletion releases the
     * player after playback ends or the job is cancelled. Each call makes its own player, so
     * sounds can overlap.
     */
    fun playSound(resid: Int, scope: CoroutineScope = GlobalScope) {
        var mediaPlayer: MediaPlayer? = null
        scope.launch(Dispatchers.IO) {
            val player = MediaPlayer.create(context, resid) ?: return@launch
            mediaPlayer = player
            player.start()
            while (player.isPlaying) {
                delay(100)
            }
        }.invokeOnCompletion {
            // 再生終了後にプレイヤーを解放する
            mediaPlayer?.release()
        }
    }

    private fun onSensorPacketReceived(packet: MReelSensorPacket) {

        // Every packet is buffered for saving, including the first one, which does not take part
        // in button handling.
        pendingSensorPacketList.add(packet)

        // 初回のみ各種変数初期化
        if (!initFlag) {
            // On the first packet only the marker state is reset. oldPacketDate stays 0, so a
            // marker needs at least a second packet to get a time.
            initFlag = true

            resetAddHitMarkerWaitFlag()
            pushedSwTime = 0
            pushedSwCnt = 0
            _addHitMarkerStatus.onNext(AddHitMarkerStatus.UNREGISTERED)
            oldPacketDate = 0
        } else {
            // The latest packet time becomes the catch time that registerFishingMark uses.
            oldPacketDate = packet.createdAt
            // SW短押しの時刻セット
            if (packet.button.toInt() == 1) {
                // Only the first second of a press is kept, so a held button keeps its start time.
                if (pushedSwTime == 0) {
                    pushedSwTime =
                        LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(9)).toInt() // スイッチ押した時刻をセット
                }
            } else {
                // A release with a recorded press is handled only when saved tackles exist.
                if (!store.myTacklesOfflineValue.isEmpty() && pushedSwTime > 0) {
                    // A press during a pending registration is dropped, and its start time
                    // cleared.
                    if (addHitMarkerWaitFlag) {
                        pushedSwTime = 0
                        return
                    } else {
                        // 短押し。ガードチェックし、ヒットマーカー登録実行
                        val tackleId = commonReelStore.connectedTackleId
                            .value?.toNullable() ?: return

                        // Both times use the same +9 offset, so it cancels out. For example,
                        // pressed at 1000 and released at 1001 gives 1, which is a short press;
                        // released at 1002 gives 2, so no marker.
                        var elapsedTime = LocalDateTime.now()
                            .toEpochSecond(ZoneOffset.ofHours(9)).toInt() - pushedSwTime // 経過時刻を求める

                        if (elapsedTime < 2) {
                            // 短押し
                            addHitMarkerWaitFlag = true // 連続ヒットマーカー登録防止
                            pushedSwTime = 0 // スイッチ押した時刻リセット
                            // The reel's user config is read first. A value of 0 for
                            // screenBackLightOn continues with jigging start after 500 ms; any
                            // other value releases the wait flag. On a read error the flag stays
                            // set until the packet counter releases it.
                            requestUserConfigRead(false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onSuccess = {
                                        // リール画面表示設定が５秒点灯or常時点灯の場合はヒットマーカーOFFにする。
                                        if (it.config.screenBackLightOn.toInt() == 0) {
                                            addHitMarkerWaitFlag = true
                                            // リール画面表示設定判定後マーカー登録
                                            Handler(Looper.getMainLooper()).postDelayed({
                                                sendJiggingStartToReel(tackleId)
                                            }, 500)
                                        } else {
                                            resetAddHitMarkerWaitFlag()
                                            Logger.d("SW短押しヒットマーカー登録不可：5秒点灯 or 常時点灯中")
                                        }
                                    },
                                    onError = {
                                        Logger.d("requestUserConfigRead error:$it")
                                    }
                                )
                                .addTo(disposable)
                        }
                    }
                }
                // Every release clears the press time, whether or not a marker was attempted.
                pushedSwTime = 0 // スイッチ押した時刻リセット
            }
            // The counter runs only while the wait flag is set. It reaches 150 after 150 packets
            // and releases the flag on the next one, so roughly 151 packets after the press.
            if (addHitMarkerWaitFlag) {
                // 短押しヒットマーカー登録後、一定数のパケット受信でFalseに戻すカウント処理
                if (waitFlag_count >= 150) {
                    waitFlag_count = 0
                    resetAddHitMarkerWaitFlag()
                } else {
                    waitFlag_count++
                }
            } else {
                waitFlag_count = 0
            }
        }
        // A batch is written once 100 packets are waiting and no write is running. Packets that
        // arrive during a write wait for the next batch.
        if (pendingSensorPacketList.size >= 100 && !isWritingSensorPaket) {
            // 100パケットまとめて保存する
            saveSensorDataToLocalData()
        }
    }


    /**
     * With no connected tackle it only calls the callback and keeps the buffer. A snapshot is
     * converted to rows, and one failed conversion abandons the whole batch with the buffer
     * intact. After a successful insert, only the snapshot is removed from the buffer, then
     * capacity is checked. An empty buffer inserts nothing but still runs the capacity check.
     */
    fun saveSensorDataToLocalData(callback: (() -> Unit)? = null) {
        val workingTackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: run {
            callback?.invoke()
            return
        }
        val localCognitoIdentity = CognitoFetchHelper.localCognitoIdentity
        isWritingSensorPaket = true

        // Note: pendingSensorPacketListが書き込み中にも更新される可能性があるため、
        // 書き込み開始時点のデータを保持
        val workingCachedMReelSensorPacketList = pendingSensorPacketList.toList()

        val reelSensorList: List<MReelSensor> =
            workingCachedMReelSensorPacketList.map { mReelSensorPacket ->
                try {
                    MReelSensor.create(
                        cognitoId = localCognitoIdentity,
                        tackleId = workingTackleId,
                        packet = mReelSensorPacket
                    )
                } catch (e: Exception) {
                    // The return leaves saveSensorDataToLocalData, not just the map lambda, so
                    // nothing is inserted.
                    isWritingSensorPaket = false
                    callback?.invoke()
                    return
                }
            }
        var insertDisposable: Disposable? = null
        // The insert runs on io, so the disposable is normally assigned before doFinally reads it
        // to remove itself from the shared container.
        insertDisposable = localStorageRepository.reelSensorDao.insert(*reelSensorList.toTypedArray())
            .subscribeOn(Schedulers.io())
            .doFinally { insertDisposable?.let { disposable.delete(it) } }
            .subscribeBy(
                onError = {
                    isWritingSensorPaket = false
                    callback?.invoke()
                }, onComplete = {
                    // workingCachedMReelSensorPacketListの要素を削除できた時は連続して
                    // データを追加し、エラーが発生した時は全件を削除する
                    try {
                        // If removal by snapshot throws, the whole buffer is emptied instead, so
                        // the same packets are not written twice.
                        pendingSensorPacketList.removeAll(workingCachedMReelSensorPacketList)
                    } catch (e: Exception) {
                        Logger.e("削除エラー: ${e.message}")
                        pendingSensorPacketList.removeAll { true }
                    }
                    isWritingSensorPaket = false
                    checkCapacityAndDeleteOldData()
                    callback?.invoke()
                }
            ).addTo(disposable)
    }

    /**
     * Marker registration needs the reel in jigging mode first. A failure releases the wait flag.
     * On success, today's UTC midnight key ("uuuu-MM-dd'T'00:00:00") loads today's stored marker
     * times, and the marker is then registered. A missing row registers against the list already
     * in memory. Other lookup errors are only logged.
     */
    private fun sendJiggingStartToReel(tackleId: String) {
        this.requestJiggingStart(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    resetAddHitMarkerWaitFlag()
                    Logger.d("Reel BUSY")
                }, onSuccess = {
                    // 現在の時刻からその日の00:00:00を取得
                    val now = Instant.ofEpochSecond(System.currentTimeMillis() / 1000L)
                        .atZone(ZoneId.of("UTC"))
                    val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00")
                    val formattedDate = formatter.format(now)

                    localStorageRepository.historyOfflineSettingDao
                        .get(tackleId, formattedDate)
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                            onError = { error ->
                                Logger.d("onError:$error")
                                when (error) {
                                    is EmptyResultSetException -> {
                                        registerFishingMark()
                                    }
                                }
                            }, onSuccess = { mReelSensor ->
                                fishingMarkingTimeList =
                                    (mReelSensor.fishingParams?.fishingMarkingTimeList
                                        ?: listOf()).toMutableList()
                                registerFishingMark()
                            }
                        ).addTo(disposable)
                }
            ).addTo(disposable)
    }

    val addHitMarkerStatusValue: AddHitMarkerStatus
        get() = _addHitMarkerStatus.value ?: AddHitMarkerStatus.UNREGISTERED

    fun resetAddHitMarkerStatus() {
        // Lets screens clear a finished result, so the next subscriber does not see an old
        // COMPLETE or FAILED state.
        _addHitMarkerStatus.onNext(AddHitMarkerStatus.UNREGISTERED)
    }

    /**
     * 魚信時間
     */
    fun getFishingCatchAt(): Long {
        // Epoch seconds of the last accepted marker. It is 0 until one is set or after
        // resetFishingCatchAt.
        return this.fishingCatchAt
    }

    /**
     * 魚信時間の保存をリセット
     */
    fun resetFishingCatchAt() {
        this.fishingCatchAt = 0L
    }

    /**
     * タックルからの魚信時間リスト
     */
    fun getFishingMarkingTimeList(): List<Long> {
        // Returns the live list, not a copy.
        return fishingMarkingTimeList
    }

    /**
     * マーカー設定待ちフラグをリセット
     */
    fun resetAddHitMarkerWaitFlag() {
        // Also called from autoConnect and from the failure paths of marker registration.
        addHitMarkerWaitFlag = false
    }

    /**
     * The catch time is the last packet's createdAt. Checks run in order: no time, duplicate time,
     * no connected tackle. After that the state is IS_REGISTERING. A foreground live screen then
     * takes over. Otherwise the marker is sent online when possible and is stored in Room in every
     * case.
     */
    private fun registerFishingMark() {
        val catchTimeStamp = oldPacketDate
        if (catchTimeStamp == 0L) {
            // タックルから時刻情報を取得していないのでマーカー設定不可
            _addHitMarkerStatus.onNext(
                AddHitMarkerStatus.CANNOT_REGISTER
            )
            return
        }
        // 魚信時刻からその日の00:00:00を取得
        val now = Instant.ofEpochSecond(catchTimeStamp).atZone(ZoneId.of("UTC"))
        // The day key comes from the packet time in UTC, not from the phone's current time. For
        // example, 90000 s lies in the day that starts at 86400 s.
        val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00")
        val formattedDate = formatter.format(now)
        this.fishingCatchAt = catchTimeStamp
        // Only exact-second duplicates are caught, using the list loaded for today's key.
        if (fishingMarkingTimeList.contains(catchTimeStamp)) {
            // 対象日時のマーカーを付けようとしたが、すでに同一時刻のマーカーが付いていたのでローカルに保存しない
            _addHitMarkerStatus.onNext(
                AddHitMarkerStatus.ALREADY_REGISTERED
            )
            return
        }
        // コネクトのタックルIDを取得
        val tackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: run {
            // タックルに接続していないのでマーカー設定不可
            _addHitMarkerStatus.onNext(AddHitMarkerStatus.CANNOT_REGISTER)
            return
        }

        // マーカー設定中
        _addHitMarkerStatus.onNext(
            AddHitMarkerStatus.IS_REGISTERING
        )

        // In this case nothing is written by this method; the live screen receives
        // REGISTRATION_COMPLETE_LIVE instead.
        if (liveDisplayingFlag && !isBackGround) {
            // リアルタイム
            _addHitMarkerStatus.onNext(
                AddHitMarkerStatus.REGISTRATION_COMPLETE_LIVE
            )
            return
        }

        val loginState = Utils.checkLoginOnlineState(context)
        // The server call is tried only when logged in, online, and with no Amplify timeout
        // flagged. Its result does not matter: success and error both go on to the local write.
        if (!isLogoutOrOffline(loginState) && !AmplifyManager.timeout) {
            // ログイン済
            // タックル所有ユーザーでないユーザーによるマーキングはここではチェックしていない
            graphQLQueryRepository.registerFishingCatch(
                tackleId = tackleId,
                fishingCatchAt = this.fishingCatchAt.toInt()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(AmplifyManager.timeoutIntervalForMReelRegisterFishingCatch, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = {
                        registerLocalFishingCatch(tackleId, formattedDate, fishingCatchAt)
                    }, onSuccess = {
                        registerLocalFishingCatch(tackleId, formattedDate, fishingCatchAt)
                    }
                ).addTo(disposable)
        } else {
            // 未ログイン || オフライン
            registerLocalFishingCatch(tackleId, formattedDate, fishingCatchAt)
            // ログイン(認証完了)後にマーキングを復元させるため、アップロードしたい情報を保存させる
            val fishingCatchInput = FishingCatchInput
                .builder()
                .tackleId(tackleId)
                .fishingCatchAt(this.fishingCatchAt.toInt())
                .build()
            // Offline markers are queued for replay, so the restoration manager can send the same
            // mutation after login.
            instance.mrAmplifyRestorationManager.add(
                MReelRegisterFishingCatchMutationRestorationObject(
                    fishingCatchInput
                )
            )
        }
    }

    /**
     * fishingStartAt here is the UTC day key used as the history row key. A missing row
     * (EmptyResultSetException) creates a new row holding this one marker. An existing row gets
     * the marker added and its timestamp updated. Any other lookup error reports
     * REGISTRATION_FAILED without writing.
     */
    private fun registerLocalFishingCatch(
        tackleId: String, fishingStartAt: String, fishingCatchAt: Long
    ) {
        val historyOfflineSettingDao = localStorageRepository.historyOfflineSettingDao
        val localCognitoIdentity = CognitoFetchHelper.localCognitoIdentity
        historyOfflineSettingDao
            .get(tackleId, fishingStartAt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    when (error) {
                        is EmptyResultSetException -> {
                            val setting = MReelHistoryOfflineSetting.create(
                                localCognitoIdentity, tackleId, fishingStartAt
                            )
                            // 対象のタックルのデータがない場合は新規に作成して保存する
                            val fishingParams =
                                MReelHistoryOfflineSettingFishingCrypticParams()
                            fishingParams.saveFishingMarking(fishingCatchAt)
                            setting.fishingParams = fishingParams
                            historyOfflineSettingDao.insert(setting)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = {
                                        _addHitMarkerStatus.onNext(
                                            AddHitMarkerStatus.REGISTRATION_FAILED
                                        )
                                    }, onComplete = {
                                        _addHitMarkerStatus.onNext(
                                            AddHitMarkerStatus.REGISTRATION_COMPLETE
                                        )
                                        Logger.d("ヒットマーカー登録完了")
                                    }
                                ).addTo(disposable)
                        }
                        else -> {
                            _addHitMarkerStatus.onNext(
                                AddHitMarkerStatus.REGISTRATION_FAILED
                            )
                        }
                    }
                }, onSuccess = {
                    val fishingParams = it.fishingParams ?: MReelHistoryOfflineSettingFishingCrypticParams()
                    fishingParams.saveFishingMarking(fishingCatchAt)
                    // 既存の設定の更新
                    it.fishingParams = fishingParams
                    it.updateTimestamp()

                    historyOfflineSettingDao
                        .update(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                _addHitMarkerStatus.onNext(
                                    AddHitMarkerStatus.REGISTRATION_FAILED
                                )
                            }, onComplete = {
                                _addHitMarkerStatus.onNext(
                                    AddHitMarkerStatus.REGISTRATION_COMPLETE
                                )
                                Logger.d("ヒットマーカー登録完了")
                            }
                        ).addTo(disposable)
                }
            ).addTo(disposable)
    }

    private fun onWakasagiSensorPacketReceived(
        packet: WakasagiSensorPacket
    ) {
        // Wakasagi packets follow the same buffering as sensor packets, but with no button or
        // marker handling.
        pendingWakasagiSensorPacketList.add(packet)
        if (pendingWakasagiSensorPacketList.size >= 100 && !isWritingWakasagiSensorPaket) {
            // 100件以上溜まっていれば保存を実行する
            saveWakasagiSensorDataToCoreData()
        }
    }

    /**
     * Same batch logic as saveSensorDataToLocalData, for the Wakasagi table and buffer. No
     * connected tackle means only the callback runs; a failed conversion abandons the batch; a
     * successful insert removes the snapshot and then checks capacity.
     */
    fun saveWakasagiSensorDataToCoreData(callback: (() -> Unit)? = null) {
        val workingTackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: run {
            callback?.invoke()
            return
        }
        val localCognitoIdentity = CognitoFetchHelper.localCognitoIdentity
        isWritingWakasagiSensorPaket = true

        // Note: pendingWakasagiSensorPacketListが書き込み中にも更新される可能性があるため、
        // 書き込み開始時点のデータを保持
        val workingCachedWakasagiSensorPacketList =
            pendingWakasagiSensorPacketList.toList()

        val wakasagiSensorList: List<WakasagiSensor> =
            workingCachedWakasagiSensorPacketList.map { wakasagiSensorPacket ->
                try {
                    WakasagiSensor.create(
                        cognitoId = localCognitoIdentity,
                        tackleId = workingTackleId,
                        packet = wakasagiSensorPacket
                    )
                } catch (e: Exception) {
                    // The return leaves saveWakasagiSensorDataToCoreData, so nothing is inserted
                    // and the buffer is kept.
                    isWritingWakasagiSensorPaket = false
                    callback?.invoke()
                    return
                }
        }
        var insertDisposable: Disposable? = null
        insertDisposable = localStorageRepository.wakasagiSensorDao
            .insert(*wakasagiSensorList.toTypedArray())
            .subscribeOn(Schedulers.io())
            .doFinally { insertDisposable?.let { disposable.delete(it) } }
            .subscribeBy(
                onError = {
                    isWritingWakasagiSensorPaket = false
                    callback?.invoke()
                }, onComplete = {
                    // workingCachedWakasagiSensorPacketListの要素を削除できた時は連続して
                    // データを追加し、エラーが発生した時は全件を削除する
                    try {
                        // If removal throws, the buffer is emptied entirely, so the rows are not
                        // inserted twice.
                        pendingWakasagiSensorPacketList.removeAll(workingCachedWakasagiSensorPacketList)
                    } catch (e: Exception) {
                        Logger.e("削除エラー: ${e.message}")
                        pendingWakasagiSensorPacketList.removeAll { true }
                    }
                    isWritingWakasagiSensorPaket = false
                    checkCapacityAndDeleteOldData()
                    callback?.invoke()
                }
            ).addTo(disposable)

    }

    enum class SensorDataAlertType {
        /**
         * Shown above 240 MB of data not yet uploaded, 80 % of the 300 MB limit.
         */
        Type80,
        /**
         * Shown above 300 MB of data not yet uploaded.
         */
        Type100
    }

    private fun checkCapacityAndDeleteOldData() {
        // Runs asynchronously and only drives the alerts. It does not wait for or affect the
        // deletion below.
        getNoUploadeFileSize()

        val dataSize = MReelRoomDatabase.getDatabaseSize(context)
        Logger.d("データ総容量：" + (dataSize / 1000000) + "MB　/ " + dataSize + " byte")

        // The limit applies to the whole database file size. Above 300,000,000 bytes, for example
        // at 310 MB, one day of the oldest data is deleted per check, so larger overshoots shrink
        // over several saves.
        val maxSize = 300000000L
        if (maxSize < dataSize) {
            deleteOldCLocalData()
        }
    }

    /**
     * Each alert type is shown once until getNoUploadeFileSize resets the flags below 200 MB. The
     * flag is set before showing, so an alert that fails to reach the listener is not retried. A
     * successful identity lookup passes the stored registration flag, a failed or unknown result
     * passes false, and a failed session fetch passes the stored flag.
     */
    private fun showSensorDataAlert(type: SensorDataAlertType) {

        // 表示済みかどうか保存しているフラグを確認する
        when(type) {
            SensorDataAlertType.Type80 -> {
                if (Settings.getShowedSensorAlertType80(context)) {
                    return
                }
                Settings.setShowedSensorAlertType80(context, true)
            }
            SensorDataAlertType.Type100 -> {
                if (Settings.getShowedSensorAlertType100(context)) {
                    return
                }
                Settings.setShowedSensorAlertType100(context, true)
            }
        }

        // Read before the asynchronous session fetch, and used by both callbacks.
        val isAlreadyRegistered = Settings.getRegistered(context)

        Amplify.Auth.fetchAuthSession({

            val cognito = it as? AWSCognitoAuthSession
            when(cognito?.identityIdResult?.type) {
                AuthSessionResult.Type.SUCCESS -> {
                    listener?.presentSensorDataAlert(type, isAlreadyRegistered)
                    return@fetchAuthSession
                }
                AuthSessionResult.Type.FAILURE -> {
                    listener?.presentSensorDataAlert(type, false)
                    return@fetchAuthSession
                }
                else -> {}
            }
            listener?.presentSensorDataAlert(type, false)
        },
        {
            listener?.presentSensorDataAlert(type, isAlreadyRegistered)
        })

    }

    private fun onInformationPacketReceived(packet: MReelInformationPacket) {

        // The alert is published to the reel store before any upload, so screens see it even when
        // offline.
        val request = MReelReelRequest.AlertNotifyRequest.parse(packet.body.toList())
        mrStore.receivedInformationAlert.accept(request.toOptional())

        when (Utils.checkLoginOnlineState(context)) {
            // Online, the alert is uploaded and the reel gets ACK, or NAK if that fails. Offline,
            // it is stored in Room with the connected tackle id, and without a tackle it is
            // dropped.
            LoginOnlineState.LoginOnline -> {
                processAlertNotifyRequest(request)
                    .subscribeBy(
                        onError = {
                            Logger.e(it, "アラート通知のアップロードに失敗しました")
                        }
                    )
                    .addTo(disposable)
            }
            else -> {
                val tackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: return

                val information = MReelInformation.create(
                    CognitoFetchHelper.getLocalCognitoIdentity(),
                    tackleId,
                    0,
                    request.batteryWarning.toInt().toShort(),
                    request.internalError.toInt().toShort(),
                )

                localStorageRepository.reelInformationDao.insert(information)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {
                        Logger.e(it, "アラート通知のローカル保存に失敗しました")
                    })
                    .addTo(disposable)
            }
        }
    }

    /**
     * The first row from each sensor table's getLimit(1) supplies a createdAt, and the smaller one
     * picks the day to purge. That whole UTC day is deleted from the five M-Reel and Wakasagi
     * tables in parallel. When both tables are empty, nothing is deleted.
     */
    private fun deleteOldCLocalData() {
        val sensorDao = localStorageRepository.reelSensorDao
        val offlineSettingDao = localStorageRepository.historyOfflineSettingDao
        val informationDao = localStorageRepository.reelInformationDao
        val wakasagiSensorDao = localStorageRepository.wakasagiSensorDao
        val wakasagiOfflineSettingDao = localStorageRepository.wakasagiHistoryOfflineSettingDao

        val firstSensorData = sensorDao.getLimit(1)
            .subscribeOn(Schedulers.io())

        val firstWakasagiSensorData = wakasagiSensorDao.getLimit(1)
            .subscribeOn(Schedulers.io())

        Single.zip(firstSensorData, firstWakasagiSensorData, BiFunction<List<MReelSensor>, List<WakasagiSensor>, Optional<Long>> { mreelSensors, wakasagiSensors ->

            val mreel = mreelSensors.firstOrNull()?.createdAt
            val wakasagi = wakasagiSensors.firstOrNull()?.createdAt

            // For example, createdAt 1000 for M-Reel and 500 for Wakasagi gives 500. If only one
            // exists, that one is used; if neither, null leads to no deletion.
            val min = when {
                mreel != null && wakasagi != null -> {
                    Math.min(mreel, wakasagi)
                }
                mreel != null -> {
                    mreel
                }
                else -> {
                    wakasagi
                }
            }
            min.toOptional()
        })
        .flatMapCompletable {
            val unixTime = it.toNullable() ?: return@flatMapCompletable Completable.complete()
            val (startTime, endTime) = getStartAndEndUnixTime(unixTime)

            Logger.d("DeleteOldCLocalData " + startTime + " - " + endTime + " 間のデータを削除します")

            // The five deletes run concurrently, and any single failure fails the whole purge,
            // which is then only logged.
            Completable.mergeArray(
                // M-Reel
                sensorDao.deleteDataBetweenTimes(startTime, endTime),
                offlineSettingDao.deleteDataBetweenTimes(startTime, endTime),
                informationDao.deleteDataBetweenTimes(startTime, endTime),
                // ワカサギ
                wakasagiSensorDao.deleteDataBetweenTimes(startTime, endTime),
                wakasagiOfflineSettingDao.deleteDataBetweenTimes(startTime, endTime),
            )
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            Logger.d("DeleteOldCLocalData データ削除成功")
        }, {
            Logger.d("DeleteOldCLocalData データ削除失敗: " + it)
        })
        .addTo(disposable)
    }

    private fun getStartAndEndUnixTime(unixTime: Long): Pair<Long, Long> {
        // For example, 90000 s maps to the UTC day starting at 86400. The end is 172799, since
        // toEpochSecond drops the nanoseconds of LocalTime.MAX.
        val date = LocalDateTime.ofInstant(Instant.ofEpochSecond(unixTime), ZoneOffset.UTC).toLocalDate()

        val startTime = LocalDateTime.of(date, LocalTime.MIN)
        val endTime = LocalDateTime.of(date, LocalTime.MAX)

        val unixStartTime = startTime.toEpochSecond(ZoneOffset.UTC)
        val unixEndTime = endTime.toEpochSecond(ZoneOffset.UTC)

        return Pair(unixStartTime, unixEndTime)
    }

    /**
     * The size checks are not exclusive. For example, 310 MB passes both the 240 MB and 300 MB
     * tests, so both alerts are requested, each showing once. Below 200 MB both flags are reset,
     * but only when the 80 % flag is set.
     */
    private fun getNoUploadeFileSize() {
        MReelRoomDatabase.getNoUploadedFileSize(localStorageRepository)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val noUploadedSize = it
                if (SENSOR_DATA_200_MB > noUploadedSize) {
                    // 80パーセントアラートの表示済みフラグをリセット
                    if (Settings.getShowedSensorAlertType80(context)) {
                        Settings.setShowedSensorAlertType80(context, false)
                        Settings.setShowedSensorAlertType100(context, false)
                    }
                }

                if (SENSOR_DATA_240_MB < noUploadedSize) {
                    showSensorDataAlert(SensorDataAlertType.Type80)
                }

                if (SENSOR_DATA_300_MB < noUploadedSize) {
                    showSensorDataAlert(SensorDataAlertType.Type100)
                }
            }, { e ->
                Logger.d("取得；失敗: $e")
            })
    }

    // region Request

    fun requestJiggingStart(requireTackleId: Boolean): Single<Unit> {
        // Records in the reel store whether jigging mode is on: true after a successful send,
        // false after an error.
        return Single.defer {
            sendRequest(MReelAppRequest.JiggingModeStart, requireTackleId)
                .doOnSuccess {
                    mrStore.jiggingModeIsStarting = true
                }
                .doOnError {
                    mrStore.jiggingModeIsStarting = false
                }
        }
    }

    fun requestJiggingStop(requireTackleId: Boolean): Single<Unit> {
        return Single.defer {
            // The store flag is cleared whether stopping succeeds or not.
            sendRequest(MReelAppRequest.JiggingModeStop, requireTackleId)
                .doOnSuccess {
                    mrStore.jiggingModeIsStarting = false
                }
                .doOnError {
                    mrStore.jiggingModeIsStarting = false
                }
        }
    }

    fun requestLineSettingMode(requireTackleId: Boolean, mode: UByte): Completable {
        return Completable.defer {

            val request = MReelAppRequest.LineSettingModeRequest(mode)
            // Completes once the request is sent, without waiting for a reel reply.
            sendRequest(request, requireTackleId)
                .ignoreElement()
        }
    }

    /**
     * 戻り値：トランスミッション（リール→アプリ）
     */
    fun requestLineLengthCalculationInformation(requireTackleId: Boolean): Single<MReelReelRequest.LineLengthCalculationTransMissionRequest> {
        // The reel answers the inquiry with its own transmission request, which is acknowledged
        // with ACK before being returned to the caller.
        return Single.defer {
            sendRequestWithWaitReelRequest<MReelReelRequest.LineLengthCalculationTransMissionRequest>(MReelAppRequest.LineLengthCalculationInquiryRequest, requireTackleId)
        }
            .flatMap { reelRequest ->
                sendResponse(reelRequest, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                    .map {
                        return@map reelRequest
                    }
            }
    }

    fun requestLineLengthCalculationSend(requireTackleId: Boolean, mode: UByte): Completable {
        return Completable.defer {
            val request = MReelAppRequest.LineLengthCalculationSendRequest(mode)
            sendRequest(request, requireTackleId)
                .ignoreElement()
        }
    }

    /**
     * Requests the reel's main unit information, which carries the app id and firmware version,
     * acknowledges it, and returns it.
     */
    fun requestMainUnitInformation(requireTackleId: Boolean): Single<MReelReelRequest.MainUnitInformationTransMissionRequest> {
        return Single.defer {
            sendRequestWithWaitReelRequest<MReelReelRequest.MainUnitInformationTransMissionRequest>(MReelAppRequest.MainUnitInformationInquiryRequest, requireTackleId)
        }
            .flatMap { reelRequest ->
                Logger.d("MainUnitInformationTransMissionRequest: $reelRequest")
                sendResponse(reelRequest, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                    .map {
                        return@map reelRequest
                    }
            }
    }

    // endregion


    /**
     * ユーザーの初期設定を送信し、送信状態をローカルに保存する
     */
    fun sendInitialConfiguration(
        tackleId: String,
        deviceSetting: MyTackleSettingDetail,
        lineSetting: PincushionSettingDetail,
        brakeSetting: BrakeSettingDetail?
    ): Single<Unit> {

        // アプリIDの設定、糸巻き情報設定、キャストリトリーブログの設定
        return Single.defer {

            // ローカルに保存された状態設定を確認
            val bondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId) ?: return@defer Single.just(Unit)

            // ユーザー設定設定
            requestUserConfigSend(
                tackleId,
                deviceSetting,
                lineSetting,
                // 初期化処理が完了済み、かつ、糸巻き情報設定が送信済みの場合のみ最大パルス数を取得する
                requireMaximumPulseCount = !bondedDevice.isInitializationNotCompleted && !bondedDevice.isLineSettingNotSent
            )
                .doOnSuccess {
                    // Device and line settings count as sent only after the user config send
                    // succeeds. The maximum pulse count was read from the reel only when the
                    // record showed initialization completed and line settings sent; otherwise 0
                    // was used.
                    Logger.d("アプリIDの設定、糸巻情報設定、キャストリトリーブログの設定が完了しました。")
                    bondedDevice.isDeviceSettingNotSent = false
                    bondedDevice.isLineSettingNotSent = false
                    bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                }
        }
            .flatMap {
                // The record is read again because the step above may have saved changes. If any
                // of the three pending marks is set, all three are cleared together in one save.
                val bondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId) ?: return@flatMap Single.just(Unit)

                if (bondedDevice.isInitializationNotCompleted || bondedDevice.isBrakeSettingNotSent || bondedDevice.isFirmwareUpdated) {
                    // 初期設定完了にセット
                    bondedDevice.isInitializationNotCompleted = false
                    // ブレーキ設定を送信済みにセット
                    bondedDevice.isBrakeSettingNotSent = false
                    // ファームウェア更新フラグをリセット
                    bondedDevice.isFirmwareUpdated = false

                    bleDeviceLocalStorage.saveBondedDevice(bondedDevice)

                }

                return@flatMap Single.just(Unit)
            }
    }


    /**
     * ユーザ設定確認を開始する
     */
    fun requestUserConfigRead(requireTackleId: Boolean): Single<MReelReelRequest.UserConfigTransMissionRequest> {
        // ユーザ設定に確認
        return Single.defer {
            // Used by the short-press check, which reads screenBackLightOn from the reply.
            sendRequestWithWaitReelRequest<MReelReelRequest.UserConfigTransMissionRequest>(MReelAppRequest.UserConfigInquiryRequest, requireTackleId)
        }
            .flatMap { reelRequest ->

                // 成功時ACKを返す
                sendResponse(reelRequest, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                    .map {
                        reelRequest
                    }
            }
    }

    /**
     * ワカサギ用のユーザ設定確認を開始する
     */
    fun requestUserConfigReadForWakasagi(requireTackleId: Boolean): Single<MReelReelRequest.UserConfigTransMissionRequestForWakasagi> {
        // ユーザ設定に確認
        return Single.defer {
            // Sends the same inquiry as requestUserConfigRead and only expects a different reply
            // type. The cast to that type is unchecked inside sendRequestWithWaitReelRequest, so a
            // mismatch shows up where the reply is used.
            sendRequestWithWaitReelRequest<MReelReelRequest.UserConfigTransMissionRequestForWakasagi>(MReelAppRequest.UserConfigInquiryRequest, requireTackleId)
        }
            .flatMap { reelRequest ->

                // 成功時ACKを返す
                sendResponse(reelRequest, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                    .map {
                        reelRequest
                    }
            }
    }

    /**
     * ユーザ設定送信を開始する
     */
    private fun requestUserConfigSend(
        tackleId: String,
        deviceSetting: MyTackleSettingDetail,
        lineSetting: PincushionSettingDetail,
        requireMaximumPulseCount: Boolean
    ): Single<Unit> {

        // When requested, the reel's current maximum pulse count is read and acknowledged first;
        // any failure there falls back to 0. The config is then built from the server settings
        // plus that count and sent to the tackle.
        return Single.defer {

            if (requireMaximumPulseCount) {
                // 糸巻き設定設定
                // 送信前にリールから最大パルス数を取得する
                sendRequestWithWaitReelRequest<MReelReelRequest.UserConfigTransMissionRequest>(MReelAppRequest.UserConfigInquiryRequest, true)
                    .flatMap { userConfigTransMissionRequest ->

                        // 成功時ACKを返す
                        sendResponse(
                            userConfigTransMissionRequest,
                            NewXResponseCode.ACK,
                            NewXResponseCodeDetail.SUCCESSFUL,
                            true
                        )
                            .map {
                                val maximumPulseCount = userConfigTransMissionRequest.config.maximumPulseCount

                                Logger.d("最大パルス数: $maximumPulseCount")
                                maximumPulseCount
                            }
                    }
                    .onErrorReturn { error ->

                        Logger.e(error, "最大パルス数の取得に失敗しました。")
                        // A failed read does not stop the send; the config goes out with 0 as the
                        // maximum pulse count.
                        return@onErrorReturn 0u
                    }
            } else {
                // 最大パルス数は取得しない
                Single.just(0u)
            }
        }
            .flatMap { maximumPulseCount ->

                val config = MReelUserConfig.createFromSettingDetails(
                    deviceSetting,
                    lineSetting,
                    maximumPulseCount
                )

                val request = MReelAppRequest.UserConfigSendRequest(tackleId, config)

                repository.sendRequest(tackleId, request)
            }

    }

    fun requestUserConfigSend(
        tackleId: String,
        config: MReelUserConfig
    ): Single<Unit> = Single.defer {

        // ユーザ設定(ファイル取込可変)設定
        val request = MReelAppRequest.UserConfigSendRequest(null, config)
        // The config is sent as given, with null as the tackle id in both the request and the
        // call.
        repository.sendRequest(null, request)
    }

    fun requestUserConfigSendForWakasagi(
        tackleId: String,
        config: WakasagiUserConfig
    ): Single<Unit> = Single.defer {

        // ユーザ設定(ファイル取込可変)設定
        val request = MReelAppRequest.UserConfigSendRequestForWakasagi(null, config)
        // Same as the M-Reel variant, with the Wakasagi config layout.
        repository.sendRequest(null, request)
    }

    /**
     * リセットコードを送信する。
     */
    fun requestallresetSend(
        tackleId: String,
    ): Single<Unit> {
        return Single.defer {
            val request = MReelAppRequest.allresetSendRequest
            // Sent with a null tackle id, so it goes to whichever reel the repository is connected
            // to.
            repository.sendRequest(null, request)
        }
    }

    /**
     * キャストリトリーブログのデータ送信を開始する
     */
    private fun requestLogDataSend() {

        // 受信中に変更
        store.logDataStatus.accept(NewXLogDataStatus.Receiving)

        // キャストリトリーブログ受信に関するエラーをリセット
        returnNAKForReceivedRequest.accept(0)

        // キャストリトリーブログデータのフォーマットエラーをリセット
        repository.returnNAKForLogDataFormatError.accept(0)
    }

    /**
     * ファームウェアアップデートが可能か確認する
     */
    fun isReadyForUpdate(myTackle: NewXMyTackleEntity): Completable {
        // Checks run in order and stop at the first failure, so an offline phone reports
        // NetworkUnavailable even when the wrong reel is connected.
        return Completable.defer {
            Logger.d("(1) ネットワーク接続されているか確認")

            if (Utils.isNetworkAvailable(context)) {
                Completable.complete()
            } else {
                Completable.error(NewXVersionUpConditionException.NetworkUnavailable)
            }
        }
            .andThen(Completable.defer {
                Logger.d("(2) アップデート対象のリールと接続されているか確認")
                val connectedTackleId = commonReelStore.connectedTackleId.value?.toNullable()

                // Passes only when the connected tackle is exactly the one to update.
                if (connectedTackleId != null && connectedTackleId == myTackle.tackleId) {
                    Completable.complete()
                } else {
                    Completable.error(NewXVersionUpConditionException.NotConnectedToTargetTackle)
                }
            })
    }

    /**
     * キャストリトリーブログの受信確認待ち
     */
    private fun waitForReceivingCastingLog(): Completable {
        return Completable.create { emitter ->

            val disposable = CompositeDisposable()

            // skip(1) ignores the first emission, which for a relay that replays its latest value
            // is the status current at subscription. Received completes and UnReceived fails. The
            // Receiving emission from requestLogDataSend falls through to the else branch.
            store.logDataStatus.skip(1)
                .doOnNext {
                    Logger.d("logDataStatus: $it")
                }
                .subscribeBy(
                    onNext = { status ->
                        when (status) {
                            NewXLogDataStatus.UnReceived -> {
                                // tryOnError is used because the emitter may already be terminated
                                // or disposed by the time an UnReceived status arrives.
                                emitter.tryOnError(NewXAppException.WaitingForReceivingCastingLogFailed)
                            }
                            NewXLogDataStatus.Received -> {
                                emitter.onComplete()
                            }
                            else -> (Unit)
                        }
                    }
                )
                .addTo(disposable)

            // Disposing the returned Completable ends the status subscription.
            emitter.setDisposable(disposable)

            // The listener is attached before the transfer is started, so its status changes are
            // observed.
            if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                requestLogDataSend()
            }
        }
    }

    /*
     * アップデート
     */
    fun sendFirmwareUpdateRequest(): Completable {
        // リモコンにファームウェアアップデートのリクエストを送ります。
        return sendRequestWithWaitReelRequest<MReelReelRequest.FirmWareUpdateDataRequest>(MReelAppRequest.FirmWareUpdateRequest, true)
            .doOnSuccess {
                Completable.complete()
            }
            .flatMap { firmwareUpdateRequest ->

                // 成功時ACKを返す
                sendResponse(firmwareUpdateRequest, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, true)
            }
            .ignoreElement()
    }

    /*
     * アップデートデータ送信
     */
    fun sendFirmwareData(
        firmwareBinaryData: ByteArray,
        progressHandler: (MReelRepository.SendPacketProgress) -> Unit
    ): Completable {
        return Completable.defer {
            // The current tackle id is read once per subscription. Destructuring the Optional
            // yields null when none is connected, and the firmware is then sent without a tackle
            // id.
            val currentTackleId = getCurrentTackleId()

            currentTackleId.flatMap { (tackleId) ->
                val request = MReelAppRequest.FirmWareSendRequest(firmwareBinaryData)
                repository.sendRequest(tackleId, request, progressHandler)
            }.ignoreElement()
        }
    }

    /**
     * 特殊受信モードへの遷移リクエストを送信する
     */
    fun transitionSpecialReceptionMode(requireTackleId: Boolean): Single<Unit> {
        // Fire-and-forget request: it completes once sent, with no reply expected.
        return Single.defer {
            sendRequest(
                MReelAppRequest.TransitionSpecialReceptionMode,
                requireTackleId
            )
        }
    }

    /**
     * 本体情報(Special)のリクエストを送信する
     */
    fun mainUnitInformationSpecial(requireTackleId: Boolean): Single<Unit> {
        // Like the mode transition, it only sends and does not wait for a reel reply.
        return Single.defer {

            sendRequest(
                MReelAppRequest.MainUnitInformationSpecial,
                requireTackleId
            )
        }
    }

    // 和佐鮫名人モードのConfig情報を送信
    fun requestMeijinSend(
        tackleId: String,
        config: WakasagiMeijinConfig,
        setting_header: UByteArray
    ): Single<Unit> {
        // Builds the request from the config and header and sends it with a null tackle id, so
        // tackleId is not used for addressing.
        return Single.defer {
            val request = MReelAppRequest.MeijinConfigSendRequest(
                null,
                config,
                setting_header
            )
            return@defer repository.sendRequest(tackleId = null, request = request)
        }
    }

    // 設定情報を読み込むためにMReelにリクエストを飛ばす
    fun requestMeijinConfigRead(
        requireTackleId: Boolean,
        tackleId: String,
        setting_header: UByteArray
    ): Single<MReelReelRequest.MasterInvitationSettingsSend> {
        // Sends the settings request with the given header, waits for the reel's settings
        // transmission, acknowledges it, and returns it.
        return Single.defer {
            val request = MReelAppRequest.MasterInvitationSettingsRequest(
                setting_header
            )

            // リクエストを投げて、Send対応のリクエストが返ってくるのを待つ
            sendRequestWithWaitReelRequest<MReelReelRequest.MasterInvitationSettingsSend>(
                request = request,
                requireTackleId = requireTackleId
            )
        }.flatMap { request -> // そのリクエストに対して、レスポンスコードを返す
            sendResponse(request, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                    .map { request }
        }
    }

    // 和佐鮫名人モードを「有効」にする
    fun masterInvitationEnableSettings(requireTackleId: Boolean): Single<Unit> {
        // Send-only request that switches the mode on; it does not wait for confirmation.
        return Single.defer {
            sendRequest(
                    request = MReelAppRequest.MasterInvitationEnableSettings,
                    requireTackleId = requireTackleId
            )
        }
    }

    // 和佐鮫名人モードが「有効」かどうかを取得するリクエストを送る
    fun sendMasterInvitationEnableSettingsRequest(): Completable {
        // Waits for the reel to report the enable state and acknowledges it. The reported value is
        // not returned to the caller.
        return sendRequestWithWaitReelRequest<MReelReelRequest.MasterInvitationEnableSettingsSend>(
                request = MReelAppRequest.MasterInvitationEnableSettingsRequest,
                requireTackleId = true
        )
        .doOnSuccess { Completable.complete() }
        .flatMap { request ->
            sendResponse(request, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, true)
        }
        .ignoreElement()
    }

    fun playSettingsSound(requireTackleId: Boolean): Single<Unit> {
        return Single.defer {
            // Sends the sound-test request and completes once it is sent.
            sendRequest(
                    request = MReelAppRequest.PlaySettingsSound,
                    requireTackleId = requireTackleId
            )
        }
    }

    /**
     * With requireTackleId true, a missing tackle fails with TackleIdNotFound. Otherwise the
     * current Optional is used as it is, so the request may go out without a tackle id.
     */
    private fun sendRequest(request: MReelAppRequest, requireTackleId: Boolean): Single<Unit> {
        return when (requireTackleId) {
            // tackleId必須の場合はtackleIdを取得できなければエラー
            // 取得できない場合は、現在接続しているリールの影響を受けてしまう
            true -> requireGetCurrentTackleId().map { it.toOptional() }
            else -> getCurrentTackleId()
        }
        .flatMapOptional { tackleId ->
            return@flatMapOptional repository.sendRequest(
                    tackleId = tackleId,
                    request = request
            )
        }
    }

    /**
     * The request is sent first. Only after the send succeeds is the next non-null request from
     * the reel awaited, by default for 10 s, and a timeout fails with Timeout. The reply is cast
     * to R without a runtime check. Both inner subscriptions are owned by newXDisposable, so a
     * disconnect ends them.
     */
    private fun <R : MReelReelRequest> sendRequestWithWaitReelRequest(
            request: MReelAppRequest,
            requireTackleId: Boolean,
            timeout: Pair<Long, TimeUnit> = 10L to TimeUnit.SECONDS
    ): Single<R> {
        return when (requireTackleId) {
            // tackleId必須の場合はtackleIdを取得できなければエラー
            // 取得できない場合は、現在接続しているリールの影響を受けてしまう
            true -> requireGetCurrentTackleId().map { it.toOptional() }
            else -> getCurrentTackleId()
        }
        .flatMap { (tackleId) ->
            Single.create<R> { emitter ->
                // リクエストを投げる
                // その後、受け取りのリクエストが返ってくるまで待つ
                repository.sendRequest(
                        tackleId = tackleId,
                        request = request
                )
                .subscribeBy(
                        onError = { emitter.tryOnError(it) },
                        onSuccess = {
                            repository.receivedRequest
                                    .mapNotNull { it }
                                    .firstElement()
                                    .timeout(timeout.first, timeout.second) {
                                        // The fallback turns a timeout into the BLE Timeout error
                                        // instead of the default TimeoutException.
                                        it.onError(NewXBLECommunicationException.Timeout)
                                    }
                                    .subscribeBy(
                                            onError = { emitter.tryOnError(it) },
                                            onSuccess = {
                                                emitter.onSuccess(it as R)
                                            }
                                    )
                                    .addTo(newXDisposable)
                        }
                )
                .addTo(newXDisposable)
            }
        }
    }

    /**
     * Builds the response for the reel's request from its event code. When disconnectWhenOffline
     * is set and there is no network, the response becomes NAK with INTERNAL_ERROR and is followed
     * by a disconnect, which lets the reel finish its exchange first.
     */
    private fun sendResponse(
            request: MReelReelRequest,
            code: NewXResponseCode,
            codeDetail: NewXResponseCodeDetail,
            requireTackleId: Boolean,
            disconnectWhenOffline: Boolean = false
    ): Single<Unit> {
        return when (requireTackleId) {
            // tackleId必須の場合はtackleIdを取得できなければエラー
            // 取得できない場合は、現在接続しているリールの影響を受けてしまう
            true -> requireGetCurrentTackleId().map { it.toOptional() }
            else -> getCurrentTackleId()
        }
        .flatMapOptional { tackleId ->
            if (disconnectWhenOffline && !Utils.isNetworkAvailable(context)) {
                val response = MReelResponse.create(
                        request = request,
                        code = NewXResponseCode.NAK,
                        codeDetail = NewXResponseCodeDetail.INTERNAL_ERROR
                )
                // 一度リクエスト元に受け取りの処理をさせる
                return@flatMapOptional repository.sendResponse(
                        tackleId = tackleId,
                        eventCode = request.eventCode,
                        response = response
                )
                // リールとの接続を切断する
                .flatMapCompletable { disconnect() }
                .toSingleDefault(Unit)
            }

            // 実行されるレスポンスコードはリクエストによって異なる
            val response = MReelResponse.create(
                    request = request,
                    code = code,
                    codeDetail = codeDetail
            )

            // The response code and detail come from the caller, for example ACK with SUCCESSFUL
            // after a read, or NAK with INTERNAL_ERROR after a failed alert upload.
            return@flatMapOptional repository.sendResponse(
                    tackleId = tackleId,
                    eventCode = request.eventCode,
                    response = response
            )
        }
    }

    // 現在のOptional<tackleId>を取得する
    private fun getCurrentTackleId(): Single<Optional<String>> {
        // Takes the first value of the connected tackle id relay as a Single.
        return commonReelStore.connectedTackleId.firstOrError()
    }

    // 現在いるリールのtackleIdを取得する
    // ただしなければエラー
    private fun requireGetCurrentTackleId(): Single<String> {
        // Turns an empty Optional into TackleIdNotFound, so callers that need a tackle fail
        // instead of addressing whatever reel is connected.
        return getCurrentTackleId().map { optional ->
            return@map optional.toNullable()
                    ?: throw NewXAppException.TackleIdNotFound()
        }
    }

    // 予期せぬ切断後の再接続処理。
    fun reconnectUnexpectedDisconnection(address: String) {
        // オフラインタックルから検出すること。無い場合は再接続しない
        val tackle = getMyTacklesOfflineValue(store).filter {
            it.deviceAddress == address
        }.firstOrNull() ?: return

        // Any previous reconnect chain is disposed first, so only one runs for this manager.
        cancelReconnectingUnexpectedDisconnection()

        // connect
        val connect = connect(tackle, unexpectedDisconnection = true, reelType = tackle.reelType)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .toSingle { Result.success(Unit) }
            .onErrorReturn { Result.failure(it) }.toObservable()
            .delay(UNEXPECTED_DISCONNECTION_DELAY, TimeUnit.MILLISECONDS)
        // Each step is wrapped in a Result and never errors, so every step runs whatever happened
        // in the previous one. The chain is connect, 1 s pause, jigging start, clock set, main
        // unit information.
        val jigging = connect.flatMap {
            Completable.fromSingle(requestJiggingStart(false))
                    .toSingle { Result.success(Unit) }
                    .onErrorReturn { Result.failure(it) }.toObservable()
        }
        val clock = jigging.flatMap {
            Completable.fromSingle(sendClockConfigWithCurrent(null))
                    .toSingle { Result.success(Unit) }
                    .onErrorReturn { Result.failure(it) }.toObservable()
        }
        val mainUnit = clock.flatMap {
            Completable.fromSingle(requestMainUnitInformation(false))
                    .toSingle { Result.success(Unit) }
                    .onErrorReturn { Result.failure(it) }.toObservable()
        }

        // Success is judged by the connected tackle id at the end, not by the step results. An
        // empty id starts the whole sequence again with no retry limit. onError is reached only by
        // errors outside the wrapped steps.
        reconnectUnexpectedDisconnectionDisposable = mainUnit.subscribeBy(
            onError = {
                Logger.e(it, "予期せぬ切断による再接続に失敗しました")
                reconnectUnexpectedDisconnection(address)
            },
            onComplete = {
                val tackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: ""
                if (tackleId.isEmpty()) {
                    reconnectUnexpectedDisconnection(address)
                }else{
                    // After a successful reconnect the pending WorkManager retry is cancelled, so
                    // it does not start a second connection.
                    reconnectWorkRequestId?.run {
                        WorkManager.getInstance(context).cancelWorkById(this)
                        reconnectWorkRequestId = null
                    }
                    // The same id is published again on the main thread, so main-thread observers
                    // see the reconnected tackle.
                    Handler(Looper.getMainLooper()).post {
                        commonReelStore.connectedTackleId.accept(tackleId.toOptional())
                    }
                }
            }
        )
    }

    private fun startReconnectWorker(address: String) {
        // The worker receives the address. The stored id lets a successful in-process reconnect
        // cancel it.
        val request = MReelBLEUnexpectedReconnectWorker.createRequest(address)
        reconnectWorkRequestId = request.id
        WorkManager.getInstance(context).enqueue(request)
    }
    
    fun cancelReconnectingUnexpectedDisconnection() {
        // Only disposes the running chain; queued WorkManager work stays in place.
        reconnectUnexpectedDisconnectionDisposable?.dispose()
    }

    private fun registerNetworkCallBack() {
        // Requiring both INTERNET and VALIDATED means the callback reports only networks that
        // actually reach the internet.
        val builder = NetworkRequest.Builder().apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(
            builder.build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Logger.d("ネットワークが接続されました")
                    if (Utils.checkLoginOnlineState(context) == LoginOnlineState.LoginOnline) {
                        // The timer starts only when the app is also logged in. Starting twice is
                        // harmless because of the running-flag guard.
                        startS3UploadIntervalTimer()
                    }
                    store.networkConnectStatus.accept(true)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    Logger.d("ネットワークが切断されました")
                    // Losing a network stops the timer and ends the sensor upload stream.
                    cancelS3UploadIntervalTimer()
                    store.networkConnectStatus.accept(false)
                }
            }
        )

        // distinctUntilChanged ignores repeated login values. A login starts the timer if the
        // state is LoginOnline, and a logout stops it.
        Utils.loginStatus.distinctUntilChanged().subscribeBy(
            onNext = {
                if (it) {
                    if (Utils.checkLoginOnlineState(context) == LoginOnlineState.LoginOnline) {
                        startS3UploadIntervalTimer()
                    }
                } else {
                    // OFFLINEに切り替わったとき
                    cancelS3UploadIntervalTimer()
                }
            }
        ).addTo(disposable)
    }

    fun cancelAutoConnectionAfterComplete() {
        cancelAutoConnectionAfterCompleteFlag = true
    }


    // Upload existing local storage data of the given tackle to S3.
    fun startUploadingToS3(tackleId: String) {
        // The listener hears the start at once and the stop in doFinally, after success or
        // failure.
        listener?.startedS3Upload()
        upLoadToS3Repository.updateLocalStorage(tackleId).doFinally { listener?.stoppedS3Upload() }.subscribeBy(
            onError = { Logger.e(it, "Upload of local storage data failed") }
        )
    }

    fun uploadSensorItem() {
        listener?.startedS3Upload()
        // The listener is told uploading stopped on both completion and error.
        mrSensorDataRepository.uploadSensorItem().subscribeBy(
            onComplete = {
                Logger.d("Upload sensor item completed")
                listener?.stoppedS3Upload()
            },
            onError = {
                Logger.d("Upload sensor item error: $it")
                listener?.stoppedS3Upload()
            }
        ).addTo(disposable)
    }

    // Uploads the alert for the connected tackle and answers the reel with ACK, or NAK on failure.
    private fun processAlertNotifyRequest(request: MReelReelRequest.AlertNotifyRequest): Completable {
        // The busy flag and the listener are set before the work is deferred, and doFinally clears
        // both. Without a connected tackle it completes with no upload and no reply. Otherwise the
        // alert is uploaded and then acknowledged. Any error, from the upload or from the ACK, is
        // answered with NAK and INTERNAL_ERROR.
        store.isProcessingAlertNotifyRequest.accept(true)
        listener?.startedS3Upload()
        return Completable.defer {
            commonReelStore.connectedTackleId.value?.toNullable()?.let { tackleId ->
                val entity = NewXAlertEntity.createFromMReelReelRequest(request)
                upLoadToS3Repository.uploadReceivedAlertData(entity, tackleId)
                    .andThen(sendResponse(request, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true, disconnectWhenOffline = false))
                    .flatMapCompletable {
                        Completable.complete()
                    }
            } ?: Completable.complete()
        }.onErrorResumeNext {
            sendResponse(request, NewXResponseCode.NAK, NewXResponseCodeDetail.INTERNAL_ERROR, requireTackleId = true)
                .ignoreElement()
        }.doFinally {
            store.isProcessingAlertNotifyRequest.accept(false)
            listener?.stoppedS3Upload()
        }
    }

    fun setListener(listener: MReelManagerListener) {
        // Only one listener is kept; setting a new one replaces the previous one.
        this.listener = listener
    }

    fun removeListener() {
        this.listener = null
    }

    fun removeLifecycleObserver() {
        // Stops foreground and background tracking. isBackGround then keeps its last value.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    fun startedS3Upload() {
        // Relays the upload start to the listener, if one is set.
        listener?.startedS3Upload()
    }

    fun stoppedS3Upload() {
        // Relays the upload stop to the listener. cancelS3UploadIntervalTimer calls this when the
        // timer stops.
        listener?.stoppedS3Upload()
    }
}
