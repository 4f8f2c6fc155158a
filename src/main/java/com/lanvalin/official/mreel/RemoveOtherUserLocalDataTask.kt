/*
 * Removes locally stored data for one tackle ID across the reel, wakasagi, IMZ100 and NewX tables,
 * with each delete in its own try/catch so that a failure is logged and the next step still runs.
 * The NewX cast-data step first reads the tackle's cast records to work out its fishing days. It
 * then deletes the fishing rows for those days, removes the matching events from the restoration
 * manager's object and writes that object. Errors are only logged, never rethrown.
 */
package com.lanvalin.official.mreel

import com.orhanobut.logger.Logger

/**
 * Deletes the local data tied to a tackle ID, table by table.
 * A failed step is logged and the remaining steps still run.
 */
class RemoveOtherUserLocalDataTask(
    private val mrManager: MReelManager,
    private val tackleId: String,
    private val manager: MReelAmplifyRestorationManager
) {
    /**
     * Runs the deletes one after another in a fixed order and returns nothing, so the caller
     * cannot tell which tables were cleared.
     */
    suspend fun removeLocalData() {
        // Every block catches Throwable and logs it with Logger.d, so a failed table stays as it
        // is while later tables are still cleared.
        try {
            // MReel
            mrManager.localStorageRepository.reelSensorDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース 手巻き - reelSensor 削除失敗：$e")
        }
        try {
            // MReel
            mrManager.localStorageRepository.historyOfflineSettingDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース 手巻き - historyOfflineSetting 削除失敗：$e")
        }
        try {
            // MReel
            mrManager.localStorageRepository.userOfflineSettingDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース 手巻き - userOfflineSetting 削除失敗：$e")
        }
        try {
            // MReel
            mrManager.localStorageRepository.reelInformationDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース 手巻き - reelInformation 削除失敗：$e")
        }
        try {
            // Wakasagi
            mrManager.localStorageRepository.wakasagiSensorDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース ワカサギ - wakasagiSensor 削除失敗：$e")
        }
        try {
            // Wakasagi
            mrManager.localStorageRepository.wakasagiHistoryOfflineSettingDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース ワカサギ - wakasagiHistoryOfflineSetting 削除失敗：$e")
        }
        try {
            // Wakasagi
            mrManager.localStorageRepository.wakasagiuserOfflineSettingDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース ワカサギ - wakasagiuserOfflineSetting 削除失敗：$e")
        }
        try {
            // IMZ100
            mrManager.localStorageRepository.imz100AlertDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース IMZ100 - imz100Alert 削除失敗：$e")
        }
        try {
            // IMZ100
            mrManager.localStorageRepository.imz100SettingDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース IMZ100 - imz100Setting 削除失敗：$e")
        }
        try {
            // NewX
            mrManager.localStorageRepository.newXAlertDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース NewX - newXAlert 削除失敗：$e")
        }
        try {
            // NewX
            val hitList = mrManager.localStorageRepository.newXCastDataDao.suspendGetByTackleId(tackleId)
            // The cast rows are read before the delete below because the fishing days are derived
            // from them. Once the rows are gone, this query would return nothing to derive days
            // from.
            val fishingDays = manager.extractFishingDays(hitList)
            val fishingDaysYmd = manager.extractFishingDaysYMD(hitList)
            mrManager.localStorageRepository.newXCastDataDao.suspendDelete(tackleId)
            // Fishing rows are matched here by the derived days rather than by tackle ID. If this
            // throws, the restoration update and the write below are skipped, because they share
            // this try block.
            mrManager.localStorageRepository.newXFishingDao.suspendDeleteByFishingDay(fishingDays)
            manager.restorationObject.removeFishingEvents(fishingDaysYmd)
            // Saves the restoration object after removing the events. Without this call, the
            // removal made on the line above is not written.
            manager.write()
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース NewX - newXCastData 削除失敗：$e")
        }
        try {
            // NewX
            mrManager.localStorageRepository.newXSettingDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース NewX - newXSetting 削除失敗：$e")
        }
        // Deletes any NewX fishing rows keyed by the tackle ID. This also runs when the day-based
        // delete in the cast-data block has failed.
        try {
            // NewX
            mrManager.localStorageRepository.newXFishingDao.suspendDelete(tackleId)
        }
        catch (e: Throwable) {
            Logger.d("タックルIDベース NewX - newXFishing 削除失敗：$e")
        }
    }
}
