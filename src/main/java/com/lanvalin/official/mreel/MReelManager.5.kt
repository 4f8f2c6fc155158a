package com.lanvalin.official.mreel

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.room.EmptyResultSetException
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingFishingCrypticParams
import com.lanvalin.official.mreel.database.sensor.MReelSensor
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.lanvalin.official.mreel.repository.MReelLocalStorageRepository
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.AmplifyManager
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.isLogoutOrOffline
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensor
import com.lanvalin.official.wakasagi.model.WakasagiSensorPacket
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import type.FishingCatchInput

/**
 * Collects sensor packets from the connected reel into local storage in batches, and registers hit
 * markers per tackle and UTC day, locally and when possible on the server.
 */
class MReelManager : BLEReelManager, DefaultLifecycleObserver {

    internal lateinit var context: Context

    private lateinit var commonReelStore: CommonReelStore
    private lateinit var localStorageRepository: MReelLocalStorageRepository
    private lateinit var graphQLQueryRepository: GraphQLQueryRepository
    private lateinit var disposable: CompositeDisposable

    // マーカーを追加するか待つ処理のフラグ
    private var addHitMarkerWaitFlag: Boolean = false
    // 魚信時間
    private var fishingCatchAt: Long = 0L
    // 保存済みの魚信時間リスト 同一時刻のマーキングが重複しないようにするためのもの
    private var fishingMarkingTimeList: List<Long> = listOf()
    // マーキング対象の時刻
    private var oldPacketDate: Long = 0L
    private var isBackGround: Boolean = false
    private var liveDisplayingFlag: Boolean = false

    private val pendingSensorPacketList: MutableList<MReelSensorPacket> = mutableListOf()
    private var isWritingSensorPaket: Boolean = false
    private val pendingWakasagiSensorPacketList: MutableList<WakasagiSensorPacket> = mutableListOf()
    private var isWritingWakasagiSensorPaket: Boolean = false

