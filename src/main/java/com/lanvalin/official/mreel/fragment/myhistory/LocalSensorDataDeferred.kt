/*
 * Loads one day's local sensor rows for a tackle. It first counts the rows in the time range and
 * caches that count on the fragment, then fetches a number of rows chosen from that total.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.fragment.myhistory.service.MReelTheDayDataService
import com.lanvalin.official.mreel.model.entity.myhistory.MReelLocalGraphSensor

/** Stores the local sensor row count in [MReelTheDayFragment.sensorLocalSize], then loads the sensor rows. */
internal suspend fun localSensorDataDeferred(
    tackleId: String,
    startOfDayTimestamp: Long,
    endOfDayTimestamp: Long,
    fragment: MReelTheDayFragment
): Result<List<MReelLocalGraphSensor>> {
    MReelTheDayDataService.getLocalSensorDataCount(
        tackleId,
        startOfDayTimestamp,
        endOfDayTimestamp,
        fragment.mrManager.localStorageRepository.reelSensorDao
    ).onSuccess { fragment.sensorLocalSize = it }

    // If counting fails, the earlier cached count is used; a zero count returns an empty list with
    // no query.
    if (fragment.sensorLocalSize == 0) {
        return Result.success(emptyList())
    }

    // Large row counts are capped at a fixed number of rows
    val count = if (fragment.sensorLocalSize < MReelTheDayFragment.MAX_LOCAL_SENSOR_DATA_SIZE) {
        fragment.sensorLocalSize
    } else {
        // This branch is taken when the total is at or above MAX_LOCAL_SENSOR_DATA_SIZE.
        MReelTheDayFragment.INIT_LOCAL_SENSOR_DATA_SIZE
    }

    return MReelTheDayDataService.getLocalSensorData(
        tackleId,
        startOfDayTimestamp,
        endOfDayTimestamp,
        count,
        fragment.mrManager.localStorageRepository.reelSensorDao
    )
}
