/*
 * Declares the Room queries over the information table, most of them in two forms with the same
 * SQL: a suspend function for coroutines and a Completable or Single for RxJava. Rows are grouped
 * by tackleId and cognitoId. The uploaded value of 0, which MReelInformation.create sets, marks
 * rows still to be sent.
 */
package com.lanvalin.official.mreel.database.information

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface MReelInformationDao : MReelRoomDatabaseDao<MReelInformation> {

    /**
     * Moves every row filed under localTackleId to tackleId; rows already under tackleId stay as
     * they are, so the two sets end up merged under one id.
     */
    @Query("UPDATE ${MReelInformation.TABLE_NAME} set tackleId = :tackleId WHERE tackleId = :localTackleId")
    suspend fun suspendUpdateTackleId(tackleId: String, localTackleId: String)

    @Query("UPDATE ${MReelInformation.TABLE_NAME} set tackleId = :tackleId WHERE tackleId = :localTackleId")
    fun updateTackleId(tackleId: String, localTackleId: String): Completable

    @Query("DELETE FROM ${MReelInformation.TABLE_NAME} WHERE tackleId = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    @Query("DELETE FROM ${MReelInformation.TABLE_NAME} WHERE tackleId = :tackleId")
    fun delete(tackleId: String): Completable

    /**
     * SQL treats NULL != x as unknown rather than true, so rows whose cognitoId is null are kept.
     */
    @Query("DELETE FROM ${MReelInformation.TABLE_NAME} WHERE cognitoId != :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)

    @Query("SELECT * FROM ${MReelInformation.TABLE_NAME} WHERE id = :identity LIMIT 1")
    fun get(identity: Long): Single<MReelInformation>

    @Query("SELECT * FROM ${MReelInformation.TABLE_NAME}")
    fun getAll(): Single<List<MReelInformation>>

    @Query("DELETE FROM ${MReelInformation.TABLE_NAME} WHERE cognitoId != :cognitoId")
    fun deleteOtherUser(cognitoId: String): Completable

    @Query("DELETE FROM ${MReelInformation.TABLE_NAME}")
    fun clear(): Completable

    @Delete
    fun deleteList(vararg items: MReelInformation): Completable

    /**
     * Returns the newest unsent rows first, because the generated id grows with each insert. With
     * a limit of 2 and five matching rows, the two highest ids come back.
     */
    @Query("SELECT * FROM ${MReelInformation.TABLE_NAME} WHERE tackleId = :tackleId AND uploaded = 0 ORDER BY id DESC LIMIT :limit")
    fun getNotUploaded(tackleId: String, limit: Int): Single<List<MReelInformation>>

    @Query("SELECT * FROM ${MReelInformation.TABLE_NAME} LIMIT :limit")
    fun getLimit(limit: Int): Single<List<MReelInformation>>

    @Query("SELECT COUNT(id) FROM ${MReelInformation.TABLE_NAME}")
    fun getAllCount(): Single<Long>

    @Query("SELECT * FROM ${MReelInformation.TABLE_NAME} WHERE tackleId = :tackleId")
    fun getAll(tackleId: String): Single<List<MReelInformation>>

    /**
     * With no ORDER BY, SQLite decides which matching row comes back. Room's Single fails instead
     * of emitting when no row matches.
     */
    @Query("SELECT * FROM ${MReelInformation.TABLE_NAME} WHERE tackleId = :tackleId LIMIT 1")
    fun get(tackleId: String): Single<MReelInformation>

    @Query("SELECT COUNT(id) FROM ${MReelInformation.TABLE_NAME} WHERE tackleId = :tackleId")
    fun getAllCount(tackleId: String): Single<Long>

    @Query("SELECT COUNT(id) FROM ${MReelInformation.TABLE_NAME} WHERE uploaded = 0")
    fun getNotUploadedCount(): Single<Long>

    /**
     * BETWEEN includes both bounds.
     */
    @Query("DELETE FROM ${MReelInformation.TABLE_NAME} WHERE (createdAt BETWEEN :startUnixTime AND :endUnixTime)")
    fun deleteDataBetweenTimes(startUnixTime: Long, endUnixTime: Long): Completable

}
