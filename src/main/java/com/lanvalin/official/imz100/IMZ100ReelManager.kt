/*
 * Runs the phone side of a Bluetooth session with an IMZ100 reel: connecting and disconnecting,
 * the handshake after each connection, answering the reel's requests with ACK or NAK, fetching
 * cast logs one record at a time, and the checks and transfers for a firmware update. The init
 * block subscribes to the repository streams once, and each handler pushes results into the store
 * relays that screens observe. Most requests need the tackle id held in
 * commonReelStore.connectedTackleId, which is set on Connected and cleared on Disconnected. After
 * connect, processAfterConnectedToRegisteredTackle runs fixed steps in order and ends by calling
 * requestLogDataSend. Each received record then leads, through processLogDataSendRequest, to a
 * request for the next record until the reel reports LogDataNone or four failures are counted.
 */
package com.lanvalin.official.imz100

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.lanvalin.official.R
import com.lanvalin.official.activity.NewXErrorActivity
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.imz100.database.alert.IMZ100Alert
import com.lanvalin.official.imz100.repository.IMZ100ReelBLERepository
import com.lanvalin.official.imz100.repository.IMZ100ReelRepository
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.utils.myTacklesOfflineValue
import com.lanvalin.official.newx.NewXLocalCastService
import com.lanvalin.official.newx.NewXLocalStorage
import com.lanvalin.official.newx.NewXManagerListener
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.model.NewXAppException
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.NewXConnectingStatus
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.NewXMyTackleConnectionException
import com.lanvalin.official.newx.model.NewXUserConfig
import com.lanvalin.official.newx.model.NewXVersionUpConditionException
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.ble.request.NewXAppRequest
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest
import com.lanvalin.official.newx.model.ble.response.NewXResponse
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.model.entity.NewXAlertEntity
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.repository.NewXRepository
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.newx.utils.mapNotNull
import com.lanvalin.official.newx.utils.flatMapOptional
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.repository.UpLoadToS3Repository
import com.lanvalin.official.utils.AnalyticsHelper
import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.toDate
import com.lanvalin.official.utils.compareVersions
import com.lanvalin.official.utils.Utils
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
import io.reactivex.Flowable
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
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.annotation.CheckReturnValue

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.runBlocking

/**
 * Built once by the companion's lazy instance. Construction starts every repository subscription,
 * so the manager reacts to reel events from the moment getInstance is first called. Subscriptions
 * in disposable last as long as the object, while those in newXDisposable are dropped on every
 * disconnect.
 */
