/*
 * Carries one fishing trip's times, spot, count, note flag, tackles and optional event as a
 * Java-serializable value that satisfies FishingTripProtocol.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.lanvalin.official.mreel.fragment.myhistory.model.FishingTripProtocol
import java.io.Serializable

/**
 * Because fishingTotalCount and myTackles are var, changing them after construction also changes
 * the generated equals and hashCode results.
 */
data class WakasagiFishingTrip(
    override val fishingStartAt: String,
    override val fishingEndAt: String,
    val fishingSpot: String,
    var fishingTotalCount: String,
    val noteExists: Boolean,
    override var myTackles: List<CastingDatesQuery.MyTackle>,
    override val fishingEvent: CastingDatesQuery.FishingEvent?
): Serializable, FishingTripProtocol {

}
