/*
 * Wakasagi counterpart of updateTackleId. It passes tackleId and localTackleId to the Wakasagi
 * sensor, outing-event and reel-setting DAOs, and then to reelInformationDao. Each step is wrapped
 * separately, so a failure is logged and the next step still runs. reelInformationDao is the same
 * DAO updateTackleId uses, so calling both functions updates reel information twice.
 */
package com.lanvalin.official.mreel

import com.orhanobut.logger.Logger

/**
 * ローカルに保存した各データのタックルIDを更新 ワカサギ用
 */
internal suspend fun MReelManager.updateTackleIdWakasagi(
        tackleId: String,
        localTackleId: String
) {
    runCatching {
        localStorageRepository.wakasagiSensorDao.suspendUpdateTackleId(tackleId, localTackleId)
    }.onFailure {
        Logger.d("ワカサギのセンサーデータ更新失敗：$it")
    }
    runCatching {
        //ワカサギの釣行イベント
        localStorageRepository.wakasagiHistoryOfflineSettingDao.suspendUpdateTackleId(tackleId, localTackleId)
    }.onFailure {
        Logger.d("ワカサギの釣行イベント更新失敗：$it")
    }
    runCatching {
        //リール設定
        localStorageRepository.wakasagiuserOfflineSettingDao.suspendUpdateTackleId(tackleId, localTackleId)
    }.onFailure {
        Logger.d("ワカサギのリール情報更新失敗：$it")
    }
    runCatching {
        //リール情報 M-Reel共通
        localStorageRepository.reelInformationDao.suspendUpdateTackleId(tackleId, localTackleId)
    }.onFailure {
        Logger.d("リール情報(クリスティア / 手巻き共通)更新失敗：$it")
    }
}
