/*
 * Stores reel cast logs in a local database and reads them back, wrapping suspend DAO calls in
 * RxJava Single and Completable types. getLocalSaveSingle either merges a pooled before-casting
 * record and the current request into one row, or inserts the request alone, and then returns the
 * row id. updateLocalCastData loads a row by id and rewrites it, while its Completable wrapper
 * skips null ids. Day queries go straight to the DAO, with or without a tackle filter.
 */
package com.lanvalin.official.newx

import com.lanvalin.official.mreel.MReelManager
import com.lanvalin.official.newx.database.cast.NewXCastData
import com.lanvalin.official.newx.database.cast.NewXCastDataDao
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest.LogDataSend
import com.lanvalin.official.newx.model.ble.request.NewXReelRequest.LogDataSend.LogData
import io.reactivex.Completable
import io.reactivex.Single
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object NewXLocalCastService {
    /**
     * The getter fetches the DAO from the MReelManager singleton on every access, so it uses
     * whichever repository the manager holds at call time.
     */
    private val castDataDao: NewXCastDataDao
        get() = MReelManager.instance.localStorageRepository.newXCastDataDao

    // 투척 로그 저장을 비동기로 처리하는 Single 반환
    fun getLocalSaveSingle(
        request: LogDataSend,
        flyingDistance: Double?,
        poolBeforeCastingData: LogDataSend?
    ): Single<Long> {
        // No exception escapes the inner runCatching: a failed save gives null, which fromCallable
        // turns into an error, so the callers answer the reel with a NAK.
        return Single.fromCallable {
            // runBlocking holds the subscribing thread until the database work ends, because
            // fromCallable runs on whatever scheduler the subscriber picks.
            runBlocking {
                runCatching {
                    when {
                        // Before-casting requests are not stored here, so 0, the callers' mark for
                        // nothing saved locally, comes back.
                        request.logData is LogData.BeforeCastingData -> 0L
                        // The pooled before-casting log is inserted first as a before row, then
                        // the request's data and distance are written onto that same row, so one
                        // row holds both. For example, if the insert returns id 7, row 7 is
                        // updated and 7 is returned.
                        poolBeforeCastingData != null -> {
                            val id = saveLocalCastData(poolBeforeCastingData, isBefore = true)
                                .getOrNull()

                            if (id != null) {
                                updateLocalCastData(id, flyingDistance, null, request)
                            }
                            // 사전 데이터 저장에 실패하면 요청 데이터를 새로 저장
                            id ?: saveLocalCastData(request, flyingDistance, isBefore = false)
                                .getOrNull()
                        }
                        else -> saveLocalCastData(request, flyingDistance, isBefore = false)
                            .getOrNull()
                    }
                }.getOrNull()
            }
        }
    }

    // 로컬 데이터베이스에 투척 데이터를 저장하는 내부 함수
    private suspend fun saveLocalCastData(
        logDataSend: LogDataSend,
        flyingDistance: Double? = null,
        isBefore: Boolean
    ): Result<Long> =
        runCatching {
            val data = NewXCastData.createFromLogDataSend(
                logDataSend,
                flyingDistance,
                isBefore
            )
            // The insert's row id becomes the Result value, and any exception thrown here becomes
            // a failed Result instead of propagating.
            castDataDao.insertSuspend(data)
        }

    // 로컬 데이터베이스의 투척 데이터를 업데이트하는 함수
    suspend fun updateLocalCastData(
        castDataId: Long,
        flyingDistance: Double? = null,
        uploadedAt: LocalDateTime? = null,
        logDataSend: LogDataSend? = null
    ): Result<Unit> =
        runCatching {
            // An id with no row skips the let block, so nothing is written and the Result is still
            // a success.
            castDataDao.getById(castDataId)?.let {
                it.updateCastData(flyingDistance, uploadedAt, logDataSend, false)
                castDataDao.updateSuspend(arrayOf(it))
            }
        }

    fun updateLocalCastDataCompletable(
        castDataId: Long?,
        flyingDistance: Double? = null,
        uploadedAt: LocalDateTime? = null,
        logDataSend: LogDataSend? = null
    ): Completable {
        // defer postpones the null check and the update until subscription, so building the
        // Completable touches no database.
        return Completable.defer {
            if (castDataId != null) {
                // Any failure is already captured by runCatching inside updateLocalCastData, and
                // its Result is not read here, so the Completable completes either way.
                runBlocking(Dispatchers.IO) {
                    updateLocalCastData(
                        castDataId,
                        flyingDistance,
                        uploadedAt,
                        logDataSend
                    )
                }

                Completable.complete()
            } else {
                Completable.complete()
            }
        }
    }

    // 특정 날짜의 투척 데이터를 가져오는 Single 반환
    fun getLocalCastData(
        tackleId: String?,
        startOfDayUnix: Long,
        endOfDayUnix: Long
    ): Single<List<NewXCastData>> {
        // A null tackle id selects the overload without a tackle filter, which returns casts from
        // every tackle inside the time window.
        return if (tackleId != null) {
            castDataDao.getTheDay(
                tackleId = tackleId,
                startOfDayUnix = startOfDayUnix,
                endOfDayUnix = endOfDayUnix
            )
        } else {
            castDataDao.getTheDay(
                startOfDayUnix = startOfDayUnix,
                endOfDayUnix = endOfDayUnix
            )
        }
    }

    // 특정 날짜의 투척 데이터를 코루틴 기반으로 가져오는 함수
    suspend fun getLocalCastDataForTheDayTime(
        tackleId: String,
        startOfDayUnix: Long,
        endOfDayUnix: Long
    ): List<NewXCastData> {
        // Unlike the Rx version, this version needs a tackle id and returns the list directly to
        // the suspending caller.
        return castDataDao.getCastDataForTheDay(
            tackleId = tackleId,
            startOfDayUnix = startOfDayUnix,
            endOfDayUnix = endOfDayUnix
        )
    }
}
