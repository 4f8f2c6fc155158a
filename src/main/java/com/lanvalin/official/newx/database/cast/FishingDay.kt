package com.lanvalin.official.newx.database.cast

/**
 * 釣行日
 */
data class FishingDay(
    val year: Int,
    val month: Int,
    val day: Int
)
