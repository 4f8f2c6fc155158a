package com.lanvalin.official.mreel.fragment.myhistory

/**
 * What a timeline row shows: an MReel fishing trip, a Wakasagi fishing trip, or a day of casts.
 */
enum class MReelTimelineType {
    MReelFishingTrip,
    WakasagiFishingTrip,
    MReelCasting,
}
