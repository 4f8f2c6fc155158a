/*
 * Declares the Room queries for stored offline settings, looked up by tackleId, row id or
 * cognitoId. Several queries come in two forms, RxJava and suspend, that run the same SQL. Callers
 * such as the data service read a row by tackleId, change it and write it back.
 */
package com.lanvalin.official.wakasagi.database.user

import androidx.room.Dao
import androidx.room.Query
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface WakasagiUserOfflineSettingDao : MReelRoomDatabaseDao<WakasagiUserOfflineSetting> {
    @Query("SELECT * FROM WakasagiUserOfflineSetting")
    fun getAll(): Single<List<WakasagiUserOfflineSetting>>

    @Query("SELECT * FROM WakasagiUserOfflineSetting WHERE tackleId = :tackleId")
    fun getAll(tackleId: String): Single<List<WakasagiUserOfflineSetting>>

    @Query("SELECT * FROM WakasagiUserOfflineSetting WHERE id = :identity")
    fun get(identity: Long): Single<WakasagiUserOfflineSetting>

    /**
     * Both keys must match. With Room's Single, a query that finds no row ends in an error rather
     * than a null value.
     */
    @Query("SELECT * FROM WakasagiUserOfflineSetting WHERE tackleId = :tackleId AND cognitoId = :cognitoId")
    fun get(tackleId: String, cognitoId: String): Single<WakasagiUserOfflineSetting>

    /**
     * If several rows share the tackleId, only the first row returned is mapped.
     */
    @Query("SELECT * FROM WakasagiUserOfflineSetting WHERE tackleId = :tackleId")
    fun get(tackleId: String): Single<WakasagiUserOfflineSetting>

    @Query("SELECT * FROM WakasagiUserOfflineSetting WHERE tackleId = :tackleId")
    suspend fun getSuspend(tackleId: String): WakasagiUserOfflineSetting

    /**
     * Counts rows across all tackles; the tackleId overload below narrows the count to one tackle.
     */
    @Query("SELECT COUNT(*) FROM WakasagiUserOfflineSetting")
    fun getAllCount(): Single<Long>

    @Query("SELECT COUNT(*) FROM WakasagiUserOfflineSetting WHERE tackleId = :tackleId")
    fun getAllCount(tackleId: String): Single<Long>

    /**
     * Moves every row from the old tackleId to localTackleId. It completes normally even when no
     * row matched.
     */
    @Query("UPDATE WakasagiUserOfflineSetting SET tackleId = :localTackleId WHERE tackleId = :tackleId")
    fun updateTackleId(tackleId: String, localTackleId: String): Completable

    @Query("UPDATE WakasagiUserOfflineSetting SET tackleId = :localTackleId WHERE tackleId = :tackleId")
    suspend fun suspendUpdateTackleId(tackleId: String, localTackleId: String)

    @Query("DELETE FROM WakasagiUserOfflineSetting WHERE tackleId = :tackleId")
    fun delete(tackleId: String): Completable

    @Query("DELETE FROM WakasagiUserOfflineSetting WHERE tackleId = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * Deletes the rows of every user except the given one. Rows whose cognitoId is NULL never
     * satisfy != in SQL, so they are kept.
     */
    @Query("DELETE FROM WakasagiUserOfflineSetting WHERE cognitoId != :cognitoId")
    fun deleteOtherUser(cognitoId: String): Completable

    @Query("DELETE FROM WakasagiUserOfflineSetting WHERE cognitoId != :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)

    /**
     * Empties the table for all tackles and users alike.
     */
    @Query("DELETE FROM WakasagiUserOfflineSetting")
    fun clear(): Completable
}
