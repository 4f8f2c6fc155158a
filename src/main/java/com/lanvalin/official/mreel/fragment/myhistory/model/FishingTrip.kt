/*
 * Holds one fishing trip's start and end, boat, type, note flag, tackles and event; it is
 * Serializable, and myTackles stays reassignable as the protocol requires.
 */
package com.lanvalin.official.mreel.fragment.myhistory.model

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import java.io.Serializable

data class FishingTrip(
    override val fishingStartAt: String,
    override val fishingEndAt: String,
    val theDayBoat: String,
    val theDayType: String,
    val noteExists: Boolean,
    override var myTackles: List<CastingDatesQuery.MyTackle>,
    override val fishingEvent: CastingDatesQuery.FishingEvent?
): Serializable, FishingTripProtocol
