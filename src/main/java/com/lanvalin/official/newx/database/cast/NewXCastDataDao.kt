/*
 * Room DAO that reads and deletes NewXCastData rows, with the insert and update methods inherited
 * from MReelRoomDatabaseDao. Most reads filter by logUnixTime ranges, by tackle id and by whether
 * the user cognito id column is NULL. Day lists are returned newest first. Some queries have both
 * RxJava Single and suspend versions with the same SQL. Further queries list rows not yet synced
 * (isSync = 0) and build year/month/day summaries with SQLite strftime in local time.
 */
package com.lanvalin.official.newx.database.cast

import androidx.room.Dao
import androidx.room.Query
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao
import io.reactivex.Single

/**
 * [NewXCastData]のDao.
 */
@Dao
interface NewXCastDataDao : MReelRoomDatabaseDao<NewXCastData> {
    /**
     * The return type is non-null, so the caller must pass an id that exists.
     */
    @Query("SELECT * FROM ${NewXCastData.TABLE_NAME} WHERE ${NewXCastData.COLUMN_ID} = :id")
    fun getById(id: Long): NewXCastData

    /**
     * キャスト日時のデータを取得
     */
    @Query(
        "SELECT * FROM ${NewXCastData.TABLE_NAME} " +
                "WHERE ${NewXCastData.COLUMN_USER_COGNITO_ID} IS NULL " +
                "AND ${NewXCastData.COLUMN_LOG_UNIX_TIME} BETWEEN :startOfDayUnix AND :endOfDayUnix " +
                "ORDER BY ${NewXCastData.COLUMN_LOG_UNIX_TIME} DESC"
    )
    /**
     * Only rows with a NULL user cognito id are returned. BETWEEN includes both bounds, so a row
     * stamped exactly at endOfDayUnix is included.
     */
    fun getTheDay(startOfDayUnix: Long, endOfDayUnix: Long): Single<List<NewXCastData>>

    /**
     * キャスト日時のデータを取得
     */
    @Query(
        "SELECT * FROM ${NewXCastData.TABLE_NAME} " +
                "WHERE ${NewXCastData.COLUMN_TACKLE_TACKLE_ID} = :tackleId " +
                "AND ${NewXCastData.COLUMN_LOG_UNIX_TIME} BETWEEN :startOfDayUnix AND :endOfDayUnix " +
                "ORDER BY ${NewXCastData.COLUMN_LOG_UNIX_TIME} DESC"
    )
    /**
     * Filters by tackle only, with no NULL cognito id check, unlike the other day queries.
     */
    fun getTheDay(
        tackleId: String,
        startOfDayUnix: Long,
        endOfDayUnix: Long
    ): Single<List<NewXCastData>>

    /**
     * キャスト日時のデータを取得
     */
    @Query(
        "SELECT * FROM ${NewXCastData.TABLE_NAME} " +
                "WHERE ${NewXCastData.COLUMN_USER_COGNITO_ID} IS NULL " +
                "AND ${NewXCastData.COLUMN_LOG_UNIX_TIME} BETWEEN :startOfDayUnix AND :endOfDayUnix " +
                "ORDER BY ${NewXCastData.COLUMN_LOG_UNIX_TIME} DESC"
    )
    /**
     * Same SQL as the Single-based getTheDay(start, end), as a coroutine call.
     */
    suspend fun suspendGetTheDay(startOfDayUnix: Long, endOfDayUnix: Long): List<NewXCastData>

    /**
     * tackleIdに紐づいたものを取得.
     */
    @Query("SELECT * FROM ${NewXCastData.TABLE_NAME} WHERE ${NewXCastData.COLUMN_TACKLE_TACKLE_ID} = :tackleId")
    suspend fun suspendGetByTackleId(tackleId: String): List<NewXCastData>