@Suppress("TooManyFunctions")
class IMZ100ReelManager(
    private val context: Context,
    private val commonReelStore: CommonReelStore,
    private val store: NewXStorable,
    private val myTackleManager: NewXMyTackleManager,
    private val repository: IMZ100ReelRepository,
    private val graphQLQueryRepository: GraphQLQueryRepository,
    private val bleDeviceLocalStorage: BleDeviceLocalStorage,
    private val upLoadToS3Repository: UpLoadToS3Repository
): BLEReelManager {

    /**
     * Holds subscriptions that last as long as the manager; the shown code never clears it. The
     * only entry removed on its own is the no-communication timer, which is replaced on each
     * reset.
     */
    private val disposable = CompositeDisposable()

    /**
     * Holds subscriptions that belong to one connection: waits for reel replies, pairing connect
     * results and log fetch tasks. It is cleared on every Disconnected status, so nothing started
     * for an old connection runs on after it.
     */
    private var newXDisposable = CompositeDisposable()

    /**
     * A BeforeCastingData record is kept here until the next CastingData arrives, and
     * NewXLocalCastService saves the two together. It is set to null once a CastingData has been
     * processed, or when the pooled record's date is on or before the cutoff in
     * isOnOrBeforeStartDate.
     */
    private var poolBeforeCastingData: NewXReelRequest.LogDataSend? = null

    /**
     * Row id returned by the local save of the last CastingData. updateLocalCastDataCompletable
     * uses it to stamp that row as uploaded. It is 0 when the record was skipped (duplicate, old
     * date or sampling data) and null after any other record type.
     */
    private var saveLocalCastId: Long? = null

    /**
     * Counts failed records in the current log fetch. requestLogDataSend resets it to 0. It grows
     * when processLogDataSendRequest fails and on each nonzero format-error count. When it equals
     * RETRY_REEL_SEND_REQUEST_COUNT (4), the fetch is marked UnReceived.
     */
    private val returnNAKForReceivedRequest = BehaviorRelay.create<Int>()

    /**
     * Reads the relay's current value and treats a relay that has not yet emitted as 0.
     */
    private val returnNAKForReceivedRequestCount get() = returnNAKForReceivedRequest.value ?: 0

    /**
     * Pushes current + 1, so a fresh relay goes 0 -> 1, and the fourth increment after a reset
     * makes the threshold subscription fire.
     */
    private fun returnNAKForReceivedRequestCountPlus() = returnNAKForReceivedRequest.accept(returnNAKForReceivedRequestCount.plus(1))

    /**
     * Set to true when an EventInformationNotifyRequest has been acknowledged. It is cleared
     * whenever logDataStatus becomes UnReceived and after a LogDataNone is handled.
     * checkEventInformationNotificationSend shows the cast-distance notification only while it is
     * true.
     */
    private var dataEventInformationNotificationFlag: Boolean  = false

    //接続済みのタックルID
    private val connectedTackleId get() = commonReelStore.connectedTackleId.value?.toNullable()

    /**
     * Looked up on first use from the context given to the constructor; both notification channels
     * are created through it.
     */
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private var firebaseAnalytics: FirebaseAnalytics

    /**
     * Handle of the running reconnect chain started by reconnectUnexpectedDisconnection. While it
     * is non-null, each Connected event schedules the 15 s check in subscribeConnectingStatus.
     */
    private var reconnectUnexpectedDisconnectionDisposable: Disposable? = null

    /**
     * Current 30-minute idle timer; each reset event removes it from disposable (which disposes
     * it) before a new one is stored here.
     */
    private var setTimeoutForNoCommunicationDisposable: Disposable? = null

    /**
     * Gets lowBatteryNotifyAlert when IMZ100 alert data carries a battery warning; with no
     * listener set, the alert still goes to the store.
     */
    private var listener: NewXManagerListener? = null

    /**
     * Cleared at the start of each post-connect handshake and set when the reel's clock reads on
     * or before the fixed cutoff date.
     */
    private var isClockResetAndRelaunch = false

    /**
     * The subscriptions start here, in the constructor, so events the repository emits after
     * construction reach their handlers; analytics is obtained last.
     */
    init {
        subscribeLogDataStatus()
        subscribeConnectingStatus()
        subscribeReelRequest()
        subscribeUnexpectedDisconnection()
        subscribeResetTimeoutForNoCommunication()
        firebaseAnalytics = Firebase.analytics
    }

    companion object {

        /**
         * Used as the NAK-counter value at which a log fetch is given up; the counter is compared
         * for equality, so only reaching exactly 4 triggers it.
         */
        private const val RETRY_REEL_SEND_REQUEST_COUNT = 4

        /**
         * Compared with the repository's consecutive format-error count; at 4 the format-error
         * alert is sent and the fetch is either restarted or the reel is disconnected.
         */
        const val THRESHOLD_FOR_CONSECUTIVE_COUNT_OF_CAST_LOG_DATA_FORMAT_ERROR = 4

        //送受信の間に挟む待機時間
        const val LOG_DATA_SEND_DELAY_MILLI_SECOND = 200L
        /**
         * Default connect timeout; the same 15 s is also the wait, after a reconnect succeeds,
         * before the reconnect chain is checked and possibly cancelled.
         */
        private const val CONNECTING_TIMEOUT_MILLISECONDS = 15 * 1000L
        private const val AUTO_CONNECTING_TIMEOUT_MILLISECONDS = 10 * 1000L
        /**
         * Longer timeout used only by connectAndRequestMainUnitInformation, the pairing path.
         */
        private const val PAIRING_CONNECTING_TIMEOUT_MILLISECONDS = 30 * 1000L
        /**
         * Auto-sleep value written by configureAutoSleep when the stored device setting has
         * autoSleep 0.
         */
        private const val AUTO_SLEEP_TIME_DEFAULT = 300

        private const val RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID = "ReconnectionCommunicationFailureNotification"
        private const val EVENT_INFORMATION_NOTIFICATION_CHANNEL_ID = "EventInformationNotificationChannel"
        /**
         * 1000 * 60 * 30 = 1,800,000 ms, the idle time after which an open connection is dropped.
         */
        private const val TIMEOUT_FOR_NO_CONNECTION_MILLISECONDS: Long = 1000L * 60L * 30

        /**
         * Name of the analytics event sent for reel alerts and for repeated log format errors; the
         * constants below are its Bundle keys.
         */
        private const val FIREBASE_EVENT_LOG_ALERT = "NewX_alert"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_BATTERY_WARNING = "batteryWarning"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_TEMPERATURE_WARNING = "temperatureWarning"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_LOG_FULL = "logFull"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_MPU_EXTERNAL_IC_ERROR = "mpuExternalICError"
        private const val FIREBASE_EVENT_LOG_ALERT_PARAM_CAST_LOG_DATA_FORMAT_ERROR = "castLogDataFormatError"

        /**
         * SingletonHolder
         */
        @get:JvmName("instanceValue")
        private val instance: IMZ100ReelManager by lazy {
            // The singleton takes the application context, so the repositories and storage it
            // builds are not tied to any one activity.
            val context = LanvalinApplication.getInstance()
            IMZ100ReelManager(
                context = context,
                commonReelStore = CommonReelStore.getInstance(),
                store = NewXStore.getInstance(),
                myTackleManager = NewXMyTackleManager.getInstance(),
                repository = IMZ100ReelBLERepository(context),
                graphQLQueryRepository = GraphQLQueryRepository(context),
                bleDeviceLocalStorage = BleDeviceLocalStorage(context),
                upLoadToS3Repository = UpLoadToS3Repository(context)
            )
        }


        /**
         * Gives back the lazily built singleton; the first call runs the constructor and starts
         * all subscriptions.
         */
        fun getInstance() = instance
    }

    /**
     * Reads the repository's current status snapshot rather than waiting for a stream emission.
     */
    override fun isConnected(): Boolean =
        repository.statusValue.isConnected

    /**
     * Publishes the tackle id that getCurrentTackleId reads; without it, any call with
     * requireTackleId = true fails with TackleIdNotFound.
     */
    fun setConnectedTackleId(tackleId: String) {
        commonReelStore.connectedTackleId.accept(tackleId.toOptional())
    }

    /**
     * Clears the event-notification flag whenever the log status becomes UnReceived, so a
     * notification is shown only for a fetch that followed a fresh event notice.
     */
    private fun subscribeLogDataStatus() {
        store.logDataStatus
            //未受信になった場合はリセット
            .filter { it == NewXLogDataStatus.UnReceived }
            .subscribeBy { dataEventInformationNotificationFlag = false }
            .addTo(disposable)
    }

    /**
     * distinctUntilChanged drops repeated statuses, skip(1) drops the first emission, so the
     * handlers below see that first status neither as a connect nor as a disconnect, and share
     * lets both subscribers use one upstream subscription.
     */
    private fun subscribeConnectingStatus() {
        val status = repository
            .status
            .distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .skip(1)
            .share()

        // On every disconnect, waits for reel replies, pending pairing results and log fetch tasks
        // held in newXDisposable are disposed, so none of them fires against a later connection.
        status
            .filter { it is NewXConnectingStatus.Disconnected }
            .subscribe {
                //接続ごとの購読を破棄する
                newXDisposable.clear()
            }
            .addTo(disposable)

        status.subscribe {
            when (it) {
                is NewXConnectingStatus.Connected -> {
                    // The tackle is found by the device address that connected; an address not in
                    // the offline tackle list ends the handler, leaving connectedTackleId unset.
                    val tackleId =
                            store.myTacklesOfflineValue
                                .firstOrNull { tackle ->
                                    tackle.deviceAddress == it.deviceAddress
                                }
                                ?.tackleId ?: return@subscribe

                    // Errors from updateLocalStorage are turned into completion, so the tackle id
                    // is published even if that update fails.
                    upLoadToS3Repository.updateLocalStorage(tackleId)
                        .onErrorComplete()
                        .subscribeBy {
                            // Publishing the id here is what lets later requests with
                            // requireTackleId = true run.
                            commonReelStore.connectedTackleId.accept(tackleId.toOptional())
                            // Only set while reconnecting after an unexpected disconnection. The
                            // reconnect chain is kept for 15 s after success and then cancelled,
                            // unless the reel is still connected, so a post-connect handshake
                            // still running is not cancelled. The field is nulled with the cancel
                            // so later Connected events do not schedule this again; until then
                            // each Connected event schedules it anew.
                            if (reconnectUnexpectedDisconnectionDisposable != null) {
                                // 再接続の完了から15秒後に再接続処理を破棄する
                                Single.just(Unit)
                                    .delay(CONNECTING_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                                    .subscribeBy {
                                        if (!isConnected()) {
                                            cancelReconnectingUnexpectedDisconnection()
                                            reconnectUnexpectedDisconnectionDisposable = null
                                        }
                                    }
                            }
                        }
                        .addTo(disposable)
                }
                is NewXConnectingStatus.Disconnected -> {
                    // Clearing the id makes every request that needs a tackle id fail until the
                    // next Connected event.
                    commonReelStore.connectedTackleId.accept(None)
                    //切断のタイミングでキャストデータ取得ステータス変更（UI更新トリガー）
                    store.logDataStatus.accept(NewXLogDataStatus.UnReceived)
                }
                is NewXConnectingStatus.Connecting -> {}
            }
        }.addTo(disposable)
    }

    /**
     * Splits repository.receivedRequest into one subscription per request type. Each subscription
     * filters by type, so a single reel request reaches only its own handler.
     */
    private fun subscribeReelRequest() {
        // キャストログデータ送出リクエストを受け取る
        repository.receivedRequest
            .filter { it is NewXReelRequest.CastLogDataSendRequest }
            .flatMapSingle {
                // The reel announces a cast-log transfer; the app only answers ACK here, and the
                // records themselves arrive as LogDataSend below. A failed answer is logged and
                // mapped to Unit so the stream goes on.
                sendResponse(
                    request = it,
                    code = NewXResponseCode.ACK, detail = NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true
                ).onErrorReturn {
                    Logger.e(it, "CastLogDataSend send response failed")
                }
            }
            .onErrorReturn {
                // Catches errors only from the stream above flatMapSingle; inner send errors were
                // already handled inside.
                Logger.e(it, "CastLogDataSend send response failed")
            }
            .subscribe()
            .addTo(disposable)

        // イベント情報通知リクエストを受け取る
        repository.receivedRequest
            .filter { it is NewXReelRequest.EventInformationNotifyRequest }
            .flatMapMaybe {
                // A failed ACK is logged and completes empty, so the doOnNext below runs only when
                // the answer was sent.
                sendResponse(
                    request = it,
                    code = NewXResponseCode.ACK, detail = NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true
                ).toMaybe().doOnError {
                    Logger.e(it, "EventInformationNotifyRequest send response failed")
                }.onErrorComplete()
            }
            .doOnNext {
                // UnReceived is pushed only when no fetch is running. subscribeLogDataStatus
                // clears the flag on UnReceived, so the flag is set after this line so that the
                // clearing does not undo it.
                if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                    store.logDataStatus.accept(NewXLogDataStatus.UnReceived);
                }
                dataEventInformationNotificationFlag = true
                // キャストデータ登録通知
                store.imz100ReelLogDataCreated.accept(Unit)
            }
            .onErrorReturn {
                Logger.e(it, "EventInformationNotifyRequest send response failed")
            }
            .subscribe()
            .addTo(disposable)

        // キャストログデータを受け取りストアに流す
        repository.receivedRequest.mapNotNull { it as? NewXReelRequest.LogDataSend }
            .subscribe(store.imz100ReceivedLogDataSend)
            .addTo(disposable)

        // アラート通知リクエストを受け取る
        repository.receivedRequest
            .mapNotNull {
                // Each alert from the reel is logged to analytics with its four flags and the
                // connected tackle id ("" when none), then passed to the store.
                it as? NewXReelRequest.AlertNotifyRequest
            }
            .subscribe {
                val bundle = Bundle()
                bundle.putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_BATTERY_WARNING, it.batteryWarning)
                bundle.putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_TEMPERATURE_WARNING, it.temperatureWarning)
                bundle.putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_LOG_FULL, it.logFull)
                bundle.putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_MPU_EXTERNAL_IC_ERROR, it.mpuExternalICError)
                bundle.putString("tackleID", connectedTackleId ?: "")
                AnalyticsHelper.Companion.NewX.sendEvent(FIREBASE_EVENT_LOG_ALERT, bundle)
                store.receivedAlertNotifyRequest.accept(it)
            }
            .addTo(disposable)

        // キャストログなしのリクエストを受け取る
        repository
            .receivedRequest
            .filter { it is NewXReelRequest.LogDataNone }
            .subscribe {
                // The reel has no more records. The tackle id is checked first, so with no id
                // nothing is answered and only the flag is cleared. On a sent ACK the fetch is
                // marked Received, and the distance notification check runs before the flag is
                // cleared because the check reads that flag.
                requireGetCurrentTackleId()
                    .ignoreElement()
                    .andThen(sendResponse(
                        request = it,
                        code = NewXResponseCode.ACK, detail = NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true,
                        disconnectWhenOffline = false
                    ))
                    .doOnSuccess {
                        // キャストデータ取得完了とする
                        store.logDataStatus.accept(NewXLogDataStatus.Received)
                        checkEventInformationNotificationSend()
                        dataEventInformationNotificationFlag = false
                    }
                    .doOnError {
                        dataEventInformationNotificationFlag = false
                    }
                    .subscribe()
                    .addTo(disposable)
            }
            .addTo(disposable)

        //リールへのNAK返答が4回に達したら受信を打ち切る
        returnNAKForReceivedRequest
            .filter { it == RETRY_REEL_SEND_REQUEST_COUNT }
            .subscribe {
                // キャストデータ未取得とする
                store.logDataStatus.accept(NewXLogDataStatus.UnReceived)
                //リール設定ボタンからのキャストデータ取得であれば通知する
                if(store.onClickReelSetting.value == true){
                    // castDataReceivedOrFailure is sent for both outcomes; screens started from
                    // the reel-setting button use it to stop waiting, and the status tells them
                    // which outcome it was.
                    store.castDataReceivedOrFailure.accept(Unit)
                }
            }
            .addTo(disposable)

        // ログデータフォーマットエラー通知を受け取る
        repository
            .returnNAKForLogDataFormatError
            .doOnNext {
                // Each nonzero format-error count also counts as a failed record, so the same
                // errors can end the fetch via the NAK counter. The resets to 0 in
                // requestLogDataSend are not counted. For example, counts 1, 2, 3, 4 add four to
                // the NAK counter and also reach the format threshold.
                if (it != 0) {
                    returnNAKForReceivedRequestCountPlus()
                }
            }
            .filter { it == THRESHOLD_FOR_CONSECUTIVE_COUNT_OF_CAST_LOG_DATA_FORMAT_ERROR }
            .flatMapCompletable{
                // The alert Bundle has every reel flag false and only castLogDataFormatError true,
                // so analytics can tell it apart from alerts sent by the reel.
                val bundle = Bundle()
                bundle.putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_BATTERY_WARNING, false)
                bundle.putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_TEMPERATURE_WARNING, false)
                bundle.putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_LOG_FULL, false)
                bundle.putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_MPU_EXTERNAL_IC_ERROR, false)
                bundle.putBoolean(FIREBASE_EVENT_LOG_ALERT_PARAM_CAST_LOG_DATA_FORMAT_ERROR, true)
                bundle.putString("tackleID", connectedTackleId ?: "")
                AnalyticsHelper.Companion.NewX.sendEvent(FIREBASE_EVENT_LOG_ALERT, bundle)
                // The alert is uploaded for the connected tackle and then saved locally with
                // uploaded = true or false. Upload failure and a missing tackle id are both
                // swallowed by onErrorComplete, so the step after always runs.
                val alert = NewXAlertEntity.createLogDataFormatErrorAlert()
                requireGetCurrentTackleId()
                .flatMapCompletable{ tackleId ->
                    upLoadToS3Repository.uploadReceivedAlertData(alert, tackleId).doOnComplete {
                        saveLocalAlertData(alert, true, tackleId)
                    }.doOnError {
                        saveLocalAlertData(alert, false, tackleId)
                    }
                }
                .onErrorComplete()
                .andThen(Completable.defer {
                    // When networkConnectStatus is false the reel is disconnected. When it is true
                    // or has no value yet, the fetch restarts through requestLogDataSend, which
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


        // Raw bodies of packets that failed format checks are uploaded one by one; an error is
        // only logged.
        repository
            .logDataFormatErrorBodyData
            .flatMapCompletable { upLoadToS3Repository.uploadReceivedLogDataFormatError(it) }
            .subscribeBy(
                onError = {
                    Logger.d("ログデータフォーマットエラーを発生させたパケットのアップロードに失敗しました")
                }
            )
            .addTo(disposable)

        // IMZ100のアラートデータを受け取る
        repository.receivedIMZ100AlertData
            .subscribeOn(Schedulers.io())
            .subscribeBy {
                // IMZ100 alert data arrives as a raw body and is parsed here into an
                // AlertNotifyRequest. Unlike AlertNotifyRequest above, it is not sent to
                // analytics, and only the battery warning reaches the listener before the store
                // gets it.
                val alertNotifyRequest = NewXReelRequest.AlertNotifyRequest.parse(it.body.toList())
                if (alertNotifyRequest.batteryWarning) {
                    listener?.lowBatteryNotifyAlert()
                }
                store.receivedAlertNotifyRequest.accept(alertNotifyRequest)
            }.addTo(disposable)
    }

    // 異常切断を拾ってから再接続を試み、失敗したら一定間隔でリトライする
    private fun subscribeUnexpectedDisconnection() {
        // The repository emits the device address; reconnectUnexpectedDisconnection looks it up
        // among the offline tackles and starts the retry loop.
        repository.unexpectedDisconnection
            .subscribe {
                reconnectUnexpectedDisconnection(it)
            }.addTo(disposable)
    }

    // コマンド送信で「通信なし30分で切断」処理のタイマーをリセットする
    private fun subscribeResetTimeoutForNoCommunication() {
        // Each reset event starts a new 30-minute timer in place of the last one, so the link is
        // dropped only after 30 minutes with no reset event.
        repository.resetTimeoutForNoCommunicationTimer
            .subscribe {
                // CompositeDisposable.remove also disposes the old timer, so at most one timer is
                // pending.
                setTimeoutForNoCommunicationDisposable?.let { disposable.remove(it) }
                setTimeoutForNoCommunicationDisposable =
                    Observable.timer(TIMEOUT_FOR_NO_CONNECTION_MILLISECONDS, TimeUnit.MILLISECONDS)
                        .filter {
                            // When the timer fires while already Disconnected, nothing is sent; in
                            // any other status disconnect is called.
                            when (repository.statusValue) {
                                NewXConnectingStatus.Disconnected -> { false }
                                else -> { true }
                            }
                        }
                        .flatMapCompletable { disconnect() }
                        .subscribeBy(onError = {
                            Logger.d("タイムアウトによるリールとの接続の切断に失敗しました")
                        })
                        .addTo(disposable)
            }
            .addTo(disposable)
    }

    /**
     * Creates the high-importance channel for reconnect failures; the early return keeps an
     * existing channel, including any changes the user made to it.
     */
    private fun createReconnectionCommunicationFailureChannel() {
        val id = RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID

        if (notificationManager.getNotificationChannel(id) != null) return

        notificationManager.createNotificationChannel(
            NotificationChannel(
                id,
                context.getString(R.string.newx_reconnection_communication_failure_notification_channel_title),
                NotificationManager.IMPORTANCE_HIGH
            )
        )
    }

    /**
     * Builds the E011 notification that opens the error screen. FLAG_CANCEL_CURRENT replaces an
     * earlier PendingIntent with request code 0, and FLAG_IMMUTABLE stops other apps from changing
     * the intent.
     */
    private fun createReconnectionCommunicationFailureNotification(tackleID: String) {
        createReconnectionCommunicationFailureChannel()

        val intent = createReconnectionCommunicationFailureIntent()
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val text = context.resources.getString(R.string.error_text_e011)

        val notification =
            NotificationCompat.Builder(context, RECONNECTION_COMMUNICATION_FAILURE_NOTIFICATION_CHANNEL_ID)
                .setContentTitle(context.getString(R.string.newx_log_data_format_error_notification_content_title))
                .setContentText(text)
                .setSmallIcon(R.mipmap.ic_foreground)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .build()

        // The notification id is tackleID.toInt(), so the tackle id must be a decimal Int string
        // or toInt throws NumberFormatException; one id per tackle means a later notice replaces
        // the earlier one.
        NotificationManagerCompat.from(context).notify(tackleID.toInt(), notification)
    }

    /**
     * In the foreground the error screen is opened directly; otherwise a notification is posted.
     * In both cases the reel is then disconnected.
     */
    private fun displayReconnectionCommunicationFailureNotification(tackleId: String) {
        if (store.isForeground.value == true) {
            val intent = createReconnectionCommunicationFailureIntent()
            context.startActivity(intent)
        } else {
            createReconnectionCommunicationFailureNotification(tackleId)
        }
        disconnect()
            .subscribeBy(onError = {
                Logger.d("E011エラーによるリールとの接続の切断に失敗しました")
            })
            .addTo(disposable)
    }

    /**
     * CLEAR_TOP and SINGLE_TOP reuse an open error screen, and NEW_TASK is needed because the
     * activity is started from a non-activity context.
     */
    private fun createReconnectionCommunicationFailureIntent(): Intent =
        NewXErrorActivity.createIntent(context, "", NewXErrorViewErrorCode.ReconnectionCommunicationFailure, false)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Default-importance channel for the cast-distance notice, created on first use and left as is
     * afterwards.
     */
    private fun createEventInformationNotificationChannel() {
        val id = EVENT_INFORMATION_NOTIFICATION_CHANNEL_ID

        if (notificationManager.getNotificationChannel(id) != null) return

        notificationManager.createNotificationChannel(
            NotificationChannel(
                id,
                "飛距離通知",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    /**
     * ログデータのイベント情報通知を送信する
     */
    private fun checkEventInformationNotificationSend(){
        //キャストログデータ取得
        val data = store.imz100ReceivedLogDataSend.value ?: return
        // No stored record, no connected tackle or a record that is not CastingData means no
        // notification.
        val tackleId = connectedTackleId ?: return
        val logData = data.logData as? NewXReelRequest.LogDataSend.LogData.CastingData ?: return

        // All four must hold: the flag from an event notice, the user's per-tackle distance
        // setting, a samplingPeriod2DataCount of 0, and a cast date after the cutoff. A record
        // with sampling count 3, for example, never notifies.
        if (dataEventInformationNotificationFlag && (NewXLocalStorage(context).getNewXSettingFlyingDistanceNotification(tackleId)) && logData.samplingPeriod2DataCount.toUInt() <= 0u && !isOnOrBeforeStartDate(data.castDateTime.toDate())){
            // Pulse counts are summed over all spool rotation entries before carry, for example
            // entries 400 and 600 give a pulseCount of 1000.
            val calcData = carry(
                lineType = logData.lineType.toInt(),
                condition = logData.lineCondition.toUInt().toDouble(),
                size = logData.lineSize.toUInt().toDouble(),
                logData.spoolRotationCounts.sumOf { it.toInt() }
            )
            //飛距離通知
            createEventInformationNotification(
                calcData,
                tackleId
            )
        }
    }

    /**
     * The text is the body string followed by casting_length formatted with the value, so a value
     * of 25.21 is placed into that format string; toInt on the tackle id has the same requirement
     * as in the E011 notification.
     */
    private fun createEventInformationNotification(calcData : Double, tackleId : String){
        val id = EVENT_INFORMATION_NOTIFICATION_CHANNEL_ID

        createEventInformationNotificationChannel()

        val preText = context.getString(R.string.newx_cast_log_notification_content_body)
        val lengthText = context.getString(R.string.casting_length).format(calcData)
        var text = preText + lengthText

        val notification =
            NotificationCompat.Builder(context, id)
                .setContentText(text)
                .setSmallIcon(R.mipmap.ic_foreground)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .build()

        NotificationManagerCompat.from(context).notify(tackleId.toInt(), notification)
    }
    /**
     * Returns a cold Completable: nothing connects until it is subscribed. If the status is not
     * Disconnected the old link is dropped first, and a failed disconnect is ignored. The result
     * listener is subscribed before repository.connect is called so a fast result is not missed,
     * and the post-connect handshake runs only after a successful result.
     */
    @CheckReturnValue
    fun connect(myTackle: NewXMyTackleEntity,timeoutMilliseconds : Long = CONNECTING_TIMEOUT_MILLISECONDS, unexpectedDisconnection: Boolean = false): Completable =
        //Disconnectedでないなら切断する
        Completable.defer {
            if (repository.statusValue != NewXConnectingStatus.Disconnected) {
                disconnect().onErrorComplete{ true }
            } else {
                Completable.complete()
            }
        }
            //デバイスアドレスをもとに接続する
            .andThen(
                Completable.create { emitter ->
                    val address = myTackle.deviceAddress
                    // A null or blank address fails with NoDeviceAddress before any Bluetooth call
                    // is made.
                    if (address.isNullOrBlank()) {
                        emitter.onError(NewXMyTackleConnectionException.NoDeviceAddress)
                    } else {
                        // The shared target reel type is set before connecting, so the common
                        // store points at IMZ100 for this connection.
                        commonReelStore.targetServiceReelType = NewXMyTackleReelType.IMZ100
                        repository
                            .connectingResult
                            .firstOrError()
                            .subscribe { result -> val error = result.exceptionOrNull()
                                // 接続結果にエラーがなければ完了とする
                                if (error == null) emitter.onComplete() else emitter.tryOnError(error)
                            }
                            .also { emitter.setDisposable(it) }

                        // The third argument tells the repository this is a reconnect after an
                        // unexpected drop; the same flag is passed on to the handshake, which uses
                        // it to skip a needless clock set.
                        repository.connect(address, timeoutMilliseconds, unexpectedDisconnection)
                    }
                }
            )
            //接続後の処理
            .andThen(processAfterConnectedToRegisteredTackle(myTackle.tackleId, unexpectedDisconnection))

    /**
     * The Disconnected listener is registered before repository.disconnect() is called, so the
     * Completable ends on the first Disconnected status seen after subscription. This listener is
     * kept in disposable, not in newXDisposable, so the per-connection clear does not remove it.
     */
    @CheckReturnValue
    override fun disconnect(): Completable =
        Completable
            .create { emitter ->
                //disconnectedの状態になったらonComplete
                repository
                    .status
                    .mapNotNull { it as? NewXConnectingStatus.Disconnected }
                    .take(1)
                    .subscribeBy(
                        onError = { emitter.tryOnError(it) },
                        onNext = { emitter.onComplete() }
                    )
                    .addTo(disposable)

                //切断リクエストを送信
                repository.disconnect()
            }

    /**
     * タックルに接続してから、本体情報照会を行う。
     */
    fun connectAndRequestMainUnitInformation(address: String, initPairing: Boolean = false): Single<NewXReelRequest.MainUnitInformationTransMissionRequest> {
        // Pairing connect: uses the 30 s timeout, passes initPairing to the repository and
        // requests main unit info without needing a tackle id, since none is registered yet. The
        // result listener sits in newXDisposable, so a disconnect before the result disposes it.
        return Single
            .create<Unit> { emitter ->
                commonReelStore.targetServiceReelType = NewXMyTackleReelType.IMZ100
                repository
                    .connectingResult
                    .firstOrError()
                    .subscribe { result -> val error = result.exceptionOrNull()
                        // 接続結果にエラーがなければ成功とする
                        if (error == null) emitter.onSuccess(Unit) else emitter.tryOnError(error)
                    }
                    .addTo(newXDisposable)

                repository.connect(address, PAIRING_CONNECTING_TIMEOUT_MILLISECONDS, false, initPairing)
            }
            //本体情報照会
            .flatMap { requestMainUnitInformation(false) }
    }

    /**
     * タックルに接続した後に行う処理
     */
    fun processAfterConnectedToRegisteredTackle(tackleId: String, unexpectedDisconnection: Boolean = false): Completable =
        Completable.defer {
            // Without a stored bonded device the whole handshake is skipped, including the final
            // log fetch.
            val bondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId)
            if (bondedDevice == null) {
                Completable.complete()
            } else {
                // These locals are written by earlier deferred steps and read by later ones; this
                // works only because every later step is built inside Completable.defer and reads
                // them when it runs.
                var reelAppId: String? = null
                var isRequestClockConfig = true
                var mainUnitStatusSend: NewXReelRequest.MainUnitStatusSend? = null

                // Reset at the start of each handshake so a clock reset from an earlier connection
                // does not carry over.
                isClockResetAndRelaunch = false

                Single
                    // 一定時間待機してから本体情報照会を行う
                    .defer {
                        // Thread.sleep blocks whichever thread subscribes, for 2 s before the
                        // first inquiry.
                        Thread.sleep(2000)
                        Logger.d("リール側のappIDとファームウェアバージョンを取得するため、本体情報照会を実行します")
                        // retry(3) allows up to four attempts. If all fail, the E011 screen or
                        // notification is shown, the reel is disconnected, and the error ends the
                        // whole handshake.
                        requestMainUnitInformation(true).retry(3).map { it.toOptional() }
                            .doOnError {
                                Logger.d("本体情報送信受信に失敗しました")
                                displayReconnectionCommunicationFailureNotification(tackleId)
                            }
                    }
                    // ReelのappIDとfwバージョンを取得
                    .flatMapCompletable { (mainUnitInformation) ->
                        Logger.d(mainUnitInformation)
                        // The reel's appId is kept and compared with the tackle id further down.
                        reelAppId = mainUnitInformation?.appId
                        Logger.d("reelAppID: $reelAppId");
                        // The reel's firmware version; when it is null the version and
                        // firmware-update steps are skipped.
                        val castAPIVersion = mainUnitInformation?.fwVersion
                        if (castAPIVersion != null) {
                            val myTackle = store.myTacklesValue.firstOrNull {
                                it.tackleId == tackleId
                            }
                            val tackleVersion = myTackle?.firmwareVersion
                            if (myTackle == null || tackleVersion == null) {
                                Completable.complete()
                            } else {
                                if (tackleVersion.isEmpty()) {
                                    Completable.complete()
                                } else {

                                    // The comparison runs only while isFirmwareUpdated is false.
                                    // The flag becomes true when compareVersions returns 1 for the
                                    // reel's version against the stored tackle version, and is
                                    // saved either way. Once true it stays set until
                                    // sendInitialConfiguration sends brake info.
                                    if (!bondedDevice.isFirmwareUpdated) {
                                        if (castAPIVersion.compareVersions(tackleVersion) == 1) {
                                            bondedDevice.isFirmwareUpdated = true
                                        }else{
                                            bondedDevice.isFirmwareUpdated = false
                                        }
                                        bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                                    }
                                    // While the flag is set, the new version is sent to the API.
                                    // On success the brake dialogs are re-armed and every "do not
                                    // show again" choice is reset; a failure is logged and
                                    // ignored.
                                    if(bondedDevice.isFirmwareUpdated){
                                        Logger.d("APIにファームウェアバージョンを送信します")
                                        myTackleManager.updateFirmwareVersion(tackleId, castAPIVersion)
                                            .doOnComplete {
                                                //ブレーキモード通知ダイアログを表示する
                                                NewXLocalStorage(context).setNewXSettingBrakeModeNotice(tackleId, true)
                                                //ブレーキモード解除通知ダイアログを表示する
                                                NewXLocalStorage(context).setNewXSettingBrakeModeRelease(tackleId, true)
                                                //ブレーキ設定通知ダイアログの「今後表示しない」をリセット
                                                store.notShowAgainBrakeModeNoticeDialog.accept(null.toOptional())
                                                //ブレーキ解除設定通知ダイアログの「今後表示しない」をリセット
                                                store.notShowAgainBrakeModeReleaseDialog.accept(null.toOptional())
                                                //バージョンアップダイアログの「今後表示しない」をリセット
                                                store.notShowAgainVersionUpDialog.accept(null.toOptional())
                                            }
                                            .doOnError {
                                                Logger.e(it, "updateFirmwareVersion failed")
                                            }.onErrorComplete()
                                    }else{
                                        Completable.complete()
                                    }
                                }
                            }
                        } else {
                            Completable.complete()
                        }
                    }
                    // リールのappIDとタックルIDが一致しない場合は初期化未完了とし、セットアップ済みなら初期設定を送信する
                    .andThen(
                        Completable.defer {
                            // A reel whose appId differs from the tackle id (or gave none) is
                            // marked as not initialised. This makes sendInitialConfiguration send
                            // a user config with pulse count 0 and resend brake info.
                            if(tackleId != reelAppId){
                                bondedDevice.isInitializationNotCompleted = true
                                bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                            }
                            // The initial configuration is sent only for tackles whose setup has
                            // completed; failures are logged and the handshake goes on.
                            if (bleDeviceLocalStorage.isSetupCompleted(tackleId)) {
                                Logger.d("タックルに初期設定を送信します")
                                fetchAndSendInitialConfiguration(tackleId).doOnError {
                                    Logger.e(it, "fetchAndSendInitialConfiguration failed")
                                }.onErrorComplete()
                            } else {
                                Completable.complete()
                            }
                        }
                    )
                    // 時刻設定の確認
                    .andThen(
                        Completable.defer {
                            // A 1 s blocking pause, then a clock inquiry with up to four attempts.
                            // Final failure shows E011, disconnects and ends the handshake.
                            Thread.sleep(1000)
                            requestClockConfig(false).retry(3).doOnSuccess { clockConfig->
                                if(unexpectedDisconnection){
                                    val systemTime = LocalDateTime.now()
                                    val clockTime = parseClockConfigToLocalDateTime(clockConfig)
                                    val second:Long = abs(ChronoUnit.SECONDS.between(systemTime, clockTime))
                                    isRequestClockConfig = second > 10 //10は10秒の意味
                                }
                                //リールの時刻が2024年4月1日以前ならリセットされたとみなす
                                if(parseClockConfigToLocalDateTime(clockConfig) <= LocalDateTime.of(2024, 4, 1, 0, 0, 0)){
                                    //時刻設定アラート表示
                                    isClockResetAndRelaunch = true
                                    store.receiveReelClockResetAlert.accept(Unit)
                                    val resetAlert = NewXAlertEntity.createReelClockResetAlert()
                                    //時刻設定エラーアップロード
                                    upLoadToS3Repository.uploadReceivedAlertData(resetAlert, tackleId)
                                        .subscribeBy(
                                            onError = {
                                                saveLocalAlertData(resetAlert, false, tackleId)
                                                Logger.d("時刻設定エラーのアップロードに失敗しました")
                                            },
                                            onComplete = {
                                                saveLocalAlertData(resetAlert, true, tackleId)
                                            })
                                        .addTo(disposable)
                                }
                            }.doOnError {
                                // Both inquiry failure and a bad date in
                                // parseClockConfigToLocalDateTime end up here.
                                Logger.e(it, "requestClockConfig failed")
                                displayReconnectionCommunicationFailureNotification(tackleId)
                            }.ignoreElement()
                        }
                        //次の送信まで待機する
                    ).delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                    // アラート情報の確認
                    .andThen(
                        Completable.defer {
                            Logger.d("タックルの本体状態照会要求を行います");
                            // Errors are logged and swallowed, leaving mainUnitStatusSend null so
                            // the next step does nothing.
                            sendRequestWithWaitReelRequest<NewXReelRequest.MainUnitStatusSend>(NewXAppRequest.MainUnitStatusInquiryRequest, true)
                                .doOnSuccess { mainUnitStatusSend = it }
                                .doOnError { Logger.e(it, "sendRequestWithWaitReelRequest failed") }
                                .ignoreElement()
                                .onErrorComplete()
                        }
                    )
                    .andThen(
                        Completable.defer {
                            // The reel's status is rebuilt as an AlertNotifyRequest so it can be
                            // uploaded like a reel alert.
                            mainUnitStatusSend?.let { reelStatus ->
                                Logger.d(reelStatus)
                                val alert = NewXReelRequest.AlertNotifyRequest(
                                    alertReceiveFormatVer = reelStatus.formatVersion,
                                    batteryWarning = reelStatus.batteryWarning,
                                    temperatureWarning = reelStatus.temperatureWarning,
                                    logFull = reelStatus.logFull,
                                    mpuExternalICError = reelStatus.mpuExternalICError
                                )
                                // With no warning set, the status is acknowledged and nothing is
                                // uploaded.
                                if (!reelStatus.batteryWarning
                                    && !reelStatus.temperatureWarning
                                    && !reelStatus.logFull
                                    && !reelStatus.mpuExternalICError
                                ) {
                                    Logger.d("本体状態に未送信の警告がありません");
                                    sendResponse(reelStatus, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true, disconnectWhenOffline = false)
                                        .flatMapCompletable {
                                            Completable.complete()
                                        }
                                } else {
                                    Logger.d("本体状態に未送信の警告があるため、アップロードします");
                                    // With warnings, the alert is uploaded, then ACKed, then saved
                                    // locally with uploaded true. Any failure saves it with false
                                    // and sends NAK INTERNAL_ERROR instead. With no connected
                                    // tackle id, neither answer is sent.
                                    Completable.defer {
                                        val id = connectedTackleId
                                        when (id) {
                                            null -> {
                                                Completable.complete()
                                            }
                                            else -> {
                                                NewXAlertEntity.createFromReelRequest(alert)
                                                .let { alert ->
                                                    upLoadToS3Repository.uploadReceivedAlertData(alert, id)
                                                        .andThen(sendResponse(reelStatus, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true, disconnectWhenOffline = false))
                                                        .flatMapCompletable {
                                                            Logger.d("アラートアップロードに成功しました")
                                                            Completable.complete()
                                                        }
                                                        .doOnComplete { saveLocalAlertData(alert, true, tackleId) }
                                                        .doOnError { saveLocalAlertData(alert, false, tackleId) }
                                                }
                                            }
                                        }
                                    }.onErrorResumeNext {
                                        sendResponse(reelStatus, NewXResponseCode.NAK, NewXResponseCodeDetail.INTERNAL_ERROR, requireTackleId = true)
                                            .ignoreElement()
                                    }
                                }
                            } ?: Completable.complete()
                        }
                    )
                    .delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                    // 時刻設定
                    .andThen(
                        Completable.defer {
                            // False only when a reconnect found the reel clock within 10 s of the
                            // phone.
                            if (isRequestClockConfig) {
                                Logger.d("タックルの時刻設定を行います")
                                sendClockConfigWithCurrent(tackleId).ignoreElement().doOnError {
                                    Logger.e(it, "sendClockConfigWithCurrent failed")
                                }.onErrorComplete()
                            } else {
                                Completable.complete()
                            }
                        }
                    )
                    // 最大飛距離データのリセット
                    .andThen(
                        Completable.defer {
                            // Errors from the reset are ignored, so the auto-sleep step and the
                            // log fetch still run.
                            resetMaximumPulseCountIfDayChanged(tackleId).onErrorComplete()
                        }
                    )
                    //自動スリープ時間を確認、設定
                    .andThen(configureAutoSleep(tackleId).onErrorComplete())
                    // キャストデータの確認
                    .delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                    .doOnComplete {
                        // Starts the log fetch unless one is already running.
                        if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                            Logger.d("接続後requestLogDataSend")
                            requestLogDataSend()
                        }
                    }
            }
        }

    /**
     * 最大パルス数（最大飛距離データ）をリセットすべきなら実行して時刻を更新する。それ以外はupdatedAtのみ更新する
     */
    private fun resetMaximumPulseCountIfDayChanged(tackleId: String): Completable {
        // Without a bonded device nothing is stored or sent. A reset runs when
        // shouldResetMaximumPulseCount says the calendar day changed. Only after it succeeds are
        // updatedAt and maxrecrod_reset_At set to the same timestamp. Otherwise only updatedAt is
        // set to now.
        val bondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId)
        return if (bondedDevice == null) {
            Completable.complete()
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            if (shouldResetMaximumPulseCount(tackleId, currentTimeMillis)) {
                Logger.d("最長飛距離データのリセットを行います");
                resetMaximumPulseCount(tackleId)
                    .doOnComplete {
                        bondedDevice.updatedAt = currentTimeMillis.toULong();
                        bondedDevice.maxrecrod_reset_At = currentTimeMillis.toULong();
                        bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                    }
                    .doOnError { Logger.e(it, "resetMaximumPulseCount failed") }
            } else {
                bondedDevice.updatedAt = currentTimeMillis.toULong();
                bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                Completable.complete()
            }
        }
    }

    /**
     * Only one listener is held; a second call replaces the first.
     */
    fun setListener(listener: NewXManagerListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }
    /**
     * 最長飛距離のリセット日時と現在時刻（currentMillSecond）の暦日が異なる場合にtrueを返す
     *
     * ボンド情報がない場合、リセット日時が未設定の場合はfalse
     */
    fun shouldResetMaximumPulseCount(selectedTackleId: String, currentMillSecond: Long): Boolean {
        // Reads the bonded device through a new BleDeviceLocalStorage built from the context.
        val storage = BleDeviceLocalStorage(context)
        // ボンド情報がない場合はfalse
        val device = storage.getBondedDevice(selectedTackleId) ?: return false
        // 端末のタイムゾーンに従う
        val zoneId = TimeZone.getDefault().toZoneId()
        // 全て年月日に落とす
        val current = LocalDateTime.ofInstant(Instant.ofEpochMilli(currentMillSecond), zoneId).toLocalDate();
        // Both instants become dates in the device's default time zone. For example, a reset at
        // 23:50 and a check at 00:10 the next day give different dates, so the result is true.
        val update = LocalDateTime.ofInstant(Instant.ofEpochMilli(device.maxrecrod_reset_At.toLong()), zoneId).toLocalDate()

        // A device whose reset time still equals NO_UPDATED_AT never triggers a reset here.
        return device.maxrecrod_reset_At != BleBondedDevice.NO_UPDATED_AT && !current.isEqual(update)
    }
    // 最長飛距離データのリセット
    private fun resetMaximumPulseCount(tackleId: String): Completable =
        graphQLQueryRepository.getMyTackleSettings(tackleId)
            .map { settings ->
                val deviceSetting = MyTackleSettingDataCode.Device.findAndDecodeFrom(settings)
                // The Line setting is read as a PincushionSettingDetail; the casts below throw
                // ClassCastException if the decoded details are of other types.
                val pincushionSetting = MyTackleSettingDataCode.Line.findAndDecodeFrom(settings)
                Pair(deviceSetting, pincushionSetting)
            }
            //送信前に待機する
            .delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
            .flatMap { (deviceSetting, pincushionSetting) ->
                requestUserConfigSend(tackleId, deviceSetting.dataDetail as MyTackleSettingDetail, pincushionSetting.dataDetail as PincushionSettingDetail, false)
            }
            .ignoreElement()

    // WebAPIからMyTackle設定を取得し、初期設定としてタックルに送信する
    private fun fetchAndSendInitialConfiguration(tackleId: String): Completable =
        graphQLQueryRepository.getMyTackleSettings(tackleId)
            .map { settings ->
                val deviceSetting = MyTackleSettingDataCode.Device.findAndDecodeFrom(settings)
                // Device, line and brake settings come from one API fetch; each casts below has
                // the same type precondition as in resetMaximumPulseCount.
                val pincushionSetting = MyTackleSettingDataCode.Line.findAndDecodeFrom(settings)
                val brakeSetting = MyTackleSettingDataCode.Brake.findAndDecodeFrom(settings)

                Triple(deviceSetting, pincushionSetting, brakeSetting)
            }
            // 初期設定を送信する
            .flatMap { (deviceSetting, pincushionSetting, brakeSetting) ->
                sendInitialConfiguration(tackleId, deviceSetting.dataDetail as MyTackleSettingDetail, pincushionSetting.dataDetail as PincushionSettingDetail, brakeSetting.dataDetail as BrakeSettingDetail)
            }
            .ignoreElement()

    /**
     * Sends the inquiry, waits up to 10 s for the reel's MainUnitInformationTransMissionRequest,
     * sends ACK for it and returns it. If the reply does not come, no ACK is sent and the Single
     * fails with Timeout.
     */
    private fun requestMainUnitInformation(requireTackleId: Boolean): Single<NewXReelRequest.MainUnitInformationTransMissionRequest> =
        // 1) 本体情報照会リクエスト
        Single.defer {
            sendRequestWithWaitReelRequest<NewXReelRequest.MainUnitInformationTransMissionRequest>(NewXAppRequest.MainUnitInformationInquiryRequest, requireTackleId)
        }
            // 2) 本体情報送信リクエストへのレスポンス返信
            .flatMap { startingLogDataTransmissionRequest ->
                sendResponse(
                    request = startingLogDataTransmissionRequest,
                    code = NewXResponseCode.ACK, detail = NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = requireTackleId
                ).map { startingLogDataTransmissionRequest }
            }

    /**
     * 初期設定の送信
     * - アプリIDの設定
     * - 糸巻情報設定
     * - キャストリートリーブログの設定
     * - ブレーキ情報の設定
     */
    fun sendInitialConfiguration(
        tackleId: String,
        deviceSetting: MyTackleSettingDetail,
        lineSetting: PincushionSettingDetail,
        brakeSetting: BrakeSettingDetail? = null
    ): Single<Unit> =
        Single.defer {
            // Step one sends the user config. The pulse count is read back from the reel only when
            // the device is neither uninitialised nor waiting for line settings; otherwise 0 is
            // sent. On success both NotSent flags are cleared and saved.
            val bondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId)
            if (bondedDevice == null) {
                Single.just(Unit)
            } else {
                // アプリIDの設定・糸巻情報設定・キャストリートリーブログの設定
                requestUserConfigSend(tackleId, deviceSetting, lineSetting, !bondedDevice.isInitializationNotCompleted && !bondedDevice.isLineSettingNotSent)
                    .doOnSuccess {
                        Logger.d("アプリIDの設定、糸巻情報設定、キャストリートリーブログの設定が完了しました。")
                        bondedDevice.isDeviceSettingNotSent = false
                        bondedDevice.isLineSettingNotSent = false
                        bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                    }
            }
        }.flatMap {
            // The bonded device is read again so this step sees the flags saved by step one.
            val bondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId)
            if (bondedDevice == null) {
                Single.just(Unit)
            } else {
                // Brake info is sent when any of the three flags is set; without a brakeSetting
                // the default is used. Success clears all three flags together.
                if (bondedDevice.isInitializationNotCompleted || bondedDevice.isBrakeSettingNotSent || bondedDevice.isFirmwareUpdated) {
                    // ブレーキ情報の設定
                    (if (brakeSetting == null) {
                        NewXAppRequest.BrakeInformationSend.Companion.createDefault();
                    } else {
                        NewXAppRequest.BrakeInformationSend.Companion.create(brakeSetting.data.size);
                    }).let { repository.sendRequest(tackleId,
                        it
                    ) }.doOnSuccess {
                        Logger.d("ブレーキ情報の設定が完了しました。")
                        bondedDevice.isInitializationNotCompleted = false
                        bondedDevice.isBrakeSettingNotSent = false
                        bondedDevice.isFirmwareUpdated = false
                        bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                    }
                }else{
                    Single.just(Unit)
                }
            }
        }

    /**
     * 時刻設定を実行
     */
    fun sendClockConfigWithCurrent(tackleId: String): Single<Unit> = Single.defer {
        // The request takes the current time when the Single is subscribed, not when the call is
        // made, because it is built inside defer.
        val newxAppRequest = NewXAppRequest.ClockConfigSendRequest.now()
        repository.sendRequest(tackleId, newxAppRequest)
            .doOnSuccess {
                Logger.d("時刻設定が完了しました。")
            }.doOnError {
                Logger.d("時刻設定が失敗しました。")
            }
    }
    /**
     * ユーザーコンフィグの送信を行う
     *
     * requireMaximumPulseCount が true の場合はリールから最大パルス数を取得してから送信する
     */
    fun requestUserConfigSend(
        tackleId: String,
        deviceSetting: MyTackleSettingDetail,
        lineSetting: PincushionSettingDetail,
        requireMaximumPulseCount: Boolean
    ): Single<Unit> =
        Single.defer {
            // When the reel's stored maximum is wanted, it is asked for, acknowledged and read;
            // any failure there falls back to 0 rather than failing the send. When it is not
            // wanted, 0 is used directly.
            if (requireMaximumPulseCount) {
                // 3) ユーザーコンフィグ照会リクエスト
                sendRequestWithWaitReelRequest<NewXReelRequest.UserConfigTransMissionRequestForIMZ100>(NewXAppRequest.UserConfigInquiryRequest, true)
                    // 4) 最大パルス数の取得
                    .flatMap { userConfigSend ->
                        // 6) ユーザーコンフィグ送信リクエストへのレスポンス返信
                        sendResponse(userConfigSend, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true)
                            .map {
                                val maximumPulseCount = userConfigSend.config.maximumPulseCount
                                Logger.d("最大パルス数: $maximumPulseCount")
                                maximumPulseCount
                            }
                    }.onErrorReturn {
                        Logger.e(it, "最大パルス数の取得に失敗しました。")
                        0u
                    }
            } else {
                // A count of 0 goes into the config sent to the reel.
                Single.just(0u)
            }
        }
            // 取得した最大パルス数でユーザーコンフィグを作成
            .flatMap { maximumPulseCount ->
                // 7) ユーザーコンフィグ情報設定リクエスト
                NewXUserConfig.createFromSettingDetails(deviceSetting, lineSetting, maximumPulseCount)
                    .let { repository.sendRequest(tackleId, NewXAppRequest.UserConfigSendRequest(tackleId, it)) }
            }

    /**
     * キャストログデータの送信をリクエストする
     */
    fun requestLogDataSend() {
        // Order matters: the status becomes Receiving first, then both failure counters go back to
        // 0 so a new fetch starts with no prior failures. The task is held in newXDisposable, so a
        // disconnect cancels it.
        store.logDataStatus.accept(NewXLogDataStatus.Receiving)
        returnNAKForReceivedRequest.accept(0)
        repository.returnNAKForLogDataFormatError.accept(0)
        requestLogDataTask().subscribeBy(
            onError = {
                Logger.e(it, "requestLogDataTask failed")
            },
            onSuccess = {
                Logger.d("requestLogDataTask succeeded")
            }
        ).addTo(newXDisposable)
    }

    /**
     * A failed send marks the fetch UnReceived and is turned into success, so the caller's
     * onSuccess log runs even then.
     */
    private fun requestLogDataTask(): Single<Unit> =
        sendRequest(NewXAppRequest.LogDataSendRequest, true)
        .onErrorReturn {
            store.logDataStatus.accept(NewXLogDataStatus.UnReceived)
            Logger.e(it, "failed requestLogDataTask")
        }

    /**
     * Converts with the system default zone; this is a member extension, visible only inside this
     * class.
     */
    fun Date.toLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    // 日付が無い、または2024年4月1日以前の場合にtrue
    fun isOnOrBeforeStartDate(castDataDate: Date?): Boolean{
        // The comparison is on whole dates, so a cast on the cutoff date itself counts as on or
        // before, and one on the next day does not.
        val min = LocalDate.of(2024,4,1)

        val local = castDataDate?.toLocalDate()
        // A null date gives local = null, so isAfter is not evaluated and the result is true.
        return !(local?.isAfter(min) ?: false)
    }


    /**
     * runBlocking blocks the calling thread until the database lookup returns. The lookup is the
     * package-level isLocalCastData (local casts of the request's appId at its cast time).
     */
    @Throws(InterruptedException::class)
    fun isLocalCastData(request: NewXReelRequest.LogDataSend): Boolean = runBlocking {
        com.lanvalin.official.imz100.isLocalCastData(request)
    }
    /**
     * Handles one LogDataSend record: save locally, upload when logged in online, answer ACK, then
     * ask for the next record. With no connected tackle it completes at once and sends no answer
     * to the reel.
     */
    fun processLogDataSendRequest(request: NewXReelRequest.LogDataSend): Completable {
        Logger.d("processLogDataSendRequest: ${request.toString()}")
        val tackleId = connectedTackleId ?: return Completable.complete()
        return Completable.defer {

            val logData = request.logData
            // A BeforeCastingData record is pooled only when its date is after the cutoff; an
            // older one clears the pool. Nothing is saved yet, so the Single gives 0.
            val saveLocalSingle = if (logData is NewXReelRequest.LogDataSend.LogData.BeforeCastingData) {
                if (isOnOrBeforeStartDate(request.castDateTime.toDate())){
                    poolBeforeCastingData = null
                }else{
                    poolBeforeCastingData = request
                }
                //キャスト前データは次のキャストデータと合わせて保存するため保持しておく
                Single.just(0L)

            } else {
                //キャストデータはローカルに保存する
                if (logData is NewXReelRequest.LogDataSend.LogData.CastingData) {
                    // CastingData is saved, with its distance and any pooled BeforeCastingData,
                    // only if its date is after the cutoff, its samplingPeriod2DataCount is 0 and
                    // no matching local record exists. Every other case gives id 0.
                    if (!isOnOrBeforeStartDate(request.castDateTime.toDate())) {
                        if(logData.samplingPeriod2DataCount.toUInt() > 0u){
                            Single.just(0L)
                        }else {
                            // This check blocks the thread running this defer until the database
                            // lookup returns.
                            if (!isLocalCastData(request)) {
                                NewXLocalCastService.getLocalSaveSingle(request, carry(request), poolBeforeCastingData)
                            } else {
                                Single.just(0L)
                            }
                        }
                    } else {
                        Single.just(0L)
                    }
                } else {
                    Single.just(0L)
                }
            }

            saveLocalSingle
                .flatMapCompletable { insertedId ->
                    if (logData is NewXReelRequest.LogDataSend.LogData.CastingData) {
                        // Set even when nothing was saved (id 0). The pool is cleared after any
                        // CastingData, so a BeforeCastingData never carries over past one.
                        saveLocalCastId = insertedId
                        //保持していたキャスト前データは破棄する
                        poolBeforeCastingData = null
                    } else {
                        saveLocalCastId = null
                    }

                    (if (Utils.checkLoginOnlineState(context) == LoginOnlineState.LoginOnline) {
                        if (!isOnOrBeforeStartDate(request.castDateTime.toDate())) {
                            if(logData is NewXReelRequest.LogDataSend.LogData.CastingData && logData.samplingPeriod2DataCount.toUInt() > 0u ){
                                Completable.complete()
                            }else {
                                if (logData is NewXReelRequest.LogDataSend.LogData.CastingData) {
                                    upLoadToS3Repository.uploadReceivedLogData(request, tackleId)
                                        .andThen(
                                            NewXLocalCastService.updateLocalCastDataCompletable(
                                                castDataId = saveLocalCastId, uploadedAt = LocalDateTime.now()
                                            )
                                         )
                                } else {
                                    Completable.complete()
                                }
                            }

                        } else{
                            Completable.complete()
                        }
                    } else {
                        Completable.complete()
                    })
                }
                //レスポンス送信後、待機してから次の処理を行う
                .andThen(
                    sendResponse(
                        request = request,
                        code = NewXResponseCode.ACK, detail = NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true,
                        disconnectWhenOffline = false
                    ).delay(LOG_DATA_SEND_DELAY_MILLI_SECOND, TimeUnit.MILLISECONDS)
                        .flatMapCompletable{
                            /**
                             * 購読側に変更を通知するため、一度Noneにしてから接続中のタックルIDを再設定する
                             */
                            commonReelStore.connectedTackleId.accept(None)
                            // Sending None and then the same id makes subscribers that ignore
                            // repeated values see a change; this happens after the ACK and the 200
                            // ms pause.
                            commonReelStore.connectedTackleId.accept(tackleId.toOptional())
                            // Stamps updatedAt after each handled record; the maximum-pulse reset
                            // time is not touched.
                            saveBondedDeviceAfterUploadData(tackleId)
                            Logger.d("IMZ100 キャストデータ取得後ローカル&クラウド保存成功")
                            //リール設定ボタンからのキャストデータ取得であれば取得完了とする
                            if(store.onClickReelSetting.value == true){
                                // A fetch started from the reel-setting button ends after one
                                // record with Received. Any other fetch asks for the next record,
                                // so records keep coming until the reel sends LogDataNone.
                                store.castDataReceivedOrFailure.accept(Unit)
                                store.logDataStatus.accept(NewXLogDataStatus.Received)
                                Completable.complete()
                            }else{
                                requestLogDataSend()
                                Completable.complete()
                            }
                        }
                )
        }
            .onErrorResumeNext {
                // Any error, whether save, upload or ACK, adds one to the failure counter and
                // answers NAK INTERNAL_ERROR. The fourth failure since the last requestLogDataSend
                // marks the fetch UnReceived.
                Logger.e("IMZ100 キャストデータ取得後ローカル&クラウド保存ERROR： $it")
                returnNAKForReceivedRequestCountPlus()
                // 受信に失敗したため NAK を返す
                sendResponse(
                    request = request,
                    code = NewXResponseCode.NAK, detail = NewXResponseCodeDetail.INTERNAL_ERROR, requireTackleId = true
                )
                .ignoreElement()
            }
    }
    /**
     * A tackle with no bonded device is skipped without error.
     */
    private fun saveBondedDeviceAfterUploadData(tackleId : String) {
        val now = System.currentTimeMillis().toULong()
        bleDeviceLocalStorage.getBondedDevice(tackleId)?.let {
            it.updatedAt = now
            bleDeviceLocalStorage.saveBondedDevice(it)

        }
    }

    /**
     * ファームウェアのアップデートが可能な状態かの確認を行う
     */
    fun isReadyForUpdate(myTackle: NewXMyTackleEntity): Completable =
        Completable.defer {
            // (1) ネットワーク接続されているか確認
            Logger.d("(1) ネットワーク接続されているか確認")
            // Checks run in the order numbered in the log lines, and the first failure ends the
            // chain with a NewXVersionUpConditionException naming the cause.
            if (Utils.isNetworkAvailable(context)) {
                Completable.complete()
            } else {
                Completable.error(NewXVersionUpConditionException.NetworkUnavailable)
            }
        }.andThen(
            // (2) アップデート対象のリールと接続されているか確認
            Completable.defer {
                Logger.d("(2) アップデート対象のリールと接続されているか確認")
                // The tackle to update must be the one currently connected; a null connected id
                // also fails here.
                if (connectedTackleId == myTackle.tackleId) {
                    Completable.complete()
                } else {
                    Completable.error(NewXVersionUpConditionException.NotConnectedToTargetTackle)
                }
            }
        ).andThen(
            // (3) キャストログが取得進行中ではないことを確認する
            Completable.defer {
                Logger.d("(3) キャストログが取得進行中ではないことを確認する")
                // A fetch already running fails at once; otherwise all pending logs are fetched
                // first, and any failure of that fetch is wrapped as BleCommunication.
                if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                    // (4) キャストログをすべて送信し終えたことを確認する
                    Logger.d("(4) キャストログをすべて送信し終えたことを確認する")
                    waitForReceivingCastingLog()
                        .onErrorResumeNext {
                            Completable.error(NewXVersionUpConditionException.BleCommunication(it))
                        }
                } else {
                    Completable.error(NewXVersionUpConditionException.ReceivingCastingData)
                }
            }
        ).andThen(
            // (5) 本体状態がバージョンアップ可能な状態であることを確認する
            Completable.defer {
                Logger.d("(5) 本体状態がバージョンアップ可能な状態であることを確認する")
                // Asks for the reel's status and acknowledges it; a failed inquiry or answer
                // becomes BleCommunication.
                sendRequestWithWaitReelRequest<NewXReelRequest.MainUnitStatusSend>(
                    NewXAppRequest.MainUnitStatusInquiryRequest,
                    requireTackleId = true
                )
                    .flatMap { send ->
                        sendResponse(
                            request = send,
                            code = NewXResponseCode.ACK, detail = NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true
                        )
                            .map { send }
                    }
                    .onErrorResumeNext {
                        Single.error(NewXVersionUpConditionException.BleCommunication(it))
                    }
                    .flatMapCompletable {
                        Logger.d(it);
                        // Battery below 70 fails. For example, 69 fails while 70 passes. The
                        // battery check comes before the MPU check, so a reel with both problems
                        // reports the battery.
                        if (it.remainingBattery.toUInt() < 70u) {
                            Completable.error(NewXVersionUpConditionException.MainUnitRemainingBattery)
                        } else if (it.mpuExternalICError) {
                            Completable.error(NewXVersionUpConditionException.MainUnitMpuExternalIcError)
                        } else {
                            Completable.complete()
                        }
                    }
            }
        )

    /**
     * skip(1) ignores the status value present at subscription. The listener is registered before
     * requestLogDataSend pushes Receiving, so the fetch's final Received or UnReceived is seen.
     * Receiving itself is ignored.
     */
    private fun waitForReceivingCastingLog(): Completable =
        Completable.create { emitter ->
            val disposable = CompositeDisposable()
            store.logDataStatus
                .skip(1)
                .doOnNext {
                    Logger.d("logDataStatus: ${it}")
                }
                .subscribeBy(
                    onNext = {
                        when (it) {
                            NewXLogDataStatus.Received -> {
                                emitter.onComplete()
                            }
                            NewXLogDataStatus.UnReceived -> {
                                emitter.tryOnError(NewXAppException.WaitingForReceivingCastingLogFailed)
                            }
                            else -> {}
                        }
                    }
                )
                .addTo(disposable)

            // Disposing the returned Completable disposes this local container and so stops the
            // status listener.
            emitter.setDisposable(disposable)

            // A fetch is started only when none is running; otherwise this waits for the running
            // one to finish.
            if (store.logDataStatusValue != NewXLogDataStatus.Receiving) {
                requestLogDataSend()
            }
        }


    /**
     * ファームウェア更新リクエストを送信する
     */
    fun sendFirmwareUpdateRequest(): Completable =
        sendRequestWithWaitReelRequest<NewXReelRequest.FirmWareUpdateDataRequest>(NewXAppRequest.FirmWareUpdateRequest, true)
            .flatMap { send ->
                sendResponse(
                    request = send,
                    code = NewXResponseCode.ACK, detail = NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true
                )
            }.ignoreElement()

    /**
     * ファームウェアデータを送信する
     */
    fun sendFirmwareData(
        firmwareBinaryData: ByteArray,
        progressHandler: (NewXRepository.SendPacketProgress) -> Unit
    ): Completable = Completable.defer{
        // The tackle id is taken from the current Optional without requiring it. progressHandler
        // gets the repository's packet progress while the firmware bytes are sent.
        getCurrentTackleId().flatMap { (tackleId) ->
            repository.sendRequest(tackleId, NewXAppRequest.FirmWareSendRequest(firmwareBinaryData), progressHandler)
        }.ignoreElement()
    }

    /**
     * ファームウェア更新実行リクエストを送信する
     */
    fun sendFirmwareUpdateExecRequest(): Completable =
        sendRequest(NewXAppRequest.FirmWareUpdateExecRequest, true).ignoreElement()

    /**
     * After the brake info is sent, the maximum-pulse reset runs if the day changed. It is
     * deferred so the day check happens after the send, and a send error skips it.
     */
    fun sendBrakeSettingRequest(tackleId: String, brakeSetting: NewXAppRequest.BrakeInformationSend): Completable =
        repository.sendRequest(tackleId, brakeSetting)
        .doOnError {
            Logger.d("ブレーキ情報の設定に失敗しました")
        }.ignoreElement()
            .andThen(Completable.defer { resetMaximumPulseCountIfDayChanged(tackleId) })

    /**
     * Asks the reel for its clock, waits for the reel's reply, acknowledges it and returns it for
     * comparison.
     */
    private fun requestClockConfig(requireTackleId: Boolean): Single<NewXReelRequest.ClockConfigTransmissionRequest> =
        // 時刻設定照会リクエスト
        Single.defer {
            sendRequestWithWaitReelRequest<NewXReelRequest.ClockConfigTransmissionRequest>(NewXAppRequest.ClockConfigInquiryRequest, requireTackleId)
        }
            .flatMap { clockConfig ->
                sendResponse(
                    clockConfig,
                    NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = requireTackleId
                ).map { clockConfig }
            }

    /**
     * With requireTackleId the call fails with TackleIdNotFound when no tackle is connected.
     * Without it, the Optional is passed on through flatMapOptional from the project utils.
     */
    private fun sendRequest(request: NewXAppRequest, requireTackleId: Boolean): Single<Unit> {
        val singleRequestId = if (requireTackleId) {
            requireGetCurrentTackleId().map { it.toOptional() }
        } else {
            getCurrentTackleId()
        }
        return singleRequestId.flatMapOptional { repository.sendRequest(it, request) }
    }

    // リクエスト送信後、リールから最初に届いたリクエストを待ち受ける
    private inline fun <reified R : NewXReelRequest> sendRequestWithWaitReelRequest(
        request: NewXAppRequest,
        requireTackleId: Boolean,
        timeout: Pair<Long, TimeUnit> = Pair(10, TimeUnit.SECONDS)
    ): Single<R> {
        // Tackle id lookup works the same way as in sendRequest.
        val singleRequestId = if (requireTackleId) {
            requireGetCurrentTackleId().map { it.toOptional() }
        } else {
            getCurrentTackleId()
        }
        // The reply listener is subscribed only after the send succeeds. It takes the first
        // incoming request of type R and fails with NewXBLECommunicationException.Timeout after 10
        // s by default. Both subscriptions live in newXDisposable, so a disconnect disposes them
        // and the Single then gets no result.
        return singleRequestId.flatMap { (tackleId) ->
            Single.create<R> { emitter ->
                repository.sendRequest(tackleId, request)
                    .subscribeBy(
                        onError = { emitter.tryOnError(it) },
                        onSuccess = {
                            repository.receivedRequest
                                .mapNotNull { it as? R }
                                .firstElement()
                                .timeout(timeout.first, timeout.second) { it.onError(NewXBLECommunicationException.Timeout) }
                                .subscribeBy(
                                    onError = { emitter.tryOnError(it) },
                                    onSuccess = { request ->
                                        emitter.onSuccess(request)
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
     * Builds the answer from the reel's request and sends it under the request's eventCode, so the
     * reel can match it to what it sent.
     */
    private fun sendResponse(
        request: NewXReelRequest,
        code: NewXResponseCode,
        detail: NewXResponseCodeDetail,
        requireTackleId: Boolean,
        disconnectWhenOffline : Boolean = true
    ): Single<Unit> {
        // Tackle id lookup works the same way as in sendRequest.
        val singleRequestId = if (requireTackleId) {
            requireGetCurrentTackleId().map { it.toOptional() }
        } else {
            getCurrentTackleId()
        }
        return singleRequestId
            .flatMapOptional { tackleId ->
                NewXResponse.create(request, code, detail)
                    .let { repository.sendResponse(tackleId, request.eventCode, it) }
            }
    }

    /**
     * Takes the first value the relay gives, which is the stored Optional of the connected tackle
     * id.
     */
    private fun getCurrentTackleId(): Single<Optional<String>> =
        commonReelStore.connectedTackleId.firstOrError()

    /**
     * Turns an empty Optional into a TackleIdNotFound error so a chain stops before any Bluetooth
     * send.
     */
    private fun requireGetCurrentTackleId(): Single<String> =
        getCurrentTackleId()
            .map { it.toNullable() ?: throw NewXAppException.TackleIdNotFound() }

    private fun reconnectUnexpectedDisconnection(address: String) {
        // An address that matches no offline tackle is ignored, so no reconnect is tried.
        val tackle = store.myTacklesOfflineValue.firstOrNull { it.deviceAddress == address } ?: return

        // Any earlier reconnect loop is disposed first, so only one runs.
        cancelReconnectingUnexpectedDisconnection()

        // retryWhen resubscribes 2 s after every failure with no limit, so reconnecting goes on
        // until it succeeds or cancelReconnectingUnexpectedDisconnection disposes it.
        reconnectUnexpectedDisconnectionDisposable =
            connect(tackle, CONNECTING_TIMEOUT_MILLISECONDS, true)
                .retryWhen { errors: Flowable<Throwable> ->
                    errors.doOnNext {
                        Logger.e(it, "予期せぬ切断による再接続に失敗したので再試行する")
                    }.delay(2, TimeUnit.SECONDS)
                }.subscribeBy(
                    onError = {
                        Logger.e(it, "予期せぬ切断による再接続に失敗しました。")
                    }
                ).addTo(disposable)
    }

    /**
     * Only disposes the loop; the field keeps its value, so the Connected handler still sees it as
     * non-null.
     */
    fun cancelReconnectingUnexpectedDisconnection() {
        reconnectUnexpectedDisconnectionDisposable?.dispose()
    }

    /**
     * 時刻設定送信リクエストの値を LocalDateTime に変換する
     */
    private fun parseClockConfigToLocalDateTime(clockConfig: NewXReelRequest.ClockConfigTransmissionRequest): LocalDateTime {
        // LocalDateTime.of throws DateTimeException for out-of-range fields (for example month 0
        // or day 32), which fails the clock step in the handshake.
        return LocalDateTime.of(
            /*year=*/clockConfig.year.toInt(),
            /*month=*/clockConfig.month.toInt(),
            /*day=*/clockConfig.day.toInt(),
            /*hour=*/clockConfig.hour.toInt(),
            /*minute=*/clockConfig.minute.toInt(),
            /*second=*/clockConfig.second.toInt()
        )
    }

    /**
     * Saves one setting for the tackle through the API; the response value is dropped.
     */
    fun registerMyTackleSetting(tackleId: String, setting: SettingElementInterface): Completable =
        graphQLQueryRepository.registerMyTackleSetting(tackleId, setting)
            .ignoreElement()

    /**
     * 自動スリープ時間が0の場合はデフォルト値（5分）に変更して登録し、タックルにユーザーコンフィグを送信する
     */
    private fun configureAutoSleep(tackleId: String): Completable {
        // Without a bonded device nothing is fetched. The settings are fetched and the rest runs
        // only when the device setting's autoSleep is 0; any other value completes without change.
        // Errors are logged and swallowed.
        return Completable.defer {
            val bondedDevice =
                bleDeviceLocalStorage.getBondedDevice(tackleId)
                    ?: return@defer Completable.complete()

            graphQLQueryRepository
                .getMyTackleSettings(tackleId)
                .map { settings ->
                    val deviceSetting =
                        MyTackleSettingDataCode.Device.findAndDecodeFrom(settings)
                    val pincushionSetting =
                        MyTackleSettingDataCode.Line.findAndDecodeFrom(settings)
                    val brakeSetting =
                        MyTackleSettingDataCode.Brake.findAndDecodeFrom(settings)
                    Triple(deviceSetting, pincushionSetting, brakeSetting)
                }
                .filter {
                    val detail = it.first.dataDetail as MyTackleSettingDetail
                    detail.autoSleep == 0
                }
                .flatMapCompletable { (deviceSetting, pincushionSetting, _) ->
                    Completable.defer {
                        // The new detail copies every field of the old one except autoSleep, which
                        // becomes 300.
                        val oldDetail = deviceSetting.dataDetail as MyTackleSettingDetail
                        val newDetail =
                            MyTackleSettingDetail(
                                formatVersion = oldDetail.formatVersion,
                                autoSleep =    // 300 秒デフォルト
                                    AUTO_SLEEP_TIME_DEFAULT,
                                alertSound = oldDetail.alertSound,
                                deviceSound = oldDetail.deviceSound,
                                notification = oldDetail.notification,
                                dragSound = oldDetail.dragSound
                            )
                        // After the API saves the new setting, the device is marked as not sent,
                        // then the config goes to the reel. That send is subscribed on its own, so
                        // the returned Completable does not wait for it.
                        registerMyTackleSetting(tackleId, newDetail)
                            .doOnComplete {
                                bondedDevice.isDeviceSettingNotSent = true
                                bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                                // 最長飛距離のリセットが必要な場合は最大パルス数を取得せずに送信する
                                val now = System.currentTimeMillis()
                                // When a maximum-pulse reset is due, the count is not read from
                                // the reel, so 0 is sent and the reset time is set to now. The
                                // reset time is also set to now on success when no reset was due.
                                requestUserConfigSend(
                                    tackleId,
                                    newDetail,
                                    pincushionSetting.dataDetail as PincushionSettingDetail,
                                    !shouldResetMaximumPulseCount(tackleId, now)
                                )
                                    .subscribeBy(
                                        onError = {
                                            Logger.e(it, "requestUserConfigSend failed")
                                        },
                                        onSuccess = {
                                            bondedDevice.isDeviceSettingNotSent = false
                                            bondedDevice.maxrecrod_reset_At =
                                                now.toULong()
                                            bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                                            Logger.d("自動スリープを5分に変更しました");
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
                .doOnError {
                    Logger.e(it, "graphQLQueryRepository.getMyTackleSettings failed")
                }
                .onErrorComplete()
        }
    }

    /**
     * 飛距離を算出する
     */
    private fun carry(reelRequest: NewXReelRequest.LogDataSend): Double?{
        // Returns null for any record that is not CastingData, so only cast records get a
        // distance.
        val logData = reelRequest.logData as? NewXReelRequest.LogDataSend.LogData.CastingData ?: return null
        return carry(
            lineType = logData.lineType.toInt(),
            condition = logData.lineCondition.toUInt().toDouble(),
            size = (logData.lineSize.toUInt().toDouble()),
            pulseCount = logData.spoolRotationCounts.sumOf { it -> it.toInt() },
        )
    }

    /**
     * Line type 0 is treated as 2, and a size or condition of 0 falls back to 125 and 100. The
     * result is rounded half-up to two decimals through BigDecimal.
     */
    private fun carry(lineType: Int, condition: Double, size: Double, pulseCount: Int): Double {
        var lineType = lineType
        if (lineType == 0) {
            lineType = 2
        }
        val s = if (size == 0.0) 125.0 else size
        val formulaC = s / 100.0
        val c = if (condition == 0.0) 100.0 else condition
        val linear1 = -2.93383222e-07
        val linear2 = 5.03016584e-08
        val formula = c / 100.0
        // With condition 100: sqrt(125*6*1.0 + 306.25) = sqrt(1056.25) = 32.5, and pi*32.5/4/1000
        // is about 0.0255254.
        var length = sqrt(125.0 * 6.0 * formula + 3.0625 * 100.0)
        length = Math.PI * length / 4 / 1000
        length *= 1
        val pulseCount = pulseCount.toDouble()
        // Line types 1 and 2 use the first pair of coefficients and every other type uses the
        // second. For example, size 125 and type 2 give p1 = -2.93383222e-07*1.25 +
        // 5.03016584e-08, about -3.16427e-07.
        val p1 =
            if (lineType == 1 || lineType == 2) {
                linear1 * formulaC + linear2 // リニア式X(Y=aX+b)
            } else {
                // それ以外のライン種別
                (-2.76733174e-07) * formulaC - 5.08996198e-09
            }
        // Continuing the example with pulseCount 1000: -3.16427e-07*1,000,000 + 0.0255254*1000 =
        // -0.316427 + 25.5254, about 25.209, which rounds to 25.21.
        val formula2 = (p1 * pulseCount.pow(2.0)) + (length * pulseCount)

        // The double is turned into text first, so BigDecimal rounds the printed decimal value
        // rather than its exact binary value.
        val bd = BigDecimal(formula2.toString())
        return bd.setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Records the alert locally with its upload result and the local Cognito identity. The insert
     * starts at once (the callers do not subscribe); the returned Completable ends with it.
     */
    private fun saveLocalAlertData(alert : NewXAlertEntity ,uploaded: Boolean, tackleId: String): Completable {
        val mReelManager = MReelManager.getInstance()
        val mReelLocalStorageRepository = mReelManager.localStorageRepository
        // The Cognito identity stored on the device is written into the alert row, tying the row
        // to the local user.
        val localCognitoIdentity = CognitoFetchHelper.getLocalCognitoIdentity()
        val iMZ100Alert = IMZ100Alert.create(alert, uploaded, localCognitoIdentity, tackleId)
        return mReelLocalStorageRepository.imz100AlertDao.insert(iMZ100Alert).cache().also { it.subscribe() }
    }
}
