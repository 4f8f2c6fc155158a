/*
 * Declares the Room data access for the wakasagi_sensor table, with each call returning an RxJava
 * Single or Completable or suspending. Queries select rows by tackleId, by an inclusive createdAt
 * range in Unix seconds, or by upload state, where a NULL uploadedAt marks a row as not yet
 * uploaded. The one method with a body, getNotUploadedOldestDays3upload, builds on getNotUploaded
 * and cuts its rows down to a single 10-minute window before they are handed on for upload.
 * Several reads project only createdAt and sensor into WakasagiMinimalSensorData instead of whole
 * rows.
 */
package com.lanvalin.official.wakasagi.database.sensor

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao
import com.lanvalin.official.mreel.database.SensorDataDaoProtocol
import com.lanvalin.official.mreel.database.sensor.MReelSensorDao
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiLocalGraphSensor
import io.reactivex.Completable
import io.reactivex.Single
import java.io.Serializable

@Dao
interface WakasagiSensorDao : MReelRoomDatabaseDao<WakasagiSensor>, SensorDataDaoProtocol {
    @Query("SELECT * FROM wakasagi_sensor LIMIT :limit")
    fun getLimit(limit: Int): Single<List<WakasagiSensor>>

    @Query("SELECT * FROM wakasagi_sensor WHERE tackleId=:tackleId LIMIT 1")
    fun get(tackleId: String): Single<WakasagiSensor>

    @Query("SELECT * FROM wakasagi_sensor WHERE id=:identity LIMIT 1")
    fun get(identity: Long): Single<WakasagiSensor>

    @Query("SELECT * FROM wakasagi_sensor WHERE tackleId=:tackleId")
    fun getAll(tackleId: String): Single<List<WakasagiSensor>>

    /**
     * Rows come newest first, so the list runs backwards in time; the default caps it at 3000
     * rows.
     */
    @Query("SELECT createdAt, sensor FROM wakasagi_sensor WHERE tackleId=:tackleId ORDER BY createdAt DESC LIMIT :limit")
    fun getLatestWithLimit(tackleId: String, limit: Int = 3000): Single<List<WakasagiMinimalSensorData>>

    @Query("SELECT * FROM wakasagi_sensor WHERE tackleId=:tackleId ORDER BY createdAt DESC LIMIT 1")
    fun getLatest(tackleId: String): Single<WakasagiSensor>

    /**
     * Removes rows inside the inclusive time range whose tackleId is not in the list, so the
     * listed tackles keep their rows for that range.
     */
    @Query("DELETE FROM wakasagi_sensor WHERE tackleId NOT IN (:tackleIds) AND createdAt >= :startOfDayUnix AND createdAt <= :endOfDayUnix")
    fun deleteTheDay(tackleIds: List<String>, startOfDayUnix: Long, endOfDayUnix: Long): Completable

    /**
     * Reassigns every row of one tackleId to another; the Completable method below runs the same
     * statement.
     */
    @Query("UPDATE wakasagi_sensor SET tackleId=:localTackleId WHERE tackleId=:tackleId")
    suspend fun suspendUpdateTackleId(tackleId: String, localTackleId: String)

    @Query("UPDATE wakasagi_sensor SET tackleId=:localTackleId WHERE tackleId=:tackleId")
    fun updateTackleId(tackleId: String, localTackleId: String): Completable

    /**
     * This method and the next return the first or the last row of the range; with no match,
     * Room's Single signals an error rather than emitting a value.
     */
    @Query("SELECT * FROM wakasagi_sensor WHERE tackleId=:tackleId AND createdAt>=:startOfDayUnix AND createdAt<=:endOfDayUnix ORDER BY createdAt ASC LIMIT 1")
    fun getOldestDataForTheDay(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): Single<WakasagiSensor>

    @Query("SELECT * FROM wakasagi_sensor WHERE tackleId=:tackleId AND createdAt>=:startOfDayUnix AND createdAt<=:endOfDayUnix ORDER BY createdAt DESC LIMIT 1")
    fun getLatestDataForTheDay(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): Single<WakasagiSensor>

