/*
 * Converts between text, epoch seconds and java.time values, using Asia/Tokyo wherever a zone is
 * needed and the caller does not pass one. The two parse methods return null rather than throwing
 * when the text does not fit their pattern. The format and epoch methods always return a value.
 */
package com.lanvalin.official.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateFormatUtility {
    val japanZoneId: ZoneId = ZoneId.of("Asia/Tokyo")
    private const val CAST_DATE_TIME_FORMAT = "yyyy/MM/dd,HH:mm:ss:SSS"
    private const val CALENDAR_DATE_TIME_FORMAT = "uuuu-MM-dd'T'HH:mm:ss"
    private const val HYPHEN_DATE_TIME_FORMAT = "yyyy-MM-dd"

    fun parseCastDateTime(castDateTime: String): ZonedDateTime? {
        return runCatching {
            val dateFormat = DateTimeFormatter.ofPattern(CAST_DATE_TIME_FORMAT)
            // The text is read as wall-clock time in Tokyo. Any parse failure, such as a missing
            // milliseconds field or a comma in the wrong place, is caught by runCatching and
            // becomes null.
            LocalDateTime.parse(castDateTime, dateFormat).atZone(japanZoneId)
        }.getOrNull()
    }

    fun parseCloudCastDateTime(castDateTime: String): ZonedDateTime? {
        return runCatching {
            val dateFormat = DateTimeFormatter.ofPattern(CALENDAR_DATE_TIME_FORMAT)
            LocalDateTime.parse(castDateTime, dateFormat).atZone(japanZoneId)
        }.getOrNull()
    }

    fun formatISODateTime(date: LocalDateTime): String {
        // ISO_DATE_TIME writes no offset or zone here, because a LocalDateTime carries neither.
        return DateTimeFormatter.ISO_DATE_TIME.format(date)
    }

    fun formatHyphenDateTime(date: LocalDateTime): String {
        return DateTimeFormatter.ofPattern(HYPHEN_DATE_TIME_FORMAT).format(date)
    }

    fun epochSecondToZonedDateTime(
        epochSecond: Long,
        zonedId: ZoneId = japanZoneId
    ): ZonedDateTime {
        return Instant.ofEpochSecond(epochSecond).atZone(zonedId)
    }

    fun epochSecondToCalendarFormatString(
        epochSecond: Long,
        zonedId: ZoneId = japanZoneId
    ): String {
        val zonedDateTime = Instant.ofEpochSecond(epochSecond).atZone(zonedId)
        // The value is formatted in its own zone, so one epoch second gives different strings for
        // different zonedId values, and no offset is written.
        val dateFormat = DateTimeFormatter.ofPattern(CALENDAR_DATE_TIME_FORMAT)
        return dateFormat.format(zonedDateTime)
    }
}
