/*
 * The Room DAO for mreel_history_offline_setting, built on MReelRoomDatabaseDao. Several queries
 * come as a pair: an RxJava Single or Completable version and a suspend version with the same SQL.
 * The queries look up the newest row for a tackle and day, find rows whose edits are newer than
 * their upload, and delete rows by user, tackle, day or creation time. Two update queries move
 * rows to another tackleId.
 */
package com.lanvalin.official.mreel.database.history

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface MReelHistoryOfflineSettingDao: MReelRoomDatabaseDao<MReelHistoryOfflineSetting> {
    @Query("SELECT * FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE tackleId = :tackleId AND fishingDay =:fishingDay ORDER BY id DESC LIMIT 1")
    fun get(tackleId: String, fishingDay: String): Single<MReelHistoryOfflineSetting>

    @Query("SELECT * FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE id = :identity")
    fun get(identity: Long): Single<MReelHistoryOfflineSetting>

    /**
     * Same query as the Single version, but it returns null instead of failing when no row
     * matches.
     */
    @Query("SELECT * FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE tackleId = :tackleId AND fishingDay =:fishingDay ORDER BY id DESC LIMIT 1")
    suspend fun getSuspend(tackleId: String, fishingDay: String): MReelHistoryOfflineSetting?

    @Query("SELECT COUNT(*) FROM ${MReelHistoryOfflineSetting.TABLE_NAME}")
    fun getAllCount(): Single<Long>

    @Query("SELECT COUNT(*) FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE tackleId =:tackleId")
    fun getAllCount(tackleId: String): Single<Long>

    /**
     * A row counts as pending when uploadedAt is the literal text 'null' or updatedAt is later in
     * whole seconds. For example, updatedAt at 10:00:05 against uploadedAt at 10:00:03 is
     * selected. The fishingDay bounds compare as text and are inclusive. Ascending id returns the
     * oldest pending row first.
     */
    @Query("SELECT * FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE (uploadedAt='null' OR strftime('%s', updatedAt) > strftime('%s', uploadedAt)) AND tackleId = :tackleId AND fishingDay BETWEEN :startDate AND :endDate ORDER BY id ASC LIMIT 1")
    fun getNotUploaded(
        tackleId: String,
        startDate: String,
        endDate: String
    ): Single<MReelHistoryOfflineSetting>

    /**
     * Uses the same pending rule as getNotUploaded, but counts across all tackles and days.
     */
    @Query("SELECT COUNT(*) FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE uploadedAt='null' OR strftime('%s', updatedAt) > strftime('%s', uploadedAt)")
    fun getNotUploadedCount(): Single<Long>

    @Query("DELETE FROM ${MReelHistoryOfflineSetting.TABLE_NAME}")
    fun clear(): Completable

    @Query("SELECT * FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE tackleId = :tackleId")
    fun getAll(tackleId: String): Single<List<MReelHistoryOfflineSetting>>

    @Query("SELECT * FROM ${MReelHistoryOfflineSetting.TABLE_NAME}")
    fun getAll(): Single<List<MReelHistoryOfflineSetting>>

    @Query("DELETE FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE tackleId IN (:tackleIds) AND fishingDay = :fishingDay")
    fun deleteByFishingDay(tackleIds: List<String>, fishingDay: String): Completable

    /**
     * Rows with a NULL cognitoId need the explicit IS NULL test, because != against NULL never
     * evaluates to true.
     */
    @Query("DELETE FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE cognitoId !=:cognitoId OR cognitoId IS NULL")
    fun deleteOtherUser(cognitoId: String): Completable

    @Query("DELETE FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE cognitoId !=:cognitoId OR cognitoId IS NULL")
    suspend fun suspendDeleteOtherUser(cognitoId: String)

    @Query("DELETE FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE tackleId =:tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * Retargets every row of one tackle to localTackleId.
     */
    @Query("UPDATE ${MReelHistoryOfflineSetting.TABLE_NAME} SET tackleId=:localTackleId WHERE tackleId=:tackleId")
    suspend fun suspendUpdateTackleId(tackleId: String, localTackleId: String)

    @Query("UPDATE ${MReelHistoryOfflineSetting.TABLE_NAME} SET tackleId=:localTackleId WHERE tackleId=:tackleId")
    fun updateTackleId(tackleId: String, localTackleId: String): Completable

    @Query("DELETE FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE tackleId =:tackleId")
    fun delete(tackleId: String): Completable

    /**
     * Room matches the given entities by primary key id.
     */
    @Delete
    fun deleteList(vararg entities: MReelHistoryOfflineSetting): Completable

    /**
     * createdAt in uuuu-MM-dd HH:mm form is parsed by SQLite as UTC. The bounds are inclusive Unix
     * seconds, not milliseconds.
     */
    @Query("DELETE FROM ${MReelHistoryOfflineSetting.TABLE_NAME} WHERE CAST(strftime('%s', createdAt) AS INTEGER) BETWEEN (:startUnixTime) AND (:endUnixTime)")
    fun deleteDataBetweenTimes(startUnixTime: Long, endUnixTime: Long): Completable
}
