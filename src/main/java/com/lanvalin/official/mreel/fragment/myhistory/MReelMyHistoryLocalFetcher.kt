/*
 * Reads and updates locally stored session and catch records from three sources: MReel, Wakasagi
 * and New X. The DAOs come from the caller or from MReelManager. The month query runs three RxJava
 * lookups on the io scheduler and reports one merged list through a callback, or null if any
 * lookup fails. The suspend fetch and update helpers each wrap one DAO call and turn any thrown
 * error, including a null argument, into a null or empty result. syncLocalNewXFishingFromCloud
 * uses these helpers inside a lifecycle coroutine to copy a cloud catch memo onto the matching
 * local New X record when the two differ.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import androidx.lifecycle.LifecycleCoroutineScope
import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.lanvalin.official.entity.ListMonthExistsFishing
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSetting
import com.lanvalin.official.mreel.database.history.MReelHistoryOfflineSettingDao
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao
import com.lanvalin.official.newx.database.cast.NewXCastDataDao
import com.lanvalin.official.newx.database.fishing.NewXFishing
import com.lanvalin.official.newx.database.fishing.NewXFishingCrypticParams
import com.lanvalin.official.newx.database.fishing.NewXFishingDao
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventNote
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSetting
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingDao
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensorDao
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.launch

/**
 * リール釣果
 * Rep層
 */
class MReelMyHistoryLocalFetcher
{
    // Disposable
    private val disposable = CompositeDisposable()

    /**
     * セッションデータを年月において存在するユーザーチェックをする日付（日）・タックルId連想配列を取得
     * */
    fun getDateWithTackleIdsByYearMonth(
        yearMonth: ListMonthExistsFishing,
        mrManager: MReelManager,
        callback: (List<MReelSensorDao.Companion.DateWithTackleIds>?) -> Unit
    )
    {
        // 検索条件（Epoch）
        val milliSecsFrom: Long =
            LocalDate.of(yearMonth.year, yearMonth.month, 1).atStartOfDay(
                ZoneId.systemDefault()
            ).toEpochSecond()
        // Both bounds are epoch seconds in the system zone. The upper bound is the last day of the
        // month at LocalTime.MAX, so toEpochSecond truncates it to the final whole second; for
        // example, month 2 of a leap year ends at day 29, 23:59:59.
        val milliSecsTo: Long =
            LocalDate.of(yearMonth.year, yearMonth.month, 1)
                .with(TemporalAdjusters.lastDayOfMonth()).atTime(
                    LocalTime.MAX
                ).atZone(
                    ZoneId.systemDefault()
                ).toEpochSecond()

        // データアクセスは別スレッドでメインスレッドから呼び出す。
        // Dao
        val mreelSensorDao = mrManager.localStorageRepository.reelSensorDao
        val wakasagiSensorDao = mrManager.localStorageRepository.wakasagiSensorDao
        val newXCastDao = mrManager.localStorageRepository.newXCastDataDao

        // subscribeOn on each source lets the three queries run on io threads. zipWith waits for
        // one result from each and nests them as Pair(Pair(mreel, wakasagi), newX), so a result is
        // delivered only when all three succeed.
        mreelSensorDao.getYearMonthDayTackleIds(milliSecsFrom, milliSecsTo)
            .subscribeOn(Schedulers.io())
            .zipWith(
                wakasagiSensorDao.getYearMonthDayTackleIds(
                    milliSecsFrom,
                    milliSecsTo
                ).subscribeOn(Schedulers.io())
            )
            .zipWith(
                newXCastDao.getYearMonthDayTackleIds(
                    milliSecsFrom,
                    milliSecsTo
                ).subscribeOn(Schedulers.io())
            )
            .subscribe(
                { pairList ->
                    // ローカルセッションデータの検索結果を年月・日付でラッピング
                    val mReelLocalDateWithTackleIds =
                        pairList.first.first.flatMap { it.convertToTimeZone(MReelSensorDao.Companion.DateWithTackleIds.Type.MREEL) }
                    // Each source's rows are expanded by convertToTimeZone tagged with that
                    // source's Type, then concatenated in MReel, Wakasagi, New X order; an empty
                    // source adds nothing.
                    val wakasagiLocalDateWithTackleIds =
                        pairList.first.second.flatMap { it.convertToTimeZone(MReelSensorDao.Companion.DateWithTackleIds.Type.WAKASAGI) }
                    val newXLocalDateWithTackleIds =
                        pairList.second.flatMap { it.convertToTimeZone(MReelSensorDao.Companion.DateWithTackleIds.Type.NEWX) }
                    // コールバック
                    callback.invoke(
                        mReelLocalDateWithTackleIds + wakasagiLocalDateWithTackleIds + newXLocalDateWithTackleIds
                    )
                },
                {
                    // An error from any of the three queries ends the zip, is logged, and is
                    // reported as null rather than as a partial list. No observeOn is applied, so
                    // both callbacks run on whatever thread the sources emit on, not on the main
                    // thread.
                    Logger.d("ローカルセンサーデータなし：$it")
                    // コールバック
                    callback.invoke(null)
                }
            )
            .addTo(disposable)

    }

