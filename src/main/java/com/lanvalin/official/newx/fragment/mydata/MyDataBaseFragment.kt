package com.lanvalin.official.newx.fragment.mydata

/**
 * Minute precision with a 24-hour clock.
 */
private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"
