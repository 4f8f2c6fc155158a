/*
 * Models one wakasagi fishing event read from the GraphQL API. It holds the event's plain fields
 * plus four metadata entries whose contents are Gson-annotated data classes. The companion builds
 * an instance from either a GetFishingEvent result or a CastingDatesQuery fishing event. For each
 * metadata kind it hands tackleId to the matching FishingEventMetadataDataType lookup. empty()
 * gives a placeholder with blank strings.
 */
package com.lanvalin.official.wakasagi.model.entity.history

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.GetFishingEventQuery
import com.lanvalin.official.newx.model.entity.fishingdata.MetadataType
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventMetadataContentInterface
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventMetadataDataType
import com.google.gson.annotations.SerializedName

/**
 * The four metadata fields are nullable, so an event can lack any of them. fishingCatchAts holds
 * several catch entries rather than a single one.
 */
data class WakasagiFishingEvent(
    val id: String,
    val cognitoId: String,
    val eventName: String?,
    val startDatetime: String,
    val endDatetime: String,
    val createdAt: String,
    val updatedAt: String,
    val note: FishingEvent.Metadata<Note>?,
    val fishingSpot: FishingEvent.Metadata<FishingSpot>?,
    val fishingTotalCount: FishingEvent.Metadata<FishingTotalCount>?,
    val fishingCatchAts: List<FishingEvent.Metadata<FishingCatchAt>>?,
) {

    data class Note(val note: String) : FishingEventMetadataContentInterface {
        /**
         * Each content class fixes its own MetadataType, so a decoded content always reports the
         * kind it was built as.
         */
        override val dataType: MetadataType = MetadataType.WakasagiNote
    }

    data class FishingSpot(
        @SerializedName("value")
        val fishingSpot: String
    ) : FishingEventMetadataContentInterface {
        override val dataType: MetadataType = MetadataType.WakasagiFishingSpot
    }

    data class FishingTotalCount(
        @SerializedName("fishing_count")
        val totalCount: Long?
    ) : FishingEventMetadataContentInterface {
        override val dataType: MetadataType = MetadataType.WakasagiFishingTotalCount
    }

    data class FishingCatchAt(
        @SerializedName("fishing_catch_at")
        val fishingCatchAt: Long,
        @SerializedName("fishing_count")
        val fishingCount: Int,
        @SerializedName("is_main")
        val isMain: Boolean,
        @SerializedName("note")
        val note: String?,
        @Transient
        var mixReelFlag: Boolean = false,
    ) : FishingEventMetadataContentInterface {
        override val dataType: MetadataType = MetadataType.WakasagiFishingCatchAt
    }

    companion object {

        /**
         * The catch-list lookup's result goes through first(), so that result must be non-empty.
         * An empty one throws NoSuchElementException and aborts building the whole event.
         */
        fun createFrom(data: GetFishingEventQuery.GetFishingEvent, tackleId: String?): WakasagiFishingEvent {
            return WakasagiFishingEvent(
                id = data.id(),
                cognitoId = data.cognitoId(),
                eventName = data.fishingEventName(),
                startDatetime = data.fishingStartDatetime(),
                endDatetime = data.fishingEndDatetime(),
                createdAt = data.createdAt(),
                updatedAt = data.updatedAt(),
                note = FishingEventMetadataDataType.WakasagiNote.findAndDecodeFrom(data, tackleId),
                fishingSpot = FishingEventMetadataDataType.WakasagiFishingSpot.findAndDecodeFrom(data, tackleId),
                fishingTotalCount = FishingEventMetadataDataType.WakasagiFishingTotalCount.findAndDecodeFrom(data, tackleId),
                fishingCatchAts = FishingEventMetadataDataType.WakasagiFishingCatchAt.findAndDecodeListFrom(data, tackleId).first(),
            )
        }

        /**
         * Builds the same fields from the CastingDatesQuery shape. Here the catch-list lookup may
         * return null, and ?.first() then leaves fishingCatchAts null. A non-null but empty result
         * still throws NoSuchElementException.
         */
        fun createFrom_CastingDatesQuery(data: CastingDatesQuery.FishingEvent, tackleId: String?): WakasagiFishingEvent {
            return WakasagiFishingEvent(
                id = data.id(),
                cognitoId = data.cognitoId(),
                eventName = data.fishingEventName(),
                startDatetime = data.fishingStartDatetime(),
                endDatetime = data.fishingEndDatetime(),
                createdAt = data.createdAt(),
                updatedAt = data.updatedAt(),
                note = FishingEventMetadataDataType.WakasagiNote.findAndDecodeFrom_CastingDatesQuery(data, tackleId),
                fishingSpot = FishingEventMetadataDataType.WakasagiFishingSpot.findAndDecodeFrom_CastingDatesQuery(data, tackleId),
                fishingTotalCount = FishingEventMetadataDataType.WakasagiFishingTotalCount.findAndDecodeFrom_CastingDatesQuery(data, tackleId),
                fishingCatchAts = FishingEventMetadataDataType.WakasagiFishingCatchAt.findAndDecodeListFrom_CastingDatesQuery(data, tackleId)?.first(),
            )
        }

        /**
         * Metadata fields are null here, while fishingCatchAts is an empty list. Code reading this
         * placeholder sees "no catches" rather than "missing catches".
         */
        fun empty(): WakasagiFishingEvent = WakasagiFishingEvent(
            id = "",
            cognitoId = "",
            eventName = "",
            startDatetime = "",
            endDatetime = "",
            createdAt = "",
            updatedAt = "",
            note = null,
            fishingSpot = null,
            fishingTotalCount = null,
            fishingCatchAts = emptyList(),
        )

    }
}
