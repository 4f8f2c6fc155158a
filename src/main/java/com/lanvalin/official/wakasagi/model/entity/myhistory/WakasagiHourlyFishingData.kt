package com.lanvalin.official.wakasagi.model.entity.myhistory

import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * One bar of the day screen's catch graph: the catches of the hour that starts at startTime, and
 * the running total from the graph's start to the end of that hour.
 */
data class WakasagiHourlyFishingData(
    val startTime: LocalDateTime,
    val fishingCount: Int,
    val totalCount: Int,
) {
    /**
     * startTime is the start of the first bar, or null when there is neither sensor data nor a
     * catch to place the graph on.
     */
    data class HourlyFishingDataListWithStartTime(
        val fishingDataList: List<WakasagiHourlyFishingData>,
        val startTime: LocalDateTime?,
    )

    companion object {
        private const val ONE_HOUR_SECONDS = 3600L
        private const val MAX_HOURS = 24

        /**
         * Splits the catches into one-hour bars. The graph starts at startHour:startMinute of the
         * day of the first sample or catch; when either is null it starts at the full hour of
         * that first sample or catch. Bars run until the hour that holds the last sample or
         * catch, at most 24 of them and at least one. Catches before the start are not counted.
         * Times are in the device's time zone, like the rest of the day screen.
         */
        fun generateHourlyFishingDataListWithStartTime(
            fishingCatchAts: List<FishingEvent.Metadata<WakasagiFishingEvent.FishingCatchAt>>?,
            sensorData: List<WakasagiGraphSensorData>,
            startHour: Int?,
            startMinute: Int?,
        ): HourlyFishingDataListWithStartTime {
            val catches = fishingCatchAts.orEmpty().mapNotNull { it.content }
            val times = catches.map { it.fishingCatchAt } +
                listOfNotNull(sensorData.minOfOrNull { it.createdAt }, sensorData.maxOfOrNull { it.createdAt })
            val first = times.minOrNull()
                ?: return HourlyFishingDataListWithStartTime(emptyList(), null)
            val last = times.max()

            val zone = ZoneId.systemDefault()
            val firstDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(first), zone)
            val startTime = if (startHour != null && startMinute != null) {
                firstDateTime.toLocalDate().atTime(startHour, startMinute)
            } else {
                firstDateTime.truncatedTo(ChronoUnit.HOURS)
            }
            val start = startTime.atZone(zone).toEpochSecond()

            val hours = ((last - start) / ONE_HOUR_SECONDS + 1).coerceIn(1L, MAX_HOURS.toLong()).toInt()
            val counts = IntArray(hours)
            catches.forEach { catch ->
                val elapsed = catch.fishingCatchAt - start
                if (elapsed >= 0) {
                    val index = (elapsed / ONE_HOUR_SECONDS).toInt()
                    if (index < hours) counts[index] += catch.fishingCount
                }
            }

            var total = 0
            val list = counts.mapIndexed { index, count ->
                total += count
                WakasagiHourlyFishingData(
                    startTime = startTime.plusHours(index.toLong()),
                    fishingCount = count,
                    totalCount = total,
                )
            }
            return HourlyFishingDataListWithStartTime(list, startTime)
        }
    }
}
