package com.lanvalin.official.mreel

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.model.MReelUserConfig
import com.lanvalin.official.mreel.model.ble.request.MReelAppRequest
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.repository.MReelRepository
import com.lanvalin.official.newx.model.NewXAppException
import com.lanvalin.official.newx.model.NewXVersionUpConditionException
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.model.WakasagiUserConfig
import com.jakewharton.rxrelay2.BehaviorRelay
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * A single shared instance is used through getInstance. The lateinit fields must be assigned
 * before any method touches them, or Kotlin throws UninitializedPropertyAccessException.
 */
class MReelManager : BLEReelManager, DefaultLifecycleObserver {

    companion object {

        /**
         * シングルトンインスタンス
         */
        private val instance by lazy { MReelManager() }

        /**
         * シングルトンからの取得
         */
        fun getInstance(): MReelManager = instance
    }

    /**
     * Must be set before isReadyForUpdate, which reads it for the network check.
     */
    lateinit var context: Context
    private lateinit var store: NewXStorable
    private lateinit var commonReelStore: CommonReelStore
    private lateinit var repository: MReelRepository
    private lateinit var bleDeviceLocalStorage: BleDeviceLocalStorage
    private lateinit var disposable: CompositeDisposable
    /**
     * Reset to 0 each time a log transfer starts.
     */
    private lateinit var returnNAKForReceivedRequest: BehaviorRelay<Int>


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
                    // The flags are cleared only on success. An error leaves them set, so the next
                    // call sends the config again.
                    Logger.d("アプリIDの設定、糸巻情報設定、キャストリトリーブログの設定が完了しました。")
                    bondedDevice.setDeviceSettingNotSent(false)
                    bondedDevice.setLineSettingNotSent(false)
                    bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                }
        }
            .flatMap {
                // The device is read again from storage after the first step saved it. If it is
                // gone, the chain still succeeds with Unit and no flags change.
                val bondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId) ?: return@flatMap Single.just(Unit)

                // Flags are cleared and saved only when at least one is set, so a device already
                // fully set up is never rewritten.
                if (bondedDevice.isInitializationNotCompleted || bondedDevice.isBrakeSettingNotSent || bondedDevice.isFirmwareUpdated) {
                    // 初期設定完了にセット
                    bondedDevice.setInitializationNotCompleted(false)
                    // ブレーキ設定を送信済みにセット
                    bondedDevice.setBrakeSettingNotSent(false)
                    // ファームウェア更新フラグをリセット
                    bondedDevice.setFirmwareUpdated(false)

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
            // Deferred so each subscription sends a fresh inquiry.
            sendRequestWithWaitReelRequest(MReelAppRequest.UserConfigInquiryRequest, requireTackleId)
        }
            .flatMap { reelRequest ->

                // 成功時ACKを返す
                sendResponse(reelRequest, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                    .map {
                        // The reel's request is emitted only after the ACK has been sent, so
                        // callers get the config once the exchange is finished.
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
            sendRequestWithWaitReelRequest(MReelAppRequest.UserConfigInquiryRequest, requireTackleId)
        }
            .flatMap { reelRequest ->

                // 成功時ACKを返す
                sendResponse(reelRequest, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                    .map {
                        // Same exchange as requestUserConfigRead, typed for the Wakasagi config.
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

        return Single.defer {

            // The caller passes true only when initialization is complete and the line setting has
            // been sent, so a first-time setup never queries the reel beforehand.
            if (requireMaximumPulseCount) {
                // 糸巻き設定設定
                // 送信前にリールから最大パルス数を取得する
                sendRequestWithWaitReelRequest(MReelAppRequest.UserConfigInquiryRequest, true)
                    .flatMap { userConfigTransMissionRequest ->

                        // 成功時ACKを返す
                        sendResponse(
                            userConfigTransMissionRequest,
                            NewXResponseCode.ACK,
                            NewXResponseCodeDetail.SUCCESSFUL,
                            true
                        )
                            .map {
                                // This value comes from the reel's own reply and is carried into
                                // the config built below.
                                val maximumPulseCount = userConfigTransMissionRequest.config.maximumPulseCount

                                Logger.d("最大パルス数: $maximumPulseCount")
                                maximumPulseCount
                            }
                    }
                    .onErrorReturn { error ->

                        Logger.e(error, "最大パルス数の取得に失敗しました。")
                        // A failed pulse-count read falls back to 0u, so the user config is still
                        // sent instead of failing the whole send.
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
        repository.sendRequest(null, request)
    }

    fun requestUserConfigSendForWakasagi(
        tackleId: String,
        config: WakasagiUserConfig
    ): Single<Unit> = Single.defer {

        // ユーザ設定(ファイル取込可変)設定
        val request = MReelAppRequest.UserConfigSendRequestForWakasagi(null, config)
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
            repository.sendRequest(null, request)
        }
    }

    /**
     * キャストリトリーブログのデータ送信を開始する
     */
    private fun requestLogDataSend() {

        // 受信中に変更
        store.getLogDataStatus().accept(NewXLogDataStatus.Receiving)

        // キャストリトリーブログ受信に関するエラーをリセット
        returnNAKForReceivedRequest.accept(0)

        // キャストリトリーブログデータのフォーマットエラーをリセット
        repository.getReturnNAKForLogDataFormatError().accept(0)
    }

    /**
     * ファームウェアアップデートが可能か確認する
     */
    fun isReadyForUpdate(myTackle: NewXMyTackleEntity): Completable {
        return Completable.defer {
            // The checks run in order: network first, then connection to the target reel.
            Logger.d("(1) ネットワーク接続されているか確認")

            if (Utils.isNetworkAvailable(context)) {
                Completable.complete()
            } else {
                Completable.error(NewXVersionUpConditionException.NetworkUnavailable)
            }
        }
            .andThen(Completable.defer {
                Logger.d("(2) アップデート対象のリールと接続されているか確認")
                // A null connected ID counts as not connected to the target tackle.
                val connectedTackleId = commonReelStore.getConnectedTackleId().value?.toNullable()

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

            // The first value delivered is dropped, so only later status changes can complete or
            // fail the wait.
            store.getLogDataStatus().skip(1)
                .doOnNext {
                    Logger.d("logDataStatus: $it")
                }
                .subscribeBy(
                    onNext = { status ->
                        when (status) {
                            NewXLogDataStatus.Error -> {
                                // tryOnError is used because the emitter may already be terminated
                                // or disposed by the time an Error status arrives.
                                emitter.tryOnError(NewXAppException.WaitingForReceivingCastingLogFailed)
                            }
                            NewXLogDataStatus.Success -> {
                                emitter.onComplete()
                            }
                            else -> (Unit)
                        }
                    }
                )
                .addTo(disposable)

            // Disposing the returned Completable also disposes the status subscription.
            emitter.setDisposable(disposable)

            // The log transfer is started only if one is not already receiving, so a second waiter
            // joins the running transfer instead of restarting it.
            if (store.getLogDataStatusValue() != NewXLogDataStatus.Receiving) {
                requestLogDataSend()
            }
        }
    }

    /*
     * アップデート
     */
    fun sendFirmwareUpdateRequest(): Completable {
        // リモコンにファームウェアアップデートのリクエストを送ります。
        return sendRequestWithWaitReelRequest(MReelAppRequest.FirmWareUpdateRequest, true)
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
            val currentTackleId = getCurrentTackleId()

            // The tackle ID is taken as the first component of the current-tackle result.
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
        return Single.defer {

            sendRequest(
                MReelAppRequest.MainUnitInformationSpecial,
                requireTackleId
            )
        }
    }
}
