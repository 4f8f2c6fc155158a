/*
 * Contract for trip models: start and end text, an optional event, and a reassignable tackle list.
 */
package com.lanvalin.official.mreel.fragment.myhistory.model

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery

interface FishingTripProtocol {
    val fishingStartAt: String
    val fishingEndAt: String
    var myTackles: List<CastingDatesQuery.MyTackle>
    val fishingEvent: CastingDatesQuery.FishingEvent?
}
