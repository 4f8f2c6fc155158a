package com.lanvalin.official.mreel

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.work.WorkManager
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.model.ble.request.MReelAppRequest
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.model.ble.response.MReelResponse
import com.lanvalin.official.mreel.repository.MReelBLEUnexpectedReconnectWorker
import com.lanvalin.official.mreel.repository.MReelRepository
import com.lanvalin.official.mreel.utils.getMyTacklesOfflineValue
import com.lanvalin.official.newx.model.NewXAppException
import com.lanvalin.official.newx.model.NewXBLECommunicationException
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.utils.flatMapOptional
import com.lanvalin.official.newx.utils.mapNotNull
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.wakasagi.model.WakasagiMeijinConfig
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

class MReelManager private constructor(
        internal val context: Context,
        private val store: NewXStorable,
        private val commonReelStore: CommonReelStore,
        private val repository: MReelRepository
) : BLEReelManager, DefaultLifecycleObserver {

    companion object {
        /**
         * This must be assigned before instance is first read. Otherwise the lateinit access
         * throws.
         */
        private lateinit var instanceDelegate: Lazy<MReelManager>
        val instance: MReelManager get() = instanceDelegate.value
    }

    /**
     * This must be initialized before any request is subscribed, because the waits are added to
     * it.
     */
    private lateinit var newXDisposable: CompositeDisposable

    private var reconnectUnexpectedDisconnectionDisposable : Disposable? = null
    private var reconnectWorkRequestId: UUID? = null

    // 和佐鮫名人モードのConfig情報を送信
    fun requestMeijinSend(
        tackleId: String,
        config: WakasagiMeijinConfig,
        setting_header: UByteArray
    ): Single<Unit> {
        // Building inside defer means the request is created at subscription, not at call time.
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
        // The flow is: request the settings, wait for the reel's MasterInvitationSettingsSend, ACK
        // it, then return it.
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
        return Single.defer {
            sendRequest(
                    request = MReelAppRequest.MasterInvitationEnableSettings,
                    requireTackleId = requireTackleId
            )
        }
    }

    // 和佐鮫名人モードが「有効」かどうかを取得するリクエストを送る
    fun sendMasterInvitationEnableSettingsRequest(): Completable {
        // The reel's reply is ACKed and then discarded, so callers only learn whether the exchange
        // completed.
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
            sendRequest(
                    request = MReelAppRequest.PlaySettingsSound,
                    requireTackleId = requireTackleId
            )
        }
    }

    /**
     * With requireTackleId true, a missing tackleId fails with TackleIdNotFound. Otherwise the
     * request would go to whichever reel happens to be connected.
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
     * Sends the request, and only after the send succeeds waits for the first non-null value on
     * repository.receivedRequest. That value is emitted as R, whatever request the reel actually
     * sent. The default timeout is 10 seconds.
     */
    private fun <R : MReelReelRequest> sendRequestWithWaitReelRequest(
            request: MReelAppRequest,
            requireTackleId: Boolean,
            timeout: Pair<Long, TimeUnit> = 10L to TimeUnit.SECONDS
    ): Single<R> {
        // With requireTackleId false, tackleId is null when no reel is connected.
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
                                        // When no reply arrives within the timeout, the wait fails
                                        // with NewXBLECommunicationException.Timeout instead of
                                        // waiting forever.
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

            return@flatMapOptional repository.sendResponse(
                    tackleId = tackleId,
                    eventCode = request.eventCode,
                    response = response
            )
        }
    }

    // 現在のOptional<tackleId>を取得する
    private fun getCurrentTackleId(): Single<Optional<String>> {
        // Takes the store's current value once. This fails if the store emits nothing.
        return commonReelStore.getConnectedTackleId().firstOrError()
    }

    // 現在いるリールのtackleIdを取得する
    // ただしなければエラー
    private fun requireGetCurrentTackleId(): Single<String> {
        // An empty Optional becomes TackleIdNotFound.
        return getCurrentTackleId().map { optional ->
            return@map optional.toNullable()
                    ?: throw NewXAppException.TackleIdNotFound()
        }
    }

    // 予期せぬ切断後の再接続処理。
    fun reconnectUnexpectedDisconnection(address: String) {
        // オフラインタックルから検出すること。無い場合は再接続しない
        val tackle = getMyTacklesOfflineValue(store).filter {
            // Only reels kept in the offline tackle list are reconnected. An unknown address
            // returns without doing anything.
            it.deviceAddress == address
        }.firstOrNull() ?: return

        // Stops any running attempt so that only one reconnect chain is active.
        cancelReconnectingUnexpectedDisconnection()

        // connect
        val connect = connect(tackle, isReconnect = true, reelType = tackle.reelType)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .toSingle { Result.success(Unit) }
            .onErrorReturn { Result.failure(it) }.toObservable()
            .delay(1000L, TimeUnit.MILLISECONDS)
        // Each step maps its error to Result.failure, so a failed connect or command still lets
        // the next step run. The order is connect, wait 1000 ms, jigging start, clock, main unit
        // info.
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

        // Errors are already turned into Result values, so onError only sees errors outside those
        // steps. Either way the whole sequence restarts from the offline tackle lookup.
        reconnectUnexpectedDisconnectionDisposable = mainUnit.subscribeBy(
            onError = {
                Logger.e(it, "予期せぬ切断による再接続に失敗しました")
                reconnectUnexpectedDisconnection(address)
            },
            onComplete = {
                val tackleId = commonReelStore.getConnectedTackleId().value?.toNullable() ?: ""
                if (tackleId.isEmpty()) {
                    // Finishing without a connected tackleId means the reconnect did not take
                    // hold, so try again.
                    reconnectUnexpectedDisconnection(address)
                }else{
                    // A foreground reconnect succeeded, so the queued background worker is no
                    // longer needed.
                    reconnectWorkRequestId?.run {
                        WorkManager.getInstance(context).cancelWorkById(this)
                        reconnectWorkRequestId = null
                    }
                    // Re-emits the same tackleId on the main thread, because this callback runs on
                    // an io thread and observers expect the main thread.
                    Handler(Looper.getMainLooper()).post {
                        commonReelStore.getConnectedTackleId().accept(tackleId.toOptional())
                    }
                }
            }
        )
    }

    private fun startReconnectWorker(address: String) {
        val request = MReelBLEUnexpectedReconnectWorker.createRequest(address)
        // The id is kept so a successful foreground reconnect can cancel this work.
        reconnectWorkRequestId = request.id
        WorkManager.getInstance(context).enqueue(request)
    }
    
    fun cancelReconnectingUnexpectedDisconnection() {
        // Disposes only the in-process chain. A queued WorkManager request keeps running.
        reconnectUnexpectedDisconnectionDisposable?.dispose()
    }
}
