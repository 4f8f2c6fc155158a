/*
 * Room data access for the sensor table, mostly offering each query both as an RxJava Single or
 * Completable and as a suspend function. Queries select rows by tackle id, by creation time in
 * Unix seconds (BETWEEN bounds are inclusive at both ends), by the upload flag, or by the stored
 * year, month and day columns. Results come back as full MReelSensor rows, as MinimalSensorData
 * pairs of createdAt and sensor bytes, as counts, or as grouped summaries. The summary types
 * re-derive their calendar fields from the min and max createdAt in the device's default zone and
 * may split one group into two. getNotUploadedOldestDays3upload builds on getNotUploaded to choose
 * one 600-second bucket of unsent rows for upload.
 */
package com.lanvalin.official.mreel.database.sensor

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.amazonaws.amplify.generated.graphql.ListMonthExistsFishingQuery
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao
import com.lanvalin.official.mreel.database.SensorDataDaoProtocol
import com.lanvalin.official.mreel.model.entity.myhistory.MReelLocalGraphSensor
import io.reactivex.Completable
import io.reactivex.Single
import java.io.Serializable
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Room generates the implementation; getExistingCount is the one member here marked as an override
 * of an inherited declaration.
 */
@Dao
interface MReelSensorDao : MReelRoomDatabaseDao<MReelSensor>, SensorDataDaoProtocol {

