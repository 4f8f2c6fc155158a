/*
 * Gives access to the Room DAOs of the MReel, Wakasagi, IMZ100 and NewX tables, builds offline
 * tackle lists from the bonded devices kept in BLE device local storage, and clears one tackle's
 * rows across every listed DAO. The two list methods differ only in whether entries marked as
 * deleted are kept, and both read storage again on each call.
 */
package com.lanvalin.official.mreel.repository

import android.content.Context

import com.lanvalin.official.mreel.database.MReelRoomDatabase
import com.lanvalin.official.mreel.model.entity.NewXMyTackleReelType
import com.lanvalin.official.newx.model.ble.BleBondedDevice
import com.lanvalin.official.newx.model.ble.BleDeviceLocalStorage
import com.lanvalin.official.newx.model.entity.NewXMyTackleEntity
import com.orhanobut.logger.Logger

class MReelLocalStorageRepository(private val context: Context, private val database: MReelRoomDatabase) {

    /**
     * MReel
     */
    val reelSensorDao get() = database.reelSensorDao()
    /**
     * These are getters, so each read calls the database's DAO method again rather than keeping
     * the DAO in a field.
     */
    val userOfflineSettingDao get() = database.userOfflineSettingDao()
    val historyOfflineSettingDao get() = database.historyOfflineSettingDao()
    val reelInformationDao get() = database.reelInformationDao()

    /**
     * Wakasagi
     */
    val wakasagiSensorDao get() = database.wakasagiSensorDao()
    val wakasagiuserOfflineSettingDao get() =  database.wakasagiuserOfflineSettingDao()
    val wakasagiHistoryOfflineSettingDao get() =  database.wakasagiHistoryOfflineSettingDao()

    /**
     * IMZ100
     */
    val imz100AlertDao get() = database.imz100AlertDao()
    val imz100SettingDao get() = database.imz100SettingDao()

    /**
     * 超Newモデルに対応するRoom
     */
    val newXFishingDao get() = database.newXFishingDao()
    val newXAlertDao get() = database.newXAlertDao()
    val newXCastDataDao get() = database.newXCastDataDao()
    val newXSettingDao get() = database.newXSettingDao()

    /**
     * Keeps bonded devices whose reelType is vertical, Wakasagi, IMZ100 or casting and that carry
     * no deletion marker, then converts each to a tackle entity; empty storage gives an empty
     * list.
     */
    fun createOfflineMyTackles(): List<NewXMyTackleEntity> {
        return BleDeviceLocalStorage(context)
            .getBondedDevices()
            .filter {
                listOf(
                    NewXMyTackleReelType.VERTICAL,
                    NewXMyTackleReelType.WAKASAGI,
                    NewXMyTackleReelType.IMZ100,
                    NewXMyTackleReelType.CASTING,
                ).contains(it.reelType)
            }
            .filter {
                // A device counts as not deleted only when deletedAt equals the NO_DELETED_AT
                // marker exactly.
                it.deletedAt == BleBondedDevice.NO_DELETED_AT
            }
            .map {
                it.toMyTackle()
            }
    }

    /**
     * Uses the same type filter as createOfflineMyTackles but skips the deletedAt check, so
     * removed devices are listed as well.
     */
    fun createOfflineMyTacklesIncludingDeleted(): List<NewXMyTackleEntity> {
        return BleDeviceLocalStorage(context)
            .getBondedDevices()
            .filter {
                listOf(
                    NewXMyTackleReelType.VERTICAL,
                    NewXMyTackleReelType.WAKASAGI,
                    NewXMyTackleReelType.IMZ100,
                    NewXMyTackleReelType.CASTING,
                ).contains(it.reelType)
            }
            .map {
                it.toMyTackle()
            }
    }

    /**
     * Deletes every stored row of one tackle. Each table is handled on its own, so a failure is only
     * logged and the other tables are still cleared.
     */
    suspend fun deleteTackleData(tackleId: String) {
        // Each entry pairs a table name, used only in the failure log, with a deferred delete;
        // nothing runs until the loop below.
        val deletes: List<Pair<String, suspend () -> Unit>> = listOf(
            "reelSensor" to { reelSensorDao.suspendDelete(tackleId) },
            "historyOfflineSetting" to { historyOfflineSettingDao.suspendDelete(tackleId) },
            "userOfflineSetting" to { userOfflineSettingDao.suspendDelete(tackleId) },
            "reelInformation" to { reelInformationDao.suspendDelete(tackleId) },
            "wakasagiSensor" to { wakasagiSensorDao.suspendDelete(tackleId) },
            "wakasagiHistoryOfflineSetting" to { wakasagiHistoryOfflineSettingDao.suspendDelete(tackleId) },
            "wakasagiUserOfflineSetting" to { wakasagiuserOfflineSettingDao.suspendDelete(tackleId) },
            "imz100Alert" to { imz100AlertDao.suspendDelete(tackleId) },
            "imz100Setting" to { imz100SettingDao.suspendDelete(tackleId) },
            "newXFishing" to { newXFishingDao.suspendDelete(tackleId) },
            "newXAlert" to { newXAlertDao.suspendDelete(tackleId) },
            "newXCastData" to { newXCastDataDao.suspendDelete(tackleId) },
            "newXSetting" to { newXSettingDao.suspendDelete(tackleId) },
        )
        // Deletes run one after another in list order, and each waits for the previous suspend
        // call to finish.
        deletes.forEach { (name, delete) ->
            runCatching { delete() }.onFailure {
                Logger.d("tackleIdベース - $name 削除失敗：$it")
            }
        }
    }
}
