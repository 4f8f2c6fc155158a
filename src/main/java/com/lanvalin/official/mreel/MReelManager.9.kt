package com.lanvalin.official.mreel

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.repository.MReelS3SensorDataRepository
import com.lanvalin.official.mreel.utils.createFromMReelReelRequest
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.model.entity.NewXAlertEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.repository.UpLoadToS3Repository
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class MReelManager: BLEReelManager, DefaultLifecycleObserver {
    private lateinit var disposable: CompositeDisposable

    private var cancelAutoConnectionAfterCompleteFlag: Boolean = false
    private var listener: MReelManagerListener? = null

    internal lateinit var context: Context

    private lateinit var store: NewXStorable
    private lateinit var commonReelStore: CommonReelStore
    private lateinit var upLoadToS3Repository: UpLoadToS3Repository
    private lateinit var mrSensorDataRepository: MReelS3SensorDataRepository

    enum class AddHitMarkerStatus {
        UNREGISTERED,
        REGISTRATION_COMPLETE,
        ALREADY_REGISTERED,
        CANNOT_REGISTER,
        REGISTRATION_FAILED,
        REGISTRATION_COMPLETE_LIVE,
        IS_REGISTERING
    }

    private fun registerNetworkCallBack() {
        val builder = NetworkRequest.Builder().apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // With VALIDATED, onAvailable fires only after the system has confirmed that this
            // network reaches the internet, not merely that it is attached.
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
                    // The upload timer starts only when the user is logged in and online; onLost
                    // cancels it whatever the login state is.
                    if (Utils.checkLoginOnlineState(context) == LoginOnlineState.LoginOnline) {
                        startS3UploadIntervalTimer()
                    }
                    store.networkConnectStatus.accept(true)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    Logger.d("ネットワークが切断されました")
                    cancelS3UploadIntervalTimer()
                    store.networkConnectStatus.accept(false)
                }
            }
        )

        // distinctUntilChanged keeps repeated equal login values from starting or cancelling the
        // timer again.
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
        listener?.startedS3Upload()
        // doFinally reports the stop on completion, on error and on disposal alike.
        upLoadToS3Repository.updateLocalStorage(tackleId).doFinally { listener?.stoppedS3Upload() }.subscribe()
    }

    fun uploadSensorItem() {
        listener?.startedS3Upload()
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
        // These two run as soon as the method is called, not on subscription, so the flag stays
        // true until the returned Completable ends or is disposed.
        store.isProcessingAlertNotifyRequest().accept(true)
        listener?.startedS3Upload()
        return Completable.defer {
            // Without a connected tackle id, the alert is neither uploaded nor answered, and the
            // chain just completes; doFinally still clears the flag and the listener state.
            commonReelStore.connectedTackleId.value?.toNullable()?.let { tackleId ->
                val entity = NewXAlertEntity.createFromMReelReelRequest(request)
                upLoadToS3Repository.uploadReceivedAlertData(entity, tackleId)
                    .andThen(sendResponse(request, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId = true, disconnectWhenOffline = false))
                    .flatMapCompletable {
                        // The response value is dropped, so the chain completes once the ACK has
                        // been sent.
                        Completable.complete()
                    }
            } ?: Completable.complete()
        }.onErrorResumeNext {
            // Any error from the upload or from sending the ACK ends up here, so the reel gets NAK
            // in place of ACK; an error while sending NAK itself still reaches the subscriber.
            sendResponse(request, NewXResponseCode.NAK, NewXResponseCodeDetail.INTERNAL_ERROR, requireTackleId = true)
                .ignoreElement()
        }.doFinally {
            store.isProcessingAlertNotifyRequest().accept(false)
            listener?.stoppedS3Upload()
        }
    }

    fun setListener(listener: MReelManagerListener) {
        this.listener = listener
    }

    fun removeListener() {
        this.listener = null
    }

    fun removeLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    fun startedS3Upload() {
        listener?.startedS3Upload()
    }

    fun stoppedS3Upload() {
        listener?.stoppedS3Upload()
    }

    enum class SensorDataAlertType {
        Type80,
        Type100
    }

    companion object {
        /**
         * Single shared instance, created on first access; Kotlin's lazy synchronizes this by
         * default.
         */
        val instance: MReelManager by lazy { MReelManager() }
    }
}
