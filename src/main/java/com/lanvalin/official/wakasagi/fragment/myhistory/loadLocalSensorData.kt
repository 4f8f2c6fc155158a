/*
 * Loads one tackle's locally stored sensor readings for a time range, counting them first so an
 * empty range skips the query and a large one is capped.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiLocalGraphSensor

/**
 * ローカルセンサーデータを取得
 * @param tackleId タックルID
 * @param startOfDayUnix 開始日のUnixタイムスタンプ
 * @param endOfDayUnix 終了日のUnixタイムスタンプ
 * @return センサーデータリスト
 */
internal suspend fun WakasagiTheDayFragment.loadLocalSensorData(
    tackleId: String, 
    startOfDayUnix: Long, 
    endOfDayUnix: Long
): Result<List<WakasagiLocalGraphSensor>> {
    val countResult = WakasagiTheDayDataService.getLocalSensorDataCount(
        tackleId, 
        startOfDayUnix, 
        endOfDayUnix, 
        mrManager.localStorageRepository.wakasagiSensorDao
    )
    
    // A failed count leaves sensorLocalSize at its previous value, which the checks below then
    // use.
    countResult.getOrNull()?.let { sensorLocalSize = it }

    if (sensorLocalSize == 0) {
        return Result.success(emptyList())
    }

    // 件数が多い場合は取得件数を制限する
    val maxSensorLimit = if (sensorLocalSize < 72000) {
        sensorLocalSize
    } else {
        36000
    }

    return WakasagiTheDayDataService.getLocalSensorData(
        tackleId, 
        startOfDayUnix, 
        endOfDayUnix, 
        maxSensorLimit, 
        mrManager.localStorageRepository.wakasagiSensorDao
    )
}
