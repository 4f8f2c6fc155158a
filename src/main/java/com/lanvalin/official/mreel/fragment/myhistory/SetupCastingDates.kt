/*
 * Passes a month's casting dates for a tackle on to setupCells.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.lanvalin.official.entity.ListMonthExistsFishing

suspend fun MReelTimelineFragment.setupCastingDates(
    castingDates: List<CastingDatesQuery.CastingDate>?,
    monthExistsFishing: ListMonthExistsFishing,
    tackleId: String,
    add: Boolean
) {
    // The !! throws a NullPointerException when castingDates is null, so callers must pass a list.
    setupCells(castingDates!!, monthExistsFishing, tackleId, add)
}
