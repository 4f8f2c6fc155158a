/*
 * An extension suspend function on MReelManager that calls suspendDeleteOtherUser, with the same
 * cognitoId, on thirteen DAOs held by its localStorageRepository. The calls run one after another
 * in the coroutine, so each starts only after the previous one has returned or thrown. Failures
 * are only logged at debug level. The function therefore completes normally even if every delete
 * fails, and the caller gets no signal of partial cleanup.
 */
package com.lanvalin.official.mreel

import com.orhanobut.logger.Logger

// Deletes every locally stored record that does not belong to the given cognitoId.
// Each table is handled independently so that one failure does not stop the rest.
internal suspend fun MReelManager.removeOtherUserLocalData(cognitoId: String) {
    // MReelSensor
    try {
        // The reel DAOs come first, and no call here uses the result of another.
        localStorageRepository.reelSensorDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        // The error is logged and not rethrown, so execution falls through to the next table.
        Logger.d("cognitoIdベース 手巻き - reelSensor 削除失敗：" + error)
    }

    // MReelHistoryOfflineSetting
    try {
        localStorageRepository.historyOfflineSettingDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース 手巻き - historyOfflineSetting 削除失敗：" + error)
    }

    // MReelUserOfflineSetting
    try {
        localStorageRepository.userOfflineSettingDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース 手巻き - userOfflineSetting 削除失敗：" + error)
    }

    // MReelInformation
    try {
        localStorageRepository.reelInformationDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース 手巻き - reelInformation 削除失敗：" + error)
    }

    // WakasagiSensor
    try {
        // The Wakasagi group follows, and its log lines carry their own prefix so its failures can
        // be told apart from the reel and other groups.
        localStorageRepository.wakasagiSensorDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース ワカサギ - wakasagiSensor 削除失敗：" + error)
    }

    // WakasagiHistoryOfflineSetting
    try {
        localStorageRepository.wakasagiHistoryOfflineSettingDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース ワカサギ - wakasagiHistoryOfflineSetting 削除失敗：" + error)
    }

    // WakasagiUserOfflineSetting
    try {
        localStorageRepository.wakasagiuserOfflineSettingDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース ワカサギ - wakasagiuserOfflineSetting 削除失敗：" + error)
    }

    // IMZ100Alert
    try {
        // The IMZ100 alert and setting tables are cleared next, each in its own guard.
        localStorageRepository.imz100AlertDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース IMZ100 - imz100Alert 削除失敗：" + error)
    }

    // IMZ100Setting
    try {
        localStorageRepository.imz100SettingDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース IMZ100 - imz100Setting 削除失敗：" + error)
    }

    // NewXAlert
    try {
        // The NewX tables close the sequence. A table added here needs its own try/catch to keep
        // the same independence.
        localStorageRepository.newXAlertDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース NewX - newXAlert 削除失敗：" + error)
    }

    // NewXCastData
    try {
        localStorageRepository.newXCastDataDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース NewX - newXCastData 削除失敗：" + error)
    }

    // NewXSetting
    try {
        localStorageRepository.newXSettingDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース NewX - newXSetting 削除失敗：" + error)
    }

    // NewXFishing
    try {
        // This is the last call; after its catch the function returns Unit whatever the outcomes.
        localStorageRepository.newXFishingDao.suspendDeleteOtherUser(cognitoId)
    } catch (error: Throwable) {
        Logger.d("cognitoIdベース NewX - newXFishing 削除失敗：" + error)
    }
}
