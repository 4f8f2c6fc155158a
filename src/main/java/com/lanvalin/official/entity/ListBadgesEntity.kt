package com.lanvalin.official.entity

import com.amazonaws.amplify.generated.graphql.ListBadgesQuery

data class ListBadgesEntity(
    val count: Int,
    val count_is_acquired: Int,
    val listBadges: List<BadgesEntity>
) {
    companion object {
        /**
         * Both counts come from the query result, not from badgesEntityList, so count may differ
         * from listBadges.size.
         */
        fun create(listBadges: ListBadgesQuery.ListBadges, badgesEntityList: List<BadgesEntity>): ListBadgesEntity {
            return ListBadgesEntity(
                count = listBadges.count(),
                count_is_acquired = listBadges.count_is_acquired(),
                listBadges = badgesEntityList
            )
        }
    }
}
