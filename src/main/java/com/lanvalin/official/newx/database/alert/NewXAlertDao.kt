/*
 * Adds Room queries for newx_alert to the shared MReelRoomDatabaseDao: deletes by tackle or for
 * other users, and reads rows not yet uploaded.
 */
package com.lanvalin.official.newx.database.alert

import androidx.room.Dao
import androidx.room.Query
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao

import io.reactivex.Single

@Dao
interface NewXAlertDao :
    MReelRoomDatabaseDao<NewXAlert> {

    @Query("DELETE FROM ${NewXAlert.TABLE_NAME} WHERE tackle_id = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * An SQL comparison with NULL is never true, so rows whose cognito_id is null are kept.
     */
    @Query("DELETE FROM ${NewXAlert.TABLE_NAME} WHERE cognito_id != :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)

    @Query("SELECT * FROM ${NewXAlert.TABLE_NAME} WHERE uploaded_at = 0")
    fun getNotUploaded(): Single<List<NewXAlert>>
}
