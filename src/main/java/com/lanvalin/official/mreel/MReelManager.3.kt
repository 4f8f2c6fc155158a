package com.lanvalin.official.mreel

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import com.lanvalin.official.common.BLEReelManager
import com.lanvalin.official.common.store.CommonReelStore
import com.lanvalin.official.mreel.model.ble.request.MReelAppRequest
import com.lanvalin.official.mreel.model.ble.request.MReelReelRequest
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.mreel.repository.MReelRepository
import com.lanvalin.official.newx.NewXMyTackleManager
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.ble.NewXLogDataStatus
import com.lanvalin.official.newx.model.ble.response.NewXResponseCode
import com.lanvalin.official.newx.model.ble.response.NewXResponseCodeDetail
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.LoginOnlineState
import com.lanvalin.official.utils.Utils
import com.lanvalin.official.utils.compareVersions
import com.gojuno.koptional.toOptional
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.absoluteValue

// Holds the reel connection flow: connecting and requesting main unit information,
// the clock configuration steps, and the post-connection processing for a registered tackle.
class MReelManager : BLEReelManager, DefaultLifecycleObserver {

    private val context: Context
    private val store: NewXStorable
    private val commonReelStore: CommonReelStore
    private val myTackleManager: NewXMyTackleManager
    private val repository: MReelRepository
    private val graphQLQueryRepository: GraphQLQueryRepository
    private val bleDeviceLocalStorage: BleDeviceLocalStorage
    private val disposable: CompositeDisposable
    private var newXDisposable: CompositeDisposable

    /**
     * Sends the inquiry, ACKs the reel's clock transmission, then emits that transmission.
     */
    private fun requestClockConfig(requireTackleId: Boolean): Single<MReelReelRequest.ClockConfigTransmissionRequest> =
            Single.defer {
                sendRequestWithWaitReelRequest<MReelReelRequest.ClockConfigTransmissionRequest>(MReelAppRequest.ClockConfigInquiryRequest, requireTackleId)
            }.flatMap { request ->
                sendResponse(request, NewXResponseCode.ACK, NewXResponseCodeDetail.SUCCESSFUL, requireTackleId)
                        .map { request }
            }

    /**
     * Deferred so the time is taken at subscription, not when the Single is built.
     */
    fun sendClockConfigWithCurrent(tackleId: String?): Single<Unit> = Single.defer {
        val request = MReelAppRequest.ClockConfigSendRequest.now()
        repository.sendRequest(tackleId, request)
    }

    fun connectAndRequestMainUnitInformation(address: String, initPairing: Boolean = false, reelType: NewXMyTackleReelType = NewXMyTackleReelType.VERTICAL): Single<MReelReelRequest.MainUnitInformationTransMissionRequest> =
            Single.create<Unit> { emitter ->
                commonReelStore.setTargetServiceReelType(reelType)
                // Subscribed before connect is called so the first result cannot be missed; any
                // result value completes this step.
                repository.connectingResult.firstOrError().subscribe { emitter.onSuccess(Unit) }
                        .addTo(newXDisposable)
                repository.connect(address, 30000L, false, initPairing, reelType)
            }
                    .flatMap { requestJiggingStart(false) }
                    .flatMap { sendClockConfigWithCurrent(null) }
                    .flatMap { requestMainUnitInformation(false) }

