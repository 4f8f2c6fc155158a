/*
 * Room DAO for the imz100_setting table, with a lookup by tackle id returned as an RxJava Single
 * and suspend deletes.
 */
package com.lanvalin.official.imz100.database.setting

import androidx.room.Dao
import androidx.room.Query
import com.lanvalin.official.newx.database.imzCommon.IMZSettingDao
import com.lanvalin.official.newx.database.imzCommon.IMZSettingEntity
import io.reactivex.Single

@Dao
interface IMZ100SettingDao: IMZSettingDao<IMZ100Setting> {
    /**
     * If no row matches, Room makes the Single fail instead of emitting a value.
     */
    @Query("SELECT * FROM ${IMZ100Setting.TABLE_NAME} WHERE tackleId = :tackleId")
    override fun get(tackleId: String): Single<IMZ100Setting>

    @Query("DELETE FROM ${IMZ100Setting.TABLE_NAME} WHERE tackleId = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * Rows whose cognito id is NULL do not satisfy != in SQL, so they are kept.
     */
    @Query("DELETE FROM ${IMZ100Setting.TABLE_NAME} WHERE " + IMZSettingEntity.COLUMN_COGNITO_ID + " != :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)
}