    // MARK: - tackle-id と開始日時で登録されている釣果を検索
    // M-Reel
    suspend fun fetchMReelFishingEvent(
        tackleId: String?,
        startAt: String?,
        dao: MReelHistoryOfflineSettingDao
    ): MReelHistoryOfflineSetting? =
        try {
            // A null tackleId or startAt makes !! throw, and the catch returns null. Callers
            // therefore cannot tell a bad argument from a missing row or a failed query.
            dao.getSuspend(
                tackleId!!,
                startAt!!
            )
        } catch (error: Throwable) {
            null
        }

    // tackle-id と開始日時で登録されている釣果を更新
    // M-Reel
    suspend fun updateMReelFishingEvent(
        historyOfflineSetting: MReelHistoryOfflineSetting,
        dao: MReelHistoryOfflineSettingDao
    ): Int? =
        try {
            // Returns the DAO's Int result, or null if the update throws.
            dao.updateSuspend(arrayOf(historyOfflineSetting))
        } catch (error: Throwable) {
            null
        }

    // Wakasagi
    suspend fun fetchWakasagiFishingEvent(
        tackleId: String?,
        startAt: String?,
        dao: WakasagiHistoryOfflineSettingDao
    ): WakasagiHistoryOfflineSetting? =
        try {
            // Same handling as the MReel lookup: a null argument, a missing row and a thrown error
            // all give null.
            dao.getSuspend(
                tackleId!!,
                startAt!!
            )
        } catch (error: Throwable) {
            null
        }

    // tackle-id と開始日時で登録されている釣果を更新
    // Wakasagi
    suspend fun updateWakasagiFishingEvent(
        historyOfflineSetting: WakasagiHistoryOfflineSetting,
        dao: WakasagiHistoryOfflineSettingDao
    ): Int? =
        try {
            // Mirrors the MReel update: any thrown error becomes null.
            dao.updateSuspend(arrayOf(historyOfflineSetting))
        } catch (error: Throwable) {
            null
        }

    // Ninja、Lanvalin（New X）
    suspend fun fetchNewXFishingEvent(
        tackleId: String?,
        startAt: String?,
        dao: NewXFishingDao
    ): NewXFishing? =
        try {
            // A known tackleId selects the record by tackle and fishing day; without one, only the
            // fishing day is used. startAt is required in both branches, so a null startAt yields
            // null.
            if(tackleId != null) {
                // 既存釣果
                dao.getSuspend(tackleId =
                tackleId,
                    fishingDay =
                    startAt!!)
            }else{
                // 未処理釣果
                dao.getSuspend(
                    fishingDay = startAt!!)
            }
        } catch (error: Throwable) {
            null
        }

    // Returns the DAO's list for startAt. A null startAt or a thrown error becomes null in the
    // catch, and the elvis turns that into an empty list, so failure and no rows look the same to
    // callers.
    suspend fun fetchNewXFishingEvents(
        startAt: String?,
        dao: NewXFishingDao
    ): List<NewXFishing> =
        try {
            dao.getListSuspend(
                fishingDay =
                startAt!!)
        } catch (error: Throwable) {
            null
        } ?: listOf()

    // tackle-id と開始日時で登録されている釣果を更新
    // Lanvalin（New X）
    private suspend fun updateNewXFishingEvent(
        newXFishing: NewXFishing,
        dao: NewXFishingDao
    ): Int? =
        try {
            // Private, so it is reached only through the cloud sync below, which does not inspect
            // the returned value.
            dao.updateSuspend(arrayOf(newXFishing))
        } catch (error: Throwable) {
            null
        }

    // クラウドのデータを優先。
    // クラウドのテキストデータをローカル（キャッシュ）に保存。
    fun syncLocalNewXFishingFromCloud(
        fishingEvent: CastingDatesQuery.FishingEvent,
        tackleId: String?,
        dao: NewXFishingDao, lifecycleScope: LifecycleCoroutineScope
    )
    {

        // 最新データをクラウドから取得。
        // 非暗号データ
        val cloudFishingEvent = FishingEvent.createFrom_CastingDatesQuery(
            fishingEvent, tackleId
        )
        // 釣行メモ（ない場合は空文字）
        val newMemo = cloudFishingEvent.note?.content?.note ?: ""

        // The rest runs in a coroutine tied to the caller's lifecycle, so the function returns
        // before the lookup and update finish, and a destroyed lifecycle cancels them. Nothing is
        // written when no local record matches or when that record has no params.
        lifecycleScope.launch {
            // 既存釣果（ローカル）を検索。
            val localFishingEvent =
                fetchNewXFishingEvent(
                    tackleId,
                    fishingEvent.fishingStartDatetime(),
                    dao
                )
            // 結果なし
            if (localFishingEvent == null) return@launch
            // 暗号データ
            val localFishingEventParams = localFishingEvent.fishingParams
            // 暗号データが存在しない場合
            if (localFishingEventParams == null) return@launch
            // 釣行メモが一致しない場合
            // 釣行メモを更新する。
            if (newMemo != localFishingEventParams.fishingMemo) {
                // 更新データをセット
                localFishingEvent.fishingParams = NewXFishingCrypticParams().apply {
                    // When the memos differ, the cloud memo goes into a freshly constructed params
                    // object that replaces the local one. A missing cloud note is compared as an
                    // empty memo. The record is then saved through the private update helper.
                    fishingMemo =
                        newMemo
                }
                // ローカル釣果を更新
                updateNewXFishingEvent(localFishingEvent, dao)
            }
        }
    }
}
