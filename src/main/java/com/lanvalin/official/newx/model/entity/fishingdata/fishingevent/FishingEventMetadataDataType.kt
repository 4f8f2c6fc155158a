/*
 * Maps each kind of per-fishing-event metadata to the MetadataType it is stored under and to the
 * class Gson should decode its content into. Each singleton object supplies only its dataType, and
 * the shared methods on the sealed class do the rest. They search the metadata entries of a
 * GetFishingEventQuery or CastingDatesQuery fishing event for entries whose data type and tackle
 * id both match. Each match is then passed, with contentClass, to FishingEvent.Metadata's factory.
 * Single lookups return the first match or null, list lookups wrap all matches in one outer list,
 * and Gson syntax errors are rethrown as NewXJsonElementDecodingException.JsonDecode.
 */
package com.lanvalin.official.newx.model.entity.fishingdata.fishingevent

import com.amazonaws.amplify.generated.graphql.CastingDatesQuery
import com.amazonaws.amplify.generated.graphql.GetFishingEventQuery
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.newx.model.entity.NewXJsonElementDecodingException
import com.lanvalin.official.newx.model.entity.fishingdata.MetadataType
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.google.gson.JsonSyntaxException

/**
 * 釣行ごとのメタデータの種類
 */
sealed class FishingEventMetadataDataType<ContentType> private constructor(
    /**
     * 各種類メタデータを保持しているときにGSONでデコードしたい型
     */
    private val contentClass: Class<ContentType>
){

    /**
     * 属しているデータタイプ。
     * このタイプのメタデータがFishingEventに含まれていれば、contentTypeからインスタンスを生成する
     */
    abstract val dataType: MetadataType



    /**
     * 釣行メタデータのnote
     */
    object Note: FishingEventMetadataDataType<FishingEventNote>(FishingEventNote::class.java){
        /**
         * Each object overrides only this getter, and dataType.dataType is the value the lookups
         * below compare against each entry's dataType().
         */
        override val dataType: MetadataType
            get() = MetadataType.NOTE
    }

    /**
     * M-REELアプリの、釣行のmemo
     */
    object MReelNote: FishingEventMetadataDataType<MReelFishingEvent.Note>(MReelFishingEvent.Note::class.java){
        override val dataType: MetadataType
            get() = MetadataType.MReelNote
    }

    /**
     * M-REELアプリの、船宿を設定していた場合、その情報を持っているタイプのインスタンス。
     */
    object MReelBoatInn: FishingEventMetadataDataType<MReelFishingEvent.BoatInn>(MReelFishingEvent.BoatInn::class.java){
        override val dataType: MetadataType
            get() = MetadataType.MReelBoatInn
    }

    /**
     * M-REELアプリのFishing_type metadata
     */
    object MReelFishingType: FishingEventMetadataDataType<MReelFishingEvent.FishingType>(MReelFishingEvent.FishingType::class.java){
        override val dataType: MetadataType
            get() = MetadataType.MReelFishingType
    }

    /**
     * M-REELアプリのFishing_catch_at metadata
     */
    object MReelFishingCatchAt : FishingEventMetadataDataType<MReelFishingEvent.FishingCatchAt>(MReelFishingEvent.FishingCatchAt::class.java){
        override val dataType: MetadataType
            get() = MetadataType.MReelFishingCatchAt
    }

    /**
     * wakasagi アプリ用note
     */
    object WakasagiNote: FishingEventMetadataDataType<WakasagiFishingEvent.Note>(WakasagiFishingEvent.Note::class.java){
        override val dataType: MetadataType
            get() = MetadataType.WakasagiNote
    }

    /**
     * wakasagi アプリ用釣果時刻
     */
    object WakasagiFishingCatchAt: FishingEventMetadataDataType<WakasagiFishingEvent.FishingCatchAt>(WakasagiFishingEvent.FishingCatchAt::class.java){
        override val dataType: MetadataType
            get() = MetadataType.WakasagiFishingCatchAt
    }
    /**
     * wakasagi アプリ用合計数
     */
    object WakasagiFishingTotalCount: FishingEventMetadataDataType<WakasagiFishingEvent.FishingTotalCount>(WakasagiFishingEvent.FishingTotalCount::class.java){
        override val dataType: MetadataType
            get() = MetadataType.WakasagiFishingTotalCount
    }
    /**
     * wakasagi アプリ用釣座
     */
    object WakasagiFishingSpot: FishingEventMetadataDataType<WakasagiFishingEvent.FishingSpot>(WakasagiFishingEvent.FishingSpot::class.java){
        override val dataType: MetadataType
            get() = MetadataType.WakasagiFishingSpot
    }



    //　GsonでdecodeするためにcontentTypeのclassが必要
    fun findAndDecodeFrom(data: GetFishingEventQuery.GetFishingEvent, tackleId: String?): FishingEvent.Metadata<ContentType>? {
        // An entry must match both the type and the tackle id, and == makes a null tackleId match
        // only entries whose tackleId() is also null. The first match in the query's order wins
        // and later duplicates are ignored. No match returns null rather than throwing.
        val matchedMetadata = data.fishingEventMetadata().firstOrNull{ it.dataType() == dataType.dataType && it.tackleId() == tackleId } ?: return null
        try {
            return FishingEvent.Metadata.createFrom(matchedMetadata, contentClass)
        } catch (e: JsonSyntaxException){
            // Only Gson syntax errors are wrapped into the app's decoding exception, and any other
            // exception from createFrom propagates unchanged.
            throw NewXJsonElementDecodingException.JsonDecode(e)
        }
    }

    /**
     * Does the same lookup as findAndDecodeFrom for the CastingDatesQuery shape of a fishing
     * event, which needs its own Metadata factory.
     */
    fun findAndDecodeFrom_CastingDatesQuery(data: CastingDatesQuery.FishingEvent, tackleId: String?): FishingEvent.Metadata<ContentType>? {
        val matchedMetadata = data.fishingEventMetadata().firstOrNull{ it.dataType() == dataType.dataType && it.tackleId() == tackleId } ?: return null
        try {
            return FishingEvent.Metadata.createFrom_CastingDatesQuery(matchedMetadata, contentClass)
        } catch ( e: JsonSyntaxException){
            throw NewXJsonElementDecodingException.JsonDecode(e)
        }
    }

    /**
     * Collects every matching entry in query order, not just the first, and the first entry that
     * fails to parse aborts the whole list with JsonDecode.
     */
    private fun findAndDecodeFromList(data: GetFishingEventQuery.GetFishingEvent, tackleId: String?): List<FishingEvent.Metadata<ContentType>> {
        val matchedMetadataContent = mutableListOf<FishingEvent.Metadata<ContentType>>()
        data.fishingEventMetadata().filter { it.dataType() == dataType.dataType && it.tackleId() == tackleId }.forEach {
            try {
                matchedMetadataContent += FishingEvent.Metadata.createFrom(it, contentClass)
            } catch (e: JsonSyntaxException){
                throw NewXJsonElementDecodingException.JsonDecode(e)
            }
        }
        return matchedMetadataContent
    }
    fun findAndDecodeListFrom(data: GetFishingEventQuery.GetFishingEvent, tackleId: String?): List<List<FishingEvent.Metadata<ContentType>>> {
        val result = mutableListOf<List<FishingEvent.Metadata<ContentType>>>()
        // take(1) makes the body run at most once, so an event with no metadata gives an empty
        // outer list and any other event gives exactly one inner list. For example, three entries
        // with two matching give [[m1, m2]], and three entries with none matching give [[]].
        data.fishingEventMetadata().take(1).forEach {
            val totalList = findAndDecodeFromList(data, tackleId)
            totalList?.apply {
                result += this
            }
        }
        return result
    }

    /**
     * Is the CastingDatesQuery counterpart of findAndDecodeFromList, with the same ordering and
     * failure behaviour.
     */
    private fun findAndDecodeFromList_CastingDatesQuery(data: CastingDatesQuery.FishingEvent, tackleId: String?): List<FishingEvent.Metadata<ContentType>> {
        val matchedMetadataContent = mutableListOf<FishingEvent.Metadata<ContentType>>()
        data.fishingEventMetadata().filter { it.dataType() == dataType.dataType && it.tackleId() == tackleId }.forEach {
            try {
                matchedMetadataContent += FishingEvent.Metadata.createFrom_CastingDatesQuery(it, contentClass)
            } catch (e: JsonSyntaxException){
                throw NewXJsonElementDecodingException.JsonDecode(e)
            }
        }
        return matchedMetadataContent
    }

    // メタデータがない、または空の場合はnullを返す
    fun findAndDecodeListFrom_CastingDatesQuery(data: CastingDatesQuery.FishingEvent, tackleId: String?): List<List<FishingEvent.Metadata<ContentType>>>? {
        val result = mutableListOf<List<FishingEvent.Metadata<ContentType>>>()
        val matchedMetadata = data.fishingEventMetadata()
        // Unlike findAndDecodeListFrom, no metadata yields null instead of an empty list, while a
        // non-empty list with no matches still yields [[]].
        if (matchedMetadata == null || matchedMetadata.isEmpty()) return null
        matchedMetadata.take(1).forEach {
            val totalList = findAndDecodeFromList_CastingDatesQuery(data, tackleId)
            totalList?.apply {
                result += this
            }
        }
        // The single inner list keeps matches in the order the query supplied them.
        return result
    }
}
