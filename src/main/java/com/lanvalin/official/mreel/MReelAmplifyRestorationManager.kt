/*
 * Queues GraphQL write operations that could not be sent, saves them as JSON in SharedPreferences,
 * and replays them when the store reports the network is back or when sync is called.
 * restorationObject holds the queued and skipped operations. add, remove and updateTackleId write
 * it back after each change, and read reloads it at construction and at the start of each sync.
 * restore walks the queue recursively: tackle register/delete operations first, then, if asked,
 * the sensor, alert and cast uploads one after another, then the other operations. isProcessing
 * keeps two runs from overlapping, and interrupt lets removeOtherUserLocalData stop a run between
 * steps. It also copies the user's cloud tackles into local bonded-device storage and settings
 * tables, and can push a local tackle's info onto a matching cloud tackle and then switch the
 * local ID to the cloud ID.
 */
package com.lanvalin.official.mreel

import com.apollographql.apollo.api.Operation
import android.content.Context
import androidx.room.EmptyResultSetException
import com.amazonaws.amplify.generated.graphql.MyTacklesQuery
import com.amazonaws.amplify.generated.graphql.RegisterMyTackleSettingMutation
import com.amazonaws.amplify.generated.graphql.UpdateMyTackleMutation
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.imz100.database.setting.IMZ100Setting
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSetting
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelInfoCrypticParams
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelSpoolCrypticParams
import com.lanvalin.official.mreel.model.entity.NewXMyDataSeriesId
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.model.entity.toTackleReelType
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleLineSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleMainUnitSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleSeriesSetting
import com.lanvalin.official.mreel.model.entity.setting.MReelMyTackleWearableSetting
import com.lanvalin.official.newx.IMZAlertManager
import com.lanvalin.official.newx.NewXManager
import com.lanvalin.official.newx.NewXReelDetailManager
import com.lanvalin.official.newx.database.cast.FishingDay
import com.lanvalin.official.newx.database.cast.NewXCastData
import com.lanvalin.official.newx.database.imzCommon.IMZSettingDao
import com.lanvalin.official.newx.database.imzCommon.IMZSettingEntity
import com.lanvalin.official.newx.database.setting.NewXReelSpoolCrypticParams
import com.lanvalin.official.newx.database.setting.NewXSetting
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.database.user.WakasagiUserOfflineSetting
import com.lanvalin.official.wakasagi.model.entity.setting.WakasagiMyTackleMainUnitSetting
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 未同期データを回収するマネージャークラス
 *  通信できないタイミングで行った書込処理はここで回収される */