    /**
     * Combines the tackle filter with the NULL cognito id filter and the inclusive time range,
     * newest first.
     */
    @Query(
        "SELECT * FROM ${NewXCastData.TABLE_NAME} WHERE " +
                NewXCastData.COLUMN_LOG_UNIX_TIME + " BETWEEN :startOfDayUnix AND :endOfDayUnix AND " +
                NewXCastData.COLUMN_USER_COGNITO_ID + " IS NULL AND " +
                NewXCastData.COLUMN_TACKLE_TACKLE_ID + " = :tackleId ORDER BY " +
                NewXCastData.COLUMN_LOG_UNIX_TIME + " DESC"
    )
    suspend fun getCastDataForTheDay(
        tackleId: String,
        startOfDayUnix: Long,
        endOfDayUnix: Long
    ): List<NewXCastData>

    /**
     * データ一覧取得
     */
    @Query("SELECT * FROM ${NewXCastData.TABLE_NAME} WHERE ${NewXCastData.COLUMN_IS_SYNC} = 0")
    fun getNotUploaded(): Single<List<NewXCastData>>

    /**
     * 非アップロードデータを全て取得(同期)
     */
    @Query("SELECT * FROM ${NewXCastData.TABLE_NAME} WHERE ${NewXCastData.COLUMN_IS_SYNC} = 0")
    suspend fun getNotUploaded_sync(): List<NewXCastData>

    /**
     * Deletes every row for the tackle, whatever its cognito id.
     */
    @Query("DELETE FROM ${NewXCastData.TABLE_NAME} WHERE ${NewXCastData.COLUMN_TACKLE_TACKLE_ID} = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * Rows with a NULL cognito id never match "=", so this never removes them.
     */
    @Query(
        "DELETE FROM ${NewXCastData.TABLE_NAME} " +
                "WHERE ${NewXCastData.COLUMN_USER_COGNITO_ID} = :cognitoId"
    )
    /**
     * cognitoId must be non-null. Only rows tagged with exactly this id are deleted.
     */
    suspend fun suspendDeleteOtherUser(cognitoId: String)

    /**
     * 日付リスト取得
     */
    @Query(
        "SELECT strftime('%Y', ${NewXCastData.COLUMN_LOG_UNIX_TIME}, 'unixepoch', 'localtime') AS year, " +
                "strftime('%m', ${NewXCastData.COLUMN_LOG_UNIX_TIME}, 'unixepoch', 'localtime') AS month, " +
                "strftime('%d', ${NewXCastData.COLUMN_LOG_UNIX_TIME}, 'unixepoch', 'localtime') AS day, " +
                "[tackleId] " +
                "FROM newx_cast_data " +
                "WHERE ${NewXCastData.COLUMN_LOG_UNIX_TIME} BETWEEN :startOfMonthUnix AND :endOfMonthUnix " +
                "AND ${NewXCastData.COLUMN_USER_COGNITO_ID} IS NULL " +
                "GROUP BY year, month, day, tackleId"
    )
    /**
     * The 'unixepoch' modifier means logUnixTime must be in seconds. Values are converted to
     * device local time and returned as zero-padded strings such as "05". Grouping by day and
     * tackle gives one row per tackle per day, so a day with two tackles yields two rows. The
     * columns map by name onto DateWithTackleIds.
     */
    fun getYearMonthDayTackleIds(startOfMonthUnix: Long, endOfMonthUnix: Long): Single<List<MReelSensorDao.Companion.DateWithTackleIds>>

    /**
     * 年月リスト取得
     */
    @Query(
        "SELECT strftime('%Y', ${NewXCastData.COLUMN_LOG_UNIX_TIME}, 'unixepoch', 'localtime') AS year, " +
                "strftime('%m', ${NewXCastData.COLUMN_LOG_UNIX_TIME}, 'unixepoch', 'localtime') AS month " +
                "FROM newx_cast_data " +
                "WHERE ${NewXCastData.COLUMN_TACKLE_TACKLE_ID} IN (:tackleIds) " +
                "AND ${NewXCastData.COLUMN_USER_COGNITO_ID} IS NULL " +
                "GROUP BY year, month"
    )
    /**
     * There is no time range. Every local-time year/month holding any matching row appears once,
     * and an empty tackleIds list matches nothing.
     */
    suspend fun getDistinctYearMonths(tackleIds: List<String>): List<MReelSensorDao.Companion.SensorExistsYearMonth>
}
