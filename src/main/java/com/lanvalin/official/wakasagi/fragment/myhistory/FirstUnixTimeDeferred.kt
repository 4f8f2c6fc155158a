/*
 * Suspending fragment extension that passes the tackle id, day bounds and the fragment's sensor
 * DAO to WakasagiTheDayDataService.getTodayLocalFirstUnixTime and returns its result.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

suspend fun WakasagiTheDayFragment.firstUnixTimeDeferred(tackleId: String, startOfDayUnix: Long, endOfDayUnix: Long) =
    WakasagiTheDayDataService.getTodayLocalFirstUnixTime(
        tackleId,
        startOfDayUnix,
        endOfDayUnix,
        mrManager.localStorageRepository.wakasagiSensorDao
    )