    companion object {
        /**
         * Default row limit of getNotUploadedOldestDays3upload, which is also the count a bucket
         * must reach before it is sent while still recent.
         */
        const val MINIMUM_LIMIT_TO_UPLOAD: Int = 6000
        /**
         * Evaluates to 18000.
         */
        const val MAXIMUM_LIMIT_TO_UPLOAD: Int = 3 * MINIMUM_LIMIT_TO_UPLOAD
        const val LIMIT_TO_SCAN: Int = 100

        /**
         * Row shape of getDistinctYearMonths, filled by column name; year and month come from the
         * stored columns, and minCreatedAt and maxCreatedAt are the extreme Unix seconds within
         * that group.
         */
        data class SensorExistsYearMonth(
            val year: Int,
            val month: Int,
            val minCreatedAt: Long,
            val maxCreatedAt: Long,
        ) {
            /**
             * Both extremes are converted with ZoneId.systemDefault(). Each returned copy keeps
             * the original minCreatedAt and maxCreatedAt and replaces only year and month.
             * Example: if a group's max falls at 23:30 UTC on a month's last day, a UTC+9 device
             * reads it as the next month, so two entries come back.
             */
            fun convertToTimeZone(): List<SensorExistsYearMonth> {
                val min = LocalDateTime.ofInstant(Instant.ofEpochSecond(minCreatedAt), ZoneId.systemDefault())
                val minYear = min.year
                val minMonth = min.monthValue

                val max = LocalDateTime.ofInstant(Instant.ofEpochSecond(maxCreatedAt), ZoneId.systemDefault())
                val maxYear = max.year
                val maxMonth = max.monthValue

                // One entry only when both local year and local month agree; a year change with
                // the same month number still yields two.
                if (minYear == maxYear && minMonth == maxMonth) {
                    return listOf(
                        this.copy(
                            year = minYear,
                            month = minMonth,
                        )
                    )
                } else {
                    return listOf(
                        this.copy(
                            year = minYear,
                            month = minMonth,
                        ),
                        this.copy(
                            year = maxYear,
                            month = maxMonth,
                        ),
                    )
                }
            }

            companion object {
                /**
                 * Order follows sourceList, with the min month before the max month inside each
                 * element. The result is not deduplicated, so two neighbouring groups can both
                 * produce the same year-month. Each result is built with the type name
                 * "listMonthExistsFishingType" and the converted year and month.
                 */
                fun convertToListMonthExistsFishing(sourceList: List<SensorExistsYearMonth>): List<ListMonthExistsFishingQuery.ListMonthExistsFishing> {
                    return sourceList.flatMap {
                        it.convertToTimeZone()
                    }.map {
                        ListMonthExistsFishingQuery.ListMonthExistsFishing(
                            "listMonthExistsFishingType",
                            it.year,
                            it.month,
                        )
                    }
                }
            }
        }

        /**
         * Filled from the createdAt and sensor columns only. It is Serializable so it can be
         * passed where Java serialization is required.
         */
        data class MinimalSensorData(
            val createdAt: Long,
            val sensor: ByteArray,
        ): Serializable {
            /**
             * Delegates entirely to the MReelLocalGraphSensor constructor that takes this object.
             */
            fun toMReelLocalGraphSensor(): MReelLocalGraphSensor {
                return MReelLocalGraphSensor(this)
            }
        }

        /**
         * Row shape of getYearMonthDayTackleIds. tackleIdsStr holds the GROUP_CONCAT of distinct
         * tackle ids, which SQLite joins with commas by default. tackleIds and reelType are not
         * query columns; they are mutable so callers can fill them later.
         */
        data class DateWithTackleIds(
            val year: Int,
            val month: Int,
            val day: Int,
            val minCreatedAt: Long,
            val maxCreatedAt: Long,
            val tackleIdsStr: String,

            var tackleIds: List<String>,
            var reelType: Type = Type.MREEL,
        ) {
            /**
             * Takes only the six query columns, starting tackleIds empty and leaving reelType at
             * MREEL.
             */
            constructor(
                year: Int,
                month: Int,
                day: Int,
                minCreatedAt: Long,
                maxCreatedAt: Long,
                tackleIdsStr: String,
            ) : this(year, month, day, minCreatedAt, maxCreatedAt, tackleIdsStr, emptyList())

            ///UTCだとずれるときがあるので、差分補正
            fun convertToTimeZone(reelType: DateWithTackleIds.Type = DateWithTackleIds.Type.MREEL): List<DateWithTackleIds> {
                // Works like the month version but at day granularity, and stamps the reelType
                // argument on every copy. tackleIds and tackleIdsStr are carried over unchanged by
                // copy.
                val min = LocalDateTime.ofInstant(Instant.ofEpochSecond(minCreatedAt), ZoneId.systemDefault())
                val minYear = min.year
                val minMonth = min.monthValue
                val minDay = min.dayOfMonth

                val max = LocalDateTime.ofInstant(Instant.ofEpochSecond(maxCreatedAt), ZoneId.systemDefault())
                val maxYear = max.year
                val maxMonth = max.monthValue
                val maxDay = max.dayOfMonth

                // Example: extremes at 10:00 and 14:00 UTC on one day, on a UTC+9 device, read as
                // 19:00 the same day and 23:00, giving one entry; a max at 16:00 UTC reads as the
                // next day, giving two.
                if (minYear == maxYear && minMonth == maxMonth && minDay == maxDay) {
                    return listOf(this.copy(year = minYear, month = minMonth, day = minDay, reelType = reelType))
                } else {
                    return listOf(this.copy(year = minYear, month = minMonth, day = minDay, reelType = reelType), this.copy(year = maxYear, month = maxMonth, day = maxDay, reelType = reelType))
                }
            }

            enum class Type {
                MREEL,
                WAKASAGI,
                NEWX,
            }
        }
    }

    /**
     * No ORDER BY, so which rows fill the limit is up to SQLite.
     */
    @Query("SELECT * FROM ${MReelSensor.TABLE_NAME} LIMIT :limit")
    fun getLimit(limit: Int): Single<List<MReelSensor>>

    @Query("SELECT * FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_ID} = :identity")
    fun get(identity: Long): Single<MReelSensor>

    /**
     * LIMIT 1 without ordering returns any one matching row.
     */
    @Query("SELECT * FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId LIMIT 1")
    fun get(tackleId: String): Single<MReelSensor>

    @Query("SELECT * FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId")
    fun getAll(tackleId: String): Single<List<MReelSensor>>

