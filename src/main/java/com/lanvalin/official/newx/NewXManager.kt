/*
 * Manages one Bluetooth casting reel from the app side. It connects to a registered tackle and
 * runs a fixed handshake, then pulls cast log records one at a time, saves and uploads them, and
 * answers the reel's alerts, format errors and dropped links. Requests that the reel starts come
 * in on repository.receivedRequest and are routed by type in subscriptions set up from init.
 * Requests that the app starts go through sendRequest and sendRequestWithWaitReelRequest, which
 * pair a send with the reel's typed reply. The connected tackle id in
 * commonReelStore.connectedTackleId is the shared key: most sends and uploads read it, and they
 * fail or skip when it is None. Subscriptions that last for the manager's lifetime go in
 * disposable, while per-link ones go in newXDisposable, which is cleared on each Disconnected
 * status.
 */
package com.lanvalin.official.newx

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.imz100.database.alert.IMZ100Alert
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.newx.database.alert.NewXAlert
import com.lanvalin.official.newx.model.NewXAppException
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXConnectingStatus
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.NewXUserConfig
import com.lanvalin.official.newx.model.NewXVersionUpConditionException
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.CastDataType
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.ble.request.NewXAppRequest
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.ble.response.NewXResponse
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.model.entity.NewXAlertEntity
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.digitalmembership.EventData
import com.lanvalin.official.newx.model.entity.digitalmembership.QRData
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.repository.DigitalMembershipImplRepository
import com.lanvalin.official.newx.repository.NewXBLERepository
import com.lanvalin.official.newx.repository.NewXRepository
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.flatMapOptional
import com.lanvalin.official.newx.utils.mapNotNull
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.repository.UpLoadToS3Repository
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.compareVersions
import com.lanvalin.official.utils.toDate
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.annotation.CheckReturnValue
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implements BLEReelManager's isConnected and disconnect on top of NewXRepository's connection
 * status. Every collaborator comes in through the constructor, and the companion's instance wires
 * in the application-wide ones.
 */