    fun saveSensorDataToLocalData(callback: (() -> Unit)? = null) {
        // With no connected tackle the callback still fires and the pending packets are kept.
        val workingTackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: run {
            callback?.invoke()
            return
        }
        val localCognitoIdentity = CognitoFetchHelper.localCognitoIdentity
        // Kept true until the insert ends, so the 100-packet trigger for that list does not start
        // a second overlapping write.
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
                        sensorPacket = mReelSensorPacket
                    )
                } catch (e: Exception) {
                    callback?.invoke()
                    // This return leaves saveSensorDataToLocalData itself, so nothing from this
                    // batch is inserted and the pending list is left untouched.
                    return
                }
            }
        // There is no observeOn here, so both callbacks run on an io thread.
        localStorageRepository.reelSensorDao.insert(*reelSensorList.toTypedArray())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    isWritingSensorPaket = false
                    callback?.invoke()
                }, onComplete = {
                    // workingCachedMReelSensorPacketListの要素を削除できた時は連続して
                    // データを追加し、エラーが発生した時は全件を削除する
                    try {
                        // Removes only the snapshot's packets and leaves those added during the
                        // write.
                        pendingSensorPacketList.removeAll(workingCachedMReelSensorPacketList)
                    } catch (e: Exception) {
                        Logger.e("削除エラー: ${e.message}")
                        // Fallback clears every pending packet, including ones that were never
                        // written.
                        pendingSensorPacketList.removeAll { true }
                    }
                    isWritingSensorPaket = false
                    checkCapacityAndDeleteOldData()
                    callback?.invoke()
                }
            ).addTo(disposable)
    }

    /**
     * Asks the reel to start jigging first; the stored marker list is loaded and the marker
     * registered only when that request succeeds, and any error clears the wait flag instead.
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
                                        // No setting row exists for this tackle and day, so the
                                        // marker is registered against the list already held in
                                        // memory.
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

    /**
     * ヒットマーカー設定イベント状態
     */
    enum class AddHitMarkerStatus {
        UNREGISTERED,               // マーカー設定イベント未登録
        REGISTRATION_COMPLETE,      // マーカー設定イベント登録完了(ローカル)
        ALREADY_REGISTERED,         // マーカー設定イベント登録済み
        CANNOT_REGISTER,            // マーカー設定イベント登録不可
        REGISTRATION_FAILED,        // マーカー設定イベント登録失敗
        REGISTRATION_COMPLETE_LIVE, // マーカー設定イベント登録完了(ライブ表示中)
        IS_REGISTERING,             // マーカー設定イベント登録中
    }

    /**
     * ヒットマーカー設定イベント状態Subject
     */
    private val _addHitMarkerStatus: BehaviorSubject<AddHitMarkerStatus> =
        BehaviorSubject.create()

    /**
     * Reads UNREGISTERED until the subject has emitted a value.
     */
    val addHitMarkerStatus_2: AddHitMarkerStatus
        get() = _addHitMarkerStatus.value ?: AddHitMarkerStatus.UNREGISTERED

    fun resetAddHitMarkerStatus() {
        _addHitMarkerStatus.onNext(AddHitMarkerStatus.UNREGISTERED)
    }

    /**
     * 魚信時間
     */
    fun getFishingCatchAt(): Long {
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
        return fishingMarkingTimeList
    }

    /**
     * マーカー設定待ちフラグをリセット
     */
    fun resetAddHitMarkerWaitFlag() {
        addHitMarkerWaitFlag = false
    }

    private fun registerFishingMark() {
        // oldPacketDate is read as epoch seconds; 0 means no time has arrived from the tackle yet.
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
        val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'00:00:00")
        val formattedDate = formatter.format(now)
        this.fishingCatchAt = catchTimeStamp
        // Duplicates are matched on the exact second, so two marks one second apart are both kept.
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

        // While live display is in the foreground, only the status is emitted and nothing is saved
        // here.
        if (liveDisplayingFlag && !isBackGround) {
            // リアルタイム
            _addHitMarkerStatus.onNext(
                AddHitMarkerStatus.REGISTRATION_COMPLETE_LIVE
            )
            return
        }

        val loginState = Utils.checkLoginOnlineState(context)
        // The remote call is made only when logged in, online and AmplifyManager.timeout is false;
        // otherwise the mark is queued for restoration.
        if (!isLogoutOrOffline(loginState) && !AmplifyManager.timeout) {
            // ログイン済
            // タックル所有ユーザーでないユーザーによるマーキングはここではチェックしていない
            graphQLQueryRepository.registerFishingCatch(
                tackleId = tackleId,
                fishingCatchAt = this.fishingCatchAt.toInt()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5000L, TimeUnit.MILLISECONDS)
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
            // The same input is queued so it can be sent after authentication completes.
            instance.mrAmplifyRestorationManager.add(
                MReelRegisterFishingCatchMutationRestorationObject(
                    fishingCatchInput
                )
            )
        }
    }

    /**
     * fishingStartAt is the UTC day key in the "uuuu-MM-dd'T'00:00:00" form, and rows are looked
     * up by tackle and that key.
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
                            // EmptyResultSetException means no row for this tackle and day, so a
                            // new one is created holding just this marker.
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
                            // Any other read error reports failure without writing anything.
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
        pendingWakasagiSensorPacketList.add(packet)
        // Saving starts at 100 pending packets, but never while a write is running; packets that
        // arrive meanwhile wait for the next arrival after the write ends.
        if (pendingWakasagiSensorPacketList.size >= 100 && !isWritingWakasagiSensorPaket) {
            // 100件以上溜まっていれば保存を実行する
            saveWakasagiSensorDataToCoreData()
        }
    }

    fun saveWakasagiSensorDataToCoreData(callback: (() -> Unit)? = null) {
        val workingTackleId = commonReelStore.connectedTackleId.value?.toNullable() ?: run {
            callback?.invoke()
            return
        }
        val localCognitoIdentity = CognitoFetchHelper.localCognitoIdentity
        // Set before the snapshot so a packet arriving during the insert cannot start a second
        // write of the same data.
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
                        sensorPacket = wakasagiSensorPacket
                    )
                } catch (e: Exception) {
                    callback?.invoke()
                    // Returns from saveWakasagiSensorDataToCoreData as a whole, so no packet of
                    // this batch is inserted.
                    return
                }
        }
        localStorageRepository.wakasagiSensorDao
            .insert(*wakasagiSensorList.toTypedArray())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    isWritingWakasagiSensorPaket = false
                    callback?.invoke()
                }, onComplete = {
                    // workingCachedWakasagiSensorPacketListの要素を削除できた時は連続して
                    // データを追加し、エラーが発生した時は全件を削除する
                    try {
                        // Packets that arrived during the insert stay in the list for the next
                        // save.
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

    companion object {
        /**
         * シングルトンインスタンス
         */
        val instance: MReelManager by lazy(LazyThreadSafetyMode.PUBLICATION) {
            MReelManager()
        }
    }
}
