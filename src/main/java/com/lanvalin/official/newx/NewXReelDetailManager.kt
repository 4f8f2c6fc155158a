/*
 * Loads a tackle's settings, details, master settings and setting history from the GraphQL
 * repository or the local reel-setting DAOs, and pushes each result into the shared NewXStorable
 * relays for screens to observe. Most methods return a cold Single or Completable built by
 * chaining map, doOnSuccess and doOnError, so nothing is fetched and the store is not touched
 * until the caller subscribes. getMyTackleSettingsFromLocalDB is the exception: it subscribes
 * itself and keeps that subscription in a CompositeDisposable emptied by disposableClear. CASTING
 * reels read the newX DAO, and every other reel type reads the IMZ100 DAO.
 */
package com.lanvalin.official.newx

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.amazonaws.amplify.generated.graphql.UpdateMyTackleMutation
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.model.NewXErrorViewErrorCode
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleDetailEntity
import com.lanvalin.official.newx.model.entity.setting.BrakeSettingDetail
import com.lanvalin.official.newx.model.entity.setting.MasterBrakeSetting
import com.lanvalin.official.newx.model.entity.setting.MasterDeviceSetting
import com.lanvalin.official.newx.model.entity.setting.MasterLineSetting
import com.lanvalin.official.newx.model.entity.setting.MasterLineSettingRepository
import com.lanvalin.official.newx.model.entity.setting.MasterProductSetting
import com.lanvalin.official.newx.model.entity.setting.MasterProductSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.MyTackleSetting
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDataCode
import com.lanvalin.official.newx.model.entity.setting.MyTackleSettingDetail
import com.lanvalin.official.newx.model.entity.setting.PincushionSettingDetail
import com.lanvalin.official.newx.model.entity.setting.SettingElementInterface
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.LanvalinApplication
import com.gojuno.koptional.toOptional
import com.orhanobut.logger.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * Keeps no copies of fetched data itself; results live in the store's relays, and
 * registerMyTackleSetting and deleteMyTackle report only success or failure.
 */