class NewXManager(
    private val context: Context,
    private val commonReelStore: CommonReelStore,
    private val store: NewXStorable,
    private val myTackleManager: NewXMyTackleManager,
    private val repository: NewXRepository,
    private val graphQLQueryRepository: GraphQLQueryRepository,
    private val bleDeviceLocalStorage: BleDeviceLocalStorage,
    private val upLoadToS3Repository: UpLoadToS3Repository,
    private val digitalMembershipRepository: DigitalMembershipImplRepository
) : BLEReelManager {

    /**
     * Holds subscriptions for the lifetime of the manager. Entries leave it only through an
     * explicit remove, as the no-communication timer does, so per-call subscriptions such as those
     * from disconnect stay in it after they finish.
     */
    private val disposable = CompositeDisposable()
    /**
     * Holds per-link subscriptions: reply waits, log fetches and alert responses.
     * subscribeConnectingStatus calls clear, not dispose, on each Disconnected status, so the same
     * container takes new work on the next connection while pending waits from the old link are
     * dropped.
     */
    private var newXDisposable = CompositeDisposable()
    /**
     * Counts the NAK replies for the current log fetch. requestLogDataSend resets it to 0. When it
     * reaches RETRY_REEL_SEND_REQUEST_COUNT, the log is marked UnReceived. For example, four
     * failed records in a row push it through 1, 2, 3, 4, and on the fourth the status changes.
     */
    private val returnNAKForReceivedRequest = BehaviorRelay.create<Int>()
    /**
     * Holds the retrying reconnect loop started by reconnectUnexpectedDisconnection. A new loop
     * disposes the old one first, so at most one loop runs at a time.
     */
    private var reconnectUnexpectedDisconnectionDisposable: Disposable? = null
    /**
     * Reset to false at the start of each post-connect handshake, and set to true when the reel's
     * clock reads at or before the fixed cutoff used in processAfterConnectedToRegisteredTackle.
     */
    private var isClockResetAndRelaunch = false
    private var listener: NewXManagerListener? = null
    /**
     * Gates the cast-distance notification. It is set true when the reel sends
     * EventInformationNotifyRequest. It is cleared by any UnReceived status (see
     * subscribeLogDataStatus) and after a LogDataNone reply, so a notification comes only for a
     * fetch that began with an event notice.
     */
    private var dataEventInformationNotificationFlag = false
    /**
     * Set true when the reconnection-failure screen is started in the foreground. Nothing in this
     * class sets it back to false.
     */
    var isShowE011Error: Boolean = false
    /**
     * Lazy, so the system service is looked up on first use. The !! throws if the device has no
     * BluetoothManager.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy {
        ContextCompat.getSystemService(this.context, BluetoothManager::class.java)!!.adapter
    }
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Holds the single active no-communication timer, so a restart can remove the previous one
     * from disposable.
     */
    private var setTimeoutForNoCommunicationDisposable: Disposable? = null
    companion object {
        private const val AUTO_CONNECTING_TIMEOUT_MILLISECONDS = 10_000L
        /**
         * 30 × 60 × 1,000 = 1,800,000 ms, which is 30 minutes without a reset before the link is
         * dropped.
         */
        private const val TIMEOUT_FOR_NO_CONNECTION_MILLISECONDS = 30 * 60 * 1_000L
        private const val EVENT_INFORMATION_NOTIFICATION_CHANNEL_ID =
            "EventInformationNotificationChannel"
        private const val LOG_DATA_FORMAT_ERROR_NOTIFICATION_CHANNEL_ID =
            "LogDataFormatErrorNotification"
        private const val RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID =
            "ReconnectionCommunicationFailureNotification"
        /**
         * Serves as the default connect timeout and also as the wait before the reconnect-loop
         * check in subscribeConnectingStatus.
         */
        private const val CONNECTING_TIMEOUT_MILLISECONDS = 10_000L
        /**
         * Used only by connectAndRequestMainUnitInformation, where connecting to a reel that is
         * not yet registered gets three times the normal 10 s.
         */
        private const val PAIRING_CONNECTING_TIMEOUT_MILLISECONDS = 30_000L
        /**
         * Compared with returnNAKForReceivedRequest; on an exact match of 4, the log fetch is
         * marked UnReceived.
         */
        private const val RETRY_REEL_SEND_REQUEST_COUNT = 4
        private const val FIREBASE_EVENT_LOG_ALERT = "NewX_alert"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_BATTERY_WARNING = "batteryWarning"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_TEMPERATURE_WARNING = "temperatureWarning"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_LOG_FULL = "logFull"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_MPU_EXTERNAL_IC_ERROR = "mpuExternalICError"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_CAST_LOG_DATA_FORMAT_ERROR =
            "castLogDataFormatError"
        private const val AUTO_CONNECT_DELAY_MILLI_SECOND = 500L
        private const val AUTO_CONNECT_MAX_RETRY = 1
        /**
         * Spacing of 200 ms placed between handshake steps and between a log ACK and the next
         * request.
         */
        const val LOG_DATA_SEND_DELAY_MILLI_SECOND = 200L
        /**
         * Compared with the raw value emitted by repository.returnNAKForLogDataFormatError, not
         * with this class's own NAK counter.
         */
        const val THRESHOLD_FOR_CONSECUTIVE_COUNT_OF_CAST_LOG_DATA_FORMAT_ERROR = 4
        /**
         * Written to the tackle settings when the stored autoSleep is 0. The success log in
         * configureAutoSleep calls this five minutes.
         */
        private const val AUTO_SLEEP_TIME_DEFAULT = 300
        /**
         * JvmName renames the Java getter, so the property's default getInstance() does not clash
         * with the explicit getInstance() below.
         */
        @get:JvmName("instanceValue")
        val instance: NewXManager by lazy {
            // The application context is used for every dependency, so the singleton does not hold
            // an Activity.
            val appContext = LanvalinApplication.getInstance()
            NewXManager(
                context = appContext,
                commonReelStore = CommonReelStore.getInstance(),
                store = NewXStore.getInstance(),
                myTackleManager = NewXMyTackleManager.getInstance(),
                repository = NewXBLERepository(appContext),
                graphQLQueryRepository = GraphQLQueryRepository(appContext),
                bleDeviceLocalStorage = BleDeviceLocalStorage(appContext),
                upLoadToS3Repository = UpLoadToS3Repository(appContext),
                digitalMembershipRepository = DigitalMembershipImplRepository(appContext),
            )
        }

        fun getInstance(): NewXManager {
            return instance
        }
    }

    /**
     * Reads the repository's current status and does not wait for pending changes.
     */
    override fun isConnected(): Boolean =
        repository.statusValue.isConnected

    /**
     * Returns 0 when the relay has never received a value, so the first increment gives 1.
     */
    private val returnNAKForReceivedRequestCount: Int
        get(){
            return returnNAKForReceivedRequest.value ?: 0
        }
    /**
     * Wraps the id in an Optional before publishing it to commonReelStore.connectedTackleId, which
     * every later send, upload and tackle-id lookup in this class reads.
     */
    fun setConnectedTackleId(tackleId: String) {
        commonReelStore.connectedTackleId.accept(tackleId.toOptional())
    }

    /**
     * Local row id returned when a casting record was saved. processLogDataSendRequest uses it to
     * mark that row as uploaded. It is 0 when the save was skipped, and null after a non-casting
     * record.
     */
    private var saveLocalCastId: Long? = null
    /**
     * The last pre-cast record dated after the cutoff. It is passed with the next casting record
     * to the local save and then cleared.
     */
    private var poolBeforeCastingData: NewXReelRequest.LogDataSend? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The subscriptions are created here, so reel requests are routed as soon as the singleton
     * exists. firebaseAnalytics is lateinit and is assigned last.
     */
    init {
            subscribeLogDataStatus()
            subscribeConnectingStatus()
            subscribeReelRequest()
            subscribeUnexpectedDisconnection()
            subscribeResetTimeoutForNoCommunication()
            registerNetworkCallBack()
        firebaseAnalytics = Firebase.analytics
    }

    /**
     * Any UnReceived status clears the event-notice flag. Because of this, code that sets
     * UnReceived and then wants the flag on must set the flag afterwards.
     */
    private fun subscribeLogDataStatus() {
        store.logDataStatus
            .filter { status -> status == NewXLogDataStatus.UnReceived }
            .subscribeBy ( onNext = {dataEventInformationNotificationFlag = false} )
            .addTo(disposable)
    }
    /**
     * distinctUntilChanged drops repeated statuses, and skip(1) ignores the first distinct status
     * seen. share lets the two branches below use one upstream subscription on the computation
     * scheduler.
     */
    private fun subscribeConnectingStatus() {
        repository.status
            .distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .skip(1)
            .share()
            .apply {
                // The first branch reacts only to Disconnected.
                filter { status ->
                    when (status) {
                        is NewXConnectingStatus.Disconnected -> true
                        else -> false
                    }
                }
                    .subscribe {
                        // Clearing drops pending reply waits and log fetches for the lost link, so
                        // they do not finish against the next connection.
                        newXDisposable.clear()
                    }
                    .addTo(disposable)
            }
            .apply {
                // The second branch handles every status. Connecting needs no work.
                subscribe { status ->
                    when (status) {
                        is NewXConnectingStatus.Connecting -> {
                        }
                        is NewXConnectingStatus.Connected -> {
                            // Matches the connected device address against the offline tackle
                            // list. An address with no tackle leaves connectedTackleId unchanged.
                            store.myTacklesOfflineValue
                                .firstOrNull { tackle -> tackle.deviceAddress == status.deviceAddress }
                                ?.let {
                                    // onErrorComplete turns a failed storage update into
                                    // completion, so the tackle id is published either way.
                                    // Publishing it is what enables requireGetCurrentTackleId for
                                    // the handshake.
                                    upLoadToS3Repository.updateLocalStorage(it.tackleId)
                                        .onErrorComplete()
                                        .subscribeBy(
                                            onComplete = {
                                                commonReelStore.connectedTackleId
                                                    .accept(it.tackleId.toOptional())
                                                if(reconnectUnexpectedDisconnectionDisposable!=null){
                                                    // After a successful reconnection, the retrying
                                                    // reconnection loop is disposed 10 seconds later,
                                                    // which stops any further reconnect attempts from
                                                    // it. While the reel is still connected the loop
                                                    // is kept, so a post-connect handshake still
                                                    // running is not cancelled.
                                                    Single.just(Unit)
                                                        .delay(CONNECTING_TIMEOUT_MILLISECONDS,
                                                            TimeUnit.MILLISECONDS)
                                                        .subscribeBy(
                                                            onSuccess = { _ ->
                                                                if (!isConnected()) {
                                                                    // Runs only if the link has dropped again within the
                                                                    // 10 s wait. Nulling the field means later Connected
                                                                    // events skip this check until
                                                                    // reconnectUnexpectedDisconnection stores a new
                                                                    // loop.
                                                                    cancelReconnectingUnexpectedDisconnection()
                                                                    reconnectUnexpectedDisconnectionDisposable = null
                                                                }
                                                            }
                                                        )
                                                }
                                            }
                                        )
                                        .addTo(disposable)
                                }
                        }
                        is NewXConnectingStatus.Disconnected -> {
                            // With the id set to None, requireGetCurrentTackleId fails with
                            // TackleIdNotFound. The UnReceived status also clears the event-notice
                            // flag through subscribeLogDataStatus.
                            commonReelStore.connectedTackleId.accept(None)
                            store.logDataStatus.accept(NewXLogDataStatus.UnReceived)

                        }
                    }
                }
                    .addTo(disposable)
            }
    }

    /**
     * Stamps the bonded device of the connected tackle with the current time in milliseconds. It
     * does nothing when no tackle is connected or no bonded device is stored.
     */
    private fun acceptUpdatedAt(){
        val connectedTackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: return
        bleDeviceLocalStorage.getBondedDevice(connectedTackleId)?.let { bondedDevice ->
            bondedDevice.updatedAt = System.currentTimeMillis().toULong()
            bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
        }
    }
    /**
     * Sets up one subscription per reel request type, plus the NAK counters and the format-error
     * upload. Each handler logs and swallows its own failures, so one bad request does not end
     * routing for later ones.
     */
    private fun subscribeReelRequest() {
        // ACKs a cast-log-send request. A failed ACK is logged and turned into an empty Maybe, so
        // the outer stream keeps running.
        repository.receivedRequest.filter { request -> request is NewXReelRequest.CastLogDataSendRequest }
            .flatMapMaybe { request ->
                sendResponse(
                    request,
                    NewXResponseCode.ACK,
                    NewXResponseCodeDetail.SUCCESSFUL,
                    requireTackleId = true,
                ).toMaybe()
                    .doOnError { Logger.e(it, "CastLogDataSend send response failed") }
                    .onErrorComplete()
            }
            .onErrorReturn{
                // Reached only for an error outside the per-item handling. The stream then ends
                // after this fallback.
                Logger.e(it, "CastLogDataSend send response failed")
            }
            .subscribe()
            .addTo(disposable)

        // ACKs an event notice first; the store updates below run only for requests whose ACK went
        // out.
        repository.receivedRequest.filter { request -> request is NewXReelRequest.EventInformationNotifyRequest }
            .flatMapMaybe { request ->
                sendResponse(
                    request,
                    NewXResponseCode.ACK,
                    NewXResponseCodeDetail.SUCCESSFUL,
                    requireTackleId = true,
                ).toMaybe()
                    .doOnError { Logger.e(it, "EventInformationNotifyRequest send response failed") }
                    .onErrorComplete()
            }
            .doOnNext {
                // A fetch already in progress keeps its Receiving status. Otherwise the status
                // becomes UnReceived.
                if (store.logDataStatusValue == NewXLogDataStatus.Receiving)
                {

                }
                else
                {
                    store.logDataStatus.accept(NewXLogDataStatus.UnReceived)
                }
                // Set after the status change because an UnReceived status clears this flag in
                // subscribeLogDataStatus.
                dataEventInformationNotificationFlag = true
                // Announces that the reel holds new log data. This handler does not start a fetch.
                store.newLogDataCreated.accept(Unit)
            }.onErrorReturn{
                Logger.e(it, "EventInformationNotifyRequest send response failed")
            }
            .subscribe()
            .addTo(disposable)

        // Passes records to the store without a reply here. The ACK or NAK for a record is sent by
        // processLogDataSendRequest.
        repository.receivedRequest
            .mapNotNull { request -> request as? NewXReelRequest.LogDataSend }
            .subscribe(store.receivedLogDataSend)
            .addTo(disposable)

        // Reports alert flags to analytics, and calls the listener only for a battery warning. The
        // request is then published to the store for handling.
        repository.receivedRequest
            .mapNotNull { request -> request as? NewXReelRequest.AlertNotifyRequest }
            .subscribe { request ->
                Bundle().apply {
                    putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_BATTERY_WARNING, request.batteryWarning)
                    putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_TEMPERATURE_WARNING, request.temperatureWarning)
                    putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_LOG_FULL, request.logFull)
                    putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_MPU_EXTERNAL_IC_ERROR, request.mpuExternalICError)
                    putString("tackleID",commonReelStore.connectedTackleId.value?.toNullable().orEmpty())
                }.run {
                    // Runs before the analytics event is sent, so the listener is called even if
                    // analytics fails later.
                    if(request.batteryWarning) listener?.lowBatteryNotifyAlert()
                    AnalyticsHelper.Companion.NewX.sendEvent(FIREBASE_EVENT_LOG_ALERT, this)
                }
                // Publishes the alert after analytics, and does not ACK it here;
                // processAlertNotifyRequest sends the ACK.
                store.receivedAlertNotifyRequest.accept(request)
            }
            .addTo(disposable)

        // LogDataNone means the reel has no more records. The fetch ends here with an ACK that
        // does not disconnect when offline, then the updatedAt stamp, then the Received status,
        // then a possible distance notification.
        repository.receivedRequest
            .filter { request -> request is NewXReelRequest.LogDataNone }
            .subscribe { request ->
                requireGetCurrentTackleId()
                    .ignoreElement()
                    .andThen(sendResponse(request, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true, disconnectWhenOffline = false))
                    .doOnSuccess {
                        // The order matters: checkEventInformationNotificationSend still needs the
                        // flag set, so the flag is cleared only after it runs.
                        acceptUpdatedAt()
                        store.logDataStatus.accept(NewXLogDataStatus.Received)
                        checkEventInformationNotificationSend()
                        dataEventInformationNotificationFlag = false
                    }
                    .doOnError {
                        // A failed ACK also clears the flag, so a stale event notice cannot cause
                        // a notification on a later fetch.
                        dataEventInformationNotificationFlag = false
                    }
                    .subscribeBy(onError = { Logger.e(it, "LogDataNone send response failed") })
                    .addTo(disposable)
            }
            .addTo(disposable)

        // Only an exact count of 4 triggers this. requestLogDataSend resets the count, so a count
        // that has passed 4 fires again only after a reset.
        returnNAKForReceivedRequest
            .filter { it == RETRY_REEL_SEND_REQUEST_COUNT } // 最大リトライ回数
            .subscribe {
                store.logDataStatus.accept(NewXLogDataStatus.UnReceived)

                // Lets the reel-settings screen stop waiting when the user opened it during the
                // fetch.
                if (store.onClickReelSetting.value == true) {
                    store.castDataReceivedOrFailure.accept(Unit)
                }
            }.addTo(disposable)

        // The repository emits its own count of format-error NAKs, and requestLogDataSend resets
        // it to 0.
        repository.returnNAKForLogDataFormatError
            .doOnNext {
                // Emissions of 0, including the reset itself, do not count. Any other value adds
                // one to this class's NAK counter.
                if( it == null || it != 0){
                    returnNAKForReceivedRequest.accept(returnNAKForReceivedRequestCount+1)
                }
            }
            .filter { it == THRESHOLD_FOR_CONSECUTIVE_COUNT_OF_CAST_LOG_DATA_FORMAT_ERROR }
            .flatMapCompletable {
                // Reached only when the repository's value equals 4. The analytics bundle sets
                // only the format-error flag.
                Bundle().apply {
                    putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_BATTERY_WARNING, false)
                    putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_TEMPERATURE_WARNING, false)
                    putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_LOG_FULL, false)
                    putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_MPU_EXTERNAL_IC_ERROR, false)
                    putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_CAST_LOG_DATA_FORMAT_ERROR, true)
                    putString("tackleID",commonReelStore.connectedTackleId.value?.toNullable().orEmpty())
                }.run {
                    AnalyticsHelper.Companion.NewX.sendEvent(FIREBASE_EVENT_LOG_ALERT, this)
                }
                // defer builds the alert when the threshold is hit, so each hit gets its own
                // entity.
                Completable.defer {
                    // The alert is saved locally with uploaded set to true or false depending on
                    // the upload result. onErrorComplete lets the next step run even with no
                    // tackle id.
                    val alertEntity = NewXAlertEntity.createLogDataFormatErrorAlert()
                    requireGetCurrentTackleId()
                        .flatMapCompletable{ tackleId ->
                            upLoadToS3Repository.uploadReceivedAlertData(alertEntity, tackleId)
                                .doOnComplete { saveLocalAlertData(alertEntity, true, tackleId) }
                                .doOnError { saveLocalAlertData(alertEntity, false, tackleId) }
                        }
                        .onErrorComplete()
                }.andThen(Completable.defer {
                        // If the network was last reported lost, the link is dropped. A true value
                        // or no value yet counts as online, and the fetch is restarted, which
                        // resets both counters.
                        if (store.networkConnectStatus.value == false) {
                            disconnect()
                        } else {
                            requestLogDataSend()
                            Completable.complete()
                        }
                    })
            }
            .subscribeBy(
                onError = {
                    Logger.d("ログデータフォーマットエラーによるアラートデータのアップロードに失敗しました")
                }
            )
            .addTo(disposable)

        // Uploads the raw packet behind each format error. Upload failures are logged and
        // swallowed per item.
        repository.logDataFormatErrorBodyData
            .flatMapCompletable { logDataFormatErrorBodyData ->
                upLoadToS3Repository.uploadReceivedLogDataFormatError(
                    logDataFormatErrorBodyData
                )
                    .doOnError { Logger.e(it, "uploadReceivedLogDataFormatError failed") }
                    .onErrorComplete()
            }
            .subscribeBy(onError = {
                Logger.d("ログデータフォーマットエラーを発生させたパケットのアップロードに失敗しました")
            })
            .addTo(disposable)


    }
    /**
     * Each unexpected disconnection starts a new reconnect loop for that address.
     */
    private fun subscribeUnexpectedDisconnection() {
        repository.unexpectedDisconnection.subscribe { address ->
            reconnectUnexpectedDisconnection(address)
        }.addTo(disposable)
    }
    /**
     * Each reset signal from the repository restarts a 30-minute timer. When it fires while the
     * reel is not Disconnected, the reel is disconnected.
     */
    private fun subscribeResetTimeoutForNoCommunication() {
        repository.resetTimeoutForNoCommunicationTimer.subscribe {
            // CompositeDisposable.remove also disposes, so the previous timer is cancelled rather
            // than left running alongside the new one.
            setTimeoutForNoCommunicationDisposable?.let { disposable.remove(it) }
            setTimeoutForNoCommunicationDisposable =
                Observable.timer(TIMEOUT_FOR_NO_CONNECTION_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .filter {
                        // Skips the disconnect when the link has already dropped, so a disconnect
                        // does not wait on a Disconnected status that has already passed.
                        repository.statusValue != NewXConnectingStatus.Disconnected
                    }
                    .flatMapCompletable {
                        disconnect()
                    }
                    .subscribeBy(
                        onError = {
                            Logger.d("タイムアウトによるリールとの接続の切断に失敗しました")
                        }
                    )
            // Added to disposable so the next reset can remove it.
            setTimeoutForNoCommunicationDisposable?.addTo(disposable)
        }.addTo(disposable)
    }

    /**
     * Returns early when the channel already exists, so repeated calls do not recreate it.
     */
    private fun createReconnectionCommunicationFailureChannel() {
        if (notificationManager.getNotificationChannel(
                RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID
            ) != null
        ) {
            return
        }
        // High importance, so the failure shows as a heads-up notification where the system allows
        // it.
        val channel = NotificationChannel(
            RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID,
            context.getString(
                R.string.newx_reconnection_communication_failure_notification_channel_title
            ),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
    }
    /**
     * Builds the background form of the reconnection-failure notice. Tapping it opens the same
     * error screen the foreground path starts directly.
     */
    private fun createReconnectionCommunicationFailureNotification(tackleID: String) {
        createReconnectionCommunicationFailureChannel()
        val reconnectionCommunicationFailureIntent = createReconnectionCommunicationFailureIntent()

        // FLAG_IMMUTABLE is needed on newer Android versions. FLAG_CANCEL_CURRENT replaces any
        // earlier PendingIntent that matches this one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            reconnectionCommunicationFailureIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val errorText = context.getString(R.string.error_text_e011)

        val notification = NotificationCompat.Builder(
            context,
            RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID
        )
            .setContentTitle(
                context.getString(
                    R.string.newx_log_data_format_error_notification_content_title
                )
            )
            .setContentText(errorText)
            .setSmallIcon(R.mipmap.ic_foreground)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(errorText)
            )
            .build()
        // The tackle id must parse as an Int or this throws. Since the same id is used for the
        // event and format-error notifications, one can replace another for the same tackle.
        NotificationManagerCompat.from(context).notify(tackleID.toInt(), notification)
    }
    /**
     * In the foreground the error screen opens at once; otherwise a notification is posted. Either
     * way the reel is then disconnected.
     */
    private fun displayReconnectionCommunicationFailureNotification(tackleId: String) {
        // A null foreground flag counts as background.
        if(store.isForeground.value == true){
            isShowE011Error = true
            val reconnectionCommunicationFailureIntent = createReconnectionCommunicationFailureIntent()
            context.startActivity(reconnectionCommunicationFailureIntent)
        }
        else{
            createReconnectionCommunicationFailureNotification(tackleId)
        }
        // The disconnect runs on both paths, so a reel that failed to answer the handshake is not
        // left connected.
        disconnect()
            .subscribeBy(onError = {
                Logger.d("E011エラーによるリールとの接続の切断に失敗しました")
            }
            )
            .addTo(disposable)
    }
    /**
     * NEW_TASK is required because the intent is started from a non-Activity context. CLEAR_TOP
     * with SINGLE_TOP reuses an existing error screen instead of stacking another.
     */
    private fun createReconnectionCommunicationFailureIntent(): Intent {
        val errorViewActivityIntent = NewXErrorActivity.createIntent(
            context,
            "",
            NewXErrorViewErrorCode.ReconnectionCommunicationFailure,
            false
        )
        return errorViewActivityIntent
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
    }
    /**
     * Creates the channel only once.
     */
    private fun createLogDataFormatErrorNotificationChannel() {
        if (notificationManager.getNotificationChannel(
                LOG_DATA_FORMAT_ERROR_NOTIFICATION_CHANNEL_ID
            ) != null
        ) {
            return
        }
        val channel = NotificationChannel(
            LOG_DATA_FORMAT_ERROR_NOTIFICATION_CHANNEL_ID,
            context.getString(R.string.newx_log_data_format_error_notification_channel_title),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
    }
    /**
     * Unlike the reconnection notice, this one does not create its channel first; it relies on
     * createLogDataFormatErrorNotificationChannel having been called.
     */
    private fun createLogDataFormatErrorNotification(tackleName: String, tackleId: String) {
        val logDataFormatErrorIntent = createLogDataFormatErrorIntent(tackleName)

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            logDataFormatErrorIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val errorText = context.getString(R.string.error_text_e012,tackleName)

        val notification = NotificationCompat.Builder(
            context,
            LOG_DATA_FORMAT_ERROR_NOTIFICATION_CHANNEL_ID
        )
            .setContentTitle(
                context.getString(
                    R.string.newx_log_data_format_error_notification_content_title
                )
            )
            .setContentText(errorText)
            .setSmallIcon(R.mipmap.ic_foreground)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(errorText)
            )
            .build()
        // Uses the tackle id as the notification id, so it must parse as an Int.
        NotificationManagerCompat.from(context).notify(tackleId.toInt(), notification)
    }

    /**
     * Looks up the connected tackle's name (the fallback label is used when none is found), shows
     * the error screen or a notification, then disconnects.
     */
    private fun displayLogDataFormatErrorOrNotification(){
        // defer reads the tackle id at subscription time, not when the chain is built.
        Single.defer {
            val tackleId = commonReelStore.connectedTackleId.value?.toNullable()
            Single.just(store.myTacklesValue.find { it.tackleId == tackleId }?.tackleName ?: "リール")
        }.doOnSuccess { tackleName ->
            if(store.isForeground.value == true){
                val logDataFormatErrorIntent = createLogDataFormatErrorIntent(tackleName)
                context.startActivity(logDataFormatErrorIntent)
            }
            else {
                // Returning here leaves only the lambda. With no tackle id, no notification is
                // posted, but the disconnect below still runs.
                val tackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: return@doOnSuccess
                createLogDataFormatErrorNotification(tackleName,tackleId)
            }
        }.flatMapCompletable {
            // Runs after either branch, so every format-error report ends the connection.
            disconnect()
        }.subscribeBy(
            onError = {
                Logger.d("ログデータフォーマットエラーによるリールとの接続の切断に失敗しました")
            }
        ).addTo(disposable)
    }

    /**
     * Passes the tackle name into the error code, so the screen can show which reel failed.
     */
    private fun createLogDataFormatErrorIntent(tackleName: String): Intent{
        val errorViewActivityIntent = NewXErrorActivity.createIntent(
            context,
            "",
            NewXErrorViewErrorCode.LogDataFormatError(tackleName),
            false
        )
        return errorViewActivityIntent
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
    }
    /**
     * Uses default importance, so distance notices do not show as heads-up alerts by default.
     */
    private fun createEventInformationNotificationChannel() {
        if (notificationManager.getNotificationChannel(
                EVENT_INFORMATION_NOTIFICATION_CHANNEL_ID
            ) != null
        ) {
            return
        }
        // The channel name is a fixed literal rather than a string resource, so it is not
        // localized.
        val channel = NotificationChannel(
            EVENT_INFORMATION_NOTIFICATION_CHANNEL_ID,
            "飛距離通知",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)

    }
    /**
     * Posts a distance notification only when the last stored record is casting data and a tackle
     * is connected; other record kinds are ignored.
     */
    private fun checkEventInformationNotificationSend(){
        store.receivedLogDataSend.value?.let { data ->
            commonReelStore.connectedTackleId.value?.toNullable()?.let { tackleId ->
                when (val logData = data.logData) {
                    is NewXReelRequest.LogDataSend.LogData.CastingData -> {
                            // All four checks must pass: an event notice came for this fetch, the
                            // tackle's distance-notification setting is on, the second
                            // sampling-period count is 0, and the cast is dated after the cutoff.
                            if (dataEventInformationNotificationFlag && NewXLocalStorage(context).getNewXSettingFlyingDistanceNotification(
                                    tackleId) && logData.samplingPeriod2DataCount.toUInt() <= 0u
                                && !isOnOrBeforeStartDate(data.castDateTime.toDate())) {
                                // Uses the same formula as the stored carry value. The sum of
                                // spool rotation counts is the pulse input.
                                val calcData =
                                    carry(logData.lineType.toInt(),
                                        logData.lineCondition.toUInt().toDouble(),
                                        logData.lineSize.toUInt().toDouble(), logData.spoolRotationCounts.sum()
                                )
                                createEventInformationNotification(calcData, tackleId)
                            }
                    }
                    else -> { }
                }
            }
        }
    }

    /**
     * Builds the text from a fixed prefix plus the formatted distance. It has no content intent,
     * so tapping only dismisses it.
     */
    private fun createEventInformationNotification(calcData: Double,tackleId: String) {
        createEventInformationNotificationChannel()
        val preText = context.getString(R.string.newx_cast_log_notification_content_body)

        // String.format uses the default locale, so the decimal separator follows the device.
        val text = String.format(context.getString(R.string.casting_length),calcData)

        val notification = NotificationCompat.Builder(
            context,
            EVENT_INFORMATION_NOTIFICATION_CHANNEL_ID
        )
            .setContentText("${preText}${text}")
            .setSmallIcon(R.mipmap.ic_foreground)
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText("${preText}${text}")
            )
            .build()

        // Shares the per-tackle notification id with the error notices.
        NotificationManagerCompat.from(context).notify(tackleId.toInt(), notification)
    }
    /**
     * Any existing link is dropped first; then the connect waits for the repository's result and
     * runs the full post-connect handshake. The Completable fails with NoDeviceAddress, with the
     * connect result's error, or with handshake errors that are not swallowed.
     */
    @CheckReturnValue
    fun connect(
        myTackle: NewXMyTackleEntity,
        timeoutMilliseconds: Long = CONNECTING_TIMEOUT_MILLISECONDS,
        unexpectedDisconnection: Boolean = false
    ): Completable {
        // defer reads the status when subscribed. Any error from the disconnect is ignored, so a
        // stuck old link does not block the new connect.
        return Completable.defer {
            // Skipped when already Disconnected, because disconnect waits for a Disconnected
            // status.
            if (repository.statusValue != NewXConnectingStatus.Disconnected) {
                disconnect()
                    .onErrorComplete { true }
            } else {
                Completable.complete()
            }
        }.andThen(
            Completable.create { emitter ->
                val deviceAddress = myTackle.deviceAddress
                // Null and blank addresses are rejected before any Bluetooth work starts.
                if (deviceAddress.isNullOrBlank()) {
                    emitter.onError(NewXMyTackleConnectionException.NoDeviceAddress)
                    return@create
                }
                // Sets the target reel type to CASTING before connecting.
                commonReelStore.targetServiceReelType = NewXMyTackleReelType.CASTING
                // Subscribes to the result before calling connect, so a fast result is not missed.
                // Disposing the emitter drops the wait.
                repository.connectingResult
                    .firstOrError()
                    .subscribe(CompletableResultHandler(emitter))
                    .let(emitter::setDisposable)
                // Uses the caller's timeout; the default is 10 s.
                repository.connect(deviceAddress, timeoutMilliseconds)
            }
        ).andThen(processAfterConnectedToRegisteredTackle(myTackle.tackleId,unexpectedDisconnection))
    }

    /**
     * Completes on the first Disconnected status. The listener is attached before
     * repository.disconnect is called, so the transition is not missed.
     */
    @CheckReturnValue
    override fun disconnect(): Completable = Completable.create { emitter ->
        repository.status
            .mapNotNull { connectingStatus ->
                when (connectingStatus) {
                    is NewXConnectingStatus.Disconnected -> {
                        true
                    }
                    else -> {
                        null
                    }
                }
            }
            .take(1)
            .subscribeBy(
                onError = { t -> emitter.tryOnError(t) },
                onNext = { emitter.onComplete() }
            )
            .addTo(disposable)
        // Called inside create, so each subscription sends a fresh disconnect.
        repository.disconnect()
    }

    /**
     * Used before a reel is registered. The main unit information request runs without a tackle
     * id, because none is connected yet.
     */
    fun connectAndRequestMainUnitInformation(address: String): Single<NewXReelRequest.MainUnitInformationTransMissionRequest> {
        return Single.create { emitter ->
            commonReelStore.targetServiceReelType = NewXMyTackleReelType.CASTING
            repository.connectingResult
                .firstOrError()
                .subscribe(SingleResultHandler(emitter))
                .addTo(disposable)
            // The 30 s pairing timeout applies here instead of the usual 10 s.
            repository.connect(address, PAIRING_CONNECTING_TIMEOUT_MILLISECONDS)
        }.flatMap {
            // requireTackleId is false, so the reply and the ACK go out without a registered id.
            requestMainUnitInformation(false)
        }
    }
    /**
     * The fixed handshake after connecting. It reads main unit info and firmware version, sends
     * the initial settings if needed, reads and checks the reel clock, then ACKs or uploads
     * pending alerts, sets the clock, resets the maximum pulse count on a new day, fixes auto
     * sleep and finally starts the log fetch.
     */
    fun processAfterConnectedToRegisteredTackle(
        tackleId: String,
        unexpectedDisconnection: Boolean = false
    ): Completable {
        // Wrapped in defer so the local variables below are fresh for each subscription, including
        // each retry of the reconnect loop.
        return Completable.defer {
            // Without a stored bonded device, the whole handshake is skipped and completes at
            // once.
            val bleBondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId)
                ?: return@defer Completable.complete()
            var reelAppID: String? = null
            var isRequestClockConfig = true
            var mainUnitStatusSend: NewXReelRequest.MainUnitStatusSend? = null
            // isRequestClockConfig starts true, so the clock is always set after a normal connection.
            // Only a reconnection after an unexpected disconnection can turn it off, and only when
            // the reel clock is within 10 seconds of the phone.
            isClockResetAndRelaunch = false
            // The 1 s sleep blocks the subscribing thread. It sits outside the retried part, so it
            // runs once while the request itself gets up to 4 attempts.
            Single.defer {
                // Pauses 1 s before the first inquiry.
                Thread.sleep(1_000)
                Logger.d("リール側のappIDとファームウェアバージョンを取得するため、本体情報照会を実行します")
                // doOnError runs only after all 4 attempts fail. It shows the reconnection
                // failure, which also disconnects, and the error ends the handshake.
                requestMainUnitInformation(true)
                    .retry(3)
                    .map { it as NewXReelRequest.MainUnitInformationTransMissionRequest? }
                    .doOnError {
                        Logger.d("本体情報送信受信に失敗しました")
                        displayReconnectionCommunicationFailureNotification(tackleId)
                    }
            }
                .flatMapCompletable{ request ->
                    Logger.d(request)
                    // reelAppID stays null when no information came back, and a null id counts as
                    // a mismatch in the next step.
                    reelAppID = request?.appId
                    Logger.d("reelAppID: $reelAppID")
                    request?.fwVersion?.let { reelFirmwareVersion ->
                        store.myTacklesValue.find { myTackle ->
                            myTackle.tackleId == tackleId
                        }?.firmwareVersion
                            ?.let { apiFirmwareVersion ->
                                if(apiFirmwareVersion.isEmpty()) return@flatMapCompletable Completable.complete()
                                // Once set, isFirmwareUpdated is not recomputed here.
                                // sendInitialConfiguration clears it after the brake settings are
                                // sent.
                                if (!bleBondedDevice.isFirmwareUpdated) {
                                    // The flag is set only when compareVersions returns exactly 1.
                                    bleBondedDevice.isFirmwareUpdated = reelFirmwareVersion.compareVersions(apiFirmwareVersion) == 1
                                    bleDeviceLocalStorage.saveBondedDevice(bleBondedDevice)
                                }
                                // When the flag is set, the new version is reported on every
                                // connect until sendInitialConfiguration clears the flag.
                                if (bleBondedDevice.isFirmwareUpdated) {
                                    Logger.d("APIにファームウェアバージョンを送信します")
                                    // A successful report resets the brake-mode notices and the
                                    // don't-show-again choices, so those dialogs can show again.
                                    // Errors are swallowed.
                                    return@flatMapCompletable myTackleManager.updateFirmwareVersion(tackleId, reelFirmwareVersion)
                                        .doOnComplete {
                                            // Each of these creates its own NewXLocalStorage from
                                            // the context.
                                            NewXLocalStorage(context).setNewXSettingBrakeModeNotice(tackleId, true)
                                            NewXLocalStorage(context).setNewXSettingBrakeModeRelease(tackleId, true)
                                            store.notShowAgainBrakeModeNoticeDialog.accept(None)
                                            store.notShowAgainBrakeModeReleaseDialog.accept(None)
                                            store.notShowAgainVersionUpDialog.accept(None)
                                        }
                                        .doOnError { Logger.e(it, "updateFirmwareVersion failed") }
                                        .onErrorComplete()
                                }
                            }
                    }
                    Completable.complete()
                }
                .andThen(Completable.defer {
                    // A reel whose app id differs from the tackle id, or a null id, is marked as
                    // not yet initialized. sendInitialConfiguration then sends the brake settings.
                    if (tackleId != reelAppID) {
                        bleBondedDevice.isInitializationNotCompleted = true
                        bleDeviceLocalStorage.saveBondedDevice(bleBondedDevice)
                    }
                    // The initial settings are sent only when setup has been completed for this
                    // tackle. Failures are logged and swallowed.
                    if (bleDeviceLocalStorage.isSetupCompleted(tackleId)) {
                        Logger.d("タックルに初期設定を送信します")
                        fetchAndSendInitialConfiguration(tackleId)
                            .doOnError { Logger.e(it, "fetchAndSendInitialConfiguration failed") }
                            .onErrorComplete()

                    } else {
                        Completable.complete()
                    }
                })
                .andThen(Completable.defer {
                    // Blocks the thread 1 s before reading the clock. The clock inquiry gets up to
                    // 4 attempts.
                    Thread.sleep(1_000)
                    // requireTackleId is false, so the inquiry and its ACK go out without a tackle
                    // id.
                    requestClockConfig(false)
                        .retry(3)
                        .doOnSuccess { request ->
                            if (unexpectedDisconnection) {
                                // Only reconnections compare clocks. For example, a reel clock 8 s
                                // off from the phone gives 8, which is not over 10, so the clock
                                // is not re-sent; 15 s off does re-send it.
                                val communicationTime = LocalDateTime.now()
                                val clockTime = parseClockConfigToLocalDateTime(request)
                                val timeSeconds = ChronoUnit.SECONDS.between(
                                    communicationTime,
                                    clockTime
                                )
                                val timeSecond = kotlin.math.abs(timeSeconds)
                                // The check is strict, so a drift of exactly 10 s counts as in
                                // sync.
                                if (timeSecond > 10) {
                                    isRequestClockConfig = true
                                } else {
                                    isRequestClockConfig = false

                                }
                            }
                            // A reel clock at or before the fixed cutoff counts as reset. The
                            // alert is raised, uploaded, and saved locally with the upload result,
                            // without holding up the chain.
                            if(parseClockConfigToLocalDateTime(request)<= LocalDateTime.of(2024,4,1,0,0,0)){
                                isClockResetAndRelaunch = true
                                store.receiveReelClockResetAlert.accept(Unit)
                                val alertEntity = NewXAlertEntity.createReelClockResetAlert()
                                upLoadToS3Repository.uploadReceivedAlertData(alertEntity,tackleId)
                                    .subscribeBy(
                                        onError = {
                                            saveLocalAlertData(alertEntity,false,tackleId)
                                            Logger.d("時刻設定エラーのアップロードに失敗しました")
                                        },
                                        onComplete = {
                                            saveLocalAlertData(alertEntity,true,tackleId)
                                        }
                                    )
                                    .addTo(disposable)
                            }
                        }
                        .doOnError {
                            Logger.e(it, "requestClockConfig failed")
                            displayReconnectionCommunicationFailureNotification(tackleId)
                        }
                        .ignoreElement()
                })
                .delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                .andThen(Completable.defer {
                    // The status reply is kept for the next step. Failures leave it null and are
                    // swallowed, which skips alert handling.
                    Logger.d("タックルの本体状態照会要求を行います")
                    sendRequestWithWaitReelRequest<NewXReelRequest.MainUnitStatusSend>(
                        NewXAppRequest.MainUnitStatusInquiryRequest,
                        requireTackleId = true
                    )
                        .doOnSuccess { mainUnitStatusSend = it }
                        .doOnError { Logger.e(it, "sendRequestWithWaitReelRequest failed") }
                        .ignoreElement()
                        .onErrorComplete()
                })
                .andThen(Completable.defer {
                    // The reel's status reply is turned into an alert request with the same four
                    // flags, so it can be uploaded like a reel-sent alert.
                    mainUnitStatusSend?.let { status ->
                        Logger.d(status)
                        // Copies the format version and the four flags from the status.
                        val alertNotifyRequest = NewXReelRequest.AlertNotifyRequest(
                            status.formatVersion,
                            status.batteryWarning,
                            status.temperatureWarning,
                            status.logFull,
                            status.mpuExternalICError
                        )
                        // With no flag set there is nothing to upload, so only the ACK is sent,
                        // and it does not disconnect when offline.
                        if (!status.batteryWarning && !status.temperatureWarning && !status.logFull && !status.mpuExternalICError) {
                            Logger.d("本体状態に未送信の警告がありません")
                            return@defer sendResponse(
                                status,
                                NewXResponseCode.ACK,
                                NewXResponseCodeDetail.SUCCESSFUL,
                                requireTackleId = true,
                                disconnectWhenOffline = false
                            ).flatMapCompletable {
                                Completable.complete()
                            }
                        }
                        // When at least one flag is set, the alert is uploaded first and the ACK
                        // is sent only after the upload succeeds.
                        Logger.d("本体状態に未送信の警告があるため、アップロードします")
                        Completable.defer {
                            // With no connected tackle id, nothing is uploaded and no ACK is sent;
                            // the step just completes.
                            commonReelStore.connectedTackleId.value?.toNullable()?.let { connectedTackleId ->
                                val alertEntity = NewXAlertEntity.createFromReelRequest(alertNotifyRequest)
                                upLoadToS3Repository.uploadReceivedAlertData(alertEntity, connectedTackleId)
                                    .andThen(
                                        sendResponse(
                                            status,
                                            NewXResponseCode.ACK,
                                            NewXResponseCodeDetail.SUCCESSFUL,
                                            requireTackleId = true,
                                            disconnectWhenOffline = false
                                        )
                                    ).flatMapCompletable {
                                        Logger.d("アラートアップロードに成功しました")
                                        Completable.complete()
                                    }
                                    .doOnComplete {
                                        saveLocalAlertData(alertEntity, true,tackleId)
                                    }
                                    .doOnError {
                                        saveLocalAlertData(alertEntity, false,tackleId)
                                    }
                            } ?: Completable.complete()
                        }.onErrorResumeNext {
                            // Any failed upload or ACK becomes a NAK with INTERNAL_ERROR. A
                            // failing NAK send fails the handshake here.
                            sendResponse(
                                status,
                                NewXResponseCode.NAK,
                                NewXResponseCodeDetail.INTERNAL_ERROR,
                                requireTackleId = true
                            ).ignoreElement()
                        }
                    } ?: Completable.complete()
                })
                .delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                .andThen(Completable.defer {
                    // Sets the reel clock to the phone time after every normal connection, and
                    // after a reconnection only when drift exceeded 10 s. Failures are swallowed.
                    if (isRequestClockConfig) {
                        Logger.d("タックルの時刻設定を行います")
                        sendClockConfigWithCurrent(tackleId).ignoreElement()
                            .doOnError { Logger.e(it, "sendClockConfigWithCurrent failed") }
                            .onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                })
                .andThen(Completable.defer {
                    // Both this step and configureAutoSleep swallow errors, so the log fetch still
                    // starts.
                    resetMaximumPulseCountIfDayChanged(tackleId)
                        .onErrorComplete()
                })
                .andThen(
                    configureAutoSleep(tackleId)
                        .onErrorComplete()
                )
                .delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                .doOnComplete {
                    // Does not start a second fetch when one is already Receiving.
                    if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                        Logger.d("接続後requestLogDataSend")
                        requestLogDataSend()
                    }
                }
        }
    }

    fun setListener(listener: NewXManagerListener) {
        this.listener = listener
    }

    fun removeListener() {
        this.listener = null
    }

    /**
     * Runs the reset on a new local day, stamping updatedAt and the reset time only on success.
     * Otherwise only updatedAt is refreshed. With no bonded device, nothing happens.
     */
    private fun resetMaximumPulseCountIfDayChanged(tackleId: String): Completable {
        val bleBondedDevice =
            bleDeviceLocalStorage.getBondedDevice(tackleId) ?: return Completable.complete()
        val currentTime = System.currentTimeMillis()
        // The same currentTime is used for the check and for both stamps, so the saved reset time
        // matches the day that was tested.
        return if (shouldResetMaximumPulseCount(tackleId, currentTime)) {
            Logger.d("最長飛距離データのリセットを行います")
            resetMaximumPulseCount(tackleId)
                .doOnComplete {
                    bleBondedDevice.updatedAt = currentTime.toULong()
                    bleBondedDevice.maxrecrod_reset_At = currentTime.toULong()
                    bleDeviceLocalStorage.saveBondedDevice(bleBondedDevice)
                }
                .doOnError { Logger.e(it, "resetMaximumPulseCount failed") }
        } else {
            // Refreshes updatedAt even when no reset was needed.
            bleBondedDevice.updatedAt = currentTime.toULong()
            bleDeviceLocalStorage.saveBondedDevice(bleBondedDevice)
            Completable.complete()
        }
    }

    /**
     * Returns true when a reset was recorded before and the current local calendar day differs
     * from the day of the last reset. For example, a reset at 23:50 and a check at 00:10 the next
     * local day give different LocalDates, so it returns true.
     */
    fun shouldResetMaximumPulseCount(selectedTackleId: String, currentMillSecond: Long): Boolean {
        val bleBondedDevice =
            BleDeviceLocalStorage(context).getBondedDevice(selectedTackleId)
                ?: return false
        // Both timestamps are converted with the default time zone, so the day boundary follows
        // the device's zone.
        val maxResetDate =
            Instant.ofEpochMilli(currentMillSecond)
                .atZone(TimeZone.getDefault().toZoneId())
                .toLocalDate()        // 日付変更時刻を算出してリセットが必要かをチェック
        val maxRecord = Instant.ofEpochMilli(bleBondedDevice.maxrecrod_reset_At.toLong())
            .atZone(TimeZone.getDefault().toZoneId())
            .toLocalDate()

        // A device that has never recorded a reset (NO_UPDATED_AT) never triggers one here.
        return (bleBondedDevice.maxrecrod_reset_At != BleBondedDevice.NO_UPDATED_AT
                && !maxResetDate.isEqual(maxRecord)
                )
    }

    /**
     * Re-sends the tackle's stored device and line settings without reading the reel's maximum, so
     * the user config goes out with a maximum pulse count of 0. The casts throw ClassCastException
     * if the decoded details have other types.
     */
    private fun resetMaximumPulseCount(tackleId: String): Completable {
        return graphQLQueryRepository
            .getMyTackleSettings(tackleId)
            .map { data ->
                Pair(
                    MyTackleSettingDataCode.Device.findAndDecodeFrom(data),
                    MyTackleSettingDataCode.Line.findAndDecodeFrom(data)
                )
            }
            .delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
            .flatMap { (deviceSetting, lineSetting) ->
                requestUserConfigSend(
                    tackleId = tackleId,
                    deviceSetting = deviceSetting.dataDetail as MyTackleSettingDetail,
                    lineSetting = lineSetting.dataDetail as PincushionSettingDetail,
                    requireMaximumPulseCount = false
                )
            }.ignoreElement()
    }

    /**
     * Fetches the device, line and brake settings in one query and hands them to
     * sendInitialConfiguration. The casts fail the chain if a decoded detail has another type.
     */
    private fun fetchAndSendInitialConfiguration(tackleId: String): Completable {
        return graphQLQueryRepository
            .getMyTackleSettings(tackleId)
            .map { data ->
                Triple(
                    MyTackleSettingDataCode.Device.findAndDecodeFrom(data),
                    MyTackleSettingDataCode.Line.findAndDecodeFrom(data),
                    MyTackleSettingDataCode.Brake.findAndDecodeFrom(data)
                )
            }
            .flatMap { (deviceSetting, lineSetting, brakeSetting) ->
                sendInitialConfiguration(
                    tackleId = tackleId,
                    deviceSetting = deviceSetting.dataDetail as MyTackleSettingDetail,
                    lineSetting = lineSetting.dataDetail as PincushionSettingDetail,
                    brakeSetting = brakeSetting.dataDetail as BrakeSettingDetail
                )
            }.ignoreElement()

    }

    /**
     * Asks for main unit information, waits up to 10 s for the reply, then ACKs it. The reply is
     * returned only after the ACK succeeds.
     */
    private fun requestMainUnitInformation(requireTackleId: Boolean): Single<NewXReelRequest.MainUnitInformationTransMissionRequest> {
        return Single.defer {
            sendRequestWithWaitReelRequest<NewXReelRequest.MainUnitInformationTransMissionRequest>(
                request = NewXAppRequest.MainUnitInformationInquiryRequest,
                requireTackleId = requireTackleId
            )
        }.flatMap { request ->
            sendResponse(
                request,
                responseCode = NewXResponseCode.ACK,
                responseCodeDetail = NewXResponseCodeDetail.SUCCESSFUL,
                requireTackleId = requireTackleId
            ).map { request }
        }
    }

    /**
     * Sends the user config first, then the brake settings when needed. The bonded device's
     * pending flags are cleared only after each send succeeds. Without a bonded device, nothing is
     * sent.
     */
    fun sendInitialConfiguration(
        tackleId: String,
        deviceSetting: MyTackleSettingDetail,
        lineSetting: PincushionSettingDetail,
        brakeSetting: BrakeSettingDetail? = null
    ): Single<Unit> {
        return Single.defer {
            val bleBondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId)
                ?: return@defer Single.just(Unit)

            // 最大パルス数は必要であれば取得する
            val requireMaximumPulseCount =
                (!bleBondedDevice.isInitializationNotCompleted && !bleBondedDevice.isLineSettingNotSent)

            // The maximum pulse count is read from the reel only when the device is initialized
            // and its line settings were already sent; otherwise 0 is used.
            requestUserConfigSend(
                tackleId, deviceSetting, lineSetting,requireMaximumPulseCount
            ).doOnSuccess {
                Logger.d("アプリIDの設定、糸巻情報設定、キャストリトリーブログの設定が完了しました。")
                bleBondedDevice.isDeviceSettingNotSent = false
                bleBondedDevice.isLineSettingNotSent = false
                bleDeviceLocalStorage.saveBondedDevice(bleBondedDevice)
            }
        }
       .flatMap {
           // Reads the bonded device again so the flags just saved by the first step are seen.
           val bleBondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId)
               ?: return@flatMap Single.just(Unit)
            // Brake settings go out when the reel is uninitialized, when a brake change is
            // pending, or after a firmware update. All three flags are cleared together on
            // success.
            if (bleBondedDevice.isInitializationNotCompleted || bleBondedDevice.isBrakeSettingNotSent || bleBondedDevice.isFirmwareUpdated) {
                // With no brake setting supplied, the default brake request is sent.
                val request = if(brakeSetting == null) {
                    NewXAppRequest.BrakeInformationSend.createDefault()
                } else {
                    NewXAppRequest.BrakeInformationSend.create(brakeSetting.data.size)
                }
                repository.sendRequest(tackleId, request)
                    .doOnSuccess {
                        Logger.d("ブレーキ情報の設定が完了しました。")
                        bleBondedDevice.isInitializationNotCompleted = false
                        bleBondedDevice.isBrakeSettingNotSent = false
                        bleBondedDevice.isFirmwareUpdated = false
                        bleDeviceLocalStorage.saveBondedDevice(bleBondedDevice)
                    }
            } else {
                Single.just(Unit)
            }
        }
    }

    /**
     * Builds the clock request at subscription time, so it carries the time of sending, not the
     * time the chain was built.
     */
    fun sendClockConfigWithCurrent(tackleId: String): Single<Unit> {
        return Single.defer {
            repository.sendRequest(tackleId, NewXAppRequest.ClockConfigSendRequest.now())
        }
            .doOnSuccess { Logger.d("時刻設定が完了しました。") }
            .doOnError { Logger.d("時刻設定が失敗しました。") }
    }

    /**
     * Optionally reads the reel's current maximum pulse count, then sends the user config built
     * from the given details with that count.
     */
    fun requestUserConfigSend(
        tackleId: String,
        deviceSetting: MyTackleSettingDetail,
        lineSetting: PincushionSettingDetail,
        requireMaximumPulseCount: Boolean
    ) = Single.defer {
        // The read is an inquiry, a wait of up to 10 s, and an ACK. Any failure there falls back
        // to 0 instead of failing the send.
        if (requireMaximumPulseCount) {
            sendRequestWithWaitReelRequest<NewXReelRequest.UserConfigTransMissionRequest>(
                request = NewXAppRequest.UserConfigInquiryRequest,
                requireTackleId = true
            ).flatMap { transmissionRequest ->
                sendResponse(
                    transmissionRequest,
                    NewXResponseCode.ACK,
                    NewXResponseCodeDetail.SUCCESSFUL,
                    requireTackleId = true
                ).map {
                    transmissionRequest.config.maximumPulseCount.also { count ->
                        Logger.d("最大パルス数: $count")
                    }
                }
            }.onErrorReturn { throwable ->
                Logger.e(throwable, "最大パルス数の取得に失敗しました。")
                // A failed read is logged and replaced by 0, so the config is still sent.
                0u
            }
        } else {
            // Without the read, the count is 0.
            Single.just(0u)
        }
    }.flatMap { maximumPulseCount ->
        val config = NewXUserConfig.createFromSettingDetails(
            device = deviceSetting,
            line = lineSetting,
            maximumPulseCount = maximumPulseCount
        )
        // The tackle id goes both to the repository and into the request body.
        repository.sendRequest(tackleId, NewXAppRequest.UserConfigSendRequest(tackleId, config))
    }


    /**
     * Marks the fetch as Receiving, resets both NAK counters, then asks the reel for the next
     * record. The subscription lives in newXDisposable, so a disconnect drops it.
     */
    fun requestLogDataSend() {
        // Set before the send, so a second caller that checks for Receiving does not start a
        // parallel fetch.
        store.logDataStatus.accept(NewXLogDataStatus.Receiving)
        returnNAKForReceivedRequest.accept(0)
        // Resetting the repository's counter emits 0, which does not count as a NAK.
        repository.returnNAKForLogDataFormatError.accept(0)
            requestLogDataTask()
                .subscribeBy(
                    onError = { Logger.e(it, "requestLogDataTask failed") },
                    onSuccess = { Logger.d("requestLogDataTask succeeded") }
                ).addTo(newXDisposable)
    }
    //==============================キャストログ取得 ここから==============================
    private fun requestLogDataTask(): Single<Unit> {
        // A failed send only moves the status to UnReceived. The error is replaced, so the caller
        // always gets success.
        return sendRequest(
            request = NewXAppRequest.LogDataSendRequest,
            requireTackleId = true
        ).onErrorReturn { throwable ->
            store.logDataStatus.accept(NewXLogDataStatus.UnReceived)
            Logger.e(throwable, "failed requestLogDataTask")
        }
    }

    /**
     * Converts through the system default zone.
     */
    fun Date.toLocalDate(): LocalDate {
        return toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    }

    /**
     * Returns true for casts dated on or before the fixed start date, and for a null date, so
     * undated records count as too old to keep.
     */
    fun isOnOrBeforeStartDate(castDataDate: Date?): Boolean {
        val startDate = "2024/04/01"
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        val startDateTime = LocalDate.parse(startDate, formatter)

        val castDayDate = castDataDate?.toLocalDate()

        // !isAfter makes the start date itself count as on or before.
        return castDayDate?.let { !it.isAfter(startDateTime) } ?: true
    }

    /**
     * Saves one cast record locally, uploads it when logged in, ACKs it, then asks for the next
     * record unless the settings screen is waiting. Any failure sends a NAK and increases the NAK
     * counter. With no connected tackle, the Completable completes at once without a reply.
     */
    fun processLogDataSendRequest(request: NewXReelRequest.LogDataSend): Completable {
        Logger.d("processLogDataSendRequest: $request")

        return commonReelStore.connectedTackleId.value?.toNullable()?.let { connectedTackleId ->
            Completable.defer {

                // The first step decides what to store locally and produces the local row id; 0
                // means nothing was saved.
                when (val logData = request.logData) {

                    is NewXReelRequest.LogDataSend.LogData.BeforeCastingData -> {
                        // Old pre-cast records are dropped. Newer ones wait in
                        // poolBeforeCastingData to be saved with the next casting record.
                        if(isOnOrBeforeStartDate(request.castDateTime.toDate()))
                        {
                            poolBeforeCastingData = null
                        }
                        else
                        {
                            poolBeforeCastingData = request
                        }
                        Single.just(0L)
                    }
                    is NewXReelRequest.LogDataSend.LogData.CastingData -> {
                        // Only casting data dated after the cutoff is saved.
                        if(!isOnOrBeforeStartDate(request.castDateTime.toDate()))
                        {
                            // Records with a nonzero second sampling-period count are not saved.
                            if(logData.samplingPeriod2DataCount.toUInt() > 0u){
                                Single.just(0L)
                            }
                            else{
                                // The stored distance uses the same carry formula as the
                                // notification.
                                val carry = carry(request)
                                // The pending pre-cast record is saved together with this casting
                                // record.
                                NewXLocalCastService.getLocalSaveSingle(request, carry, poolBeforeCastingData)
                            }
                        }
                        else{
                            Single.just(0L)
                        }

                    }
                    else -> Single.just(0L)
                }.flatMapCompletable { localCastId ->
                    val logData = request.logData
                    // The pool is cleared after any casting record, including one whose save was
                    // skipped, so a pre-cast record pairs only with the casting record that
                    // follows it.
                    when (logData) {
                        is NewXReelRequest.LogDataSend.LogData.CastingData -> {
                            // Stores 0 when the save was skipped.
                            saveLocalCastId = localCastId
                            poolBeforeCastingData = null
                        }
                        else -> {
                            saveLocalCastId = null
                        }
                    }

                    // Uploads only while logged in online. In every other state the record stays
                    // local only.
                    if (Utils.checkLoginOnlineState(context) == LoginOnlineState.LoginOnline) {
                        // The same date and sampling-count rules as the local save apply, so only
                        // saved casting records are uploaded.
                        if(isOnOrBeforeStartDate(request.castDateTime.toDate()))
                        {
                            return@flatMapCompletable Completable.complete()
                        }
                        when (logData) {
                            is NewXReelRequest.LogDataSend.LogData.BeforeCastingData -> {
                                Completable.complete()
                            }
                            is NewXReelRequest.LogDataSend.LogData.CastingData -> {
                                if(logData.samplingPeriod2DataCount.toUInt() > 0u){
                                    Completable.complete()
                                }
                                else{
                                    // After a successful upload, the saved local row gets the
                                    // upload time, so it is not picked up later by
                                    // uploadCastDataItem.
                                    upLoadToS3Repository.uploadReceivedLogData(
                                        logDataSendData = request,
                                        tackleID = connectedTackleId
                                    ).andThen(NewXLocalCastService.updateLocalCastDataCompletable(saveLocalCastId
                                        ,null
                                        ,LocalDateTime.now()
                                        ,null))
                                }
                            }
                            else -> Completable.complete()
                        }
                    } else {
                        // ログアウト状態
                        Completable.complete()
                    }
                }
                .andThen(sendResponse(
                    request,
                    NewXResponseCode.ACK,
                    NewXResponseCodeDetail.SUCCESSFUL,
                    true,
                    false
                ))
                .delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                .flatMapCompletable {
                    // Emitting None and then the same id gives connectedTackleId subscribers a
                    // fresh emission after each stored record.
                    commonReelStore.connectedTackleId.accept(None)
                    commonReelStore.connectedTackleId.accept(connectedTackleId.toOptional())

                    // Stamps the bonded device's updatedAt after every handled record, including
                    // records that were skipped.
                    saveBondedDeviceAfterUploadData(connectedTackleId)
                    Logger.d("IMZ キャストデータ取得後ローカル&クラウド保存成功")
                    // When the settings screen is open, the fetch stops after this record and
                    // reports Received instead of asking for more.
                    if (  store.onClickReelSetting.value == true) {
                        store.castDataReceivedOrFailure.accept(Unit)
                        store.logDataStatus.accept(NewXLogDataStatus.Received)
                        return@flatMapCompletable Completable.complete()
                    }
                    // Otherwise the next record is requested. This pulls records one at a time
                    // until the reel answers with LogDataNone.
                    requestLogDataSend()
                    Completable.complete()
                }
            }.onErrorResumeNext { error ->
                Logger.e("IMZ キャストデータ取得後ローカル&クラウド保存ERROR： $error")
                // Counts this failure. The fourth failure in a row marks the log UnReceived
                // through the RETRY_REEL_SEND_REQUEST_COUNT subscription.
                returnNAKForReceivedRequest.accept(returnNAKForReceivedRequestCount+1)
                sendResponse(
                    request,
                    NewXResponseCode.NAK,
                    NewXResponseCodeDetail.INTERNAL_ERROR,
                    true
                ).ignoreElement()
            }
            .subscribeOn(Schedulers.io())
        } ?: Completable.complete()
    }

    /**
     * Re-uploads every locally stored cast that has not been uploaded yet, one after another. For
     * each cast, the pre-cast part goes up, then the casting part, then the row is marked
     * uploaded. A failed upload stops the whole chain at that item.
     */
    fun uploadCastDataItem(): Completable {
        val localStorageRepository = MReelManager.getInstance().localStorageRepository
        val newXCastDataDao = localStorageRepository.newXCastDataDao

        // concatMapCompletable keeps the uploads strictly in order, one item at a time.
        return newXCastDataDao.getNotUploaded()
            .doOnSuccess { items ->
                Logger.d("キャストデータ取得 アップロード対象" + items.size)
            }
            .flattenAsObservable { items ->
                items
            }
            .concatMapCompletable { item ->
                val tackleId = item.tackleId
                    ?: return@concatMapCompletable Completable.complete()

                // An item without a pre-cast part skips that upload.
                val beforeLogData = item.toLogDataSend(CastDataType.BEFORE_CASTING)
                val beforeCastUpload = if (beforeLogData != null) {
                    upLoadToS3Repository.uploadReceivedLogData(beforeLogData, tackleId)
                        .doOnComplete {
                            Logger.d("キャスト前データ アップロード成功")
                        }
                        .doOnError { error ->
                            Logger.d("キャスト前データ アップロード失敗： $error")
                        }
                } else {
                    Completable.complete()
                }

                val track = item.toLogDataSend(CastDataType.CASTING)
                val trackUpload = if (track != null) {
                    upLoadToS3Repository.uploadReceivedLogData(track, tackleId)
                        .doOnComplete {
                            Logger.d("キャストデータ アップロード成功")
                        }
                        .doOnError { error ->
                            Logger.d("キャストデータ アップロード失敗： $error")
                        }
                } else {
                    Completable.complete()
                }
                // Rows without a tackle id were already skipped above, so they stay not uploaded.
                beforeCastUpload
                    .andThen(trackUpload)
                .andThen(
                    Completable.defer {
                        // The time is UTC. The HH pattern is hour 0 to 23, so midnight is
                        // written as 00.
                        item.uploadedAt = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm").format(
                            LocalDateTime.now(ZoneOffset.UTC)
                        )
                        // Records which signed-in identity uploaded the row, next to the upload
                        // time.
                        item.cognitoId = CognitoFetchHelper.getLocalCognitoIdentity()
                        newXCastDataDao.update(item)
                    }
                )
            }
    }

    /**
     * Blocks the calling thread on the DAO's check. It should not be called on the main thread.
     */
    @Throws(InterruptedException::class)
    fun uploadCastDataItemCheck(): Boolean {
        val localStorageRepository = MReelManager.getInstance().localStorageRepository
        val newXCastDataDao = localStorageRepository.newXCastDataDao
        // runBlocking turns the suspend DAO call into a plain Boolean.
        return runBlocking {
            newXCastDataDao.uploadCheck()
        }
    }

    /**
     * Stamps updatedAt only when a bonded device exists for the tackle.
     */
    private fun saveBondedDeviceAfterUploadData(tackleId: String) {
        val timeMillis = System.currentTimeMillis()
        val bleBondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId)
        bleBondedDevice?.let {
            it.updatedAt = timeMillis.toULong()
            bleDeviceLocalStorage.saveBondedDevice(it)
        }
    }
    //======================================ここまで=========================================
    fun processAlertNotifyRequest(request: NewXReelRequest.AlertNotifyRequest): Completable {
        // Saves the alert locally as not uploaded, ACKs it, and launches further alert processing
        // in the background. The returned Completable completes at once whether or not these
        // succeed.
        Logger.d("processAlertNotifyRequest: $request")
        val connectedTackleId = commonReelStore.connectedTackleId.value?.toNullable()
        return if (connectedTackleId != null) {
            val alertEntity = NewXAlertEntity.createFromReelRequest(request)
            // The processing flag is set and cleared back to back, so observers see true then
            // false before the alert is saved.
            store.isProcessingAlertNotifyRequest.accept(true)

            store.isProcessingAlertNotifyRequest.accept(false)
            // Always saved with uploaded set to false.
            saveLocalAlertData(alertEntity, false,connectedTackleId)
            sendResponse(
                request,
                NewXResponseCode.ACK,
                NewXResponseCodeDetail.SUCCESSFUL,
                true,
                disconnectWhenOffline = false
            ).subscribeBy(onError = { Logger.e(it, "AlertNotifyRequest send response failed") }).addTo(newXDisposable)
            // Launched on GlobalScope and not awaited, so it keeps running after this call returns
            // and is not tied to the link.
            GlobalScope.launch {
                processAlertNotifyRequest()
            }

            // Completes without waiting for the ACK, which runs in newXDisposable.
            Completable.complete()
        } else {
            Completable.complete()
        }
    }

    /**
     * Sends the inquiry without a tackle id, waits up to 10 s for the reply, and ACKs it. The
     * result is only logged on error.
     */
    fun requestMainUnitInformationInquiry() {
        sendRequestWithWaitReelRequest<NewXReelRequest.MainUnitInformationTransMissionRequest>(
            request = NewXAppRequest.MainUnitInformationInquiryRequest,
            requireTackleId = false,
        ).flatMap {
            sendResponse(
                it,
                NewXResponseCode.ACK,
                NewXResponseCodeDetail.SUCCESSFUL,
                false
            )
        }
            .subscribeBy(onError = { Logger.e(it, "requestMainUnitInformationInquiry failed") })
            .addTo(newXDisposable)
    }
    /**
     * Runs five checks in order and stops at the first failure, each with its own
     * NewXVersionUpConditionException: a network connection, a link to this tackle, no fetch in
     * progress, a fully drained log, and a main unit status that allows the update.
     */
    fun isReadyForUpdate(myTackle: NewXMyTackleEntity): Completable {
        return Completable.defer {
            Logger.d("(1) ネットワーク接続されているか確認")
            // Checks the network when subscribed.
            if (Utils.isNetworkAvailable(context)) Completable.complete()
            else Completable.error(NewXVersionUpConditionException.NetworkUnavailable)
        }.andThen(
            Completable.defer {
                Logger.d("(2) アップデート対象のリールと接続されているか確認")
                val connectedId = commonReelStore.connectedTackleId.value?.toNullable()
                // A null id fails too, so an update needs a live link to this exact tackle.
                if (connectedId != null && connectedId == myTackle.tackleId) Completable.complete()
                else Completable.error(NewXVersionUpConditionException.NotConnectedToTargetTackle)
            }
        ).andThen(
            Completable.defer {
                Logger.d("(3) キャストログが取得進行中ではないことを確認する")
                // A fetch already in progress is rejected, rather than waited on.
                if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                    Logger.d("(4) キャストログをすべて送信し終えたことを確認する")
                    waitForReceivingCastingLog()
                        .onErrorResumeNext {
                            Completable.error(NewXVersionUpConditionException.BleCommunication(it))
                        }
                } else {
                    Completable.error(NewXVersionUpConditionException.ReceivingCastingData)
                }
            }
        ).andThen(Completable.defer {
            Logger.d("(5) 本体状態がバージョンアップ可能な状態であることを確認する")
            // Asks for the main unit status, waits up to 10 s, and ACKs it. Any BLE failure is
            // wrapped as BleCommunication.
            sendRequestWithWaitReelRequest<NewXReelRequest.MainUnitStatusSend>(
                request = NewXAppRequest.MainUnitStatusInquiryRequest,
                requireTackleId = true
            ).flatMap { send ->
                sendResponse(
                    request = send,
                    responseCode = NewXResponseCode.ACK,
                    responseCodeDetail = NewXResponseCodeDetail.SUCCESSFUL,
                    requireTackleId = true
                ).map { send }
            }.onErrorResumeNext {
                Single.error(NewXVersionUpConditionException.BleCommunication(it))
            }.flatMapCompletable {
                Logger.d(it)
                when {
                    // Remaining battery under 70 is rejected first; an MPU external IC error is
                    // checked after that.
                    it.remainingBattery.toUInt() < 70u ->
                        Completable.error(NewXVersionUpConditionException.MainUnitRemainingBattery)
                    it.mpuExternalICError ->
                        Completable.error(NewXVersionUpConditionException.MainUnitMpuExternalIcError)
                    else -> Completable.complete()
                }
            }
        })
    }

    /**
     * Starts a log fetch if none is running and completes when the status next becomes Received.
     * It fails when the status becomes UnReceived, which also happens when all records were
     * drained and then the link dropped.
     */
    private fun waitForReceivingCastingLog(): Completable {
        return Completable.create { emitter ->
            val disposable = CompositeDisposable()
            // skip(1) ignores the first status delivered on subscription, so the result comes from
            // a later change. The listener is attached before the fetch starts, so a fast
            // completion is not missed.
            store.logDataStatus
                .skip(1)
                .doOnNext { Logger.d("logDataStatus: $it") }
                .subscribeBy(
                    onNext = {
                        when (it) {
                            NewXLogDataStatus.Received -> emitter.onComplete()
                            NewXLogDataStatus.UnReceived -> emitter.tryOnError(NewXAppException.WaitingForReceivingCastingLogFailed)
                            else -> { /* other states are ignored */
                            }
                        }
                    }
                )
                .addTo(disposable)
            emitter.setDisposable(disposable)

            // When a fetch is already Receiving, this only waits for it to end.
            if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                requestLogDataSend()
            }
        }
    }

    /**
     * Asks the reel to enter firmware update mode, waits up to 10 s for its data request, and ACKs
     * it.
     */
    fun sendFirmwareUpdateRequest(): Completable {
        return sendRequestWithWaitReelRequest<NewXReelRequest.FirmWareUpdateDataRequest>(
            request = NewXAppRequest.FirmWareUpdateRequest,
            requireTackleId = true
        ).flatMap { request ->
            sendResponse(
                request = request,
                responseCode = NewXResponseCode.ACK,
                responseCodeDetail = NewXResponseCodeDetail.SUCCESSFUL,
                requireTackleId = true
            )
        }.ignoreElement()
    }

    /**
     * Sends the whole firmware image in one repository request. progressHandler is passed through
     * for packet progress.
     */
    fun sendFirmwareData(
        firmwareBinaryData: ByteArray,
        progressHandler: (NewXRepository.SendPacketProgress) -> Unit,
    ): Completable {
        return Completable.defer {
            getCurrentTackleId().flatMap {
                val (tackleId) = it
                val request = NewXAppRequest.FirmWareSendRequest(firmwareBinaryData)
                // Throws a NullPointerException when no tackle is connected, and the Completable
                // fails with it.
                repository.sendRequest(tackleId!!, request, progressHandler)
            }.ignoreElement()
        }
    }

    /**
     * Fire-and-forget request to start the update on the reel. No reply is awaited.
     */
    fun sendFirmwareUpdateExecRequest(): Completable =
        sendRequest(
            request = NewXAppRequest.FirmWareUpdateExecRequest,
            requireTackleId = true
        ).ignoreElement()

    /**
     * Sends the brake settings, then runs the new-day pulse count reset. A send error is logged
     * and ends the chain before the reset.
     */
    fun sendBrakeSettingRequest(tackleId: String,brakeSetting: NewXAppRequest.BrakeInformationSend): Completable
    {
        return repository.sendRequest(tackleId, brakeSetting)
                .doOnError { Logger.d("ブレーキ情報の設定に失敗しました") }.ignoreElement()
                .andThen(Completable.defer { resetMaximumPulseCountIfDayChanged(tackleId) })
    }

    /**
     * Reads the reel clock, waits up to 10 s for the reply, and ACKs it. The reply is returned
     * only after the ACK succeeds.
     */
    private fun requestClockConfig(requireTackleId: Boolean): Single<NewXReelRequest.ClockConfigTransmissionRequest> =
        Single.defer {
            sendRequestWithWaitReelRequest<NewXReelRequest.ClockConfigTransmissionRequest>(
                request = NewXAppRequest.ClockConfigInquiryRequest,
                requireTackleId = requireTackleId
            )
        }.flatMap { request ->
            sendResponse(
                request = request,
                responseCode = NewXResponseCode.ACK,
                responseCodeDetail = NewXResponseCodeDetail.SUCCESSFUL,
                requireTackleId = requireTackleId
            ).map { request }
        }

    /**
     * With requireTackleId, a missing tackle fails with TackleIdNotFound. Without it, a None id is
     * passed through flatMapOptional.
     */
    private fun sendRequest(
        request: NewXAppRequest,
        requireTackleId: Boolean
    ): Single<Unit> =
        if (requireTackleId) {
            requireGetCurrentTackleId().map { it.toOptional() }
        } else {
            getCurrentTackleId()
        }.flatMapOptional { tackleId ->
            repository.sendRequest(tackleId, request)
        }

    /**
     * Sends the request, and only once the send succeeds starts waiting for the reel's reply. The
     * reply is the first request of type R the reel sends within maximumReceivingTime (10 seconds
     * by default), otherwise NewXBLECommunicationException.Timeout. Requests of other types
     * arriving meanwhile are skipped. Both subscriptions live in newXDisposable, so they are
     * disposed as soon as a Disconnected status is seen.
     */
    private inline fun <reified R : NewXReelRequest>sendRequestWithWaitReelRequest(
        request: NewXAppRequest,
        requireTackleId: Boolean,
        maximumReceivingTime: Pair<Long, TimeUnit> = Pair(10, TimeUnit.SECONDS)
    ): Single<R> {
        // Gets the tackle id the same way as sendRequest.
        return (if (requireTackleId) {
            requireGetCurrentTackleId().map { it.toOptional() }
        } else {
            getCurrentTackleId()
        })
            .flatMap { (tackleId) ->
                Single.create { emitter ->
                    repository.sendRequest(tackleId, request)
                        .subscribeBy(
                            onError = { emitter.tryOnError(it) },
                            onSuccess = {
                                repository.receivedRequest
                                    .filter { it is R }
                                    .firstElement()
                                    .timeout(
                                        maximumReceivingTime.first,
                                        maximumReceivingTime.second
                                    ) {
                                        // The timeout fallback emits
                                        // NewXBLECommunicationException.Timeout through the
                                        // emitter's tryOnError.
                                        it.onError(NewXBLECommunicationException.Timeout)
                                    }
                                    .subscribeBy(
                                        onError = { emitter.tryOnError(it) },
                                        onSuccess = { emitter.onSuccess(it as R) }
                                    )
                                    .addTo(newXDisposable)
                            }
                        )
                        .addTo(newXDisposable)
                }
            }
    }

    /**
     * Builds the response from the original request and replies under the request's event code.
     * disconnectWhenOffline is not read in this method.
     */
    private fun sendResponse(
        request: NewXReelRequest,
        responseCode: NewXResponseCode,
        responseCodeDetail: NewXResponseCodeDetail,
        requireTackleId: Boolean,
        disconnectWhenOffline: Boolean = true
    ): Single<Unit> {
        return (if (requireTackleId) {
            requireGetCurrentTackleId().map { it.toOptional() }
        } else {
            getCurrentTackleId()
        })
            .flatMapOptional { tackleId ->
                val response = NewXResponse.create(request, responseCode, responseCodeDetail)
                // The reply uses the request's event code, so the reel can match it to the
                // request.
                repository.sendResponse(tackleId, request.eventCode, response)
            }
    }

    /**
     * Emits the first Optional the relay delivers; None means no tackle is connected.
     */
    private fun getCurrentTackleId(): Single<Optional<String>> = commonReelStore
        .connectedTackleId
        .firstOrError()

    /**
     * Turns None into NewXAppException.TackleIdNotFound, so callers fail instead of sending
     * without an id.
     */
    private fun requireGetCurrentTackleId(): Single<String> = getCurrentTackleId()
        .map {
            it.toNullable()
                ?: throw NewXAppException.TackleIdNotFound()
        }

    /**
     * Reconnects only to a tackle in the offline list; unknown addresses are ignored. The loop
     * retries 2 s after each failure and has no limit, and the last loop to start replaces any
     * earlier one.
     */
    private fun reconnectUnexpectedDisconnection(address: String) {
        val tackle = store.myTacklesOfflineValue.find { tackle ->
            tackle.deviceAddress == address
        } ?: return
        // Disposing the old loop first keeps two retry loops from racing for the same reel.
        cancelReconnectingUnexpectedDisconnection()
        // unexpectedDisconnection = true makes the handshake compare clocks before it sets them.
        reconnectUnexpectedDisconnectionDisposable = connect(
            myTackle = tackle,
            unexpectedDisconnection = true
        )
            .retryWhen { errors ->
                errors
                    .doOnNext { Logger.e(it, "予期せぬ切断による再接続に失敗したので再試行する") }
                    .delay(2, TimeUnit.SECONDS)
            }
            .subscribeBy(onError = { Logger.e(it, "予期せぬ切断による再接続に失敗しました。") })
            .addTo(disposable)
    }

    /**
     * Only disposes the loop and leaves the field set; callers that need the field cleared set it
     * to null themselves.
     */
    fun cancelReconnectingUnexpectedDisconnection() {
        reconnectUnexpectedDisconnectionDisposable?.dispose()
    }

    /**
     *  ネットワークコールバック用メソッド
     */
    private fun registerNetworkCallBack() {
        // Only networks with both internet and validated capabilities count, so a captive or
        // unvalidated network leaves the status unchanged.
        val builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        // Registered once from init and never unregistered, so the callback lives as long as the
        // singleton.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = object :ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Logger.d("ネットワークが接続されました")
                store.networkConnectStatus.accept(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                Logger.d("ネットワークが切断されました")
                store.networkConnectStatus.accept(false)
            }
        }
        // Until the first callback, networkConnectStatus may hold no value, which the format-error
        // handler treats as online.
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
    }

    /**
     * LocalDateTime.of throws DateTimeException for out-of-range fields. Such errors fail the
     * clock step of the handshake, which then shows the reconnection failure.
     */
    private fun parseClockConfigToLocalDateTime(request: NewXReelRequest.ClockConfigTransmissionRequest) =
        LocalDateTime.of(
            request.year.toInt(),
            request.month.toInt(),
            request.day.toInt(),
            request.hour.toInt(),
            request.minute.toInt(),
            request.second.toInt()
        )
    /**
     * Writes one setting to the tackle's stored settings; the query result is discarded.
     */
    fun registerMyTackleSetting(tackleId:String, setting: SettingElementInterface):Completable{
        return graphQLQueryRepository.registerMyTackleSetting(tackleId, setting).ignoreElement()
    }

    /**
     * Sets the default auto sleep when the tackle's stored setting is 0. It writes the new device
     * setting to the tackle's stored settings, marks it as pending, then sends the user config to
     * the reel and clears the pending mark on success. When auto sleep is already nonzero, it does
     * nothing.
     */
    private fun configureAutoSleep(tackleId:String): Completable{
        return Completable.defer {
            // With no bonded device, the step is skipped.
            val bleBondedDevice =
                bleDeviceLocalStorage.getBondedDevice(tackleId) ?: return@defer Completable.complete()
            graphQLQueryRepository
                .getMyTackleSettings(tackleId)
                .map { data ->
                    Triple(
                        MyTackleSettingDataCode.Device.findAndDecodeFrom(data),
                        MyTackleSettingDataCode.Line.findAndDecodeFrom(data),
                        MyTackleSettingDataCode.Brake.findAndDecodeFrom(data)
                    )
                }
                .filter {
                    (it.first.dataDetail as MyTackleSettingDetail).autoSleep == 0
                }
                .flatMapCompletable { settings ->
                    Completable.defer {
                        // Copies every other device field unchanged, so only autoSleep is
                        // replaced.
                        val newInitDeviceSetting = MyTackleSettingDetail(
                            formatVersion =(settings.first.dataDetail as MyTackleSettingDetail).formatVersion,
                            autoSleep = AUTO_SLEEP_TIME_DEFAULT,
                            alertSound =(settings.first.dataDetail as MyTackleSettingDetail).alertSound,
                            deviceSound =(settings.first.dataDetail as MyTackleSettingDetail).deviceSound,
                            notification =(settings.first.dataDetail as MyTackleSettingDetail).notification,
                            dragSound = (settings.first.dataDetail as MyTackleSettingDetail).dragSound
                            )
                        // The reel update starts only after the settings are stored, and it runs
                        // on its own without holding up the handshake.
                        registerMyTackleSetting(tackleId, newInitDeviceSetting)
                            .doOnComplete {
                                bleBondedDevice.isDeviceSettingNotSent = true
                                bleDeviceLocalStorage.saveBondedDevice(bleBondedDevice)
                                val timeMillis = System.currentTimeMillis()
                                // Reads the reel's maximum count only when no new-day reset is
                                // due. On success the reset time is stamped either way, so a
                                // pending reset counts as done.
                                val requireTackleId = !shouldResetMaximumPulseCount(tackleId, timeMillis)
                                requestUserConfigSend(
                                    tackleId,
                                    newInitDeviceSetting,
                                    settings.second.dataDetail as PincushionSettingDetail,
                                    requireTackleId
                                ).subscribeBy(
                                    onError = { error ->
                                        Logger.e(error, "requestUserConfigSend failed")
                                    },
                                    onSuccess = {
                                        bleBondedDevice.isDeviceSettingNotSent = false
                                        bleBondedDevice.maxrecrod_reset_At = timeMillis.toULong()
                                        bleDeviceLocalStorage.saveBondedDevice(bleBondedDevice)
                                        Logger.d("自動スリープを5分に変更しました")
                                    }
                                )
                                    .addTo(disposable)
                            }
                            .doOnError {
                                Logger.e(it, "registerMyTackleSetting failed")
                            }
                            .onErrorComplete()
                    }
                }
                .doOnError { Logger.e(it, "graphQLQueryRepository.getMyTackleSettings failed") }
                .onErrorComplete()
        }
    }
    /**
     * Returns the distance for casting data, and null for other record kinds.
     */
    private fun carry(data: NewXReelRequest.LogDataSend): Double? =
        when (val logData = data.logData) {
            is NewXReelRequest.LogDataSend.LogData.CastingData -> carry(
                logData.lineType.toInt(),
                logData.lineCondition.toUInt().toDouble(),
                logData.lineSize.toUInt().toDouble(),
                logData.spoolRotationCounts.sum()
            )
            else -> null
        }

    /**
     * Works out the cast distance from line type, line condition, line size and pulse count,
     * rounded to 2 decimals. For example, type 0, condition 0, size 0 and 1,000 pulses become type
     * 2, condition 1.0 and size 1.25. The linear term is π × 35.5 × 1000 / 4 / 1000 × 1.03 ≈
     * 28.7181, the squared term is about -0.0340, and the result is 28.68.
     */
    private fun carry(
        lineTypeInput: Int,
        condition: Double,
        size: Double,
        pulseCount: Int,
    ): Double {
        var lineType = lineTypeInput
        // A type of 0 is treated as type 2, which uses the first set of squared-term coefficients.
        if (lineType == 0)
            lineType = 2

        // 総進距離[m]＝((約-3.71107822493315E-07×線径[m]＋4.29881287132539E-07)×(キャスト回転数^2))＋
        // (π×スプール進距離[m]×キャスト回転数)

        val LT = lineType
        var LS = size
        var LC = condition
        val CT = pulseCount

        // A size of 0 is replaced by 125 before dividing by 100, giving 1.25.
        if (LS == 0.0)
            LS = 125.0
        LS /= 100
        if (LC == 0.0)
            LC = 100.0
        LC /= 100
        // With condition 1.0, this gives √(712.69 + 547.56) = √1260.25 = 35.5.
        LC = Math.sqrt(LC * 712.69 + 547.56)
        // Line types 1 and 2 share one pair of coefficients for the squared term; every other type
        // uses the second pair.
        val totalDistance =
            Math.PI * LC * CT / 4 / 1000 * (1.03) + Math.pow(CT.toDouble(), 2.0) * (if (LT == 1 || LT == 2) -3.71107822493315E-07 * LS + 4.29881287132539E-07 else -2.71311956368705E-07 * LS - 3.66942975570379E-08)

        // 四捨五入で小数点第2位で処理
        val bd = BigDecimal(totalDistance.toString())
        // Rounds through BigDecimal built from the decimal string, so HALF_UP applies to the
        // printed digits. For example, 28.684 becomes 28.68.
        val rounded = bd.setScale(2, RoundingMode.HALF_UP)
        return rounded.toDouble()
    }
    //=============================Digital MemberShip============================
    fun getQRData(idTokenPair: Pair<String, String>): Single<QRData> {
        // Requests the QR data with the first element of the pair, and puts the second element
        // into the QRData. The result is published to the store on success.
        return digitalMembershipRepository.getQRData(idTokenPair.first)
            .map { QRData(it.qrCode,idTokenPair.second,it.cognitoID,it.expiredDate) }
            .doOnSuccess { qr->
                store.qrData.accept(qr.toOptional())
                Logger.d("QRData onSuccess")
            }
    }
    /**
     * Publishes the fetched event list to the store on success; errors reach the caller unchanged.
     */
    fun getEventData(idToken:String): Single<List<EventData>> {
        return digitalMembershipRepository.getEventData(idToken)
            .doOnSuccess { event ->
                store.eventData.accept(event.toOptional())
                Logger.d("EventData onSuccess")
            }
    }

    //================================アラート送信======================================
    fun uploadReceivedAlertData(entity: NewXAlertEntity, tackleId: String, createdAt: String): Completable {
        // Passes createdAt through, unlike the internal uploads, which call the two-argument form.
        return upLoadToS3Repository.uploadReceivedAlertData(entity, tackleId, createdAt)
    }

    /**
     * Saves an alert locally with its upload result, in the IMZ100 table or the NewX table
     * depending on the bonded device's reel type. With no bonded device, nothing is saved.
     */
    private fun saveLocalAlertData(alertEntity: NewXAlertEntity, uploadFlag: Boolean, tackleId: String) {
        val bleBondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId) ?: return
        val localStorageRepository = MReelManager.getInstance().localStorageRepository
        val cognitoId = CognitoFetchHelper.getLocalCognitoIdentity()
        // Only IMZ100 reels go to the IMZ100 table; every other reel type uses the NewX table.
        if (bleBondedDevice.reelType == NewXMyTackleReelType.IMZ100) {
            val imz100Alert = IMZ100Alert.create(
                entity = alertEntity,
                uploaded = uploadFlag,
                cognitoId = cognitoId,
                tackleId = tackleId
            )
            // runBlocking waits for the suspend save on the calling thread, so the row exists by
            // the time this method returns.
            runBlocking {
                localStorageRepository.saveLocalIMZ100Alert(imz100Alert)
            }
        } else {
            val bleAlert = NewXAlert.create(
                entity = alertEntity,
                uploaded = uploadFlag,
                cognitoId = cognitoId,
                tackleId = tackleId
            )
            runBlocking {
                localStorageRepository.saveLocalNewXAlert(bleAlert)
            }
        }
    }
}
