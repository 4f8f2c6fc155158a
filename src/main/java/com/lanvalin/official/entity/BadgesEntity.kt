/*
 * Holds one badge from a ListBadges GraphQL result plus a separately resolved image URL, and
 * formats its acquisition date for display. create copies each query field across one to one, and
 * acquiredDateText turns created_at from an ISO date-time into a year/month/day string.
 */
package com.lanvalin.official.entity

import com.amazonaws.amplify.generated.graphql.ListBadgesQuery
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * バッジ情報
 */
data class BadgesEntity(
    val badges_id: String,
    val created_at: String?,
    val description: String,
    val image: String,
    val gray_image: String,
    val is_acquired: Boolean,
    val name: String,
    val imageUrl: String
) {
    /**
     * 獲得済の場合の日付
     * yyyy/MM/dd
     */
    val acquiredDateText: String
        get() {
            // A null created_at yields an empty string, while a string that is not an ISO
            // date-time makes parse throw DateTimeParseException.
            return created_at?.let {
                val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
                val parser = DateTimeFormatter.ISO_DATE_TIME
                // Parsing into LocalDateTime keeps the written date and drops any offset such as
                // Z, so the date is not converted to the device's time zone.
                val formatDate = LocalDateTime.parse(it, parser)
                formatter.format(formatDate)
            } ?: ""
        }

    companion object {
        /**
         * url comes from the caller rather than from the query result.
         */
        fun create(queryResult: ListBadgesQuery.Badge, url: String): BadgesEntity {
            return BadgesEntity(
                badges_id = queryResult.badges_id(),
                created_at = queryResult.created_at(),
                description = queryResult.description(),
                image = queryResult.image(),
                gray_image = queryResult.gray_image(),
                is_acquired = queryResult.is_acquired(),
                name = queryResult.name(),
                imageUrl = url
            )
        }
    }
}
