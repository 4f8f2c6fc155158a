package com.lanvalin.official.newx.database.fishing

import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao
import io.reactivex.Single

interface NewXFishingDao : MReelRoomDatabaseDao<NewXFishing> {
    fun get(fishingDay: String): Single<NewXFishing>

    suspend fun getSuspend(fishingDay: String): NewXFishing

    fun get(tackleId: String, fishingDay: String): Single<NewXFishing>

    /**
     * Returns null when nothing matches, unlike the fishingDay-only variant.
     */
    suspend fun getSuspend(tackleId: String, fishingDay: String): NewXFishing?

    suspend fun getListSuspend(fishingDay: String): List<NewXFishing>

    /**
     * Takes a whole list of days, removing rows for each.
     */
    suspend fun suspendDeleteByFishingDay(fishingDays: List<String>)

    suspend fun suspendDelete(tackleId: String)

    suspend fun suspendDeleteOtherUser(cognitoId: String)
}
