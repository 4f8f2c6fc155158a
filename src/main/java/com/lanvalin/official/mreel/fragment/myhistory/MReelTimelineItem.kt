/*
 * Holds one timeline entry of a fishing history (its start and end strings, a kind tag and its
 * source record) as a Serializable value. Each secondary constructor copies the times from its
 * source, sets the kind, nulls the other source slots and builds cast data from the optional
 * casting date.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.entity.CastingDate
import com.lanvalin.official.mreel.fragment.myhistory.model.FishingTrip
import com.lanvalin.official.mreel.fragment.myhistory.model.TimeLineCastDataItem
import com.lanvalin.official.wakasagi.fragment.myhistory.WakasagiFishingTrip

import java.io.Serializable

/**
 * castingDate is the only mutable property, and as a data class property it still affects equality
 * and hashing after reassignment.
 */
data class MReelTimelineItem(
    val startAt: String,
    val endAt: String,
    val type: MReelTimelineType,
    var castingDate: CastingDate?,
    val fishingTrip: FishingTrip?,
    val wakasagiFishingTrip: WakasagiFishingTrip?,
    val timeLineCastDataItem: TimeLineCastDataItem?
) : Serializable {
    /**
     * The casting date supplies the time range, castingDate and the cast data.
     */
    constructor(castingDate: CastingDate) : this(
        castingDate.castingStartAt,
        castingDate.castingEndAt,
        MReelTimelineType.MReelCasting,
        castingDate,
        null,
        null,
        TimeLineCastDataItem.from(castingDate)
    )

    constructor(fishingTrip: FishingTrip, castingDate: CastingDate? = null) : this(
        fishingTrip.fishingStartAt,
        fishingTrip.fishingEndAt,
        MReelTimelineType.MReelFishingTrip,
        castingDate,
        fishingTrip,
        null,
        TimeLineCastDataItem.from(castingDate)
    )

    constructor(
        wakasagiFishingTrip: WakasagiFishingTrip,
        castingDate: CastingDate? = null
    ) : this(
        wakasagiFishingTrip.fishingStartAt,
        wakasagiFishingTrip.fishingEndAt,
        MReelTimelineType.WakasagiFishingTrip,
        castingDate,
        null,
        wakasagiFishingTrip,
        TimeLineCastDataItem.from(castingDate)
    )

    /**
     * Tags the entry as a casting even without a CastingDate, using caller-given times and cast
     * data.
     */
    constructor(
        startAt: String,
        endAt: String,
        timeLineCastDataItem: TimeLineCastDataItem,
        castingDate: CastingDate? = null
    ) : this(
        startAt,
        endAt,
        MReelTimelineType.MReelCasting,
        castingDate,
        null,
        null,
        timeLineCastDataItem
    )
}