    fun processAfterConnectedToRegisteredTackle(tackleId: String, unexpectedDisconnection: Boolean = false): Completable =
            Completable.defer {
                // Anything but LoginOnline completes at once without talking to the reel.
                when (Utils.checkLoginOnlineState(context)) {
                    LoginOnlineState.LoginOnline -> Unit
                    else -> return@defer Completable.complete()
                }
                // Without a bonded record for this tackle nothing is sent.
                val bondedDevice = bleDeviceLocalStorage.getBondedDevice(tackleId) ?: return@defer Completable.complete()
                // Read in a later step; if the information request yields nothing it stays null,
                // which never equals tackleId.
                var reelAppID: String? = null
                // Defaults to true so the clock is always sent unless the unexpected-disconnection
                // check clears it. It is read inside a later defer, so the value set by that check
                // is seen.
                var requireClockConfig = true
                Single.defer {
                    Logger.d("リール側のappIDとファームウェアバージョンを取得するため、本体情報照会を実行します")
                    // retry(1) allows two attempts in all. A second failure is not swallowed, so
                    // the whole Completable errors and the log data request below does not run.
                    requestMainUnitInformation(requireTackleId = true).map { it.toOptional() }.retry(1)
                }.flatMapCompletable { optional ->
                    val informationRequest = optional.toNullable().also { Logger.d(it) }
                    reelAppID = informationRequest?.appId.also { id -> Logger.d("reelAppID: " + id) }
                    val nonNullReelFirmwareVersion = informationRequest?.fwVersion ?: return@flatMapCompletable Completable.complete()
                    val tackle = store.myTacklesValue.firstOrNull { tackle -> tackle.tackleId == tackleId } ?: return@flatMapCompletable Completable.complete()
                    val nonNullTackleFirmwareVersion = tackle.firmwareVersion ?: return@flatMapCompletable Completable.complete()
                    if (!bondedDevice.isFirmwareUpdated) {
                        // Latched: once true it is not recomputed. It becomes true only when
                        // compareVersions returns 1 for the reel version against the stored tackle
                        // version.
                        bondedDevice.isFirmwareUpdated = nonNullReelFirmwareVersion.compareVersions(nonNullTackleFirmwareVersion) == 1
                        bleDeviceLocalStorage.saveBondedDevice(bondedDevice)
                    }
                    if (bondedDevice.isFirmwareUpdated) {
                        return@flatMapCompletable Logger.d("APIにファームウェアバージョンを送信します")
                                .run {
                                    // Errors are logged and dropped so the later setup and clock
                                    // steps still run.
                                    myTackleManager.updateFirmwareVersion(tackleId, nonNullReelFirmwareVersion)
                                            .doOnError { Logger.e(it, "updateFirmwareVersion failed") }
                                            .onErrorComplete()
                                }
                    } else {
                        return@flatMapCompletable Completable.complete()
                    }
                }.andThen(Completable.defer {
                    if (bleDeviceLocalStorage.isSetupCompleted(tackleId)) {
                        Logger.d("タックルに初期設定を送信します")
                        fetchAndSendInitialConfiguration(tackleId)
                                .doOnError { Logger.e(it, "fetchAndSendInitialConfiguration failed") }
                                .onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                }).andThen(Completable.defer {
                    // A missing or different app ID on the reel marks the bonded device as not
                    // initialised.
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
                    if (unexpectedDisconnection) {
                        requestClockConfig(requireTackleId = false)
                                .doOnSuccess {
                                    // The reel clock is set again only when it is more than 10 seconds off the current UTC time
                                    val localDateTime = LocalDateTime.now().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("UTC")).toLocalDateTime()
                                    val clockSettingLocalDateTime = parseClockConfigToLocalDateTime(it)
                                    // Seconds may be negative when the reel is ahead, hence
                                    // absoluteValue. With UTC now 12:00:00 and reel 12:00:15 the
                                    // gap is 15, so the clock is resent; a gap of exactly 10 is
                                    // not.
                                    val clockTimeUnknown = (ChronoUnit.SECONDS.between(localDateTime, clockSettingLocalDateTime).absoluteValue > 10)
                                    requireClockConfig = clockTimeUnknown
                                }.doOnError {
                                    Logger.e(it, "requestClockConfig failed")
                                    requireClockConfig = false
                                }.ignoreElement().onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                }).andThen(Completable.defer {
                    if (requireClockConfig) {
                        Logger.d("タックルの時刻設定を行います")
                        sendClockConfigWithCurrent(tackleId).ignoreElement()
                                .doOnError { Logger.e(it, "sendClockConfigWithCurrent failed") }
                                .onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                }).doOnComplete {
                    // Runs only when every step completes, and not while log data is already being
                    // received.
                    if (store.logDataStatusValue != NewXLogDataStatus.Receiving) requestLogDataSend()
                }
            }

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
     * Each field is masked so a negative byte or short reads as unsigned; a month byte of 0xFF
     * gives 255, not -1. LocalDateTime.of then throws for out-of-range values, and that error
     * reaches the doOnError below, which skips resending the clock.
     */
    private fun parseClockConfigToLocalDateTime(clockConfig: MReelReelRequest.ClockConfigTransmissionRequest): LocalDateTime =
            LocalDateTime.of(
                    clockConfig.year.toInt() and 0x0000FFFF, clockConfig.month.toInt() and 0x000000FF, clockConfig.day.toInt() and 0x000000FF,
                    clockConfig.hour.toInt() and 0x000000FF, clockConfig.minute.toInt() and 0x000000FF, clockConfig.second.toInt() and 0x000000FF)
}
