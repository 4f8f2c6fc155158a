/*
 * Room DAO for the alert table that adds upload and cleanup queries to the shared base DAO.
 */
package com.lanvalin.official.imz100.database.alert

import androidx.room.Dao
import androidx.room.Query

import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao

import io.reactivex.Single

@Dao
interface IMZ100AlertDao : MReelRoomDatabaseDao<IMZ100Alert> {

    /**
     * Returns the rows still flagged as not uploaded.
     */
    @Query("SELECT * FROM imz100_alert WHERE uploadedAt is 0")
    fun getNotUploaded(): Single<List<IMZ100Alert>>

    @Query("DELETE FROM imz100_alert WHERE tackleId is :tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * SQL IS NOT treats NULL as a comparable value, so rows with a null cognitoId are deleted as
     * well.
     */
    @Query("DELETE FROM imz100_alert WHERE cognitoId is not :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)
}
