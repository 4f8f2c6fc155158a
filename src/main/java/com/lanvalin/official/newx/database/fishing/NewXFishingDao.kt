/*
 * Room queries for the newx_fishing table, selecting and deleting rows by fishing day, tackle ID
 * or user ID, with the remaining operations inherited from MReelRoomDatabaseDao. Queries come in
 * RxJava Single and suspend forms.
 */
package com.lanvalin.official.newx.database.fishing

import androidx.room.Dao
import androidx.room.Query
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao
import io.reactivex.Single

@Dao
interface NewXFishingDao : MReelRoomDatabaseDao<NewXFishing> {
    /**
     * Matches only rows with no tackle attached, unlike getSuspend(fishingDay), which matches any
     * tackle.
     */
    @Query("SELECT * FROM ${NewXFishing.TABLE_NAME} WHERE fishingDay = :fishingDay AND tackleId IS NULL")
    fun get(fishingDay: String): Single<NewXFishing>

    @Query("SELECT * FROM ${NewXFishing.TABLE_NAME} WHERE fishingDay = :fishingDay")
    suspend fun getSuspend(fishingDay: String): NewXFishing

    @Query("SELECT * FROM ${NewXFishing.TABLE_NAME} WHERE tackleId = :tackleId AND fishingDay = :fishingDay")
    fun get(tackleId: String, fishingDay: String): Single<NewXFishing>

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM ${NewXFishing.TABLE_NAME} WHERE tackleId = :tackleId AND fishingDay = :fishingDay")
    suspend fun getSuspend(tackleId: String, fishingDay: String): NewXFishing?

    @Query("SELECT * FROM ${NewXFishing.TABLE_NAME} WHERE fishingDay = :fishingDay")
    suspend fun getListSuspend(fishingDay: String): List<NewXFishing>

    /**
     * Removes every row for the listed days, whatever their tackle or user.
     */
    @Query("DELETE FROM ${NewXFishing.TABLE_NAME} WHERE fishingDay IN (:fishingDays)")
    suspend fun suspendDeleteByFishingDay(fishingDays: List<String>)

    @Query("DELETE FROM ${NewXFishing.TABLE_NAME} WHERE tackleId = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    /**
     * Rows with a null cognitoId are kept, and only rows owned by a different user are deleted.
     */
    @Query("DELETE FROM ${NewXFishing.TABLE_NAME} WHERE cognitoId IS NOT NULL AND cognitoId != :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)
}
