/*
 * Passes tackleId and localTackleId to suspendUpdateTackleId on four local DAOs in turn: sensor
 * data, outing events, reel settings and reel information. Each call is wrapped on its own, so a
 * failure is only logged at debug level and the later updates still run.
 */
package com.lanvalin.official.mreel

import com.orhanobut.logger.Logger

/**
 * ローカルに保存した各データのタックルIDを更新
 */
internal suspend fun MReelManager.updateTackleId(
        tackleId: String,
        localTackleId: String
) {
    runCatching {
        localStorageRepository.reelSensorDao.suspendUpdateTackleId(tackleId, localTackleId)
    }.onFailure {
        Logger.d("センサーデータの更新失敗：$it")
    }
    runCatching {
        localStorageRepository.historyOfflineSettingDao.suspendUpdateTackleId(tackleId, localTackleId)
    }.onFailure {
        Logger.d("釣行イベントの更新失敗：$it")
    }
    runCatching {
        localStorageRepository.userOfflineSettingDao.suspendUpdateTackleId(tackleId, localTackleId)
    }.onFailure {
        Logger.d("リール設定の更新失敗：$it")
    }
    runCatching {
        localStorageRepository.reelInformationDao.suspendUpdateTackleId(tackleId, localTackleId)
    }.onFailure {
        Logger.d("リール情報の更新失敗：$it")
    }
}