class NewXReelDetailManager(
    private val store: NewXStorable,
    private val graphQLQueryRepository: GraphQLQueryRepository,
    private val bleDeviceLocalStorage: BleDeviceLocalStorage
) {
    companion object {
        /**
         * Built on first access and then shared. LanvalinApplication.instance must already be set by
         * then, or the !! throws and the instance is never created.
         */
        @get:JvmName("instanceValue")
        val instance: NewXReelDetailManager by lazy {
            NewXReelDetailManager(
                store = NewXStore.instance,
                graphQLQueryRepository = GraphQLQueryRepository(LanvalinApplication.instance!!),
                bleDeviceLocalStorage = BleDeviceLocalStorage(LanvalinApplication.instance!!)
            )
        }

        /**
         * The property getter is renamed to instanceValue so that its JVM name does not clash with
         * this function's getInstance.
         */
        fun getInstance() = instance
    }

    /**
     * Holds only the subscriptions this class starts itself, those made by
     * getMyTackleSettingsFromLocalDB; clear() disposes them but leaves the container usable for
     * later calls.
     */
    private val disposable = CompositeDisposable()

    /**
     * Three settings decoded from a single getMyTackleSettings response, one for each
     * MyTackleSettingDataCode.
     */
    data class MyTackleSettings(
        val myTackleSetting: MyTackleSetting<MyTackleSettingDetail>,
        val pincushionSetting: MyTackleSetting<PincushionSettingDetail>,
        val brakeSetting: MyTackleSetting<BrakeSettingDetail>
    )

    /**
     * One network call; the same response is decoded three times, by the Device, Line and Brake
     * data codes. If any decode throws inside map, the Single fails, the error is logged and no
     * relay is updated.
     */
    fun getMyTackleSettings(tackleId: String): Single<MyTackleSettings> {
        return graphQLQueryRepository.getMyTackleSettings(tackleId)
            .map {
                MyTackleSettings(
                    myTackleSetting = MyTackleSettingDataCode.Device.findAndDecodeFrom(it),
                    pincushionSetting = MyTackleSettingDataCode.Line.findAndDecodeFrom(it),
                    brakeSetting = MyTackleSettingDataCode.Brake.findAndDecodeFrom(it)
                )
            }
            .doOnSuccess {
                // The device and brake relays receive only dataDetail, while the pincushion relay
                // receives the whole MyTackleSetting wrapper with its ids and timestamps.
                store.myTackleSettingDetail.accept(it.myTackleSetting.dataDetail.toOptional())
                store.pincushionSetting.accept(it.pincushionSetting.toOptional())
                store.brakeSettingDetail.accept(it.brakeSetting.dataDetail.toOptional())
            }
            .doOnError {
                Logger.e(it, "getMyTackleSettings failed")
            }
    }

    /**
     * Returns nothing: the DAO is read on the io scheduler, and the results reach callers only
     * through the store relays, which are updated on the main thread.
     */
    fun getMyTackleSettingsFromLocalDB(tackleId: String, reelType: NewXMyTackleReelType) {
        val newXSettingDao = MReelManager.instance.localStorageRepository.newXSettingDao
        val imz100SettingDao = MReelManager.instance.localStorageRepository.imz100SettingDao

        // Any type other than CASTING, not just IMZ100, falls through to the IMZ100 DAO.
        val isCasting = reelType == NewXMyTackleReelType.CASTING

        if (isCasting) {
            newXSettingDao
                .get(tackleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { newXSetting ->
                    store.myTackleSettingDetail.accept(newXSetting.reelSettingParams
                        ?.toMyTackleSettingDetail()
                        .toOptional())
                    // With no latest spool parameter, an empty Optional is pushed, so the relay is
                    // cleared rather than left holding another tackle's line setting.
                    store.pincushionSetting.accept(newXSetting.latestReelSpoolParam?.let {
                        MyTackleSetting(
                            "",
                            newXSetting.tackleId,
                            newXSetting.createdAt,
                            it.createdAt,
                            it.toPincushionSettingDetail()
                        )
                    }.toOptional())
                    // Same clearing rule as above: a record with no reelBrakeParams clears the
                    // brake relay.
                    store.brakeSettingDetail.accept(newXSetting.reelBrakeParams?.toBrakeSettingDetail().toOptional())
                }
                .subscribe()
                .addTo(disposable)
        } else {
            // Same mapping as the casting branch; the two DAO records expose the same field names.
            imz100SettingDao
                .get(tackleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { newXSetting ->
                    store.myTackleSettingDetail.accept(newXSetting.reelSettingParams
                        ?.toMyTackleSettingDetail()
                        .toOptional())
                    store.pincushionSetting.accept(newXSetting.latestReelSpoolParam?.let {
                        MyTackleSetting(
                            "",
                            newXSetting.tackleId,
                            newXSetting.createdAt,
                            it.createdAt,
                            it.toPincushionSettingDetail()
                        )
                    }.toOptional())
                    store.brakeSettingDetail.accept(newXSetting.reelBrakeParams?.toBrakeSettingDetail().toOptional())
                }
                .subscribe()
                .addTo(disposable)
        }
    }

    /**
     * The GraphQL response's myTackleDetail part is turned into an entity before it is published.
     */
    fun getMyTackleDetail(tackleID: String): Single<NewXMyTackleDetailEntity> {
        return graphQLQueryRepository.getMyTackleDetail(tackleID)
            .map { it.myTackleDetail().let { myTackleDetail -> NewXMyTackleDetailEntity.create(myTackleDetail) } }
            .doOnSuccess {
                store.myTackleDetail.accept(it)
            }
            .doOnError {
                Logger.e(it, "getMyTackleDetail failed")
            }
    }

    /**
     * The server's reply is discarded by ignoreElement and the store is not updated, so a caller
     * that needs the new values must fetch them again, for example with getMyTackleSettings.
     */
    fun registerMyTackleSetting(
        tackleId: String,
        setting: SettingElementInterface
    ): Completable {
        return graphQLQueryRepository
            .registerMyTackleSetting(tackleId, setting)
            .ignoreElement()
    }

    /**
     * The master setting is looked up by tackle code, the Brake data code and the caller's format
     * version.
     */
    fun getMasterBrakeSetting(
        tackleCode: String,
        brakeFormatVersion: Int
    ): Single<MasterBrakeSetting> {
        return graphQLQueryRepository.getMasterProductSetting(
            tackleCode,
            MasterProductSettingDataCode.Brake,
            brakeFormatVersion
        ).doOnSuccess {
            store.masterBrakeSetting.accept(it.toOptional())
        }.doOnError {
            Logger.d("ブレーキ設定マスターの取得に失敗しました")
        }
    }

    fun getMasterLineSetting(
        tackleCode: String,
        reelType: NewXMyTackleReelType,
        lineFormatVersion: Int
    ): Single<MasterLineSetting> {
        // A result without spoolData is turned into a WrongDataFormat error, so the store and the
        // local save never receive a line setting that lacks spool data.
        return graphQLQueryRepository.getMasterProductSetting(
            tackleCode,
            MasterProductSettingDataCode.Line,
            lineFormatVersion
        )
            .flatMap { result ->
                if (result.spoolData != null) {
                    Single.just(result)
                } else {
                    Single.error<MasterLineSetting>(
                        NewXErrorViewErrorCode.WrongDataFormat(Throwable("spoolData is null"))
                    )
                }
            }
            .doOnSuccess { masterLineSetting ->
                store.masterLineSetting.accept(masterLineSetting.toOptional())

                // The save runs in the process-wide lifecycle scope, not the subscriber's, so it
                // continues after the subscriber disposes; the Single emits without waiting for
                // it, and save failures never reach this Single.
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    val masterLineSettingRepository = MasterLineSettingRepository()
                    // Only IMZ100 and CASTING reels are saved; for other types only the store is
                    // updated and an error is logged.
                    when (reelType) {
                        NewXMyTackleReelType.IMZ100 -> {
                            masterLineSettingRepository.saveIMZ100(masterLineSetting)
                        }
                        NewXMyTackleReelType.CASTING -> {
                            masterLineSettingRepository.saveCasting(masterLineSetting)
                        }
                        else -> {
                            Logger.e("reelType Invalid")
                        }
                    }
                }
            }.doOnError {
                Logger.d("MasterLineSettingの取得に失敗しました: ${it.message}")
            }
    }

    fun getMasterDeviceSetting(
        tackleCode: String,
        deviceFormatVersion: Int
    ): Single<MasterDeviceSetting> {
        return graphQLQueryRepository.getMasterProductSetting(
            tackleCode,
            MasterProductSettingDataCode.Device,
            deviceFormatVersion
        ).doOnSuccess {
            store.masterDeviceSetting.accept(it.toOptional())
        }.doOnError {
            Logger.e(it, "getMasterDeviceSetting failed")
        }
    }

    /**
     * A suspend variant that calls the repository's IAM query; null model or firmware values are
     * replaced through orEmpty. Failures are logged and rethrown, so the caller must handle them.
     */
    suspend fun getMasterDeviceSettingsNoAuth(modelNumber: String?, firmwareVersion: String?): MasterProductSetting {
        return try {
            graphQLQueryRepository.getMasterProductSettingIAM(modelNumber.orEmpty(), firmwareVersion.orEmpty()).await()!!
        } catch (e: Exception) {
            Logger.e(e, "getMasterDeviceSetting failed")
            throw e
        }
    }

    /**
     * Builds the default brake master locally, without a network call, and marks as selected each
     * item whose id appears in the stored reelBrakeParams. Example: default ids 1, 2 and 3 with
     * stored ids [2] leave only item 2 selected.
     */
    fun getMasterBrakeSettingDefault(
        reelType: NewXMyTackleReelType,
        tackleId: String
    ): Single<MasterBrakeSetting> {
        val newXSettingDao = MReelManager.instance.localStorageRepository.newXSettingDao
        val imz100SettingDao = MReelManager.instance.localStorageRepository.imz100SettingDao

        val isCasting = reelType == NewXMyTackleReelType.CASTING

        return if (isCasting) {
            val masterBrakeSetting = MasterBrakeSetting.createDefaultNewX()

            // Only this casting branch sets schedulers; the IMZ100 branch below runs on whatever
            // thread the DAO or the subscriber supplies.
            val selectedMasterBrakeSetting = newXSettingDao.get(tackleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { newXSetting ->
                    val selectedIndices = newXSetting.reelBrakeParams?.data?.map { it.id }
                    // When the record has no brake params, selectedIndices is null and every item
                    // gets isSelected false.
                    val updatedItems = masterBrakeSetting.brakeData.map { item ->
                        item.copy(isSelected = selectedIndices?.contains(item.id) ?: false)
                    }
                    // The default instance itself stays unchanged, because items are copied into a
                    // new list, so it can still serve as the unselected fallback in onErrorReturn.
                    masterBrakeSetting.copy(brakeData = ArrayList(updatedItems))
                }

            selectedMasterBrakeSetting
                .doOnSuccess {
                    store.masterBrakeSetting.accept(it.toOptional())
                }
                .onErrorReturn {
                    // On any upstream failure, a missing record included, the plain default is
                    // published and emitted, so the returned Single ends in success.
                    store.masterBrakeSetting.accept(masterBrakeSetting.toOptional())
                    masterBrakeSetting
                }
        } else {
            val masterBrakeSetting = MasterBrakeSetting.createDefaultIMZ100()

            // Same selection logic as the casting branch, using the IMZ100 default.
            val selectedMasterBrakeSetting = imz100SettingDao.get(tackleId)
                .map { imz100Setting ->
                    val selectedIndices = imz100Setting.reelBrakeParams?.data?.map { it.id }
                    val updatedItems = masterBrakeSetting.brakeData.map { item ->
                        item.copy(isSelected = selectedIndices?.contains(item.id) ?: false)
                    }
                    masterBrakeSetting.copy(brakeData = ArrayList(updatedItems))
                }

            selectedMasterBrakeSetting
                .doOnSuccess {
                    store.masterBrakeSetting.accept(it.toOptional())
                }
                .onErrorReturn {
                    store.masterBrakeSetting.accept(masterBrakeSetting.toOptional())
                    masterBrakeSetting
                }
        }
    }

    /**
     * Only the updateMyTackle part of the mutation result is pushed to the store; the full data is
     * still returned to the caller.
     */
    fun updateMyTackleName(tackleId: String, tackleName: String): Single<UpdateMyTackleMutation.Data> {
        return graphQLQueryRepository.updateMyTackleName(tackleId, tackleName)
            .doOnSuccess {
                store.updateMyTackleNameResult.accept(it.updateMyTackle())
            }.doOnError {
                Logger.d("タックル名の更新に失敗しました")
            }
    }

    /**
     * The store is left unchanged, so any tackle data already published stays there until it is
     * replaced.
     */
    fun deleteMyTackle(tackleId: String): Completable {
        return graphQLQueryRepository.deleteMyTackle(tackleId)
            .ignoreElement()
    }

    /**
     * History is requested only for the Line data code, so every entry is a pincushion setting.
     */
    fun getMyTackleSettingHistory(tackleId: String): Single<List<MyTackleSetting<PincushionSettingDetail>>> {
        return graphQLQueryRepository.getMyTackleSettingHistory(tackleId, MyTackleSettingDataCode.Line)
            .doOnSuccess {
                store.myTackleSettingHistory.accept(it.toOptional())
            }
            .doOnError {
                Logger.d("MyTackleSettingHistoryの取得に失敗しました")
            }
    }

    /**
     * Affects only the local-DB subscriptions; the Singles and Completables returned by other
     * methods are disposed by their callers.
     */
    fun disposableClear() {
        disposable.clear()
    }
}
