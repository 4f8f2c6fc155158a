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

/**
 * One shared manager, reached through instance, for the M reel BLE link. It also watches the
 * process lifecycle to know whether the app is in the background.
 */
class MReelManager(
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
     * True only between a process-level onStop and the next onStart, meaning no activity of the
     * app is visible.
     */
    private var isBackGround:Boolean = false
    override fun onStart(owner: LifecycleOwner) {
        isBackGround = false
    }
    override fun onStop(owner: LifecycleOwner) {
        isBackGround = true
    }

    private var listener: MReelManagerListener? = null
    private val disposable = CompositeDisposable()
    /**
     * This is a var so the whole group can be swapped for a new one, unlike disposable.
     */
    private var newXDisposable = CompositeDisposable()

    /**
     * 受信した要求に対してNAKを返した回数
     */
    private val returnNAKForReceivedRequest: BehaviorRelay<Int> = BehaviorRelay.create()
    /**
     * Reads as 0 until the first NAK count is accepted, since the relay starts empty.
     */
    private val returnNAKForReceivedRequestCount: Int
        get() = this.returnNAKForReceivedRequest.value ?: 0
    private var reconnectUnexpectedDisconnectionDisposable: Disposable? = null
    private var reconnectWorkRequestId: UUID? = null
    private var autoConnectDisposable: CompositeDisposable? = null
    private var cancelAutoConnectionAfterCompleteFlag: Boolean = false
    /**
     * The !! throws on first access if the device has no BluetoothManager service. lazy delays
     * that until Bluetooth is actually used.
     */
    private val bluetoothAdapter: BluetoothAdapter by
    lazy {
        (ContextCompat.getSystemService(context, BluetoothManager::class.java)!!).adapter
    }

    private val notificationManager: NotificationManager by
    lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * This is null whenever the repository is not an MReelBLERepository, so callers must handle
     * null.
     */
    val characteristicSensorRead: PublishRelay<MReelSensorPacket>?
        get() = (repository as? MReelBLERepository)?.characteristicSensorRead
    private val characteristicInformationRead: PublishRelay<MReelInformationPacket>?
        get() = (repository as? MReelBLERepository)?.characteristicInformationRead

    val characteristicWakasagiSensorRead: PublishRelay<WakasagiSensorPacket>?
        get() = (repository as? MReelBLERepository)?.characteristicWakasagiSensorRead

    private var wearableCrypticParams: MReelUserOfflineSettingReelWearableCrypticParams? =
        null

    override fun isConnected(): Boolean = repository.statusValue.isConnected

    fun setConnectedTackleId(tackleId: String) {
        commonReelStore.connectedTackleId.accept(tackleId.toOptional())
    }

    fun updateWearableCrypticParams(wearableCrypticParams: MReelUserOfflineSettingReelWearableCrypticParams?) {
        this.wearableCrypticParams = wearableCrypticParams
    }

    // ログイン・オンライン状態に応じて設定の取得元を切り替える
    private fun getMyTackleWearableSettings() {
        // Every state other than LoginOnline, offline or logged out, reads the settings from local
        // storage.
        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOnline -> {
                getMyTackleSettings()
            }
            else -> {
                getMyTackleSettingsFromLocalStorage()
            }
        }
    }

    private fun getMyTackleSettings() {
        // Does nothing when no tackle is connected, so wearableCrypticParams keeps its previous
        // value.
        commonReelStore.connectedTackleId.value?.toNullable()?.let { tackleId ->
            val effectiveId = Utils.getEffectiveId(context, tackleId)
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
        private const val AUTO_CONNECTING_TIMEOUT_MILLISECONDS = 10000L
        /**
         * The IMZ100 is given 15 s to auto-connect instead of the usual 10 s.
         */
        private const val AUTO_CONNECTING_TIMEOUT_MILLISECONDS_IMZ100 = 15000L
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
        private const val PAIRING_CONNECTING_TIMEOUT_MILLISECONDS = 30000L
        private const val RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID = "ReconnectionCommunicationFailureNotification"
        /**
         * This is the number of retries for a request sent to the reel.
         */
        private const val RETRY_REEL_SEND_REQUEST_COUNT = 4
        /**
         * 600000 ms is 10 minutes between uploads, and the first upload waits 30 s.
         */
        private const val S3_UPLOAD_INTERVAL = 600000L
        private const val S3_UPLOAD_START_DELAY = 30000L
        /**
         * These thresholds are decimal: 200 MB is 200,000,000, not 200 × 1024 × 1024.
         */
        private const val SENSOR_DATA_200_MB = 200000000
        private const val SENSOR_DATA_240_MB = 240000000
        private const val SENSOR_DATA_300_MB = 300000000
        const val THRESHOLD_FOR_CONSECUTIVE_COUNT_OF_CAST_LOG_DATA_FORMAT_ERROR = 4
        /**
         * 1800000 ms is 30 minutes.
         */
        private const val TIMEOUT_FOR_NO_CONNECTION_MILLISECONDS = 1800000L
        private const val UNEXPECTED_DISCONNECTION_DELAY = 1000L
        private const val UNEXPECTED_DISCONNECTION_TIMEOUT_MILLISECONDS3 = 5000L

        /**
         * Kotlin's lazy is synchronized by default, so one MReelManager is built on first access
         * to instance. Both sensor repositories share the same local storage object.
         */
        private val instanceHolder = lazy {
            val context: Context = LanvalinApplication.getInstance()
            val localStorage = MReelLocalStorageRepository(
                context, MReelRoomDatabase.getDatabase(context)
            )
            MReelManager(
                context = context,
                store = NewXStore.getInstance(),
                commonReelStore = CommonReelStore.getInstance(),
                myTackleManager = NewXMyTackleManager.getInstance(),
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

        val instance: MReelManager by instanceHolder
    }

    enum class AddHitMarkerStatus {
        UNREGISTERED, REGISTRATION_COMPLETE,
        ALREADY_REGISTERED, CANNOT_REGISTER, REGISTRATION_FAILED, REGISTRATION_COMPLETE_LIVE, IS_REGISTERING
    }

    private val _addHitMarkerStatus: BehaviorSubject<AddHitMarkerStatus>
    val addHitMarkerStatus: Observable<AddHitMarkerStatus>

    private var fishingMarkingTimeList: MutableList<Long>
    private var fishingCatchAt = 0L //釣果発生時間

    var liveDisplayingFlag: Boolean // ライブ画面を表示している
    private var waitFlag_count: Int
    private var oldPacketDate: Long

    private var isTimerRunning = false
    private var firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
    private var pushedSwTime: Int
    private var pushedSwCnt: Int
    private var initFlag: Boolean
    private var addHitMarkerWaitFlag:Boolean = false
    private var uploadTimer: Timer = Timer()
    private var isWritingSensorPaket = false
    private var isWritingWakasagiSensorPaket = false
    private val pendingSensorPacketList: MutableList<MReelSensorPacket> = mutableListOf()
    private val pendingWakasagiSensorPacketList: MutableList<WakasagiSensorPacket> = mutableListOf()

    init {
        // createDefault means a new subscriber to addHitMarkerStatus always gets a value at once,
        // never an empty stream.
        _addHitMarkerStatus = BehaviorSubject.createDefault(AddHitMarkerStatus.UNREGISTERED)
        // hide() keeps outside callers from casting back to the subject and pushing statuses.
        addHitMarkerStatus = _addHitMarkerStatus.hide()
        this.fishingMarkingTimeList = mutableListOf() // アワセ登録時間を格納する

        // These calls run before pushedSwTime, initFlag, waitFlag_count and oldPacketDate are
        // assigned below, so anything they trigger synchronously sees those fields at their JVM
        // defaults.
        subscribeConnectingStatus()
        subscribeUnexpectedDisconnection()
        registerNetworkCallBack()

        subscribeCharacteristicRead()
        pushedSwTime = 0
        pushedSwCnt = 0
        this.initFlag = false
        resetAddHitMarkerWaitFlag()
        _addHitMarkerStatus.onNext(AddHitMarkerStatus.UNREGISTERED)
        fishingCatchAt = 0 //釣果発生時間
        liveDisplayingFlag = false //ライブの画面を表示中の状態を格納する
        MReelLiveFishingCatchCongratulationsFragment.initDisplayingFlag()
        this.waitFlag_count = 0
        this.oldPacketDate = 0

        resetAllWorker()

        // addObserver is posted to the main looper because Lifecycle only accepts observers on the
        // main thread, which lets this constructor run on any thread. Until the post runs,
        // isBackGround stays false, and on registration the observer is brought up to the current
        // process state.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }

    }
}