class MReelAmplifyRestorationManager(private val context: Context,
                                     private val store: NewXStorable) {

    //region プロパティ

    /** 操作ユーザーの CognitoID　復帰オペレーションとの紐づけに使用する */
    private var cognitoId: String? = null

    /** 全スキップ実施用に中断フラグを保持　他ユーザーのデータ削除時に処理中であれば up する */
    private var interrupt: Boolean = false

    /** 復帰オペレーションを保持するためのオブジェクト  */
    internal var restorationObject = MReelAmplifyRestorationObject()

    /** 実行状態を保持　重複実行を防ぐ */
    private val isProcessing: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /** 未処理の RxJava のストリームを解除するための変数 */
    private val disposable = CompositeDisposable()

    /**
     * fetchCognitoId uses this helper to get the identity from stored tokens. It reads the
     * "cognito_id" entry of the returned map into cognitoId.
     */
    private val cognitoFetchHelper = CognitoFetchHelper()

    //endregion プロパティ

    //region セットアップ

    /**
     * インスタンスの初期化処理を行う
     * - ローカルストレージからレストレーションオブジェクト(`restorationObject`)を読み込む
     * - ネットワーク接続状態の変化を監視し、オンライン復帰時に未同期データの復帰処理を開始する
     */
    init {
        // read runs first, so the persisted queue is in restorationObject before any
        // network-triggered restore can start from the subscription below.
        read()
        // The subscription is kept in disposable for the manager's lifetime. Every true emission
        // of networkConnectStatus starts a session check and then possibly a restore without
        // sensor data.
        subscribeNetworkConnectStatus()
    }

    //endregion セットアップ

    //region パブリックメソッド

    /** 復帰処理開始メソッド
     * @param success (() -> Unit?)? : 処理成功時のコールバック (default: null)
     * @param failure (() -> Unit?)? : 処理失敗時のコールバック (default: null)
     * @param withSensorData Boolean  : センサーデータを処理に含むかどうか true: with / false: without
     */
    fun sync(success: (() -> Unit?)? = null, failure: (() -> Unit?)? = null, withSensorData: Boolean) {

        // The value can be null before anything is emitted. Only an explicit false counts as
        // offline, and null goes on to the other checks. When offline, success is invoked, so a
        // caller cannot tell a skipped sync from one that finished.
        val isOnline = store.networkConnectStatus.value
        if (isOnline == false) { success?.invoke(); return } // オフライン判定

        // BehaviorRelay replays its current true to a new subscriber, so success fires only on a
        // later false emission. The subscription ends after that first false.
        if (isProcessing.value == true) {

            // 処理中の場合は終了時に success を呼ぶよう登録だけして終了
            val subscription = isProcessing.filter { !it }.take(1).subscribe {
                // This runs when the active run sets isProcessing to false. That happens in
                // restore's end or interrupt paths, or in one of the early-exit branches of sync.
                success?.invoke()
            }
            // The subscription is kept in disposable with the manager's other streams. take(1)
            // ends it after the first false, so it does not linger.
            subscription.addTo(disposable)
            return
        }

        // The flag is set before any asynchronous step. A second sync, or the network listener,
        // that arrives during the session fetch then sees true and does not start a parallel
        // restore.
        isProcessing.accept(true)

        // スキップ配列を空にする
        clearSkipOperations()

        // ネットワーク状態を判定する
        val isConnected = Utils.isNetworkAvailable(context)
        // This check uses device connectivity through Utils and does not use the store's status.
        // If it is false, control falls to the end of the method, which clears the flag and
        // reports success.
        if (isConnected) {

            // The first lambda handles a fetched session and the second handles a fetch error.
            // Every branch either clears isProcessing and reports success, or hands the same
            // callbacks to restore, which clears the flag when it ends.
            Amplify.Auth.fetchAuthSession(
                 { result: AuthSession? ->
                     when ((result as AWSCognitoAuthSession).identityIdResult.type) {
                         // On SUCCESS, cognitoId is refreshed first, so the run and any operations
                         // added during it carry the current user. Then read() reloads the
                         // persisted queue before the recursive restore begins.
                         AuthSessionResult.Type.SUCCESS -> {
                             // fetch cognito_id after successful authentication
                             this.fetchCognitoId(success = {
                                 Logger.d("//////////////////////オンライン復帰：開始 WITH SENSOR(${withSensorData})////////////////////////////")
                                 // 保存済みの JSON から復帰オブジェクトを更新
                                 this.read()
                                 this.restore(
                                     success = success,
                                     failure = failure,
                                     withSensorData = withSensorData
                                 )
                             }, failure = {
                                 // Some error with stored tokens
                                 isProcessing.accept(false)
                                 success?.invoke()
                             })
                         }
                         // A failed identity lookup sends nothing. The flag is released, and
                         // success is reported so callers waiting on sync can go on.
                         AuthSessionResult.Type.FAILURE -> {
                             isProcessing.accept(false)
                             success?.invoke()
                         }
                     }
                },{
                    // A session fetch error is treated like an auth failure. The flag is released
                    // and success is invoked.
                    isProcessing.accept(false)
                    success?.invoke()
                }
            )
            // The return stops execution from reaching the lines below, which would clear
            // isProcessing while the asynchronous session fetch is still running.
            return
        }

        // This is reached only when Utils reports no connectivity. The run ends at once with
        // success.
        isProcessing.accept(false)
        success?.invoke()
    }

    // Updates the cognito id when autoSign / stored tokens
    fun fetchCognitoId(
        success: (() -> Unit)? = null,
                    failure: (() -> Unit)? = null) {
        // The coroutine runs in a new scope on Dispatchers.IO that no lifecycle owns. Both success
        // and failure are invoked on an IO thread, not the main thread, so UI work in them must
        // switch threads.
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching turns any exception from the helper into a failed Result. This method
            // therefore never throws to its caller, and exactly one of the two callbacks runs.
            val result = kotlin.runCatching { cognitoFetchHelper.fetchCognitoIdentityWithTokens() }
            result.exceptionOrNull()?.let {
                failure?.invoke()
            }
            if (result.isSuccess) {
                // cognitoId becomes null if the map or its "cognito_id" entry is missing, and
                // success is still invoked. That is why syncTacklesToLocal and
                // removeOtherUserLocalData check for null inside their success callbacks.
                this@MReelAmplifyRestorationManager.cognitoId = result.getOrNull()?.get("cognito_id")
                success?.invoke()
            }
        }
    }

    /**
     * 復帰オペレーションを復帰オブジェクトに登録するメソッド
     * @property operation 復帰オペレーションを格納したオブジェクト
     */
    fun add(operation: MReelGraphQLOperationRestorationObject) {

        // 復帰オペレーション追加時の操作ユーザーとの紐づけ
        val state = Utils.checkLoginOnlineState(context)
        // The operation is tagged with a null user only when the user is neither logged in online
        // nor offline. Otherwise the last fetched cognitoId is used, which may be stale if
        // fetchCognitoId has not run since the user changed.
        if (state != LoginOnlineState.LoginOnline && state != LoginOnlineState.LoginOffline) cognitoId = null

        // The tag ties the operation to one user. restorationObject.removeOtherUser can then drop
        // it when a different user's data is cleared.
        operation.cognitoId = cognitoId

        // The object is written right after the add, so the queued operation survives the process
        // being killed before the next restore.
        restorationObject.add(operation)

        // write func
        write()
    }

    // オペレーション削除
    fun remove(operation: MReelGraphQLOperationRestorationObject) {
        // restore calls this after each successful send. Writing on every removal saves replay
        // progress, so an operation that was sent is not sent again after a restart.
        restorationObject.remove(operation)

        // write func
        write()
    }

    // 一時的にスキップする remove との違い：オペレーション登録中に同回復処理内で再取得されるのを防ぐ
    fun skip(operation: MReelGraphQLOperationRestorationObject) {
        // Unlike add and remove, this does not call write. restore clears the skip list at the
        // start of sync and at the end or interruption of a run, so skipped operations are tried
        // again in the next run.
        restorationObject.skip(operation)
    }

    // スキップ配列を空にする
    fun clearSkipOperations() {
        // sync calls this at the start of a run, and restore calls it when a run ends or is
        // interrupted. Skips therefore only last within one run.
        restorationObject.clearSkipOperations()
    }

    /**
     * ローカルのタックルIDをクラウドのタックルIDに更新する
     *
     * @param tackleId クラウドのタックルID
     * @param localTackleId ローカルのタックルID
     */
    fun updateTackleId(tackleId: String, localTackleId: String) {

        // 復帰オペレーション更新
        restorationObject.updateTackleId(tackleId, localTackleId)

        // ファイル書き込み
        write()

        // TackleID更新
        var connectedTackleId: BehaviorRelay<Optional<String>>? =
            CommonReelStore.instance.connectedTackleId
        // connectedTackleId is moved to the cloud ID only if it currently holds the local ID. For
        // example, if it holds "L1" and localTackleId is "L1", the relay gets the cloud ID. If it
        // holds some other tackle, the local variable is set to null and the accept below does
        // nothing.
        val connectedTackleIdValue = connectedTackleId?.value
        if (connectedTackleIdValue?.toNullable() != localTackleId)  {
            connectedTackleId = null
        }
        connectedTackleId?.accept(tackleId.toOptional())

        Logger.d("//////////////////////オンライン復帰：タックルIDの更新////////////////////////////")
        Logger.d("新しいTackleId: $tackleId")
        Logger.d("ローカルTackleId：$localTackleId")

        // BondedDeviceにデータを保存する
        val bondedDeviceLocalStorage =
            BleDeviceLocalStorage(context)
        // The bonded record is saved under the cloud ID before the record under the local ID is
        // deleted, so one copy always exists. If no record exists for the local ID, bonded storage
        // is left as it is.
        val localData = bondedDeviceLocalStorage.getBondedDevice(localTackleId)

        localData?.also{
            // 更新
            it.tackleId = tackleId
            // The current cognitoId, which may be null, is written onto the moved record.
            // removeOtherUserLocalData leaves records with a null cognitoId alone.
            it.cognitoId = cognitoId

            // 保存
            bondedDeviceLocalStorage.saveBondedDevice(it)
            // 削除
            bondedDeviceLocalStorage.deleteBondedDevice(localTackleId)
        }

        // マッピング情報を保存する
        Settings.setLocalToCloudIDMapping(context, localId = localTackleId, cloudId = tackleId)

        // LocalStorageにデータを保存する
        val manager = MReelManager.instance
        // The repository update runs in the background, so this method returns before the local
        // database holds the new ID. The queue, bonded storage and ID mapping are already updated
        // by then.
        CoroutineScope(Dispatchers.IO).launch {
            manager.updateTackleId(tackleId, localTackleId)
        }
    }

    /**
     * ローカルのタックルIDをクラウドのタックルIDに更新する（ワカサギ）
     *
     * @param tackleId クラウドのタックルID
     * @param localTackleId ローカルのタックルID
     */
    fun updateTackleId_wakasagi(tackleId: String, localTackleId: String) {

        // 復帰オペレーション更新
        restorationObject.updateTackleId(tackleId, localTackleId)

        // ファイル書き込み
        write()

        // TackleID更新
        var connectedTackleId: BehaviorRelay<Optional<String>>? =
            CommonReelStore.instance.connectedTackleId
        // This version matches updateTackleId up to the repository call. Only the last background
        // call differs, and it goes to updateTackleIdWakasagi.
        val connectedTackleIdValue = connectedTackleId?.value
        if (connectedTackleIdValue?.toNullable() != localTackleId)  {
            connectedTackleId = null
        }
        connectedTackleId?.accept(tackleId.toOptional())

        Logger.d("//////////////////////オンライン復帰：タックルIDの更新////////////////////////////")
        Logger.d("新しいTackleId: $tackleId")
        Logger.d("ローカルTackleId：$localTackleId")

        // BondedDeviceにデータを保存する
        val bondedDeviceLocalStorage =
            BleDeviceLocalStorage(context)
        val localData = bondedDeviceLocalStorage.getBondedDevice(localTackleId)

        localData?.also{
            // 更新
            it.tackleId = tackleId
            it.cognitoId = cognitoId

            // 保存
            bondedDeviceLocalStorage.saveBondedDevice(it)
            // 削除
            bondedDeviceLocalStorage.deleteBondedDevice(localTackleId)
        }

        // マッピング情報を保存する
        Settings.setLocalToCloudIDMapping(context, localId = localTackleId, cloudId = tackleId)

        // LocalStorageにデータを保存する
        val manager = MReelManager.instance
        CoroutineScope(Dispatchers.IO).launch {
            // The Wakasagi repository update is launched without waiting, the same way as in
            // updateTackleId.
            manager.updateTackleIdWakasagi(tackleId, localTackleId)
        }
    }

    // 既存のタックル一覧をローカルと同期する
    fun syncTacklesToLocal(completion: (() -> Unit)? = null) {

        // As in sync, only an explicit false from the store skips the work, and completion is
        // invoked either way.
        val isOnline = store.networkConnectStatus.value
        if (isOnline == false) { completion?.invoke(); return }

        // Only the LoginOnline state pulls cloud tackles. Any other state calls completion at
        // once.
        when (Utils.checkLoginOnlineState(context)) {
            LoginOnlineState.LoginOnline -> {

                // Cognito id 取得
                this.fetchCognitoId(success = {

                    if (cognitoId == null) { completion?.invoke(); return@fetchCognitoId }

                    Logger.d("//////////////////////オンライン復帰：ローカルへの同期開始////////////////////////////")
                    // ユーザーのタックルをローカルストレージに保存する
                    fetchMyTackles(
                        success = { fetchedTackles ->
                        val myTackles = fetchedTackles.filter { it.deletedAt() == null }

                        // ローカルデータに存在している場合は処理しない
                        val bondedDeviceLocalStorage = BleDeviceLocalStorage(context)
                        for (myTackle in myTackles) {

                            // A tackle that already has a bonded record under its cloud ID is not
                            // rebuilt here. It is still passed on in myTackles, and the settings
                            // step checks its own tables for every tackle.
                            val localData = bondedDeviceLocalStorage.getBondedDevice(myTackle.tackleId())
                            if (localData != null) continue

                            // The reel type defaults to null and becomes VERTICAL in the record
                            // below if nothing matches. For example, an unknown series id makes
                            // fromSeriesId return null, so reelType stays null.
                            var reelType: NewXMyTackleReelType? = null
                            val productName = myTackle.product().name()

                            // リールタイプ判定 - ワカサギだけは productName で判定
                            when {
                                // The product-name test runs before the series id lookup. A tackle
                                // whose name contains this fragment is typed WAKASAGI whatever its
                                // series id is.
                                productName.contains("CTW612")   -> {
                                    reelType = NewXMyTackleReelType.WAKASAGI
                                }
                                else -> {
                                    val seriesId = NewXMyDataSeriesId.fromSeriesId(myTackle.product().seriesId())
                                    seriesId?.let{ reelType = it.toTackleReelType() }
                                }
                            }

                            // The record is built from cloud fields and local defaults. All "not
                            // sent" flags are false, the upload timestamps are empty, updatedAt is
                            // the current time as a ULong, and missing name or firmware values
                            // become empty strings.
                            val newBondedDevice = BleBondedDevice(
                                    cognitoId = cognitoId,
                                    deviceAddress = "", // 必須引数なので適当に指定
                                    tackleId = myTackle.tackleId(),
                                    tackleName = myTackle.tackleName() ?: "",
                                    productName = myTackle.product().name(),
                                    serialNumber = myTackle.serialNumber(),
                                    isFirmwareUpdated = false,
                                    isInitializationNotCompleted = false,
                                    isDeviceSettingNotSent = false,
                                    isLineSettingNotSent = false,
                                    isBrakeSettingNotSent = false,
                                    updatedAt = System.currentTimeMillis().toULong(),
                                    castDateTimeOfLastUploadedCastingData = "",
                                    castDateTimeOfLastUploadedBeforeCastingData = "",
                                    reelType = reelType ?: NewXMyTackleReelType.VERTICAL,
                                    firmwareVersion = myTackle.firmwareVersion() ?: "",
                                    modelNumber = myTackle.product().modelNumber())

                            // BondedDevice 保存
                            bondedDeviceLocalStorage.saveBondedDevice(newBondedDevice)
                        }


                        this@MReelAmplifyRestorationManager.syncTacklesToLocalAddTackle(
                            cognitoId =  cognitoId!!,
                            myTackles = myTackles.map { NewXMyTackleEntity.create(it, null, "") },
                            completion = completion)
                        }, failure = {
                            completion?.invoke()
                        })
                }, failure = {
                        completion?.invoke()
                })
            }
            else -> completion?.invoke()
        }
    }

    // ログイン中のユーザー以外のローカルデータを削除する
    fun removeOtherUserLocalData(completion: (() -> Unit)? = null) {

        // 復帰処理中であれば中断させる
        interrupt = isProcessing.value == true

        // interrupt is set before the asynchronous ID fetch. A running restore stops at its next
        // recursion step. If nothing is running, the flag is reset to false.
        this.fetchCognitoId(success = {

            val cognitoId = cognitoId
            if (cognitoId == null) {
                completion?.invoke()
                return@fetchCognitoId
            }

            // 他ユーザーの削除されていないタックルを抽出
            val bondedDeviceLocalStorage = BleDeviceLocalStorage(context)
            val otherUserTackleIds = bondedDeviceLocalStorage.getBondedDevices()
                .filter {
                    // Records with a null cognitoId, and records already marked deleted, are kept.
                    // Only live records tagged with a different user are removed.
                    it.cognitoId != null && it.cognitoId != cognitoId
                            && it.deletedAt == BleBondedDevice.NO_DELETED_AT
                }
                .map { it.tackleId }

            val manager = MReelManager.instance
            for (tackleId in otherUserTackleIds) {
                // For each tackle, the queued operations for it are removed, then its bonded
                // record, then its stored data in the background. The loop does not wait for those
                // background deletions.
                restorationObject.remove(tackleId)
                bondedDeviceLocalStorage.deleteBondedDevice(tackleId)
                // Each deletion gets its own coroutine on Dispatchers.IO, so completion can be
                // invoked before they finish.
                CoroutineScope(Dispatchers.IO).launch {
                    manager.localStorageRepository.deleteTackleData(tackleId)
                }
            }
            write()

            restorationObject.removeOtherUser(cognitoId)
            write()

            CoroutineScope(Dispatchers.IO).launch {
                // The repository-wide cleanup for other users runs after the queue was pruned by
                // tackle and then by user, with a write after each step.
                manager.removeOtherUserLocalData(cognitoId)
            }

            completion?.invoke()
        }, failure = {
            completion?.invoke()
        })
    }

    /**
     * キャスティングデータから日付部分を抜き出す
     *
     * @param castList キャスティングリスト
     * @return List<String> : yyyy-MM-dd'T'HH:mm:ss(ISO8601準拠の文字列、時刻は日の始まり)
     */
    internal fun extractFishingDays(castList: List<NewXCastData>): List<String> {
        // An empty list returns at once. Otherwise, casts without a creation time are dropped by
        // mapNotNull.
        if (castList.isEmpty()) return emptyList()

        // 日付を抽出
        val zonedDateTime = DateTimeFormatter.ISO_LOCAL_DATE_TIME

        // Each creation time is cut to the start of its day and formatted without an offset. For
        // example, casts at 06:10 and 18:45 on the same day both give that day at T00:00:00, and
        // toSet keeps one copy, in the order first seen.
        val dates = castList.mapNotNull {
            val date = it.getCreatedAtCastDataTime()
                ?.toLocalDate()
                ?.atStartOfDay()
                ?.format(zonedDateTime)
            return@mapNotNull date
        }.toSet()
        return dates.toList()
    }

    // キャスティングデータから釣行日データを取り出して年月日に変換
    internal fun extractFishingDaysYMD(castList: List<NewXCastData>) : List<FishingDay> {
        // An empty list returns at once. Casts whose conversion gives null are skipped.
        if (castList.isEmpty()) return emptyList()

        val fishingDays : MutableList<FishingDay> = mutableListOf()
        for(cast in castList) {
            cast.convertCreatedAtCastToYMD()?.also { fishingDays.add(it) }
        }

        // Duplicates are removed through FishingDay equality. The order of first appearance is
        // kept.
        return fishingDays.toSet().toList()
    }

    // センサーデータのアップロードストリームを終了する
    fun finishUploadSensorStream() {
        // This delegates to the sensor repository. restore does not call it, so ending the stream
        // is up to the caller.
        MReelManager.instance.mrSensorDataRepository.finishUploadSensorStream()
    }

    /**
     * This handles the tackle list one element at a time, head first. Each branch finishes its
     * async work and then calls back here with drop(1). completion runs once, when the list is
     * empty, so tackles are processed one after another and never in parallel.
     */
    fun syncTacklesToLocalAddTackle(cognitoId: String,
                                    myTackles: List<NewXMyTackleEntity>,
                                    completion: (() -> Unit?)? = null) {

        // This is the only place the recursion ends. For example, three tackles lead to three
        // nested calls, then an empty call that invokes completion.
        if (myTackles.isEmpty()) { completion?.invoke(); return }

        // Only the head is looked at. Its reelType decides which settings tables are checked and
        // filled.
        val myTackle = myTackles.first()

        when (myTackle.reelType) {

            // CASTING and IMZ100 share one path, which picks the matching DAO and entity builder.
            NewXMyTackleReelType.CASTING,
            NewXMyTackleReelType.IMZ100 -> {
                this.syncTacklesToLocalAddTackleIMZ(cognitoId = cognitoId,
                    myTackles = myTackles,
                    reelType = myTackle.reelType,
                    completion = completion)
            }

            // VERTICAL tackles use the settings table keyed by both cognitoId and tackleId.
            NewXMyTackleReelType.VERTICAL -> {
                this.saveMReelSettingToLocal(cognitoId, myTackles, completion)
            }

            else -> {
                // 上記以外の場合 何もしない
                this.syncTacklesToLocalAddTackle(cognitoId, myTackles.drop(1), completion)
            }
        }
    }

    /**
     * クラウドに同一個体のタックルがあれば、ローカルのタックル情報でクラウドを更新する
     * @param localTackleId ローカルのタックルID
     * @param callback 更新結果 true: 成功 / false: 失敗または対象なし
     */
    fun updateCloudToLocalInfo(localTackleId: String, callback: (Boolean) -> Unit) {

        // All of the user's cloud tackles are fetched again. A fetch failure or timeout reports
        // false.
        fetchMyTackles(success = { myTackles ->

            // 縦型・ワカサギのタックルのみ対象
            val cloudTackles = myTackles.filter {
                // Only vertical and Wakasagi series tackles can match. Tackles of other series are
                // ignored.
                it.product().seriesId() == NewXMyDataSeriesId.VERTICAL.seriesId
                        || it.product().seriesId() == NewXMyDataSeriesId.WAKASAGI.seriesId
            }

            val localTackle = MReelManager.instance.localStorageRepository
                .createOfflineMyTackles()
                .firstOrNull { it.tackleId == localTackleId }
            if (localTackle == null) {
                // The local tackle is looked up among the offline tackles by its local ID. If
                // there is none, the result is false and nothing is sent.
                callback.invoke(false)
                return@fetchMyTackles Unit
            }

            // 型番とシリアル番号が一致するタックルを探す
            val cloudTackle = cloudTackles.firstOrNull {
                // A match needs both the model number and the serial number to be equal. The first
                // cloud tackle that matches is used.
                it.product().modelNumber() == localTackle.modelNum
                        && it.serialNumber() == localTackle.serialNumber
            }
            if (cloudTackle == null) {
                callback.invoke(false)
                return@fetchMyTackles Unit
            }

            if (cloudTackle.product().seriesId() == NewXMyDataSeriesId.WAKASAGI.seriesId) {
                // The series of the matched cloud tackle decides which settings DAO and main-unit
                // type are used for the update.
                updateMyTackle_wakasagi(cloudTackle.tackleId(), localTackle) { callback.invoke(it) }
            } else {
                updateMyTackle(cloudTackle.tackleId(), localTackle) { callback.invoke(it) }
            }
        }, failure = { callback.invoke(false) })
    }

    //endregion パブリックメソッド

    //region プライベートメソッド

    private fun fetchMyTackles(success: ((List<MyTacklesQuery.MyTackle>) -> Unit?)? = null,
                               failure: (() -> Unit?)? = null) {

        // The result is delivered on the main thread. An error, including no result within 30
        // seconds, invokes failure instead of success.
        MReelManager.instance.graphQLQueryRepository
            .getMyTackles(false)
            .map { it.myTackles() }
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30_000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { error -> failure?.invoke() },
                onSuccess = { data -> success?.invoke(data) })
            .addTo(CompositeDisposable())
    }

    /**
     * This handles one vertical tackle and then moves on to the rest. If local settings are found,
     * or the lookup, settings fetch or insert fails, it goes to the next tackle, so one bad tackle
     * does not stop the list.
     */
    private fun saveMReelSettingToLocal(
        cognitoId: String,
        myTackles: List<NewXMyTackleEntity>,
        completion: (() -> Unit?)?) {

        // The head is the tackle being handled. The recursive calls below always pass
        // myTackles.drop(1).
        val myTackle = myTackles.first()
        // The lookup is keyed by tackle and user. Room reports "no row" as
        // EmptyResultSetException, and only that error leads to the cloud fetch and insert.
        MReelManager.instance.localStorageRepository
            .userOfflineSettingDao.get(tackleId = myTackle.tackleId, cognitoId = cognitoId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    // ローカルに設定が保存されているため何もしない
                    syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                },
                onError = {
                    if (it !is EmptyResultSetException) {
                        // Any other error is logged and the tackle is skipped. The return keeps
                        // the insert path below from also running.
                        Logger.w("Error: ")
                        Logger.w(it.toString())
                        syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                        return@subscribeBy
                    }
                    // ローカルに設定が保存されていないため登録
                    MReelManager.instance.graphQLQueryRepository
                        .getMyTackleSettings(tackleId = myTackle.tackleId)
                        .map { response ->

                            MyTackleSettingsData<MyTackleSetting<MReelMyTackleMainUnitSetting>,
                                    MyTackleSetting<MReelMyTackleLineSetting>,
                                    MyTackleSetting<MReelMyTackleSeriesSetting>,
                                    MyTackleSetting<MReelMyTackleWearableSetting>>(
                                MyTackleSettingDataCode.MReelDevice.findAndDecodeFrom(response),
                                MyTackleSettingDataCode.MReelLine.findAndDecodeFrom(response),
                                MyTackleSettingDataCode.MReelSeries.findAndDecodeFrom(response),
                                MyTackleSettingDataCode.MReelWearableDevice.findAndDecodeFrom(response))
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(30_000, TimeUnit.MILLISECONDS)
                        .subscribeBy(
                            onSuccess = {

                                MReelManager.instance.localStorageRepository.userOfflineSettingDao.insert(

                                    MReelUserOfflineSetting.create(cognitoId = cognitoId, tackleId = myTackle.tackleId)
                                        .apply {

                                            // 設定保存
                                            this.reelInfoParams = (
                                                MReelUserOfflineSettingReelInfoCrypticParams(
                                                    reelInfoId = myTackle.tackleId,
                                                    reelInfoSerialNo = myTackle.serialNumber,
                                                    reelInfoName = myTackle.tackleName ?: "",
                                                    reelInfoMemo = myTackle.note ?: "",
                                                    reelMyTackleCurrentModel = it.series.dataDetail.name.replace("　", " ")
                                                )
                                            )

                                        // The device setting is cast to the main-unit type and
                                        // converted to the stored parameter form. The cast assumes
                                        // the MReelDevice code decoded to that type.
                                        this.reelSettingParams = (
                                            with(it.device) {
                                                (dataDetail as MReelMyTackleMainUnitSetting)
                                                    .toCrypticParams()
                                            }
                                        )

                                        // The line setting's mode, type, size and condition are
                                        // stored as the spool fields. The correction mode is
                                        // stored empty.
                                        this.reelSpoolParams = (with(it.line) {

                                            with(dataDetail as MReelMyTackleLineSetting) {
                                                MReelUserOfflineSettingReelSpoolCrypticParams(reelSpoolMode = mode,
                                                    reelSpoolLineTypeMemo = type.toString(),
                                                    reelSpoolLineWeightMemo = size.toString(),
                                                    reelSpoolLineLengthMemo = condition.toString(),
                                                    reelSpoolCorrectionMode = ""
                                                )
                                            }
                                        }
                                        )

                                        // The wearable setting is converted through its own
                                        // extension. Like the others, it is assigned inside apply
                                        // before the entity is inserted.
                                        this.reelWearableParams = (

                                            with(it.wearableDevice) {

                                                with(this.dataDetail as MReelMyTackleWearableSetting) {
                                                    this.toMReelUserOfflineSettingReelWearableCrypticParams()
                                                }
                                            }
                                        )
                                })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onComplete = {
                                            syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                                        },
                                        onError = {
                                            syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                                        }
                                    ).addTo(disposable)
                            },
                            onError = {
                                Logger.e(it, "getMyTackleSettings failed")
                                syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                            }
                        ).addTo(disposable)
                }
            ).addTo(disposable)
    }

    /**
     * This pairs the four decoded vertical-reel settings so they can travel through one Single
     * from the settings query to the insert step.
     */
    private data class MyTackleSettingsData<out A, out B, out C, out D>(
        val device: A,
        val line: B,
        val series: C,
        val wearableDevice: D)

    /**
     * This picks the settings DAO and entity builder for the IMZ reel type. All saving and the
     * move to the next tackle then happen in saveIMZSettingToLocal.
     */
    private fun syncTacklesToLocalAddTackleIMZ(cognitoId: String,
                                               myTackles: List<NewXMyTackleEntity>,
                                               reelType: NewXMyTackleReelType,
                                               completion: (() -> Unit?)?) {

        when (reelType) {

            // CASTING tackles are saved as NewXSetting entities. The upload time comes from the
            // device setting's updatedAt.
            NewXMyTackleReelType.CASTING -> {
                this.saveIMZSettingToLocal(cognitoId = cognitoId,
                    myTackles = myTackles,
                    completion = completion,
                    dao = MReelManager.instance.localStorageRepository.newXSettingDao,
                    buildEntity = { tackleId, cognitoId, settings, reelSpools ->
                        NewXSetting.create(tackleId = tackleId,
                            cognitoId =  cognitoId,
                            uploadedAt = settings.myTackleSetting.updatedAt).apply {
                            // 設定保存
                            reelSettingParams = (settings.myTackleSetting.dataDetail as MyTackleSettingDetail).toCrypticParamsIMZ()
                            // The spool list holds the converted history followed by the current
                            // pincushion setting, built in saveIMZSettingToLocal.
                            reelSpoolParams = reelSpools
                            reelBrakeParams = (settings.brakeSetting.dataDetail as BrakeSettingDetail).toCrypticParams()
                        }
                    })
            }

            // IMZ100 tackles go to a separate table. The main-unit conversion is
            // toCrypticParamsIMZ100, and the spool list is copied into a mutable list.
            NewXMyTackleReelType.IMZ100 -> {
                this.saveIMZSettingToLocal(cognitoId = cognitoId,
                    myTackles = myTackles,
                    completion = completion,
                    dao = MReelManager.instance.localStorageRepository.imz100SettingDao,
                    buildEntity = { tackleId, cognitoId, settings, reelSpools ->
                        IMZ100Setting.create(tackleId = tackleId,
                            cognitoId =  cognitoId,
                            uploadedAt = settings.myTackleSetting.updatedAt).apply {
                            reelSettingParams = (settings.myTackleSetting.dataDetail as MyTackleSettingDetail).toCrypticParamsIMZ100()
                            reelSpoolParams = reelSpools.toMutableList()
                            reelBrakeParams = (settings.brakeSetting.dataDetail as BrakeSettingDetail).toCrypticParams()
                        }
                    })
            }

            else -> {
                // IMZ以外はここでは何もしない
                this.syncTacklesToLocalAddTackle(cognitoId, myTackles.drop(1), completion)
                // The explicit return leaves the when block after moving on to the next tackle.
                return
            }
        }
    }

    /**
     * This is the shared IMZ save step. If a row exists for the tackle, nothing is done. Otherwise
     * it fetches the settings and the setting history, builds the entity with buildEntity, and
     * inserts it. Every path ends by recursing with the rest of the list.
     */
    private fun <T : IMZSettingEntity> saveIMZSettingToLocal(cognitoId: String,
                                           myTackles: List<NewXMyTackleEntity>,
                                           completion: (() -> Unit?)?,
                                           dao: IMZSettingDao<T>,
                                           buildEntity: (
                                               tackleId: String,
                                               cognitoId: String,
                                               settings: NewXReelDetailManager.MyTackleSettings,
                                               reelSpools: List<NewXReelSpoolCrypticParams>
                                           ) -> T) {

        // Unlike the vertical path, the lookup uses only tackleId, so a row stored for any user
        // counts as already saved.
        val myTackle = myTackles.first()
        dao.get(tackleId = myTackle.tackleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    // ローカルに設定が保存されているため何もしない
                    syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                },
                onError = {
                    if (it !is EmptyResultSetException) {
                        // A lookup error other than "no row" is logged, and the tackle is skipped.
                        Logger.w("Error on dao.get: $it")
                        syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                        return@subscribeBy
                    }
                    // ローカルに設定が保存されていないため登録
                    MReelManager.instance.graphQLQueryRepository
                        .getMyTackleSettings(tackleId = myTackle.tackleId)
                        .map { response ->
                            NewXReelDetailManager.MyTackleSettings(
                                MyTackleSettingDataCode.Device.findAndDecodeFrom(response),
                                MyTackleSettingDataCode.Line.findAndDecodeFrom(response),
                                MyTackleSettingDataCode.Brake.findAndDecodeFrom(response)
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(30_000, TimeUnit.MILLISECONDS)
                        .subscribeBy(
                            onSuccess = { results ->
                                NewXReelDetailManager.instance
                                    .getMyTackleSettingHistory(tackleId = myTackle.tackleId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onError = {
                                            syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                                        },
                                        onSuccess = {
                                            val reelSpools: MutableList<NewXReelSpoolCrypticParams> = it.map { entity ->
                                                (entity.dataDetail as PincushionSettingDetail).toCrypticParams(entity.createdAt)
                                            }.toMutableList()

                                            with(results.pincushionSetting) {
                                                // The current pincushion setting is appended after
                                                // the converted history entries, so it is the last
                                                // element of reelSpools.
                                                reelSpools.add(dataDetail.toCrypticParams(createdAt))
                                            }

                                            dao.insert(
                                                buildEntity(myTackle.tackleId, cognitoId, results, reelSpools)
                                            )
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .doFinally {
                                                    // doFinally moves on to the next tackle whether the
                                                    // insert completes or fails.
                                                    syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                                                }
                                                .subscribe()
                                                .addTo(disposable)
                                        }).addTo(disposable)
                            },
                            onError = {
                                Logger.e(it, "getMyTackleSettings failed for tackleId: ${myTackle.tackleId}")
                                syncTacklesToLocalAddTackle(cognitoId = cognitoId, myTackles = myTackles.drop(1), completion = completion)
                            }).addTo(disposable)
                }
            ).addTo(disposable)
    }

    //region 復帰オペレーション

    // 通信復帰の監視
    private fun subscribeNetworkConnectStatus() {

        // Only true emissions, meaning the network is back, start the session check. A false
        // emission does nothing.
        store.networkConnectStatus
            .filter { it }
            .subscribe {

                // セッションの状態を確認してから復帰処理を開始する
                Amplify.Auth.fetchAuthSession(
                    {
                        // The session is cast to the Cognito type so its identity result can be
                        // read. Only SUCCESS continues.
                        when ((it as AWSCognitoAuthSession).identityIdResult.type) {
                            AuthSessionResult.Type.SUCCESS -> {

                                // Unlike sync, this path does not call read() or clear the skip
                                // list before restoring. It checks isProcessing only after the
                                // asynchronous ID fetch, in its callback.
                                this.fetchCognitoId(success = {
                                    if (isProcessing.value == false) {
                                        Logger.d("//////////////////////オンライン復帰：開始 ネットワーク////////////////////////////")
                                        isProcessing.accept(true)
                                        // The run started here never uploads sensor data and has
                                        // no callbacks. restore's end path clears isProcessing.
                                        this.restore(withSensorData = false)
                                    }
                                })
                            }
                            // An auth failure is ignored. The next true emission tries again.
                            AuthSessionResult.Type.FAILURE -> { }
                        }
                    },{
                        // A session fetch error is ignored too. No run starts, and isProcessing is
                        // not changed.
                        return@fetchAuthSession
                    }
                )
            }
            .addTo(disposable)
    }

    /** 通信とセンサーの処理を完了させる再帰メソッド
     * @property success () -> Unit? : 処理成功時のコールバック default=null
     * @property failure () -> Unit? : 処理失敗時のコールバック default=null
     * @property withSensorData Boolean 処理にセンサーデータのアップロードが含まれるかどうか default=true
     */
    fun restore(success: (() -> Unit?)? = null,
                        failure: (() -> Unit?)? = null,
                        withSensorData: Boolean = true) {
        // The interrupt is checked at every recursion step, between operations. When set, it is
        // cleared and the run ends with success, leaving the rest of the queue for a later run.
        if (interrupt) {
            // 中断
            Logger.d("//////////////////////オンライン復帰：中断////////////////////////////")
            isProcessing.accept(false)
            interrupt = false
            clearSkipOperations()
            success?.invoke()
            return
        }

        // Tackle register/delete operations are always replayed first, before any uploads,
        // whatever the value of withSensorData.
        val registerOrDelete = restorationObject
            .registerOrDeleteTackleOperations()
            .firstOrNull()

        // Each send either removes the operation (on success) or skips it (on failure), then
        // recurses. The run moves forward only through remove or skip changing which operation
        // comes first next time.
        registerOrDelete?.let { operation ->
            operation.restore<Operation.Data, Any, Operation.Variables>(context, {
                Logger.d("//////////////////////オンライン復帰：API送信成功////////////////////////////")
                Logger.d(operation.toString())
                // 過去に登録したオペレーションの復帰に成功したら配列から削除
                this.remove(operation)
                // 次のオペレーションを復帰
                this.restore(success, failure, withSensorData)
            }, {
                Logger.w("//////////////////////オンライン復帰：API送信失敗////////////////////////////")
                Logger.w(operation.toString())
                // 復帰に失敗したら（通信できなかったら）スキップ配列に移動して次のオペレーションへ進む
                this.skip(operation)
                this.restore(success, failure, withSensorData)
            })
            // The return keeps the sensor and general-operation stages from starting until no
            // register/delete operation is left.
            return
        }

        // On the sensor path, each recursive call that reaches this branch runs the full upload
        // sequence again. After every further queued operation is sent or skipped, all five
        // uploads repeat before the next operation.
        if (withSensorData) {

            val mReelManager = MReelManager.instance
            val newXManager = NewXManager.getInstance()
            val imzAlertManager = IMZAlertManager.instance

            // startedS3Upload here is paired with stoppedS3Upload in onAllUploadComplete.
            // runUploadTasks always reaches onAllComplete, so the pair always closes.
            mReelManager.startedS3Upload()

            // This local function runs after the last upload task, on an io-scheduler thread. It
            // sends the next general operation or ends the run.
            fun onAllUploadComplete() {
                mReelManager.stoppedS3Upload()
                // The next operation is chosen by restorationObject for the sensor mode. If it
                // returns null, the queue for this run is used up.
                val firstOperation = restorationObject.firstOrNull(withSensorData)
                firstOperation?.let { operation ->
                    operation.restore<Operation.Data, Any, Operation.Variables>(context, {
                        Logger.d("//////////////////////オンライン復帰：API送信成功////////////////////////////")
                        Logger.d(operation.toString())
                        this.remove(operation)
                        this.restore(success, failure, withSensorData)
                    }, {
                        Logger.w("//////////////////////オンライン復帰：API送信失敗////////////////////////////")
                        Logger.w(operation.toString())
                        this.skip(operation)
                        this.restore(success, failure, withSensorData)
                    })
                    // This returns only from onAllUploadComplete. The end-of-run steps below are
                    // skipped while an operation is being sent.
                    return
                }
                Logger.d("//////////////////////オンライン復帰：終了////////////////////////////")
                // The run ends here: the flag is released so waiting sync callers get success, and
                // skips are cleared so failed operations are tried again next time.
                isProcessing.accept(false)
                clearSkipOperations()
                success?.invoke()
            }

            // The tasks run one at a time in this order, each subscribed only after the one before
            // it ends. One failure does not stop the later tasks.
            runUploadTasks(
                listOf(
                    "ワカサギセンサー" to { mReelManager.wakasagiSensorDataRepository.uploadSensorItem_wakasagi() },
                    "アラート"         to { mReelManager.mrSensorDataRepository.uploadSensorItem_alert() },
                    "手巻きセンサー"    to { mReelManager.mrSensorDataRepository.uploadSensorItem() },
                    "IMZキャスト"      to { newXManager.uploadCastDataItem() },
                    "IMZアラート"      to { imzAlertManager.uploadAllAlerts() },
                ),
                onAllComplete = ::onAllUploadComplete
            )
        } else {
            // Without sensor data, only the general operations chosen for this mode are replayed
            // after the register/delete stage.
            val firstOperation = restorationObject.firstOrNull(withSensorData)
            firstOperation?.let { operation ->
                operation.restore<Operation.Data, Any, Operation.Variables>(context, {
                    Logger.d("//////////////////////オンライン復帰：API送信成功////////////////////////////")
                    Logger.d(operation.toString())
                    this.remove(operation)
                    this.restore(success, failure, withSensorData)
                }, {
                    Logger.w("//////////////////////オンライン復帰：API送信失敗////////////////////////////")
                    Logger.w(operation.toString())
                    this.skip(operation)
                    this.restore(success, failure, withSensorData)
                })
                return
            }
            Logger.d("//////////////////////オンライン復帰：終了////////////////////////////")
            // This is the same end-of-run sequence as in the sensor path: release the flag, clear
            // skips, then report success.
            isProcessing.accept(false)
            clearSkipOperations()
            success?.invoke()            
        }
    }

    /**
     * アップロードタスクを順次実行する再帰メソッド
     * @property tasks 実行するタスクのリスト（名前, メソッド参照の Pair）
     * @property onAllComplete 全アップロード完了時のコールバック
     */
    private fun runUploadTasks(
        tasks: List<Pair<String, () -> Completable>>,
        onAllComplete: () -> Unit
    ) {
        // An empty list means every task has ended, successfully or not. onAllComplete is then
        // invoked on the thread of the last task's doFinally.
        if (tasks.isEmpty()) { onAllComplete(); return }
        val (taskName, taskMethod) = tasks.first()
        // doFinally runs after either onError or onComplete, so the next task always starts.
        // Errors are only logged and never reach restore.
        taskMethod()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doFinally { runUploadTasks(tasks.drop(1), onAllComplete) }
            .subscribeBy(
                onError = { error: Throwable ->
                    Logger.w("////////////////////// $taskName アップロード失敗 ////////////////////////////")
                    Logger.w(error.toString())
                    Logger.w(error.message.toString())
                },
                onComplete = {
                    Logger.d("////////////////////// $taskName アップロード成功 ////////////////////////////")
                }
            ).addTo(disposable)
    }

    //endregion 復帰オペレーション

    //region ローカルドキュメント操作

    // ドキュメントに書き込む（全体の jsonObject として保存する）
    internal fun write() {
        // Mode 0 is Context.MODE_PRIVATE. The whole restorationObject is serialized on every
        // write, replacing the one stored value.
        val preferences = context.getSharedPreferences(LOCAL_STORAGE_AMPLIFY_RESTORATION_FILENAME, 0)
        val gson = Gson()
        val editor = preferences.edit()
        editor.putString(LOCAL_STORAGE_AMPLIFY_RESTORATION_KEY, gson.toJson(restorationObject))
        // commit writes synchronously on the calling thread, so the data is on disk before add,
        // remove or updateTackleId go on.
        editor.commit()
    }

    // ドキュメントから読み込む
    private fun read() {

        // The same file and key as write are used, so read gets the last state that was committed.
        val preferences = context.getSharedPreferences(LOCAL_STORAGE_AMPLIFY_RESTORATION_FILENAME, 0)

        // 復帰オペレーションは CustomDeserializer で具象クラスに変換する
        val builder = GsonBuilder()
        // The deserializer is registered for the abstract operation type. Each element of the
        // stored operation collections is then rebuilt as its concrete subclass, not the base
        // type.
        builder.registerTypeAdapter(
            MReelGraphQLOperationRestorationObject::class.java, CustomDeserializer() )
        val gson = builder.create()
        // If Gson returns null, the current restorationObject is kept rather than replaced.
        gson.fromJson(preferences.getString(LOCAL_STORAGE_AMPLIFY_RESTORATION_KEY, ""),
            MReelAmplifyRestorationObject::class.java)?.also { restorationObject = it }
    }

    //endregion ローカルドキュメント操作

    //region フィルタ処理

    // JSON の operationName に応じて対応する復帰オペレーションのクラスに変換する
    class CustomDeserializer : JsonDeserializer<MReelGraphQLOperationRestorationObject?> {

        /**
         * This turns one stored operation into a concrete restoration class chosen by its
         * "operationName" field. A name not listed gives null.
         */
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): MReelGraphQLOperationRestorationObject? {

            // 見つからない時はクラッシュを避けるため null を返す
            if (json == null) return null

            // ret is assigned only by the first case. Every other case returns directly, and an
            // unknown name leaves ret null.
            var ret: MReelGraphQLOperationRestorationObject? = null

            // json 文字列を変換する
            val obj = json.asJsonObject
            // The operation name decides the target class. Each class is decoded from the same
            // JSON through context.deserialize.
            val operationName = obj["operationName"].asString

            // マッピング
            when (operationName) {

                // タックルセッティング 登録
                "RegisterMyTackleSettingMutation" ->
                {
                    // Only the RegisterMyTackleSettingMutation case assigns ret and falls through
                    // to the final return. The result is the same as a direct return.
                    ret = context.deserialize(
                        json, MReelRegisterMyTackleSettingMutationRestorationObject::class.java)
                }

                "DeleteFishingEventMetadataMutation_Edit" ->
                {
                    return context.deserialize(
                        json, WakasagiRegisterFishingCatchMutationRestorationObject_Edit::class.java)
                }

                "RegisterFishingCatchMutation" ->
                {
                    return context.deserialize(
                        json, MReelRegisterFishingCatchMutationRestorationObject::class.java)
                }

                "WakasagiRegisterFishingCatchMutation" ->
                {
                    return context.deserialize(
                        json, WakasagiRegisterFishingCatchMutationRestorationObject::class.java)
                }

                "WakasagiCreateOrUpdateFishingEventMetadataMutation" ->
                {
                    return context.deserialize(
                        json, WakasagiCreateOrUpdateFishingEventMetadataMutationRestorationObject::class.java)
                }

                "WakasagiDeleteFishingEventMetadataMutation" ->
                {
                    return context.deserialize(
                        json, WakasagiDeleteFishingEventMetadataMutationRestorationObject::class.java)
                }

                "CreateOrUpdateFishingEventMetadataMutation" ->
                {
                    return context.deserialize(
                        json, MReelCreateOrUpdateFishingEventMetadataMutationRestorationObject::class.java)
                }

                "RegisterMyTackleWithSettingsMutation" ->
                {
                    return context.deserialize(
                        json, MReelRegisterMyTackleWithSettingsMutationRestorationObject::class.java)
                }

                "HiddenMyHistoryMutation" ->
                {
                    return context.deserialize(
                        json, MReelHiddenMyHistoryMutationRestorationObject::class.java)
                }

                "DeleteMyTackleMutation" ->
                {
                    return context.deserialize(
                        json, MReelDeleteMyTackleMutationRestorationObject::class.java)
                }

                // My タックル 更新
                "UpdateMyTackleMutation" ->
                {
                    return context.deserialize(
                        json, MReelUpdateMyTackleMutationRestorationObject::class.java)
                }

                "DeleteFishingEventMetadataMutation" ->
                {
                    return context.deserialize(
                        json, MReelDeleteFishingEventMetadataMutationRestorationObject::class.java)
                }

                "DeleteFishingEventNoteMetadataMutation" ->
                {
                    return context.deserialize(
                        json, MReelDeleteFishingEventNoteMetadataMutationRestorationObject::class.java)
                }

            }

            // Only a name that matches no case reaches here with null.
            return ret
        }
    }

    //endregion フィルタ処理

    private fun updateMyTackle(cloudTackleId: String, localTackle: NewXMyTackleEntity, callback: (Boolean) -> Unit) {

        // This sends the local vertical tackle's name, note, series and optional main-unit and
        // line settings to the cloud tackle. When the combined stream completes, it moves local
        // storage and queued operations to the cloud ID.
        val manager = MReelManager.instance

        // The local settings row is looked up by the local ID. If the lookup fails, offlineSetting
        // is null and only the name and series are sent.
        getOfflineSettingInfo(localTackle.tackleId) { offlineSetting ->

            // My タックル更新クエリ
            val myTackleUpdateQuery = manager.graphQLQueryRepository
                .updateMyTackleName(cloudTackleId,
                    localTackle.tackleName.toString(),
                    localTackle.note).toObservable()

            // シリーズデータ保存
            val seriesSetting = with (localTackle.productName) {
                // The series setting is built from the local product name.
                MReelMyTackleSeriesSetting(this)
            }

            val mrseriesSetting = manager.graphQLQueryRepository
                .registerMyTackleSetting(cloudTackleId, seriesSetting).toObservable()

            // リール設定保存
            val mrSetting = if (offlineSetting?.reelSettingParams == null) {
                // With no stored main-unit settings this source is empty. combineLatest then
                // completes without emitting, so onComplete can run without the zipped values.
                Observable.empty<RegisterMyTackleSettingMutation.Data>()
            } else {
                with(MReelMyTackleMainUnitSetting.create(offlineSetting.reelSettingParams!!)) {
                    manager.graphQLQueryRepository
                        .registerMyTackleSetting(cloudTackleId, this).toObservable()
                }
            }

            // ライン情報保存
            val mrLineSetting = if (offlineSetting?.reelSpoolParams == null) {
                // An empty line source makes the inner flatMap emit nothing while still
                // completing.
                Observable.empty<RegisterMyTackleSettingMutation.Data>()
            } else {
                with(MReelMyTackleLineSetting.create(offlineSetting.reelSpoolParams!!)) {
                    manager.graphQLQueryRepository
                        .registerMyTackleSetting(cloudTackleId, this).toObservable()
                }
            }

            // 各リクエストを結合
            val zip = Observables.combineLatest(
                myTackleUpdateQuery,
                mrseriesSetting,
                mrSetting
            )
                .flatMap { (update: UpdateMyTackleMutation.Data,
                            series: RegisterMyTackleSettingMutation.Data,
                            setting: RegisterMyTackleSettingMutation.Data) ->
                    mrLineSetting.flatMap { line ->
                        Observable.just(update, series, setting, line)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30_000, TimeUnit.MILLISECONDS)

            // Only onComplete and onError are handled, and the emitted results are ignored. The
            // 30-second timeout and any request error lead to callback(false).
            zip.subscribeBy(
                onComplete = {
                    // ローカルDBから旧タックルIDを削除し新タックルIDを追加
                    updateLocalStorage(cloudTackleId, localTackle.tackleId)

                    // AmplifyRestorationManagerにてローカルtackleIdやui反映を更新
                    updateTackleId(cloudTackleId, localTackle.tackleId)

                    // 成功
                    callback.invoke(true)
                },
                onError = {
                    // エラーが発生しました
                    Logger.e("同一個体タックル情報更新エラー：$it")
                    // 失敗
                    callback.invoke(false)
                }
            ).addTo(disposable)
        }
    }

    // ワカサギ
    private fun updateMyTackle_wakasagi(cloudTackleId: String, localTackle: NewXMyTackleEntity, callback: (Boolean) -> Unit) {

        // This is the Wakasagi version of updateMyTackle. It uses the Wakasagi offline settings
        // and main-unit type, sends no line setting, and finishes through updateTackleId_wakasagi.
        val manager = MReelManager.instance


        // If the Wakasagi settings lookup fails, the callback gets null, and only the name and
        // series requests are sent.
        getOfflineSettingInfo_wakasagi(localTackle.tackleId) { offlineSetting ->

            // My タックル更新クエリ
            val myTackleUpdateQuery = manager.graphQLQueryRepository
                .updateMyTackleName(cloudTackleId,
                    localTackle.tackleName.toString(),
                    localTackle.note).toObservable()

            // シリーズデータ保存
            val seriesSetting = with (localTackle.productName) {
                MReelMyTackleSeriesSetting(this)
            }

            val mrseriesSetting = manager.graphQLQueryRepository
                .registerMyTackleSetting(cloudTackleId, seriesSetting).toObservable()

            // リール設定保存
            val mrSetting = if (offlineSetting?.reelSettingParams == null) {
                // An empty main-unit source makes combineLatest complete without calling the
                // combiner.
                Observable.empty<RegisterMyTackleSettingMutation.Data>()
            } else {
                with(WakasagiMyTackleMainUnitSetting.create(offlineSetting.reelSettingParams!!)) {
                    manager.graphQLQueryRepository
                        .registerMyTackleSetting(cloudTackleId, this).toObservable()
                }
            }

            // 各リクエストを結合
            val zip = Observables.combineLatest(
                myTackleUpdateQuery,
                mrseriesSetting,
                mrSetting
            ) {   update: UpdateMyTackleMutation.Data,
                   series: RegisterMyTackleSettingMutation.Data,
                   setting: RegisterMyTackleSettingMutation.Data ->
                Observable.just(update, series, setting)
            }
                .flatMap{ it }
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30_000, TimeUnit.MILLISECONDS)

            // On completion, local storage is switched to the cloud ID before
            // updateTackleId_wakasagi rewrites the queue and mapping.
            zip.subscribeBy(
                onComplete = {
                    // ローカルDBから旧タックルIDを削除し新タックルIDを追加
                    updateLocalStorage(cloudTackleId, localTackle.tackleId)

                    // AmplifyRestorationManagerにてローカルtackleIdやui反映を更新
                    updateTackleId_wakasagi(cloudTackleId, localTackle.tackleId)

                    // 成功
                    callback.invoke(true)
                },
                onError = {
                    // エラーが発生しました
                    Logger.e("同一個体タックル情報更新エラー：$it")
                    // 失敗
                    callback.invoke(false)
                }
            ).addTo(disposable)
        }
    }


        /**
         * This loads the vertical offline settings for a tackle by ID alone. The first subscribeBy
         * lambda handles errors and gives null, including when there is no row. The second passes
         * on the row, on the main thread.
         */
        private fun getOfflineSettingInfo(localTackleId: String,
                                              callback: (MReelUserOfflineSetting?) -> Unit) {

        // 設定情報取得
        MReelManager.instance.localStorageRepository.userOfflineSettingDao.get(
            tackleId = localTackleId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                // エラーが発生しました
                callback.invoke(null)
            }, {
                // offlineSetting を更新
                callback.invoke(it)
            }
        ).addTo(disposable)
    }

    // ワカサギ
    private fun getOfflineSettingInfo_wakasagi(localTackleId: String,
                                          callback: (WakasagiUserOfflineSetting?) -> Unit) {

        // 設定情報取得
        MReelManager.instance.localStorageRepository.wakasagiuserOfflineSettingDao.get(
            tackleId = localTackleId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                {
                     // エラーが発生しました
                    callback.invoke(null)
                }, {
                // offlineSetting を更新
                callback.invoke(it)
                }
            ).addTo(disposable)
    }


    /**
     * This moves the bonded record to the cloud ID only when records exist under both IDs. The
     * record under the local ID is deleted in every case.
     */
    private fun updateLocalStorage(cloudTackleId: String, localTackleId: String) {

        // BondedDevice情報取得
        val bondedDeviceLocalStorage = BleDeviceLocalStorage(context)
        val cloudData = bondedDeviceLocalStorage.getBondedDevice(cloudTackleId)
        // This runs before updateTackleId in the update flows. By the time updateTackleId looks up
        // the local ID, that record is gone and its bonded-storage step changes nothing.
        val localData = bondedDeviceLocalStorage.getBondedDevice(localTackleId)

        // データ更新
        if (cloudData != null && localData != null) {
            // The merged record keeps the local record's fields but takes the cloud record's ID.
            // cognitoId comes from CognitoFetchHelper.localCognitoIdentity, and updatedAt is
            // refreshed to now.
            bondedDeviceLocalStorage.saveBondedDevice(
                BleBondedDevice(
                    cognitoId = CognitoFetchHelper.localCognitoIdentity,
                    deviceAddress = localData.deviceAddress,
                    tackleId = cloudData.tackleId, // クラウドのタックルIDに更新
                    tackleName = localData.tackleName,
                    productName = localData.productName,
                    serialNumber = localData.serialNumber,
                    isFirmwareUpdated = localData.isFirmwareUpdated,
                    isInitializationNotCompleted = localData.isInitializationNotCompleted,
                    isDeviceSettingNotSent = localData.isDeviceSettingNotSent,
                    isLineSettingNotSent = localData.isLineSettingNotSent,
                    isBrakeSettingNotSent = localData.isBrakeSettingNotSent,
                    updatedAt = System.currentTimeMillis().toULong(),
                    maxrecrod_reset_At = localData.maxrecrod_reset_At,
                    castDateTimeOfLastUploadedCastingData = localData.castDateTimeOfLastUploadedCastingData,
                    castDateTimeOfLastUploadedBeforeCastingData = localData.castDateTimeOfLastUploadedBeforeCastingData,
                    reelType = localData.reelType,
                    firmwareVersion = localData.firmwareVersion,
                    modelNumber = localData.modelNumber
                )
            )
        }

        // ローカルIDのペアリングデータを破棄
        bondedDeviceLocalStorage.deleteBondedDevice(localTackleId)
    }

    //endregion プライベートメソッド

    companion object {
        // JSON保存名
        private const val LOCAL_STORAGE_AMPLIFY_RESTORATION_FILENAME = "AmplifyRestorationObject"
        // JSONキー名
        private const val LOCAL_STORAGE_AMPLIFY_RESTORATION_KEY      = "restorationObject"
    }

}
