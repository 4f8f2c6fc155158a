package com.lanvalin.official.common

/**
 * Groups the items into 30-second buckets of [HasCreatedAt.createdAt] and keeps the first item
 * of each bucket, ordered by bucket.
 */
fun <T : HasCreatedAt> List<T>.filterByRounded30Sec(): List<T> {
    if (isEmpty()) return emptyList()

    // Integer division floors to the bucket start: createdAt 59 maps to 30, and 61 maps to 60.
    return groupBy { it.createdAt / 30L * 30L }
        .toSortedMap()
        .map { (_, value) -> value.first() }
}
