/*
 * Builds the user's tackle list and tracks related account state, publishing results into the
 * shared store. getDevices reads tackles from GraphQL and joins each with its locally stored
 * bonded BLE device and an image path parsed from the product JSON. It then pushes filtered lists
 * into the store's relays, so subscribers see only the latest successful fetch. The other methods
 * query login status, months that have fishing logs and casting dates. Subscriptions started
 * inside the class are collected in one CompositeDisposable, and a firmware update triggers a
 * fresh getDevices run.
 */
package com.lanvalin.official.newx

import android.content.Context

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.amazonaws.amplify.generated.graphql.MyTacklesQuery
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.lanvalin.official.newx.store.NewXStorable
import com.lanvalin.official.newx.store.NewXStore
import com.lanvalin.official.repository.CheckLoginStatusRepository
import com.lanvalin.official.repository.DownLoadReelImageToS3Repository
import com.lanvalin.official.repository.GraphQLQueryRepository
import com.lanvalin.official.utils.LanvalinApplication
import com.gojuno.koptional.toOptional
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * マイタックルを管理するクラス
 */
class NewXMyTackleManager
/**
 * Every collaborator is passed in. The companion's lazy instance supplies the application-wide
 * ones.
 */
constructor (
        private val store: NewXStorable,
        private val graphQLQueryRepository: GraphQLQueryRepository,
        private val bleDeviceLocalStorage: BleDeviceLocalStorage,
        private val downLoadReelImageToS3Repository: DownLoadReelImageToS3Repository,
        private val checkLoginStatusRepository: CheckLoginStatusRepository
) {
    companion object {
        /**
         * Without the rename, the property getter would compile to getInstance() on the JVM and
         * clash with the explicit getInstance() below.
         */
        @get:JvmName("instanceValue")
        val instance: NewXMyTackleManager by lazy {
            // Kotlin's default lazy is synchronized, so the manager is built once on first access,
            // using the application context rather than an activity.
            val context: Context = LanvalinApplication.instance
            return@lazy NewXMyTackleManager(
                    NewXStore.instance,
                    GraphQLQueryRepository(context),
                    BleDeviceLocalStorage(context),
                    DownLoadReelImageToS3Repository(),
                    CheckLoginStatusRepository()
            )
        }

        fun getInstance() = instance
    }

    // Holds the subscriptions started by getLoginStatus and by the refresh inside
    // updateFirmwareVersion.
    private val disposable = CompositeDisposable()

    /**
     * 所持している登録済みタックルの一覧を取得する
     * @return タックルの情報
     */
    fun getDevices(): Single<List<NewXMyTackleEntity>> {
        // A failed query is retried once, so there are at most two network attempts before the
        // error reaches the caller.
        return graphQLQueryRepository.getMyTackles()
                .retry(1)
                .flatMapObservable {
                    val tackles = it.myTackles()
                    if (tackles.isNotEmpty()) {
                        // Each tackle gets a Single that looks up its bonded device by tackleId.
                        // component1() unwraps the Optional, so an unbonded tackle yields an
                        // entity with a null device.
                        val observables = tackles.map { tackle ->
                            bleDeviceLocalStorage.rxGetBondedDevice(tackle.tackleId())
                                    .map { optionalBondedDevice ->
                                        NewXMyTackleEntity.create(
                                                tackle,
                                                optionalBondedDevice.component1(),
                                                getImageS3FilePath(tackle)
                                        )
                                    }
                                    .toObservable()
                        }
                        // zip waits for every lookup and emits one list in the original tackle
                        // order. For example, three tackles give one list of three entities. The
                        // combiner receives an untyped array, which is why each element is cast.
                        return@flatMapObservable Observable.zip(observables) { entities ->
                            entities.asList()
                                    .map { it as NewXMyTackleEntity }
                        }
                    }
                    else {
                        // This branch is needed because zipping an empty list completes without
                        // emitting. firstOrError would then fail instead of returning an empty
                        // list.
                        return@flatMapObservable Observable.just(emptyList<NewXMyTackleEntity>())
                    }
                }
                .firstOrError()
                .doOnSuccess {
                    // myTackles drops deleted entries. The reel-type lists below are filtered
                    // from myTackles, so they do not contain deleted tackles either.
                    val myTackles = it.filter { data -> data.deletedAt == null }
                    // IMZ100 reels are grouped with casting reels.
                    val myCastingTackles = myTackles.filter { data -> (data.reelType == NewXMyTackleReelType.CASTING) || (data.reelType == NewXMyTackleReelType.IMZ100) }
                    val myVerticalTackles = myTackles.filter { data -> data.reelType == NewXMyTackleReelType.VERTICAL }
                    val myWakasagiTackles = myTackles.filter { data -> data.reelType == NewXMyTackleReelType.WAKASAGI }
                    Logger.d("クラウドからタックル一覧を取得成功：${myTackles.size}個")
                    // The relays are only written on success. On error they keep their previous
                    // values.
                    this.store.myTackles.accept(myTackles)
                    this.store.myTacklesIncludingDeleted.accept(it)
                    this.store.myCastingTackles.accept(myCastingTackles)
                    this.store.myVerticalTackles.accept(myVerticalTackles)
                    this.store.myWakasagiTackles.accept(myWakasagiTackles)
                }
    }

    /**
     * S3ファイルのパスを取得する
     * @return 画像のパス
     */
    private fun getImageS3FilePath(queryResult: MyTacklesQuery.MyTackle): String {
        // Parses the product's image JSON and returns only myTackleImage. A parse exception thrown
        // here inside the map makes the whole getDevices Single fail.
        Gson().fromJson(queryResult.product().image(), ImageUrl::class.java).apply {
            return myTackleImage
        }
    }

    /**
     * 最新のログイン状態を取得して、Storeに格納する
     */
    fun getLoginStatus() {
        // Fire-and-forget: nothing is returned to the caller. A failure is only logged and leaves
        // the stored login status unchanged.
        checkLoginStatusRepository.checkLoginStatus()
                .subscribeBy(
                        onSuccess = {
                            store.loginStatus.accept(it)
                        },
                        onError = {
                            Logger.d("ログイン状態の取得に失敗しました")
                        }
                )
                .addTo(disposable)
    }

    /**
     * 釣行情報があるカレンダーの月を全て取得【釣行ログ】
     * @param tackleId
     * @return カレンダーの月の
     */
    fun getListMonthExistsFishing(tackleId: String?): Single<List<ListMonthExistsFishingQuery.ListMonthExistsFishing>> {
        // The list is stored wrapped in an Optional, so a null field in the response is published
        // as an empty Optional rather than skipped.
        return graphQLQueryRepository.getListMonthExistsFishing(tackleId)
            .map {
                it.listMonthExistsFishing()
            }
            .doOnSuccess {
                this@NewXMyTackleManager.store.listMonthExistsFishing.accept(it.toOptional())
            }
            .doOnError { Logger.e(it, "getListMonthExistsFishing failed") }
    }

    /**
     * 釣行情報があるカレンダーの月を全て取得【釣行ログ】
     * @param tackleId
     * @return カレンダーの月の
     */
    fun getMReelListMonthExistsFishing(tackleId: String?): Single<List<ListMonthExistsFishingQuery.ListMonthExistsFishing>> {
        // This writes the same store relay as getListMonthExistsFishing, so whichever of the two
        // finishes last sets the value.
        return graphQLQueryRepository.getMReelListMonthExistsFishing(tackleId)
            .map {
                it.listMonthExistsFishing()
            }
            .doOnSuccess {
                this@NewXMyTackleManager.store.listMonthExistsFishing.accept(it.toOptional())
            }
            .doOnError { Logger.e(it, "getListMonthExistsFishing failed") }
    }

    /**
     * 指定の日付に釣行情報があるかを取得【釣行ログ】
     * @param year　選択する年
     * @param month　選択する月
     * @param tackleId
     * @return 選択した月に釣行に行った日付
     */
    fun getCastingDates(year: Int, month: Int, tackleId: String?): Single<List<CastingDatesQuery.CastingDate>> {
        // An id containing "local-" is rejected with an error Single before any network call. A
        // null tackleId skips the check and goes to the repository.
        if (tackleId?.contains("local-") == true) {
            return Single.error(IllegalArgumentException("tackleIdに期待しないローカルタックルIDが設定されています。"))
        } else {
            return graphQLQueryRepository.getCastingDates(year, month, tackleId)
                .map {
                    it.castingDates()
                }
        }
    }

    /**
     * 指定の日付に釣行情報があるかを取得【マイリール限定】
     * @param year　選択する年
     * @param month　選択する月
     * @param tackleId
     * @return 選択した月に釣行に行った日付
     */
    fun getMReelCastingDates(year: Int, month: Int, tackleId: String?): Single<List<CastingDatesQuery.CastingDate>> {
        // This is the same local-id guard as getCastingDates, applied before the MReel-only query.
        if (tackleId?.contains("local-") == true) {
            return Single.error(IllegalArgumentException("tackleIdに期待しないローカルタックルIDが設定されています。"))
        } else {
            return graphQLQueryRepository.getMReelCastingDates(year, month, tackleId)
                .map {
                    it.castingDates()
                }
        }
    }

    /**
     * ファームウェアバージョンをアップデートする
     * @param tackleId ペアリングしたタックルID
     * @param firmwareVersion タックルのファームウェアバージョン
     */
    fun updateFirmwareVersion(tackleId: String, firmwareVersion: String): Completable {
        // After a successful update, the tackle list is re-fetched in the background so the store
        // reflects the new firmware. The returned Completable does not wait for that refresh, and
        // refresh errors are only logged.
        return graphQLQueryRepository.updateFirmwareVersion(tackleId, firmwareVersion)
            .doOnSuccess {
                getDevices().subscribeBy(
                    onError = { Logger.e(it, "getDevices failed") }
                ).addTo(disposable)

                Logger.d("updateMyTackle: ${it.updateMyTackle()}")
            }
            .ignoreElement()
    }

    /**
     * 画像のS3のファイルパス用のクラス
     */
    private data class ImageUrl(
            val pairingImage: String,
            val myTackleImage: String
    )

}
