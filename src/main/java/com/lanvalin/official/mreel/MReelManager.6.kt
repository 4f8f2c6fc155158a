package com.lanvalin.official.mreel

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.database.MReelRoomDatabase
import com.lanvalin.official.mreel.database.information.MReelInformation
import com.lanvalin.official.mreel.database.sensor.MReelSensor
import com.lanvalin.official.mreel.model.ble.MReelInformationPacket
import com.lanvalin.official.mreel.model.ble.request.MReelAppRequest
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.repository.MReelLocalStorageRepository
import com.lanvalin.official.mreel.store.MReelStore
import com.lanvalin.official.mreel.utils.toInt
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Settings
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensor
import com.lanvalin.official.webapi.request.CognitoFetchHelper
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import kotlin.Pair

class MReelManager : BLEReelManager, DefaultLifecycleObserver {

    companion object {
        /**
         * Lazily created shared instance. context must be assigned before any method that uses it
         * runs.
         */
        val instance: MReelManager by lazy { MReelManager() }
    }

    var listener: MReelManagerListener? = null

    lateinit var context: Context

    private lateinit var commonReelStore: CommonReelStore
    private lateinit var mrStore: MReelStore

    private lateinit var localStorageRepository: MReelLocalStorageRepository

    private val disposable = CompositeDisposable()

    enum class SensorDataAlertType {
        Type80,
        Type100
    }

    /**
     * The size check below does not wait for getNoUploadeFileSize, whose alert logic finishes
     * asynchronously. Old data is deleted only when the database exceeds 300,000,000 bytes.
     */
    private fun checkCapacityAndDeleteOldData() {
        getNoUploadeFileSize()

        val dataSize = MReelRoomDatabase.getDatabaseSize(context)
        // Integer division, so 299,999,999 bytes is logged as 299MB.
        Logger.d("データ総容量：" + (dataSize / 1000000) + "MB　/ " + dataSize + " byte")

        val maxSize = 300000000L
        if (maxSize < dataSize) {
            deleteOldCLocalData()
        }
    }

    /**
     * Each alert type is shown at most once until its flag is reset. The flag is set before the
     * session fetch, so a failed fetch still counts as shown.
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

        val isAlreadyRegistered = Settings.getRegistered(context)

        Amplify.Auth.fetchAuthSession({

            val cognito = it as? AWSCognitoAuthSession
            // The stored registered value is passed only when the identity id was fetched
            // successfully. A failure, a missing result or a non-Cognito session passes false.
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
            // If the session fetch itself errors, the stored registered value is used as is.
            listener?.presentSensorDataAlert(type, isAlreadyRegistered)
        })

    }

    private fun onInformationPacketReceived(packet: MReelInformationPacket) {

        // The parsed alert is published to the store before the online check, so observers see it
        // in both branches.
        val request = MReelReelRequest.AlertNotifyRequest.parse(packet.body.toList())
        mrStore.receivedInformationAlert.accept(request.toOptional())

        when (Utils.checkLoginOnlineState(context)) {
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
                // With no connected tackle, the alert cannot be tied to a reel and is not saved
                // locally.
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
     * Deletes one whole UTC day of data from all five M-Reel and Wakasagi tables, namely the day
     * holding the earliest createdAt found. Each call frees at most one day, even if the database
     * stays over the limit.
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

        Single.zip(firstSensorData, firstWakasagiSensorData, BiFunction<List<MReelSensor>, List<WakasagiSensor>, Optional<Long>> { t1, t2 ->

            val mreel = t1.firstOrNull()?.createdAt
            val wakasagi = t2.firstOrNull()?.createdAt

            // Uses the older of the two timestamps, or whichever one exists. If both tables are
            // empty, min is null and nothing is deleted.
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
            // An empty Optional means there is no sensor data in either table, so the chain
            // completes without deleting anything.
            val unixTime = it.toNullable() ?: return@flatMapCompletable Completable.complete()
            val (startTime, endTime) = getStartAndEndUnixTime(unixTime)

            Logger.d("DeleteOldCLocalData " + startTime + " - " + endTime + " 間のデータを削除します")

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

    /**
     * Returns the first and last epoch second of the UTC calendar day containing unixTime.
     * Example: 90000 (1970-01-02 01:00 UTC) gives 86400 to 172799; LocalTime.MAX's fractional
     * second is dropped by toEpochSecond.
     */
    private fun getStartAndEndUnixTime(unixTime: Long): Pair<Long, Long> {
        val date = LocalDateTime.ofInstant(Instant.ofEpochSecond(unixTime), ZoneOffset.UTC).toLocalDate()

        val startTime = LocalDateTime.of(date, LocalTime.MIN)
        val endTime = LocalDateTime.of(date, LocalTime.MAX)

        val unixStartTime = startTime.toEpochSecond(ZoneOffset.UTC)
        val unixEndTime = endTime.toEpochSecond(ZoneOffset.UTC)

        return Pair(unixStartTime, unixEndTime)
    }

