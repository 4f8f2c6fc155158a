/*
 * Builds one fishing-event model from either of two GraphQL query results. Both factories read the
 * scalar event fields, keep the raw metadata list, and then ask each FishingEventMetadataDataType
 * entry to find and decode its own metadata for the given tackleId. The nested content classes set
 * the JSON shape of each decoded entry and tag it with its MetadataType.
 */
package com.lanvalin.official.mreel.model.entity.myhistory

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.GetFishingEventQuery
import com.lanvalin.official.newx.model.entity.fishingdata.MetadataType
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventMetadataContentInterface
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventMetadataDataType
import com.google.gson.annotations.SerializedName

/**
 * The scalar fields mirror the query result. note, fishingType and boatInn are null when nothing
 * matching is decoded, while fishingCatchAt is always a list.
 */
data class MReelFishingEvent(
    val id: String,
    val cognitoId: String,
    val eventName: String?,
    val startDatetime: String,
    val endDatetime: String,
    val createdAt: String,
    val updatedAt: String,
    val allMetaDatumList: List<GetFishingEventQuery.FishingEventMetadatum>,
    val note: FishingEvent.Metadata<Note>?,
    val fishingType: FishingEvent.Metadata<FishingType>?,
    val boatInn: FishingEvent.Metadata<BoatInn>?,
    val fishingCatchAt: List<FishingEvent.Metadata<FishingCatchAt>>
){
    companion object{
        fun createFrom(data: GetFishingEventQuery.GetFishingEvent, tackleId: String?) : MReelFishingEvent{
            val id = data.id()
            val cognitoId = data.cognitoId()
            val eventName = data.fishingEventName()
            val startDatetime = data.fishingStartDatetime()
            val endDatetime = data.fishingEndDatetime()
            val createdAt = data.createdAt()
            val updatedAt = data.updatedAt()
            // The raw list is stored as returned, next to the typed fields decoded from the same
            // data.
            val allMetadatumList = data.fishingEventMetadata()

            val noteMetadata = FishingEventMetadataDataType.MReelNote.findAndDecodeFrom(data, tackleId)
            val fishingTypeMetadata = FishingEventMetadataDataType.MReelFishingType.findAndDecodeFrom(data, tackleId)
            val boatInnMetadata = FishingEventMetadataDataType.MReelBoatInn.findAndDecodeFrom(data, tackleId)
            // first() reduces the list decoder's result, so only its first element becomes
            // fishingCatchAt.
            val fishingCatchAtMetadata =
                FishingEventMetadataDataType.MReelFishingCatchAt.findAndDecodeListFrom(data, tackleId).first()

            return MReelFishingEvent(
                id,
                cognitoId,
                eventName,
                startDatetime,
                endDatetime,
                createdAt,
                updatedAt,
                allMetadatumList,
                noteMetadata,
                fishingTypeMetadata,
                boatInnMetadata,
                fishingCatchAtMetadata
            )
        }

        /**
         * This builds the event the same way as createFrom, but from a casting-dates query item,
         * whose nested types differ from those of GetFishingEventQuery.
         */
        fun createFrom_CastingDatesQuery(data: CastingDatesQuery.FishingEvent, tackleId: String?) : MReelFishingEvent{
            val id = data.id()
            val cognitoId = data.cognitoId()
            val eventName = data.fishingEventName()
            val startDatetime = data.fishingStartDatetime()
            val endDatetime = data.fishingEndDatetime()
            val createdAt = data.createdAt()
            val updatedAt = data.updatedAt()
            // Each casting-dates metadatum is rebuilt field by field as a
            // GetFishingEventQuery.FishingEventMetadatum, so allMetaDatumList has one element type
            // whichever query produced the event. The argument order must match that constructor.
            val allMetadatumList =
                data.fishingEventMetadata().map {
                    GetFishingEventQuery.FishingEventMetadatum(
                        it.__typename(),
                        it.id(),
                        it.dataType(),
                        it.dataValue(),
                        it.tackleId(),
                        it.createdAt(),
                        it.updatedAt())
                }

            val noteMetadata = FishingEventMetadataDataType.MReelNote.findAndDecodeFrom_CastingDatesQuery(data, tackleId)
            val fishingTypeMetadata = FishingEventMetadataDataType.MReelFishingType.findAndDecodeFrom_CastingDatesQuery(data, tackleId)
            val boatInnMetadata = FishingEventMetadataDataType.MReelBoatInn.findAndDecodeFrom_CastingDatesQuery(data, tackleId)
            // If the list decoder returns null, fishingCatchAt becomes an empty list; otherwise
            // its first element is used.
            val fishingCatchAtMetadata =
                FishingEventMetadataDataType.MReelFishingCatchAt.findAndDecodeListFrom_CastingDatesQuery(data, tackleId)?.first() ?: emptyList()

            return MReelFishingEvent(
                id,
                cognitoId,
                eventName,
                startDatetime,
                endDatetime,
                createdAt,
                updatedAt,
                allMetadatumList,
                noteMetadata,
                fishingTypeMetadata,
                boatInnMetadata,
                fishingCatchAtMetadata
            )
        }

        /**
         * This is a placeholder instance: every string is blank, the three single metadata fields
         * are null and both lists are empty.
         */
        fun empty() =
            MReelFishingEvent(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                emptyList(),
                null,
                null,
                null,
                emptyList())
        }

    data class Note(
        val note: String) : FishingEventMetadataContentInterface{
        override val dataType = MetadataType.MReelNote
    }

    /**
     * FishingType and BoatInn both read their string from the JSON key value and differ only in
     * the MetadataType they report.
     */
    data class FishingType(
        @SerializedName("value")
        val fishingType: String) : FishingEventMetadataContentInterface{
        override val dataType = MetadataType.MReelFishingType
    }

    data class BoatInn(
        @SerializedName("value")
        val boatInn: String) : FishingEventMetadataContentInterface{
        override val dataType = MetadataType.MReelBoatInn
    }

    /**
     * fishing_catch_at is read as an Int, and note is nullable, so Gson leaves it null when its
     * key is missing.
     */
    data class FishingCatchAt(
        @SerializedName("fishing_catch_at")
        val fishingCatchAt: Int,
        @SerializedName("note")
        val note: String?) : FishingEventMetadataContentInterface{
        override val dataType = MetadataType.MReelFishingCatchAt
    }
}