    /**
     * Newest row for the tackle, ordered by createdAt.
     */
    @Query("SELECT * FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId ORDER BY ${MReelSensor.KEY_CREATED_AT} DESC LIMIT 1")
    fun getLatest(tackleId: String): Single<MReelSensor?>

    /**
     * IS 0 matches only rows whose flag is exactly 0. The first element of this result becomes the
     * anchor of the upload bucket in getNotUploadedOldestDays3upload.
     */
    @Query("SELECT * FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_IS_UPLOADED} IS 0 AND ${MReelSensor.KEY_TACKLE_ID} = :tackleId LIMIT :limit")
    fun getNotUploaded(tackleId: String, limit: Int): Single<List<MReelSensor>>

    /**
     * Newest rows first, up to limit, mapped into the two-field MinimalSensorData.
     */
    @Query("SELECT * FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId ORDER BY ${MReelSensor.KEY_CREATED_AT} DESC LIMIT :limit")
    fun getLatestWithLimit(tackleId: String, limit: Int): Single<List<MinimalSensorData>>

    /**
     * Both bounds are inclusive, so a row at exactly endOfDayUnix is included.
     */
    @Query("SELECT ${MReelSensor.KEY_CREATED_AT},${MReelSensor.KEY_SENSOR} FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix")
    fun getTheDay(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): Single<List<MinimalSensorData>>

    @Query("SELECT ${MReelSensor.KEY_CREATED_AT},${MReelSensor.KEY_SENSOR} FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix")
    suspend fun getTheDaySuspend(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): List<MinimalSensorData>

    /**
     * Newest first, so a limit of 1 yields the last reading in the range.
     */
    @Query("SELECT ${MReelSensor.KEY_CREATED_AT},${MReelSensor.KEY_SENSOR} FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix ORDER BY ${MReelSensor.KEY_CREATED_AT} DESC LIMIT :limit")
    fun getTheDayLimitDesc(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long, limit: Int): Single<List<MinimalSensorData>>

    @Query("SELECT ${MReelSensor.KEY_CREATED_AT},${MReelSensor.KEY_SENSOR} FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix ORDER BY ${MReelSensor.KEY_CREATED_AT} DESC LIMIT :limit")
    fun getTheDayLimitDescSuspend(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long, limit: Int): List<MinimalSensorData>

    /**
     * With the default limit of 1 this returns only the earliest reading in the range.
     */
    @Query("SELECT ${MReelSensor.KEY_CREATED_AT},${MReelSensor.KEY_SENSOR} FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix ORDER BY ${MReelSensor.KEY_CREATED_AT} ASC LIMIT :limit")
    fun getTheDayLimitAsc(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long, limit: Int = 1): Single<List<MinimalSensorData>>

    @Query("SELECT ${MReelSensor.KEY_CREATED_AT},${MReelSensor.KEY_SENSOR} FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix ORDER BY ${MReelSensor.KEY_CREATED_AT} ASC LIMIT :limit")
    suspend fun getTheDayLimitAscSuspend(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long, limit: Int = 1): List<MinimalSensorData>

    @Query("SELECT ${MReelSensor.KEY_CREATED_AT},${MReelSensor.KEY_SENSOR} FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix ORDER BY ${MReelSensor.KEY_CREATED_AT} ASC LIMIT 1")
    fun getOldestDataForTheDay(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): Single<MReelSensor?>

    @Query("SELECT ${MReelSensor.KEY_CREATED_AT},${MReelSensor.KEY_SENSOR} FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix ORDER BY ${MReelSensor.KEY_CREATED_AT} DESC LIMIT 1")
    fun getLatestDataForTheDay(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): Single<MReelSensor?>

    /**
     * Counts by the createdAt range, whereas getExistingCount counts by the stored calendar
     * columns.
     */
    @Query("SELECT COUNT(*) FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix")
    fun getTheDayCount(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): Single<Int>

