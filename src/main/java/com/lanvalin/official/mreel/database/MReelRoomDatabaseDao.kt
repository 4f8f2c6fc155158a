package com.lanvalin.official.mreel.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import io.reactivex.Completable

/**
 * @file MReelRoomDatabaseDao.kt
 * @brief Dao共通のI/F
 * @details Dao共通のI/F
 */
@Dao
interface MReelRoomDatabaseDao<T> {
    /**
     * @brief insert
     * @details 指定したエンティティを保存
     * @param vararg entity 保存するエンティティ
     * @return Completable
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: T): Completable

    /**
     * @brief update
     * @details 指定したエンティティを更新
     * @param vararg entity 更新するエンティティ
     * @return Completable
     */
    @Update
    fun update(vararg entity: T): Completable

    /**
     * @brief delete
     * @details 指定したエンティティを削除
     * @param vararg entity 削除するエンティティ
     * @return Completable
     */
    @Delete
    fun delete(vararg entity: T): Completable

    //suspend用の関数


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(entity: T): Long
    /**
     * REPLACE deletes any row with a conflicting key, then inserts. The returned row IDs match the
     * array order, one per element.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(entity: Array<T>): List<Long>
    /**
     * Rows are matched by primary key. Elements with no matching row are skipped, and the return
     * value counts only rows actually updated.
     */
    @Update
    suspend fun updateSuspend(entity: Array<T>): Int
}
