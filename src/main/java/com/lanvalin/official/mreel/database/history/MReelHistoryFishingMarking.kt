/*
 * Converts one catch marking between the FishingEvent metadata form and a local form kept in the
 * offline setting's params. The init block always overwrites updatedAt with the current UTC
 * instant, so a value passed in or carried by copy() is replaced.
 */
package com.lanvalin.official.mreel.database.history

import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import java.time.LocalDateTime

data class MReelHistoryFishingMarking(val id: String? = null, val fishingCatchAt: Long, val note: String, var updatedAt: String = "") {

    init {
        updateTimestamp()
    }

    companion object {
        /**
         * If content is missing, fishingCatchAt becomes 0 and note becomes empty. The Int value is
         * widened to Long.
         */
        fun from(item: FishingEvent.Metadata<MReelFishingEvent.FishingCatchAt>) = MReelHistoryFishingMarking(
            id = item.id,
            fishingCatchAt = item.content?.fishingCatchAt?.toLong() ?: 0L,
            note = item.content?.note.orEmpty(),
        )
    }

    fun updateTimestamp() {
        // Produces an ISO-8601 instant string ending in Z.
        updatedAt = LocalDateTime.now(MReelHistoryOfflineSetting.DATE_TIME_ZONE_OFFSET).toInstant(MReelHistoryOfflineSetting.DATE_TIME_ZONE_OFFSET).toString()
    }

    /**
     * Narrows fishingCatchAt back to Int for the event content.
     */
    fun toFishingEventMetadata() = MReelFishingEvent.FishingCatchAt(
        fishingCatchAt = fishingCatchAt.toInt(),
        note = note,
    )
}
