package com.lanvalin.official.newx.database.setting

import androidx.room.Dao
import androidx.room.Query
import com.lanvalin.official.newx.database.imzCommon.IMZSettingDao
import io.reactivex.Single

@Dao
interface NewXSettingDao : IMZSettingDao<NewXSetting> {
    @Query("SELECT * FROM " + NewXSetting.TABLE_NAME + " WHERE tackleId = :tackleId")
    override fun get(tackleId: String): Single<NewXSetting>

    @Query("DELETE FROM " + NewXSetting.TABLE_NAME + " WHERE tackleId = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * Rows whose cognitoId is NULL are kept, because a comparison with NULL is never true in SQL.
     */
    @Query("DELETE FROM " + NewXSetting.TABLE_NAME + " WHERE cognitoId != :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)
}
