/*
 * Holds a fishing event's note text as metadata content, always reporting MetadataType.NOTE as its
 * type.
 */
package com.lanvalin.official.newx.model.entity.fishingdata.fishingevent

import com.lanvalin.official.newx.model.entity.fishingdata.MetadataType

data class FishingEventNote(
    public val note: String
): FishingEventMetadataContentInterface {
    override val dataType: MetadataType
        get() = MetadataType.NOTE
}