    /**
     * Room expands tackleIds into one placeholder per element. An empty list matches nothing, so
     * the count is 0.
     */
    @Query("SELECT COUNT(*) AS count FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} IN (:tackleIds) AND ${MReelSensor.KEY_CREATED_AT_YEAR} = :year AND ${MReelSensor.KEY_CREATED_AT_MONTH} = :month AND ${MReelSensor.KEY_CREATED_AT_DAY} = :day")
    override fun getExistingCount(tackleIds: List<String>, year: Int, month: Int, day: Int): Single<Int>

    @Query("SELECT COUNT(*) FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix")
    suspend fun getTheDayCountSuspend(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): Int

    /**
     * Rows with an empty tackle id are excluded, so they never count as pending upload.
     */
    @Query("SELECT COUNT(*) FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_IS_UPLOADED} IS 0 AND ${MReelSensor.KEY_TACKLE_ID} != ''")
    fun getNotUploadedCount(): Single<Long>

    @Query("SELECT COUNT(*) FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId")
    fun getAllCount(tackleId: String): Single<Long>

    /**
     * Applies the same empty-tackle-id exclusion as getNotUploadedCount.
     */
    @Query("SELECT COUNT(*) FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} != ''")
    fun getAllCount(): Single<Long>

    /**
     * Groups all the given tackles together by stored year and month, newest month first, with the
     * extreme createdAt values of each group.
     */
    @Query("SELECT ${MReelSensor.KEY_TACKLE_ID}, ${MReelSensor.KEY_CREATED_AT_YEAR} AS year, ${MReelSensor.KEY_CREATED_AT_MONTH} AS month, MIN(${MReelSensor.KEY_CREATED_AT}) AS minCreatedAt, MAX(${MReelSensor.KEY_CREATED_AT}) AS maxCreatedAt FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} IN (:tackleIds) GROUP BY year, month ORDER BY year DESC, month DESC")
    suspend fun getDistinctYearMonths(tackleIds: List<String>): List<SensorExistsYearMonth>

    /**
     * Not filtered by tackle. It returns one row per stored day inside the range, newest first,
     * and lists every tackle that has data that day.
     */
    @Query("SELECT ${MReelSensor.KEY_TACKLE_ID}, ${MReelSensor.KEY_CREATED_AT_YEAR} AS year, ${MReelSensor.KEY_CREATED_AT_MONTH} AS month, ${MReelSensor.KEY_CREATED_AT_DAY} AS day, MIN(${MReelSensor.KEY_CREATED_AT}) AS minCreatedAt, MAX(${MReelSensor.KEY_CREATED_AT}) AS maxCreatedAt, GROUP_CONCAT(DISTINCT ${MReelSensor.KEY_TACKLE_ID}) AS tackleIdsStr FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfMonthUnix AND :endOfMonthUnix GROUP BY year, month, day ORDER BY year DESC, month DESC, day DESC")
    fun getYearMonthDayTackleIds(startOfMonthUnix: Long, endOfMonthUnix: Long): Single<List<DateWithTackleIds>>

    /**
     * Rewrites every row that carries localTackleId; if none match, it completes without changes.
     */
    @Query("UPDATE ${MReelSensor.TABLE_NAME} SET ${MReelSensor.KEY_TACKLE_ID} = :tackleId WHERE ${MReelSensor.KEY_TACKLE_ID} = :localTackleId")
    fun updateTackleId(tackleId: String, localTackleId: String): Completable

    @Query("UPDATE ${MReelSensor.TABLE_NAME} SET ${MReelSensor.KEY_TACKLE_ID} = :tackleId WHERE ${MReelSensor.KEY_TACKLE_ID} = :localTackleId")
    suspend fun suspendUpdateTackleId(tackleId: String, localTackleId: String)

    /**
     * A NULL cognito id compares as unknown under !=, so such a row is not deleted.
     */
    @Query("DELETE FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_COGNITO_ID} != :cognitoId")
    fun deleteOtherUser(cognitoId: String): Completable

