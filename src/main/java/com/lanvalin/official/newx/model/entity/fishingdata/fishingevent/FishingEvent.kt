/*
 * Turns GraphQL query results into the FishingEvent data class. Each mapping copies the event's
 * id, owner id, name, start and end times and timestamps, and attaches an optional note. Every
 * mapping exists twice, once for GetFishingEventQuery and once for CastingDatesQuery, because
 * their generated classes are separate types. The bodies are identical, so a change to one should
 * be repeated in the other. The nested Metadata type pairs a metadata row's ids and timestamps
 * with content that Gson decodes from the row's JSON dataValue.
 */
package com.lanvalin.official.newx.model.entity.fishingdata.fishingevent

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.GetFishingEventQuery
import com.google.gson.Gson

/**
 * note holds whatever FishingEventMetadataDataType.Note returns for this event and tackle, and may
 * be null.
 */
data class FishingEvent(
    val id: String,
    val cognitoId: String,
    val eventName: String?,
    val startDatetime: String,
    val endDatetime: String,
    val createdAt: String,
    val updatedAt: String,
    val note: Metadata<FishingEventNote>?
)
{
    /**
     * Generic over ContentType so the same wrapper can carry any decoded metadata payload;
     * FishingEvent uses it with FishingEventNote.
     */
    data class Metadata<ContentType>(
        val id: String,
        val tackleId: String?,
        val createdAt: String,
        val updatedAt: String,
        val content: ContentType
    )
    {
        companion object
        {
            fun<ContentType> createFrom(
                data: GetFishingEventQuery.FishingEventMetadatum,
                contentClass: Class<ContentType>
            ): Metadata<ContentType>
            {
                // dataValue is a JSON string that is parsed into an instance of contentClass;
                // malformed JSON makes Gson throw JsonSyntaxException, which is not caught here
                // and reaches the caller.
                val content = Gson().fromJson(data.dataValue(), contentClass)
                val id = data.id()
                val tackleId = data.tackleId()
                val createdAt = data.createdAt()
                val updatedAt = data.updatedAt()

                return Metadata(
                    id = id,
                    tackleId = tackleId,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    content = content,
                )
            }

            // CastingDatesQuery
            fun<ContentType> createFrom_CastingDatesQuery(
                data: CastingDatesQuery.FishingEventMetadatum,
                contentClass: Class<ContentType>
            ): Metadata<ContentType>
            {
                // Same decoding and copying as createFrom above, reading from the
                // CastingDatesQuery form of the metadata row.
                val content = Gson().fromJson(data.dataValue(), contentClass)
                val id = data.id()
                val tackleId = data.tackleId()
                val createdAt = data.createdAt()
                val updatedAt = data.updatedAt()

                return Metadata(
                    id = id,
                    tackleId = tackleId,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    content = content,
                )
            }
        }
    }

    companion object
    {
        // 日付表示のフォーマット
        const val UPDATE_AT_FORMAT = "yyyy-MM-dd"

        // 釣行DAO「getFishingEvent」からFishingEventデータクラスを生成
        fun createFrom(
            data: GetFishingEventQuery.GetFishingEvent,
            tackleId: String?
        ): FishingEvent
        {
            // タイムスタンプ情報
            val id = data.id()
            val cognitoId = data.cognitoId()
            val eventName = data.fishingEventName()
            val startDatetime = data.fishingStartDatetime()
            val endDatetime = data.fishingEndDatetime()
            val createdAt = data.createdAt()
            val updatedAt = data.updatedAt()

            // メモ
            val note = FishingEventMetadataDataType.Note.findAndDecodeFrom(data, tackleId)

            // The tackleId parameter is used only to look up the note; none of the event's own
            // fields depend on it.
            return FishingEvent(
                id = id,
                cognitoId = cognitoId,
                eventName = eventName,
                startDatetime = startDatetime,
                endDatetime = endDatetime,
                createdAt = createdAt,
                updatedAt = updatedAt,
                note = note
            )
        }

        // 釣行DAO「CastingDatesQuery.FishingEvent」からFishingEventデータクラスを生成
        fun createFrom_CastingDatesQuery(
            data: CastingDatesQuery.FishingEvent,
            tackleId: String?
        ): FishingEvent
        {
            // タイムスタンプ情報
            val id = data.id()
            val cognitoId = data.cognitoId()
            val eventName = data.fishingEventName()
            val startDatetime = data.fishingStartDatetime()
            val endDatetime = data.fishingEndDatetime()
            val createdAt = data.createdAt()
            val updatedAt = data.updatedAt()

            // メモ
            val note = FishingEventMetadataDataType.Note.findAndDecodeFrom_CastingDatesQuery(data, tackleId)

            // Same field mapping as createFrom above, reading from CastingDatesQuery.FishingEvent
            // instead of GetFishingEventQuery.GetFishingEvent.
            return FishingEvent(
                id = id,
                cognitoId = cognitoId,
                eventName = eventName,
                startDatetime = startDatetime,
                endDatetime = endDatetime,
                createdAt = createdAt,
                updatedAt = updatedAt,
                note = note
            )
        }
    }
}
