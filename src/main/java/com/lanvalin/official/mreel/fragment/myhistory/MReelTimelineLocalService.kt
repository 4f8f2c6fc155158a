/*
 * Reads the fishing history kept in the local SQLite store through the DAOs on MReelManager's
 * localStorageRepository. The month list runs three DAO queries at the same time on the IO
 * dispatcher, merges them into one list and sends the result or an error back through callbacks on
 * the Main dispatcher. The day queries turn a LocalDate into a range of epoch seconds in the Japan
 * zone and pass it to the New-X cast DAO. Cloud castings are converted and inserted into the same
 * store, and each failure comes back as a failed Result.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.ListCastingsQuery
import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.lanvalin.official.entity.ListMonthExistsFishing
import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao
import com.lanvalin.official.newx.database.cast.NewXCastData
import com.lanvalin.official.utils.DateFormatUtility
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * MReel タイムラインモードSQLiteデータ取得
 */
object MReelTimelineLocalService {
    fun getLocalMReelListMonthExistsFishing(
        scope: CoroutineScope,
        tackleIds: List<String>,
        onComplete: (List<ListMonthExistsFishingQuery.ListMonthExistsFishing>) -> Unit,
        onError: (Throwable) -> Unit
    ): Job {
        // The DAOs are looked up on the calling thread before the coroutine starts, and the
        // coroutine only uses these captured references.
        val mReelManager = MReelManager.getInstance()
        val reelSensorDao = mReelManager.localStorageRepository.reelSensorDao
        val wakasagiSensorDao = mReelManager.localStorageRepository.wakasagiSensorDao
        val newXCastDataDao = mReelManager.localStorageRepository.newXCastDataDao

        // The returned Job lets the caller cancel the whole query, including the three child async
        // blocks.
        return scope.launch(Dispatchers.IO) {
            try {
                // データ取得（Result形式で取得）
                val reelSensorDefer = async {
                    runCatching { reelSensorDao.getDistinctYearMonths(tackleIds) }
                }
                val wakasagiSensorDefer = async {
                    runCatching { wakasagiSensorDao.getDistinctYearMonths(tackleIds) }
                }
                val newXCastDataDefer = async {
                    runCatching { newXCastDataDao.getDistinctYearMonths(tackleIds) }
                }

                // getOrNull turns a failed query into null, so one failing DAO does not stop the
                // other two from adding their months.
                val reelSensors = reelSensorDefer.await().getOrNull()
                val wakasagiSensors = wakasagiSensorDefer.await().getOrNull()
                val newXCastDataList = newXCastDataDefer.await().getOrNull()

                // Months are added in order: reel sensor, then wakasagi sensor, then New-X cast.
                // Months that appear in more than one source are kept more than once.
                val result = ArrayList<ListMonthExistsFishingQuery.ListMonthExistsFishing>()
                reelSensors?.let {
                    result.addAll(MReelSensorDao.Companion.SensorExistsYearMonth.convertToListMonthExistsFishing(it))
                }
                wakasagiSensors?.let {
                    result.addAll(MReelSensorDao.Companion.SensorExistsYearMonth.convertToListMonthExistsFishing(it))
                }
                newXCastDataList?.let {
                    result.addAll(MReelSensorDao.Companion.SensorExistsYearMonth.convertToListMonthExistsFishing(it))
                }

                // onError is used only when all three queries failed. If any query succeeds, even
                // with an empty list, onComplete gets the merged list.
                if (reelSensors != null || wakasagiSensors != null || newXCastDataList != null) {
                    withContext(Dispatchers.Main) {
                        onComplete(result)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onError(RuntimeException("実釣履歴存在月一覧データ取得中にエラーが発生しました。"))
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError(e)
                }
            }
        }
    }

    /**
     * When the months differ, the date moves to day 1 of the next month. For example, yearMonth
     * month 1 against a dateWithTackleIds of month 12, day 20 in the previous year gives year+1,
     * month 13 rounded to 1, and day 1.
     */
    fun getLocalDate(
        yearMonth: ListMonthExistsFishing,
        dateWithTackleIds: MReelSensorDao.Companion.DateWithTackleIds,
    ): LocalDate {
        // 年が異なる場合は翌年として扱う
        val year = if (yearMonth.year == dateWithTackleIds.year) {
            dateWithTackleIds.year
        } else {
            dateWithTackleIds.year + 1
        }

        // 月が異なる場合は翌月1日とする（13月は1月に丸める）
        val month = if (yearMonth.month == dateWithTackleIds.month) {
            dateWithTackleIds.month
        } else {
            dateWithTackleIds.month + 1
        }

        return LocalDate.of(
            year,
            month.let { if(it == 13) 1 else it },
            if (yearMonth.month == dateWithTackleIds.month) {
                dateWithTackleIds.day
            } else {
                1
            }
        )
    }

    /**
     * オフライン時：アプリ日付単位取得（New-X用）
     */
    suspend fun getNewXCastDataForTheDay(
        date: LocalDate,
        tackleIds: List<String>
    ): Result<List<NewXCastData>> {
        return runCatching {
            val mReelManager = MReelManager.getInstance()
            val allTackles = mReelManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted()

            val zoneId = DateFormatUtility.japanZoneId
            // The bounds are epoch seconds, not milliseconds. They run from midnight to
            // LocalTime.MAX in the Japan zone, so the day is cut by Japan time whatever the device
            // zone is.
            val lowerTimeMillis = ZonedDateTime.of(date, LocalTime.MIDNIGHT, zoneId).toEpochSecond()
            val upperTimeMillis = ZonedDateTime.of(date, LocalTime.MAX, zoneId).toEpochSecond()

            // Only tackle ids that match a stored tackle, deleted ones included, are queried. Ids
            // the DAO returns null for are dropped, and the lists for each tackle are joined in
            // the order of tackleIds.
            val newXCastDataList = tackleIds.filter {
                allTackles.firstOrNull { tackle -> tackle.tackleId == it } != null
            }.mapNotNull {
                mReelManager.localStorageRepository.newXCastDataDao.getCastDataForTheDay(it, lowerTimeMillis, upperTimeMillis)
            }
            newXCastDataList.flatten()
        }
    }

    /**
     * オフライン時：アプリ日付単位取得（New-X用：tackleId指定無し版）
     */
    suspend fun getAllNewXCastDataForTheDay(date: LocalDate): Result<List<NewXCastData>> {
        return runCatching {
            val mReelManager = MReelManager.getInstance()
            val allTackles = mReelManager.localStorageRepository.createOfflineMyTacklesIncludingDeleted()

            val zoneId = DateFormatUtility.japanZoneId
            val lowerTimeMillis = ZonedDateTime.of(date, LocalTime.MIDNIGHT, zoneId).toEpochSecond()
            val upperTimeMillis = ZonedDateTime.of(date, LocalTime.MAX, zoneId).toEpochSecond()

            // Unlike getNewXCastDataForTheDay, this query is not filtered by tackle, so it returns
            // every cast in the day range.
            mReelManager.localStorageRepository.newXCastDataDao.suspendGetTheDay(lowerTimeMillis, upperTimeMillis)
        }
    }

    /**
     * クラウドから取得したNewXCastデータをローカルSqliteDBに保存
     */
    suspend fun syncLocalNewXCastDataFromCloud(casting: ListCastingsQuery.ListCasting): Result<Long> {
        // A failure in the conversion or the insert becomes Result.failure instead of being thrown
        // to the caller. The insert's return value is converted to Long.
        return runCatching {
            MReelManager.getInstance().localStorageRepository.newXCastDataDao
                .insertSuspend(NewXCastData.createFromListCasting(casting)).toLong()
        }
    }
}