    @Query("DELETE FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_COGNITO_ID} != :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)

    /**
     * Applies to every tackle; both bounds are inclusive.
     */
    @Query("DELETE FROM ${MReelSensor.TABLE_NAME} WHERE (:startUnixTime <= ${MReelSensor.KEY_CREATED_AT} AND ${MReelSensor.KEY_CREATED_AT} <= :endUnixTime)")
    fun deleteDataBetweenTimes(startUnixTime: Long, endUnixTime: Long): Completable

    /**
     * Deletes only the listed tackles' rows inside the inclusive time range.
     */
    @Query("DELETE FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} IN (:tackleIds) AND ${MReelSensor.KEY_CREATED_AT} BETWEEN :startOfDayUnix AND :endOfDayUnix")
    fun deleteTheDay(tackleIds: List<String>, startOfDayUnix: Long, endOfDayUnix: Long): Completable

    @Query("DELETE FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId")
    fun delete(tackleId: String): Completable

    @Query("DELETE FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * A row is kept until it is uploaded.
     */
    @Query("DELETE FROM ${MReelSensor.TABLE_NAME} WHERE ${MReelSensor.KEY_TACKLE_ID} = :tackleId AND ${MReelSensor.KEY_IS_UPLOADED} IS 1")
    fun deleteUploaded(tackleId: String): Completable

    /**
     * Room matches the given items by primary key; items without a matching row are ignored.
     */
    @Delete
    fun deleteList(vararg items: MReelSensor): Completable

    /**
     * Removes every row regardless of tackle, user or upload state.
     */
    @Query("DELETE FROM ${MReelSensor.TABLE_NAME}")
    fun clear(): Completable

    /**
     * Picks the 600-second bucket that contains the first unsent row, keeps only unsent rows from
     * that bucket on the same createdAtDay, and holds back a bucket that is still recent and not
     * yet full.
     */
    fun getNotUploadedOldestDays3upload(tackleId: String, limit: Int = MINIMUM_LIMIT_TO_UPLOAD): Single<List<MReelSensor>> {
        return getNotUploaded(tackleId, limit).map { sensors: List<MReelSensor> ->
            if (sensors.isEmpty()) return@map sensors
            // The first row of getNotUploaded anchors the bucket, so a different first row selects
            // a different window.
            val firstSensor = sensors.first()
            val firstSensorCreatedAtDay = firstSensor.createdAtDay
            // Example: a first createdAt of 1000000123 floors to 999999600, so the bucket runs
            // from 999999600 to 1000000199.
            val cutPoint: Long = 600L

            //不揃いなセンサを一定10分の一定数に切り捨て
            val firstSensorCreatedAt = firstSensor.createdAt
            val minCreatedAt = firstSensorCreatedAt / cutPoint * cutPoint  //　指定した秒数未満を切り捨て
            val maxCreatedAt = minCreatedAt + cutPoint - 1  // なので1引いてXX分59秒

            // The filter always keeps firstSensor itself, so a non-empty batch stays non-empty
            // when passed to the next map.
            sensors.filter { sensor ->
                firstSensorCreatedAtDay == sensor.createdAtDay && minCreatedAt <= sensor.createdAt && sensor.createdAt <= maxCreatedAt
            }
        }.map {
            //直近10分の途中で件数が足りなければ送信せずに処理を次に
            if (it.isEmpty() || it.size < limit && it.first().createdAt > System.currentTimeMillis() / 1000 - 600) {
                // Returned when the bucket is empty, or holds fewer than limit rows and its first
                // row is under 600 seconds old, so the bucket can still fill before it is sent.
                listOf()
            } else {
                // Otherwise the bucket is sent: it has reached limit rows, or its first row is at
                // least 600 seconds old. The && binds before ||, so age matters only for a short
                // bucket.
                it
            }
        }
    }
}
