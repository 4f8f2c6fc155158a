package com.lanvalin.official.mreel.fragment.mydata

/**
 * Zero-padded 24-hour time to the minute, with no seconds.
 */
private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"
