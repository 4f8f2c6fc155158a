/*
 * Pairs each metadata kind with a fixed integer dataType, with MReel codes in the 1000s and
 * Wakasagi codes in the 2000s.
 */
package com.lanvalin.official.newx.model.entity.fishingdata

enum class MetadataType(val dataType: Int) {
    NOTE(4),
    MReelNote(1004),
    MReelFishingType(1005),
    MReelBoatInn(1006),
    MReelFishingCatchAt(1007),
    WakasagiNote(2004),
    WakasagiFishingSpot(2006),
    WakasagiFishingCatchAt(2007),
    WakasagiFishingTotalCount(2008)
}