    @Query("SELECT createdAt, sensor FROM wakasagi_sensor WHERE tackleId=:tackleId AND createdAt>=:startOfDayUnix AND createdAt<=:endOfDayUnix ORDER BY createdAt ASC")
    suspend fun getTheDay(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): List<WakasagiMinimalSensorData>

    /**
     * With the default limit of 1, the result is the earliest reading in the range.
     */
    @Query("SELECT createdAt, sensor FROM wakasagi_sensor WHERE tackleId=:tackleId AND createdAt>=:startOfDayUnix AND createdAt<=:endOfDayUnix ORDER BY createdAt ASC LIMIT :limit")
    suspend fun getTheDayLimitAsc(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long, limit: Int = 1): List<WakasagiMinimalSensorData>

    @Query("SELECT createdAt, sensor FROM wakasagi_sensor WHERE tackleId=:tackleId AND createdAt>=:startOfDayUnix AND createdAt<=:endOfDayUnix ORDER BY createdAt DESC LIMIT :limit")
    suspend fun getTheDayLimitDesc(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long, limit: Int): List<WakasagiMinimalSensorData>

    @Query("SELECT COUNT(createdAt) FROM wakasagi_sensor WHERE tackleId=:tackleId AND createdAt>=:startOfDayUnix AND createdAt<=:endOfDayUnix ORDER BY createdAt ASC")
    suspend fun getTheDayCount(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long): Int

    @Query("SELECT COUNT(*) FROM wakasagi_sensor")
    fun getAllCount(): Single<Long>

    @Query("SELECT COUNT(*) FROM wakasagi_sensor WHERE tackleId=:tackleId")
    fun getAllCount(tackleId: String): Single<Long>

    /**
     * Counts pending rows across all tackles, while getNotUploaded works on one tackle.
     */
    @Query("SELECT COUNT(createdAt) FROM wakasagi_sensor WHERE uploadedAt is NULL")
    fun getNotUploadedCount(): Single<Long>

    /**
     * Ascending order puts the oldest pending rows first, which the window method below relies on.
     */
    @Query("SELECT * FROM wakasagi_sensor WHERE uploadedAt is NULL AND tackleId=:tackleId ORDER BY createdAt ASC LIMIT :limit")
    fun getNotUploaded(tackleId: String, limit: Int): Single<List<WakasagiSensor>>

    /**
     * Returns the not yet uploaded data of the 10-minute window that starts with the oldest entry,
     * or an empty list while that window is still incomplete and recent.
     */
    fun getNotUploadedOldestDays3upload(tackleId: String, limit: Int = MINIMUM_LIMIT_TO_UPLOAD): Single<List<WakasagiSensor>> =
        getNotUploaded(tackleId, limit).map {
            // An empty query result is passed on as an empty list.
            if (it.isEmpty()) return@map it
            // The window is anchored on the first, and so oldest, row of the ascending result.
            val createdAtDay = it.first().createdAtDay
            val createdAt = it.first().createdAt
            val tenMinutesInSeconds = 600L
            // Integer division floors to a 600-second boundary: createdAt 1000 gives minimum 600
            // and maximum 1199.
            val minimum = (createdAt / tenMinutesInSeconds) * tenMinutesInSeconds
            val maximum = minimum + tenMinutesInSeconds - 1
            // A row is kept only if it also has the same createdAtDay as the first row.
            return@map it.filter { sensor ->
                createdAtDay == sensor.createdAtDay && minimum <= sensor.createdAt && sensor.createdAt <= maximum
            }
        }.map {
            // && binds tighter than ||, so an empty list is always dropped, and a non-empty one is
            // dropped only when it has fewer than limit rows and its oldest row is under 600
            // seconds old; with limit 6000, 200 rows whose oldest is 5 minutes old give an empty
            // list, while the same rows 15 minutes old are returned.
            if (it.isEmpty() || it.size < limit && it.first().createdAt > ((System.currentTimeMillis() / 1000L) - 600L)) {
                return@map emptyList()
            }
            return@map it
        }

