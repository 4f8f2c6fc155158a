/*
 * Fetches castings for a date-time range from the GraphQL repository, waiting on its Rx result
 * inside a coroutine.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.ListCastingsQuery
import com.lanvalin.official.repository.GraphQLQueryRepository

import kotlinx.coroutines.rx2.await

class MReelTimelineCloudService {

    companion object {

        suspend fun getListCasting(
            graphQLQueryRepository: GraphQLQueryRepository,
            startDateTime: String,
            endDateTime: String
        ): ListCastingsQuery.Data {
            // await suspends until the Rx source emits its single result, or rethrows the source's
            // error to the caller.
            return graphQLQueryRepository.getListCasting(
                listOf(2),
                startDateTime,
                endDateTime,
                null
            ).await()
        }
    }
}
