/*
 * Gives Room access to the offline-setting table, with rows found by row id, tackle id or tackle
 * plus user id. Reads return RxJava Single. Each update or delete comes twice, once as a coroutine
 * suspend function and once as a Completable, and both versions run the same SQL. Deletes and
 * tackle-id changes act on every matching row.
 */
package com.lanvalin.official.mreel.database.user

import androidx.room.Dao
import androidx.room.Query
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao

import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface MReelUserOfflineSettingDao :
    MReelRoomDatabaseDao<MReelUserOfflineSetting> {
    /**
     * A single-row Single fails with an error, not null, when no row matches.
     */
    @Query ("SELECT * FROM ${MReelUserOfflineSetting.TABLE_NAME} WHERE id = :identity")
    operator fun get(identity: Long) : Single<MReelUserOfflineSetting>

    @Query ("SELECT * FROM ${MReelUserOfflineSetting.TABLE_NAME}")
    fun getAll() : Single<List<MReelUserOfflineSetting>>

    @Query ("SELECT count(*) FROM ${MReelUserOfflineSetting.TABLE_NAME}")
    fun getAllCount() : Single<Long>

    @Query ("SELECT * FROM ${MReelUserOfflineSetting.TABLE_NAME} WHERE tackle_id = :tackleId")
    /**
     * tackle_id is not unique. When several rows match, only one is emitted, so use
     * getAll(tackleId) to see them all.
     */
    operator fun get(tackleId: String) : Single<MReelUserOfflineSetting>

    /**
     * A row whose cognito_id is NULL never matches here, because in SQL NULL = value is never
     * true.
     */
    @Query ("SELECT * FROM ${MReelUserOfflineSetting.TABLE_NAME} WHERE tackle_id = :tackleId AND cognito_id = :cognitoId")
    operator fun get(tackleId: String, cognitoId: String) : Single<MReelUserOfflineSetting>

    @Query ("SELECT * FROM ${MReelUserOfflineSetting.TABLE_NAME} WHERE tackle_id = :tackleId")
    fun getAll(tackleId: String) : Single<List<MReelUserOfflineSetting>>

    @Query ("SELECT count(*) FROM ${MReelUserOfflineSetting.TABLE_NAME} WHERE tackle_id = :tackleId")
    fun getAllCount(tackleId: String) : Single<Long>

    /**
     * This moves every row from tackleId to localTackleId. Rows that already had localTackleId
     * then share that id with the moved rows.
     */
    @Query ("UPDATE ${MReelUserOfflineSetting.TABLE_NAME} SET tackle_id = :localTackleId WHERE tackle_id = :tackleId")
    suspend fun suspendUpdateTackleId(tackleId: String, localTackleId: String)

    @Query ("UPDATE ${MReelUserOfflineSetting.TABLE_NAME} SET tackle_id = :localTackleId WHERE tackle_id = :tackleId")
    fun updateTackleId(tackleId: String, localTackleId: String) : Completable

    @Query ("DELETE FROM ${MReelUserOfflineSetting.TABLE_NAME} WHERE tackle_id = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    @Query ("DELETE FROM ${MReelUserOfflineSetting.TABLE_NAME} WHERE tackle_id = :tackleId")
    fun delete(tackleId: String) : Completable

    /**
     * SQL <> is not true for NULL, so rows with a NULL cognito_id survive this delete.
     */
    @Query ("DELETE FROM ${MReelUserOfflineSetting.TABLE_NAME} where cognito_id <> :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)

    @Query ("DELETE FROM ${MReelUserOfflineSetting.TABLE_NAME} where cognito_id <> :cognitoId")
    fun deleteOtherUser(cognitoId: String) : Completable

    /**
     * This removes every row, whatever its tackle or user.
     */
    @Query ("DELETE FROM ${MReelUserOfflineSetting.TABLE_NAME}")
    fun clear() : Completable
}