    private fun getNoUploadeFileSize() {
        MReelRoomDatabase.getNoUploadedFileSize(localStorageRepository)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val noUploadedSize = it
                // Under 200,000,000 bytes of unuploaded data, both shown flags are cleared so each
                // alert can appear again. The reset happens only while the 80 flag is set.
                if (200000000 > noUploadedSize) {
                    // 80パーセントアラートの表示済みフラグをリセット
                    if (Settings.getShowedSensorAlertType80(context)) {
                        Settings.setShowedSensorAlertType80(context, false)
                        Settings.setShowedSensorAlertType100(context, false)
                    }
                }

                // 240,000,000 is 80% of the 300,000,000 limit. Above 300,000,000, both checks pass
                // and each alert is requested.
                if (240000000 < noUploadedSize) {
                    showSensorDataAlert(SensorDataAlertType.Type80)
                }

                if (300000000 < noUploadedSize) {
                    showSensorDataAlert(SensorDataAlertType.Type100)
                }
            }, { e ->
                Logger.d("取得；失敗: $e")
            })
    }

    // region Request

    fun requestJiggingStart(requireTackleId: Boolean): Single<Unit> {
        // Deferred so that each subscription sends a new request. The starting flag follows the
        // outcome of the send.
        return Single.defer {
            sendRequest(MReelAppRequest.JiggingModeStart, requireTackleId)
                .doOnSuccess {
                    mrStore.setJiggingModeIsStarting(true)
                }
                .doOnError {
                    mrStore.setJiggingModeIsStarting(false)
                }
        }
    }

    /**
     * The flag is cleared whether or not the stop request succeeds.
     */
    fun requestJiggingStop(requireTackleId: Boolean): Single<Unit> {
        return Single.defer {
            sendRequest(MReelAppRequest.JiggingModeStop, requireTackleId)
                .doOnSuccess {
                    mrStore.setJiggingModeIsStarting(false)
                }
                .doOnError {
                    mrStore.setJiggingModeIsStarting(false)
                }
        }
    }

    fun requestLineSettingMode(requireTackleId: Boolean, mode: UByte): Completable {
        return Completable.defer {

            val request = MReelAppRequest.LineSettingModeRequest(mode)
            sendRequest(request, requireTackleId)
                .ignoreElement()
        }
    }

    /**
     * 戻り値：トランスミッション（リール→アプリ）
     */
    fun requestLineLengthCalculationInformation(requireTackleId: Boolean): Single<MReelReelRequest.LineLengthCalculationTransMissionRequest> {
        // Waits for the reel's transmission and ACKs it. The reel's request is emitted only after
        // the ACK is sent, and a failed ACK fails the whole Single.
        return Single.defer {
            sendRequestWithWaitReelRequest(MReelAppRequest.LineLengthCalculationInquiryRequest, requireTackleId)
        }
            .flatMap { t ->
                sendResponse(t, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                    .map {
                        return@map t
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
     * Same inquiry, ACK and return pattern as the line length information request.
     */
    fun requestMainUnitInformation(requireTackleId: Boolean): Single<MReelReelRequest.MainUnitInformationTransMissionRequest> {
        return Single.defer {
            sendRequestWithWaitReelRequest(MReelAppRequest.MainUnitInformationInquiryRequest, requireTackleId)
        }
            .flatMap { t ->
                Logger.d("MainUnitInformationTransMissionRequest: $t")
                sendResponse(t, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                    .map {
                        return@map t
                    }
            }
    }

    // endregion
}
