/*
 * Reads, counts, deletes and rewrites rows of the wakasagi_history_offline_setting table through
 * Room-generated SQL, keyed mostly by tackle_id and the fishing_day text. Reads return a Single or
 * a suspend result, and writes return a Completable or suspend, so callers can use either Rx or
 * coroutines for the same query. updateTackleId moves rows from a local tackle id to another id.
 * deleteOtherUser keeps only the rows of one id. deleteDataBetweenTimes deletes a row only when
 * fishing_catch_at and fishing_catch_at_to_day are both at or below their bounds.
 */
package com.lanvalin.official.wakasagi.database.history

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import com.lanvalin.official.mreel.database.MReelRoomDatabaseDao
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Room's Rx return types are deferred, so nothing reaches the database until the Single or
 * Completable is subscribed. A Single over one row signals an error rather than null when no row
 * matches, as with get or getNotUploaded. Each Rx method and its suspend twin carry the same SQL
 * and must be edited together. getNotUploaded compares endDate against upload_fishing_day, not
 * fishing_day.
 */
@Dao
interface WakasagiHistoryOfflineSettingDao : MReelRoomDatabaseDao<WakasagiHistoryOfflineSetting> {

    // チャックID指定で取得
    @Query("SELECT * FROM wakasagi_history_offline_setting WHERE tackle_id = :tackleId ORDER BY fishing_day")
    fun getAll(tackleId: String): Single<List<WakasagiHistoryOfflineSetting>>

    // 釣り日指定で取得
    @Query("SELECT * FROM wakasagi_history_offline_setting WHERE tackle_id = :tackleId AND fishing_day = :fishingDay")
    fun get(tackleId: String, fishingDay: String): Single<WakasagiHistoryOfflineSetting>

    // 釣り日指定で取得(コルーチンバージョン)
    @Query("SELECT * FROM wakasagi_history_offline_setting WHERE tackle_id = :tackleId AND fishing_day = :fishingDay")
    suspend fun getSuspend(tackleId: String, fishingDay: String): WakasagiHistoryOfflineSetting

    // ID指定で取得
    @Query("SELECT * FROM wakasagi_history_offline_setting WHERE id = :identity LIMIT 1")
    fun get(identity: Long): Single<WakasagiHistoryOfflineSetting>

    // 全てを取得
    @Query("SELECT * FROM wakasagi_history_offline_setting")
    fun getAll(): Single<List<WakasagiHistoryOfflineSetting>>

    // 全件件数を取得
    @Query("SELECT COUNT(*) FROM wakasagi_history_offline_setting")
    fun getAllCount(): Single<Long>

    // 特定チャックIDのデータを全件件数を取得
    @Query("SELECT COUNT(*) FROM wakasagi_history_offline_setting WHERE tackle_id = :tackleId")
    fun getAllCount(tackleId: String): Single<Long>

    // アップロードしていない釣果履歴情報を取得
    // 基本は一件しか返ってこない想定
    @Query("SELECT * FROM wakasagi_history_offline_setting WHERE tackle_id = :tackleId AND fishing_day = :startDate AND upload_fishing_day = :endDate AND not_upload = 1 LIMIT 1")
    fun getNotUploaded(tackleId: String, startDate: String, endDate: String): Single<WakasagiHistoryOfflineSetting>

    // アップロードしていない釣果履歴情報を件数を取得
    @Query("SELECT COUNT(*) FROM wakasagi_history_offline_setting WHERE not_upload = 1")
    fun getNotUploadedCount(): Single<Long>

    // 削除
    @Query("DELETE FROM wakasagi_history_offline_setting WHERE tackle_id = :tackleId")
    fun delete(tackleId: String): Completable

    // 削除（クリティカルセクションで使うようのバージョン）
    @Query("DELETE FROM wakasagi_history_offline_setting WHERE tackle_id = :tackleId")
    suspend fun suspendDelete(tackleId: String)

    // 指定したIDのチャックID以外を削除
    @Query("DELETE FROM wakasagi_history_offline_setting WHERE tackle_id != :cognitoId")
    fun deleteOtherUser(cognitoId: String): Completable

    // 指定したIDのチャックID以外を削除(コルーチンバージョン
    @Query("DELETE FROM wakasagi_history_offline_setting WHERE tackle_id != :cognitoId")
    suspend fun suspendDeleteOtherUser(cognitoId: String)

    /**
     * Room matches each passed entity to its row by primary key and deletes those rows; entities
     * with no stored row are ignored, and a call with no entities deletes nothing.
     */
    @Delete
    fun deleteList(vararg entities: WakasagiHistoryOfflineSetting): Completable

    // 全削除
    @Query("DELETE FROM wakasagi_history_offline_setting")
    fun clear(): Completable

    // 釣り日指定で一括削除
    @Query("DELETE FROM wakasagi_history_offline_setting WHERE tackle_id IN (:tackleIds) AND fishing_day = :fishingDay")
    fun deleteByFishingDay(tackleIds: List<String>, fishingDay: String): Completable

    // チャックIDの組み換え
    @Query("UPDATE wakasagi_history_offline_setting SET tackle_id = :tackleId WHERE tackle_id = :localTackleId")
    fun updateTackleId(tackleId: String, localTackleId: String): Completable

    // チャックIDの組み換え(コルーチンバージョン
    @Query("UPDATE wakasagi_history_offline_setting SET tackle_id = :tackleId WHERE tackle_id = :localTackleId")
    suspend fun suspendUpdateTackleId(tackleId: String, localTackleId: String)

    // 指定UNIXTIMEまでのデータを削除
    @Query("DELETE FROM wakasagi_history_offline_setting WHERE fishing_catch_at <= :startUnixTime AND fishing_catch_at_to_day <= :endUnixTime")
    fun deleteDataBetweenTimes(startUnixTime: Long, endUnixTime: Long): Completable

}
