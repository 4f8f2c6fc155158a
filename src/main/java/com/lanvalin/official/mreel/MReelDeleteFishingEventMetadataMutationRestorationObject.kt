/*
 * Replays the deletion of one fishing-event metadata entry through the shared restoration base
 * class, which sends the delete mutation built from fishingEventMetadataId. When restore is called
 * with a blank id, it first resolves the id. It loads the casting dates for the stored year and
 * month, picks the fishing event on the stored day, fetches that event and finds the catch entry
 * whose time equals fishingMarkTime. Only after the id is filled does it hand control to the base
 * restore, so generateMutation sends the resolved id rather than the blank one.
 */
package com.lanvalin.official.mreel

import android.content.Context

import com.amazonaws.amplify.generated.graphql.DeleteFishingEventMetadataMutation
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

class MReelDeleteFishingEventMetadataMutationRestorationObject: MReelGraphQLOperationRestorationObject {

    //----- companion object -----//

    companion object {

        const val OPERATION_NAME = "DeleteFishingEventMetadataMutation"
    }

    //----- variable -----//

    val operationName: String = OPERATION_NAME
    /**
     * May be blank at construction. Restore then fills it from the fetched event, and
     * generateMutation sends whatever value it holds at that moment.
     */
    var fishingEventMetadataId: String
    /**
     * Year, month and day name the calendar day whose casting date leads to the fishing event.
     * They are only read when the id is blank.
     */
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null
    /**
     * Compared with each catch entry's time after toLong(), so an entry whose time converts to
     * 1500 matches only a value of 1500L.
     */
    var fishingMarkTime: Long? = null
    

    //----- constructor -----//
    
    constructor(input: InputType? = null, deleteFishingEventMetadataId: String, deleteTackleId: String, deleteYear: Int, deleteMonth: Int, deleteDay: Int, deleteFishingMarkTime: Long) : super(input) {
        fishingEventMetadataId = deleteFishingEventMetadataId
        year = deleteYear
        month = deleteMonth
        day = deleteDay
        fishingMarkTime = deleteFishingMarkTime
        // tackleId lives in the base class. Both lookups in restore pass it to scope the casting
        // dates and the fishing event.
        super.tackleId = deleteTackleId
    }

    //----- override -----//

    override fun <D : Operation.Data, T, V : Operation.Variables> generateMutation(): Mutation<D, T, V>? {
        // Deletes by id alone; year, month, day and the mark time never enter the request.
        return DeleteFishingEventMetadataMutation.builder()
            .id(fishingEventMetadataId)
            .build() as? Mutation<D, T, V>
    }

    /**
     * Returns null because this object replays only a mutation.
     */
    override fun <D : Operation.Data, T, V : Operation.Variables> generateQuery(): Query<D, T, V>? {
        return null
    }

    override fun <D : Operation.Data, T, V : Operation.Variables> restore(context: Context, success: ((Operation.Data?) -> Unit)?, failure: (() -> Unit)?) {

        // A known id needs no lookup, so the base restore runs straight away.
        if (fishingEventMetadataId.isNotBlank()) {
            super.restore<D, T, V>(context, success, failure)
            return
        }

        // A missing date part ends restore quietly, with neither callback invoked.
        val year = year ?: return
        val month = month ?: return
        val day = day ?: return

        var fishingEventId: String? = null

        val mrManager = MReelManager.getInstance()
        // Casting dates are requested for the whole month, and the day filter is applied locally
        // below. Results arrive on the main thread, and a request that takes longer than 30
        // seconds errors and calls failure.
        mrManager.graphQLQueryRepository.getCastingDates(year, month, tackleId)
            .map {
                it.castingDates()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(30000L, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {
                    failure?.invoke()
                },
                onSuccess = lit@ { it ->

                    // the last casting date on the stored day decides the fishing event
                    for (castingDate in it) {
                        val startAt = LocalDateTime.parse(castingDate.startAt(), DateTimeFormatter.ISO_DATE_TIME)
                        // These checks read the fields again rather than the locals. Each matching
                        // entry overwrites fishingEventId, so with two entries on the stored day
                        // the later one in the list wins. An entry without an event or id is
                        // skipped and keeps the earlier choice.
                        if (this.year != null && startAt.year == this.year) {
                            if (this.month != null && startAt.monthValue == this.month) {
                                if (this.day != null && startAt.dayOfMonth == this.day) {
                                    fishingEventId = castingDate.fishingEvent()?.id() ?: continue
                                }
                            }
                        }
                    }

                    // No usable casting date on the stored day leaves no event to search, so
                    // failure is reported.
                    fishingEventId ?: run {
                        failure?.invoke()
                        return@lit
                    }

                    // The event is loaded with the same tackleId, on the main thread, with the
                    // same 30-second timeout.
                    mrManager.graphQLQueryRepository.getTEMAKIFishingEvent(fishingEventId!!, tackleId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(30000L, TimeUnit.MILLISECONDS)
                        .subscribeBy(
                            onError = {
                                failure?.invoke()
                            },
                            onSuccess = {
                                val fishingEvent = it.toNullable()

                                fishingEvent?.fishingCatchAt?.let { list ->

                                    val matchedMetadata = list.find { metadata ->
                                        val content = metadata.content as MReelFishingEvent.FishingCatchAt
                                        // find returns the first entry with an equal catch time,
                                        // so only one entry can be chosen.
                                        return@find fishingMarkTime == content.fishingCatchAt.toLong()
                                    }

                                    if (matchedMetadata != null) {
                                        // The field written here is what generateMutation reads
                                        // once the base restore runs.
                                        fishingEventMetadataId = matchedMetadata.id
                                    }
                                }

                                if (fishingEventMetadataId.isNotBlank()) {
                                    super.restore<D, T, V>(context, success, failure)
                                }
                                else {
                                    // When no catch entry matches, success is reported with null
                                    // data and no mutation is sent.
                                    success?.invoke(null)
                                }
                            }
                        ).addTo(CompositeDisposable())
                }
            ).addTo(CompositeDisposable())
    }
}