    /**
     * Year and month are computed from createdAt seconds in the device's local time zone, one
     * result row per distinct pair.
     */
    @Query("SELECT DISTINCT CAST(strftime('%Y', createdAt, 'unixepoch', 'localtime') AS INTEGER) AS year, CAST(strftime('%m', createdAt, 'unixepoch', 'localtime') AS INTEGER) AS month FROM wakasagi_sensor WHERE tackleId IN (:tackleIds)")
    suspend fun getDistinctYearMonths(tackleIds: List<String>): List<MReelSensorDao.Companion.SensorExistsYearMonth>

    /**
     * Compares local calendar days as strings; printf zero-pads, so month 3 and day 5 become
     * -03-05 to match strftime's output.
     */
    @Query("SELECT COUNT(*) FROM wakasagi_sensor WHERE tackleId IN (:tackleIds) AND strftime('%Y-%m-%d', createdAt, 'unixepoch', 'localtime') = printf('%04d-%02d-%02d', :year, :month, :day)")
    override fun getExistingCount(tackleIds: List<String>, year: Int, month: Int, day: Int): Single<Int>

    /**
     * Groups by the stored createdAtDay column across all tackles, giving a row count per day
     * within the range.
     */
    @Query("SELECT COUNT(*) as count, createdAtDay as date FROM wakasagi_sensor WHERE createdAt >= :startOfMonthUnix AND createdAt <= :endOfMonthUnix GROUP BY createdAtDay")
    fun getYearMonthDayTackleIds(startOfMonthUnix: Long, endOfMonthUnix: Long): Single<List<MReelSensorDao.Companion.DateWithTackleIds>>


    /**
     * Rows of the given cognitoId at version 1 are not deleted but get an empty cognitoId and
     * version 0; rows at other versions are left unchanged.
     */
    @Query("UPDATE wakasagi_sensor SET cognitoId='', version=0 WHERE cognitoId=:cognitoId AND version=1")
    suspend fun suspendDeleteOtherUser(cognitoId: String)

    @Query("UPDATE wakasagi_sensor SET cognitoId='', version=0 WHERE cognitoId=:cognitoId AND version=1")
    fun deleteOtherUser(cognitoId: String): Completable


    @Delete
    fun deleteList(vararg items: WakasagiSensor): Completable

    @Query("DELETE FROM wakasagi_sensor WHERE tackleId=:tackleId")
    fun delete(tackleId: String): Completable

    @Query("DELETE FROM wakasagi_sensor WHERE tackleId=:tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * Only rows with uploadedAt set are removed, so the tackle's pending rows remain.
     */
    @Query("DELETE FROM wakasagi_sensor WHERE uploadedAt IS NOT null AND tackleId=:tackleId")
    fun deleteUploaded(tackleId: String): Completable

    /**
     * BETWEEN includes both the start time and the end time.
     */
    @Query("DELETE FROM wakasagi_sensor WHERE createdAt BETWEEN :startUnixTime AND :endUnixTime")
    fun deleteDataBetweenTimes(startUnixTime: Long, endUnixTime: Long): Completable

    @Query("DELETE FROM wakasagi_sensor")
    fun clear(): Completable

    companion object {
        const val LIMIT_TO_SCAN = 100
        /**
         * Default limit for getNotUploadedOldestDays3upload; a window with fewer rows is held back
         * while its oldest row is under 600 seconds old.
         */
        const val MINIMUM_LIMIT_TO_UPLOAD = 6000
        const val MAXIMUM_LIMIT_TO_UPLOAD = 18000
        /**
         * Holds only the two columns selected by the projection queries, and sensor carries the
         * raw bytes of the reading.
         */
        data class WakasagiMinimalSensorData(
            val createdAt: Long,
            val sensor: ByteArray,
        ) : Serializable {
            fun toWakasagiLocalGraphSensor(): WakasagiLocalGraphSensor {
                return WakasagiLocalGraphSensor(this)
            }
        }
    }
}
